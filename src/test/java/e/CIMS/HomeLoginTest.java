/*
 * Tests the update check that runs when password login is pressed on the home screen, and the
 * staff password login that follows it. The check either installs a newer APK, seen as an open
 * PackageInstaller session, or installs nothing, or asks for the install permission, or reports an
 * unreachable host. StaffLogin is expected to open only after a check that got through.
 */
package e.CIMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The update check before the first login, and the password login. */
public class HomeLoginTest extends AppTestBase {
    static PackageManager pm() {
        return RuntimeEnvironment.getApplication().getPackageManager();
    }

    static int sessions() {
        // An install in progress shows up as a session, so the count tells whether an APK was
        // handed to the installer.
        return pm().getPackageInstaller().getAllSessions().size();
    }

    /** From the connected home screen, presses password login with installs allowed and follows to StaffLogin. */
    static stafflogin openStaffLogin() throws Exception {
        shadowOf(pm()).setCanRequestPackageInstalls(true);
        main m = MainStartTest.startHome();
        click(m, "btnStaffPasswordLogin");
        // The check runs asynchronously, so the test waits for the StaffLogin intent before
        // following it.
        waitUntil("StaffLogin started", () -> shadowOf(m).peekNextStartedActivity() != null);
        return follow(m, stafflogin.class);
    }

    @Test
    public void updateCheckInstallsNewerApkThenOpensStaffLogin() throws Exception {
        openStaffLogin();
        assertEquals(1, sessions());
        assertTrue(main._updatecheckwasdone);
        // The splash overlay counts as removed when a single child is left in the activity's root
        // layout.
        assertEquals("splash screen removed", 1, count(main.mostCurrent._activity.getObject()));
    }

    @Test
    public void updateCheckWithNoNewerVersionInstallsNothing() throws Exception {
        // With the installed versionCode raised to 2, the test expects that no newer version is
        // found.
        shadowOf(pm()).getInternalMutablePackageInfo("e.CIMS").versionCode = 2;
        openStaffLogin();
        assertEquals(0, sessions());
    }

    @Test
    public void updateCheckAsksForInstallPermissionAndTellsWhenHostUnreachable() throws Exception {
        shadowOf(pm()).setCanRequestPackageInstalls(false);
        MainStartTest.homeData();
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        main m = c.get();
        waitForToast("System connected to server successfully!!");
        click(m, "btnStaffPasswordLogin");
        answer("Please ALLOW App to install applications", DialogInterface.BUTTON_POSITIVE);
        // The positive button is expected to open the settings screen that allows installs from
        // unknown sources.
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", shadowOf(m).getNextStartedActivity().getAction());
        shadowOf(pm()).setCanRequestPackageInstalls(true);
        String port = System.getProperty("https.proxyPort");
        // HTTPS traffic goes to proxy port 9 so the check cannot reach its host; the old value is
        // restored in finally.
        System.setProperty("https.proxyPort", "9");
        try {
            // Pausing and resuming is expected to run the update check again, now that installs
            // are allowed.
            c.pause().resume();
            waitForDialog("System unable to check for new app updates");
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        assertEquals(0, sessions());
        assertTrue(!main._updatecheckwasdone && shadowOf(m).peekNextStartedActivity() == null);
    }

    @Test
    public void passwordLoginOpensDashboardAsThatUser() throws Exception {
        // The stored password is the SHA-256 hash of the typed one; the welcome line later shows
        // UserName, not PayrollNo.
        sql("INSERT INTO staff (PayrollNo, UserName, Password, OtherNames, Surname) VALUES ('P1', 'jdoe', SHA2('secret', 256), 'John', 'Doe')");
        stafflogin s = openStaffLogin();
        type(s, "txtPayrollNo", "P1");
        type(s, "txtPassword", "secret");
        click(s, "btnLogin");
        waitUntil("dashboard started", () -> shadowOf(s).peekNextStartedActivity() != null);
        staffmaindashboard d = follow(s, staffmaindashboard.class);
        assertEquals("Welcome jdoe, Select your Function Below:", text(d, "lblWelcomeMsg"));
        assertTrue(s.isFinishing());
    }

    @Test
    public void passwordLoginRefusesEmptyOrWrongInput() throws Exception {
        sql("INSERT INTO staff (PayrollNo, UserName, Password) VALUES ('P1', 'jdoe', SHA2('secret', 256))");
        stafflogin s = openStaffLogin();
        type(s, "txtPayrollNo", "P1");
        click(s, "btnLogin");
        answer("Please enter your Payroll Number and Password", DialogInterface.BUTTON_POSITIVE);
        // This differs from the stored password only in case, so the login is refused.
        type(s, "txtPassword", "Secret");
        click(s, "btnLogin");
        waitForToast("Invalid Payroll Number or Password!!");
        // Half a second of looper time shows that no dashboard gets started late.
        idle(500);
        assertNull(shadowOf(s).peekNextStartedActivity());
        assertTrue(!s.isFinishing());
    }
}
