/*
 * Carries one request's link, optional body and tag into httputils2service. The service fills
 * _success and either _response or _errormessage, then raises "jobdone" through the job's BA.
 * _release drops the byte arrays once the result has been read.
 */
package e.CIMS;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One http request (a post to the remote database connector, or a download). When it finishes,
 * "JobDone" is raised, with the job, to the module or class that made it.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _jobname = "";
    /**
     * True only for HTTP 200; otherwise _errormessage holds the error body or the exception text.
     */
    public boolean _success = false;
    public String _errormessage = "";
    public String _link = "";
    public byte[] _postdata = null;
    public byte[] _response = null;
    public Object _tag = null;

    public String _initialize(BA _ba, String _name) throws Exception {
        ba = _ba;
        _jobname = _name;
        return "";
    }

    public String _postbytes(String _url, byte[] _data) throws Exception {
        _link = _url;
        _postdata = _data;
        httputils2service._submitjob(this);
        return "";
    }

    public String _download(String _url) throws Exception {
        _link = _url;
        // A null body makes the service send a GET instead of a POST.
        _postdata = null;
        httputils2service._submitjob(this);
        return "";
    }

    public String _release() throws Exception {
        _response = null;
        _postdata = null;
        return "";
    }

    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
