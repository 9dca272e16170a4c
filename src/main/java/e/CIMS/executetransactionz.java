/*
 * Posts ledger and member-statement transactions for a B4A app by building named database
 * commands. Every update and insert command built here is appended to the shared list
 * globalz._cmndatalist, and ExecuteTransacctionsOnDB sends a given list as one batch and clears
 * it. Most public underscore methods start a BA.ResumableSub state machine, run it up to its first
 * WaitFor and hand back a ResumableSubWrapper, so callers wait for "complete" to get the result.
 * Enter_transaction checks the month lock and the closed year, posts through Debit_and_creditA or
 * Debit_and_creditB, and for double entries calls upDate_Balances, which walks account hierarchies
 * with GetAccountHierarchy and getParentAcc and then calls carryFowardBalancesNew. Lookups such as
 * GetBackOfficeActualParameter, GetCurrentFinancialYear and GET_AI_Details return their values
 * through shared fields of globalz or of this class, so those fields are valid only after the
 * lookup has completed.
 */
package e.CIMS;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Static cache mapping each sub name to its reflected Method, shared by every instance of the
	 * class. The first innerInitialize fills it through loadHtSubs, and later instances pass the
	 * cached map to their own BA instead of reflecting again.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared result holder for GET_AI_Details, which clears UserCode and SysCode and then sets them
 * from the first row it reads. upDate_Balances reads SysCode from it right after that lookup
 * completes, so a second lookup on the same instance in between would replace the value.
 * _class_globals creates it, so it stays null until _initialize has run.
 */
public globalz._tpai _straccnumsyscode = null;
public dateutils _dateutils = null;
public main _main = null;
public stafflogin _stafflogin = null;
public starter _starter = null;
public staffmaindashboard _staffmaindashboard = null;
public scaleviews _scaleviews = null;
public globalz _globalz = null;
public newinst2 _newinst2 = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA for this instance only on the first call. Calling _initialize again keeps the
     * existing BA and only reruns the globals setup. The setup has to run before any lookup,
     * because it creates the _straccnumsyscode holder that GET_AI_Details writes into.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "e.CIMS.executetransactionz");
            // Only the first instance of the class builds the map. The BA above was given the
            // still-null static map, loadHtSubs fills that BA's own htSubs, and the result is then
            // stored in the static field for later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is looked up and invoked by reflection. Otherwise the
        // class_globals event is raised through this instance's BA.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", executetransactionz.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Starts carryFowardBalancesNew. The six arguments go by position to the constructor, which treats
 * them as start period, account sys code, strPlSysCode, database name, end period and
 * first-iteration flag, so the names used here do not describe how the values are used. The
 * awaited value is text: "400" on success or one of "532-1" to "532-5".
 */
