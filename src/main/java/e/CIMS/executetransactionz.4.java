package e.CIMS;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each nested ResumableSub_ class holds the steps of one asynchronous sub. Its resume method runs
 * until a WaitFor, stores the next case number in state and returns. The framework then calls
 * resume again with the awaited event's arguments in result. Locals are kept as fields so they
 * survive between these calls. The results go to fields of _globalz rather than only to the return
 * value.
 */
public class executetransactionz extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public globalz _globalz = null;

    /**
     * Reads the server date and time into _globalz._strcurrdate and _strcurrtime as "yyyy-MM-dd"
     * and "HH:mm:ss". It completes with True once a row has been read. It completes with False
     * when the job failed, the result had no rows or the job name was not "DBRequest", and then
     * both strings stay empty.
     */
    public static class ResumableSub_GetCurrentServerTime extends BA.ResumableSub {
        public ResumableSub_GetCurrentServerTime(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _reqe = null;
        main._dbcommand _cmde = null;
        httpjob _fe = null;
        main._dbresult _rese = null;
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
                        // Cleared first so that, after a failed call, a caller never sees the time
                        // from an earlier call.
                        parent._globalz._strcurrdate = "";
                        parent._globalz._strcurrtime = "";
                        _reqe = parent._createrequest();
                        _cmde = parent._createcommand("select_CurrTime",new Object[0]);
                        // Suspends until the request raises "jobdone", and result[0] is then the
                        // finished httpjob. The event name has to match the one the request
                        // raises, or this sub never resumes.
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_reqe._executequery(_cmde,(int) (0),anywheresoftware.b4a.keywords.Common.Null)));
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 1;
                        _fe = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 16;
                        if (_fe._success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        // This asynchronous parse is used only to test for rows. The values are
                        // read from the parse done at case 9.
                        _reqe._handlejobasync(_fe,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _reqe);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        _rese = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 15;
                        if (_rese.Rows.getSize()>0) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        if (true) break;

                    case 7:
                        this.state = 14;
                        if ((_fe._jobname).equals("DBRequest")) { 
                            this.state = 9;
                        }if (true) break;

                    case 9:
                        this.state = 10;
                        _nresult = _reqe._handlejob(_fe);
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
                        // Columns maps a column name to its index within the record array. Each
                        // row overwrites both strings, so with several rows the last one wins.
                        parent._globalz._strcurrtime = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(_nresult.Columns.Get((Object)("CurrServerTime"))))]);
                        parent._globalz._strcurrdate = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(_nresult.Columns.Get((Object)("CurrServerDate"))))]);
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
                        // Released here because this path returns before case 16, which does the
                        // release on every other path. Each path therefore releases the job once.
                        _fe._release();
                        _t = (long) (0);
                        // The value is parsed as a double and then cast to long, so a text such as
                        // "1.7E12" is accepted. This field holds ticks here and formatted text
                        // after the next two lines.
                        _t = (long) Double.parseDouble(parent._globalz._strcurrdate);
                        // DateTime formats are process-wide, so this also changes how later Date
                        // calls elsewhere render. The format has to be set before Date is called.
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

                    case 16:
                        this.state = -1;
                        _fe._release();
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
     * Stores the value of column "CalendarYear" from the first row in
     * _strgetmoduleparramcurrentfinancialyear and completes with True. When there are no rows or
     * the job fails, it completes with False and the year stays 0.
     */
    public static class ResumableSub_GetCurrentFinancialYear extends BA.ResumableSub {
        public ResumableSub_GetCurrentFinancialYear(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _req22 = null;
        main._dbcommand _cmd22 = null;
        httpjob _j22 = null;
        main._dbresult _res22 = null;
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
                        _req22 = parent._createrequest();
                        // The database name taken from _globalz is the only parameter of the
                        // command.
                        _cmd22 = parent._createcommand("get_CurrFinYear",new Object[]{(Object)(parent._globalz._strdefabosadb)});
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_req22._executequery(_cmd22,(int) (0),anywheresoftware.b4a.keywords.Common.Null)));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 1;
                        _j22 = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 12;
                        if (_j22._success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _req22._handlejobasync(_j22,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req22);
                        this.state = 14;
                        return;
                    case 14:
                        this.state = 4;
                        _res22 = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 11;
                        // There is no row count check here. An empty result ends the loop at once
                        // and reaches the False exit at case 12.
                        if ((_j22._jobname).equals("DBRequest")) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _nlsresult = _req22._handlejob(_j22);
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
                        // Released here since returning from inside the loop skips case 12, which
                        // does the release on the other paths.
                        _j22._release();
                        // Returning inside the loop means only the first row is ever read.
                        parent._globalz._strgetmoduleparramcurrentfinancialyear = (int) BA.ObjectToNumber(_records[(int)(BA.ObjectToNumber(_nlsresult.Columns.Get((Object)("CalendarYear"))))]);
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

                    case 12:
                        this.state = -1;
                        _j22._release();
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
     * Loads company name, address, town and country into _globalz._companyparams and keeps the
     * parsed result in _globalz._rsresult. It reports no result: case -1 returns without calling
     * ReturnFromResumableSub.
     */
    public static class ResumableSub_GetCompanyActualParramValue extends BA.ResumableSub {
        public ResumableSub_GetCompanyActualParramValue(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _reqg = null;
        main._dbcommand _cmdg = null;
        httpjob _cmddbjob = null;
        main._dbresult _resscbal = null;
        Object[] _records = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        _reqg = parent._createrequest();
                        _cmdg = parent._createcommand("select_Company_Params",new Object[0]);
                        // Waits for "jobdoneg", not "jobdone" as the other subs do. The request
                        // has to raise that name, or this sub never resumes.
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdoneg", ba, this, (Object)(_reqg._executequery(_cmdg,(int) (0),anywheresoftware.b4a.keywords.Common.Null)));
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
                        _reqg._handlejobasync(_cmddbjob,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _reqg);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        _resscbal = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 15;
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
                        // The parsed result is shared through _globalz, so other code reading
                        // _rsresult sees these rows until it is next overwritten.
                        parent._globalz._rsresult = _reqg._handlejob(_cmddbjob);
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
                        // Each value gets a trailing space, so "Main St" becomes "Main St ". With
                        // several rows, the last one wins.
                        parent._globalz._companyparams.CompanyName = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get((Object)("CompanyName"))))])+" ";
                        parent._globalz._companyparams.Address1 = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get((Object)("Address1"))))])+" ";
                        parent._globalz._companyparams.Town = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get((Object)("Town"))))])+" ";
                        parent._globalz._companyparams.Country = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(parent._globalz._rsresult.Columns.Get((Object)("Country"))))])+" ";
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

                    case 16:
                        this.state = -1;
                        // All branches, including a failed job, end here, so the job is released
                        // on every path.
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
     * Stores the text of column "CurrentFinancialMonth" from the first row in
     * _strgetmoduleparramcurrentfinancialmonth and completes with True. Otherwise it completes
     * with False and the month stays "".
     */
    public static class ResumableSub_GetBackOfficeActualParameter extends BA.ResumableSub {
        public ResumableSub_GetBackOfficeActualParameter(e.CIMS.executetransactionz parent) {
            this.parent = parent;
        }

        dbrequestmanager _req21 = null;
        main._dbcommand _cmd21 = null;
        httpjob _j21 = null;
        main._dbresult _res21 = null;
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
                        _req21 = parent._createrequest();
                        // The database name taken from _globalz is the only parameter of the
                        // command.
                        _cmd21 = parent._createcommand("get_CurrMthCD",new Object[]{(Object)(parent._globalz._strdefabosadb)});
                        anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_req21._executequery(_cmd21,(int) (0),anywheresoftware.b4a.keywords.Common.Null)));
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 1;
                        _j21 = (httpjob) result[0];
                        if (true) break;

                    case 1:
                        this.state = 12;
                        if (_j21._success==anywheresoftware.b4a.keywords.Common.True) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _req21._handlejobasync(_j21,"req");
                        anywheresoftware.b4a.keywords.Common.WaitFor("req_result", ba, this, _req21);
                        this.state = 14;
                        return;
                    case 14:
                        this.state = 4;
                        _res21 = (main._dbresult) result[0];
                        if (true) break;

                    case 4:
                        this.state = 11;
                        if ((_j21._jobname).equals("DBRequest")) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _nlsresult = _req21._handlejob(_j21);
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
                        _j21._release();
                        // Only the first row is read, because the sub returns inside the loop.
                        parent._globalz._strgetmoduleparramcurrentfinancialmonth = BA.ObjectToString(_records[(int)(BA.ObjectToNumber(_nlsresult.Columns.Get((Object)("CurrentFinancialMonth"))))]);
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

                    case 12:
                        this.state = -1;
                        _j21._release();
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
     * Builds in _globalz._strgetaccounthierarchy a condition listing _strsyscode and each ancestor
     * that _getparentacc returns. Each code appears as _strleadintext followed by the quoted code,
     * and the entries are joined by _strandoror. For example, lead "Acc = ", code "4100", joiner
     * "OR" and the parent chain "4100" to "4000" to "" give "Acc = '4100' OR Acc = '4000'". It
     * completes with True when the chain ends on an empty code.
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
                        // Cleared first because every pass appends to it.
                        parent._globalz._strgetaccounthierarchy = "";
                        _loopcontrol = false;
                        _strsurpluslossacc = "";
                        _loopcontrol = anywheresoftware.b4a.keywords.Common.True;
                        _strsurpluslossacc = _strsyscode;
                        if (true) break;

                    case 1:
                        // walk up the account tree while there is a parent account
                        this.state = 19;
                        if (_loopcontrol) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        if (true) break;

                    case 4:
                        this.state = 9;
                        // An empty starting code ends the sub at once with True and an empty
                        // string.
                        if (_strsurpluslossacc.length()>0) { 
                            this.state = 6;
                        }
                        else {
                            this.state = 8;
                        }if (true) break;

                    case 6:
                        this.state = 9;
                        parent._globalz._strgetaccounthierarchy = parent._globalz._strgetaccounthierarchy+_strleadintext+"'"+_strsurpluslossacc+"'";
                         if (true) break;

                    case 8:
                        this.state = 9;
                        _loopcontrol = anywheresoftware.b4a.keywords.Common.False;
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

                    case 9:
                        this.state = 18;
                        if (_strsurpluslossacc.length()>0) { 
                            this.state = 11;
                        }if (true) break;

                    case 11:
                        this.state = 12;
                        // Waits for the "complete" event of _getparentacc, and result[0] is the
                        // parent code. The chain has to reach an empty code, otherwise the loop
                        // never ends.
                        anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._getparentacc(_strsurpluslossacc));
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 12;
                        _strsurpluslossacc = _strnewacc = (String) result[0];
                        if (true) break;

                    case 12:
                        this.state = 17;
                        // The joiner is added only when another code follows, so the string never
                        // ends with _strandoror.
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
                        // _strnewacc only copies the returned code and is cleared on each pass.
                        // The loop tests _strsurpluslossacc instead.
                        _strnewacc = "";
                        if (true) break;

                    case 18:
                        this.state = 1;
                        if (true) break;

                    case 19:
                        this.state = -1;
                        anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;
                    default:
                        continue;
                }
            }
        }
    }

}
