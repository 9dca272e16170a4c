package e.CIMS;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Lookups and the batch post run as resumable subs that suspend on server jobs. Callers wait on
 * them and get True or False back. The account lookups leave their results in shared fields, not
 * in the return value.
 */
public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public globalz._tpai _straccnumsyscode = null;
	public globalz _globalz = null;

	/**
	 * Holds every posting argument plus its working fields. Its resume ends at once with a null
	 * result, so a caller waiting on it gets null rather than True or False.
	 */
	public static class ResumableSub_Enter_transaction extends BA.ResumableSub {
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
		int _parent = 0;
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
		public void resume(BA ba, Object[] result) throws Exception{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
		}
}
/**
 * Sends the whole list as one batch job and returns True if the job succeeded, False otherwise.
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
// The wait is on "jobdoneet", not "jobdone", so the batch job has to raise that name or this sub
// never resumes.
_jp = parent._createrequest()._executebatch(_dtl,anywheresoftware.b4a.keywords.Common.Null);
// resumes in state 7 once the batch job reports back
anywheresoftware.b4a.keywords.Common.WaitFor("jobdoneet", ba, this, _jp);
this.state = 7;
return;
case 7:
this.state = 1;
_jp = (httpjob) result[0];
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
// The caller's list is emptied on success and on failure alike, so a retry has to rebuild it.
_dtl.Clear();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));return;};

case 5:
this.state = 6;
_dtl.Clear();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Fills parent._straccnumsyscode for one interface name. Returns True only when a row was actually
 * read.
 */
public static class ResumableSub_GET_AI_Details extends BA.ResumableSub {
public ResumableSub_GET_AI_Details(e.CIMS.executetransactionz parent,String _intinterfacename) {
this.parent = parent;
this._intinterfacename = _intinterfacename;
}
e.CIMS.executetransactionz parent;
String _intinterfacename;
dbrequestmanager _req24 = null;
main._dbcommand _cmd24 = null;
httpjob _j24 = null;
main._dbresult _res24 = null;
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
// Cleared first so every False return leaves both codes empty instead of holding an earlier
// lookup's values.
parent._straccnumsyscode.SysCode = "";
parent._straccnumsyscode.UserCode = "";
if (true) break;

case 1:
this.state = 4;
// An empty name returns False without contacting the server, and the codes stay empty.
if ((_intinterfacename).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};

case 4:
this.state = 5;
_req24 = parent._createrequest();
_cmd24 = parent._createcommand("select_accountNo_sysCode",new Object[]{(Object)(_intinterfacename)});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req24._executequery(_cmd24,(int) (0),anywheresoftware.b4a.keywords.Common.Null));
this.state = 17;
return;
case 17:
this.state = 5;
_j24 = (httpjob) result[0];
if (true) break;

case 5:
this.state = 16;
if ((_j24._success /*boolean*/ )) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_req24._handlejobasync(_j24,"req");
// the request manager raises req_result when the job has been parsed
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req24);
this.state = 18;
return;
case 18:
this.state = 8;
_res24 = (main._dbresult) result[0];
if (true) break;

case 8:
this.state = 15;
// Only a job named "DBRequest" is parsed with _handlejob. Any other name falls through to the
// False return.
if ((_j24._jobname /*String*/ ).equals("DBRequest")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_nlsresult = _req24._handlejob(_j24);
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

// Only the first row is used: the job is released and True returned right after it is copied, so
// later rows are ignored.
case 13:
this.state = 20;
_j24._release();
// Columns maps a column name to its index in each row array, so these names must match the query's
// columns exactly as spelled.
parent._straccnumsyscode.UserCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get((Object)("UserCode"))))]);
parent._straccnumsyscode.SysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get((Object)("SysCode"))))]);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));return;};

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = -1;
// Reached on a failed job, a job not named "DBRequest", or zero rows. The job is released here;
// the row branch releases it itself.
_j24._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};

            }
        }
    }
}
/**
 * Fills the static globalz._strgetaccai. GetAccDetailsFromSysCode writes the same fields, so read
 * them before starting another lookup.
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
dbrequestmanager _req28 = null;
main._dbcommand _cmd28 = null;
httpjob _j28 = null;
main._dbresult _res28 = null;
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
// Reset first so a False result leaves empty strings rather than the previous account.
globalz._strgetaccai.InterfaceAccount = "";
globalz._strgetaccai.InterfaceSysCode = "";
globalz._strgetaccai.InterfaceAccountName = "";
_req28 = parent._createrequest();
if (true) break;

case 1:
this.state = 6;
// True runs select_getAccAI and false runs select_account_state. The two return differently named
// columns, and each is read in its matching branch below.
if (_boluseaccname) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_cmd28 = parent._createcommand("select_getAccAI",new Object[]{(Object)(_strinterfacename)});
if (true) break;

case 5:
this.state = 6;
_cmd28 = parent._createcommand("select_account_state",new Object[]{(Object)(_strinterfacename)});
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req28._executequery(_cmd28,(int) (0),anywheresoftware.b4a.keywords.Common.Null));
this.state = 29;
return;
case 29:
this.state = 7;
_j28 = (httpjob) result[0];
if (true) break;

case 7:
this.state = 28;
if ((_j28._success /*boolean*/ )) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_req28._handlejobasync(_j28,"req");
// the request manager raises req_result when the job has been parsed
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req28);
this.state = 30;
return;
case 30:
this.state = 10;
_res28 = (main._dbresult) result[0];
if (true) break;