public Common.ResumableSubWrapper _carryfowardbalancesnew(String _strcurrentyear,String _strnextyear,String _stracccode,String _strsyscode,String _amt,boolean _isdebit) throws Exception{
ResumableSub_carryFowardBalancesNew rsub = new ResumableSub_carryFowardBalancesNew(this,_strcurrentyear,_strnextyear,_stracccode,_strsyscode,_amt,_isdebit);
// The first resume runs at once with a null result and goes on until the state machine reaches its
// first WaitFor or return. Any validation that fails before the first wait has therefore already
// completed the sub when the wrapper is returned.
rsub.resume(ba, null);
// The wrapper holds the same ResumableSub object that later resume calls advance, so a caller can
// use it as the sender of a "complete" wait.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs as part of initialisation and replaces _straccnumsyscode with a new, empty holder. It
 * returns "" as B4A subs without a declared result do.
 */
public String  _class_globals() throws Exception{
_straccnumsyscode = new globalz._tpai();
return "";
}
/**
 * Builds a named command but does not send it. The name selects the statement, and the parameters
 * are its values in order. Example: _createcommand("get_CurrMthCD", new Object[]{db}) yields a
 * command named get_CurrMthCD with one parameter. Queries in this class pass the command to a
 * request manager at once, while updates and inserts go into globalz._cmndatalist.
 */
public main._dbcommand _createcommand(String _name,Object[] _parameters) throws Exception{
main._dbcommand _dbcommand = null;
_dbcommand = new main._dbcommand();
_dbcommand.Initialize();
_dbcommand.Name = _name;
// A null array leaves Parameters as Initialize set it. select_CurrTime and select_Company_Params
// pass an empty array instead of null.
if (_parameters!= null) { 
_dbcommand.Parameters = _parameters;};
return _dbcommand;
}
/**
 * Each call returns a new manager initialised with this class's BA, this instance and
 * main._rdclink. Every query in this class takes a fresh manager, so overlapping lookups do not
 * share request state.
 */
public dbrequestmanager _createrequest() throws Exception{
dbrequestmanager _req = null;
_req = new dbrequestmanager();
_req._initialize(ba,this,main._rdclink);
return _req;
}
/**
 * Starts Debit_and_creditA. Its 28 arguments reach the constructor by position only, and the sub
 * uses the constructor's names (sys code, class code, period, user code, debit, credit, employer
 * code and so on). When changing either list, check positions rather than names. The sub completes
 * True once its insert is queued.
 */
public Common.ResumableSubWrapper  _debit_and_credita(String _accdebit,String _acccredit,String _perioddebit,String _dbcrmemcode,double _currentyearbatchbal,double _nextyearbatchbal,String _docnumberA,String _docnumberB,String _docnumberC,String _docnumberD,String _docnumbere,String _docnumberF,String _docnumberG,String _docnumberh,String _voucherA,String _voucherB,String _vouchercode,String _accstrsyscode,String _accstrsyscodedbcr,String _dbcrstrsyscode,String _refacc,String _refaccstrsyscode,String _refvoucher,String _strbatchdocnumber,String _cususpstrsyscode,String _docnumbera,String _accperiod_debit,String _dbsyscode) throws Exception{
ResumableSub_Debit_and_creditA rsub = new ResumableSub_Debit_and_creditA(this,_accdebit,_acccredit,_perioddebit,_dbcrmemcode,_currentyearbatchbal,_nextyearbatchbal,_docnumberA,_docnumberB,_docnumberC,_docnumberD,_docnumbere,_docnumberF,_docnumberG,_docnumberh,_voucherA,_voucherB,_vouchercode,_accstrsyscode,_accstrsyscodedbcr,_dbcrstrsyscode,_refacc,_refaccstrsyscode,_refvoucher,_strbatchdocnumber,_cususpstrsyscode,_docnumbera,_accperiod_debit,_dbsyscode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts Debit_and_creditB with 29 positional arguments. The fifth becomes the account name, which
 * Debit_and_creditA has no slot for. Inside the sub only the constructor's names apply.
 */
public Common.ResumableSubWrapper  _debit_and_creditb(String _accdebit,String _acccredit,String _perioddebit,String _dbcrmemcode,String _dbcrmemcode_cr,double _currentyearbatchbal,double _nextyearbatchbal,String _nxtamt,String _docnumberA,String _docnumberB,String _docnumberC,String _docnumberD,String _docnumbere,String _docnumberF,String _docnumberG,String _docnumberh,String _voucherA,String _voucherB,String _vouchercode,String _accstrsyscode,String _accstrsyscodedbcr,String _dbcrstrsyscode,String _refacc,String _refaccstrsyscode,String _refvoucher,String _strbatchdocnumber,String _cususpstrsyscode,String _docnumbera,String _dbsyscode) throws Exception{
ResumableSub_Debit_and_creditB rsub = new ResumableSub_Debit_and_creditB(this,_accdebit,_acccredit,_perioddebit,_dbcrmemcode,_dbcrmemcode_cr,_currentyearbatchbal,_nextyearbatchbal,_nxtamt,_docnumberA,_docnumberB,_docnumberC,_docnumberD,_docnumbere,_docnumberF,_docnumberG,_docnumberh,_voucherA,_voucherB,_vouchercode,_accstrsyscode,_accstrsyscodedbcr,_dbcrstrsyscode,_refacc,_refaccstrsyscode,_refvoucher,_strbatchdocnumber,_cususpstrsyscode,_docnumbera,_dbsyscode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts Enter_transaction with 29 positional arguments; the last one becomes the posting option.
 * The awaited value is text: "200" when the sub runs to its end, otherwise "9922", "7080", "541",
 * a "1-n-101A/B", "2-n-102" or "2-n-101A/B" code, or "X1" to "X8".
 */
public Common.ResumableSubWrapper  _enter_transaction(double _debitamount,double _creditamount,String _accdebit,String _acccredit,String _perioddebit,String _dbcrmemcode,String _narration,int _transtype,String _docnumberA,String _docnumberB,String _docnumberC,String _docnumberD,String _docnumberE,String _docnumberF,String _docnumberG,String _docnumberH,String _voucherA,String _voucherB,String _vouchercode,String _accstrsyscode,String _accstrsyscodedbcr,String _dbcrstrsyscode,String _refacc,String _refaccstrsyscode,String _refvoucher,String _strbatchdocnumber,String _cususpstrsyscode,String _docnumberref,int _linecode) throws Exception{
ResumableSub_Enter_transaction rsub = new ResumableSub_Enter_transaction(this,_debitamount,_creditamount,_accdebit,_acccredit,_perioddebit,_dbcrmemcode,_narration,_transtype,_docnumberA,_docnumberB,_docnumberC,_docnumberD,_docnumberE,_docnumberF,_docnumberG,_docnumberH,_voucherA,_voucherB,_vouchercode,_accstrsyscode,_accstrsyscodedbcr,_dbcrstrsyscode,_refacc,_refaccstrsyscode,_refvoucher,_strbatchdocnumber,_cususpstrsyscode,_docnumberref,_linecode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts ExecuteTransacctionsOnDB, which sends every command in the given list as one batch. It
 * completes with the job's success flag and empties the list on both outcomes.
 */
public Common.ResumableSubWrapper  _executetransacctionsondb(List _transactions) throws Exception{
ResumableSub_ExecuteTransacctionsOnDB rsub = new ResumableSub_ExecuteTransacctionsOnDB(this,_transactions);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts GET_AI_Details for an interface name. The answer is True when a row was found, and the
 * codes are left in _straccnumsyscode rather than returned.
 */
public Common.ResumableSubWrapper  _get_ai_details(String _acccode) throws Exception{
ResumableSub_GET_AI_Details rsub = new ResumableSub_GET_AI_Details(this,_acccode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * _refresh becomes the flag that picks the query and its column names: true runs select_getAccAI,
 * false runs select_account_state. The values land in globalz._strgetaccai.
 */
public Common.ResumableSubWrapper  _getaccai(String _acccode,boolean _refresh) throws Exception{
ResumableSub_GetAccAI rsub = new ResumableSub_GetAccAI(this,_acccode,_refresh);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * _refresh becomes the flag that picks select_account_Details when true or select_account_sysCode
 * when false. Both fill globalz._strgetaccai.
 */
public Common.ResumableSubWrapper  _getaccdetailsfromsyscode(String _syscode,boolean _refresh) throws Exception{
ResumableSub_GetAccDetailsFromSysCode rsub = new ResumableSub_GetAccDetailsFromSysCode(this,_syscode,_refresh);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The three arguments become the text placed before each code, the starting code, and the joiner
 * placed between codes. The built condition is left in globalz._strgetaccounthierarchy rather than
 * returned, so the caller must read it before the next hierarchy call resets it.
 */
public Common.ResumableSubWrapper  _getaccounthierarchy(String _acccode,String _parentcode,String _level) throws Exception{
ResumableSub_GetAccountHierarchy rsub = new ResumableSub_GetAccountHierarchy(this,_acccode,_parentcode,_level);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts GetBackOfficeActualParameter, which reloads the current financial month code into globalz
 * and completes True when a row was read.
 */
public Common.ResumableSubWrapper  _getbackofficeactualparameter() throws Exception{
ResumableSub_GetBackOfficeActualParameter rsub = new ResumableSub_GetBackOfficeActualParameter(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts GetCompanyActualParramValue and returns nothing. A caller cannot wait for it, and the
 * company fields it fills are not set yet when this method returns, because the sub pauses at its
 * first query.
 */
public void  _getcompanyactualparramvalue() throws Exception{
ResumableSub_GetCompanyActualParramValue rsub = new ResumableSub_GetCompanyActualParramValue(this);
rsub.resume(ba, null);
}
/**
 * Starts GetCurrentFinancialYear. The year is written to
 * globalz._strgetmoduleparramcurrentfinancialyear, and the awaited value only says whether it was
 * read.
 */
public Common.ResumableSubWrapper  _getcurrentfinancialyear() throws Exception{
ResumableSub_GetCurrentFinancialYear rsub = new ResumableSub_GetCurrentFinancialYear(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts GetCurrentServerTime, which leaves formatted date and time text in globalz._strcurrdate
 * and globalz._strcurrtime.
 */
public Common.ResumableSubWrapper  _getcurrentservertime() throws Exception{
ResumableSub_GetCurrentServerTime rsub = new ResumableSub_GetCurrentServerTime(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts getParentAcc. It completes with the text before the last "-" of the code, or "" when
 * there is no dash.
 */
public Common.ResumableSubWrapper  _getparentacc(String _acccode) throws Exception{
ResumableSub_getParentAcc rsub = new ResumableSub_getParentAcc(this,_acccode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Public entry for initialisation; it must run before any other method so that the BA and
 * _straccnumsyscode exist.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Starts isBusy for a sys code. True means some row's Busy value is "YES".
 */
public Common.ResumableSubWrapper  _isbusy(String _acccode) throws Exception{
ResumableSub_isBusy rsub = new ResumableSub_isBusy(this,_acccode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts IsInterfaceAccount. The account code and the second value reach the constructor as sys
 * code and module name.
 */
public Common.ResumableSubWrapper  _isinterfaceaccount(String _acccode,String _syscode) throws Exception{
ResumableSub_IsInterfaceAccount rsub = new ResumableSub_IsInterfaceAccount(this,_acccode,_syscode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts PostTo_MembersStatement with sixteen arguments matched by position to the constructor's
 * names: employer no, payroll no, scheme code, reference code, document number, document date,
 * activity ref, reference name, period, transaction date, then the six amounts. It completes True
 * once the statement row is queued.
 */
public Common.ResumableSubWrapper  _postto_membersstatement(String _memcode,String _acccode,String _accname,String _period,String _docnumber,String _vouchercode,String _narration,String _trandate,String _trantype,String _syscode,double _debit,double _credit,double _balance,double _openingbal,double _interest,double _charges) throws Exception{
ResumableSub_PostTo_MembersStatement rsub = new ResumableSub_PostTo_MembersStatement(this,_memcode,_acccode,_accname,_period,_docnumber,_vouchercode,_narration,_trandate,_trantype,_syscode,_debit,_credit,_balance,_openingbal,_interest,_charges);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts TransactionsLocked. True means the current month's status is "NOT OPENED", and posting
 * subs then stop with error 9922.
 */
public Common.ResumableSubWrapper  _transactionslocked() throws Exception{
ResumableSub_TransactionsLocked rsub = new ResumableSub_TransactionsLocked(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts upDate_Balances. It completes True only when carryFowardBalancesNew answers "400", and
 * False after the first failed check, usually after a message box. Along the way
 * globalz._cmndatalist can gain update_AccountsList, update_chartAccounts and carry-forward
 * commands.
 */
public Common.ResumableSubWrapper  _update_balances(String _acccode,boolean _activitycontrol,double _amounttodebit,double _amounttocredit,String _strperiod) throws Exception{
ResumableSub_upDate_Balances rsub = new ResumableSub_upDate_Balances(this,_acccode,_activitycontrol,_amounttodebit,_amounttocredit,_strperiod);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts YEAR_CLOSED_FOR_CURRENT_CONNECTION. True means the configured year is marked "CLOSED".
 */
public Common.ResumableSubWrapper  _year_closed_for_current_connection() throws Exception{
ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION rsub = new ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
  /**
   * Stores the sender in BA.senderHolder and then returns SubNotFound for every sub name, so no
   * sub of this class is run through callSub.
   */
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * _complete, _jobdone and _req_result have empty bodies. Their names match the events "complete",
 * "jobdone" and "req_result" that the resumable subs pass to WaitFor, and a waiting sub receives
 * each event's value as result[0] when it resumes.
 */
public void  _complete(Object _taskid) throws Exception{
}
public void  _jobdone(httpjob _job) throws Exception{
}
public void  _req_result(main._dbresult _result) throws Exception{
}
/**
 * Asks whether the year named in globalz._struserdefinedyearname is closed. It completes True only
 * when the first returned row's YearStatus is exactly "CLOSED". Any other status, a status that
 * reads as "null", no rows, another job name or a failed job give False. Enter_transaction stops
 * with "7080" on True.
 */
public static class ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION extends BA.ResumableSub {
public ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION(executetransactionz parent) {
this.parent = parent;
}
/**
 * group9, groupLen9 and index9 keep the row loop's position across state changes. Values that must
 * outlive a WaitFor have to be fields, because resume returns at each wait.
 */
BA.IterableList group9;
int groupLen9;
int index9;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
main._dbresult _nlsresult = null;
Object[] _records = null;
String _strnameyear = "";
executetransactionz parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the case for the current state. A case either sets the next state and
    // continues, or sets a resume state and returns to wait for an event. State -1 is the finished
    // state.
    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

// The query takes the year name and the text "BOSA" as its two parameters. The job is awaited on
// "jobdone", and state 20 stores it before state 1 tests it.
case 0:
this.state = 1;
_req = parent._createrequest();
_cmd = parent._createcommand("select_ifyearis_closed",new Object[]{globalz._struserdefinedyearname,"BOSA"});
parent.__c.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,parent.__c.Null));
this.state = 20;
return;

case 1:
// the year can only be read when the request succeeded
this.state = 19;
// A failed job goes straight to state 19, which releases it and completes False, the same answer
// as for an open year.
if (_j._success) { 
this.state = 3;
}
continue;

// _handlejobasync raises req_result with a parsed result, and the sub resumes in state 21, which
// keeps that in _res. The rows read below come instead from a second, synchronous _handlejob call
// on the same job.
case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
parent.__c.WaitFor("req_result", ba, this, _req);
this.state = 21;
return;

// Only a job named "DBRequest" is read. Any other name falls through states 18 and 19 to a False
// result.
case 4:
this.state = 18;
if ((_j._jobname).equals("DBRequest")) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
_nlsresult = _req._handlejob(_j);
continue;

// An empty row list ends the loop at once and reaches False through states 17, 18 and 19.
case 7:
this.state = 17;
group9 = _nlsresult.Rows;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 22;
continue;

// Columns maps a column name to its index in each row array, so the status is fetched by name.
// Example: if Columns maps YearStatus to 2, the third value of the row is read and turned into
// text.
case 9:
this.state = 10;
_strnameyear = "";
_strnameyear = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_nlsresult.Columns.Get("YearStatus"))]);
continue;

case 10:
this.state = 13;
// A value that converts to the text "null" is treated as not closed, and the job is released
// before False.
if ((_strnameyear).equals("null")) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
_j._release();
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 13:
this.state = 16;
// The comparison is case-sensitive and exact, so "Closed" or a value with padding falls through to
// the False at state 16.
if ((_strnameyear).equals("CLOSED")) { 
this.state = 15;
}
continue;

case 15:
this.state = 16;
_j._release();
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;

// Any other status completes False here. Every branch after reading a status returns, so only the
// first row is ever judged.
case 16:
this.state = 23;
_j._release();
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 17:
this.state = 18;
continue;

case 18:
this.state = 19;
continue;

// Shared exit for a failed job, another job name or an empty row list: it releases the job and
// completes False.
case 19:
this.state = -1;
_j._release();
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

// Resume point for the "jobdone" wait: result[0] is the finished job, and control moves to the
// success test in state 1.
case 20:
this.state = 1;
_j = (httpjob) result[0];
continue;

case 21:
this.state = 4;
_res = (main._dbresult) result[0];
continue;

case 22:
// iterates over the returned rows
this.state = 17;
// Once index9 reaches groupLen9 the state stays 17 and the loop ends. Otherwise the current row
// array is loaded and state 9 reads it.
if (index9 < groupLen9) {
this.state = 9;
_records = (Object[]) group9.Get(index9);
}
continue;

case 23:
this.state = 22;
index9++;
continue;

default:
continue;
            }
        }
    }
}
    // Resumable state machine for the upDate_Balances sub: validates the posting period and
    // financial year, then queues the balance update commands for the account hierarchy.
public static class ResumableSub_upDate_Balances extends BA.ResumableSub {
/**
 * Holds the account code, the activity flag that becomes "+" or "-" in the chart update, both
 * amounts and the period. _acccode is overwritten later, first with the same code and then with
 * the account passed to carryFowardBalancesNew, so its original value is kept in _strsyscode.
 */
public ResumableSub_upDate_Balances(executetransactionz parent,String _acccode,boolean _activitycontrol,double _amounttodebit,double _amounttocredit,String _strperiod) {
this.parent = parent;
this._acccode = _acccode;
this._activitycontrol = _activitycontrol;
this._amounttodebit = _amounttodebit;
this._amounttocredit = _amounttocredit;
this._strperiod = _strperiod;
}
/**
 * _strcurrmthcd holds the current month code from globalz, _strcurrmth becomes the month name
 * written into update_chartAccounts, and _dblamount is the single amount this call posts.
 */
String _strcurrmthcd = "";
String _strcurrmth = "";
String _strsyscode = "";
double _dblamount = 0.0;
/**
 * Each of these Object fields holds result[0] from one awaited sub and is compared with equals, so
 * it needs the awaited sub to complete with a non-null value.
 */
Object _monthcd = null;
Object _gotyear = null;
long _intserveryear = 0L;
Object _bolbusy = null;
Object _lstqstringdone = null;
String[] _strupdates = null;
main._dbcommand _cmda = null;
main._dbcommand _cmd11 = null;
Object _gotacc = null;
Object _othertransactionsupdated = null;
executetransactionz parent;
String _acccode;
boolean _activitycontrol;
double _amounttodebit;
double _amounttocredit;
String _strperiod;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    // Resets the working fields so the sub starts from known values. The
                    // constructor arguments are left as passed.
                    case 0:
                        state = 1;
                        _strcurrmthcd = "";
                        _strcurrmth = "";
                        _strsyscode = "";
                        _dblamount = 0.0;
                        continue;
                    // Picks one amount. A non-zero credit wins; otherwise a non-zero debit is
                    // used; if both are zero the sub completes False without a message. Example:
                    // credit 0.0 and debit 250.0 give _dblamount 250.0, while credit 80.0 and
                    // debit 250.0 give 80.0, and the debit is not posted by this call.
                    case 1:
                        state = 8;
                        if (_amounttocredit != 0.0) {
                            state = 3;
                            continue;
                        }
                        if (_amounttodebit != 0.0) {
                            state = 5;
                            continue;
                        }
                        state = 7;
                        continue;
                    case 3:
                        state = 8;
                        _dblamount = _amounttocredit;
                        continue;
                    case 5:
                        state = 8;
                        _dblamount = _amounttodebit;
                        continue;
                    case 7:
                        state = 8;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Runs GetBackOfficeActualParameter so the shared month code is fresh. Its
                    // Boolean result is stored in _monthcd at state 150 before state 9 tests it.
                    case 8:
                        state = 9;
                        Common.WaitFor("complete", ba, this, parent._getbackofficeactualparameter());
                        state = 150;
                        return;
                    // Only a returned Boolean false takes this branch. The user sees error 524 and
                    // the sub completes False.
                    case 9:
                        state = 12;
                        if (_monthcd.equals(false)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Unable to retrieve current month code. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 524.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // A True lookup is checked again, because it can still leave an empty month
                    // code. The code feeds both the period test and the month name, so an empty
                    // code also ends with error 524.
                    case 12:
                        state = 15;
                        if (globalz._strgetmoduleparramcurrentfinancialmonth.equals("")) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Unable to retrieve current month code. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 524.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 15:
                        state = 16;
                        _strcurrmthcd = globalz._strgetmoduleparramcurrentfinancialmonth;
                        _strsyscode = _acccode;
                        continue;
                    // The period must equal the month code exactly as text, so "3" and "03"
                    // differ. A mismatch shows error 525 and completes False.
                    case 16:
                        state = 19;
                        if (!_strperiod.equals(_strcurrmthcd)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Period posting to is not same as current period. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 525.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // GetCurrentFinancialYear first resets the shared year to 0 and then queries
                    // it. Its Boolean result goes to _gotyear at state 151.
                    case 19:
                        state = 20;
                        Common.WaitFor("complete", ba, this, parent._getcurrentfinancialyear());
                        state = 151;
                        return;
                    case 20:
                        state = 23;
                        if (_gotyear.equals(false)) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Unable to retrieve current Fianacial Year. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 526.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // A year below 1 means the lookup left the reset value 0 in place. The user
                    // sees the same error 526 as for a failed lookup.
                    case 23:
                        state = 26;
                        if (globalz._strgetmoduleparramcurrentfinancialyear < 1) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Unable to retrieve current Fianacial Year. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 526.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Sets the shared DateTime date format to dd-MM-yyyy and parses
                    // main._strsystemdate with it, keeping only the year. The system date text
                    // must follow that day-month-year layout to parse.
                    case 26:
                        state = 27;
                        _intserveryear = 0L;
                        DateTime.setDateFormat("dd-MM-yyyy");
                        _intserveryear = DateTime.GetYear(DateTime.DateParse(main._strsystemdate));
                        continue;
                    // The system date's year must equal the financial year. Otherwise the sub
                    // shows error 527 and completes False, so posting is refused while the two
                    // years differ.
                    case 27:
                        state = 30;
                        if (_intserveryear != globalz._strgetmoduleparramcurrentfinancialyear) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Fiancial Year posting period to is not same as server year. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 527.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Builds the first day of the current month in the same dd-MM-yyyy layout and
                    // keeps the month number as text. For code "03" this gives "3". The chain that
                    // follows replaces it with an English month name for the codes "01" to "12".
                    case 30:
                        state = 31;
                        DateTime.setDateFormat("dd-MM-yyyy");
                        _strcurrmth = BA.NumberToString(DateTime.GetMonth(DateTime.DateParse("01-" + _strcurrmthcd
                                + "-" + BA.NumberToString(_intserveryear))));
                        continue;
                    // There is one test per two-digit code, each leading to its own assignment. A
                    // code outside "01" to "12" matches none and keeps the numeric text from state
                    // 30.
                    case 31:
                        state = 36;
                        if (_strcurrmthcd.equals("01")) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 36;
                        _strcurrmth = "January";
                        continue;
                    case 36:
                        state = 37;
                        continue;
                    case 37:
                        state = 42;
                        if (_strcurrmthcd.equals("02")) {
                            state = 39;
                        }
                        continue;
                    case 39:
                        state = 42;
                        _strcurrmth = "February";
                        continue;
                    case 42:
                        state = 43;
                        continue;
                    case 43:
                        state = 48;
                        if (_strcurrmthcd.equals("03")) {
                            state = 45;
                        }
                        continue;
                    case 45:
                        state = 48;
                        _strcurrmth = "March";
                        continue;
                    case 48:
                        state = 49;
                        continue;
                    case 49:
                        state = 54;
                        if (_strcurrmthcd.equals("04")) {
                            state = 51;
                        }
                        continue;
                    case 51:
                        state = 54;
                        _strcurrmth = "April";
                        continue;
                    case 54:
                        state = 55;
                        continue;
                    case 55:
                        state = 60;
                        if (_strcurrmthcd.equals("05")) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        state = 60;
                        _strcurrmth = "May";
                        continue;
                    case 60:
                        state = 61;
                        continue;
                    case 61:
                        state = 66;
                        if (_strcurrmthcd.equals("06")) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        state = 66;
                        _strcurrmth = "June";
                        continue;
                    case 66:
                        state = 67;
                        continue;
                    case 67:
                        state = 72;
                        if (_strcurrmthcd.equals("07")) {
                            state = 69;
                        }
                        continue;
                    case 69:
                        state = 72;
                        _strcurrmth = "July";
                        continue;
                    case 72:
                        state = 73;
                        continue;
                    case 73:
                        state = 78;
                        if (_strcurrmthcd.equals("08")) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 78;
                        _strcurrmth = "August";
                        continue;
                    case 78:
                        state = 79;
                        continue;
                    case 79:
                        state = 84;
                        if (_strcurrmthcd.equals("09")) {
                            state = 81;
                        }
                        continue;
                    case 81:
                        state = 84;
                        _strcurrmth = "September";
                        continue;
                    case 84:
                        state = 85;
                        continue;
                    case 85:
                        state = 90;
                        if (_strcurrmthcd.equals("10")) {
                            state = 87;
                        }
                        continue;
                    case 87:
                        state = 90;
                        _strcurrmth = "October";
                        continue;
                    case 90:
                        state = 91;
                        continue;
                    case 91:
                        state = 96;
                        if (_strcurrmthcd.equals("11")) {
                            state = 93;
                        }
                        continue;
                    case 93:
                        state = 96;
                        _strcurrmth = "November";
                        continue;
                    case 96:
                        state = 97;
                        continue;
                    case 97:
                        state = 102;
                        if (_strcurrmthcd.equals("12")) {
                            state = 99;
                        }
                        continue;
                    case 99:
                        state = 102;
                        _strcurrmth = "December";
                        continue;
                    case 102:
                        state = 103;
                        continue;
                    // An empty code would still let GetAccountHierarchy complete True with an
                    // empty condition, so this check is what stops an empty code. It shows error
                    // 528.
                    case 103:
                        state = 106;
                        if (_acccode.equals("")) {
                            state = 105;
                        }
                        continue;
                    case 105:
                        state = 106;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Account code/SysCode is empty. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 528.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Asks isBusy about the account; the answer is stored in _bolbusy at state
                    // 152.
                    case 106:
                        state = 107;
                        Common.WaitFor("complete", ba, this, parent._isbusy(_acccode));
                        state = 152;
                        return;
                    // Section A runs only when the answer is false. A busy account goes straight
                    // to the SubOf hierarchy at state 114, and no update_AccountsList command is
                    // queued.
                    case 107:
                        state = 114;
                        if (_bolbusy.equals(false)) {
                            state = 109;
                        }
                        continue;
                    // Builds a condition naming the account and every ancestor. For code 1-02-003
                    // it reads "sysCode = '1-02-003' OR sysCode = '1-02' OR sysCode = '1'", and it
                    // is left in globalz._strgetaccounthierarchy.
                    case 109:
                        state = 110;
                        Common.WaitFor("complete", ba, this,
                                parent._getaccounthierarchy("sysCode = ", _acccode, "OR"));
                        state = 153;
                        return;
                    case 110:
                        state = 113;
                        if (_lstqstringdone.equals(false)) {
                            state = 112;
                        }
                        continue;
                    case 112:
                        state = 113;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Failed to generate complete querry for updating balances Section A. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 529.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // The condition becomes the only parameter of update_AccountsList, which is
                    // queued. The shared string is then cleared so that no later reader mistakes
                    // this condition for the next one; GetAccountHierarchy also resets it on
                    // entry.
                    case 113:
                        state = 114;
                        // Writes the condition to the log under a fixed tag before it is queued.
                        Common.LogImpl("17864413", globalz._strgetaccounthierarchy, 0);
                        _strupdates = new String[] {globalz._strgetaccounthierarchy};
                        _cmda = parent._createcommand("update_AccountsList", _strupdates);
                        // queue the command
                        globalz._cmndatalist.Add(_cmda);
                        globalz._strgetaccounthierarchy = "";
                        continue;
                    // Builds a second condition on SubOf for the account and its ancestors, e.g.
                    // "SubOf = '1-02' OR SubOf = '1'" for code 1-02. A False answer shows error
                    // 530.
                    case 114:
                        state = 115;
                        Common.WaitFor("complete", ba, this,
                                parent._getaccounthierarchy("SubOf = ", _acccode, "OR"));
                        state = 154;
                        return;
                    case 115:
                        state = 118;
                        if (_lstqstringdone.equals(false)) {
                            state = 117;
                        }
                        continue;
                    case 117:
                        state = 118;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Failed to generate complete querry for updating balances Section B. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 530.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // update_chartAccounts takes five values in order: database name, month name,
                    // "+" when _activitycontrol is true or "-" otherwise, the amount as text, and
                    // the SubOf condition. Example: flag true and month code "03" give {db,
                    // "March", "+", amount text, condition}.
                    case 118:
                        state = 119;
                        _strupdates = new String[] {globalz._strdefabosadb, _strcurrmth,
                                BA.ObjectToString(_activitycontrol ? "+" : "-"),
                                BA.NumberToString(_dblamount), globalz._strgetaccounthierarchy};
                        _cmd11 = parent._createcommand("update_chartAccounts", _strupdates);
                        // queue the command
                        globalz._cmndatalist.Add(_cmd11);
                        globalz._strgetaccounthierarchy = "";
                        // Restores _acccode from _strsyscode. The two are equal here because state
                        // 15 copied the code, and the next states may replace _acccode.
                        _acccode = _strsyscode;
                        continue;
                    // Only codes whose first character is "3" or "4" need the interface account.
                    // Every other code passes "" to carryFowardBalancesNew, which does not read it
                    // for them. substring(0, 1) needs at least one character, and the empty-code
                    // check at state 103 ensures that.
                    case 119:
                        state = 128;
                        if (!_strsyscode.substring(0, 1).equals(BA.NumberToString(3))
                                && !_strsyscode.substring(0, 1).equals(BA.NumberToString(4))) {
                            state = 127;
                            continue;
                        }
                        state = 121;
                        continue;
                    // Looks up the interface named by globalz._bsurplus_and_loss_bf.
                    // GET_AI_Details writes its SysCode into parent._straccnumsyscode, which state
                    // 125 reads once the answer is known.
                    case 121:
                        state = 122;
                        Common.WaitFor("complete", ba, this, parent._get_ai_details(globalz._bsurplus_and_loss_bf));
                        state = 155;
                        return;
                    case 122:
                        state = 125;
                        if (_gotacc.equals(false)) {
                            state = 124;
                        }
                        continue;
                    case 124:
                        state = 125;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Failed to retrieve accounts interface settings. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 531.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // The looked-up sys code becomes strPlSysCode for the carry-forward. If the
                    // row held an empty SysCode, carryFowardBalancesNew answers "532-3".
                    case 125:
                        state = 128;
                        _acccode = parent._straccnumsyscode.SysCode;
                        continue;
                    case 127:
                        state = 128;
                        _acccode = "";
                        continue;
                    case 128:
                        state = 129;
                        // Every path ends here: the balances are carried forward from the current
                        // month to December (the surplus and loss account's for codes 3 and 4).
                        // The commands are only added to globalz._cmndatalist and are not run by this sub.
                        Common.WaitFor("complete", ba, this, parent._carryfowardbalancesnew(_strcurrmthcd,
                                _strsyscode, _acccode, globalz._strdefabosadb, BA.NumberToString(12), true));
                        state = 156;
                        return;
                    // Maps each "532-n" answer to its own message and False: 532-1, 532-4 and
                    // 532-5 are failed hierarchy builds, 532-2 means the start month is still NOT
                    // OPENED, and 532-3 means strPlSysCode is blank. The last three all use the
                    // title "Error No 532-1..", so only the message text tells them apart.
                    case 129:
                        state = 132;
                        if (_othertransactionsupdated.equals("532-1")) {
                            state = 131;
                        }
                        continue;
                    case 131:
                        state = 132;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Failed to generate complete sql querry for Section A. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 532-1.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 132:
                        state = 135;
                        if (_othertransactionsupdated.equals("532-2")) {
                            state = 134;
                        }
                        continue;
                    case 134:
                        state = 135;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Current Financial Month is NOT yet Opened. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 532-2.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 135:
                        state = 138;
                        if (_othertransactionsupdated.equals("532-3")) {
                            state = 137;
                        }
                        continue;
                    case 137:
                        state = 138;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("Profit Or Loss Brought Foward Account Not Set (Appropriation Account). Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 532-1.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 138:
                        state = 141;
                        if (_othertransactionsupdated.equals("532-4")) {
                            state = 140;
                        }
                        continue;
                    case 140:
                        state = 141;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Failed to generate complete sql querry for Section B. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 532-1.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 141:
                        state = 144;
                        if (_othertransactionsupdated.equals("532-5")) {
                            state = 143;
                        }
                        continue;
                    case 143:
                        state = 144;
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Failed to generate complete sql querry for Section C. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 532-1.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    // Only "400" completes True. Any other text completes False without a message.
                    case 144:
                        state = 149;
                        if (_othertransactionsupdated.equals("400")) {
                            state = 146;
                            continue;
                        }
                        state = 148;
                        continue;
                    case 146:
                        state = 149;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 148:
                        state = 149;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 149:
                        state = -1;
                        continue;
                    // Resume points for the awaited subs. Each stores result[0] in the field for
                    // its call and jumps to the state that tests it: 150 feeds state 9, 151 feeds
                    // 20, and 156 feeds 129.
                    case 150:
                        state = 9;
                        _monthcd = result[0];
                        continue;
                    case 151:
                        state = 20;
                        _gotyear = result[0];
                        continue;
                    case 152:
                        state = 107;
                        _bolbusy = result[0];
                        continue;
                    case 153:
                        state = 110;
                        _lstqstringdone = result[0];
                        continue;
                    case 154:
                        state = 115;
                        _lstqstringdone = result[0];
                        continue;
                    case 155:
                        state = 122;
                        _gotacc = result[0];
                        continue;
                    case 156:
                        state = 129;
                        _othertransactionsupdated = result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
}

    /**
     * Queues a member statement row, plus a saving scheme update when both share amounts are
     * non-zero. Before that it checks the month lock, the current month code and that some amount
     * is non-zero. It completes True once the rows are queued, or False after a message on the
     * first failed check.
     */
    public static class ResumableSub_PostTo_MembersStatement extends BA.ResumableSub {
        /**
         * The constructor's names decide meaning inside the sub, and the wrapper's arguments reach
         * them by position only. _period is compared with the current month code and written twice
         * into the insert.
         */
        public ResumableSub_PostTo_MembersStatement(e.CIMS.executetransactionz parent,String _stremployer_no,String _strpayroll_no,String _strschemecode,String _strreference_code,String _strdocument_number,String _strdocument_date,String _stractivityref,String _strreference_name,String _period,String _strtransaction_date,double _share_dr,double _share_cr,double _loan_dr,double _loan_cr,double _interest_dr,double _interest_cr) {
            this.parent = parent;
            this._stremployer_no = _stremployer_no;
            this._strpayroll_no = _strpayroll_no;
            this._strschemecode = _strschemecode;
            this._strreference_code = _strreference_code;
            this._strdocument_number = _strdocument_number;
            this._strdocument_date = _strdocument_date;
            this._stractivityref = _stractivityref;
            this._strreference_name = _strreference_name;
            this._period = _period;
            this._strtransaction_date = _strtransaction_date;
            this._share_dr = _share_dr;
            this._share_cr = _share_cr;
            this._loan_dr = _loan_dr;
            this._loan_cr = _loan_cr;
            this._interest_dr = _interest_dr;
            this._interest_cr = _interest_cr;
        }
        e.CIMS.executetransactionz parent;
        String _stremployer_no;
        String _strpayroll_no;
        String _strschemecode;
        String _strreference_code;
        String _strdocument_number;
        String _strdocument_date;
        String _stractivityref;
        String _strreference_name;
        String _period;
        String _strtransaction_date;
        double _share_dr;
        double _share_cr;
        double _loan_dr;
        double _loan_cr;
        double _interest_dr;
        double _interest_cr;

        /**
         * Fields for the two awaited answers and the two queued commands. _inserts is reused for
         * both command arrays.
         */
        Object _translocked = null;
        Object _monthcd = null;
        String[] _inserts = null;
        main._dbcommand _cmd30 = null;
        main._dbcommand _cmd31 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;

// Waits on TransactionsLocked. A True answer stops the sub with error 9922 before anything is
// queued.
case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._transactionslocked());
this.state = 25;
return;
case 25:
this.state = 1;
_translocked = result[0];
// break only leaves the switch, so the while loop then runs the case for the state just set. This
// is how a case hands over to the next one without returning.
if (true) break;

case 1:
//if
this.state = 4;
if (_translocked.equals(parent.__c.True)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("TRANSACTIONS ARE LOCKED CANNOT PROCEED, consult your system admin!!"),BA.ObjectToCharSequence("Error 9922.."));
Common.ReturnFromResumableSub(this, false);
return;

// Refreshes the current month code. The next states reject both a False answer and an empty code
// with error 524.
case 4:
this.state = 5;
parent.__c.WaitFor("complete", ba, this, parent._getbackofficeactualparameter());
this.state = 26;
return;
case 26:
this.state = 5;
_monthcd = result[0];
if (true) break;

case 5:
//if
this.state = 8;
if (_monthcd.equals(parent.__c.False)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("System Unable to retrieve current month code. Consult your System Admin!!"),BA.ObjectToCharSequence("Error No 524.."));
Common.ReturnFromResumableSub(this, false);
return;

case 8:
this.state = 11;
if ((parent._globalz._strgetmoduleparramcurrentfinancialmonth).equals("")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("System Unable to retrieve current month code. Consult your System Admin!!"),BA.ObjectToCharSequence("Error No 524.."));
Common.ReturnFromResumableSub(this, false);
return;

case 11:
this.state = 14;
// The period must equal the month code as text, else error 525.
if (!(_period).equals(parent._globalz._strgetmoduleparramcurrentfinancialmonth)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("Period posting to is not same as current period. Consult your System Admin!!"),BA.ObjectToCharSequence("Error No 525.."));
Common.ReturnFromResumableSub(this, false);
return;

case 14:
this.state = 17;
// All six amounts exactly zero means there is nothing to post, giving error 001 and False. Any one
// non-zero value, even a negative one, passes.
if (_share_dr==0 && _share_cr==0 && _loan_dr==0 && _loan_cr==0 && _interest_dr==0 && _interest_cr==0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("No figure to post!!!"),BA.ObjectToCharSequence("Error No 001.."));
Common.ReturnFromResumableSub(this, false);
return;

case 17:
this.state = 24;
// The scheme update needs both share amounts non-zero. With only one share side, or neither, the
// scheme code is neither trimmed nor checked and reaches the statement insert as passed.
if (_share_dr!=0 && _share_cr!=0) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Trims the scheme code in place, so the statement insert below also uses the trimmed code.
_strschemecode = _strschemecode.trim();
if (true) break;

case 20:
//if
this.state = 23;
if (_strschemecode.length()==0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("No Scheme Code!!!"),BA.ObjectToCharSequence("Error No 002.."));
Common.ReturnFromResumableSub(this, false);
return;

// Queues update_SavingSchemes with the scheme code as its only value. It sits ahead of the
// statement insert in globalz._cmndatalist.
case 23:
this.state = 24;
_inserts = new String[]{_strschemecode};
_cmd30 = parent._createcommand("update_SavingSchemes",_inserts);
parent._globalz._cmndatalist.Add(_cmd30);
if (true) break;

case 24:
this.state = -1;
// Eighteen values in this order: database name, period, employer no, payroll no, scheme code,
// reference code, document number, document date, activity ref, reference name, period again,
// document date again, then share, loan and interest debit and credit as text.
_inserts = new String[]{parent._globalz._strdefabosadb,_period,_stremployer_no,_strpayroll_no,_strschemecode,_strreference_code,_strdocument_number,_strdocument_date,_stractivityref,_strreference_name,_period,_strdocument_date,BA.NumberToString(_share_dr),BA.NumberToString(_share_cr),BA.NumberToString(_loan_dr),BA.NumberToString(_loan_cr),BA.NumberToString(_interest_dr),BA.NumberToString(_interest_cr)};
_cmd31 = parent._createcommand("insert_MemberStatement",_inserts);
parent._globalz._cmndatalist.Add(_cmd31);
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}
// Returns the part of the code before its last "-", or "" if there is none.
public static class ResumableSub_getParentAcc extends BA.ResumableSub {
/**
 * Example: "12-345-6" is scanned from the end, the dash at index 6 is found first, and "12-345" is
 * returned. Calling again on that result gives "12", and "12" has no dash, so it gives "".
 */
public ResumableSub_getParentAcc(e.CIMS.executetransactionz parent,String _code) {
this.parent = parent;
this._code = _code;
}
e.CIMS.executetransactionz parent;
String _code;
/**
 * _i is the 1-based scan position, limit2 and step2 are the loop's end and step, and _breakpoint
 * is the dash's 0-based index.
 */
String _mycode = "";
int _i = 0;
int _breakpoint = 0;
int limit2;
int step2;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_mycode = "";
_i = 0;
_breakpoint = 0;
if (true) break;

case 1:
//if
this.state = 4;
// A code of length 0 or 1 has no parent and completes with "" at once.
if (_code.length()==1 || _code.length()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, "");
return;

case 4:
//for
this.state = 11;
// Counts down from the code length to 1 in steps of -1, so the last dash is found first and a code
// with several dashes loses only its final part.
step2 = -1;
limit2 = 1;
_i = _code.length() ;
this.state = 12;
if (true) break;

case 6:
this.state = 7;
// charAt(_i - 1) turns the 1-based position into Java's 0-based index. The char becomes a
// one-character string for the comparison.
_mycode = BA.ObjectToString(_code.charAt(_i-1));
if (true) break;

case 7:
//if
this.state = 10;
if ((_mycode).equals("-")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Completes with everything before the dash. A leading dash, as in "-5", gives "" because the
// prefix is empty.
_breakpoint = _i-1;
Common.ReturnFromResumableSub(this, _code.substring(0,_breakpoint));
return;

case 10:
this.state = 13;
if (true) break;

// Reached when the scan finds no dash: the code has no parent and the result is "".
case 11:
this.state = -1;
Common.ReturnFromResumableSub(this, "");
return;

case 12:
this.state = 11;
// The loop test covers both step signs. With step -1 it continues while _i is at least 1.
if ((step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2)) this.state = 6;
if (true) break;

case 13:
this.state = 12;
_i = ((int)(0 + _i + step2));
if (true) break;
}
}
}
}
/**
 * Completes True when select_InterfaceAccount returns at least one row for the sys code and module
 * name, and False when it returns none or the job fails. Debit_and_creditA and Debit_and_creditB
 * use the answer to keep or blank the foreign code they write.
 */
public static class ResumableSub_IsInterfaceAccount extends BA.ResumableSub {
public ResumableSub_IsInterfaceAccount(e.CIMS.executetransactionz parent,String _strsyscode,String _modname) {
this.parent = parent;
this._strsyscode = _strsyscode;
this._modname = _modname;
}
e.CIMS.executetransactionz parent;
String _strsyscode;
String _modname;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_req = parent._createrequest();
_cmd = parent._createcommand("select_InterfaceAccount",new Object[]{_strsyscode,_modname});
parent.__c.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,parent.__c.Null));
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 10;
// The comparison with True is the same as testing _success. A failed job skips to state 10.
if (_j._success==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
parent.__c.WaitFor("req_result", ba, this, _req);
this.state = 12;
return;
case 12:
this.state = 4;
_res = (main._dbresult) result[0];
if (true) break;

case 4:
//if
this.state = 9;
// The row count is taken from the req_result value directly. This sub does not check the job name
// before deciding.
if (_res.Rows.getSize()>0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.True);
return;

case 8:
this.state = 9;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.False);
return;

case 9:
this.state = 10;
if (true) break;

// A job that did not succeed is released and gives False, so a lookup error reads the same as "not
// an interface account".
case 10:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.False);
return;
}
}
}
}
/**
 * Completes True as soon as any row from select_account_state for the sys code has Busy equal to
 * "YES". It completes False after the last row, on no rows, on another job name or on a failed
 * job. GetAccAI runs the same query when its flag is false.
 */
public static class ResumableSub_isBusy extends BA.ResumableSub {
public ResumableSub_isBusy(e.CIMS.executetransactionz parent,String _strsyscode) {
this.parent = parent;
this._strsyscode = _strsyscode;
}
e.CIMS.executetransactionz parent;
String _strsyscode;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
main._dbresult _nlsresult = null;
Object[] _records = null;
BA.IterableList group9;
int index9;
int groupLen9;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_req = parent._createrequest();
// The sys code is the query's only parameter. The job is awaited on "jobdone" and stored at state
// 17.
_cmd = parent._createcommand("select_account_state",new Object[]{_strsyscode});
parent.__c.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,parent.__c.Null));
this.state = 17;
return;
case 17:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 16;
// Only a successful job is parsed; otherwise state 16 releases it and completes False.
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
parent.__c.WaitFor("req_result", ba, this, _req);
this.state = 18;
return;
case 18:
this.state = 4;
_res = (main._dbresult) result[0];
if (true) break;

case 4:
//if
this.state = 15;
// Rows are read only from a job named "DBRequest", using a second, synchronous parse of the job.
if ((_j._jobname).equals("DBRequest")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_nlsresult = _req._handlejob(_j);
if (true) break;

case 7:
//for
this.state = 14;
group9 = _nlsresult.Rows;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 19;
if (true) break;

case 9:
this.state = 10;
_j._release();
if (true) break;

case 10:
//if
this.state = 13;
// Busy must be the exact string "YES". Any other value, including lower-case "yes", lets the loop
// go on to the next row.
if ((_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("Busy")))]).equals("YES")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
Common.ReturnFromResumableSub(this, parent.__c.True);
return;

case 13:
this.state = 20;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 16;
if (true) break;

// Shared end for every path that found no busy row: it releases the job and completes False.
case 16:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.False);
return;

case 19:
this.state = 14;
if (index9 < groupLen9) {
this.state = 9;
_records = (Object[])(group9.Get(index9));}
if (true) break;

case 20:
this.state = 19;
index9++;
if (true) break;
}
}
}
}
/**
 * Reads the status of the current month of the database named by globalz._strdefabosadb. It
 * completes True only when the first row's Status is "NOT OPENED". Any other status, a status
 * reading "null", no rows or a failed job give False.
 */
public static class ResumableSub_TransactionsLocked extends BA.ResumableSub {
public ResumableSub_TransactionsLocked(e.CIMS.executetransactionz parent) {
this.parent = parent;
}
e.CIMS.executetransactionz parent;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
main._dbresult _nlsresult = null;
Object[] _records = null;
BA.IterableList group9;
int index9;
int groupLen9;
String _strnamemonth = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_req = parent._createrequest();
// get_monthstatus takes only the database name. carryFowardBalancesNew uses a separate query that
// also takes a month code.
_cmd = parent._createcommand("get_monthstatus",new Object[]{parent._globalz._strdefabosadb});
parent.__c.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,parent.__c.Null));
this.state = 20;
return;
case 20:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 19;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
parent.__c.WaitFor("req_result", ba, this, _req);
this.state = 21;
return;
case 21:
this.state = 4;
_res = (main._dbresult) result[0];
if (true) break;

case 4:
//if
this.state = 18;
if ((_j._jobname).equals("DBRequest")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_nlsresult = _req._handlejob(_j);
if (true) break;

case 7:
//for
this.state = 17;
group9 = _nlsresult.Rows;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 22;
if (true) break;

case 9:
this.state = 10;
_strnamemonth = "";
// Only the first row is judged, because each branch after this read returns.
_strnamemonth = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("Status")))]);
if (true) break;

case 10:
//if
this.state = 13;
if ((_strnamemonth).equals("null")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.False);
return;

case 13:
//if
this.state = 16;
// The exact text "NOT OPENED" is what counts as locked. carryFowardBalancesNew stops its month
// walk on the same status.
if ((_strnamemonth).equals("NOT OPENED")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.True);
return;

// Any other status means unlocked; the job is released and the sub completes False.
case 16:
this.state = 23;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.False);
return;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = -1;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.False);
return;

case 22:
this.state = 17;
if (index9 < groupLen9) {
this.state = 9;
_records = (Object[])(group9.Get(index9));}
if (true) break;

case 23:
this.state = 22;
index9++;
if (true) break;
}
}
}
}

    /**
     * Fetches the server date and time into globalz._strcurrdate and globalz._strcurrtime as text.
     * It completes True once both are read and formatted, and False otherwise. Both fields are
     * cleared first, so after False they are empty.
     */
    public static class ResumableSub_GetCurrentServerTime extends BA.ResumableSub {
        public ResumableSub_GetCurrentServerTime(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _req = null;
        main._dbcommand _cmd = null;
        httpjob _j = null;
        main._dbresult _res = null;
        main._dbresult _nresult = null;
        Object[] _records = null;
        long _t = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

                    case 0:
                        state = 1;
                        parent._globalz._strcurrdate = "";
                        parent._globalz._strcurrtime = "";
                        _req = parent._createrequest();
                        _cmd = parent._createcommand("select_CurrTime",new Object[0]);
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 16;
                        if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        _res = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 15;
                        // The row count is checked on the req_result value, while the values are
                        // read from a second _handlejob result.
                        if (_res.Rows.getSize()>0) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        if (true) break;

                    case 7:
                        this.state = 14;
                        if ((_j._jobname).equals("DBRequest")) { 
                            this.state = 9;
                        }if (true) break;

                    case 9:
                        this.state = 10;
                        _nresult = _req._handlejob(_j);
                        if (true) break;

                    case 10:
                        // iterate over the rows of the result
                        this.state = 13;
                        BA.IterableList list = group12 = _nresult.Rows;
                        this.index12 = 0;
                        this.groupLen12 = list.getSize();
                        this.state = 19;
                        if (true) break;

                    case 12:
                        this.state = 20;
                        // Each row overwrites both fields, so with several rows the last row's
                        // values are kept.
                        parent._globalz._strcurrtime = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(_nresult.Columns.Get("CurrServerTime")))]);
                        parent._globalz._strcurrdate = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(_nresult.Columns.Get("CurrServerDate")))]);
                        if (true) break;

                    case 19:
                        this.state = 13;
                        if (this.index12 < this.groupLen12) {
                            this.state = 12;
                            _records = (Object[])(group12.Get(index12));
                        }
                        if (true) break;

                    case 20:
                        this.state = 19;
                        this.index12++;
                        if (true) break;

                    case 13:
                        // server values are ticks; format them as date and time strings
                        this.state = 14;
                        _j._release();
                        _t = 0;
                        // Each stored value must be numeric text. It is parsed as a double and
                        // truncated to a long tick count before formatting, so non-numeric text
                        // makes parseDouble throw instead of completing.
                        _t = (long) Double.parseDouble(parent._globalz._strcurrdate);
                        // setDateFormat and setTimeFormat change the shared DateTime formats, so
                        // later DateTime.Date and DateTime.Time calls elsewhere use yyyy-MM-dd and
                        // HH:mm:ss until something sets them again. upDate_Balances sets
                        // dd-MM-yyyy before its own parsing.
                        anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
                        parent._globalz._strcurrdate = anywheresoftware.b4a.keywords.Common.DateTime.Date(_t);
                        _t = (long) Double.parseDouble(parent._globalz._strcurrtime);
                        anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
                        parent._globalz._strcurrtime = anywheresoftware.b4a.keywords.Common.DateTime.Time(_t);
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

                    case 14:
                        this.state = 15;
                        if (true) break;

                    case 15:
                        this.state = 16;
                        if (true) break;

                    // Reached on a failed job, another job name or no rows. The job is released,
                    // the fields stay empty, and the sub completes False.
                    case 16:
                        this.state = -1;
                        _j._release();
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
                    default:
                        continue;
                }
            }
        }

        e.CIMS.executetransactionz parent;
        BA.IterableList group12;
        int groupLen12,index12;
    }

    /**
     * Loads the calendar year of the current financial year into
     * globalz._strgetmoduleparramcurrentfinancialyear and completes True. On any failure the field
     * keeps the 0 it is reset to first, which upDate_Balances reports as error 526.
     */
    public static class ResumableSub_GetCurrentFinancialYear extends BA.ResumableSub {
        public ResumableSub_GetCurrentFinancialYear(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _req = null;
        main._dbcommand _cmd = null;
        httpjob _j = null;
        main._dbresult _res = null;
        main._dbresult _nlsresult = null;
        Object[] _records = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

                    case 0:
                        state = 1;
                        parent._globalz._strgetmoduleparramcurrentfinancialyear = 0;
                        _req = parent._createrequest();
                        _cmd = parent._createcommand("get_CurrFinYear",new Object[]{parent._globalz._strdefabosadb});
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 12;
                        if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req);
                        this.state = 14;
                        return;
                    case 14:
                        this.state = 4;
                        _res = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 11;
                        if ((_j._jobname).equals("DBRequest")) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _nlsresult = _req._handlejob(_j);
                        if (true) break;

                    case 7:
                        this.state = 10;
                        BA.IterableList list = group10 = _nlsresult.Rows;
                        this.index10 = 0;
                        this.groupLen10 = list.getSize();
                        this.state = 15;
                        if (true) break;

                    case 9:
                        // the first row holds the current financial year
                        this.state = 16;
                        _j._release();
                        // CalendarYear is converted to a number and truncated to int. The job is
                        // released before the return because this path does not reach the release
                        // in state 12.
                        parent._globalz._strgetmoduleparramcurrentfinancialyear = (int) BA.ObjectToNumber(_records[(int)(BA.ObjectToNumber(_nlsresult.Columns.Get("CalendarYear")))]);
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

                    case 15:
                        this.state = 10;
                        if (this.index10 < this.groupLen10) {
                            this.state = 9;
                            _records = (Object[])(group10.Get(index10));
                        }
                        if (true) break;

                    case 16:
                        this.state = 15;
                        this.index10++;
                        if (true) break;

                    case 10:
                        this.state = 11;
                        if (true) break;

                    case 11:
                        this.state = 12;
                        if (true) break;

                    // Failure exit: releases the job and completes False with the year still 0.
                    case 12:
                        this.state = -1;
                        _j._release();
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
                    default:
                        continue;
                }
            }
        }

        e.CIMS.executetransactionz parent;
        BA.IterableList group10;
        int groupLen10,index10;
    }

    /**
     * Fills globalz._rsresult and four address fields of globalz._companyparams from
     * select_Company_Params. Its wrapper returns nothing, so nobody can wait for it, and the
     * fields are set only after the query's events have arrived.
     */
    public static class ResumableSub_GetCompanyActualParramValue extends BA.ResumableSub {
        public ResumableSub_GetCompanyActualParramValue(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _req = null;
        main._dbcommand _cmd = null;
        httpjob _cmddbjob = null;
        main._dbresult _resscbal = null;
        Object[] _records = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        // Unlike the other subs, the finished state returns without
                        // ReturnFromResumableSub, which matches a wrapper that returns no
                        // ResumableSubWrapper.
                        return;

                    case 0:
                        state = 1;
                        _req = parent._createrequest();
                        _cmd = parent._createcommand("select_Company_Params",new Object[0]);
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 1;
                        _cmddbjob = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 16;
                        if (_cmddbjob._success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_cmddbjob,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        _resscbal = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 15;
                        // Zero rows in the req_result value skip the read and go to the release at
                        // state 16.
                        if (_resscbal.Rows.getSize()>0) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        if (true) break;

                    case 7:
                        this.state = 14;
                        if ((_cmddbjob._jobname).equals("DBRequest")) { 
                            this.state = 9;
                        }if (true) break;

                    case 9:
                        this.state = 10;
                        // The parsed result is kept in the shared globalz._rsresult, so it remains
                        // readable after the sub ends and is replaced on each run.
                        parent._globalz._rsresult = _req._handlejob(_cmddbjob);
                        if (true) break;

                    case 10:
                        this.state = 13;
                        BA.IterableList list = group10 = parent._globalz._rsresult.Rows;
                        this.index10 = 0;
                        this.groupLen10 = list.getSize();
                        this.state = 19;
                        if (true) break;

                    case 12:
                        // copy the company details of the row into the shared parameters
                        this.state = 20;
                        // Each value gets one trailing space appended. With several rows the last
                        // row's values stay.
                        parent._globalz._companyparams.CompanyName = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get("CompanyName")))])+" ";
                        parent._globalz._companyparams.Address1 = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get("Address1")))])+" ";
                        parent._globalz._companyparams.Town = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get("Town")))])+" ";
                        parent._globalz._companyparams.Country = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get("Country")))])+" ";
                        if (true) break;

                    case 19:
                        this.state = 13;
                        if (this.index10 < this.groupLen10) {
                            this.state = 12;
                            _records = (Object[])(group10.Get(index10));
                        }
                        if (true) break;

                    case 20:
                        this.state = 19;
                        this.index10++;
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) break;

                    case 14:
                        this.state = 15;
                        if (true) break;

                    case 15:
                        this.state = 16;
                        if (true) break;

                    // Every path ends here, including a failed job: the job is released and the
                    // sub ends without a result.
                    case 16:
                        this.state = -1;
                        _cmddbjob._release();
                        if (true) break;
                    default:
                        continue;
                }
            }
        }

        e.CIMS.executetransactionz parent;
        BA.IterableList group10;
        int groupLen10,index10;
    }

    /**
     * Loads the current financial month code into globalz._strgetmoduleparramcurrentfinancialmonth
     * and completes True, or False with the field left empty. upDate_Balances and
     * PostTo_MembersStatement compare posting periods with this code as text.
     */
    public static class ResumableSub_GetBackOfficeActualParameter extends BA.ResumableSub {
        public ResumableSub_GetBackOfficeActualParameter(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _req = null;
        main._dbcommand _cmd = null;
        httpjob _j = null;
        main._dbresult _res = null;
        main._dbresult _nlsresult = null;
        Object[] _records = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

                    case 0:
                        state = 1;
                        parent._globalz._strgetmoduleparramcurrentfinancialmonth = "";
                        _req = parent._createrequest();
                        _cmd = parent._createcommand("get_CurrMthCD",new Object[]{parent._globalz._strdefabosadb});
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 12;
                        if (_j._success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req);
                        this.state = 14;
                        return;
                    case 14:
                        this.state = 4;
                        _res = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 11;
                        if ((_j._jobname).equals("DBRequest")) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _nlsresult = _req._handlejob(_j);
                        if (true) break;

                    case 7:
                        this.state = 10;
                        BA.IterableList list = group10 = _nlsresult.Rows;
                        this.index10 = 0;
                        this.groupLen10 = list.getSize();
                        this.state = 15;
                        if (true) break;

                    case 9:
                        // the first row holds the current financial month
                        this.state = 16;
                        _j._release();
                        // Only the first row is used. CurrentFinancialMonth is stored exactly as
                        // text, so a code such as "03" is kept with its leading zero, and the job
                        // is released before the return.
                        parent._globalz._strgetmoduleparramcurrentfinancialmonth = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(_nlsresult.Columns.Get("CurrentFinancialMonth")))]);
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

                    case 15:
                        this.state = 10;
                        if (this.index10 < this.groupLen10) {
                            this.state = 9;
                            _records = (Object[])(group10.Get(index10));
                        }
                        if (true) break;

                    case 16:
                        this.state = 15;
                        this.index10++;
                        if (true) break;

                    case 10:
                        this.state = 11;
                        if (true) break;

                    case 11:
                        this.state = 12;
                        if (true) break;

                    // Failure exit for a failed job, another job name or no rows: it releases the
                    // job and completes False with the month still "".
                    case 12:
                        this.state = -1;
                        _j._release();
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
                    default:
                        continue;
                }
            }
        }

        e.CIMS.executetransactionz parent;
        BA.IterableList group10;
        int groupLen10,index10;
    }

    /**
     * Builds, in globalz._strgetaccounthierarchy, a condition listing a code and each of its
     * ancestors. Each entry is the lead text followed by the code in single quotes, and entries
     * are joined by the joiner text padded with spaces. Ancestors come from getParentAcc, which
     * cuts at the last "-". The sub completes True when the walk runs out of codes, and the caller
     * then reads the shared string.
     */
    public static class ResumableSub_GetAccountHierarchy extends BA.ResumableSub {
        public ResumableSub_GetAccountHierarchy(e.CIMS.executetransactionz parent,String _strleadintext,String _strsyscode,String _strandoror) {
            this.parent = parent;
            this._strleadintext = _strleadintext;
            this._strsyscode = _strsyscode;
            this._strandoror = _strandoror;
        }
        e.CIMS.executetransactionz parent;
        String _strleadintext;
        String _strsyscode;
        String _strandoror;
        /**
         * _loopcontrol guards the walk, _strsurpluslossacc holds the code about to be added, and
         * _strnewacc receives each parent code.
         */
        boolean _loopcontrol = false;
        String _strsurpluslossacc = "";
        String _strnewacc = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

                    case 0:
                        state = 1;
                        // The shared string is emptied first, so every call builds its condition
                        // from nothing.
                        parent._globalz._strgetaccounthierarchy = "";
                        _loopcontrol = false;
                        _strsurpluslossacc = "";
                        _loopcontrol = anywheresoftware.b4a.keywords.Common.True;
                        _strsurpluslossacc = _strsyscode;
                        if (true) break;

                    case 1:
                        // walk up the account tree while there is a parent account
                        this.state = 19;
                        // The loop runs while _loopcontrol is true. State 8 sets it false only
                        // just before returning.
                        if (_loopcontrol) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        if (true) break;

                    case 4:
                        this.state = 9;
                        // A non-empty code is added; an empty one means the previous code had no
                        // parent and the walk is over.
                        if (_strsurpluslossacc.length()>0) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        // Appends the lead text and the quoted code, e.g. "SubOf = '1-02'". The
                        // code is inserted as given.
                        parent._globalz._strgetaccounthierarchy = parent._globalz._strgetaccounthierarchy+_strleadintext+"'"+_strsurpluslossacc+"'";
                         if (true) break;

                    case 8:
                        this.state = 9;
                        // Normal end of the walk: it is reached after the top code has been added
                        // and its parent came back as "", and it completes True.
                        _loopcontrol = anywheresoftware.b4a.keywords.Common.False;
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

                    case 9:
                        this.state = 18;
                        if (_strsurpluslossacc.length()>0) { 
                            this.state = 11;
                        }if (true) break;

                    case 11:
                        this.state = 12;
                        // Waits for getParentAcc on the current code. The parent replaces the
                        // current code at state 20 before the next pass.
                        anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getparentacc(_strsurpluslossacc));
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 12;
                        _strsurpluslossacc = _strnewacc = (String) result[0];
                        if (true) break;

                    case 12:
                        this.state = 17;
                        // The joiner is appended only when a parent exists, so no joiner follows
                        // the top code. Example for "1-02" with lead "sysCode = " and joiner "OR":
                        // "sysCode = '1-02' OR sysCode = '1'".
                        if (_strsurpluslossacc.trim().length()>0) { 
                            this.state = 14;
                        }
                        if (true) break;

                    case 14:
                        this.state = 17;
                        parent._globalz._strgetaccounthierarchy = parent._globalz._strgetaccounthierarchy+" "+_strandoror+" ";
                         if (true) break;

                    case 17:
                        this.state = 18;
                        // Clears the parent holder. The next pass works from _strsurpluslossacc,
                        // which already holds the parent.
                        _strnewacc = "";
                        if (true) break;

                    case 18:
                        this.state = 1;
                        if (true) break;

                    case 19:
                        this.state = -1;
                        // Exit taken when the loop test finds _loopcontrol false; it completes
                        // False.
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
                    default:
                        continue;
                }
            }
        }
    }

	/**
	 * Checks the month lock and the closed year, queues a transaction status update and rejects
	 * negative amounts. It then posts by the first digit of the system code through
	 * Debit_and_creditA or Debit_and_creditB, and double entries also update balances per side
	 * through upDate_Balances. It completes with a text code: "200" at the end, or the code of the
	 * first failing step.
	 */
	public static class ResumableSub_Enter_transaction extends BA.ResumableSub {
		/**
		 * The wrapper's arguments reach these parameters by position. _postingoption receives the
		 * wrapper's last argument and decides between the two posting paths.
		 */
		public ResumableSub_Enter_transaction(e.CIMS.executetransactionz parent,double _debitamount,double _creditamount,String _systemcode,String _classcode,String _stryourperiod,String _useracccode,String _useraccname,int _transtype,String _strempcode,String _strpayrollnumber,String _refferenceno,String _receiptno,String _voucherno,String _chequeno,String _strjvno,String _drnoteno,String _crnoteno,String _voucherdate,String _chequedate,String _receiptdate,String _refferencedate,String _drnotedate,String _crnotedate,String _document_name,String _strauthorisingteller,String _currentday,String _exacttime,String _transdescription,int _postingoption) {
			this.parent = parent;
			this._debitamount = _debitamount;
			this._creditamount = _creditamount;
			this._systemcode = _systemcode;
			this._classcode = _classcode;
			this._stryourperiod = _stryourperiod;
			this._useracccode = _useracccode;
			this._useraccname = _useraccname;
			this._transtype = _transtype;
			this._strempcode = _strempcode;
			this._strpayrollnumber = _strpayrollnumber;
			this._refferenceno = _refferenceno;
			this._receiptno = _receiptno;
			this._voucherno = _voucherno;
			this._chequeno = _chequeno;
			this._strjvno = _strjvno;
			this._drnoteno = _drnoteno;
			this._crnoteno = _crnoteno;
			this._voucherdate = _voucherdate;
			this._chequedate = _chequedate;
			this._receiptdate = _receiptdate;
			this._refferencedate = _refferencedate;
			this._drnotedate = _drnotedate;
			this._crnotedate = _crnotedate;
			this._document_name = _document_name;
			this._strauthorisingteller = _strauthorisingteller;
			this._currentday = _currentday;
			this._exacttime = _exacttime;
			this._transdescription = _transdescription;
			this._postingoption = _postingoption;
		}
		e.CIMS.executetransactionz parent;
		double _debitamount;
		double _creditamount;
		String _systemcode;
		String _classcode;
		String _stryourperiod;
		String _useracccode;
		String _useraccname;
		int _transtype;
		String _strempcode;
		String _strpayrollnumber;
		String _refferenceno;
		String _receiptno;
		String _voucherno;
		String _chequeno;
		String _strjvno;
		String _drnoteno;
		String _crnoteno;
		String _voucherdate;
		String _chequedate;
		String _receiptdate;
		String _refferencedate;
		String _drnotedate;
		String _crnotedate;
		String _document_name;
		String _strauthorisingteller;
		String _currentday;
		String _exacttime;
		String _transdescription;
		int _postingoption;
		/**
		 * _parent is the first digit of the system code; 1 to 4 select a branch. It stays 0 until
		 * state 15.
		 */
		int _parent = 0;
		/**
		 * _translocked receives both the lock answer and the closed-year answer.
		 * _postedothertransaction holds Debit_and_creditB's result, _postedtransactions holds
		 * Debit_and_creditA's, and the eight numbered fields each hold one upDate_Balances result.
		 */
		Object _translocked = null;
		String[] _updates = null;
		main._dbcommand _cmdu = null;
		String _strr = "";
		String _strforeignusercode = "";
		String _strtransactiontype = "";
		Object _postedothertransaction = null;
		Object _postedtransactions = null;
		Object _x1 = null;
		Object _x2 = null;
		Object _x3 = null;
		Object _x4 = null;
		Object _x5 = null;
		Object _x6 = null;
		Object _x7 = null;
		Object _x8 = null;
		
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _parent = 0;
                        Common.WaitFor("complete", ba, this, parent._transactionslocked());
                        state = 234;
                        return;
                    case 1:
                        state = 4;
                        // The lock is checked before anything is queued, so a locked month leaves
                        // globalz._cmndatalist untouched and completes "9922".
                        if (_translocked.equals(true)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main._xui.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("TRANSACTIONS ARE LOCKED CANNOT PROCEED, consult your system admin!!"),
                                BA.ObjectToCharSequence("Error 9922.."));
                        Common.ReturnFromResumableSub(this, "9922");
                        return;
                    case 4:
                        state = 5;
                        // Reuses the same field for the answer of
                        // YEAR_CLOSED_FOR_CURRENT_CONNECTION. True completes "7080", again before
                        // anything is queued.
                        Common.WaitFor("complete", ba, this, parent._year_closed_for_current_connection());
                        state = 235;
                        return;
                    case 5:
                        state = 8;
                        if (_translocked.equals(true)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        main._xui.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("This year is closed. No more trasactions can be posted, consult your system admin!!"),
                                BA.ObjectToCharSequence("Error 7080.."));
                        Common.ReturnFromResumableSub(this, "7080");
                        return;
                    case 8:
                        state = 9;
                        // Queues update_bosaTransaction_status with "YES", "BOSA", "YES" before
                        // the amount checks. This command stays in globalz._cmndatalist even when
                        // the sub then stops with "541" or a posting code.
                        _updates = new String[]{"YES", "BOSA", "YES"};
                        _cmdu = parent._createcommand("update_bosaTransaction_status", _updates);
                        globalz._cmndatalist.Add(_cmdu);
                        continue;
                    case 9:
                        state = 12;
                        // Either amount below zero stops with "541". Zero is allowed here; double
                        // entries test for both sides being zero later.
                        if (_debitamount < 0.0 || _creditamount < 0.0) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        main._xui.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("A transaction constituting a negative value failed, consult your system admin!!"),
                                BA.ObjectToCharSequence("Error 541.."));
                        Common.ReturnFromResumableSub(this, "541");
                        return;
                    case 12:
                        state = 15;
                        // Any posting option other than globalz._subset becomes globalz._mainset.
                        // From here on only the subset value picks Debit_and_creditB, and every
                        // other value picks Debit_and_creditA.
                        if (_postingoption != globalz._subset) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        _postingoption = globalz._mainset;
                        continue;
                    case 15:
                        state = 16;
                        _strr = "";
                        // the first digit of the system code selects the account group
                        _parent = (int) Double.parseDouble(_strr = BA.ObjectToString(_systemcode.charAt(0)));
                        // parseDouble above needs a digit: "2-01" gives 2, while an empty code or
                        // a non-numeric first character throws instead of completing with a code.
                        // The foreign code and transaction type passed below are always "", so
                        // Debit_and_creditB writes "Cash" and Debit_and_creditA writes "NULL" as
                        // transaction mode.
                        _strforeignusercode = "";
                        _strtransactiontype = "";
                        continue;
                    case 16:
                        state = 233;
                        // A single entry only posts the double entry. A double entry also rejects
                        // an all-zero transaction and then updates balances per side. Any other
                        // type skips both and returns "200".
                        if (_transtype == globalz._singeleentry) {
                            state = 18;
                        } else if (_transtype == globalz._doubleentry) {
                            state = 86;
                        }
                        continue;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 84;
                        // A single entry posts only, with no balance update. A first digit outside
                        // 1 to 4 posts nothing and leads to "200".
                        if (_parent == 1) {
                            state = 21;
                        } else if (_parent == 2) {
                            state = 37;
                        } else if (_parent == 3) {
                            state = 53;
                        } else if (_parent == 4) {
                            state = 69;
                        }
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 35;
                        if (_postingoption == globalz._subset) {
                            state = 24;
                        } else {
                            state = 30;
                        }
                        continue;
                    case 24:
                        state = 25;
                        // Arguments map by position onto Debit_and_creditB: system code, class
                        // code, period, user code, account name, debit, credit, employer, payroll,
                        // reference, receipt, jv, voucher, cheque, note numbers, the five dates,
                        // document name as activity, day, time, description, "" as database name,
                        // foreign code, authorising teller and transaction type.
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 236;
                        return;
                    case 25:
                        state = 28;
                        // False from Debit_and_creditB completes "1-1-101A", and False from
                        // Debit_and_creditA completes "1-1-101B". The middle digit follows the
                        // branch, e.g. "1-3-101B" for digit 3 on the main path.
                        if (_postedothertransaction.equals(false)) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 28;
                        Common.ReturnFromResumableSub(this, "1-1-101A");
                        return;
                    case 28:
                        state = 35;
                        continue;
                    case 30:
                        state = 31;
                        // Debit_and_creditA takes the same values without the account name, so
                        // from the debit amount on, its positions are one lower than those of
                        // Debit_and_creditB.
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 237;
                        return;
                    case 31:
                        state = 34;
                        if (_postedtransactions.equals(false)) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        Common.ReturnFromResumableSub(this, "1-1-101B");
                        return;
                    case 34:
                        state = 35;
                        continue;
                    case 35:
                        state = 84;
                        continue;
                    case 37:
                        state = 38;
                        continue;
                    // Digits 2, 3 and 4 repeat the digit-1 pattern; only the returned codes
                    // differ.
                    case 38:
                        state = 51;
                        if (_postingoption == globalz._subset) {
                            state = 40;
                        } else {
                            state = 46;
                        }
                        continue;
                    case 40:
                        state = 41;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 238;
                        return;
                    case 41:
                        state = 44;
                        if (_postedothertransaction.equals(false)) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 44;
                        Common.ReturnFromResumableSub(this, "1-2-101A");
                        return;
                    case 44:
                        state = 51;
                        continue;
                    case 46:
                        state = 47;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 239;
                        return;
                    case 47:
                        state = 50;
                        if (_postedtransactions.equals(false)) {
                            state = 49;
                        }
                        continue;
                    case 49:
                        state = 50;
                        Common.ReturnFromResumableSub(this, "1-2-101B");
                        return;
                    case 50:
                        state = 51;
                        continue;
                    case 51:
                        state = 84;
                        continue;
                    case 53:
                        state = 54;
                        continue;
                    case 54:
                        state = 67;
                        if (_postingoption == globalz._subset) {
                            state = 56;
                        } else {
                            state = 62;
                        }
                        continue;
                    case 56:
                        state = 57;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 240;
                        return;
                    case 57:
                        state = 60;
                        if (_postedothertransaction.equals(false)) {
                            state = 59;
                        }
                        continue;
                    case 59:
                        state = 60;
                        Common.ReturnFromResumableSub(this, "1-3-101A");
                        return;
                    case 60:
                        state = 67;
                        continue;
                    case 62:
                        state = 63;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 241;
                        return;
                    case 63:
                        state = 66;
                        if (_postedtransactions.equals(false)) {
                            state = 65;
                        }
                        continue;
                    case 65:
                        state = 66;
                        Common.ReturnFromResumableSub(this, "1-3-101B");
                        return;
                    case 66:
                        state = 67;
                        continue;
                    case 67:
                        state = 84;
                        continue;
                    case 69:
                        state = 70;
                        continue;
                    case 70:
                        state = 83;
                        if (_postingoption == globalz._subset) {
                            state = 72;
                        } else {
                            state = 78;
                        }
                        continue;
                    case 72:
                        state = 73;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 242;
                        return;
                    case 73:
                        state = 76;
                        if (_postedothertransaction.equals(false)) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 76;
                        Common.ReturnFromResumableSub(this, "1-4-101A");
                        return;
                    case 76:
                        state = 83;
                        continue;
                    case 78:
                        state = 79;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 243;
                        return;
                    case 79:
                        state = 82;
                        if (_postedtransactions.equals(false)) {
                            state = 81;
                        }
                        continue;
                    case 81:
                        state = 82;
                        Common.ReturnFromResumableSub(this, "1-4-101B");
                        return;
                    case 82:
                        state = 83;
                        continue;
                    case 83:
                        state = 84;
                        continue;
                    case 84:
                        // End of the single-entry branches; it joins the common end state 233.
                        state = 233;
                        continue;
                    case 86:
                        state = 87;
                        continue;
                    case 87:
                        state = 232;
                        // Double entries branch on the same first digit. A digit outside 1 to 4
                        // again reaches "200" with nothing posted beyond the status update.
                        if (_parent == 1) {
                            state = 89;
                        } else if (_parent == 2) {
                            state = 125;
                        } else if (_parent == 3) {
                            state = 161;
                        } else if (_parent == 4) {
                            state = 197;
                        }
                        continue;
                    case 89:
                        state = 90;
                        continue;
                    case 90:
                        state = 123;
                        // Both amounts zero completes "2-1-102" before posting, because a double
                        // entry needs at least one non-zero side. The other digits answer
                        // "2-2-102", "2-3-102" and "2-4-102".
                        if (_debitamount == 0.0 && _creditamount == 0.0) {
                            state = 92;
                        } else {
                            state = 94;
                        }
                        continue;
                    case 92:
                        state = 123;
                        Common.ReturnFromResumableSub(this, "2-1-102");
                        return;
                    case 94:
                        state = 95;
                        continue;
                    case 95:
                        state = 108;
                        if (_postingoption == globalz._subset) {
                            state = 97;
                        } else {
                            state = 103;
                        }
                        continue;
                    case 97:
                        state = 98;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 244;
                        return;
                    case 98:
                        state = 101;
                        if (_postedothertransaction.equals(false)) {
                            state = 100;
                        }
                        continue;
                    case 100:
                        state = 101;
                        Common.ReturnFromResumableSub(this, "2-1-101A");
                        return;
                    case 101:
                        state = 108;
                        continue;
                    case 103:
                        state = 104;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 245;
                        return;
                    case 104:
                        state = 107;
                        if (_postedtransactions.equals(false)) {
                            state = 106;
                        }
                        continue;
                    case 106:
                        state = 107;
                        Common.ReturnFromResumableSub(this, "2-1-101B");
                        return;
                    case 107:
                        state = 108;
                        continue;
                    case 108:
                        state = 115;
                        // Each non-zero side then updates balances, debit first. For digits 1 and
                        // 4 the debit goes in as upDate_Balances' credit amount with the flag
                        // false, so it is posted with "-". Example: debit 500.0 gives
                        // update_balances(code, false, 0.0, 500.0, period).
                        if (_debitamount != 0.0) {
                            state = 110;
                        }
                        continue;
                    case 110:
                        state = 111;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, false, 0.0, _debitamount, _stryourperiod));
                        state = 246;
                        return;
                    case 111:
                        state = 114;
                        // A False balance answer completes "X1", or "X2" for the credit side.
                        // Commands queued earlier in the call remain in globalz._cmndatalist.
                        if (_x1.equals(false)) {
                            state = 113;
                        }
                        continue;
                    case 113:
                        state = 114;
                        Common.ReturnFromResumableSub(this, "X1");
                        return;
                    case 114:
                        state = 115;
                        continue;
                    case 115:
                        state = 122;
                        // The credit goes in as the debit amount with the flag true, so
                        // upDate_Balances posts it with "+". When both amounts are non-zero, both
                        // updates run.
                        if (_creditamount != 0.0) {
                            state = 117;
                        }
                        continue;
                    case 117:
                        state = 118;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, true, _creditamount, 0.0, _stryourperiod));
                        state = 247;
                        return;
                    case 118:
                        state = 121;
                        if (_x2.equals(false)) {
                            state = 120;
                        }
                        continue;
                    case 120:
                        state = 121;
                        Common.ReturnFromResumableSub(this, "X2");
                        return;
                    case 121:
                        state = 122;
                        continue;
                    case 122:
                        state = 123;
                        continue;
                    case 123:
                        state = 232;
                        continue;
                    case 125:
                        state = 126;
                        continue;
                    case 126:
                        state = 159;
                        if (_debitamount == 0.0 && _creditamount == 0.0) {
                            state = 128;
                        } else {
                            state = 130;
                        }
                        continue;
                    case 128:
                        state = 159;
                        Common.ReturnFromResumableSub(this, "2-2-102");
                        return;
                    case 130:
                        state = 131;
                        continue;
                    case 131:
                        state = 144;
                        if (_postingoption == globalz._subset) {
                            state = 133;
                        } else {
                            state = 139;
                        }
                        continue;
                    case 133:
                        state = 134;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 248;
                        return;
                    case 134:
                        state = 137;
                        if (_postedothertransaction.equals(false)) {
                            state = 136;
                        }
                        continue;
                    case 136:
                        state = 137;
                        Common.ReturnFromResumableSub(this, "2-2-101A");
                        return;
                    case 137:
                        state = 144;
                        continue;
                    case 139:
                        state = 140;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 249;
                        return;
                    case 140:
                        state = 143;
                        if (_postedtransactions.equals(false)) {
                            state = 142;
                        }
                        continue;
                    case 142:
                        state = 143;
                        Common.ReturnFromResumableSub(this, "2-2-101B");
                        return;
                    case 143:
                        state = 144;
                        continue;
                    case 144:
                        state = 151;
                        // For digits 2 and 3 the flags are swapped: the debit goes with true and
                        // is posted with "+", and the credit with false and "-". Example: debit
                        // 120.0 gives update_balances(code, true, 120.0, 0.0, period), and
                        // upDate_Balances, finding no credit amount, posts 120.0.
                        if (_debitamount != 0.0) {
                            state = 146;
                        }
                        continue;
                    case 146:
                        state = 147;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, true, _debitamount, 0.0, _stryourperiod));
                        state = 250;
                        return;
                    case 147:
                        state = 150;
                        if (_x3.equals(false)) {
                            state = 149;
                        }
                        continue;
                    case 149:
                        state = 150;
                        Common.ReturnFromResumableSub(this, "X3");
                        return;
                    case 150:
                        state = 151;
                        continue;
                    case 151:
                        state = 158;
                        if (_creditamount != 0.0) {
                            state = 153;
                        }
                        continue;
                    case 153:
                        state = 154;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, false, 0.0, _creditamount, _stryourperiod));
                        state = 251;
                        return;
                    case 154:
                        state = 157;
                        if (_x4.equals(false)) {
                            state = 156;
                        }
                        continue;
                    case 156:
                        state = 157;
                        Common.ReturnFromResumableSub(this, "X4");
                        return;
                    case 157:
                        state = 158;
                        continue;
                    case 158:
                        state = 159;
                        continue;
                    case 159:
                        state = 232;
                        continue;
                    case 161:
                        state = 162;
                        continue;
                    case 162:
                        state = 195;
                        // Digit 3 repeats the digit-2 steps, with codes "2-3-..." and the fifth
                        // and sixth numbered result fields.
                        if (_debitamount == 0.0 && _creditamount == 0.0) {
                            state = 164;
                        } else {
                            state = 166;
                        }
                        continue;
                    case 164:
                        state = 195;
                        Common.ReturnFromResumableSub(this, "2-3-102");
                        return;
                    case 166:
                        state = 167;
                        continue;
                    case 167:
                        state = 180;
                        if (_postingoption == globalz._subset) {
                            state = 169;
                        } else {
                            state = 175;
                        }
                        continue;
                    case 169:
                        state = 170;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 252;
                        return;
                    case 170:
                        state = 173;
                        if (_postedothertransaction.equals(false)) {
                            state = 172;
                        }
                        continue;
                    case 172:
                        state = 173;
                        Common.ReturnFromResumableSub(this, "2-3-101A");
                        return;
                    case 173:
                        state = 180;
                        continue;
                    case 175:
                        state = 176;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 253;
                        return;
                    case 176:
                        state = 179;
                        if (_postedtransactions.equals(false)) {
                            state = 178;
                        }
                        continue;
                    case 178:
                        state = 179;
                        Common.ReturnFromResumableSub(this, "2-3-101B");
                        return;
                    case 179:
                        state = 180;
                        continue;
                    case 180:
                        state = 187;
                        if (_debitamount != 0.0) {
                            state = 182;
                        }
                        continue;
                    case 182:
                        state = 183;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, true, _debitamount, 0.0, _stryourperiod));
                        state = 254;
                        return;
                    case 183:
                        state = 186;
                        if (_x5.equals(false)) {
                            state = 185;
                        }
                        continue;
                    case 185:
                        state = 186;
                        Common.ReturnFromResumableSub(this, "X5");
                        return;
                    case 186:
                        state = 187;
                        continue;
                    case 187:
                        state = 194;
                        if (_creditamount != 0.0) {
                            state = 189;
                        }
                        continue;
                    case 189:
                        state = 190;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, false, 0.0, _creditamount, _stryourperiod));
                        state = 255;
                        return;
                    case 190:
                        state = 193;
                        if (_x6.equals(false)) {
                            state = 192;
                        }
                        continue;
                    case 192:
                        state = 193;
                        Common.ReturnFromResumableSub(this, "X6");
                        return;
                    case 193:
                        state = 194;
                        continue;
                    case 194:
                        state = 195;
                        continue;
                    case 195:
                        state = 232;
                        continue;
                    case 197:
                        state = 198;
                        continue;
                    case 198:
                        state = 231;
                        // Digit 4 repeats the digit-1 flag pattern: debit with false, credit with
                        // true. Its failures answer "X7" and "X8".
                        if (_debitamount == 0.0 && _creditamount == 0.0) {
                            state = 200;
                        } else {
                            state = 202;
                        }
                        continue;
                    case 200:
                        state = 231;
                        Common.ReturnFromResumableSub(this, "2-4-102");
                        return;
                    case 202:
                        state = 203;
                        continue;
                    case 203:
                        state = 216;
                        if (_postingoption == globalz._subset) {
                            state = 205;
                        } else {
                            state = 211;
                        }
                        continue;
                    case 205:
                        state = 206;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_creditb(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _useraccname, _debitamount, _creditamount, _strempcode,
                                _strpayrollnumber, _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno,
                                _drnoteno, _crnoteno, _voucherdate, _chequedate, _receiptdate, _drnotedate,
                                _crnotedate, _document_name, _currentday, _exacttime, _transdescription, "",
                                _strforeignusercode, _strauthorisingteller, _strtransactiontype));
                        state = 256;
                        return;
                    case 206:
                        state = 209;
                        if (_postedothertransaction.equals(false)) {
                            state = 208;
                        }
                        continue;
                    case 208:
                        state = 209;
                        Common.ReturnFromResumableSub(this, "2-4-101A");
                        return;
                    case 209:
                        state = 216;
                        continue;
                    case 211:
                        state = 212;
                        Common.WaitFor("complete", ba, this,
                                parent._debit_and_credita(_systemcode, _classcode, _stryourperiod,
                                _useracccode, _debitamount, _creditamount, _strempcode, _strpayrollnumber,
                                _refferenceno, _receiptno, _strjvno, _voucherno, _chequeno, _drnoteno, _crnoteno,
                                _voucherdate, _chequedate, _receiptdate, _drnotedate, _crnotedate, _document_name,
                                _currentday, _exacttime, _transdescription, "", _strforeignusercode,
                                _strauthorisingteller, _strtransactiontype));
                        state = 257;
                        return;
                    case 212:
                        state = 215;
                        if (_postedtransactions.equals(false)) {
                            state = 214;
                        }
                        continue;
                    case 214:
                        state = 215;
                        Common.ReturnFromResumableSub(this, "2-4-101B");
                        return;
                    case 215:
                        state = 216;
                        continue;
                    case 216:
                        state = 223;
                        if (_debitamount != 0.0) {
                            state = 218;
                        }
                        continue;
                    case 218:
                        state = 219;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, false, 0.0, _debitamount, _stryourperiod));
                        state = 258;
                        return;
                    case 219:
                        state = 222;
                        if (_x7.equals(false)) {
                            state = 221;
                        }
                        continue;
                    case 221:
                        state = 222;
                        Common.ReturnFromResumableSub(this, "X7");
                        return;
                    case 222:
                        state = 223;
                        continue;
                    case 223:
                        state = 230;
                        if (_creditamount != 0.0) {
                            state = 225;
                        }
                        continue;
                    case 225:
                        state = 226;
                        Common.WaitFor("complete", ba, this,
                                parent._update_balances(_systemcode, true, _creditamount, 0.0, _stryourperiod));
                        state = 259;
                        return;
                    case 226:
                        state = 229;
                        if (_x8.equals(false)) {
                            state = 228;
                        }
                        continue;
                    case 228:
                        state = 229;
                        Common.ReturnFromResumableSub(this, "X8");
                        return;
                    case 229:
                        state = 230;
                        continue;
                    case 230:
                        state = 231;
                        continue;
                    case 231:
                        state = 232;
                        continue;
                    case 232:
                        state = 233;
                        continue;
                    // The only successful end. It completes "200" for both entry types, and also
                    // for a transaction type that is neither single nor double, in which case
                    // nothing beyond the status update was queued.
                    case 233:
                        state = -1;
                        Common.ReturnFromResumableSub(this, "200");
                        return;
                    // results of the awaited subs
                    case 234:
                        // Resume points store each awaited answer and jump to the state that tests
                        // it: 234 feeds the lock test at state 1, and 246 the first balance check
                        // at state 111.
                        state = 1;
                        _translocked = result[0];
                        continue;
                    case 235:
                        state = 5;
                        _translocked = result[0];
                        continue;
                    case 236:
                        state = 25;
                        _postedothertransaction = result[0];
                        continue;
                    case 237:
                        state = 31;
                        _postedtransactions = result[0];
                        continue;
                    case 238:
                        state = 41;
                        _postedothertransaction = result[0];
                        continue;
                    case 239:
                        state = 47;
                        _postedtransactions = result[0];
                        continue;
                    case 240:
                        state = 57;
                        _postedothertransaction = result[0];
                        continue;
                    case 241:
                        state = 63;
                        _postedtransactions = result[0];
                        continue;
                    case 242:
                        state = 73;
                        _postedothertransaction = result[0];
                        continue;
                    case 243:
                        state = 79;
                        _postedtransactions = result[0];
                        continue;
                    case 244:
                        state = 98;
                        _postedothertransaction = result[0];
                        continue;
                    case 245:
                        state = 104;
                        _postedtransactions = result[0];
                        continue;
                    case 246:
                        state = 111;
                        _x1 = result[0];
                        continue;
                    case 247:
                        state = 118;
                        _x2 = result[0];
                        continue;
                    case 248:
                        state = 134;
                        _postedothertransaction = result[0];
                        continue;
                    case 249:
                        state = 140;
                        _postedtransactions = result[0];
                        continue;
                    case 250:
                        state = 147;
                        _x3 = result[0];
                        continue;
                    case 251:
                        state = 154;
                        _x4 = result[0];
                        continue;
                    case 252:
                        state = 170;
                        _postedothertransaction = result[0];
                        continue;
                    case 253:
                        state = 176;
                        _postedtransactions = result[0];
                        continue;
                    case 254:
                        state = 183;
                        _x5 = result[0];
                        continue;
                    case 255:
                        state = 190;
                        _x6 = result[0];
                        continue;
                    case 256:
                        state = 206;
                        _postedothertransaction = result[0];
                        continue;
                    case 257:
                        state = 212;
                        _postedtransactions = result[0];
                        continue;
                    case 258:
                        state = 219;
                        _x7 = result[0];
                        continue;
                    case 259:
                        state = 226;
                        _x8 = result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
}
/**
 * Runs a whole command list as one batch through a new request manager and completes with the
 * job's success flag. The list is emptied on both outcomes, so commands that failed must be built
 * and queued again before a retry.
 */
