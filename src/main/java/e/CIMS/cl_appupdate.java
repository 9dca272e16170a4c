// Class cl_AppUpdate: checks the web version of the app and downloads and installs a newer apk.
package e.CIMS;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.io.OutputStream;

/**
 * The update runs as UpdateApk, a resumable sub with these steps in order: permission check,
 * installed version, web version file, apk download, install. _status records how far it got. The
 * caller's UpdateComplete event is raised at the end of every path that reaches the final state.
 */
@SuppressWarnings("deprecation")
public class cl_appupdate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Sub lookup table shared by all instances, filled on the first innerInitialize.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public int _ok_curver = 0;
public int _ok_webver = 0;
public int _ok_newerapk = 0;
public int _no_newerapk = 0;
public int _ok_download = 0;
public int _ok_install = 0;
public int _err_noperm = 0;
public int _err_nowebver = 0;
public int _err_noapk = 0;
/**
 * Positive values mark progress and negative ones errors; the value is 0 until UpdateApk has run.
 */
public int _status = 0;
/**
 * Events to the caller go through this BA; the class's own ba receives the http jobs.
 */
public BA _callerba = null;
public String _eventname = "";
public boolean _verbose = false;
public String _packagename = "";
public String _newvertxt = "";
public String _newverapk = "";
/**
 * Version codes: _curver comes from the installed package, _webver from the version file.
 */
public int _curver = 0;
public int _webver = 0;
public ImageView _splash = null;

    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds this class's BA; later calls reuse it but still reset the
        // globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "e.CIMS.cl_appupdate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raises class_globals through the sub table, which resets the constants and sets _status
        // back to 0.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
