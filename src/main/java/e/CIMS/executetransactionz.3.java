package e.CIMS;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public main _main = null;
    public globalz _globalz = null;

    /**
     * Validates one member statement posting and queues its commands in globalz._cmndatalist;
     * nothing is sent to the database here. On the first failed check it shows a message and
     * returns false. It returns true once the insert is queued.
     */
    public static class ResumableSub_PostTo_MembersStatement extends BA.ResumableSub {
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

case 0:
this.state = 1;
// WaitFor suspends here. Resume is re-entered at state 25 with the awaited sub's return value in
// result[0].
parent.__c.WaitFor("complete", ba, this, parent._transactionslocked());
this.state = 25;
return;
case 25:
this.state = 1;
_translocked = result[0];
if (true) break;

case 1:
//if
this.state = 4;
// TransactionsLocked returns True only when the first month status row reads NOT OPENED.
if (_translocked.equals((Object)(parent.__c.True))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
B4XViewWrapper.XUI.MsgboxAsync(ba,BA.ObjectToCharSequence("TRANSACTIONS ARE LOCKED CANNOT PROCEED, consult your system admin!!"),BA.ObjectToCharSequence("Error 9922.."));
Common.ReturnFromResumableSub(this, false);
return;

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
// Only an explicit False aborts; any other returned value lets posting go on to the month check
// below.
if (_monthcd.equals((Object)(parent.__c.False))) { 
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
// The comparison is exact and case-sensitive with no trimming, so a period with surrounding spaces
// is rejected.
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
// Amounts are compared with exact zero, so a value like 0.001 still counts as a figure to post.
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
// The scheme code check and the savings scheme update run only when both share debit and share
// credit are non-zero. A one-sided share amount skips them.
if (_share_dr!=0 && _share_cr!=0) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// The scheme code is trimmed only on this path, so the insert below gets the trimmed code only
// when both share amounts are set.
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

case 23:
this.state = 24;
_inserts = new String[]{_strschemecode};
// This is queued before the statement insert, so it stays ahead of it in the command list.
_cmd30 = parent._createcommand("update_SavingSchemes",(Object[])(_inserts));
parent._globalz._cmndatalist.Add((Object)(_cmd30));
if (true) break;

case 24:
this.state = -1;
// Values are positional for insert_MemberStatement. The database name comes first, the period and
// the document date each appear twice, and the six amounts come last as text.
_inserts = new String[]{parent._globalz._strdefabosadb,_period,_stremployer_no,_strpayroll_no,_strschemecode,_strreference_code,_strdocument_number,_strdocument_date,_stractivityref,_strreference_name,_period,_strdocument_date,BA.NumberToString(_share_dr),BA.NumberToString(_share_cr),BA.NumberToString(_loan_dr),BA.NumberToString(_loan_cr),BA.NumberToString(_interest_dr),BA.NumberToString(_interest_cr)};
_cmd31 = parent._createcommand("insert_MemberStatement",(Object[])(_inserts));
parent._globalz._cmndatalist.Add((Object)(_cmd31));
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}
// Returns the part of the code before its last "-", or "" if there is none.
public static class ResumableSub_getParentAcc extends BA.ResumableSub {
public ResumableSub_getParentAcc(e.CIMS.executetransactionz parent,String _code) {
this.parent = parent;
this._code = _code;
}
e.CIMS.executetransactionz parent;
String _code;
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
// Codes of zero or one character have no parent and return empty before the scan.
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
step2 = -1;
limit2 = (int) (0);
// The scan runs from the end, so the last "-" wins: "AB-12-3" gives "AB-12", and "-X" gives "".
_i = _code.length() ;
this.state = 12;
if (true) break;

case 6:
this.state = 7;
_mycode = BA.ObjectToString(_code.charAt((int) (_i-1)));
if (true) break;

case 7:
//if
this.state = 10;
if ((_mycode).equals("-")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// _i counts from one here, so _i-1 is the dash's index and the substring stops just before it.
_breakpoint = (int) (_i-1);
Common.ReturnFromResumableSub(this, _code.substring((int) (0),(int) (_breakpoint)));
return;

case 10:
this.state = 13;
if (true) break;

case 11:
this.state = -1;
Common.ReturnFromResumableSub(this, "");
return;

case 12:
this.state = 11;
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
 * Returns True when select_InterfaceAccount finds at least one row for the code and module name.
 * It returns False otherwise, including when the request fails. The job is released on every exit.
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
parent.__c.WaitFor("jobdone", ba, this, (Object)(_req._executequery(_cmd,(int) (0),parent.__c.Null)));
this.state = 11;
return;
case 11:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 10;
if (_j._success==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
parent.__c.WaitFor("req_result", ba, this, (Object)(_req));
this.state = 12;
return;
case 12:
this.state = 4;
_res = (main._dbresult) result[0];
if (true) break;

case 4:
//if
this.state = 9;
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
 * Returns True as soon as a row of select_account_state has Busy equal to "YES", matched exactly.
 * It returns False when no row matches, when the request fails, or when the job name isn't
 * DBRequest.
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
_cmd = parent._createcommand("select_account_state",new Object[]{_strsyscode});
parent.__c.WaitFor("jobdone", ba, this, (Object)(_req._executequery(_cmd,(int) (0),parent.__c.Null)));
this.state = 17;
return;
case 17:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 16;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
parent.__c.WaitFor("req_result", ba, this, (Object)(_req));
this.state = 18;
return;
case 18:
this.state = 4;
_res = (main._dbresult) result[0];
if (true) break;

case 4:
//if
this.state = 15;
if ((_j._jobname).equals("DBRequest")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Rows are read from this synchronous decode of the job, not from the async result held in _res.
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
// The column position is looked up by name, so the column order in the result doesn't matter.
if ((_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("Busy")))]).equals((Object)("YES"))) { 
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
 * Returns True only when the first get_monthstatus row for the default database has Status NOT
 * OPENED. Any other status, no rows, or a failed request give False.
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
_cmd = parent._createcommand("get_monthstatus",new Object[]{parent._globalz._strdefabosadb});
parent.__c.WaitFor("jobdone", ba, this, (Object)(_req._executequery(_cmd,(int) (0),parent.__c.Null)));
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
parent.__c.WaitFor("req_result", ba, this, (Object)(_req));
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
_strnamemonth = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("Status")))]);
if (true) break;

case 10:
//if
this.state = 13;
// Every branch of the loop body returns, so only the first row is ever read.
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
// The match is exact and case-sensitive, so any other spelling counts as not locked.
if ((_strnamemonth).equals("NOT OPENED")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_j._release();
Common.ReturnFromResumableSub(this, parent.__c.True);
return;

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
}
