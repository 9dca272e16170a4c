// Stand-in for the toolkit runtime's BALayout: an activity's root view, placing views at absolute positions.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

@SuppressWarnings("deprecation")
public class BALayout extends AbsoluteLayout {
    public BALayout(Context context) {
        super(context);
    }

    /** Views are sized by Android's own density here, so the scale needs no keeping. */
    public static void setDeviceScale(float scale) {
    }
}
