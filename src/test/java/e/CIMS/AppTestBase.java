/*
 * Base class for tests that drive the app's real activities under Robolectric while the app talks
 * to a MariaDB database. Before each test it clears the static activity state and reloads the
 * schema, so no test sees another's data. The helpers start activities, follow the intents they
 * fire, answer dialogs and toasts, and read or change views by tag. All waiting is done by
 * advancing the paused main looper, because the app's callbacks arrive there.
 */
package e.CIMS;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the app's activities as a user would, against MariaDB and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The system property named here can override the database URL; the default is a local
     * MariaDB.
     */
    static final String JDBC = System.getProperty("standin.jdbc", "jdbc:mariadb://127.0.0.1:3306/cims");

    @Before
    public void newProcess() throws Exception {
        // Static fields of these activities outlive a test in the same JVM, so they are reset to
        // what a new process holds; otherwise a test could find the last test's activity or skip
        // first-start work.
        for (Class<?> c : new Class<?>[] {main.class, stafflogin.class, staffmaindashboard.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
            set(c, "isFirst", true);
            set(c, "afterFirstLayout", false);
            set(c, "previousOne", null);
        }
        set(main.class, "processGlobalsRun", false);
        // allowMultiQueries lets the whole schema script, with its many statements, run in one
        // execute call.
        try (Connection c = DriverManager.getConnection(JDBC + "?allowMultiQueries=true", "cims", "cims")) {
            c.createStatement().execute(new String(Files.readAllBytes(Paths.get("src/main/rdc/schema.sql")), "UTF-8"));
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void set(Class<?> c, String field, Object value) throws Exception {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline; the condition is checked first, so one that already holds returns
        // at once without advancing anything.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each pass runs the tasks due in the next 10 ms of looper time, then sleeps 5 ms of
            // real time so work on other threads can finish and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume until it is visible; the 50 ms
        // idle then runs whatever it posted.
        T a = Robolectric.buildActivity(activity, intent).setup().get();
        idle(50);
        return a;
    }

    /** Starts the activity that `from` asked for, checking that it is `expected`. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        // Unlike peekNextStartedActivity this removes the intent from the queue; the same intent
        // is passed on, so its extras reach the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return start(expected, next);
    }

    protected static AlertDialog waitForDialog(String message) throws InterruptedException {
        // Matches a substring of the message, and only while the dialog is still showing.
        waitUntil("box \"" + message + "\"", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains(message));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void answer(String message, int button) throws InterruptedException {
        // button is one of DialogInterface's BUTTON_ constants; the 10 ms idle runs the click's
        // callbacks.
        waitForDialog(message).getButton(button).performClick();
        idle(10);
    }

    protected static void waitForToast(String text) throws InterruptedException {
        waitUntil("toast \"" + text + "\"", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    protected static View view(Activity a, String tag) {
        // Searches the whole window by tag and gives null when no view carries it.
        return a.getWindow().getDecorView().findViewWithTag(tag);
    }

    protected static String text(Activity a, String tag) {
        return ((TextView) view(a, tag)).getText().toString();
    }

    protected static void type(Activity a, String tag, String value) {
        ((TextView) view(a, tag)).setText(value);
    }

    protected static void click(Activity a, String tag) {
        // performClick is true only when a click listener ran, so a view without one fails here; a
        // missing view throws instead.
        assertTrue(tag + " not shown", view(a, tag).performClick());
        idle(10);
    }

    protected static boolean shows(Activity a, String tag) {
        View v = view(a, tag);
        return v != null && v.isShown();
    }

    protected static Connection db() throws Exception {
        return DriverManager.getConnection(JDBC, "cims", "cims");
    }

    protected static int sql(String statement, Object... params) throws Exception {
        try (Connection c = db(); PreparedStatement p = c.prepareStatement(statement)) {
            // Parameters are bound from index 1 in order; the count of changed rows is returned.
            for (int i = 0; i < params.length; i++)
                p.setObject(i + 1, params[i]);
            return p.executeUpdate();
        }
    }

    protected static String value(String query, Object... params) throws Exception {
        try (Connection c = db(); PreparedStatement p = c.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++)
                p.setObject(i + 1, params[i]);
            ResultSet r = p.executeQuery();
            // Only the first column of the first row is read; a query with no rows gives null.
            return r.next() ? r.getString(1) : null;
        }
    }

    static int count(ViewGroup g) {
        return g.getChildCount();
    }
}
