/*
 * Holds shared state for the whole process: a map and a list for passing data around, session
 * strings for the user and the current date, fixed account-name labels, and four small record
 * types. process_globals gives every static field its starting value, so it has to run before
 * other code reads them; until then the objects are null and the strings empty. _getnextdbname
 * reads _strdefabosadb and hands back the next numbered name through a ResumableSubWrapper, so
 * _strdefabosadb must be set before it is called.
 */
package e.CIMS;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class globalz {
private static globalz mostCurrent = new globalz();
/**
 * Starts null and becomes an empty Map in process_globals; every caller shares the one map.
 */
public static Map _mp = null;
public static String _stridnumber = "";
public static String _struserfullnames = "";
public static String _strcurrdate = "";
public static String _strcurrday = "";
public static String _strcurrtime = "";
public static String _strcurrmth = "";
/**
 * A single executetransactionz instance, created in process_globals and shared by all callers.
 */
public static executetransactionz _coderun = null;
public static String _strtestmemberidnumber = "";
public static String _strloancreditgl = "";
/**
 * GetNextDbName reads this field: its value must be "BOSA" followed by a number, such as
 * "BOSA000041". The empty default makes parsing throw.
 */
public static String _strdefabosadb = "";
public static String _struserdefinedyearname = "";
public static String _strgetmoduleparramcurrentfinancialmonth = "";
/**
 * Holds an int despite its str prefix, and starts at 0.
 */
public static int _strgetmoduleparramcurrentfinancialyear = 0;
public static String _strgetaccounthierarchy = "";
public static String _strexcisedutygl = "";
public static boolean _boltestuser = false;
public static anywheresoftware.b4a.objects.collections.List _cmndatalist = null;
public static main._dbresult _rsresult = null;
/**
 * These four codes stay 0 until process_globals sets them to 1, 2, 1 and 2.
 */
public static int _singeleentry = 0;
public static int _doubleentry = 0;
public static int _mainset = 0;
public static int _subset = 0;
/**
 * The account labels stay empty until process_globals gives them fixed names. Some labels end up
 * with the same value: _strbankscontrolaccount and _bbanks both become "Banks", and
 * _strsurplusorlossaccount and _bsurplus_and_loss_bf both become "Surplus And Loss BF".
 */
public static String _strhospitalservicesaccount = "";
public static String _strhospitalfeesincomeaccount = "";
public static String _strinpatientsdebtorsaccount = "";
public static String _strinpatientsnhifsurplusorlossaccount = "";
public static String _strhospitallabtestaccount = "";
public static String _strsurplusorlossaccount = "";
public static String _strstockcontrolaccount = "";
public static String _strdrugssaleincomeaccount = "";
public static String _strbankscontrolaccount = "";
public static String _strcashonhandaccount = "";
public static String _strinpatientscashprepayments = "";
public static String _strinpatientscashreceivables = "";
public static String _strnhifcontrolaccount = "";
public static String _strdoctorscontrolaccount = "";
public static String _strroomchargesincomeaccount = "";
public static String _strmpesaaccount = "";
public static String _strpettycashaccount = "";
public static String _strimprestcontrolaccount = "";
public static String _strmpesab2caccount = "";
public static String _strmpesab2cexpenseaccount = "";
public static String _bcash_on_hand = "";
public static String _bpetty_cash = "";
public static String _bshare_capital = "";
public static String _bremitances_to_non_members = "";
public static String _bdividends_payable = "";
public static String _binterest_on_deposit = "";
public static String _bsuspence = "";
public static String _bsurplus_and_loss_bf = "";
public static String _bbanks = "";
public static String _bprd_receivables = "";
public static String _bshares_from_members = "";
public static String _bcommission_on_withdrawal = "";
public static String _bcommission_on_lost_card_account = "";
public static String _bentrance_fee_account = "";
public static String _bcommission_on_eft_transactions = "";
public static String _baccrued_charged_interest = "";
public static String _bdefault_bank_account = "";
public static String _binsurance_receivable_account = "";
public static String _bcommission_on_auto_loan_bridging = "";
public static String _bsalary_credit_advice_control_account = "";
public static String _bfosa_default_bank = "";
public static String _btreasury_account = "";
public static String _bstanding_order_commission_account = "";
public static String _bcustomers_loan_control_account = "";
public static String _buncleared_cheques_account = "";
public static String _bforeign_cash_deposit_commission_account = "";
public static String _paye_account = "";
public static String _nssf_account = "";
public static String _nhif_account = "";
public static String _staff_salary_control_account = "";
public static String _net_pay_account = "";
public static String _pension_account = "";
public static String _provident_account = "";
/**
 * process_globals creates these three records without calling Initialize. Until a caller does,
 * IsInitialized is false and their string fields are null.
 */
public static globalz._dsyscodes _parentaccsyscode = null;
public static globalz._getaccai _strgetaccai = null;
public static globalz._companyparamstitles _companyparams = null;
/**
 * Per-instance references to other modules; each one starts null.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public e.CIMS.main _main = null;
public e.CIMS.stafflogin _stafflogin = null;
public e.CIMS.starter _starter = null;
public e.CIMS.staffmaindashboard _staffmaindashboard = null;
public e.CIMS.scaleviews _scaleviews = null;
public e.CIMS.newinst2 _newinst2 = null;
public e.CIMS.httputils2service _httputils2service = null;
public e.CIMS.xuiviewsutils _xuiviewsutils = null;
public static class _getaccai{
public boolean IsInitialized;
public String InterfaceAccount;
public String InterfaceAccountName;
public String InterfaceSysCode;
/**
 * Sets IsInitialized and blanks every string, so an initialized record reads "" instead of null.
 */
public void Initialize() {
IsInitialized = true;
InterfaceAccount = "";
InterfaceSysCode = "";
InterfaceAccountName = "";
}
@Override
 public String toString() {
  // Builds the text by handing the whole record to BA.TypeToString.
  return BA.TypeToString(this, false);
}}
public static class _dsyscodes{
public boolean IsInitialized;
public String AssetSysCode;
public String LiabSysCode;
public String IncomeSysCode;
public String ExpenSysCode;
public void Initialize() {
IsInitialized = true;
AssetSysCode = "";
LiabSysCode = "";
IncomeSysCode = "";
ExpenSysCode = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * Pairs a system code with a user code; unlike the other three record types, process_globals
 * creates no static instance of it.
 */
public static class _tpai{
public boolean IsInitialized;
public String SysCode;
public String UserCode;
public void Initialize() {
IsInitialized = true;
SysCode = "";
UserCode = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static class _companyparamstitles{
public boolean IsInitialized;
public String CompanyName;
public String Address1;
public String Town;
public String Country;
public void Initialize() {
IsInitialized = true;
CompanyName = "";
Address1 = "";
Town = "";
Country = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

public static Object getObject() {
		// Always throws, because this class exposes only static members and has no object to hand
		// out.
		throw new RuntimeException("Code module does not support this method.");}
/**
 * The state machine gets a null parent because everything it reads is static. Every path through
 * resume returns without waiting, so the result is already recorded by the time the wrapper comes
 * back to the caller.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getnextdbname(anywheresoftware.b4a.BA _ba,String _strcurrdb) throws Exception{
ResumableSub_GetNextDbName rsub = new ResumableSub_GetNextDbName(null,_ba,_strcurrdb);
// Resumes on the process-level BA when there is one, and otherwise on the BA that was passed in.
rsub.resume((_ba.processBA == null ? _ba : _ba.processBA), null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Resets each static field. Calling this again replaces the map, the list and the record
 * instances, which drops anything callers had stored in them.
 */
public static String  _process_globals() throws Exception{
_mp = new anywheresoftware.b4a.objects.collections.Map();
_stridnumber = "";
_struserfullnames = "";
_strcurrdate = "";
_strcurrday = "";
_strcurrtime = "";
_strcurrmth = "";
_coderun = new e.CIMS.executetransactionz();
// Fixed starting values, unlike the session strings around them, which start empty.
_strtestmemberidnumber = "22224444";
_strloancreditgl = "1-102-0001";
_strdefabosadb = "";
_struserdefinedyearname = "";
_strgetmoduleparramcurrentfinancialmonth = "";
_strgetmoduleparramcurrentfinancialyear = 0;
_strgetaccounthierarchy = "";
_strexcisedutygl = "";
_boltestuser = false;
_cmndatalist = new anywheresoftware.b4a.objects.collections.List();
// An empty result holder of the main._dbresult type, shared by callers.
_rsresult = new main._dbresult();
_singeleentry = 1;
_doubleentry = 2;
_mainset = 1;
_subset = 2;
_strhospitalservicesaccount = "HOSPITAL-SERVICES-ACCOUNT";
_strhospitalfeesincomeaccount = "HOSPITAL-FEES-ACCOUNT";
_strinpatientsdebtorsaccount = "INPATIENT-DEBTORS-ACCOUNT";
_strinpatientsnhifsurplusorlossaccount = "INPATIENT-NHIF-SURPLUSLOSS-ACCOUNT";
_strhospitallabtestaccount = "HOSPITAL-LAB-TEST-ACCOUNT";
_strsurplusorlossaccount = "Surplus And Loss BF";
_strstockcontrolaccount = "Stock Control Account";
_strdrugssaleincomeaccount = "DRUGS-SALE-ACCOUNT";
_strbankscontrolaccount = "Banks";
_strcashonhandaccount = "Cash on Hand";
_strinpatientscashprepayments = "IN-PATIENTS-PREPAYMENTS";
_strinpatientscashreceivables = "IN-PATIENTS-RECEIVABLES";
_strnhifcontrolaccount = "NHIF-CONTROL-ACCOUNT";
_strdoctorscontrolaccount = "DOCTORS-CONTROL-ACCOUNT";
_strroomchargesincomeaccount = "ROOM-CHARGES-ACCOUNT";
_strmpesaaccount = "MPESA-PAYMENTS";
_strpettycashaccount = "PETTY-CASH-ACC";
_strimprestcontrolaccount = "IMPREST-CONTROL-ACC";
_strmpesab2caccount = "MPESA-B2C-PAYMENTS";
_strmpesab2cexpenseaccount = "MPESA-B2C-CHARGES";
_bcash_on_hand = "Cash On Hand";
_bpetty_cash = "Petty Cash";
_bshare_capital = "Share Capital";
_bremitances_to_non_members = "Remitances To Non Members";
_bdividends_payable = "Dividends Payable";
_binterest_on_deposit = "Interest On Deposit";
_bsuspence = "Suspence";
_bsurplus_and_loss_bf = "Surplus And Loss BF";
_bbanks = "Banks";
_bprd_receivables = "PRD Receivables";
_bshares_from_members = "Shares From Members";
_bcommission_on_withdrawal = "Commission On Withdrawal";
_bcommission_on_lost_card_account = "Commission On Lost Card Account";
_bentrance_fee_account = "Entrance Fee Account";
_bcommission_on_eft_transactions = "Commission on EFT Transactions";
_baccrued_charged_interest = "Accrued Charged Interest";
_bdefault_bank_account = "Default Bank Account";
_binsurance_receivable_account = "Insurance Receivable Account";
_bcommission_on_auto_loan_bridging = "Commission on Auto loan/ Bridging";
_bsalary_credit_advice_control_account = "Salary Credit Advice Control Account";
_bfosa_default_bank = "FOSA Default Bank";
_btreasury_account = "Treasury Account";
_bstanding_order_commission_account = "Standing Order Commission Account";
_bcustomers_loan_control_account = "Customers Loan Control Account";
_buncleared_cheques_account = "Uncleared Cheques Account";
_bforeign_cash_deposit_commission_account = "Foreign Cash Deposit Commission Account";
_paye_account = "PAYE Account";
_nssf_account = "NSSF Account";
_nhif_account = "NHIF Account";
_staff_salary_control_account = "Staff Salary Control Account";
_net_pay_account = "Net Pay Account";
_pension_account = "Pension Account";
_provident_account = "Provident Account";
// The records are only allocated here; callers must call Initialize before they rely on the string
// fields.
_parentaccsyscode = new globalz._dsyscodes();
_strgetaccai = new globalz._getaccai();
_companyparams = new globalz._companyparamstitles();
// Always returns the empty string.
return "";
}
// Builds the next database name: the number after "BOSA" in strdefabosadb plus one, zero-padded to six digits.
public static class ResumableSub_GetNextDbName extends BA.ResumableSub {
/**
 * Stores the arguments; the loop in resume enters at case 0, the initial state.
 */
public ResumableSub_GetNextDbName(e.CIMS.globalz parent,anywheresoftware.b4a.BA _ba,String _strcurrdb) {
this.parent = parent;
this._ba = _ba;
this._strcurrdb = _strcurrdb;
}
e.CIMS.globalz parent;
anywheresoftware.b4a.BA _ba;
String _strcurrdb;
int _intdbyear = 0;
String _strnums = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch, so the loop goes on to dispatch
    // that state; only a return leaves resume.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_strnums = "";
_intdbyear = 0;
// Removes "BOSA" and parses what is left. For example, "BOSA000041" becomes "000041" and then 41.
// The cast to int drops any fraction, so "12.7" gives 12. A remainder that cannot be parsed,
// including the empty default, throws out of resume and out of _getnextdbname.
_intdbyear = (int)(Double.parseDouble(globalz._strdefabosadb.replace("BOSA","")));
// Adds one and turns the result into text: 41 becomes "42".
_strnums = BA.NumberToString(_intdbyear+1);
if (true) break;

case 1:
this.state = 4;
// The text is "0" only when the parsed value was -1; state 3 then returns an empty string instead
// of a padded name.
if ((_strnums).equals(BA.NumberToString(0))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_strnums = "";
 if (true) {
            Common.ReturnFromResumableSub(this,"");return;};
 if (true) break;

case 4:
this.state = 7;
if (true) break;

case 7:
// no matching length falls through to state 22, which returns Null
this.state = 22;
// switchObjectToInt maps text lengths 1 to 6 to indexes 0 to 5. For example, "42" has length 2,
// gives index 1 and moves to state 12.
switch (BA.switchObjectToInt(_strnums.length(),1,2,3,4,5,6)) {
case 0: {
this.state = 9;
break; }
case 1: {
this.state = 12;
break; }
case 2: {
this.state = 15;
break; }
case 3: {
this.state = 18;
break; }
case 4: {
this.state = 21;
break; }
case 5: {
this.state = 23;
break; }
}
if (true) break;

case 9:
this.state = 22;
if (true) {
            // Each branch adds 6 minus the text's length in zeros, so the number always takes six
            // digits: "7" becomes "BOSA000007".
            Common.ReturnFromResumableSub(this,"BOSA00000"+_strnums);return;};
 if (true) break;

case 12:
this.state = 22;
if (true) {
            // Two digits get four zeros: "42" becomes "BOSA000042".
            Common.ReturnFromResumableSub(this,"BOSA0000"+_strnums);return;};
 if (true) break;

case 15:
this.state = 22;
if (true) {
            Common.ReturnFromResumableSub(this,"BOSA000"+_strnums);return;};
 if (true) break;

case 18:
this.state = 22;
if (true) {
            Common.ReturnFromResumableSub(this,"BOSA00"+_strnums);return;};
 if (true) break;

case 21:
this.state = 22;
if (true) {
            Common.ReturnFromResumableSub(this,"BOSA0"+_strnums);return;};
 if (true) break;

case 23:
this.state = 22;
if (true) {
            // Six digits need no padding. For example, "BOSA123455" gives "BOSA123456".
            Common.ReturnFromResumableSub(this,"BOSA"+_strnums);return;};
 if (true) break;

case 22:
this.state = -1;
// For example, "BOSA999999" gives 1000000, which has seven digits, so the caller gets Null instead
// of a name.
Common.ReturnFromResumableSub(this,Common.Null);
return;
            }
        }
    }
}
}
