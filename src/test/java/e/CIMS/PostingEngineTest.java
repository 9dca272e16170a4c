/*
 * Tests the posting engine executetransactionz after the home screen has loaded the default
 * database and the account heads. Its subs are resumable, so await waits for the "complete" event
 * of the returned wrapper and hands back its value. Posting subs such as _enter_transaction,
 * _update_balances and _debit_and_credita queue commands in the shared globalz._cmndatalist.
 * _executetransacctionsondb runs that list as one batch, empties it and completes true or false,
 * and only then are transactions and account_balances checked. Helpers seed chart accounts and
 * month status, and read balances for the current month.
 */
package e.CIMS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** Enter_transaction, the period and server values, and the batch sender. */
public class PostingEngineTest extends AppTestBase {
    /** Waits for the sub's "complete" event, as its callers do, and returns its value. */
    static Object await(Common.ResumableSubWrapper w) throws Exception {
        // box[1] is a separate done flag because the completed value in box[0] may itself be null.
        Object[] box = {null, null};
        // The wait is registered on main.processBA, so the wrapper's "complete" event resumes this
        // callback, which copies the first result.
        Common.WaitFor("complete", main.processBA, new BA.ResumableSub() {
            public void resume(BA ba, Object[] r) { box[0] = r[0]; box[1] = true; }
        }, w);
        waitUntil("complete", () -> box[1] != null);
        return box[0];
    }

    /**
     * Uses the JVM's default locale and time zone; "MM" gives a two-digit month and "MMMM" the
     * month name.
     */
    static String today(String format) { return new SimpleDateFormat(format).format(new Date()); }

    /** The home screen started (default database BOSA000041, account heads loaded) and a posting engine. */
    static executetransactionz engine() throws Exception {
        MainStartTest.startHome();
        // Both values are awaited because the postings below run against BOSA000041, as the DbName
        // column later shows.
        waitUntil("default database and account heads",
                () -> globalz._strdefabosadb.equals("BOSA000041") && "4".equals(globalz._parentaccsyscode.IncomeSysCode));
        executetransactionz x = new executetransactionz();
        x._initialize(main.processBA);
        // The shared command list starts empty, so only this test's commands run in the batch.
        globalz._cmndatalist.Initialize();
        return x;
    }

    /** Chart accounts with user code "U" + sysCode, name "Acc " + sysCode, parent before the last "-". */
    static void accounts(String... codes) throws Exception {
        // Worked naming: "3-301-0001" gets user code "U3-301-0001", name "Acc 3-301-0001" and
        // parent "3-301"; "3" has no "-" and gets an empty parent.
        for (String c : codes)
            sql("INSERT INTO chart_accounts (sysCode, UserCode, AccountName, SubOf) VALUES (?, ?, ?, ?)", c, "U" + c, "Acc " + c,
                    c.contains("-") ? c.substring(0, c.lastIndexOf('-')) : "");
    }

    static void monthStatus(String status) throws Exception {
        // Writes the current month's row for BOSA000041 with the given status; later calls in a
        // test replace it.
        sql("REPLACE INTO month_status VALUES ('BOSA000041', ?, 'This month', ?)", today("MM"), status);
    }

    static String balance(String code) throws Exception {
        return value("SELECT Balance FROM account_balances WHERE DbName = 'BOSA000041' AND sysCode = ? AND MonthName = ?",
                code, today("MMMM"));
    }

    /** Posts as the petty-cash approval does: double entry, voucher PV1, main set. */
    static String post(executetransactionz x, double dr, double cr, String code, String contra) throws Exception {
        // The contra account is passed as "U" + contra and "Acc " + contra, the user code and name
        // that accounts() gave it. The date 2026-01-05 becomes DocumentDate, and "PETTY CASH" and
        // "Teller" become the activity and clerk, as the row check below shows.
        return (String) await(x._enter_transaction(dr, cr, code, "BOSA", today("MM"), "U" + contra, "Acc " + contra,
                globalz._doubleentry, "", "", "", "", "PV1", "", "", "", "", "2026-01-05", "", "", "", "", "", "PETTY CASH",
                "Teller", globalz._strcurrdate, globalz._strcurrtime, "Fuel", globalz._mainset));
    }

