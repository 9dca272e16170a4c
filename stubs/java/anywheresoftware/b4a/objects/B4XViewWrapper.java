// Stand-in for the toolkit runtime's B4XViewWrapper: a cross-platform view handle, and XUI with its
// colours and message boxes.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ConcreteViewWrapper view() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject((View) getObject());
        return w;
    }

    public void setColor(int color) {
        ((View) getObject()).setBackgroundColor(color);
    }

    public void setTop(int top) {
        view().setTop(top);
    }

    public void setHeight(int height) {
        view().setHeight(height);
    }

    public static class XUI {
        public final int Color_Cyan = 0xFF00FFFF;

        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return Common.MsgboxAsync(message, title, ba);
        }

        public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon) {
            return Common.showMsgbox(ba, message, title, positive, cancel, negative, icon);
        }
    }
}
