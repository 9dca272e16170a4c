// Stand-in for the toolkit runtime's B4XViewWrapper: a cross-platform view handle, and XUI with its
// colours and message boxes.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    public int getTop() {
        return view().getTop();
    }

    public void setLeft(int left) {
        view().setLeft(left);
    }

    public int getLeft() {
        return view().getLeft();
    }

    public void setHeight(int height) {
        view().setHeight(height);
    }

    public int getHeight() {
        return view().getHeight();
    }

    public void setWidth(int width) {
        view().setWidth(width);
    }

    public int getWidth() {
        return view().getWidth();
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public void AddView(View child, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(child, new android.widget.AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public static class XUI {
        public final int Color_Cyan = 0xFF00FFFF;
        public final int Color_White = 0xFFFFFFFF;
        public final int Color_Black = 0xFF000000;

        public static Object MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
            return Common.MsgboxAsync(message, title, ba);
        }

        public static Object Msgbox2Async(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon) {
            return Common.showMsgbox(ba, message, title, positive, cancel, negative, icon);
        }
    }
}
