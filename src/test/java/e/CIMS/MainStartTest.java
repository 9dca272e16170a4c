/*
 * Tests the home screen's start-up connection. With the database seeded it reports success and
 * loads the dates, the default financial year and the account heads into globals. With the server
 * unreachable it shows a failure box, and pressing OK there closes the app.
 */
package e.CIMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The home screen connects at start, or tells that it can't. */
public class MainStartTest extends AppTestBase {
    static void homeData() throws Exception {
        // Two BOSA years; only BOSA000041 is default and open, and it takes the current year and
        // month so it stays current on any run date.
        sql("INSERT INTO financial_years (DbName, UserDefinedYearName, ModuleCode, IsDefault, YearStatus, CalendarYear, CurrentFinancialMonth)"
                + " VALUES ('BOSA000040', 'FY2025', 'BOSA', 'NO', 'CLOSED', 2025, '12'),"
                + " ('BOSA000041', 'FY2026', 'BOSA', 'YES', 'OPEN', YEAR(CURDATE()), LPAD(MONTH(CURDATE()), 2, '0'))");
        // Codes 1 to 4 become the liability, asset, expense and income parents, as the start test
        // asserts.
        sql("INSERT INTO account_heads (code, BOSA) VALUES ('1', '1'), ('2', '2'), ('3', '3'), ('4', '4')");
    }

    static main startHome() throws Exception {
        homeData();
        main m = start(main.class, null);
        // Returns only after the success toast, so every caller starts from a connected home
        // screen.
        waitForToast("System connected to server successfully!!");
        return m;
    }

    @Test
    public void startsConnectedWithDatesDatabaseAndAccountHeads() throws Exception {
        main m = startHome();
        assertEquals("Version : 1.0", text(m, "lblVersion"));
        assertTrue(shows(m, "lblTitle") && shows(m, "btnPatientLogin") && shows(m, "btnExit"));
        assertTrue(view(m, "btnStaffPasswordLogin").isEnabled() && view(m, "btnStaffOTPLogin").isEnabled());
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), main._strsystemdate);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), main._strmysqldate);
        // These load after the toast, so the test waits for them too.
        waitUntil("default database", () -> globalz._strdefabosadb.equals("BOSA000041"));
        assertEquals("FY2026", globalz._struserdefinedyearname);
        waitUntil("account heads", () -> "4".equals(globalz._parentaccsyscode.IncomeSysCode));
        assertEquals("1", globalz._parentaccsyscode.LiabSysCode);
        assertEquals("2", globalz._parentaccsyscode.AssetSysCode);
        assertEquals("3", globalz._parentaccsyscode.ExpenSysCode);
    }

    @Test
    public void serverUnreachableShowsConnectionFailedAndOkCloses() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Plain HTTP goes to proxy port 9, so the connection fails; the old value is restored in
        // finally.
        System.setProperty("http.proxyPort", "9");
        try {
            main m = start(main.class, null);
            answer("unable to connect to server", DialogInterface.BUTTON_POSITIVE);
            waitUntil("app closes", m::isFinishing);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
