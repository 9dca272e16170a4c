// Stand-in for the toolkit runtime's Phone: the device's SDK level and the screen orientation.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** 0 landscape, 1 portrait, -1 unspecified, as Android's ActivityInfo values. */
    public static void SetScreenOrientation(BA ba, int orientation) {
        Activity a = ba.currentActivity();
        if (a != null)
            a.setRequestedOrientation(orientation);
    }
}