public static class ResumableSub_ExecuteTransacctionsOnDB extends BA.ResumableSub {
public ResumableSub_ExecuteTransacctionsOnDB(e.CIMS.executetransactionz parent,List _dtl) {
this.parent = parent;
this._dtl = _dtl;
}
e.CIMS.executetransactionz parent;
List _dtl;
httpjob _jp = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result)  throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// _executebatch returns the job that later raises "jobdone", and the wait is registered on that
// job.
_jp = parent._createrequest()._executebatch(_dtl,anywheresoftware.b4a.keywords.Common.Null);
// resumes in state 7 once the batch job reports back
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jp);
this.state = 7;
return;
case 7:
this.state = 1;
// The job delivered by the event is released at once. Only its _success flag is read afterwards.
_jp = (httpjob) result[0];
_jp._release();
if (true) break;

case 1:
this.state = 6;
if (_jp._success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Clearing happens before the answer is given, so the list is empty by the time the caller resumes
// and can be filled for the next transaction.
_dtl.Clear();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};

case 5:
this.state = 6;
_dtl.Clear();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Finds the user code and sys code of the interface named by the argument and writes them to
 * parent._straccnumsyscode. It completes True for the first row found. Both fields are cleared
 * first, so a False answer leaves them empty.
 */
public static class ResumableSub_GET_AI_Details extends BA.ResumableSub {
public ResumableSub_GET_AI_Details(e.CIMS.executetransactionz parent,String _intinterfacename) {
this.parent = parent;
this._intinterfacename = _intinterfacename;
}
e.CIMS.executetransactionz parent;
String _intinterfacename;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
main._dbresult _nlsresult = null;
BA.IterableList group14;
int index14;
int groupLen14;
Object[] _records = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result)  throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
parent._straccnumsyscode.SysCode = "";
parent._straccnumsyscode.UserCode = "";
if (true) break;

