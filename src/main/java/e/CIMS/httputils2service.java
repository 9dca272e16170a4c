/*
 * Keeps one cached thread pool, created on the first submission, and runs each job's connection on
 * it. The worker writes the outcome into the job's fields and then posts "jobdone" to the main
 * thread. The job's owner therefore reads those fields only after the request has ended.
 */
package e.CIMS;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the http jobs off the main thread and raises "JobDone" on the main thread when each ends.
 */
public class httputils2service {
    private static ExecutorService _worker = null;

    public static String _process_globals() throws Exception {
        if (_worker == null)
            _worker = Executors.newCachedThreadPool();
        return "";
    }

    public static void _submitjob(final httpjob _job) throws Exception {
        _process_globals();
        _worker.execute(new Runnable() {
            public void run() {
                try {
                    HttpURLConnection _con = (HttpURLConnection) new URL(_job._link).openConnection();
                    // 10 s to connect and 30 s per read; a timeout lands in the catch as a failed
                    // job.
                    _con.setConnectTimeout(10000);
                    _con.setReadTimeout(30000);
                    if (_job._postdata != null) {
                        _con.setDoOutput(true);
                        _con.setRequestMethod("POST");
                        _con.setRequestProperty("Content-Type", "application/octet-stream");
                        OutputStream _out = _con.getOutputStream();
                        _out.write(_job._postdata);
                        _out.close();
                    }
                    int _code = _con.getResponseCode();
                    // Codes of 400 and above are read from the error stream. A 204, for example,
                    // reads the normal stream but still counts as a failure, with an empty
                    // message.
                    byte[] _body = _readall(_code < 400 ? _con.getInputStream() : _con.getErrorStream());
                    _job._success = _code == 200;
                    if (_job._success)
                        _job._response = _body;
                    else
                        _job._errormessage = new String(_body, "UTF-8");
                } catch (Exception e) {
                    // Any exception, including a malformed link, becomes a failure carrying the
                    // exception's text, and the event is still raised.
                    _job._success = false;
                    _job._errormessage = String.valueOf(e);
                }
                BA.handler.post(new Runnable() {
                    public void run() {
                        _job.ba.raiseEvent(_job, "jobdone", _job);
                    }
                });
            }
        });
    }

    private static byte[] _readall(InputStream _in) throws Exception {
        ByteArrayOutputStream _buf = new ByteArrayOutputStream();
        // The error stream can be null, which gives an empty body.
        if (_in != null) {
            byte[] _b = new byte[8192];
            for (int _n; (_n = _in.read(_b)) > 0; )
                _buf.write(_b, 0, _n);
            _in.close();
        }
        return _buf.toByteArray();
    }
}