    @Test
    public void entersTransactionsAndBalancesOfAccountAndParents() throws Exception {
        executetransactionz x = engine();
        accounts("1", "1-110", "1-110-0001", "2", "2-201", "2-201-0001", "3", "3-301", "3-301-0001", "4", "4-401", "4-401-0001");
        sql("INSERT INTO interface_accounts (InterfaceName, SysCode) VALUES ('Surplus And Loss BF', '1-110-0001')");
        monthStatus("OPEN");
        // The server date and time are fetched first because post passes globalz._strcurrdate and
        // _strcurrtime, which this sub sets.
        assertEquals(true, await(x._getcurrentservertime()));
        // A successful posting answers "200"; the four calls form two balanced pairs of 500 and
        // 70.
        assertEquals("200", post(x, 500, 0, "3-301-0001", "2-201-0001"));
        assertEquals("200", post(x, 0, 500, "2-201-0001", "3-301-0001"));
        assertEquals("200", post(x, 70, 0, "1-110-0001", "4-401-0001"));
        assertEquals("200", post(x, 0, 70, "4-401-0001", "1-110-0001"));
        // The rows and balances below exist only after this batch has run.
        assertEquals(true, await(x._executetransacctionsondb(globalz._cmndatalist)));
        assertEquals(0, globalz._cmndatalist.getSize());
        assertEquals("3-301-0001 U2-201-0001 500.00 0.00 PV1 2026-01-05 PETTY CASH Teller BOSA000041 " + today("MM"),
                value("SELECT CONCAT_WS(' ', SysCode, UserCode, Debit, Credit, DocumentNo, DocumentDate, TransActivity, AuthClerk,"
                        + " DbName, Period) FROM transactions ORDER BY Id LIMIT 1"));
        assertEquals("4", value("SELECT COUNT(*) FROM transactions"));
        // The 500 debit on 3-301-0001 reaches its parents 3-301 and 3 unchanged.
        for (String c : new String[] {"3-301-0001", "3-301", "3"})
            assertEquals("500.00", balance(c));
        for (String c : new String[] {"2-201-0001", "2-201", "2", "1-110-0001", "1"})
            assertEquals(c.startsWith("2") ? "-500.00" : "-70.00", balance(c));
        assertEquals("70.00", balance("4-401"));
        // Posting marks a parent account Busy and the financial year as having transactions.
        assertEquals("YES", value("SELECT Busy FROM chart_accounts WHERE sysCode = '2-201'"));
        assertEquals("YES", value("SELECT HasTransactions FROM financial_years WHERE DbName = 'BOSA000041'"));
        // A foreign code given for an interface account is checked and kept with the transaction.
        sql("INSERT INTO interface_accounts (InterfaceName, SysCode) VALUES ('Fees', '4-401-0001')");
        // This credit of 5 carries "BOSA" as its foreign code, which is later found on the row
        // with Credit 5.
        assertEquals(true, await(x._debit_and_credita("4-401-0001", "BOSA", today("MM"), "U4-401-0001", 0, 5, "", "", "R1", "", "", "",
                "", "", "", "", "", "", "", "", "PETTY CASH", globalz._strcurrdate, globalz._strcurrtime, "Fee", "", "BOSA", "Teller", "")));
        assertEquals(true, await(x._executetransacctionsondb(globalz._cmndatalist)));
        assertEquals("BOSA", value("SELECT ForeignClassCode FROM transactions WHERE Credit = 5"));
    }

    @Test
    public void refusesLockedMonthClosedYearAndNegativeAmount() throws Exception {
        executetransactionz x = engine();
        accounts("2", "2-201", "2-201-0001");
        monthStatus("NOT OPENED");
        // A refused posting answers a code other than "200" and queues nothing, as the empty list
        // shows.
        assertEquals("9922", post(x, 10, 0, "2-201-0001", "2-201-0001"));
        assertEquals(0, globalz._cmndatalist.getSize());
        monthStatus("OPEN");
        sql("UPDATE financial_years SET YearStatus = 'CLOSED' WHERE DbName = 'BOSA000041'");
        assertEquals("7080", post(x, 10, 0, "2-201-0001", "2-201-0001"));
        sql("UPDATE financial_years SET YearStatus = 'OPEN'");
        // The year is reopened first, so only the debit of -10 is left to refuse.
        assertEquals("541", post(x, -10, 0, "2-201-0001", "2-201-0001"));
        // The batch still runs but finds no command from the three refusals.
        assertEquals(true, await(x._executetransacctionsondb(globalz._cmndatalist)));
        assertEquals("0", value("SELECT COUNT(*) FROM transactions"));
    }

