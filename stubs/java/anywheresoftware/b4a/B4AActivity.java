// Stand-in for the toolkit runtime's B4AActivity: what an app activity offers the runtime.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
