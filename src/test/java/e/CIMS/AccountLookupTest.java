/*
 * Checks the posting engine's account lookups and its company parameter load against rows written
 * straight into the database. Each lookup's result is awaited, then the shared lookup record in
 * globalz or in the engine is read back, so every assert must follow the call that filled that
 * record. Lookups of unknown codes are expected to fail and to blank the record.
 */
package e.CIMS;

import static e.CIMS.PostingEngineTest.await;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Account lookups and the company parameters. */
public class AccountLookupTest extends AppTestBase {
    /**
     * Joins the three fields of the shared lookup record with '|', which gives '||' once every
     * field is empty.
     */
    static String accai() {
        return globalz._strgetaccai.InterfaceAccount + "|" + globalz._strgetaccai.InterfaceSysCode + "|"
                + globalz._strgetaccai.InterfaceAccountName;
    }

    @Test
    public void looksUpAccountsByInterfaceCodeAndHierarchyAndFindsNothingForUnknown() throws Exception {
        executetransactionz x = PostingEngineTest.engine();
        // Seeds the chain 1, 1-102, 1-102-0001; the asserts show that each account gets user code
        // 'U' plus its sysCode and the name 'Acc ' plus its sysCode.
        PostingEngineTest.accounts("1", "1-102", "1-102-0001");
        sql("UPDATE chart_accounts SET Busy = 'YES' WHERE sysCode = '1-102-0001'");
        sql("INSERT INTO interface_accounts (InterfaceName, SysCode) VALUES ('MPESA-B2C-CHARGES', '1-102-0001')");
        assertEquals(true, await(x._getaccai(globalz._strmpesab2cexpenseaccount, true)));
        assertEquals("U1-102-0001|1-102-0001|Acc 1-102-0001", accai());
        assertEquals(true, await(x._getaccai("1-102", false)));
        assertEquals("U1-102|1-102|Acc 1-102", accai());
        assertEquals(false, await(x._getaccai("NO-SUCH", true)));
        assertEquals("||", accai());
        assertEquals(true, await(x._getaccdetailsfromsyscode("1-102", true)));
        assertEquals("U1-102|1-102|Acc 1-102", accai());
        // With false the argument is matched as a user code, so 'U1' finds account 1.
        assertEquals(true, await(x._getaccdetailsfromsyscode("U1", false)));
        assertEquals("U1|1|Acc 1", accai());
        assertEquals(false, await(x._getaccdetailsfromsyscode("9-9", true)));
        assertEquals(true, await(x._get_ai_details("MPESA-B2C-CHARGES")));
        assertEquals("U1-102-0001 1-102-0001", x._straccnumsyscode.UserCode + " " + x._straccnumsyscode.SysCode);
        assertEquals(false, await(x._get_ai_details(globalz._bsurplus_and_loss_bf)));
        // The walk goes from the account up to its root, joining the prefix and each quoted code
        // with the given connector.
        assertEquals(true, await(x._getaccounthierarchy("sysCode = ", "1-102-0001", "OR")));
        assertEquals("sysCode = '1-102-0001' OR sysCode = '1-102' OR sysCode = '1'", globalz._strgetaccounthierarchy);
        assertEquals("", await(x._getparentacc("12")));
        assertEquals(true, await(x._isinterfaceaccount("1-102-0001", "")));
        assertEquals(false, await(x._isinterfaceaccount("1-102", "")));
        assertEquals(true, await(x._isbusy("1-102-0001")));
        assertEquals(false, await(x._isbusy("1-102")));
    }

    @Test
    public void loadsCompanyParameters() throws Exception {
        executetransactionz x = PostingEngineTest.engine();
        sql("INSERT INTO company_params VALUES ('Afya Sacco', 'PO Box 1', 'Nakuru', 'Kenya')");
        x._getcompanyactualparramvalue();
        // The load is asynchronous, so the test waits for the last field; every value comes back
        // with one trailing space.
        waitUntil("company parameters", () -> "Kenya ".equals(globalz._companyparams.Country));
        assertEquals("Afya Sacco |PO Box 1 |Nakuru ", globalz._companyparams.CompanyName + "|"
                + globalz._companyparams.Address1 + "|" + globalz._companyparams.Town);
        assertEquals(1, globalz._rsresult.Rows.getSize());
    }
}
