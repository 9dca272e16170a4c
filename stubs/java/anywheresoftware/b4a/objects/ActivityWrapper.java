// Stand-in for the toolkit runtime's ActivityWrapper: an activity's root view; LoadLayout inflates
// res/layout/<name>.xml into it, binds each view whose tag names a module field (tag "btnExit" to
// field _btnexit), creates the custom views placed there and raises <tag>_click / _longclick.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.collections.Map;

@SuppressWarnings("deprecation")
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        Activity act = ba.activity;
        // In this stub layouts are Android XML resources found by lower-cased name under
        // res/layout. The toolkit runtime loads the designer's own layout files from the assets
        // instead.
        int id = act.getResources().getIdentifier(layout.toLowerCase(BA.cul), "layout", act.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + layout);
        View root = LayoutInflater.from(act).inflate(id, getObject(), false);
        getObject().addView(root, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        bind(root, ba);
    }

    private static void bind(View v, final BA ba) throws Exception {
        if (v.getTag() instanceof String) {
            final String name = ((String) v.getTag()).toLowerCase(BA.cul);
            Field f = null;
            try {
                f = ba.activity.getClass().getField("_" + name);
            } catch (NoSuchFieldException e) {
                // a view the module does not refer to
            }
            Object sender = v;
            if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
                AbsObjectWrapper.ConvertToWrapper(w, v);
                f.set(ba.activity, w);
                sender = w;
            } else if (f != null) {
                Object custom = f.get(ba.activity);
                if (custom == null) {
                    custom = f.getType().getDeclaredConstructor().newInstance();
                    f.set(ba.activity, custom);
                }
                Method init = f.getType().getMethod("_initialize", BA.class, Object.class, String.class);
                init.invoke(custom, ba, ba.activity, name);
                Method create = f.getType().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class);
                create.invoke(custom, v, new LabelWrapper(), new Map());
                return;
            }
            final Object s = sender;
            if (ba.subExists(name + "_click"))
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ba.raiseEvent(s, name + "_click");
                    }
                });
            if (ba.subExists(name + "_longclick"))
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        ba.raiseEvent(s, name + "_longclick");
                        return true;
                    }
                });
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                bind(g.getChildAt(i), ba);
        }
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }
}