case 1:
this.state = 4;
// An empty name completes False before any query, with the holder already cleared.
if ((_intinterfacename).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};

case 4:
this.state = 5;
_req = parent._createrequest();
// The interface name is the query's only parameter.
_cmd = parent._createcommand("select_accountNo_sysCode",new Object[]{_intinterfacename});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 17;
return;
case 17:
this.state = 5;
_j = (httpjob) result[0];
if (true) break;

case 5:
this.state = 16;
if ((_j._success /*boolean*/ )) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_req._handlejobasync(_j,"req");
// the request manager raises req_result when the job has been parsed
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req);
this.state = 18;
return;
case 18:
this.state = 8;
_res = (main._dbresult) result[0];
if (true) break;

case 8:
this.state = 15;
if ((_j._jobname /*String*/ ).equals("DBRequest")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_nlsresult = _req._handlejob(_j);
if (true) break;

case 11:
this.state = 14;
group14 = _nlsresult.Rows;
index14 = 0;
groupLen14 = group14.getSize();
this.state = 19;
if (true) break;

case 19:
this.state = 14;
if (index14 < groupLen14) {
this.state = 13;
_records = (Object[])(group14.Get(index14));}
if (true) break;

case 20:
this.state = 19;
index14++;
if (true) break;

case 13:
this.state = 20;
// Only the first row is used: the job is released and the sub completes True right after copying
// UserCode and SysCode.
_j._release();
parent._straccnumsyscode.UserCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("UserCode")))]);
parent._straccnumsyscode.SysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("SysCode")))]);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 16;
if (true) break;

