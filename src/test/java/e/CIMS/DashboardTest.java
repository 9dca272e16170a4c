/*
 * Drives the staff dashboard from its welcome screen into petty cash approval and back out to the
 * home screen. The dashboard is opened the way a login leaves it: home is started first and the
 * signed-in user statics are set. Petty payments are seeded straight into the database, and the
 * approval function then loads them into its table. In that table the header sits in cell row 0,
 * so payments start at row 1.
 */
package e.CIMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

/** The dashboard, its functions and the ways back home. */
public class DashboardTest extends AppTestBase {
    /**
     * Gives the approver the petty cash privilege and seeds the expense, asset and liability
     * branches, the interface accounts and an open month in the default year of the home data.
     */
    static void pettyData() throws Exception {
        sql("INSERT INTO user_privileges VALUES ('approver', 'Post Petty Cash')");
        sql("INSERT INTO chart_accounts (sysCode, UserCode, AccountName, SubOf) VALUES ('3', 'E', 'Expenses', ''),"
                + " ('3-301', 'E3', 'Office', '3'), ('3-301-0001', 'E31', 'Office Expenses', '3-301'),"
                + " ('3-302', 'E4', 'Charges', '3'), ('3-302-0001', 'E41', 'M-Pesa Charges', '3-302'),"
                + " ('2', 'A', 'Assets', ''), ('2-201', 'A2', 'Cash', '2'), ('2-201-0001', 'A21', 'B2C Float', '2-201'),"
                + " ('1', 'L', 'Liabilities', ''), ('1-101', 'L1', 'Reserves', '1'), ('1-101-0001', 'L11', 'Surplus BF', '1-101')");
        sql("INSERT INTO interface_accounts (InterfaceName, SysCode) VALUES ('MPESA-B2C-CHARGES', '3-302-0001'), ('Surplus And Loss BF', '1-101-0001')");
        // The month is taken from today's date, so the open period matches whatever day the test
        // runs.
        sql("INSERT INTO month_status VALUES ('BOSA000041', LPAD(MONTH(CURDATE()), 2, '0'), MONTHNAME(CURDATE()), 'OPEN')");
        // Three payments dated today, all debiting the same expense account and crediting the
        // float account; only the first was prepared by the approver.
        sql("INSERT INTO petty_payments (DocNum, DbName, DocDate, PayeeNames, PayeeVerificationNo, CapturedBy, AuthorizingUserName, DrAccSysCode, CrAccSysCode)"
                + " SELECT d, 'BOSA000041', CURDATE(), p, ph, c, 'boss', '3-301-0001', '2-201-0001' FROM (SELECT 'P001' d, 'Ann Own' p, '0711000001' ph, 'approver' c"
                + " UNION SELECT 'P002', 'Ben Driver', '0711000002', 'clerk' UNION SELECT 'P003', 'Cy Cook', '0711000003', 'clerk') x");
        // P002 has two items, 1000 and 700, so its row is expected to show them as a single amount
        // of 1700.
        sql("INSERT INTO petty_payitems (DocNum, Amount, PayDescription) VALUES ('P001', 500, 'Stationery'),"
                + " ('P002', 1000, 'Fuel'), ('P002', 700, 'Tea'), ('P003', 80, 'Water')");
        sql("INSERT INTO petty_tokens (DocNum, Token) VALUES ('P002', 'TK2'), ('P003', 'TK3')");
    }

    /** The dashboard as the login paths open it for `user`. */
    static staffmaindashboard dashboard(String user) throws Exception {
        MainStartTest.startHome();
        // The login paths set these statics before they start the dashboard, so they are set here
        // first as well.
        main._struserid = user;
        globalz._struserfullnames = "Ann Approver";
        return start(staffmaindashboard.class, null);
    }

    static void choose(staffmaindashboard d, String tag) {
        ((RadioButton) view(d, tag)).performClick();
    }

    static int rows(b4xtable t) {
        // -1 means the table has not been filled yet, which keeps that case apart from an empty
        // table of 0 rows.
        return t._visiblerowids == null ? -1 : t._visiblerowids.getSize();
    }

    static staffmaindashboard approvals() throws Exception {
        pettyData();
        return openApprovals();
    }

    static staffmaindashboard openApprovals() throws Exception {
        staffmaindashboard d = dashboard("approver");
        choose(d, "optImprestPettyApproval");
        click(d, "btnLoadSelectedFunction");
        // Waits for both the table view and its three seeded rows, because the load finishes after
        // the click returns.
        waitUntil("pending payments", () -> view(d, "tblPendingPayments") != null && rows(d._tblpendingpayments) == 3);
        idle(10);
        return d;
    }

