package e.CIMS;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public globalz _globalz = null;

    // Carries account balances forward month by month, from the start period to the end period,
    // queuing the update commands in globalz._cmndatalist. Returns "400" on success or a "532-n" error code.
    public static class ResumableSub_carryFowardBalancesNew extends BA.ResumableSub {
        BA.IterableList group52;
        BA.IterableList group81;
        int groupLen52;
        int groupLen81;
        int index52;
        int index81;
        int limit19;
        int step19;
        String _stracchyrach = "";
        int _intctrl = 0;
        int _intstart = 0;
        int _intstop = 0;
        String _strctrlmnth = "";
        String _strmonthname = "";
        String _strnextmth = "";
        String _dblplamt = "";
        String _strnextdbcode = "";
        boolean _bolforward = false;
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
        boolean _firstreciniteration;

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
                        // The global is cleared before each call, so a value left by an earlier
                        // call is never read back as this call's hierarchy.
                        globalz._strgetaccounthierarchy = "";
                        Common.WaitFor("complete", ba, this,
                                this.parent._getaccounthierarchy(" A.SubOf = ", _straccsyscd, " OR "));
                        // After WaitFor, the state is set to the continuation case. resume
                        // re-enters there with the awaited event's values in result, for example
                        // state 118 copies result[0] before the check in state 6.
                        state = 118;
                        return;
                    case 6:
                        state = 9;
                        // Only the Boolean false counts as failure, and any other value, true
                        // included, passes. A null result would throw NullPointerException.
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
                        // The hierarchy is fetched once before the loop. The asset and liability
                        // branches reuse it for every month.
                        _stracchyrach = globalz._strgetaccounthierarchy;
                        continue;
                    case 10:
                        state = 11;
                        // Parsing goes through Double, so "05" and "5.0" both give 5 and any
                        // fraction is cut off. Non-numeric text throws NumberFormatException. If
                        // start is greater than end, the loop body never runs and "400" is
                        // returned with nothing queued.
                        _intstart = (int) Double.parseDouble(_strstartperiodcd);
                        _intstop = (int) Double.parseDouble(_strendperiodcd);
                        continue;
                    case 11:
                        state = 117;
                        step19 = 1;
                        limit19 = _intstop;
                        // The loop runs _intctrl from start to stop inclusive in steps of 1. State
                        // 119 tests the bound and state 120 increments.
                        _intctrl = _intstart;
                        state = 119;
                        continue;
                    case 13:
                        state = 14;
                        // Forwarding is re-enabled at the start of every month. Only the
                        // next-database check below clears it.
                        _bolforward = true;
                        continue;
                    case 14:
                        state = 29;
                        // After December the balances go to the next year's database
                        if (_intctrl + 1 > 12) {
                            state = 16;
                            continue;
                        }
                        state = 28;
                        continue;
                    case 16:
                        state = 17;
                        // Balances carry into January, and _strnextdbcode comes from the
                        // getnextdbname result in state 121 instead of _strfindbname.
                        _strnextmth = "01";
                        Common.WaitFor("complete", ba, this,
                                globalz._getnextdbname(this.parent.getActivityBA(), globalz._strdefabosadb));
                        state = 121;
                        return;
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
                        // No matching row for the next database name means nothing is queued for
                        // this month in any branch. The month status query still runs.
                        _bolforward = false;
                        continue;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 29;
                        _j12._release();
                        continue;
                    case 28:
                        state = 29;
                        // The threshold is 9 here because the value formatted is _intctrl + 1. For
                        // example 8 gives "09", 9 gives "10" and 11 gives "12".
                        _strnextmth = BA.ObjectToString(_intctrl < 9 ? "0" + BA.NumberToString(_intctrl + 1)
                                : Integer.valueOf(_intctrl + 1));
                        _strnextdbcode = _strfindbname;
                        continue;
                    case 29:
                        state = 30;
                        // The current month gets a leading zero below 10. For example 9 gives "09"
                        // and 10 gives "10".
                        _strctrlmnth = BA.ObjectToString(_intctrl < 10 ? "0" + BA.NumberToString(_intctrl)
                                : Integer.valueOf(_intctrl));
                        _strmonthname = "";
                        _req13 = this.parent._createrequest();
                        _cmd13 = this.parent._createcommand("get_monthstatus_carryFowardBalancesNew",
                                new Object[]{globalz._strdefabosadb, _strctrlmnth});
                        Common.WaitFor("jobdone", ba, this, _req13._executequery(_cmd13, 0, Common.Null));
                        state = 124;
                        return;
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
                        // The row count test uses the result from _handlejobasync. The rows
                        // iterated come from a second decode of the same job through _handlejob,
                        // and only when the job name is "DBRequest".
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
                        if (_records[(int) BA.ObjectToNumber(_nresult.Columns.Get("Status"))].equals("NOT OPENED")) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        state = 45;
                        continue;
                    case 45:
                        state = 50;
                        // A month whose Status is "NOT OPENED" ends the whole run. On the start
                        // month it is error "532-2". On any later month it returns "400", so the
                        // months already handled count as done and the rest up to the end period
                        // are skipped.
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
                        Common.ReturnFromResumableSub(this, "532-2");
                        return;
                    case 49:
                        state = 50;
                        Common.ReturnFromResumableSub(this, "400");
                        return;
                    case 50:
                        state = 51;
                        continue;
                    case 51:
                        state = 127;
                        // MonthName is read from every row, so the last row's name is the one the
                        // updates use. It is reset to "" each month, so with no rows the updates
                        // get "".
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
                    case 56:
                        state = 116;
                        // Codes starting with 3 or 4 take the branch that needs _strplsyscode.
                        // Codes starting with 1 or 2 go to state 101. Any other first digit queues
                        // nothing, and the month just advances.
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
                        // A whitespace-only code counts as blank. This is checked every month in
                        // this branch, so "532-3" can come after earlier months already queued
                        // commands.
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
                    case 64:
                        state = 65;
                        // The amount stays "0" if the query fails, returns no rows, or the job
                        // name is not "DBRequest".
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
                        // The last row's Balance wins. It is passed on as a string, not parsed.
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
                        // The parameter order is next database, next month, amount, hierarchy.
                        // Unlike the chartAccounts commands, there is no default database or month
                        // name. The order must match the command definition.
                        _strupdates = new String[]{_strnextdbcode, _strnextmth, _dblplamt, _stracchyrach};
                        _cmd15 = this.parent._createcommand("update_UpdateOtherTransactions", (Object[]) _strupdates);
                        // _cmndatalist is global. Commands added for earlier months stay in it
                        // even if a later month ends the run with a "532-n" code.
                        globalz._cmndatalist.Add(_cmd15);
                        // This flag is cleared only after a command is queued, so later months
                        // take the non-first branch. If no next database was found, nothing is
                        // queued and the next month runs the get_profiandloss lookup again.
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
                        // The parameters are the default database, next database, next month,
                        // current month name and hierarchy. The asset and liability commands below
                        // use the same order.
                        _strupdates = new String[]{globalz._strdefabosadb, _strnextdbcode, _strnextmth,
                                _strmonthname, _stracchyrach};
                        _cmd16 = this.parent._createcommand("update_UpdateOtherTransactionschartAccounts",
                                (Object[]) _strupdates);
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
                                (Object[]) _strupdates);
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
                        // Liabilities use the "3" variant of the command, with the same parameter
                        // list as assets.
                        _cmd18 = this.parent._createcommand("update_UpdateOtherTransactionschartAccounts3",
                                (Object[]) _strupdates);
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
                        state = -1;
                        // This is the normal end after the last month in range. All commands for
                        // the run are then queued in _cmndatalist.
                        Common.ReturnFromResumableSub(this, "400");
                        return;
                    case 118:
                        state = 6;
                        _lstqstringdone2 = result[0];
                        continue;
                    case 119:
                        state = 117;
                        if (step19 > 0 && _intctrl <= limit19 || step19 < 0 && _intctrl >= limit19) {
                            state = 13;
                        }
                        continue;
                    case 120:
                        state = 119;
                        _intctrl = _intctrl + step19;
                        continue;
                    case 121:
                        state = 17;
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