    @Test
    public void readsPeriodAndServerValuesAndUpdatesBalances() throws Exception {
        executetransactionz x = engine();
        accounts("2", "2-201", "2-201-0001");
        sql("REPLACE INTO month_status VALUES ('BOSA000041', ?, ?, 'OPEN')", today("MM"), today("MMMM"));
        // The next year's database BOSA000042 is seeded for the December carry forward checked at
        // the end.
        sql("INSERT INTO financial_years (DbName, UserDefinedYearName, CalendarYear, CurrentFinancialMonth) VALUES ('BOSA000042', 'Next', 2027, '01')");
        // Both checks complete false because the month is OPEN and the year is not closed.
        assertEquals(false, await(x._transactionslocked()));
        assertEquals(false, await(x._year_closed_for_current_connection()));
        assertEquals(true, await(x._getcurrentservertime()));
        assertEquals(today("yyyy-MM-dd"), globalz._strcurrdate);
        assertTrue(globalz._strcurrtime, globalz._strcurrtime.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(true, await(x._getcurrentfinancialyear()));
        // The current financial year comes back as the calendar year's number.
        assertEquals(Integer.parseInt(today("yyyy")), globalz._strgetmoduleparramcurrentfinancialyear);
        assertEquals(true, await(x._getbackofficeactualparameter()));
        assertEquals(today("MM"), globalz._strgetmoduleparramcurrentfinancialmonth);
        assertEquals(true, await(x._update_balances("2-201-0001", true, 250, 0, today("MM"))));
        // Month code "13" lies outside 01 to 12, and the update completes false.
        assertEquals(false, await(x._update_balances("2-201-0001", true, 250, 0, "13")));
        assertEquals(true, await(x._executetransacctionsondb(globalz._cmndatalist)));
        // The 250 debit on 2-201-0001 reaches the top parent "2".
        assertEquals("250.00", balance("2"));
        // The balance is carried forward into the next month (January of the next year's database after December).
        Calendar next = Calendar.getInstance();
        // Worked case: in December the next month is January and the carried row sits in
        // BOSA000042; in any other month it is next month's row in BOSA000041.
        next.add(Calendar.MONTH, 1);
        assertEquals("250.00", value("SELECT Balance FROM account_balances WHERE DbName = ? AND sysCode = '2' AND MonthName = ?",
                today("MM").equals("12") ? "BOSA000042" : "BOSA000041", new SimpleDateFormat("MMMM").format(next.getTime())));
        assertEquals("YES", value("SELECT Busy FROM chart_accounts WHERE sysCode = '2-201-0001'"));
    }

    @Test
    public void batchRunsAsOneAndFailingCommandRollsBackAndCompletesFalse() throws Exception {
        executetransactionz x = engine();
        sql("INSERT INTO saving_schemes (SchemeCode) VALUES ('S1'), ('S2')");
        // A command is a name plus parameters; update_SavingSchemes with S1 marks S1 as having
        // transactions, as the last check shows.
        globalz._cmndatalist.Add(x._createcommand("update_SavingSchemes", new Object[] {"S1"}));
        assertEquals(true, await(x._executetransacctionsondb(globalz._cmndatalist)));
        assertEquals(0, globalz._cmndatalist.getSize());
        globalz._cmndatalist.Add(x._createcommand("update_SavingSchemes", new Object[] {"S2"}));
        // An unknown command name makes the whole batch complete false.
        globalz._cmndatalist.Add(x._createcommand("no_such_command", null));
        assertEquals(false, await(x._executetransacctionsondb(globalz._cmndatalist)));
        // The list is emptied even when the batch fails.
        assertEquals(0, globalz._cmndatalist.getSize());
        // S2 stays NO even though its command came before the failing one, so the batch was rolled
        // back; S1 keeps YES from the first batch.
        assertEquals("YES NO", value("SELECT GROUP_CONCAT(HasTransactions ORDER BY SchemeCode SEPARATOR ' ') FROM saving_schemes"));
    }
}
