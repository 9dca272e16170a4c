package e.CIMS;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Runs account transaction posting. The resumable subroutines below trim the
 * input fields, pick the document number and date, and queue an insert command.
 */
public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public main _main = null;
    public globalz _globalz = null;

    /**
     * State machine for the Debit_and_creditB sub. resume runs once from state 0 and again when
     * the wait at state 0 completes. It always ends by queueing one insert_OtherTransactions
     * command, which carries the account name, and returning True.
     */
    public static class ResumableSub_Debit_and_creditB extends BA.ResumableSub {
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
                    // Reached only if resume runs again after case 45 has already returned True.
                    // This path returns null instead.
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return ;
                    case 0:
                        state = 1;
                        _strforeignclasscode = "";
                        _document_no = "";
                        _document_date = "";
                        // The reference number is copied untrimmed. It is trimmed only when the
                        // insert values are built.
                        _document_ref_no = _refference_no;
                        // The sub suspends here and returns. Once _isinterfaceaccount raises
                        // "complete", resume is called again with its result in result[0]. The
                        // state is set to 46 before returning, so that call continues at case 46.
                        Common.WaitFor("complete", ba, this, parent._isinterfaceaccount(_syscode,_strforeignclasscode));
                        this.state = 46;
                        return;
                    case 46:
                        this.state = 1;
                        // Holds whatever _isinterfaceaccount completed with. Case 1 converts it
                        // with BA.ObjectToBoolean.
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
                        // Every String argument must be non-null, because length() and trim() here
                        // and in the insert list would throw NullPointerException. Trimming an
                        // empty string changes nothing, so the length check only skips a no-op.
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
                        // Picks the document number by first non-empty value, in the order
                        // receipt, JV, voucher, debit note, credit note. The trims above run
                        // first, so a number made only of spaces counts as empty. Example: receipt
                        // " " and voucher "V7" give "V7". If all are empty, _document_no stays "".
                        this.state = 33;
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
                        // Picks the document date in the order voucher, receipt, debit note,
                        // credit note. The cheque date is never a candidate. Dates are not
                        // trimmed, so a date of " " still wins over a later non-blank one. If none
                        // is set, _document_date stays "".
                        this.state = 42;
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
                        // Positional values for "insert_OtherTransactions" (25 entries). Their
                        // order must match the command's parameters, so adding or removing one
                        // shifts every column after it. The "NULL" entries are the literal text,
                        // not Java null. Employer code and payroll number become "NULL" only when
                        // blank after trimming. The document number, cheque number and document
                        // date go in even when empty. A cheque date of "--" or "" takes the
                        // document date: cheque "--" with voucher date V sends V in both date
                        // columns. A blank transaction mode becomes "Cash".
                        _inserts = new String[]{globalz._strdefabosadb /*String*/ ,_strperiod,_syscode,"BOSA",_usercode.trim(),_straccname.trim(),_transactivity.trim(),_strperiod.trim(),BA.ObjectToString(_stremployercode.trim().equals("") ? "NULL" : _stremployercode.trim()),BA.ObjectToString(_strpayrollno.trim().equals("") ? "NULL" : _strpayrollno.trim()),_document_no,_cheque_no,_document_ref_no.trim(),_document_date,BA.ObjectToString(_cheque_date.equals("--") || _cheque_date.equals("")  ? _document_date : _cheque_date),BA.NumberToString(_amounttodebit),BA.NumberToString(_amounttocredit),_strtransdesc.trim(),"NULL","NULL",main._struserid /*String*/ ,_currentdate,_thistime,_strauthclerk,BA.ObjectToString(_strtransmode.trim().equals("") ? "Cash" : _strtransmode.trim())};
                        _cmd25 = parent._createcommand("insert_OtherTransactions",_inserts);
                        // The command is only appended to globalz._cmndatalist. Nothing in this
                        // sub executes it, so several postings can be collected before they are
                        // sent.
                        globalz._cmndatalist.Add((Object)(_cmd25));
                        Common.ReturnFromResumableSub(this,(Object)(Common.True));return;
                }
            }
        }
        /**
         * The sub's locals are kept as fields so their values survive the suspension at the wait.
         */
        String _strforeignclasscode = "";
        String _document_no = "";
        String _document_ref_no = "";
        String _document_date = "";
        Object _isinteracc = null;
        String[] _inserts = null;
        e.CIMS.main._dbcommand _cmd25 = null;
 
    }
    /**
     * State machine for the Debit_and_creditA sub. It takes the same steps as Debit_and_creditB
     * but queues insert_Transactions without an account name. Blank optional values become the
     * text "NULL" rather than passing through empty.
     */
    public static class ResumableSub_Debit_and_creditA extends BA.ResumableSub {
        e.CIMS.executetransactionz parent;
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
                        _strforeignclasscode = "";
                        _document_no = "";
                        _document_date = "";
                        _document_ref_no = _refference_no;
                        // The sub suspends here. Once _isinterfaceaccount raises "complete",
                        // resume is called again at case 46 with its result in result[0].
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
                        // String arguments must be non-null, because length() and trim() would
                        // throw NullPointerException.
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
                        // Picks the document number in the order receipt, JV, voucher, debit note,
                        // credit note, after trimming. If all are empty, _document_no stays "".
                        this.state = 33;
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
                        // Picks the document date in the order voucher, receipt, debit note,
                        // credit note. Dates are not trimmed, and if none is set, _document_date
                        // stays "".
                        this.state = 42;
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
                        // Positional values for "insert_Transactions" (24 entries, with no account
                        // name). Their order must match the command's parameters. Blank document
                        // number, cheque number, reference, employer code, payroll number and
                        // transaction mode become the text "NULL". The cheque-date fallback uses
                        // the raw document date. So when both dates are blank, the document date
                        // column gets "NULL" but the cheque date column gets "".
                        _inserts = new String[]{globalz._strdefabosadb /*String*/ ,_strperiod,_syscode,"BOSA",_usercode.trim(),_transactivity.trim(),_strperiod.trim(),BA.ObjectToString(_stremployercode.trim().equals("") ? "NULL" : _stremployercode.trim()),BA.ObjectToString(_strpayrollno.trim().equals("") ? "NULL" : _strpayrollno.trim()),BA.ObjectToString(_document_no.equals("") ? "NULL" : _document_no),BA.ObjectToString(_cheque_no.equals("") ? "NULL" : _cheque_no),BA.ObjectToString(_document_ref_no.equals("") ? "NULL" : _document_ref_no),BA.ObjectToString(_document_date.equals("--") || _document_date.equals("")  ? "NULL" : _document_date),BA.ObjectToString(_cheque_date.equals("--") || _cheque_date.equals("")  ? _document_date : _cheque_date),BA.NumberToString(_amounttodebit),BA.NumberToString(_amounttocredit),_strtransdesc.trim(),BA.ObjectToString(_strforeignclasscode.trim().equals("") ? "NULL" : _strforeignclasscode),"NULL",main._struserid /*String*/ ,_currentdate,_thistime,_strauthclerk,BA.ObjectToString(!_strtransmode.trim().equals("") ? _strtransmode.trim() : "NULL")};
                        _cmd26 = parent._createcommand("insert_Transactions",_inserts);
                        // The command is only appended to globalz._cmndatalist and is not executed
                        // here.
                        globalz._cmndatalist.Add((Object)(_cmd26));
                        Common.ReturnFromResumableSub(this,(Object)(Common.True));return;
                }
            }
        }
        /**
         * The sub's locals are kept as fields so their values survive the suspension at the wait.
         */
        String _strforeignclasscode = "";
        String _document_no = "";
        String _document_ref_no = "";
        String _document_date = "";
        Object _isinteracc = null;
        String[] _inserts = null;
        e.CIMS.main._dbcommand _cmd26 = null;
 
    }

}
