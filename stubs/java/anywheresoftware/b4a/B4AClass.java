// Stand-in for the toolkit runtime's B4AClass: the base of the app's classes, holding their BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        /** The BA of the activity on screen, or the class's own when none shows. */
        public BA getActivityBA() {
            BA a = ba.activityBA();
            return a == null ? ba : a;
        }
    }
}
