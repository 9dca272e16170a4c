/*
 * Drives the staff OTP login of main through taps, typed text and dialog answers, then checks the
 * screen, the SMS rows queued in tAPISMSTOSEND and the globals set on login. otpScreen opens the
 * OTP entry from a freshly started home screen. verifyScreen seeds a staff member with a stored
 * code, sends the OTP through both confirmations and returns main on the verify screen. Every test
 * starts from one of these two states, and the countdown test relies on the timer _tmrotp that the
 * verify screen runs.
 */
package e.CIMS;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** OTP login, its verification, countdown and cancelling. */
public class OtpLoginTest extends AppTestBase {
    /**
     * Package installs are allowed on the shadow package manager before home starts; the helper
     * then taps the OTP button and waits for the payroll-number field.
     */
    static main otpScreen() throws Exception {
        shadowOf(HomeLoginTest.pm()).setCanRequestPackageInstalls(true);
        main m = MainStartTest.startHome();
        click(m, "btnStaffOTPLogin");
        waitUntil("OTP screen", () -> shows(m, "txtUserID"));
        return m;
    }

    /** Sends the OTP of a registered staff member, answering both boxes, and waits for the verify screen. */
    static main verifyScreen() throws Exception {
        // The phone number is kept in Address, and OtherNames with Surname give the name used by
        // the second dialog and the SMS; staff_otp holds the code 4821 that the message carries.
        sql("INSERT INTO staff (PayrollNo, UserName, Password, Address, OtherNames, Surname) VALUES ('P1', 'jdoe', '', '0712345678', 'John', 'Doe')");
        sql("INSERT INTO staff_otp (UserName, randomString) VALUES ('jdoe', '4821')");
        main m = otpScreen();
        // The spaces around P1 are dropped before use, as the confirmation text shows P1 alone.
        type(m, "txtUserID", " P1 ");
        click(m, "btnSendOTP");
        answer("Send OTP for Staff Payroll Number P1?", BUTTON_POSITIVE);
        answer("Send JOHN DOE OTP through 0712345678, continue?", BUTTON_POSITIVE);
        waitUntil("verify screen", () -> shows(m, "txtOTP"));
        return m;
    }

    /** The countdown label the verify screen shows (the last one loaded). */
    static String timeLeft(main m) {
        return m._lblrctno.getText();
    }

    @Test
    public void sendOtpQueuesSmsAndShowsTwoMinuteCountdown() throws Exception {
        main m = verifyScreen();
        assertEquals("Time left 2:00", timeLeft(m));
        // Sending only queues a row, with the number from Address and a text holding the stored
        // code.
        assertEquals("0712345678", value("SELECT PhoneNumber FROM tAPISMSTOSEND"));
        assertTrue(value("SELECT Message FROM tAPISMSTOSEND").contains("John Doe, Your OTP for eCIMS Login is ***4821***"));
    }

    @Test
    public void sendOtpRefusesEmptyOrUnknownPayrollNumberOrMissingNames() throws Exception {
        // P2 has a phone but no OtherNames or Surname, so it fails on names; X9 has no row at all
        // and fails on the phone.
        sql("INSERT INTO staff (PayrollNo, UserName, Password, Address) VALUES ('P2', 'anon', '', '0700000000')");
        main m = otpScreen();
        // With the field empty, a prompt appears instead of the confirmation.
        click(m, "btnSendOTP");
        answer("Please enter Your Staff Payroll Number", BUTTON_POSITIVE);
        type(m, "txtUserID", "X9");
        click(m, "btnSendOTP");
        answer("Send OTP for Staff Payroll Number X9?", BUTTON_POSITIVE);
        waitForToast("invalid phone number registered for Payroll Number X9");
        type(m, "txtUserID", "P2");
        click(m, "btnSendOTP");
        answer("Send OTP for Staff Payroll Number P2?", BUTTON_POSITIVE);
        waitForToast("invalid staff names registered for Payroll Number P2");
        assertTrue(shows(m, "txtUserID") && !shows(m, "txtOTP"));
        assertNull(value("SELECT Message FROM tAPISMSTOSEND"));
    }

    @Test
    public void verifyOtpRefusesWrongCodeAndOpensDashboardOnRightOne() throws Exception {
        main m = verifyScreen();
        // Changing staff_otp after sending makes the sent 4821 wrong and 5390 right, so
        // verification reads the stored code when the button is tapped.
        assertEquals("the app never holds the OTP", "", main._strotp);
        sql("UPDATE staff_otp SET randomString = '5390'");
        m._txtotp.setText("4821");
        click(m, "btnVerifyOTP");
        waitForToast("Invalid OTP");
        assertNull(shadowOf(m).peekNextStartedActivity());
        m._txtotp.setText("5390");
        click(m, "btnVerifyOTP");
        waitUntil("dashboard started", () -> shadowOf(m).peekNextStartedActivity() != null);
        // The welcome text uses UserName, while the full-name global joins OtherNames and Surname.
        assertEquals("Welcome jdoe, Select your Function Below:", text(follow(m, staffmaindashboard.class), "lblWelcomeMsg"));
        assertEquals("John Doe", globalz._struserfullnames);
        assertTrue(m.isFinishing());
    }

    @Test
    public void countdownTicksEachSecondAndDropsOtpAtZero() throws Exception {
        main m = verifyScreen();
        idle(1000);
        String first = timeLeft(m);
        idle(1000);
        assertTrue(first.startsWith("Time left ") && !first.equals("Time left 2:00") && !first.equals(timeLeft(m)));
        // Elapsed time is now 1000 + 1000 + 117000 = 119000 ms, one second short of two minutes,
        // so the verify screen still shows.
        idle(117000);
        assertTrue(shows(m, "txtOTP"));
        idle(1000);
        // At 120000 ms the code is dropped, the timer is disabled and the payroll-number entry
        // returns.
        assertTrue(shows(m, "txtUserID") && !shows(m, "txtOTP"));
        assertTrue(main._strotp.isEmpty() && !main._tmrotp.getEnabled());
    }

    @Test
    public void cancelOtpReturnsHomeWhenConfirmed() throws Exception {
        main m = otpScreen();
        click(m, "btnCancelOTP");
        answer("Cancel OTP Login?", BUTTON_POSITIVE);
        // Confirming the cancel brings back both login buttons, enabled.
        assertTrue(shows(m, "btnStaffPasswordLogin") && shows(m, "btnStaffOTPLogin") && !shows(m, "txtUserID"));
        assertTrue(view(m, "btnStaffPasswordLogin").isEnabled() && view(m, "btnStaffOTPLogin").isEnabled());
    }
}
