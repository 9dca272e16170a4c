/*
 * Tests the pending petty-cash approvals of staffmaindashboard, seeded by DashboardTest with
 * payments P001 to P003, where P002 sits in row 2 and P003 in row 3. A tap on a row opens the
 * token panel for that document, and tokenFor confirms a token there. The answer given to the
 * approve dialog that follows decides between posting, rejecting and leaving everything as it was.
 * Results are read back from transactions, account_balances, mpesa_bulk_payments, petty_tokens and
 * petty_payments through list, which folds a query into one " | "-joined string. A long press
 * instead lists the items of a payment.
 */
package e.CIMS;

import static e.CIMS.DashboardTest.approvals;
import static e.CIMS.DashboardTest.cell;
import static e.CIMS.DashboardTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.Test;

/** Tapping, approving, rejecting and viewing the pay items of pending petty-cash payments. */
public class PettyApprovalTest extends AppTestBase {
    /**
     * Any cell of the row opens the panel; the short idle lets the tap handler fill lblPettyRef
     * before it is checked against doc.
     */
    static staffmaindashboard tokenFor(staffmaindashboard d, String doc, int row, String token) throws Exception {
        cell(d._tblpendingpayments, "Payee", row).performClick();
        idle(10);
        assertEquals(doc, text(d, "lblPettyRef"));
        type(d, "txtToken", token);
        click(d, "btnConfirmToken");
        return d;
    }

    static String list(String expr, String from) throws Exception {
        // expr may carry its own ORDER BY, which MySQL's GROUP_CONCAT accepts before SEPARATOR;
        // with no matching rows the result is null.
        return value("SELECT GROUP_CONCAT(" + expr + " SEPARATOR ' | ') FROM " + from);
    }

    @Test
    public void tapOwnPaymentRefusedOtherOpensTokenPanelCancelReturns() throws Exception {
        staffmaindashboard d = approvals();
        // Row 1 is refused with the capture-and-post error.
        cell(d._tblpendingpayments, "Narration", 1).performClick();
        waitForToast("ERROR: You CANNOT Capture and Post petty cash payments");
        assertTrue(shows(d, "tblPendingPayments") && !shows(d, "pnlConfirmPettyToken"));
        // Text typed earlier is cleared when the panel opens, as the empty txtToken checked below
        // shows.
        type(d, "txtToken", "old");
        cell(d._tblpendingpayments, "Amount", 3).performClick();
        idle(10);
        assertTrue(shows(d, "pnlConfirmPettyToken") && !shows(d, "pnlPayments"));
        assertEquals("P003", text(d, "lblPettyRef"));
        assertEquals("", text(d, "txtToken"));
        // While the panel is open, globalz._mp holds the fields of the selected row; cancelling
        // empties it.
        assertEquals("Cy Cook", globalz._mp.Get("Payee"));
        click(d, "btnCancelToken");
        assertTrue(shows(d, "tblPendingPayments") && !shows(d, "pnlConfirmPettyToken"));
        assertEquals(0, globalz._mp.getSize());
    }

    @Test
    public void approvePostsEachItemAndChargeQueuesMpesaAndExpiresToken() throws Exception {
        staffmaindashboard d = tokenFor(approvals(), "P002", 2, "TK2");
        answer("Approve Payment of Kshs 1700.00 to Ben Driver for Several Items within this Payment?\nThis will automatically send Mpesa to payee no 0711000002",
                DialogInterface.BUTTON_POSITIVE);
        answer("Payment authorised successfully", DialogInterface.BUTTON_POSITIVE);
        assertTrue(shows(d, "btnLoadSelectedFunction"));
        // Worked posting for P002: each item debits 3-301-0001 and credits 2-201-0001 (Fuel 1000,
        // Tea 700). A 9.00 charge then debits 3-302-0001 against the same credit account, in Id
        // order.
        assertEquals("3-301-0001 1000.00 0.00 A21 Fuel | 2-201-0001 0.00 1000.00 E31 Fuel | 3-301-0001 700.00 0.00 A21 Tea"
                + " | 2-201-0001 0.00 700.00 E31 Tea | 3-302-0001 9.00 0.00 A21 Petty Cash Prepared by clerk and Posted by Ann Approver"
                + " | 2-201-0001 0.00 9.00 E41 Petty Cash Prepared by clerk and Posted by Ann Approver",
                list("CONCAT_WS(' ', SysCode, Debit, Credit, UserCode, Description) ORDER BY Id", "transactions WHERE DocumentNo = 'P002' AND Period = LPAD(MONTH(CURDATE()), 2, '0')"));
        // Balances reach every parent: the 2 side holds 1000 + 700 + 9 = 1709 as a negative on
        // 2-201-0001, 2-201 and 2. Account 3 holds 1709, split as 1700 under 3-301 and 9 under
        // 3-302.
        assertEquals("2 -1709.00 | 2-201 -1709.00 | 2-201-0001 -1709.00 | 3 1709.00 | 3-301 1700.00 | 3-301-0001 1700.00 | 3-302 9.00 | 3-302-0001 9.00",
                list("CONCAT_WS(' ', sysCode, Balance) ORDER BY sysCode", "account_balances WHERE MonthName = MONTHNAME(CURDATE())"));
        // Only the 1700 of the items goes to Mpesa, not the 9.00 charge.
        assertEquals("P002 PETTY 0711000002 Ben Driver 1700.00 P002 Petty Cash Prepared by clerk and Posted by Ann Approver Ann Approver",
                list("CONCAT_WS(' ', DocNum, PaymentType, PhoneNumber, PayeeName, Amount, Reference, Remarks, PostedBy)", "mpesa_bulk_payments"));
        // Only the approved document's token expires; P003's stays active.
        assertEquals("P002 Expired | P003 Active", list("CONCAT_WS(' ', DocNum, Status) ORDER BY DocNum", "petty_tokens"));
        assertEquals("P001 N | P002 Y approver | P003 N", list("CONCAT_WS(' ', DocNum, Posted, PostedBy) ORDER BY DocNum", "petty_payments"));
    }

