package e.CIMS;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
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

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only on the first initialize. Later calls reuse it and only rerun
        // class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "e.CIMS.executetransactionz");
            // The sub table is loaded once and then shared by every instance through the static
            // field.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", executetransactionz.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common.ResumableSubWrapper _carryfowardbalancesnew(String _strcurrentyear,String _strnextyear,String _stracccode,String _strsyscode,String _amt,boolean _isdebit) throws Exception{
ResumableSub_carryFowardBalancesNew rsub = new ResumableSub_carryFowardBalancesNew(this,_strcurrentyear,_strnextyear,_stracccode,_strsyscode,_amt,_isdebit);
// This first resume runs synchronously up to the first WaitFor. The caller gets the wrapper and
// must Wait For it to get the result.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _class_globals() throws Exception{
// Each initialize replaces this with a fresh value, discarding any earlier one.
_straccnumsyscode = new globalz._tpai();
return "";
}
public main._dbcommand _createcommand(String _name,Object[] _parameters) throws Exception{
main._dbcommand _dbcommand = null;
_dbcommand = new main._dbcommand();
_dbcommand.Initialize();
_dbcommand.Name = _name;
// With null parameters, the command keeps whatever Initialize set for Parameters.
if (_parameters!= null) { 
_dbcommand.Parameters = _parameters;};
return _dbcommand;
}
public dbrequestmanager _createrequest() throws Exception{
dbrequestmanager _req = null;
_req = new dbrequestmanager();
// The request is bound to this instance and to main._rdclink, so its jobdone and req_result events
// reach the subs waiting here.
_req._initialize(ba,this,main._rdclink);
return _req;
}
public Common.ResumableSubWrapper  _debit_and_credita(String _accdebit,String _acccredit,String _perioddebit,String _dbcrmemcode,double _currentyearbatchbal,double _nextyearbatchbal,String _docnumberA,String _docnumberB,String _docnumberC,String _docnumberD,String _docnumbere,String _docnumberF,String _docnumberG,String _docnumberh,String _voucherA,String _voucherB,String _vouchercode,String _accstrsyscode,String _accstrsyscodedbcr,String _dbcrstrsyscode,String _refacc,String _refaccstrsyscode,String _refvoucher,String _strbatchdocnumber,String _cususpstrsyscode,String _docnumbera,String _accperiod_debit,String _dbsyscode) throws Exception{
ResumableSub_Debit_and_creditA rsub = new ResumableSub_Debit_and_creditA(this,_accdebit,_acccredit,_perioddebit,_dbcrmemcode,_currentyearbatchbal,_nextyearbatchbal,_docnumberA,_docnumberB,_docnumberC,_docnumberD,_docnumbere,_docnumberF,_docnumberG,_docnumberh,_voucherA,_voucherB,_vouchercode,_accstrsyscode,_accstrsyscodedbcr,_dbcrstrsyscode,_refacc,_refaccstrsyscode,_refvoucher,_strbatchdocnumber,_cususpstrsyscode,_docnumbera,_accperiod_debit,_dbsyscode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _debit_and_creditb(String _accdebit,String _acccredit,String _perioddebit,String _dbcrmemcode,String _dbcrmemcode_cr,double _currentyearbatchbal,double _nextyearbatchbal,String _nxtamt,String _docnumberA,String _docnumberB,String _docnumberC,String _docnumberD,String _docnumbere,String _docnumberF,String _docnumberG,String _docnumberh,String _voucherA,String _voucherB,String _vouchercode,String _accstrsyscode,String _accstrsyscodedbcr,String _dbcrstrsyscode,String _refacc,String _refaccstrsyscode,String _refvoucher,String _strbatchdocnumber,String _cususpstrsyscode,String _docnumbera,String _dbsyscode) throws Exception{
ResumableSub_Debit_and_creditB rsub = new ResumableSub_Debit_and_creditB(this,_accdebit,_acccredit,_perioddebit,_dbcrmemcode,_dbcrmemcode_cr,_currentyearbatchbal,_nextyearbatchbal,_nxtamt,_docnumberA,_docnumberB,_docnumberC,_docnumberD,_docnumbere,_docnumberF,_docnumberG,_docnumberh,_voucherA,_voucherB,_vouchercode,_accstrsyscode,_accstrsyscodedbcr,_dbcrstrsyscode,_refacc,_refaccstrsyscode,_refvoucher,_strbatchdocnumber,_cususpstrsyscode,_docnumbera,_dbsyscode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _enter_transaction(double _debitamount,double _creditamount,String _accdebit,String _acccredit,String _perioddebit,String _dbcrmemcode,String _narration,int _transtype,String _docnumberA,String _docnumberB,String _docnumberC,String _docnumberD,String _docnumberE,String _docnumberF,String _docnumberG,String _docnumberH,String _voucherA,String _voucherB,String _vouchercode,String _accstrsyscode,String _accstrsyscodedbcr,String _dbcrstrsyscode,String _refacc,String _refaccstrsyscode,String _refvoucher,String _strbatchdocnumber,String _cususpstrsyscode,String _docnumberref,int _linecode) throws Exception{
ResumableSub_Enter_transaction rsub = new ResumableSub_Enter_transaction(this,_debitamount,_creditamount,_accdebit,_acccredit,_perioddebit,_dbcrmemcode,_narration,_transtype,_docnumberA,_docnumberB,_docnumberC,_docnumberD,_docnumberE,_docnumberF,_docnumberG,_docnumberH,_voucherA,_voucherB,_vouchercode,_accstrsyscode,_accstrsyscodedbcr,_dbcrstrsyscode,_refacc,_refaccstrsyscode,_refvoucher,_strbatchdocnumber,_cususpstrsyscode,_docnumberref,_linecode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _executetransacctionsondb(List _transactions) throws Exception{
ResumableSub_ExecuteTransacctionsOnDB rsub = new ResumableSub_ExecuteTransacctionsOnDB(this,_transactions);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _get_ai_details(String _acccode) throws Exception{
ResumableSub_GET_AI_Details rsub = new ResumableSub_GET_AI_Details(this,_acccode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _getaccai(String _acccode,boolean _refresh) throws Exception{
ResumableSub_GetAccAI rsub = new ResumableSub_GetAccAI(this,_acccode,_refresh);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _getaccdetailsfromsyscode(String _syscode,boolean _refresh) throws Exception{
ResumableSub_GetAccDetailsFromSysCode rsub = new ResumableSub_GetAccDetailsFromSysCode(this,_syscode,_refresh);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _getaccounthierarchy(String _acccode,String _parentcode,String _level) throws Exception{
ResumableSub_GetAccountHierarchy rsub = new ResumableSub_GetAccountHierarchy(this,_acccode,_parentcode,_level);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _getbackofficeactualparameter() throws Exception{
ResumableSub_GetBackOfficeActualParameter rsub = new ResumableSub_GetBackOfficeActualParameter(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Unlike the other starters, this returns nothing, so a caller cannot wait for it to finish.
 */
public void  _getcompanyactualparramvalue() throws Exception{
ResumableSub_GetCompanyActualParramValue rsub = new ResumableSub_GetCompanyActualParramValue(this);
rsub.resume(ba, null);
}
public Common.ResumableSubWrapper  _getcurrentfinancialyear() throws Exception{
ResumableSub_GetCurrentFinancialYear rsub = new ResumableSub_GetCurrentFinancialYear(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _getcurrentservertime() throws Exception{
ResumableSub_GetCurrentServerTime rsub = new ResumableSub_GetCurrentServerTime(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _getparentacc(String _acccode) throws Exception{
ResumableSub_getParentAcc rsub = new ResumableSub_getParentAcc(this,_acccode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public Common.ResumableSubWrapper  _isbusy(String _acccode) throws Exception{
ResumableSub_isBusy rsub = new ResumableSub_isBusy(this,_acccode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _isinterfaceaccount(String _acccode,String _syscode) throws Exception{
ResumableSub_IsInterfaceAccount rsub = new ResumableSub_IsInterfaceAccount(this,_acccode,_syscode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _postto_membersstatement(String _memcode,String _acccode,String _accname,String _period,String _docnumber,String _vouchercode,String _narration,String _trandate,String _trantype,String _syscode,double _debit,double _credit,double _balance,double _openingbal,double _interest,double _charges) throws Exception{
ResumableSub_PostTo_MembersStatement rsub = new ResumableSub_PostTo_MembersStatement(this,_memcode,_acccode,_accname,_period,_docnumber,_vouchercode,_narration,_trandate,_trantype,_syscode,_debit,_credit,_balance,_openingbal,_interest,_charges);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _transactionslocked() throws Exception{
ResumableSub_TransactionsLocked rsub = new ResumableSub_TransactionsLocked(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _update_balances(String _acccode,boolean _activitycontrol,double _amounttodebit,double _amounttocredit,String _strperiod) throws Exception{
ResumableSub_upDate_Balances rsub = new ResumableSub_upDate_Balances(this,_acccode,_activitycontrol,_amounttodebit,_amounttocredit,_strperiod);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _year_closed_for_current_connection() throws Exception{
ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION rsub = new ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
  /**
   * The sender is stored before answering, and every name is reported as not found here.
   */
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * These are event names the resumable subs wait on. The bodies themselves do nothing.
 */
public void  _complete(Object _taskid) throws Exception{
}
public void  _jobdone(httpjob _job) throws Exception{
}
public void  _jobdoneet(httpjob _job) throws Exception{
}
public void  _jobdoneg(httpjob _job) throws Exception{
}
public void  _req_result(main._dbresult _result) throws Exception{
}
/**
 * Resolves to True only when the first returned row has YearStatus "CLOSED". A failed job, a job
 * not named "DBRequest", no rows, a "null" status or any other status all resolve to False.
 */
public static class ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION extends BA.ResumableSub {
public ResumableSub_YEAR_CLOSED_FOR_CURRENT_CONNECTION(executetransactionz parent) {
this.parent = parent;
}
BA.IterableList group9;
int groupLen9;
int index9;
dbrequestmanager _req20 = null;
main._dbcommand _cmd20 = null;
httpjob _j20 = null;
main._dbresult _res20 = null;
main._dbresult _nlsresult = null;
Object[] _records = null;
String _strnameyear = "";
executetransactionz parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop runs until a case returns, either at a WaitFor or at the end. Case -1 returns null
    // to any waiter.
    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_req20 = parent._createrequest();
// The query is filtered by the user-defined year name and the fixed code "BOSA".
_cmd20 = parent._createcommand("select_ifyearis_closed",new Object[]{globalz._struserdefinedyearname,"BOSA"});
// Arguments 0 and Null are passed unchanged to the request manager's query call.
parent.__c.WaitFor("jobdone", ba, this, _req20._executequery(_cmd20,0,parent.__c.Null));
// The state is set after WaitFor, so the next resume lands in case 20 with the finished job in
// result[0].
this.state = 20;
return;

case 1:
// the year can only be read when the request succeeded
this.state = 19;
if (_j20._success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// The job is decoded asynchronously. Case 21 stores the req_result value, and case 6 then decodes
// the same job again with handlejob.
_req20._handlejobasync(_j20,"req");
parent.__c.WaitFor("req_result", ba, this, _req20);
this.state = 21;
return;

case 4:
this.state = 18;
// Only a job named "DBRequest" is parsed. Any other job falls through to case 19 and resolves to
// False.
if ((_j20._jobname).equals("DBRequest")) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
_nlsresult = _req20._handlejob(_j20);
continue;

case 7:
this.state = 17;
group9 = _nlsresult.Rows;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 22;
continue;

case 9:
this.state = 10;
_strnameyear = "";
// The column position is looked up by the name "YearStatus", so the query's column order can
// change without breaking this.
_strnameyear = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_nlsresult.Columns.Get((Object)("YearStatus")))]);
continue;

case 10:
this.state = 13;
// A database NULL arrives here as the text "null" after ObjectToString and counts as not closed.
if ((_strnameyear).equals("null")) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
// Every exit path releases the job before returning, so the HTTP job is not left held.
_j20._release();
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 13:
this.state = 16;
if ((_strnameyear).equals("CLOSED")) { 
this.state = 15;
}
continue;

case 15:
this.state = 16;
_j20._release();
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

// Any status other than CLOSED returns False here, so only the first row ever decides the result
// and the loop never reaches a second row.
case 16:
this.state = 23;
_j20._release();
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 17:
this.state = 18;
continue;

case 18:
this.state = 19;
continue;

case 19:
this.state = -1;
_j20._release();
// Reached when the request failed, the job was not a DBRequest, or no rows came back; all of these
// resolve to False.
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 20:
this.state = 1;
_j20 = (httpjob) result[0];
continue;

case 21:
this.state = 4;
_res20 = (main._dbresult) result[0];
continue;

case 22:
// iterates over the returned rows
this.state = 17;
// When the index reaches the row count, control goes to case 17 and ends in case 19.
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
/**
 * Locals live as fields so their values survive across WaitFor pauses. The constructor only
 * captures the arguments.
 */
public static class ResumableSub_upDate_Balances extends BA.ResumableSub {
public ResumableSub_upDate_Balances(executetransactionz parent,String _acccode,boolean _activitycontrol,double _amounttodebit,double _amounttocredit,String _strperiod) {
this.parent = parent;
this._acccode = _acccode;
this._activitycontrol = _activitycontrol;
this._amounttodebit = _amounttodebit;
this._amounttocredit = _amounttocredit;
this._strperiod = _strperiod;
}
String _strcurrmthcd = "";
String _strcurrmth = "";
String _strsyscode = "";
double _dblamount = 0.0;
Object _monthcd = null;
Object _gotyear = null;
/**
 * The server year is held as a long.
 */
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
}
}
