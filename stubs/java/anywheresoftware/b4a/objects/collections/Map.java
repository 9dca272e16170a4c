// Stand-in for the toolkit runtime's Map: keys to values, kept in insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<LinkedHashMap<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    /**
     * Creates the map on first use, where the toolkit's Map throws when uninitialized.
     */
    private LinkedHashMap<Object, Object> map() {
        if (getObject() == null)
            Initialize();
        return getObject();
    }

    public Object Put(Object key, Object value) {
        return map().put(key, value);
    }

    public Object Get(Object key) {
        return map().get(key);
    }

    public void Clear() {
        map().clear();
    }

    public int getSize() {
        return map().size();
    }
}
