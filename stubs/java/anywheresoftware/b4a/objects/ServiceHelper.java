// Stand-in for the toolkit runtime's ServiceHelper: an activity's start, before which nothing needs starting here.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ServiceHelper {
    public static class StarterHelper {
        /** True: the caller goes on and waits for its first layout. */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean fromService) {
            // processBA, waitForLayout and fromService go unused in this stub, which starts
            // nothing before the activity. The toolkit runtime starts its Starter service first.
            Common.registerActivity(activity);
            return true;
        }
    }
}
