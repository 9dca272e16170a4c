// Stand-in for the toolkit runtime's List: an ordered list read by index.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    /**
     * Creates the list on first use, where the toolkit's List throws when uninitialized.
     */
    private java.util.List<Object> list() {
        if (getObject() == null)
            Initialize();
        return getObject();
    }

    public void Clear() {
        list().clear();
    }

    public void Add(Object item) {
        list().add(item);
    }

    public Object Get(int index) {
        return list().get(index);
    }

    public int getSize() {
        return list().size();
    }
}