case 10:
this.state = 27;
// With no rows in the asynchronous result the sub returns False and the fields stay empty.
if ((_res28.Rows.getSize()>0)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 26;
if ((_j28._jobname /*String*/ ).equals("DBRequest")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_nresult = _req28._handlejob(_j28);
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

// Every row overwrites the fields, so with several rows the last one wins.
case 19:
this.state = 24;
if (_boluseaccname) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
// This query supplies "InterfaceAccount" and "SysCode", while the other branch reads "UserCode"
// and "sysCode". Renaming a column in either query breaks only its own branch.
globalz._strgetaccai.InterfaceAccount = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("InterfaceAccount"))))]);
globalz._strgetaccai.InterfaceSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("SysCode"))))]);
globalz._strgetaccai.InterfaceAccountName = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("AccountName"))))]);
if (true) break;

case 23:
this.state = 24;
globalz._strgetaccai.InterfaceAccount = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("UserCode"))))]);
globalz._strgetaccai.InterfaceSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("sysCode"))))]);
globalz._strgetaccai.InterfaceAccountName = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("AccountName"))))]);
if (true) break;

case 24:
this.state = 32;
if (true) break;

// Returns True once the loop ends, even when _handlejob yields no rows, as long as the
// asynchronous result had at least one.
case 25:
this.state = 26;
_j28._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));return;};

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = -1;
_j28._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};

            }
        }
    }
}
/**
 * Same flow as GetAccAI, keyed by the given code. The flag picks select_account_Details (true) or
 * select_account_sysCode (false), and both branches read the same column names. Writes the same
 * shared static fields as GetAccAI.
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
dbrequestmanager _req29 = null;
main._dbcommand _cmd29 = null;
httpjob _j29 = null;
main._dbresult _res29 = null;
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
// Reset first so a False result leaves empty strings rather than the previous account.
globalz._strgetaccai.InterfaceAccount = "";
globalz._strgetaccai.InterfaceSysCode = "";
globalz._strgetaccai.InterfaceAccountName = "";
_req29 = parent._createrequest();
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
_cmd29 = parent._createcommand("select_account_Details",new Object[]{(Object)(_strsyscode)});
if (true) break;

case 5:
this.state = 6;
_cmd29 = parent._createcommand("select_account_sysCode",new Object[]{(Object)(_strsyscode)});
if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _req29._executequery(_cmd29,(int) (0),anywheresoftware.b4a.keywords.Common.Null));
this.state = 23;
return;
case 23:
this.state = 7;
_j29 = (httpjob) result[0];
if (true) break;

case 7:
this.state = 22;
if ((_j29._success /*boolean*/ )) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_req29._handlejobasync(_j29,"req");
// the request manager raises req_result when the job has been parsed
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req29);
this.state = 24;
return;
case 24:
this.state = 10;
_res29 = (main._dbresult) result[0];
if (true) break;

case 10:
this.state = 21;
// Zero rows returns False with the fields left empty.
if ((_res29.Rows.getSize()>0)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
if ((_j29._jobname /*String*/ ).equals("DBRequest")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_nresult = _req29._handlejob(_j29);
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
globalz._strgetaccai.InterfaceAccount = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("UserCode"))))]);
globalz._strgetaccai.InterfaceSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("sysCode"))))]);
globalz._strgetaccai.InterfaceAccountName = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get((Object)("AccountName"))))]);
if (true) break;

case 19:
this.state = 20;
// The job is released here on the True path and in the final state on every False path.
_j29._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));return;};

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
_j29._release();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};

            }
        }
    }
}
}
