// Activity "StaffLogin": staff password login (payroll number and password), opening the dashboard.
package e.CIMS;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Follows the B4A activity pattern: a process BA made once, an activity BA made after the first
 * layout, and the subs below run as raised events.
 */
public class stafflogin extends Activity implements B4AActivity{
	/**
	 * The instance that gets events; it is null while paused and is checked before any work that
	 * runs after a delay.
	 */
	public static stafflogin mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

    public static Class<?> getObject() {
		return stafflogin.class;
	}
    private Boolean onKeySubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook can take the key first.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once per instance and then cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the back key is consumed here and handled on the next message, so
            // activity_keypress runs outside the key callback.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
            		android.os.Build.VERSION.SDK_INT >= 18) {
            	HandleKeyDelayed hk = new HandleKeyDelayed();
            	hk.kc = keyCode;
            	BA.handler.post(hk);
            	return true;
            }
            else {
				if (HandleKey(keyCode))
					return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			HandleKey(kc);
		}
	}
	private boolean HandleKey(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null result (no value returned) or true consumes the key. False lets the back key
		// finish the activity and sends other keys to the default handling.
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mostCurrent = this;
		// The process BA lives as long as the process. Later creations reuse it and finish an
		// older instance still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "e.CIMS", "e.CIMS.stafflogin");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (stafflogin).");
				p.finish();
			}
		}
        // Events are held as paused until the first layout has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
    }
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polls every 5 ms until the layout has a width.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout's params to its measured size before views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have been created meanwhile; only the current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "e.CIMS", "e.CIMS.stafflogin");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // main's process globals are run by reflection, through the package name.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (stafflogin) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only for the first creation in the process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one; in that case
		// resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (stafflogin) Resume **");
        processBA.raiseEvent(null, "activity_resume");
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static void initializeProcessGlobals() {
		 try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        // dontPause keeps the activity counted as running.
        if (!dontPause)
            BA.LogInfo("** Activity (stafflogin) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (stafflogin) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A pause without finishing keeps this instance, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout there is no activity BA; afterFirstLayout raises the first
        // resume itself.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            stafflogin mc = mostCurrent;
            // Dropped when another instance became current after the post.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (stafflogin) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }
    private static void initializeGlobals() {
		// Runs _globals, which gives the view fields new wrappers before the layout is loaded.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public EditTextWrapper _txtpayrollno = null;
public EditTextWrapper _txtpassword = null;
public ButtonWrapper _btnlogin = null;
public ButtonWrapper _btncancellogin = null;

public static String _activity_create(boolean _firstTime) throws Exception{
mostCurrent._activity.LoadLayout("stafflogin",mostCurrent.activityBA);
return "";
}
public static void  _btnlogin_click() throws Exception{
// No parent instance is passed; the sub uses the static mostCurrent and processBA.
new ResumableSub_btnLogin_Click(null).resume(processBA, null);
}
/**
 * Each resume call continues from state, which is set before every Wait For returns.
 */
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
public ResumableSub_btnLogin_Click(stafflogin parent) {
this.parent = parent;
}
stafflogin parent;
dbrequestmanager _req = null;
httpjob _j = null;
main._dbresult _res = null;
Object[] _records = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                // State is set to -1 first, so each early return ends the sub.
                this.state = -1;
// Both fields are trimmed for this check only. The payroll number is also sent trimmed, but the
// password is sent as typed.
if (mostCurrent._txtpayrollno.getText().trim().equals("") || mostCurrent._txtpassword.getText().trim().equals("")) { 
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Please enter your Payroll Number and Password!!"),BA.ObjectToCharSequence("Error.."));
return;
 };
// Made with processBA, so the job's "jobdone" and the later "req_result" are raised where this sub
// waits.
_req = new dbrequestmanager();
_req._initialize(processBA,getObject(),main._rdclink);
// The staff member's names come back only for a matching payroll number and password
Common.WaitFor("jobdone", processBA, this, _req._executequery(main._createcommand("select_staff_login",new Object[]{mostCurrent._txtpayrollno.getText().trim(),mostCurrent._txtpassword.getText()}),0,Common.Null));
this.state = 1;
return;
case 1:
this.state = -1;
_j = (httpjob) result[0];
// The job failed, either from a connection error or a status other than 200.
if (!_j._success) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_j._errormessage),Common.True);
_j._release();
return;
 };
// The event is posted, so the Wait For on the next line is registered before it fires; its sender
// must be _req.
_req._handlejobasync(_j,"req");
Common.WaitFor("req_result", processBA, this, _req);
this.state = 2;
return;
case 2:
this.state = -1;
_res = (main._dbresult) result[0];
// The response bytes are no longer needed once parsed.
_j._release();
// Zero rows means no staff member matched the payroll number and password.
if (_res.Rows.getSize()==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Payroll Number or Password!!"),Common.True);
return;
 };
// Only the first row is used.
_records = (Object[]) _res.Rows.Get(0);
// Values are found by column name through the Columns map. For example, Columns {UserName→0,
// OtherNames→1, Surname→2} with row {"u1","A","B"} give user id "u1" and full name "A B".
main._struserid = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_res.Columns.Get("UserName"))]);
globalz._struserfullnames = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_res.Columns.Get("OtherNames"))])+" "+BA.ObjectToString(_records[(int) BA.ObjectToNumber(_res.Columns.Get("Surname"))]);
// The dashboard starts and this login screen is closed, so back does not return to it.
Common.StartActivity(processBA,"StaffMainDashBoard");
mostCurrent._activity.Finish();
break;
            }
        }
    }
}
public static String  _btncancellogin_click() throws Exception{
// Returns to Main and closes this screen.
Common.StartActivity(processBA,"Main");
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made here; LoadLayout in activity_create runs after this.
mostCurrent._txtpayrollno = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncancellogin = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
// Event signatures used by Wait For; the values are delivered to the resumable sub
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _req_result(main._dbresult _res) throws Exception{
}
}