// Reached on a failed job, another job name or no rows; the holder stays empty.
case 16:
this.state = -1;
_j._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};

            }
        }
    }
}
/**
 * Fills globalz._strgetaccai with an account's code, sys code and name. _boluseaccname picks both
 * query and columns: true runs select_getAccAI and reads InterfaceAccount, SysCode and
 * AccountName, while false runs select_account_state and reads UserCode, sysCode and AccountName.
 * It completes True after reading all rows, with the last row's values kept, and False otherwise.
 */
public static class ResumableSub_GetAccAI extends BA.ResumableSub {
public ResumableSub_GetAccAI(e.CIMS.executetransactionz parent,String _strinterfacename,boolean _boluseaccname) {
this.parent = parent;
this._strinterfacename = _strinterfacename;
this._boluseaccname = _boluseaccname;
}
e.CIMS.executetransactionz parent;
String _strinterfacename;
boolean _boluseaccname;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
main._dbresult _nresult = null;
BA.IterableList group17;
int index17;
int groupLen17;
Object[] _records = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result)  throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The three output fields are cleared before the query, so a False answer leaves them empty.
globalz._strgetaccai.InterfaceAccount = "";
globalz._strgetaccai.InterfaceSysCode = "";
globalz._strgetaccai.InterfaceAccountName = "";
_req = parent._createrequest();
if (true) break;