    static TextView cell(b4xtable t, String column, int row) throws Exception {
        // Row 0 holds the column's header cell, as the first test asserts; data rows count from 1.
        return (TextView) t._getcolumn(column).CellsLayouts.Get(row);
    }

    @Test
    public void opensWithWelcome() throws Exception {
        staffmaindashboard d = dashboard("approver");
        assertEquals("Welcome approver, Select your Function Below:", text(d, "lblWelcomeMsg"));
        assertTrue(shows(d, "btnLoadSelectedFunction") && shows(d, "btnCancel"));
    }

    @Test
    public void loadPettyApprovalListsPendingPaymentsSeveralItemsInCyan() throws Exception {
        staffmaindashboard d = approvals();
        b4xtable t = d._tblpendingpayments;
        String[] cols = {"Date", "Amount", "Narration", "Payee", "Prepared BY", "Payee Phone", "Refference", "Dr Account", "CrAccount"};
        for (int i = 0; i < cols.length; i++)
            assertEquals(cols[i], cell(t, cols[i], 0).getText().toString());
        // Rows are in the order P001, P002, P003, and P002's two items are summed to 1700.
        assertEquals("500 1700 80", cell(t, "Amount", 1).getText() + " " + cell(t, "Amount", 2).getText() + " " + cell(t, "Amount", 3).getText());
        assertEquals("Stationery", cell(t, "Narration", 1).getText().toString());
        assertEquals("Several Items within this Payment", cell(t, "Narration", 2).getText().toString());
        assertEquals("Cy Cook clerk 0711000003 P003", cell(t, "Payee", 3).getText() + " " + cell(t, "Prepared BY", 3).getText()
                + " " + cell(t, "Payee Phone", 3).getText() + " " + cell(t, "Refference", 3).getText());
        assertEquals("3-301-0001 2-201-0001", cell(t, "Dr Account", 2).getText() + " " + cell(t, "CrAccount", 2).getText());
        // Every column of row 2, and of no other row, is expected to have the 0xFF00FFFF
        // background that marks a payment with several items.
        for (String c : cols)
            for (int r = 1; r <= 3; r++)
                assertEquals(c + r, r == 2, ((ColorDrawable) cell(t, c, r).getBackground()).getColor() == 0xFF00FFFF);
    }

    @Test
    public void loadIsToldWithoutChoiceOrPrivilegeOtherFunctionsInDevelopment() throws Exception {
        // The approver gets a different privilege while the clerk gets Post Petty Cash, so the
        // approval load below is refused for the signed-in user.
        sql("INSERT INTO user_privileges VALUES ('approver', 'Post Imprest'), ('clerk', 'Post Petty Cash')");
        staffmaindashboard d = dashboard("approver");
        // No function is chosen yet, so loading only prompts for one.
        click(d, "btnLoadSelectedFunction");
        answer("Please select a FUNCTION to proceed!!", DialogInterface.BUTTON_POSITIVE);
        choose(d, "optStaffPortal");
        click(d, "btnLoadSelectedFunction");
        waitForToast("Staff Portal module in development still...");
        choose(d, "optInpatientFunctions");
        click(d, "btnLoadSelectedFunction");
        waitForToast("Inpatient module in development still...");
        choose(d, "optImprestPettyApproval");
        click(d, "btnLoadSelectedFunction");
        answer("Insuffiecient Priviliges to Authorize Final Petty Payment, consult your system admin!!", DialogInterface.BUTTON_POSITIVE);
        // After the refusal the function list stays on screen and no table is built.
        assertTrue(shows(d, "btnLoadSelectedFunction") && view(d, "tblPendingPayments") == null);
    }

    @Test
    public void exitApprovalLogOffAndBackKeyReturn() throws Exception {
        staffmaindashboard d = approvals();
        click(d, "btnExitPaymentPosting");
        answer("Exit Petty Approval function, continue?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(shows(d, "btnLoadSelectedFunction") && view(d, "tblPendingPayments") == null);
        click(d, "btnCancel");
        // Answering no only shows a toast: the activity keeps running and starts nothing.
        answer("This will automatically Log you off, continue?", DialogInterface.BUTTON_NEGATIVE);
        waitForToast("Cancelled loggin off");
        assertTrue(!d.isFinishing() && shadowOf(d).getNextStartedActivity() == null);
        click(d, "btnCancel");
        answer("Log you off", DialogInterface.BUTTON_POSITIVE);
        assertTrue(d.isFinishing());
        // The log-off started main; follow consumes that intent, so the back-key check below sees
        // only the new one.
        follow(d, main.class);
        staffmaindashboard again = start(staffmaindashboard.class, null);
        // The back key on a freshly started dashboard also finishes it and goes back to main.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(10);
        assertTrue(again.isFinishing());
        assertEquals(main.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
