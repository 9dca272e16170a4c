package e.CIMS;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * This is the B4A class that owns the transaction posting sub. The lock, year-closed, command,
 * posting and balance helpers it calls are members of this class, reached through parent.
 */
public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public main _main = null;
    public globalz _globalz = null;

    /**
     * This class holds the arguments and working values of Enter_transaction between resumes. It
     * posts one debit/credit pair chosen by _transtype, the group digit and _postingoption, and
     * returns a text code: "200" when no step failed, or the code of the first check that stopped
     * it.
     */
    public static class ResumableSub_Enter_transaction extends BA.ResumableSub {
        /**
         * _parent is an int that starts at 0 and is later set to the first digit of _systemcode.
         * The group branches for both transaction types compare it with 1 to 4.
         */
        int _parent = 0;
        /**
         * This field holds two results in turn: the transactions-locked check and then the
         * year-closed check. Only a Boolean true blocks posting.
         */
        Object _translocked = null;
        String[] _updates = null;
        main._dbcommand _cmdu = null;
        String _strr = "";
        String _strforeignusercode = "";
        String _strtransactiontype = "";
        Object _postedothertransaction = null;
        Object _postedtransactions = null;
        /**
         * _x1 to _x8 each hold the result of one _update_balances call. Each one belongs to a
         * single group and side, so none of them is read twice.
         */
        Object _x1 = null;
        Object _x2 = null;
        Object _x3 = null;
        Object _x4 = null;
        Object _x5 = null;
        Object _x6 = null;
        Object _x7 = null;
        Object _x8 = null;
        executetransactionz parent;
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
        String _drnotedate;
        String _crnotedate;
        String _document_name;
        String _strauthorisingteller;
        String _currentday;
        String _exacttime;
        String _transdescription;
        int _postingoption;

        /**
         * The body is one state machine. Each WaitFor saves the next state and returns, and resume
         * is called again with the awaited sub's results in result[0]. A state with no matching
         * case loops forever through default, so every state assigned must have a case.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // This case is reached only if the sub is resumed after state 233 has
                        // already returned "200". It ends again with null.
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _parent = 0;
                        // The state set after WaitFor, not the one before it, decides where resume
                        // re-enters. Here that is 234, which stores the result and then goes on to
                        // state 1.
                        Common.WaitFor("complete", ba, this, parent._transactionslocked());
                        state = 234;
                        return;
                    case 1:
                        state = 4;
                        // equals(true) matches only a Boolean true, so a false or any other
                        // non-null result lets posting continue. A null result throws
                        // NullPointerException.
                        if (_translocked.equals(true)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        main._xui.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("TRANSACTIONS ARE LOCKED CANNOT PROCEED, consult your system admin!!"),
                                BA.ObjectToCharSequence("Error 9922.."));
                        // This returns the error code to the caller right after queuing the
                        // message box. Nothing further runs, and no command has been queued yet.
                        Common.ReturnFromResumableSub(this, "9922");
                        return;
                    case 4:
                        state = 5;
                        // The year-closed result reuses _translocked, so it must be read before
                        // the next WaitFor overwrites it.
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
                        // This also returns before anything is added to globalz._cmndatalist.
                        Common.ReturnFromResumableSub(this, "7080");
                        return;
                    case 8:
                        state = 9;
                        // These fixed values are the parameters for the
                        // "update_bosaTransaction_status" command.
                        _updates = new String[]{"YES", "BOSA", "YES"};
                        _cmdu = parent._createcommand("update_bosaTransaction_status", _updates);
                        // The status command is added to the shared globalz._cmndatalist before
                        // the amount check. A later return of "541", "1-…" or "2-…" leaves it in
                        // that list.
                        globalz._cmndatalist.Add(_cmdu);
                        continue;
                    case 9:
                        state = 12;
                        // Only negative amounts are rejected. Zero passes here, and NaN also
                        // passes because any comparison with NaN is false. For type 2, both
                        // amounts being zero is caught later with "2-g-102".
                        if (_debitamount < 0.0 || _creditamount < 0.0) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        main._xui.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("A transaction constituting a negative value failed, consult your system admin!!"),
                                BA.ObjectToCharSequence("Error 541.."));
                        // By this point the status command from state 8 is already queued.
                        Common.ReturnFromResumableSub(this, "541");
                        return;
                    case 12:
                        state = 15;
                        // Any value other than globalz._subset becomes globalz._mainset. After
                        // this step _postingoption is always one of the two, and every branch
                        // below only asks whether it equals _subset.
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
                        // Both strings are always empty when passed to the posting calls, as is
                        // the literal "" argument before them.
                        _strforeignusercode = "";
                        _strtransactiontype = "";
                        continue;
                    case 16:
                        state = 233;
                        // Type 1 only posts the double entry. Type 2 also rejects an all-zero
                        // transaction and then updates balances per side. Any other type skips
                        // both and returns "200".
                        if (_transtype == 1) {
                            state = 18;
                        } else if (_transtype == 2) {
                            state = 86;
                        }
                        continue;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 84;
                        // In type 1, all four groups run the same posting calls. The only
                        // difference between them is the group digit in the returned error code.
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
                        // The subset option posts through _debit_and_creditb, which also takes
                        // _useraccname. The other option posts through _debit_and_credita. A false
                        // result returns "t-g-101A" for the b variant and "t-g-101B" for the a
                        // variant, where t is the transaction type and g is the group digit.
                        if (_postingoption == globalz._subset) {
                            state = 24;
                        } else {
                            state = 30;
                        }
                        continue;
                    case 24:
                        state = 25;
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
                        // Only a Boolean false from the posting call aborts. Any other value falls
                        // through to state 35 and then to "200".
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
                        state = 233;
                        continue;
                    case 86:
                        state = 87;
                        continue;
                    case 87:
                        state = 232;
                        // For type 2, each group runs the zero check, posts the entry, and then
                        // updates the debit balance before the credit balance.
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
                        // Both amounts must be zero for this early return. If exactly one side is
                        // zero, the entry is posted and only the non-zero side updates balances.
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
                        // For groups 1 and 4, the debit goes in with flag false as the fourth
                        // argument, and the credit goes in with flag true as the third argument.
                        // In groups 2 and 3 the flags are reversed. In all eight calls, the amount
                        // sits in the third argument when the flag is true and in the fourth when
                        // it is false. For example, group 3 with debit 500 and credit 0 makes one
                        // call (code, true, 500, 0, period) and skips the credit.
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
                        // Only a Boolean false aborts, with "X1". A true result, or any other
                        // non-null value, carries on to the credit side. A null result throws.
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
                        // In group 2, the debit is sent with flag true as the third argument,
                        // which is the opposite of groups 1 and 4.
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
                        // Group 3 uses the same flags and argument positions as group 2.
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
                        // Group 4 uses the same flags and argument positions as group 1.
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
                    case 233:
                        state = -1;
                        // Every path that does not abort ends here, including a _transtype other
                        // than 1 or 2 and a group digit outside 1 to 4. So "200" means no step
                        // failed, not that anything was posted.
                        Common.ReturnFromResumableSub(this, "200");
                        return;
                    // results of the awaited subs
                    case 234:
                        // Each slot from 234 up copies result[0] into the field that its WaitFor's
                        // check reads, then jumps to that check. If a state number changes on
                        // either side, the paired number must be changed to match.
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
}
