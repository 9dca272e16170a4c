/*
 * Serializes named commands with Java serialization, posts them to the connector link with
 * method=query or method=batch, and turns the serialized reply into a result of columns and rows.
 * A request returns its httpjob at once. The caller waits for "jobdone", then passes the job
 * either to HandleJob for a direct result or to HandleJobAsync, which raises "<name>_result"
 * later. The request's tag rides on the job and comes back in the result's Tag.
 */
package e.CIMS;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Client of the remote database connector: sends named commands with their parameters and reads
 * the columns and rows that come back. Events ("JobDone", "<name>_Result") reach the module or
 * class whose BA made the requests.
 */
public class dbrequestmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Base link of the connector; the method is appended as a query parameter.
     */
    public String _link = "";

    public String _initialize(BA _ba, Object _vtarget, String _connectorlink) throws Exception {
        ba = _ba;
        _link = _connectorlink;
        return "";
    }

    private httpjob _send(String _method, ArrayList<Object[]> _commands, Object _tag) throws Exception {
        ByteArrayOutputStream _buf = new ByteArrayOutputStream();
        ObjectOutputStream _out = new ObjectOutputStream(_buf);
        // Each command is an Object[] of name and parameters, written as it is, so the parameters
        // must be Serializable or writeObject throws.
        _out.writeObject(_commands);
        _out.close();
        httpjob _j = new httpjob();
        _j._initialize(ba, "DBRequest");
        _j._tag = _tag;
        _j._postbytes(_link + "?method=" + _method, _buf.toByteArray());
        return _j;
    }

    public httpjob _executequery(main._dbcommand _command, int _limit, Object _tag) throws Exception {
        ArrayList<Object[]> _commands = new ArrayList<Object[]>();
        // A list of one command; query and batch differ only in the method sent.
        _commands.add(new Object[] {_command.Name, _command.Parameters});
        return _send("query", _commands, _tag);
    }

    public httpjob _executebatch(List _listofcommands, Object _tag) throws Exception {
        ArrayList<Object[]> _commands = new ArrayList<Object[]>();
        for (int i = 0; i < _listofcommands.getSize(); i++) {
            main._dbcommand _cmd = (main._dbcommand) _listofcommands.Get(i);
            _commands.add(new Object[] {_cmd.Name, _cmd.Parameters});
        }
        return _send("batch", _commands, _tag);
    }

    public main._dbresult _handlejob(httpjob _job) throws Exception {
        // Needs a successful job, because _response is filled only then. The reply must be an
        // Object[] holding the column names and the row list.
        ObjectInputStream _in = new ObjectInputStream(new ByteArrayInputStream(_job._response));
        Object[] _data = (Object[]) _in.readObject();
        _in.close();
        main._dbresult _res = new main._dbresult();
        _res.Initialize();
        _res.Tag = _job._tag;
        String[] _columns = (String[]) _data[0];
        for (int i = 0; i < _columns.length; i++)
            _res.Columns.Put(_columns[i], i);
        for (Object _row : (ArrayList<?>) _data[1])
            _res.Rows.Add(_row);
        return _res;
    }

    public String _handlejobasync(final httpjob _job, final String _eventname) throws Exception {
        // The reply is parsed now, but the event is posted, so a Wait For registered right after
        // this call still receives it.
        final main._dbresult _res = _handlejob(_job);
        BA.handler.post(new Runnable() {
            public void run() {
                ba.raiseEvent(dbrequestmanager.this, _eventname + "_result", _res);
            }
        });
        return "";
    }

    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
