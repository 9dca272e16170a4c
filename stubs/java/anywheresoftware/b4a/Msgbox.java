// Stand-in for the toolkit runtime's Msgbox: keeps the open message boxes so a pausing activity can close them.
package anywheresoftware.b4a;

import android.content.DialogInterface;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<DialogInterface> open = new ArrayList<DialogInterface>();

    public static void opened(DialogInterface dialog) {
        open.add(dialog);
    }

    public static void closed(DialogInterface dialog) {
        open.remove(dialog);
    }

    public static void dismiss(boolean includeAll) {
        isDismissing = true;
        for (DialogInterface d : new ArrayList<DialogInterface>(open))
            d.dismiss();
        open.clear();
        isDismissing = false;
    }
}
