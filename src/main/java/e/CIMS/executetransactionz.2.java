package e.CIMS;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Posts transaction amounts to account balances. _straccnumsyscode is read by the balance update
 * after _get_ai_details completes.
 */
public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public globalz._tpai _straccnumsyscode = null;
    public main _main = null;
    public globalz _globalz = null;

    // Resumable state machine for the upDate_Balances sub: validates the posting period and
    // financial year, then queues the balance update commands for the account hierarchy.
    public static class ResumableSub_upDate_Balances extends BA.ResumableSub {
        String _strcurrmthcd = "";
        String _strcurrmth = "";
        String _strsyscode = "";
        double _dblamount = 0.0;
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
                        // State -1 ends the sub with a null result.
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        // Working values are reset on every start, so nothing carries over from a
                        // previous run of the same instance.
                        state = 1;
                        _strcurrmthcd = "";
                        _strcurrmth = "";
                        _strsyscode = "";
                        _dblamount = 0.0;
                        continue;
                    case 1:
                        state = 8;
                        // Credit wins when both amounts are non-zero, so a debit passed alongside
                        // a credit is ignored. The test is exact, so a negative amount counts as
                        // non-zero and is posted as it is.
                        if (_amounttocredit != 0.0) {
                            state = 3;
                            continue;
                        }
                        if (_amounttodebit != 0.0) {
                            state = 5;
                            continue;
                        }
                        // Both amounts zero means there is nothing to post, and the sub returns
                        // false without showing any message.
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
                    case 8:
                        state = 9;
                        Common.WaitFor("complete", ba, this, parent._getbackofficeactualparameter());
                        // WaitFor first sets the state to 9, but the next line overwrites it. The
                        // resume after "complete" therefore lands on 150, which copies result[0]
                        // into _monthcd and then jumps to 9. States 151 to 155 follow the same
                        // pattern for the later waits.
                        state = 150;
                        return;
                    case 9:
                        state = 12;
                        // equals(false) matches only a Boolean false. Any other result, including
                        // true or a string, passes this check.
                        if (_monthcd.equals(false)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        // The message box is not awaited. The sub returns false at once while the
                        // message is still on screen, and every error branch below behaves the
                        // same way.
                        B4XViewWrapper.XUI.MsgboxAsync(ba,
                                BA.ObjectToCharSequence("System Unable to retrieve current month code. Consult your System Admin!!"),
                                BA.ObjectToCharSequence("Error No 524.."));
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 12:
                        state = 15;
                        // An empty month parameter is rejected even when the lookup itself did not
                        // return false.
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
                        // _strsyscode keeps the account code whose first character is tested in
                        // state 119.
                        _strsyscode = _acccode;
                        continue;
                    case 16:
                        state = 19;
                        // Exact string comparison, so a period of "7" does not match a month code
                        // of "07" and the posting is refused.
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
                    case 23:
                        state = 26;
                        // A value below 1 is treated as no financial year loaded.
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
                    case 26:
                        state = 27;
                        _intserveryear = 0L;
                        // Sets the date format for the whole app, so later DateParse calls
                        // elsewhere also use dd-MM-yyyy. main._strsystemdate must be in this form
                        // or the parse throws.
                        DateTime.setDateFormat("dd-MM-yyyy");
                        _intserveryear = DateTime.GetYear(DateTime.DateParse(main._strsystemdate));
                        continue;
                    case 27:
                        state = 30;
                        // The calendar year of the system date must equal the stored financial
                        // year. A financial year that spans two calendar years passes only in the
                        // months whose calendar year equals the stored value.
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
                    case 30:
                        state = 31;
                        DateTime.setDateFormat("dd-MM-yyyy");
                        // Parses "01-<month code>-<server year>" with the dd-MM-yyyy format and
                        // keeps only the month number, so a code of "07" yields "7". A month code
                        // that does not parse throws here. For codes "01" to "12", the chain below
                        // replaces the number with the month name.
                        _strcurrmth = BA.NumberToString(DateTime.GetMonth(DateTime.DateParse("01-" + _strcurrmthcd
                                + "-" + BA.NumberToString(_intserveryear))));
                        continue;
                    case 31:
                        // Each check overwrites _strcurrmth only on an exact two-digit match. A
                        // code such as "7" matches none of them, so the numeric string from the
                        // parse is what gets sent.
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
                    case 103:
                        state = 106;
                        // Checked only after the period and year checks. A null code would throw
                        // on equals here rather than show this message.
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
                    case 106:
                        state = 107;
                        Common.WaitFor("complete", ba, this, parent._isbusy(_acccode));
                        state = 152;
                        return;
                    case 107:
                        state = 114;
                        // The update_AccountsList command is queued only when _isbusy returns
                        // exactly false. Any other result skips straight to the SubOf hierarchy
                        // for Section B.
                        if (_bolbusy.equals(false)) {
                            state = 109;
                        }
                        continue;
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
                    case 113:
                        state = 114;
                        Common.LogImpl("17864413", globalz._strgetaccounthierarchy, 0);
                        // The hierarchy text is read from the global right after the call
                        // completes and becomes the only parameter of update_AccountsList.
                        _strupdates = new String[] {globalz._strgetaccounthierarchy};
                        _cmda = parent._createcommand("update_AccountsList", (Object[]) _strupdates);
                        // queue the command
                        globalz._cmndatalist.Add(_cmda);
                        // Cleared after queueing, so the SubOf call for Section B does not start
                        // from the Section A hierarchy text held in the same global.
                        globalz._strgetaccounthierarchy = "";
                        continue;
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
                    case 118:
                        state = 119;
                        // Parameter order for update_chartAccounts is database name, month name,
                        // sign, amount, hierarchy string. The amount is never negated here.
                        // Direction comes only from the sign, which is "+" when _activitycontrol
                        // is true and "-" otherwise.
                        _strupdates = new String[] {globalz._strdefabosadb, _strcurrmth,
                                BA.ObjectToString(_activitycontrol ? "+" : "-"),
                                BA.NumberToString(_dblamount), globalz._strgetaccounthierarchy};
                        _cmd11 = parent._createcommand("update_chartAccounts", (Object[]) _strupdates);
                        // queue the command
                        globalz._cmndatalist.Add(_cmd11);
                        // Cleared again, so this hierarchy text is not left in the global for the
                        // next caller.
                        globalz._strgetaccounthierarchy = "";
                        // _acccode has not changed since it was copied into _strsyscode, so this
                        // leaves it at the original code.
                        _acccode = _strsyscode;
                        continue;
                    case 119:
                        state = 128;
                        // Only codes whose first character is "3" or "4" look up the surplus and
                        // loss brought forward account. The substring call cannot fail on an empty
                        // code because state 103 already rejected one.
                        if (!_strsyscode.substring(0, 1).equals(BA.NumberToString(3))
                                && !_strsyscode.substring(0, 1).equals(BA.NumberToString(4))) {
                            state = 127;
                            continue;
                        }
                        state = 121;
                        continue;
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
                    case 125:
                        state = 128;
                        // After the lookup succeeds, _acccode holds the SysCode read from the
                        // parent's _straccnumsyscode.
                        _acccode = parent._straccnumsyscode.SysCode;
                        continue;
                    case 127:
                        state = 128;
                        // A code starting with any other character clears _acccode instead of
                        // looking up another account.
                        _acccode = "";
                        continue;
                    case 128:
                        state = 129;
                        // Every path that queues commands ends here with true. The commands are
                        // only added to globalz._cmndatalist and are not run by this sub.
                        Common.ReturnFromResumableSub(this, true);
                        return;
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
}
