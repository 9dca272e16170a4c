/*
 * Tests the year-end carry forward of executetransactionz from BOSA000041 into the next year's
 * database BOSA000042, and posting to the member statement. yearEnd seeds the next financial year
 * and the November and December month rows. Each carry forward or statement call queues commands
 * that _executetransacctionsondb runs before balances or statement rows are read back. balances
 * renders one database month as "code=balance" pairs sorted by code.
 */
package e.CIMS;

import static e.CIMS.PostingEngineTest.await;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The year-end carry forward into the next database, and the member statement. */
public class YearEndTest extends AppTestBase {
    static String balances(String db, String month) throws Exception {
        return value("SELECT GROUP_CONCAT(CONCAT(sysCode, '=', Balance) ORDER BY sysCode) FROM account_balances"
                + " WHERE DbName = ? AND MonthName = ?", db, month);
    }

    static void yearEnd() throws Exception {
        sql("INSERT INTO financial_years (DbName, UserDefinedYearName, CalendarYear, CurrentFinancialMonth)"
                + " VALUES ('BOSA000042', 'FY2027', 2027, '01')");
        // November is OPEN and December has no status.
        sql("INSERT INTO month_status VALUES ('BOSA000041', '11', 'November', 'OPEN'), ('BOSA000041', '12', 'December', NULL)");
    }

    @Test
    public void carriesBalancesThroughDecemberIntoNextYearDatabase() throws Exception {
        executetransactionz x = PostingEngineTest.engine();
        PostingEngineTest.accounts("1", "1-110", "1-110-0001", "2", "2-201", "2-201-0001", "4");
        yearEnd();
        sql("INSERT INTO account_balances VALUES ('BOSA000041', '2-201-0001', 'November', 300), ('BOSA000041', '2-201', 'November', 300),"
                + " ('BOSA000041', '4', 'December', 900), ('BOSA000041', '3', 'December', 400)");
        assertEquals("BOSA000042", await(globalz._getnextdbname(main.processBA, globalz._strdefabosadb)));
        // Carrying from month 11 moves November's 300 on 2-201-0001 and 2-201 into December.
        assertEquals("400", await(x._carryfowardbalancesnew("11", "2-201-0001", "", "BOSA000041", "12", true)));
        assertEquals("400", await(x._carryfowardbalancesnew("12", "4", "1-110-0001", "BOSA000041", "12", true)));
        assertEquals(true, await(x._executetransacctionsondb(globalz._cmndatalist)));
        assertEquals("2-201=300.00,2-201-0001=300.00,3=400.00,4=900.00", balances("BOSA000041", "December"));
        // Worked numbers: the 500 on 1-110-0001, 1-110 and 1 equals December's 900 on 4 less the
        // 400 on 3. 2-201 and 2-201-0001 keep their 300, and neither 3 nor 4 appears in January.
        assertEquals("1=500.00,1-110=500.00,1-110-0001=500.00,2-201=300.00,2-201-0001=300.00", balances("BOSA000042", "January"));
    }

    @Test
    public void postsMemberStatementAndSchemeUpdate() throws Exception {
        executetransactionz x = PostingEngineTest.engine();
        sql("INSERT INTO saving_schemes (SchemeCode) VALUES ('SCH1')");
        String mm = PostingEngineTest.today("MM");
        // The spaces around SCH1 are dropped, and the six amounts 100, 40, 0, 0, 0 and 5 fill
        // ShareDr through InterestCr in that order.
        assertEquals(true, await(x._postto_membersstatement("EMP1", "P100", " SCH1 ", "REF1", "DOC9", "2026-12-01", "DEPOSIT", "Jane Doe",
                mm, "2026-12-02", 100, 40, 0, 0, 0, 5)));
        assertEquals(true, await(x._executetransacctionsondb(globalz._cmndatalist)));
        // The row is written for BOSA000041, with the given period code in both Period and
        // PeriodCode.
        assertEquals("BOSA000041 " + mm + " EMP1 P100 SCH1 REF1 DOC9 2026-12-01 DEPOSIT Jane Doe " + mm + " 2026-12-01 100.00 40.00 0.00 0.00 0.00 5.00",
                value("SELECT CONCAT_WS(' ', DbName, Period, EmployerNo, PayrollNo, SchemeCode, ReferenceCode, DocumentNumber, DocumentDate,"
                        + " ActivityRef, ReferenceName, PeriodCode, TransDate, ShareDr, ShareCr, LoanDr, LoanCr, InterestDr, InterestCr)"
                        + " FROM member_statement"));
        // Posting to the statement also marks the scheme as having transactions.
        assertEquals("YES", value("SELECT HasTransactions FROM saving_schemes"));
    }

    @Test
    public void refusesUnopenedMonthAndEmptyStatement() throws Exception {
        executetransactionz x = PostingEngineTest.engine();
        PostingEngineTest.accounts("2", "2-201");
        yearEnd();
        sql("UPDATE month_status SET Status = 'NOT OPENED' WHERE MonthCode = '11'");
        // With November NOT OPENED, the carry forward answers "532-2" instead of "400".
        assertEquals("532-2", await(x._carryfowardbalancesnew("11", "2-201", "", "BOSA000041", "12", true)));
        // A statement whose six amounts are all zero completes false.
        assertEquals(false, await(x._postto_membersstatement("E", "P", "S", "R", "D", "2026-12-01", "A", "N",
                PostingEngineTest.today("MM"), "", 0, 0, 0, 0, 0, 0)));
        // Neither refusal queued a command.
        assertEquals(0, globalz._cmndatalist.getSize());
    }
}
