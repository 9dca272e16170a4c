/*
 * Tests the home screen's smaller paths: the patient login that only shows a toast, the exit and
 * back-key confirmations, the orientation chosen for phones and large screens, and reading the
 * excise duty GL from the database. Each test starts from the connected home screen that
 * MainStartTest builds.
 */
package e.CIMS;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Patient login, exit, back key, orientation on resume and the excise duty GL. */
public class HomeScreenTest extends AppTestBase {
    @Test
    public void patientLoginIsInDevelopment() throws Exception {
        main m = MainStartTest.startHome();
        click(m, "btnPatientLogin");
        waitForToast("Patient Module in development still...");
        assertTrue(shows(m, "btnPatientLogin"));
    }

    @Test
    public void exitClosesTheAppWhenConfirmed() throws Exception {
        main m = MainStartTest.startHome();
        click(m, "btnExit");
        answer("Do you want to close app?", BUTTON_POSITIVE);
        assertTrue(m.isFinishing());
    }

    /** Presses back; the modal box gets `button` pressed by the next main-looper message. */
    static void pressBack(main m, int button) {
        // A true result means the activity handled the back key.
        assertTrue(m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The click is posted to the app's handler, so it runs only when idle(10) advances the
        // looper; by then the quit box is up, and its message is checked before the click.
        BA.handler.post(() -> {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Do you really want to quit the program ?", String.valueOf(shadowOf(d).getMessage()));
            d.getButton(button).performClick();
        });
        idle(10);
    }

    @Test
    public void backKeyAsksBeforeQuitting() throws Exception {
        main m = MainStartTest.startHome();
        pressBack(m, BUTTON_NEGATIVE);
        assertFalse(m.isFinishing());
        pressBack(m, BUTTON_POSITIVE);
        assertTrue(m.isFinishing());
    }

    @Test
    public void resumeSetsPortraitOnAPhone() throws Exception {
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        assertEquals(1, MainStartTest.startHome().getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void resumeSetsLandscapeOnALargeScreen() throws Exception {
        // 0 is SCREEN_ORIENTATION_LANDSCAPE; the xlarge qualifier makes Robolectric report a large
        // screen.
        assertEquals(0, MainStartTest.startHome().getRequestedOrientation());
    }

    @Test
    public void exciseDutyGlIsReadFromTheServer() throws Exception {
        MainStartTest.startHome();
        // The row is inserted after start-up, so the read has to fetch it on request instead of
        // relying on start-up data.
        sql("INSERT INTO excise_duty_gl (GL) VALUES ('2010')");
        Common.ResumableSubWrapper done = main._getexcisedutygl();
        // getCompleted turns true once the resumable sub has run to its end.
        waitUntil("excise duty GL read", done::getCompleted);
        assertEquals("2010", globalz._strexcisedutygl);
    }
}