_ok_curver = 1;
_ok_webver = 2;
_ok_newerapk = 3;
_no_newerapk = 4;
_ok_download = 5;
_ok_install = 6;
_err_noperm = -1;
_err_nowebver = -2;
_err_noapk = -3;
_status = 0;
return "";
}
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// The callback module's <eventName>_UpdateComplete sub is raised through the caller's BA
public String  _initialize(BA _ba,Object _callbackmodule,String _event) throws Exception{
innerInitialize(_ba);
_callerba = _ba;
_eventname = _event;
return "";
}
public String  _setverbose(boolean _v) throws Exception{
_verbose = _v;
return "";
}
public String  _setpackagename(String _name) throws Exception{
_packagename = _name;
return "";
}
public String  _setnewvertxt(String _url) throws Exception{
_newvertxt = _url;
return "";
}
public String  _setnewverapk(String _url) throws Exception{
_newverapk = _url;
return "";
}
public int  _getstatus() throws Exception{
return _status;
}
public boolean  _canrequestpackageinstalls() throws Exception{
// Asks the package manager whether this app may install packages, which is a per-app permission
// from Android 8 on.
return BA.applicationContext.getPackageManager().canRequestPackageInstalls();
}
// From Android 8 the permission is per app (see _canrequestpackageinstalls); before, one global setting
public boolean  _checknonmarketappsenabled() throws Exception{
if (Build.VERSION.SDK_INT >= 26) return Common.True;
// A missing setting reads as 0, which means not allowed.
return Settings.Secure.getInt(BA.applicationContext.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
}
public String  _setandstartsplashscreen(ActivityWrapper _act,Bitmap _bmp) throws Exception{
// The image is stretched over the whole activity at 0,0 and added last, so it lies above the views
// already there.
_splash = new ImageView(_act.getObject().getContext());
_splash.setImageBitmap(_bmp);
_splash.setScaleType(ImageView.ScaleType.FIT_XY);
_act.getObject().addView(_splash, new android.widget.AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
return "";
}
public String  _stopsplashscreen() throws Exception{
// Removing it only when attached lets this run even when no splash is shown; the field is cleared
// either way.
if (_splash != null && _splash.getParent() != null) ((ViewGroup) _splash.getParent()).removeView(_splash);
_splash = null;
return "";
}
// Starts a download; "jobdone" brings the job back to the waiting sub
public httpjob  _download(String _url) throws Exception{
httpjob _j = new httpjob();
// The job raises "jobdone" through this class's ba, which is where UpdateApk waits for it.
_j._initialize(ba,"AppUpdate");
_j._download(_url);
return _j;
}
// Asks Android to install the apk: a session gets its bytes and is committed; the installer's request
// for the user's confirmation is shown
public String  _installapk(byte[] _apk) throws Exception{
Context _ctx = BA.applicationContext;
PackageInstaller _pi = _ctx.getPackageManager().getPackageInstaller();
// A full install session: the apk written into it replaces the whole package.
int _id = _pi.createSession(new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
PackageInstaller.Session _session = _pi.openSession(_id);
// The length is given up front, and fsync flushes the bytes to the session before the commit.
OutputStream _out = _session.openWrite("app.apk", 0, _apk.length);
_out.write(_apk);
_session.fsync(_out);
_out.close();
// A broadcast action private to this package, used as the session's status callback.
String _action = _ctx.getPackageName() + ".INSTALL_STATUS";
BroadcastReceiver _receiver = new BroadcastReceiver() {
public void onReceive(Context c, Intent i) {
// Only the "pending user action" status is handled: it starts the installer's confirmation screen,
// with a new task because the context is not an activity. Other statuses are ignored.
if (i.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE) == PackageInstaller.STATUS_PENDING_USER_ACTION)
c.startActivity(((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
}
};
if (Build.VERSION.SDK_INT >= 33) _ctx.registerReceiver(_receiver, new IntentFilter(_action), Context.RECEIVER_NOT_EXPORTED);
else _ctx.registerReceiver(_receiver, new IntentFilter(_action));
// The session id is the request code, so each session gets its own PendingIntent. From Android 12
// the intent must be mutable because the installer adds the status extras to it.
PendingIntent _pint = PendingIntent.getBroadcast(_ctx, _id, new Intent(_action).setPackage(_ctx.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0));
// After commit the install goes on without the session object, so the session can be closed here.
_session.commit(_pint.getIntentSender());
_session.close();
return "";
}
public Common.ResumableSubWrapper  _updateapk(boolean _checkinstallationpermissions) throws Exception{
ResumableSub_UpdateApk rsub = new ResumableSub_UpdateApk(this,_checkinstallationpermissions);
// Runs synchronously up to the first Wait For, then returns the wrapper the caller can wait on for
// the boolean result.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_UpdateApk extends BA.ResumableSub {
public ResumableSub_UpdateApk(e.CIMS.cl_appupdate parent,boolean _checkinstallationpermissions) {
this.parent = parent;
this._checkinstallationpermissions = _checkinstallationpermissions;
}
e.CIMS.cl_appupdate parent;
boolean _checkinstallationpermissions;
/**
 * Result handed to the caller: true once the web version was read, false on a permission, version
 * file or apk error.
 */
boolean _ok = false;
byte[] _data = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 2;
// With the check on, API 26 and later ask for the per-app permission and older versions read the
// global setting; with it off, nothing is checked.
if (_checkinstallationpermissions && !(Build.VERSION.SDK_INT >= 26 ? parent._canrequestpackageinstalls() : parent._checknonmarketappsenabled())) { 
parent._status = parent._err_noperm;
_ok = Common.False;
this.state = 9;
 };
break;
case 2:
this.state = 3;
// getPackageInfo throws when _packagename is not installed; the sub then ends without reaching the
// final state.
parent._curver = ba.context.getPackageManager().getPackageInfo(parent._packagename,0).versionCode;
parent._status = parent._ok_curver;
Common.WaitFor("jobdone", ba, this, parent._download(parent._newvertxt));
return;
case 3:
_data = ((httpjob) result[0])._response;
this.state = 9;
_ok = Common.False;
// _response is null when the download failed, because httpjob fills it only on HTTP 200.
if (_data == null) { 
parent._status = parent._err_nowebver;
break;
 };
// The version file's first line is the web version code
parent._webver = Integer.parseInt(new String(_data, "UTF-8").split("\n")[0].trim());
// A first line that is not a number makes parseInt throw, so the sub never reaches the final
// state.
parent._status = parent._ok_webver;
_ok = Common.True;
// For example, with installed version 41: a web version of 42 leads to the download, while 41 or
// lower ends with _no_newerapk and a result that is still true.
if (parent._webver <= parent._curver) { 
parent._status = parent._no_newerapk;
break;
 };
parent._status = parent._ok_newerapk;
Common.WaitFor("jobdone", ba, this, parent._download(parent._newverapk));
this.state = 4;
return;
case 4:
this.state = 9;
_data = ((httpjob) result[0])._response;
if (_data == null) { 
parent._status = parent._err_noapk;
_ok = Common.False;
break;
 };
parent._status = parent._ok_download;
// This only asks the installer; _ok_install means the session was committed, not that the user
// accepted it.
parent._installapk(_data);
parent._status = parent._ok_install;
break;
case 9:
this.state = -1;
// Verbose log of both version codes and the final status.
if (parent._verbose) Common.LogImpl("0", "AppUpdate: installed " + parent._curver + ", web " + parent._webver + ", status " + parent._status, 0);
// Raised on every path that reaches this state, with the outcome left in _status.
parent._callerba.raiseEvent(parent, parent._eventname + "_updatecomplete");
Common.ReturnFromResumableSub(this, _ok);
return;
            }
        }
    }
}
}