    @Test
    public void rejectRunsRejectBatch() throws Exception {
        // Spaces around the token are ignored, so " TK3 " matches.
        staffmaindashboard d = tokenFor(approvals(), "P003", 3, " TK3 ");
        // Answering no to the approve question rejects the payment rather than just closing the
        // dialog.
        answer("Approve Payment of Kshs 80.00 to Cy Cook for Water?", DialogInterface.BUTTON_NEGATIVE);
        answer("Payment Rejected successfully", DialogInterface.BUTTON_POSITIVE);
        assertTrue(shows(d, "btnLoadSelectedFunction"));
        // Rejecting sets Status R and RejectedBy, leaves Posted at N and posts no transaction.
        assertEquals("P001 P N null | P002 P N null | P003 R N Ann Approver",
                list("CONCAT_WS(' ', DocNum, Status, Posted, IFNULL(RejectedBy, 'null')) ORDER BY DocNum", "petty_payments"));
        // The rejected payment's token row is removed, leaving only P002's.
        assertEquals("P002", list("DocNum", "petty_tokens"));
        assertEquals("0", value("SELECT COUNT(*) FROM transactions"));
    }

    @Test
    public void missingOrWrongTokenIsToldCancelAndBadPhoneChangeNothing() throws Exception {
        // Seeding and opening are split so that P003's payee number is blanked before the list
        // loads.
        DashboardTest.pettyData();
        sql("UPDATE petty_payments SET PayeeVerificationNo = '' WHERE DocNum = 'P003'");
        // A blank token is reported as missing, and TK3, which is P003's token, is wrong for P002.
        staffmaindashboard d = tokenFor(DashboardTest.openApprovals(), "P002", 2, "  ");
        answer("Invalid Process, Missing Token value..", DialogInterface.BUTTON_POSITIVE);
        type(d, "txtToken", "TK3");
        click(d, "btnConfirmToken");
        answer("WRONG TOKEN, confirm your details and try again..", DialogInterface.BUTTON_POSITIVE);
        type(d, "txtToken", "TK2");
        click(d, "btnConfirmToken");
        // The neutral answer leaves the token panel open and changes nothing.
        answer("Approve Payment of Kshs 1700.00", DialogInterface.BUTTON_NEUTRAL);
        idle(100);
        assertTrue(shows(d, "pnlConfirmPettyToken"));
        click(d, "btnCancelToken");
        tokenFor(d, "P003", 3, "TK3");
        answer("Approve Payment of Kshs 80.00", DialogInterface.BUTTON_POSITIVE);
        // The blanked payee number aborts the approval even after the dialog is accepted.
        waitForToast("ERROR: Selected payment has invalid Phone Number, operation will be aborted!!");
        assertEquals("0 0", value("SELECT CONCAT((SELECT COUNT(*) FROM transactions), ' ', (SELECT COUNT(*) FROM mpesa_bulk_payments))"));
        // Both tokens stay Active and both payments stay unposted (N) and pending (P).
        assertEquals("Active Active N N P P", value("SELECT GROUP_CONCAT(x ORDER BY x SEPARATOR ' ') FROM (SELECT Status x FROM petty_tokens"
                + " UNION ALL SELECT Posted FROM petty_payments WHERE DocNum > 'P001' UNION ALL SELECT Status FROM petty_payments WHERE DocNum > 'P001') y"));
    }

    @Test
    public void longPressListsPayItemsExitReturnsToApprovals() throws Exception {
        staffmaindashboard d = approvals();
        // A long press, unlike a tap, lists the payment's items instead of opening the token
        // panel.
        cell(d._tblpendingpayments, "Date", 2).performLongClick();
        waitUntil("pay items", () -> rows(d._tblpayitems) == 2);
        assertTrue(shows(d, "pnlViewPayItems"));
        b4xtable t = d._tblpayitems;
        assertEquals("1000 Fuel Ben Driver", cell(t, "Amount", 1).getText() + " " + cell(t, "Narration", 1).getText() + " " + cell(t, "Payee", 1).getText());
        assertEquals("700 Tea Ben Driver", cell(t, "Amount", 2).getText() + " " + cell(t, "Narration", 2).getText() + " " + cell(t, "Payee", 2).getText());
        assertEquals(value("SELECT DATE_FORMAT(CURDATE(), '%Y-%m-%d')"), cell(t, "Date", 2).getText().toString());
        click(d, "btnExitPayItems");
        // Exiting rebuilds the three-row approvals list and removes the pay-items panel from the
        // layout.
        waitUntil("approval list", () -> view(d, "tblPendingPayments") != null && rows(d._tblpendingpayments) == 3);
        assertTrue(view(d, "pnlViewPayItems") == null);
    }
}
