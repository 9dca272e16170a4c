/*
 * Launches main and prints the visible view tree of its window, and of any dialog showing, one
 * line per text view or tagged view with its tag, text and a disabled mark, indented two spaces
 * per level.
 */
package e.CIMS;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The start command (see README): launches e.CIMS.main and prints what its home screen shows. */
public class RunApp extends AppTestBase {
    /**
     * The empty body keeps the base class's newProcess from running before the launch.
     */
    @Override
    public void newProcess() {
    }

    @Test
    public void run() throws Exception {
        main m = start(main.class, null);
        // Waits until main has a system date or a dialog has appeared, whichever comes first.
        waitUntil("the connection", () -> main._strsystemdate.length() > 0 || ShadowDialog.getLatestDialog() != null);
        print(m.getWindow().getDecorView(), "");
        if (ShadowDialog.getLatestDialog() != null)
            print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A hidden view ends the walk for its whole subtree.
        if (!v.isShown())
            return;
        if (v instanceof TextView || v.getTag() != null)
            System.out.println(indent + v.getClass().getSimpleName() + (v.getTag() == null ? "" : " " + v.getTag())
                    + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "") + (v.isEnabled() ? "" : " (disabled)"));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
}