case 1:
this.state = 6;
if (_boluseaccname) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_cmd = parent._createcommand("select_getAccAI",new Object[]{_strinterfacename});
if (true) break;

case 5:
this.state = 6;
_cmd = parent._createcommand("select_account_state",new Object[]{_strinterfacename});
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 29;
return;
case 29:
this.state = 7;
_j = (httpjob) result[0];
if (true) break;

case 7:
this.state = 28;
if ((_j._success /*boolean*/ )) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_req._handlejobasync(_j,"req");
// the request manager raises req_result when the job has been parsed
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req);
this.state = 30;
return;
case 30:
this.state = 10;
_res = (main._dbresult) result[0];
if (true) break;

case 10:
this.state = 27;
// The row count comes from the req_result value, while the rows themselves come from a second
// _handlejob result.
if ((_res.Rows.getSize()>0)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 26;
if ((_j._jobname /*String*/ ).equals("DBRequest")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_nresult = _req._handlejob(_j);
if (true) break;

case 16:
this.state = 25;
group17 = _nresult.Rows;
index17 = 0;
groupLen17 = group17.getSize();
this.state = 31;
if (true) break;

case 31:
this.state = 25;
if (index17 < groupLen17) {
this.state = 18;
_records = (Object[])(group17.Get(index17));}
if (true) break;

case 32:
this.state = 31;
index17++;
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
if (_boluseaccname) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
globalz._strgetaccai.InterfaceAccount = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("InterfaceAccount")))]);
globalz._strgetaccai.InterfaceSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("SysCode")))]);
globalz._strgetaccai.InterfaceAccountName = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("AccountName")))]);
if (true) break;

case 23:
this.state = 24;
globalz._strgetaccai.InterfaceAccount = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("UserCode")))]);
globalz._strgetaccai.InterfaceSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("sysCode")))]);
globalz._strgetaccai.InterfaceAccountName = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("AccountName")))]);
if (true) break;

case 24:
this.state = 32;
if (true) break;

// True is given only after the loop, so with several rows the last row's values stay in
// globalz._strgetaccai.
case 25:
this.state = 26;
_j._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 28;
if (true) break;

// False for a failed job, no rows in the req_result value, or another job name.
case 28:
this.state = -1;
_j._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};

            }
        }
    }
}
/**
 * Follows the same flow as GetAccAI on globalz._strgetaccai, but both queries read UserCode,
 * sysCode and AccountName. _bolusesyscode true runs select_account_Details and false runs
 * select_account_sysCode, each with the given code as parameter.
 */
public static class ResumableSub_GetAccDetailsFromSysCode extends BA.ResumableSub {
public ResumableSub_GetAccDetailsFromSysCode(e.CIMS.executetransactionz parent,String _strsyscode,boolean _bolusesyscode) {
this.parent = parent;
this._strsyscode = _strsyscode;
this._bolusesyscode = _bolusesyscode;
}
e.CIMS.executetransactionz parent;
String _strsyscode;
boolean _bolusesyscode;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
main._dbresult _nresult = null;
BA.IterableList group17;
int index17;
int groupLen17;
Object[] _records = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result)  throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// The output fields are cleared first, so they are empty after any False answer.
globalz._strgetaccai.InterfaceAccount = "";
globalz._strgetaccai.InterfaceSysCode = "";
globalz._strgetaccai.InterfaceAccountName = "";
_req = parent._createrequest();
if (true) break;

case 1:
this.state = 6;
if (_bolusesyscode) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_cmd = parent._createcommand("select_account_Details",new Object[]{_strsyscode});
if (true) break;

case 5:
this.state = 6;
_cmd = parent._createcommand("select_account_sysCode",new Object[]{_strsyscode});
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 23;
return;
case 23:
this.state = 7;
_j = (httpjob) result[0];
if (true) break;

case 7:
this.state = 22;
if ((_j._success /*boolean*/ )) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_req._handlejobasync(_j,"req");
// the request manager raises req_result when the job has been parsed
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req);
this.state = 24;
return;
case 24:
this.state = 10;
_res = (main._dbresult) result[0];
if (true) break;

case 10:
this.state = 21;
// Zero rows in the req_result value skip the read and complete False with the fields empty.
if ((_res.Rows.getSize()>0)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
if ((_j._jobname /*String*/ ).equals("DBRequest")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_nresult = _req._handlejob(_j);
if (true) break;

case 16:
this.state = 19;
group17 = _nresult.Rows;
index17 = 0;
groupLen17 = group17.getSize();
this.state = 25;
if (true) break;

case 25:
this.state = 19;
if (index17 < groupLen17) {
this.state = 18;
_records = (Object[])(group17.Get(index17));}
if (true) break;

case 26:
this.state = 25;
index17++;
if (true) break;

case 18:
// every row overwrites the previous one, so the last row wins
this.state = 26;
globalz._strgetaccai.InterfaceAccount = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("UserCode")))]);
globalz._strgetaccai.InterfaceSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("sysCode")))]);
globalz._strgetaccai.InterfaceAccountName = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("AccountName")))]);
if (true) break;

// Completes True once the loop ends. If the parsed result itself had no rows, it still completes
// True with the fields empty.
case 19:
this.state = 20;
_j._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
_j._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};

            }
        }
    }
}

    /**
     * Queues one insert_OtherTransactions command for a posting and completes True. First it asks
     * IsInterfaceAccount about the sys code and foreign code, trims the document numbers, and
     * picks one document number and one document date by a fixed order. Blank values are then
     * filled with "NULL", "Cash" or the document date.
     */
    public static class ResumableSub_Debit_and_creditB extends BA.ResumableSub {
        /**
         * Positional parameters. Enter_transaction passes "" for _strdatabasename,
         * _strforeignacccode and _strtransmode.
         */
        public ResumableSub_Debit_and_creditB(e.CIMS.executetransactionz parent,String _syscode,String _classcode,String _strperiod,String _usercode,String _straccname,double _amounttodebit,double _amounttocredit,String _stremployercode,String _strpayrollno,String _refference_no,String _receipt_no,String _strjvno,String _voucher_no,String _cheque_no,String _dr_note_no,String _cr_note_no,String _voucher_date,String _cheque_date,String _receipt_date,String _dr_note_date,String _cr_note_date,String _transactivity,String _currentdate,String _thistime,String _strtransdesc,String _strdatabasename,String _strforeignacccode,String _strauthclerk,String _strtransmode) {
            this.parent = parent;
            this._syscode = _syscode;
            this._classcode = _classcode;
            this._strperiod = _strperiod;
            this._usercode = _usercode;
            this._straccname = _straccname;
            this._amounttodebit = _amounttodebit;
            this._amounttocredit = _amounttocredit;
            this._stremployercode = _stremployercode;
            this._strpayrollno = _strpayrollno;
            this._refference_no = _refference_no;
            this._receipt_no = _receipt_no;
            this._strjvno = _strjvno;
            this._voucher_no = _voucher_no;
            this._cheque_no = _cheque_no;
            this._dr_note_no = _dr_note_no;
            this._cr_note_no = _cr_note_no;
            this._voucher_date = _voucher_date;
            this._cheque_date = _cheque_date;
            this._receipt_date = _receipt_date;
            this._dr_note_date = _dr_note_date;
            this._cr_note_date = _cr_note_date;
            this._transactivity = _transactivity;
            this._currentdate = _currentdate;
            this._thistime = _thistime;
            this._strtransdesc = _strtransdesc;
            this._strdatabasename = _strdatabasename;
            this._strforeignacccode = _strforeignacccode;
            this._strauthclerk = _strauthclerk;
            this._strtransmode = _strtransmode;
        }
        e.CIMS.executetransactionz parent;
        String _syscode;
        String _classcode;
        String _strperiod;
        String _usercode;
        String _straccname;
        double _amounttodebit;
        double _amounttocredit;
        String _stremployercode;
        String _strpayrollno;
        String _refference_no;
        String _receipt_no;
        String _strjvno;
        String _voucher_no;
        String _cheque_no;
        String _dr_note_no;
        String _cr_note_no;
        String _voucher_date;
        String _cheque_date;
        String _receipt_date;
        String _dr_note_date;
        String _cr_note_date;
        String _transactivity;
        String _currentdate;
        String _thistime;
        String _strtransdesc;
        String _strdatabasename;
        String _strforeignacccode;
        String _strauthclerk;
        String _strtransmode;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return ;
                    case 0:
                        state = 1;
                        // The foreign code is copied so it can be blanked after a negative
                        // interface answer. The reference number becomes the document reference
                        // unchanged.
                        _strforeignclasscode = _strforeignacccode;
                        _document_no = "";
                        _document_date = "";
                        _document_ref_no = _refference_no;
                        Common.WaitFor("complete", ba, this, parent._isinterfaceaccount(_syscode,_strforeignclasscode));
                        this.state = 46;
                        return;
                    case 46:
                        this.state = 1;
                        _isinteracc = result[0];
                        if (true) break;

                    case 1:
                        this.state = 4;
                        // A False answer blanks the local foreign code.
                        if (Common.Not(BA.ObjectToBoolean(_isinteracc))) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _strforeignclasscode = "";
                        if (true) break;

                    case 4:
                        this.state = 7;
                        // Each number is trimmed before the precedence test below, so a number
                        // made only of spaces becomes empty and is skipped when the document
                        // number is chosen.
                        if (_strtransdesc.length()>0) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _strtransdesc = _strtransdesc.trim();
                        if (true) break;

                    case 7:
                        this.state = 10;
                        if (_receipt_no.length()>0) { 
                            this.state = 9;
                        }if (true) break;

                    case 9:
                        this.state = 10;
                        _receipt_no = _receipt_no.trim();
                        if (true) break;

                    case 10:
                        this.state = 13;
                        if (_strjvno.length()>0) { 
                            this.state = 12;
                        }if (true) break;

                    case 12:
                        this.state = 13;
                        _strjvno = _strjvno.trim();
                        if (true) break;

                    case 13:
                        this.state = 16;
                        if (_voucher_no.length()>0) { 
                            this.state = 15;
                        }if (true) break;

                    case 15:
                        this.state = 16;
                        _voucher_no = _voucher_no.trim();
                        if (true) break;

                    case 16:
                        this.state = 19;
                        if (_dr_note_no.length()>0) { 
                            this.state = 18;
                        }if (true) break;

                    case 18:
                        this.state = 19;
                        _dr_note_no = _dr_note_no.trim();
                        if (true) break;

                    case 19:
                        this.state = 22;
                        if (_cr_note_no.length()>0) { 
                            this.state = 21;
                        }if (true) break;

                    case 21:
                        this.state = 22;
                        _cr_note_no = _cr_note_no.trim();
                        if (true) break;

                    case 22:
                        this.state = 33;
                        // The first non-empty number wins, in the order receipt, jv, voucher,
                        // debit note, credit note. Example: receipt "", jv "J7" and voucher "V12"
                        // give "J7". With all of them empty the document number stays "".
                        if (_receipt_no.length()>0) { 
                            this.state = 24;
                        }else 
                        if (_strjvno.length()>0) { 
                            this.state = 26;
                        }else 
                        if (_voucher_no.length()>0) { 
                            this.state = 28;
                        }else 
                        if (_dr_note_no.length()>0) { 
                            this.state = 30;
                        }else 
                        if (_cr_note_no.length()>0) { 
                            this.state = 32;
                        }if (true) break;

                    case 24:
                        this.state = 33;
                        _document_no = _receipt_no;
                        if (true) break;

                    case 26:
                        this.state = 33;
                        _document_no = _strjvno;
                        if (true) break;

                    case 28:
                        this.state = 33;
                        _document_no = _voucher_no;
                        if (true) break;

                    case 30:
                        this.state = 33;
                        _document_no = _dr_note_no;
                        if (true) break;

                    case 32:
                        this.state = 33;
                        _document_no = _cr_note_no;
                        if (true) break;

                    case 33:
                        this.state = 42;
                        // Dates follow their own order: voucher, receipt, debit note, credit note.
                        // They are not trimmed, and the cheque date is not a candidate.
                        if (_voucher_date.length()>0) { 
                            this.state = 35;
                        }else 
                        if (_receipt_date.length()>0) { 
                            this.state = 37;
                        }else 
                        if (_dr_note_date.length()>0) { 
                            this.state = 39;
                        }else 
                        if (_cr_note_date.length()>0) { 
                            this.state = 41;
                        }if (true) break;

                    case 35:
                        this.state = 42;
                        _document_date = _voucher_date;
                        if (true) break;

                    case 37:
                        this.state = 42;
                        _document_date = _receipt_date;
                        if (true) break;

                    case 39:
                        this.state = 42;
                        _document_date = _dr_note_date;
                        if (true) break;

                    case 41:
                        this.state = 42;
                        _document_date = _cr_note_date;
                        if (true) break;

                    case 42:
                        this.state = 45;
                        if (_strdatabasename.length()!=0) { 
                            this.state = 44;
                        }if (true) break;

                    case 44:
                        this.state = 45;
                        _strdatabasename = _strdatabasename+".";
                        if (true) break;

                    case 45:
                        this.state = -1;
                        // Twenty-five values: database name, period, sys code, "BOSA", user code,
                        // account name, activity, period again, employer code or "NULL", payroll
                        // number or "NULL", document number, cheque number, reference, document
                        // date, cheque date, debit, credit, description, two "NULL" texts,
                        // main._struserid, date, time, clerk, and transaction mode or "Cash". The
                        // cheque date becomes the document date when it is "" or "--".
                        _inserts = new String[]{globalz._strdefabosadb /*String*/ ,_strperiod,_syscode,"BOSA",_usercode.trim(),_straccname.trim(),_transactivity.trim(),_strperiod.trim(),BA.ObjectToString(_stremployercode.trim().equals("") ? "NULL" : _stremployercode.trim()),BA.ObjectToString(_strpayrollno.trim().equals("") ? "NULL" : _strpayrollno.trim()),_document_no,_cheque_no,_document_ref_no.trim(),_document_date,BA.ObjectToString(_cheque_date.equals("--") || _cheque_date.equals("")  ? _document_date : _cheque_date),BA.NumberToString(_amounttodebit),BA.NumberToString(_amounttocredit),_strtransdesc.trim(),"NULL","NULL",main._struserid /*String*/ ,_currentdate,_thistime,_strauthclerk,BA.ObjectToString(_strtransmode.trim().equals("") ? "Cash" : _strtransmode.trim())};
                        _cmd = parent._createcommand("insert_OtherTransactions",_inserts);
                        globalz._cmndatalist.Add(_cmd);
                        // Every path reaches this return, so the answer is True once the insert is
                        // queued. Nothing is sent to the database here.
                        Common.ReturnFromResumableSub(this,Common.True);return;
                }
            }
        }
        String _strforeignclasscode = "";
        String _document_no = "";
        String _document_ref_no = "";
        String _document_date = "";
        Object _isinteracc = null;
        String[] _inserts = null;
        e.CIMS.main._dbcommand _cmd = null;
 
    }
    /**
     * Follows the same steps as Debit_and_creditB, but queues insert_Transactions without an
     * account name. It writes the text "NULL" for each empty optional value: document number,
     * cheque number, reference, document date ("" or "--"), foreign code and transaction mode.
     */
    public static class ResumableSub_Debit_and_creditA extends BA.ResumableSub {
        e.CIMS.executetransactionz parent;
        /**
         * Positional parameters; _jvnumber takes the place that Debit_and_creditB calls _strjvno.
         */
        public ResumableSub_Debit_and_creditA(e.CIMS.executetransactionz parent,String _syscode,String _classcode,String _strperiod,String _usercode,double _amounttodebit,double _amounttocredit,String _stremployercode,String _strpayrollno,String _refference_no,String _receipt_no,String _jvnumber,String _voucher_no,String _cheque_no,String _dr_note_no,String _cr_note_no,String _voucher_date,String _cheque_date,String _receipt_date,String _dr_note_date,String _cr_note_date,String _transactivity,String _currentdate,String _thistime,String _strtransdesc,String _strdbname,String _strforeignusecode,String _strauthclerk,String _strtransmode) {
            this.parent = parent;

            this._syscode = _syscode;
            this._classcode = _classcode;
            this._strperiod = _strperiod;
            this._usercode = _usercode;
            this._amounttodebit = _amounttodebit;
            this._amounttocredit = _amounttocredit;
            this._stremployercode = _stremployercode;
            this._strpayrollno = _strpayrollno;
            this._refference_no = _refference_no;
            this._receipt_no = _receipt_no;
            this._jvnumber = _jvnumber;
            this._voucher_no = _voucher_no;
            this._cheque_no = _cheque_no;
            this._dr_note_no = _dr_note_no;
            this._cr_note_no = _cr_note_no;
            this._voucher_date = _voucher_date;
            this._cheque_date = _cheque_date;
            this._receipt_date = _receipt_date;
            this._dr_note_date = _dr_note_date;
            this._cr_note_date = _cr_note_date;
            this._transactivity = _transactivity;
            this._currentdate = _currentdate;
            this._thistime = _thistime;
            this._strtransdesc = _strtransdesc;
            this._strdbname = _strdbname;
            this._strforeignusecode = _strforeignusecode;
            this._strauthclerk = _strauthclerk;
            this._strtransmode = _strtransmode;
        }
        String _syscode;
        String _classcode;
        String _strperiod;
        String _usercode;
        double _amounttodebit;
        double _amounttocredit;
        String _stremployercode;
        String _strpayrollno;
        String _refference_no;
        String _receipt_no;
        String _jvnumber;
        String _voucher_no;
        String _cheque_no;
        String _dr_note_no;
        String _cr_note_no;
        String _voucher_date;
        String _cheque_date;
        String _receipt_date;
        String _dr_note_date;
        String _cr_note_date;
        String _transactivity;
        String _currentdate;
        String _thistime;
        String _strtransdesc;
        String _strdbname;
        String _strforeignusecode;
        String _strauthclerk;
        String _strtransmode;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return ;
                    case 0:
                        state = 1;
                        _strforeignclasscode = _strforeignusecode;
                        _document_no = "";
                        _document_date = "";
                        _document_ref_no = _refference_no;
                        Common.WaitFor("complete", ba, this, parent._isinterfaceaccount(_syscode,_strforeignclasscode));
                        this.state = 46;
                        return;
                    case 46:
                        this.state = 1;
                        _isinteracc = result[0];
                        if (true) break;

                    case 1:
                        this.state = 4;
                        if (Common.Not(BA.ObjectToBoolean(_isinteracc))) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _strforeignclasscode = "";
                        if (true) break;

                    case 4:
                        this.state = 7;
                        if (_strtransdesc.length()>0) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _strtransdesc = _strtransdesc.trim();
                        if (true) break;

                    case 7:
                        this.state = 10;
                        if (_receipt_no.length()>0) { 
                            this.state = 9;
                        }if (true) break;

                    case 9:
                        this.state = 10;
                        _receipt_no = _receipt_no.trim();
                        if (true) break;

                    case 10:
                        this.state = 13;
                        if (_jvnumber.length()>0) { 
                            this.state = 12;
                        }if (true) break;

                    case 12:
                        this.state = 13;
                        _jvnumber = _jvnumber.trim();
                        if (true) break;

                    case 13:
                        this.state = 16;
                        if (_voucher_no.length()>0) { 
                            this.state = 15;
                        }if (true) break;

                    case 15:
                        this.state = 16;
                        _voucher_no = _voucher_no.trim();
                        if (true) break;

                    case 16:
                        this.state = 19;
                        if (_dr_note_no.length()>0) { 
                            this.state = 18;
                        }if (true) break;

                    case 18:
                        this.state = 19;
                        _dr_note_no = _dr_note_no.trim();
                        if (true) break;

                    case 19:
                        this.state = 22;
                        if (_cr_note_no.length()>0) { 
                            this.state = 21;
                        }if (true) break;

                    case 21:
                        this.state = 22;
                        _cr_note_no = _cr_note_no.trim();
                        if (true) break;

                    case 22:
                        this.state = 33;
                        // Same precedence as in Debit_and_creditB, tested with length() != 0.
                        if (_receipt_no.length()!=0) { 
                            this.state = 24;
                        }else 
                        if (_jvnumber.length()!=0) { 
                            this.state = 26;
                        }else 
                        if (_voucher_no.length()!=0) { 
                            this.state = 28;
                        }else 
                        if (_dr_note_no.length()!=0) { 
                            this.state = 30;
                        }else 
                        if (_cr_note_no.length()!=0) { 
                            this.state = 32;
                        }if (true) break;

                    case 24:
                        this.state = 33;
                        _document_no = _receipt_no;
                        if (true) break;

                    case 26:
                        this.state = 33;
                        _document_no = _jvnumber;
                        if (true) break;

                    case 28:
                        this.state = 33;
                        _document_no = _voucher_no;
                        if (true) break;

                    case 30:
                        this.state = 33;
                        _document_no = _dr_note_no;
                        if (true) break;

                    case 32:
                        this.state = 33;
                        _document_no = _cr_note_no;
                        if (true) break;

                    case 33:
                        this.state = 42;
                        // Same date order as in Debit_and_creditB, and the dates are again not
                        // trimmed.
                        if (_voucher_date.length()!=0) { 
                            this.state = 35;
                        }else 
                        if (_receipt_date.length()!=0) { 
                            this.state = 37;
                        }else 
                        if (_dr_note_date.length()!=0) { 
                            this.state = 39;
                        }else 
                        if (_cr_note_date.length()!=0) { 
                            this.state = 41;
                        }if (true) break;

                    case 35:
                        this.state = 42;
                        _document_date = _voucher_date;
                        if (true) break;

                    case 37:
                        this.state = 42;
                        _document_date = _receipt_date;
                        if (true) break;

                    case 39:
                        this.state = 42;
                        _document_date = _dr_note_date;
                        if (true) break;

                    case 41:
                        this.state = 42;
                        _document_date = _cr_note_date;
                        if (true) break;

                    case 42:
                        this.state = 45;
                        if (_strdbname.length()>0) { 
                            this.state = 44;
                        }if (true) break;

                    case 44:
                        this.state = 45;
                        _strdbname = _strdbname+".";
                        if (true) break;

                    case 45:
                        this.state = -1;
                        // Twenty-four values. Example: with all numbers and dates empty and cheque
                        // date "--", the document number, cheque number and document date become
                        // "NULL", while the cheque date becomes "". The cheque date falls back to
                        // the raw document date, not to its "NULL" replacement.
                        _inserts = new String[]{globalz._strdefabosadb /*String*/ ,_strperiod,_syscode,"BOSA",_usercode.trim(),_transactivity.trim(),_strperiod.trim(),BA.ObjectToString(_stremployercode.trim().equals("") ? "NULL" : _stremployercode.trim()),BA.ObjectToString(_strpayrollno.trim().equals("") ? "NULL" : _strpayrollno.trim()),BA.ObjectToString(_document_no.equals("") ? "NULL" : _document_no),BA.ObjectToString(_cheque_no.equals("") ? "NULL" : _cheque_no),BA.ObjectToString(_document_ref_no.equals("") ? "NULL" : _document_ref_no),BA.ObjectToString(_document_date.equals("--") || _document_date.equals("")  ? "NULL" : _document_date),BA.ObjectToString(_cheque_date.equals("--") || _cheque_date.equals("")  ? _document_date : _cheque_date),BA.NumberToString(_amounttodebit),BA.NumberToString(_amounttocredit),_strtransdesc.trim(),BA.ObjectToString(_strforeignclasscode.trim().equals("") ? "NULL" : _strforeignclasscode),"NULL",main._struserid /*String*/ ,_currentdate,_thistime,_strauthclerk,BA.ObjectToString(!_strtransmode.trim().equals("") ? _strtransmode.trim() : "NULL")};
                        _cmd = parent._createcommand("insert_Transactions",_inserts);
                        globalz._cmndatalist.Add(_cmd);
                        Common.ReturnFromResumableSub(this,Common.True);return;
                }
            }
        }
        String _strforeignclasscode = "";
        String _document_no = "";
        String _document_ref_no = "";
        String _document_date = "";
        Object _isinteracc = null;
        String[] _inserts = null;
        e.CIMS.main._dbcommand _cmd = null;
 
    }


    // Carries account balances forward month by month, from the start period to the end period,
    // queuing the update commands in globalz._cmndatalist. Returns "400" on success or a "532-n" error code.
    public static class ResumableSub_carryFowardBalancesNew extends BA.ResumableSub {
        /**
         * group52 and group81, with their lengths and indexes, keep the position in the
         * month-status rows and in the balance rows across waits.
         */
        BA.IterableList group52;
        BA.IterableList group81;
        int groupLen52;
        int groupLen81;
        int index52;
        int index81;
        /**
         * limit19 and step19 hold the month loop's end and step. The step is set only to 1, so the
         * loop runs upward from the start month to the end month inclusive.
         */
        int limit19;
        int step19;
        /**
         * Holds the current hierarchy condition: first the SubOf condition for the account, later
         * conditions built for strPlSysCode.
         */
        String _stracchyrach = "";
        int _intctrl = 0;
        int _intstart = 0;
        int _intstop = 0;
        /**
         * _strctrlmnth is the two-digit text of the month being processed, and _strnextmth is the
         * text of the month it carries into. _strnextdbcode names the database of that next month.
         */
        String _strctrlmnth = "";
        String _strmonthname = "";
        String _strnextmth = "";
        /**
         * The profit amount is kept as text: "0" until a Balance value is read.
         */
        String _dblplamt = "";
        String _strnextdbcode = "";
        /**
         * Says whether the current month may be carried forward. It is set true at the start of
         * each month and cleared only when the next-year database lookup finds no row.
         */
        boolean _bolforward = false;
        /**
         * Each of these fields holds result[0] from one awaited hierarchy build or database-name
         * lookup.
         */
        Object _lstqstringdone2 = null;
        Object _don12 = null;
        dbrequestmanager _req12 = null;
        main._dbcommand _cmd12 = null;
        httpjob _j12 = null;
        main._dbresult _res12 = null;
        dbrequestmanager _req13 = null;
        main._dbcommand _cmd13 = null;
        httpjob _j13 = null;
        main._dbresult _res13 = null;
        main._dbresult _nresult = null;
        Object[] _records = null;
        dbrequestmanager _req14 = null;
        main._dbcommand _cmd14 = null;
        httpjob _j14 = null;
        main._dbresult _res14 = null;
        Object _lstqstringdone3 = null;
        String[] _strupdates = null;
        main._dbcommand _cmd15 = null;
        main._dbcommand _cmd16 = null;
        main._dbcommand _cmd17 = null;
        main._dbcommand _cmd18 = null;
        executetransactionz parent;
        String _strstartperiodcd;
        String _straccsyscd;
        String _strplsyscode;
        String _strfindbname;
        String _strendperiodcd;
        /**
         * Starts as passed and is switched to false once the first update_UpdateOtherTransactions
         * command is queued. It decides which branch codes starting with "3" or "4" take.
         */
        boolean _firstreciniteration;

        /**
         * upDate_Balances passes the current month code, the account's code, the interface sys
         * code or "", the default database name, "12" and true.
         */
        public ResumableSub_carryFowardBalancesNew(executetransactionz parent, String strStartPeriodCd,
                String strAccSysCd, String strPlSysCode, String strFinDbName, String strEndPeriodCd,
                boolean firstRecIteration) {
            this.parent = parent;
            _strstartperiodcd = strStartPeriodCd;
            _straccsyscd = strAccSysCd;
            _strplsyscode = strPlSysCode;
            _strfindbname = strFinDbName;
            _strendperiodcd = strEndPeriodCd;
            _firstreciniteration = firstRecIteration;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _stracchyrach = "";
                        _intctrl = 0;
                        _intstart = 0;
                        _intstop = 0;
                        _strctrlmnth = "";
                        _strmonthname = "";
                        _strnextmth = "";
                        _dblplamt = "";
                        _strnextdbcode = "";
                        _bolforward = false;
                        continue;
                    // Fetches the SubOf hierarchy of the account unless the code starts with "3",
                    // or starts with "4" on the first iteration; in those cases the condition
                    // stays "". A failed build answers "532-1". The first-character test needs a
                    // non-empty account code.
                    case 1:
                        state = 10;
                        // Equity accounts (and income on the first iteration) need no hierarchy here
                        if (!_straccsyscd.substring(0, 1).equals(BA.NumberToString(3))
                                && (!_straccsyscd.substring(0, 1).equals(BA.NumberToString(4)) || !_firstreciniteration)) {
                            state = 5;
                            continue;
                        }
                        state = 3;
                        continue;
                    case 3:
                        state = 10;
                        continue;
                    case 5:
                        state = 6;
                        globalz._strgetaccounthierarchy = "";
                        Common.WaitFor("complete", ba, this,
                                this.parent._getaccounthierarchy(" A.SubOf = ", _straccsyscd, " OR "));
                        state = 118;
                        return;
                    case 6:
                        state = 9;
                        if (_lstqstringdone2.equals(false)) {
                            state = 8;
                        }
                        continue;
                    case 8:
                        state = 9;
                        Common.ReturnFromResumableSub(this, "532-1");
                        return;
                    case 9:
                        state = 10;
                        _stracchyrach = globalz._strgetaccounthierarchy;
                        continue;
                    // Month codes are parsed as numbers, so "03" and "3" both give 3, and
                    // non-numeric text throws.
                    case 10:
                        state = 11;
                        _intstart = (int) Double.parseDouble(_strstartperiodcd);
                        _intstop = (int) Double.parseDouble(_strendperiodcd);
                        continue;
                    // With start 3 and end 12 the loop makes ten passes, months 3 to 12. A start
                    // above the end makes none and answers "400".
                    case 11:
                        state = 117;
                        step19 = 1;
                        limit19 = _intstop;
                        _intctrl = _intstart;
                        state = 119;
                        continue;
                    // Each month starts out as forwardable.
                    case 13:
                        state = 14;
                        _bolforward = true;
                        continue;
                    // Only month 12 has a following month above 12. It carries into month "01" of
                    // the database that globalz._getnextdbname names.
                    case 14:
                        state = 29;
                        // After December the balances go to the next year's database
                        if (_intctrl + 1 > 12) {
                            state = 16;
                            continue;
                        }
                        state = 28;
                        continue;
                    // The next database name arrives at state 121, which stores it and then runs
                    // select_dbname_carryFowardBalancesNew with it.
                    case 16:
                        state = 17;
                        _strnextmth = "01";
                        Common.WaitFor("complete", ba, this,
                                globalz._getnextdbname(this.parent.getActivityBA(), globalz._strdefabosadb));
                        state = 121;
                        return;
                    // Forwarding is turned off only when that lookup succeeds with no rows. A
                    // failed lookup leaves it on, and the job is released at state 26 either way.
                    case 17:
                        state = 26;
                        if (_j12._success) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        _req12._handlejobasync(_j12, "req");
                        Common.WaitFor("req_result", ba, this, _req12);
                        state = 123;
                        return;
                    case 20:
                        state = 25;
                        if (_res12.Rows.getSize() > 0) {
                            state = 22;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 22:
                        state = 25;
                        continue;
                    case 24:
                        state = 25;
                        _bolforward = false;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 29;
                        _j12._release();
                        continue;
                    // Months below 12 stay in the same database.
                    case 28:
                        state = 29;
                        // The zero is added only for months below 9: month 3 gives "04", month 8
                        // gives "09", month 9 gives "10" and month 11 gives "12".
                        _strnextmth = BA.ObjectToString(_intctrl < 9 ? "0" + BA.NumberToString(_intctrl + 1)
                                : Integer.valueOf(_intctrl + 1));
                        _strnextdbcode = _strfindbname;
                        continue;
                    case 29:
                        state = 30;
                        // The current month text is padded below 10: month 9 gives "09", month 10
                        // gives "10". The status query then asks about that month in the default
                        // database.
                        _strctrlmnth = BA.ObjectToString(_intctrl < 10 ? "0" + BA.NumberToString(_intctrl)
                                : Integer.valueOf(_intctrl));
                        _strmonthname = "";
                        _req13 = this.parent._createrequest();
                        _cmd13 = this.parent._createcommand("get_monthstatus_carryFowardBalancesNew",
                                new Object[]{globalz._strdefabosadb, _strctrlmnth});
                        Common.WaitFor("jobdone", ba, this, _req13._executequery(_cmd13, 0, Common.Null));
                        state = 124;
                        return;
                    // A failed status job skips the status and month-name read, leaving
                    // _strmonthname as "", and processing goes on with the account-type updates.
                    case 30:
                        state = 55;
                        if (_j13._success) {
                            state = 32;
                        }
                        continue;
                    case 32:
                        state = 33;
                        _req13._handlejobasync(_j13, "req");
                        Common.WaitFor("req_result", ba, this, _req13);
                        state = 125;
                        return;
                    case 33:
                        state = 54;
                        if (_res13.Rows.getSize() > 0) {
                            state = 35;
                        }
                        continue;
                    case 35:
                        state = 36;
                        continue;
                    case 36:
                        state = 53;
                        if (_j13._jobname.equals("DBRequest")) {
                            state = 38;
                        }
                        continue;
                    case 38:
                        state = 39;
                        _nresult = _req13._handlejob(_j13);
                        continue;
                    case 39:
                        state = 52;
                        group52 = _nresult.Rows;
                        index52 = 0;
                        groupLen52 = group52.getSize();
                        state = 126;
                        continue;
                    case 41:
                        state = 42;
                        continue;
                    case 42:
                        state = 51;
                        // A month still NOT OPENED stops the walk. At the start month it answers
                        // "532-2"; later it answers "400", and the commands queued for earlier
                        // months stay in the list.
                        if (_records[(int) BA.ObjectToNumber(_nresult.Columns.Get("Status"))].equals("NOT OPENED")) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        state = 45;
                        continue;
                    case 45:
                        state = 50;
                        if (_intctrl == _intstart) {
                            state = 47;
                            continue;
                        }
                        if (_intctrl > _intstart) {
                            state = 49;
                        }
                        continue;
                    case 47:
                        state = 50;
                        _j13._release();
                        Common.ReturnFromResumableSub(this, "532-2");
                        return;
                    case 49:
                        state = 50;
                        _j13._release();
                        Common.ReturnFromResumableSub(this, "400");
                        return;
                    case 50:
                        state = 51;
                        continue;
                    // The row's MonthName is kept for the update commands. With several rows the
                    // last one wins.
                    case 51:
                        state = 127;
                        _strmonthname = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_nresult.Columns.Get("MonthName"))]);
                        continue;
                    case 52:
                        state = 53;
                        continue;
                    case 53:
                        state = 54;
                        continue;
                    case 54:
                        state = 55;
                        continue;
                    case 55:
                        state = 56;
                        _j13._release();
                        continue;
                    // Codes starting with "3" or "4" take the strPlSysCode updates; every other
                    // code goes to the branches at state 102.
                    case 56:
                        state = 116;
                        if (!_straccsyscd.substring(0, 1).equals(BA.NumberToString(3))
                                && !_straccsyscd.substring(0, 1).equals(BA.NumberToString(4))) {
                            state = 101;
                            continue;
                        }
                        state = 58;
                        continue;
                    case 58:
                        state = 59;
                        continue;
                    case 59:
                        state = 62;
                        // A blank strPlSysCode answers "532-3", because both branches below build
                        // conditions from it.
                        if (_strplsyscode.trim().length() == 0) {
                            state = 61;
                        }
                        continue;
                    case 61:
                        state = 62;
                        Common.ReturnFromResumableSub(this, "532-3");
                        return;
                    case 62:
                        state = 99;
                        if (_firstreciniteration) {
                            state = 64;
                            continue;
                        }
                        state = 90;
                        continue;
                    // First pass only: reads a Balance for the month name from
                    // get_profiandloss_carryFowardBalancesNew, also passing the two parent sys
                    // codes held in globalz._parentaccsyscode. The last row's Balance is kept as
                    // text, or "0" if none is read.
                    case 64:
                        state = 65;
                        _dblplamt = BA.NumberToString(0);
                        _req14 = this.parent._createrequest();
                        _cmd14 = this.parent._createcommand("get_profiandloss_carryFowardBalancesNew",
                                new Object[]{globalz._strdefabosadb, _strmonthname,
                                        globalz._parentaccsyscode.ExpenSysCode,
                                        globalz._parentaccsyscode.IncomeSysCode});
                        Common.WaitFor("jobdone", ba, this, _req14._executequery(_cmd14, 0, Common.Null));
                        state = 128;
                        return;
                    case 65:
                        state = 80;
                        if (_j14._success) {
                            state = 67;
                        }
                        continue;
                    case 67:
                        state = 68;
                        _req14._handlejobasync(_j14, "req");
                        Common.WaitFor("req_result", ba, this, _req14);
                        state = 129;
                        return;
                    case 68:
                        state = 79;
                        if (_res14.Rows.getSize() > 0) {
                            state = 70;
                        }
                        continue;
                    case 70:
                        state = 71;
                        continue;
                    case 71:
                        state = 78;
                        if (_j14._jobname.equals("DBRequest")) {
                            state = 73;
                        }
                        continue;
                    case 73:
                        state = 74;
                        _nresult = _req14._handlejob(_j14);
                        continue;
                    case 74:
                        state = 77;
                        group81 = _nresult.Rows;
                        index81 = 0;
                        groupLen81 = group81.getSize();
                        state = 130;
                        continue;
                    case 76:
                        state = 131;
                        _dblplamt = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_nresult.Columns.Get("Balance"))]);
                        continue;
                    case 77:
                        state = 78;
                        continue;
                    case 78:
                        state = 79;
                        continue;
                    case 79:
                        state = 80;
                        continue;
                    case 80:
                        state = 81;
                        // Builds the condition " B.SysCode = '<code>'" for strPlSysCode and its
                        // ancestors. A False answer gives "532-4".
                        _j14._release();
                        globalz._strgetaccounthierarchy = "";
                        Common.WaitFor("complete", ba, this,
                                this.parent._getaccounthierarchy(" B.SysCode = ", _strplsyscode, " OR "));
                        state = 132;
                        return;
                    case 81:
                        state = 84;
                        if (_lstqstringdone3.equals(false)) {
                            state = 83;
                        }
                        continue;
                    case 83:
                        state = 84;
                        Common.ReturnFromResumableSub(this, "532-4");
                        return;
                    case 84:
                        state = 85;
                        _stracchyrach = globalz._strgetaccounthierarchy;
                        continue;
                    case 85:
                        state = 88;
                        if (_bolforward) {
                            state = 87;
                        }
                        continue;
                    case 87:
                        state = 88;
                        // update_UpdateOtherTransactions takes next database, next month, amount
                        // and condition; queuing it switches later months to the other branch. A
                        // month that is not forwarded leaves the flag true, so the next month
                        // reads the balance again.
                        _strupdates = new String[]{_strnextdbcode, _strnextmth, _dblplamt, _stracchyrach};
                        _cmd15 = this.parent._createcommand("update_UpdateOtherTransactions", _strupdates);
                        globalz._cmndatalist.Add(_cmd15);
                        _firstreciniteration = false;
                        continue;
                    case 88:
                        state = 99;
                        continue;
                    case 90:
                        state = 91;
                        continue;
                    case 91:
                        state = 98;
                        // Later passes queue work only for forwarded months, each with a new SubOf
                        // condition for strPlSysCode. A False build answers "532-5".
                        if (_bolforward) {
                            state = 93;
                        }
                        continue;
                    case 93:
                        state = 94;
                        globalz._strgetaccounthierarchy = "";
                        Common.WaitFor("complete", ba, this,
                                this.parent._getaccounthierarchy(" A.SubOf = ", _strplsyscode, " OR "));
                        state = 133;
                        return;
                    case 94:
                        state = 97;
                        if (_lstqstringdone3.equals(false)) {
                            state = 96;
                        }
                        continue;
                    case 96:
                        state = 97;
                        Common.ReturnFromResumableSub(this, "532-5");
                        return;
                    case 97:
                        state = 98;
                        _stracchyrach = globalz._strgetaccounthierarchy;
                        // update_UpdateOtherTransactionschartAccounts takes the default database,
                        // next database, next month, current month name and condition.
                        _strupdates = new String[]{globalz._strdefabosadb, _strnextdbcode, _strnextmth,
                                _strmonthname, _stracchyrach};
                        _cmd16 = this.parent._createcommand("update_UpdateOtherTransactionschartAccounts",
                                _strupdates);
                        globalz._cmndatalist.Add(_cmd16);
                        continue;
                    case 98:
                        state = 99;
                        continue;
                    case 99:
                        state = 116;
                        continue;
                    case 101:
                        state = 102;
                        continue;
                    case 102:
                        // Codes starting with "1" queue
                        // update_UpdateOtherTransactionschartAccounts, and codes starting with "2"
                        // queue its "3" variant, both with the account's SubOf condition from
                        // state 5. Any other first character queues nothing for the month.
                        state = 115;
                        // Assets
                        if (_straccsyscd.substring(0, 1).equals(BA.NumberToString(1))) {
                            state = 104;
                            continue;
                        }
                        // Liabilities
                        if (_straccsyscd.substring(0, 1).equals(BA.NumberToString(2))) {
                            state = 110;
                        }
                        continue;
                    case 104:
                        state = 105;
                        continue;
                    case 105:
                        state = 108;
                        if (_bolforward) {
                            state = 107;
                        }
                        continue;
                    case 107:
                        state = 108;
                        _strupdates = new String[]{globalz._strdefabosadb, _strnextdbcode, _strnextmth,
                                _strmonthname, _stracchyrach};
                        _cmd17 = this.parent._createcommand("update_UpdateOtherTransactionschartAccounts",
                                _strupdates);
                        globalz._cmndatalist.Add(_cmd17);
                        continue;
                    case 108:
                        state = 115;
                        continue;
                    case 110:
                        state = 111;
                        continue;
                    case 111:
                        state = 114;
                        if (_bolforward) {
                            state = 113;
                        }
                        continue;
                    case 113:
                        state = 114;
                        _strupdates = new String[]{globalz._strdefabosadb, _strnextdbcode, _strnextmth,
                                _strmonthname, _stracchyrach};
                        _cmd18 = this.parent._createcommand("update_UpdateOtherTransactionschartAccounts3",
                                _strupdates);
                        globalz._cmndatalist.Add(_cmd18);
                        continue;
                    case 114:
                        state = 115;
                        continue;
                    case 115:
                        state = 116;
                        continue;
                    case 116:
                        state = 120;
                        continue;
                    case 117:
                        // Loop end: every month was processed without a stop, so the answer is
                        // "400".
                        state = -1;
                        Common.ReturnFromResumableSub(this, "400");
                        return;
                    case 118:
                        state = 6;
                        _lstqstringdone2 = result[0];
                        continue;
                    case 119:
                        state = 117;
                        // The loop test covers both step signs. With step 1 it continues while the
                        // month is at most the end month.
                        if (step19 > 0 && _intctrl <= limit19 || step19 < 0 && _intctrl >= limit19) {
                            state = 13;
                        }
                        continue;
                    case 120:
                        state = 119;
                        // Moves to the next month and returns to the loop test.
                        _intctrl = _intctrl + step19;
                        continue;
                    case 121:
                        state = 17;
                        // The next database name is taken from globalz._getnextdbname and looked
                        // up at once with select_dbname_carryFowardBalancesNew, so state 17 is
                        // reached only after that second job.
                        _don12 = result[0];
                        _strnextdbcode = BA.ObjectToString(_don12);
                        _req12 = this.parent._createrequest();
                        _cmd12 = this.parent._createcommand("select_dbname_carryFowardBalancesNew",
                                new Object[]{_strnextdbcode});
                        Common.WaitFor("jobdone", ba, this, _req12._executequery(_cmd12, 0, Common.Null));
                        state = 122;
                        return;
                    case 122:
                        state = 17;
                        _j12 = (httpjob) result[0];
                        continue;
                    case 123:
                        state = 20;
                        _res12 = (main._dbresult) result[0];
                        continue;
                    case 124:
                        state = 30;
                        _j13 = (httpjob) result[0];
                        continue;
                    case 125:
                        state = 33;
                        _res13 = (main._dbresult) result[0];
                        continue;
                    case 126:
                        state = 52;
                        // Loop over the month-status rows. When it ends, state 52 leads through 53
                        // and 54 to the job release at state 55.
                        if (index52 < groupLen52) {
                            state = 41;
                            _records = (Object[]) group52.Get(index52);
                        }
                        continue;
                    case 127:
                        state = 126;
                        index52++;
                        continue;
                    case 128:
                        state = 65;
                        _j14 = (httpjob) result[0];
                        continue;
                    case 129:
                        state = 68;
                        _res14 = (main._dbresult) result[0];
                        continue;
                    case 130:
                        state = 77;
                        if (index81 < groupLen81) {
                            state = 76;
                            _records = (Object[]) group81.Get(index81);
                        }
                        continue;
                    case 131:
                        state = 130;
                        index81++;
                        continue;
                    case 132:
                        state = 81;
                        _lstqstringdone3 = result[0];
                        continue;
                    case 133:
                        state = 94;
                        _lstqstringdone3 = result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
