/*
 * Runs a staff dashboard screen: after sign-in it greets the user and offers three functions, of
 * which only the petty-cash approval one does any work. The Android lifecycle methods at the top
 * pass each callback on as a named event through processBA to the static underscore subs below,
 * and those subs reach the views and the other modules through mostCurrent. Approval checks the
 * user's privilege through a remote database request manager, lists unposted payments in a table,
 * asks for a token when a row is tapped, and then posts the payment as ledger entries plus one
 * final command batch. Every network or dialog wait is a resumable-sub state machine that returns
 * at each WaitFor and carries on when jobdone, req_result, msgbox_result or complete is raised.
 */
package e.CIMS;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One Android Activity serves both as the platform callback target and as the holder of the static
 * event subs; the runtime finds those subs by lowercase name through loadHtSubs and raises them by
 * name.
 */
public class staffmaindashboard extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause unless dontPause is set; every static sub
	 * reaches its views through it, so it is null while the screen is paused.
	 */
	public static staffmaindashboard mostCurrent;
	/**
	 * Stays false from onCreate until WaitForLayout first sees a non-zero layout width; it stops
	 * the poll from running afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has been raised once, and passed to it as FirstTime; shared
	 * across instances because it is static.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process on the first onCreate and kept when the activity is recreated; all
	 * events, hooks and paused state go through it.
	 */
	public static BA processBA;
    /**
     * Built only in afterFirstLayout, once the layout has a size; until then it is null, which
     * onResume uses to tell a first start from a return.
     */
    BA activityBA;
	ActivityWrapper _activity;
    /**
     * Filled through addMenuItem, normally during activity_create, and read in
     * onCreateOptionsMenu; stays null when no item is added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds the last instance that paused without finishing, so a new instance can finish it in
     * onCreate; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

    public static Class<?> getObject() {
		return staffmaindashboard.class;
	}
    /**
     * Cached lazily on the first key event, so the lookup for activity_keypress runs at most once
     * per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true takes the key event completely, before any user sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the Back key is posted to the handler and reported as handled at
            // once; HandleKey then runs on a later loop pass, and can still finish the activity
            // when the sub returns false.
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
	/**
	 * Carries only the key code into the posted run, so the delayed Back handling reuses HandleKey
	 * unchanged.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			HandleKey(kc);
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A sub that returns nothing (null) counts as handled, the same as one that returns
			// true; only an explicit false lets the platform see the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Raises activity_keypress and returns its answer; when the sub declines and the key is Back,
	 * it finishes the activity itself so Back still closes the screen. Here _activity_keypress
	 * returns true for Back, so that branch is not reached from this class.
	 */
	private boolean HandleKey(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
		
	}
    /**
     * Sets up the process BA if needed, swaps in a blank BALayout and starts polling for its first
     * measured size; the user's create event is raised later from afterFirstLayout, not from here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the sub table and records
		// the display density that BALayout scales with.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "e.CIMS", "e.CIMS.staffmaindashboard");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (staffmaindashboard).");
				p.finish();
			}
		}
        // Marked paused until the first layout pass ends, so events raised during setup are not
        // delivered as if the screen were running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity BA so nothing reaches the old instance's views before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well; only when the call returns true is the first
        // layout poll scheduled here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

    }
	/**
	 * Polls every 5 ms until the layout has a width, then fixes its layout params to the measured
	 * height and width, so later view sizing works from stable numbers.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the view has not been measured yet, so it tries again instead of
			// building views against a zero-sized parent.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: the activity BA and wrapper come first, then process globals, then _globals
	 * (new view wrappers), then activity_create loads the layout into those wrappers, and resume
	 * is raised last.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "e.CIMS", "e.CIMS.staffmaindashboard");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets view id numbering so every fresh build of this activity hands out ids from the
        // same start.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the events go to an external runner instead of the local subs, and the
        // activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "e.CIMS.staffmaindashboard", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs the main module's process globals before this activity's globals, because
        // _activity_create reads main fields such as _struserid.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (staffmaindashboard) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can pause or replace this instance, so the check is repeated before
		// resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (staffmaindashboard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so menu items added during activity_create appear on the action bar
        // that was drawn before they existed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are only collected here; they become real menu entries when the platform next builds
	 * the options menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // reflection errors are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no collected items tells the platform to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises <eventname>_click in lowercase with its title as sender; for
			// example an event name of "Save" raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // A home-button tap becomes activity_actionbarhomeclick; any other item is left to the
        // default handling and to the click listeners set above.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
     }
     @Override
     public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
        
     }
     protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
     }
     protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
     }
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
     }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Looks up the main module by the package name and calls its initializeProcessGlobals by
     * reflection; any failure is rethrown unchecked, which stops the activity from starting.
     */
    public static void initializeProcessGlobals() {
		 try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, not the intent that
        // first started the activity.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override
    public void onPause() {
        super.onPause();
        // A pause that comes before afterFirstLayout, or in an instance that is no longer current,
        // raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (staffmaindashboard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (staffmaindashboard) Pause event (activity is not paused). **");
        // UserClosed is true only when the activity is finishing, for example after Finish or
        // Back, and false when it is only hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that stays alive is remembered, so the next onCreate can finish it.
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
    /**
     * On a first start activityBA is still null, so resume is raised from afterFirstLayout
     * instead; only a return to a built instance posts ResumeMessage.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }
    /**
     * Holds the activity weakly and drops the resume when another instance has taken over before
     * the message ran.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            staffmaindashboard mc = mostCurrent;
            // Skips the resume when the screen was paused again, or replaced, between the post and
            // the run.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (staffmaindashboard) Resume **");
            // Checked again after logging because another message could have changed mostCurrent
            // in between.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
          // Results go to the runtime first, so callers waiting on an intent result get their
          // answer before the hook runs.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals and gives every view field a fresh wrapper
     * before the layout is loaded.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Raises one activity_permissionresult per permission, pairing each name with a Boolean that
     * is true when its grant result equals 0; permissions and grantResults are read with the same
     * index, so they must be the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * From here on are the dashboard's own fields and subs, reached through mostCurrent from static
 * code.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers whose names match views in the loaded layouts; LoadLayout binds each one to its
 * view, and any view missing from the current layout leaves its wrapper empty.
 */
public ButtonWrapper _btncancel = null;
public ButtonWrapper _btnloadselectedfunction = null;
public LabelWrapper _lblwelcomemsg = null;
public CompoundButtonWrapper.RadioButtonWrapper _optimprestpettyapproval = null;
public CompoundButtonWrapper.RadioButtonWrapper _optinpatientfunctions = null;
public CompoundButtonWrapper.RadioButtonWrapper _optstaffportal = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _pnlpayments = null;
public ButtonWrapper _btnexitpaymentposting = null;
public b4xtable _tblpendingpayments = null;
public b4xtable _tblpayitems = null;
public PanelWrapper _pnlviewpayitems = null;
public ButtonWrapper _btnexitpayitems = null;
public LabelWrapper _lblnotes = null;
public ButtonWrapper _btncanceltoken = null;
public ButtonWrapper _btnconfirmtoken = null;
public LabelWrapper _lblpettyref = null;
public LabelWrapper _lblpettyrefcaption = null;
public PanelWrapper _pnlconfirmpettytoken = null;
public EditTextWrapper _txttoken = null;
/**
 * References to the other modules of the program; the subs read shared state through them, such as
 * main._struserid and the globalz command list.
 */
public dateutils _dateutils = null;
public main _main = null;
public stafflogin _stafflogin = null;
public starter _starter = null;
public scaleviews _scaleviews = null;
public globalz _globalz = null;
public newinst2 _newinst2 = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Sets scale rate 0.5 and the base spacing before loading the dashboard layout, then positions the
 * views and fills in the welcome text.
 */
public static String _activity_create(boolean _firstTime) throws Exception{
mostCurrent._scaleviews._setrate(mostCurrent.activityBA,0.5d);
mostCurrent._scaleviews._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
// The spacing is 10 dip scaled by the horizontal factor; for example at density 2 with a scale
// factor of 1.2, 10 dip is 20 px and _space becomes 24.
mostCurrent._scaleviews._space = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(10)*mostCurrent._scaleviews._getscalex(mostCurrent.activityBA));
mostCurrent._activity.LoadLayout("staffdashboard",mostCurrent.activityBA);
// The coderun helper is set up here and again whenever the approval screen is reloaded, because
// the posting steps call its account and transaction methods.
mostCurrent._globalz._coderun._initialize(processBA);
_alignviews();
// Uses the signed-in user id kept in main, so main's globals must be filled before this runs.
mostCurrent._lblwelcomemsg.setText(BA.ObjectToCharSequence("Welcome "+mostCurrent._main._struserid+", Select your Function Below:"));
return "";
}
/**
 * Back returns to Main and closes this screen; returning true stops HandleKey from calling finish
 * a second time. Any other key returns false, so HandleKey passes it on to the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Main");
mostCurrent._activity.Finish();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Puts the welcome label one spacing below the top, stretches it across the activity with one
 * spacing on each side, and places panel1 directly under it.
 */
public static String  _alignviews() throws Exception{
mostCurrent._lblwelcomemsg.setTop(mostCurrent._scaleviews._space);
mostCurrent._scaleviews._setleftandright2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lblwelcomemsg.getObject())),(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._scaleviews._space,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._activity.getObject())),mostCurrent._scaleviews._space);
// For example with _space 24 and a label height of 60, panel1's top becomes 84.
mostCurrent._panel1.setTop((int) (mostCurrent._lblwelcomemsg.getHeight()+mostCurrent._scaleviews._space));
mostCurrent._btncancel.setLeft(mostCurrent._scaleviews._space);
return "";
}
/**
 * Sign-out confirmation as a state machine: each case is one step, and at a WaitFor resume returns
 * and is called again with the dialog result in result[0].
 */
public static class ResumableSub_btnCancel_Click extends BA.ResumableSub {
public ResumableSub_btnCancel_Click(staffmaindashboard parent) {
this.parent = parent;
}
staffmaindashboard parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop keeps running cases until one returns, either at a WaitFor or in state -1.
    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
// The dialog handle is stored in main._msgresp and used as the WaitFor sender, so only this
// dialog's answer resumes the sub.
main._msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("This will automatically Log you off, continue?"),BA.ObjectToCharSequence("Log Off.."),"Yes","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chnicon.png"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, main._msgresp);
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 6;
// Yes goes to state 3 (sign out), No to state 5 (toast); any other answer, such as a dismissed
// dialog, ends at state 6 with nothing done.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else 
{
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 5;
}}
break;

case 3:
this.state = 6;
// parent is null here, but mostCurrent is static, so parent.mostCurrent reads the static field
// without dereferencing parent.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"Main");
parent.mostCurrent._activity.Finish();
break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Cancelled loggin off"),anywheresoftware.b4a.keywords.Common.True);
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Runs the machine until its first WaitFor and returns to the click handler at once; the rest runs
 * when the dialog closes.
 */
public static void  _btncancel_click() throws Exception{
new ResumableSub_btnCancel_Click(null).resume(processBA, null);
}
/**
 * Closes the token panel, shows the payments list again, restores row colours and clears
 * globalz._mp, the payment stored on the last cell click.
 */
public static String  _btncanceltoken_click() throws Exception{
mostCurrent._pnlpayments.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnlconfirmpettytoken.setVisible(anywheresoftware.b4a.keywords.Common.False);
_changerowcolor();
mostCurrent._globalz._mp.Clear();
return "";
}
/**
 * Validates the reference and token fields, checks the token against the server, and on a match
 * runs _postpettypaymentnow on the payment stored in globalz._mp.
 */
public static class ResumableSub_btnConfirmToken_Click extends BA.ResumableSub {
public ResumableSub_btnConfirmToken_Click(staffmaindashboard parent) {
this.parent = parent;
}
staffmaindashboard parent;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
int _introwsa = 0;
Object _pettypaid = null;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
break;

case 1:
this.state = 4;
// A blank reference shows an error and ends the sub by returning; nothing later in the machine
// runs.
if (parent.mostCurrent._lblpettyref.getText().trim().equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Invalid Process, Missing Document Number!!!"),BA.ObjectToCharSequence("Error .."));
return;

case 4:
this.state = 7;
// A blank token shows an error and moves focus back to the token field so the user can type it.
if (parent.mostCurrent._txttoken.getText().trim().equals("")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Invalid Process, Missing Token value.."),BA.ObjectToCharSequence("Error"));
parent.mostCurrent._txttoken.RequestFocus();
return;

case 7:
this.state = 8;
_req = _createrequest();
// The query takes the trimmed token first and the trimmed reference second.
_cmd = _createcommand("select_petty_Token",new Object[]{parent.mostCurrent._txttoken.getText().trim(),parent.mostCurrent._lblpettyref.getText().trim()});
// The job returned by _executequery is the WaitFor sender, so only this request's jobdone resumes
// the sub.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 24;
return;
case 24:
this.state = 8;
_j = (httpjob) result[0];
break;

case 8:
this.state = 23;
if (_j._success) { 
this.state = 10;
}else {
this.state = 22;
}
break;

case 10:
this.state = 11;
// Parses the response in the background and raises req_result from _req, which brings the parsed
// result back as result[0].
_req._handlejobasync(_j,"req");
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", processBA, this, _req);
this.state = 25;
return;
case 25:
this.state = 11;
_res = (main._dbresult) result[0];
_introwsa = _res.Rows.getSize();
break;

case 11:
this.state = 20;
// Any matching row means the token belongs to this reference; zero rows goes to the wrong-token
// message.
if (_introwsa>0) { 
this.state = 13;
}else {
this.state = 19;
}
break;

case 13:
this.state = 14;
_j._release();
// _postpettypaymentnow returns a wrapper at its first wait; waiting on its complete event delivers
// the Boolean it finally returns.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _postpettypaymentnow(parent.mostCurrent._globalz._mp));
this.state = 26;
return;
case 26:
this.state = 14;
_pettypaid = result[0];
break;

case 14:
this.state = 17;
// Only an explicit true resets the screen; a false return leaves the token panel open with the
// stored payment kept.
if (_pettypaid.equals(anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
// The stored payment is cleared only after a successful posting, so Cancel on the token panel can
// still use it before then.
parent.mostCurrent._globalz._mp.Clear();
parent.mostCurrent._pnlconfirmpettytoken.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._pnlpayments.setVisible(anywheresoftware.b4a.keywords.Common.True);
break;

case 17:
this.state = 20;
break;

case 19:
this.state = 20;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("WRONG TOKEN, confirm your details and try again.."),BA.ObjectToCharSequence("Error"));
// The job is released on every exit path, both here and after a success or failure.
_j._release();
return;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
// A failed request shows the job's error text as a toast and ends the sub.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_j._errormessage),anywheresoftware.b4a.keywords.Common.True);
_j._release();
return;

case 23:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the token check; it runs until the first network wait and then hands control back to the
 * click handler.
 */
public static void  _btnconfirmtoken_click() throws Exception{
new ResumableSub_btnConfirmToken_Click(null).resume(processBA, null);
}
/**
 * Leaves the pay-items view by clearing all views and rebuilding the approval screen; because
 * _loadimprestpettyapproval returns at its first network wait, the pay-items table is cleared
 * before the approval list is reloaded.
 */
public static String  _btnexitpayitems_click() throws Exception{
mostCurrent._globalz._coderun._initialize(processBA);
mostCurrent._activity.RemoveAllViews();
_loadimprestpettyapproval();
mostCurrent._tblpayitems._clear();
return "";
}
/**
 * Asks whether to leave the approval screen and, on Yes, replaces its views with the dashboard
 * layout.
 */
public static class ResumableSub_btnExitPaymentPosting_Click extends BA.ResumableSub {
public ResumableSub_btnExitPaymentPosting_Click(staffmaindashboard parent) {
this.parent = parent;
}
staffmaindashboard parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
main._msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("Exit Petty Approval function, continue?"),BA.ObjectToCharSequence("Cancel.."),"Yes","","No",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chnicon.png"));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, main._msgresp);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// Only Yes acts; No or a dismissed dialog leaves the approval screen as it is.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Removing the views first stops the dashboard layout from being stacked on the approval one.
parent.mostCurrent._activity.RemoveAllViews();
parent.mostCurrent._activity.LoadLayout("staffdashboard",parent.mostCurrent.activityBA);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Starts the exit confirmation and returns at once; the answer is handled when the dialog closes.
 */
public static void  _btnexitpaymentposting_click() throws Exception{
new ResumableSub_btnExitPaymentPosting_Click(null).resume(processBA, null);
}
/**
 * With no option selected it asks the user to choose one; the approval option loads that screen,
 * and the other two only show a toast.
 */
public static String  _btnloadselectedfunction_click() throws Exception{
if (mostCurrent._optimprestpettyapproval.getChecked()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._optstaffportal.getChecked()==anywheresoftware.b4a.keywords.Common.False && mostCurrent._optinpatientfunctions.getChecked()==anywheresoftware.b4a.keywords.Common.False) { 
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Please select a FUNCTION to proceed!!"),BA.ObjectToCharSequence("Error"));
if (true) return "";
 };
if (mostCurrent._optimprestpettyapproval.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
_loadimprestpettyapproval();
 };
if (mostCurrent._optstaffportal.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Staff Portal module in development still..."),anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._optinpatientfunctions.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Inpatient module in development still..."),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Repaints the pending-payments rows currently on screen: rows with an id above 0 whose Narration
 * is the several-items text turn cyan; rows with id 0 or less get the table's even or odd colour
 * by position; other data rows are left as they are.
 */
public static String  _changerowcolor() throws Exception{
int _r = 0;
long _rid = 0L;
mostCurrent._tblpendingpayments._highlighttextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
{
final int step1 = 1;
// The limit is the count of visible row ids minus one, so an empty list gives -1 and the loop does
// not run.
final int limit1 = (int) (mostCurrent._tblpendingpayments._visiblerowids.getSize()-1);
_r = 0 ;
for (;_r <= limit1 ;_r = _r + step1 ) {
_rid = BA.ObjectToLongNumber(mostCurrent._tblpendingpayments._visiblerowids.Get(_r));
// For example an empty slot at position 4 gets the even-row colour and one at position 3 the
// odd-row colour.
if (_rid>0L) { 
// Payments made of several items are highlighted
if ((mostCurrent._tblpendingpayments._getrow(_rid).Get("Narration")).equals("Several Items within this Payment")) { 
_setrowcolor(_r,mostCurrent._main._xui.Color_Cyan);
 };
 }else {
// Only positions with no data row reach this branch, so their alternating colours follow the
// screen position, not the row id.
if (_r%2==0) { 
_setrowcolor(_r,mostCurrent._tblpendingpayments._evenrowcolor);}
else {
_setrowcolor(_r,mostCurrent._tblpendingpayments._oddrowcolor);};
 };
 }
};
return "";
}
/**
 * Creates a named command for the request manager; the name picks the statement on the server, and
 * the parameters fill it in order.
 */
public static main._dbcommand  _createcommand(String _name,Object[] _parameters) throws Exception{
main._dbcommand _cmd = null;
_cmd = new main._dbcommand();
_cmd.Initialize();
_cmd.Name = _name;
// With Null passed in, the command keeps whatever parameters Initialize gave it.
if (_parameters!= anywheresoftware.b4a.keywords.Common.Null) { 
_cmd.Parameters = _parameters;};
if (true) return _cmd;
return null;
}
/**
 * Each call makes a new request manager bound to main._rdclink, with this activity as the target
 * for its events.
 */
public static dbrequestmanager  _createrequest() throws Exception{
dbrequestmanager _req = null;
_req = new dbrequestmanager();
// getObject() supplies this class, so the jobdone and req_result events from the manager are
// raised on this activity's subs.
_req._initialize(processBA,getObject(),mostCurrent._main._rdclink);
if (true) return _req;
return null;
}
/**
 * Runs through the "globals" event before activity_create, giving each view field a new empty
 * wrapper that LoadLayout later binds.
 */
public static String  _globals() throws Exception{
mostCurrent._btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnloadselectedfunction = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblwelcomemsg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._optimprestpettyapproval = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._optinpatientfunctions = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._optstaffportal = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlpayments = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnexitpaymentposting = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._tblpendingpayments = new b4xtable();
mostCurrent._tblpayitems = new b4xtable();
mostCurrent._pnlviewpayitems = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnexitpayitems = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblnotes = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btncanceltoken = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnconfirmtoken = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblpettyref = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblpettyrefcaption = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlconfirmpettytoken = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txttoken = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
/**
 * Starts the approval loader and returns at its first network wait.
 */
public static void  _loadimprestpettyapproval() throws Exception{
new ResumableSub_LoadImprestPettyApproval(null).resume(processBA, null);
}
/**
 * Checks the user's posting privilege, then replaces the screen with the approval layout, defines
 * eleven columns, fetches the unposted payments and loads them into the table.
 */
public static class ResumableSub_LoadImprestPettyApproval extends BA.ResumableSub {
public ResumableSub_LoadImprestPettyApproval(staffmaindashboard parent) {
this.parent = parent;
}
staffmaindashboard parent;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
main._dbresult _nlsresult = null;
anywheresoftware.b4a.objects.collections.List _data = null;
Object[] _records = null;
Object[] _row = null;
BA.IterableList group44;
int index44;
int groupLen44;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
// Two privilege parameters are sent: the signed-in user id and the privilege name.
_req = _createrequest();
// The user must hold the "Post Petty Cash" privilege
_cmd = _createcommand("select_user_postpetty_imprestcash_privilege",new Object[]{parent.mostCurrent._main._struserid,"Post Petty Cash"});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 35;
return;
case 35:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 34;
// A failed request goes to state 33, which shows the job's error text.
if (_j._success) { 
this.state = 3;
}else {
this.state = 33;
}
break;

case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", processBA, this, _req);
this.state = 36;
return;
case 36:
this.state = 4;
_res = (main._dbresult) result[0];
break;

case 4:
this.state = 31;
// Zero rows means the user lacks the privilege; state 30 shows the refusal message.
if (_res.Rows.getSize()>0) { 
this.state = 6;
}else {
this.state = 30;
}
break;

case 6:
this.state = 7;
// The privilege job is released before _j is reused for the payments query.
_j._release();
parent.mostCurrent._activity.RemoveAllViews();
// The approval layout is loaded after RemoveAllViews, so the table starts with no columns and each
// column is added once per load.
parent.mostCurrent._activity.LoadLayout("lytcashpaymentapproval",parent.mostCurrent.activityBA);
parent.mostCurrent._tblpendingpayments._addcolumn("Date",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Date").Width = 250;
parent.mostCurrent._tblpendingpayments._addcolumn("Amount",parent.mostCurrent._tblpendingpayments._column_type_numbers);
parent.mostCurrent._tblpendingpayments._getcolumn("Amount").Width = 200;
parent.mostCurrent._tblpendingpayments._addcolumn("Narration",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Narration").Width = 500;
parent.mostCurrent._tblpendingpayments._addcolumn("Payee",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Payee").Width = 300;
parent.mostCurrent._tblpendingpayments._addcolumn("Prepared BY",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Prepared BY").Width = 300;
parent.mostCurrent._tblpendingpayments._addcolumn("Authorised By",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Authorised By").Width = 250;
parent.mostCurrent._tblpendingpayments._addcolumn("Payee Phone",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Payee Phone").Width = 200;
parent.mostCurrent._tblpendingpayments._addcolumn("Refference",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Refference").Width = 350;
parent.mostCurrent._tblpendingpayments._addcolumn("Dr Account",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("Dr Account").Width = 350;
parent.mostCurrent._tblpendingpayments._addcolumn("CrAccount",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("CrAccount").Width = 350;
parent.mostCurrent._tblpendingpayments._addcolumn("DocDate",parent.mostCurrent._tblpendingpayments._column_type_text);
parent.mostCurrent._tblpendingpayments._getcolumn("DocDate").Width = 350;
// A new request manager is used for the payments query; the command carries no parameters.
_req = _createrequest();
_cmd = _createcommand("select_unposted_pendingpayments",new Object[0]);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 37;
return;
case 37:
this.state = 7;
_j = (httpjob) result[0];
break;

case 7:
this.state = 28;
// If the payments request fails, the machine skips to state 28, which releases the job with no
// message.
if (_j._success) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_req._handlejobasync(_j,"req");
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", processBA, this, _req);
this.state = 38;
return;
case 38:
this.state = 10;
_res = (main._dbresult) result[0];
break;

case 10:
this.state = 27;
// Zero rows leaves the table with its columns but no data.
if (_res.Rows.getSize()>0) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 26;
// Only a job named DBRequest is parsed into table rows; any other job name leaves the table empty.
if (_j._jobname.equals("DBRequest")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// Parses the same job again, synchronously, into _nlsresult; the loop reads its rows and its
// column-name map.
_nlsresult = _req._handlejob(_j);
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
break;

case 16:
this.state = 39;
// States 39, 18 to 24 and 40 form a for-each loop: 39 tests the index, the body fills one row, 40
// moves to the next, and 25 runs after the last row.
group44 = _nlsresult.Rows;
index44 = 0;
groupLen44 = group44.getSize();
break;

case 39:
this.state = 25;
if (index44 < groupLen44) {
this.state = 18;
_records = (Object[])(group44.Get(index44));
}
break;

case 40:
this.state = 39;
index44++;
break;

case 18:
this.state = 19;
// Eleven slots match the eleven columns added above, in the same order; the placeholder objects
// are all overwritten below.
_row = new Object[11];
{
int d0 = _row.length;
for (int i0 = 0;i0 < d0;i0++) {
_row[i0] = new Object();
}
}
;
// Columns maps each field name to its position in the record; for example if CurrDateMysql maps to
// 2, slot 0 takes records[2].
_row[0] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("CurrDateMysql")))];
_row[1] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("Cash")))];
break;

case 19:
this.state = 24;
// A payment with more than one item shows fixed text instead of its description; _changerowcolor
// looks for that exact text to colour such rows cyan.
if (BA.ObjectToNumber(_records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("NumItems")))])>1) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
_row[2] = "Several Items within this Payment";
break;

case 23:
this.state = 24;
_row[2] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("PayDescription")))];
break;

case 24:
this.state = 40;
_row[3] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("PayeeNames")))];
_row[4] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("CapturedBy")))];
_row[5] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("AuthorizingUserName")))];
_row[6] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("PayeeVerificationNo")))];
_row[7] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("DocNum")))];
_row[8] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("DrAccSysCode")))];
_row[9] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("CrAccSysCode")))];
// The DocDate column repeats the same date field as the Date column; _postpettypaymentnow later
// splits this value on hyphens.
_row[10] = _records[(int) (BA.ObjectToNumber(_nlsresult.Columns.Get("CurrDateMysql")))];
_data.Add(_row);
break;

case 25:
this.state = 26;
// All rows are handed to the table in one call once the loop ends.
parent.mostCurrent._tblpendingpayments._setdata(_data);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
_j._release();
break;

case 30:
this.state = 31;
// Reached when the privilege query returns no rows.
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Insuffiecient Priviliges to Authorize Final Petty Payment, consult your system admin!!"),BA.ObjectToCharSequence("Error.."));
_j._release();
break;

case 31:
this.state = 34;
break;

case 33:
this.state = 34;
// Reached when the privilege request itself fails; the message shows the job's own error text.
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence(_j._errormessage),BA.ObjectToCharSequence("Error.."));
_j._release();
break;

case 34:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Fills the pay-items table for one payment reference; the payee name is copied into every row
 * because the item query does not return it.
 */
public static void  _loadpaytransactions(String _strselitemid,String _strpayee) throws Exception{
new ResumableSub_LoadPayTransactions(null,_strselitemid,_strpayee).resume(processBA, null);
}
/**
 * Same query-parse-loop shape as the approval loader, with four columns per row.
 */
public static class ResumableSub_LoadPayTransactions extends BA.ResumableSub {
public ResumableSub_LoadPayTransactions(staffmaindashboard parent,String _strselitemid,String _strpayee) {
this.parent = parent;
this._strselitemid = _strselitemid;
this._strpayee = _strpayee;
}
staffmaindashboard parent;
String _strselitemid;
String _strpayee;
dbrequestmanager _req = null;
main._dbcommand _cmd = null;
httpjob _j = null;
main._dbresult _res = null;
int _introwsm = 0;
main._dbresult _resultm = null;
List _datam = null;
Object[] _records = null;
Object[] _row = null;
BA.IterableList group13;
int index13;
int groupLen13;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
_req = _createrequest();
// Items are selected by the payment's reference number.
_cmd = _createcommand("select_petty_payitems",new Object[]{_strselitemid});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 19;
return;
case 19:
this.state = 1;
_j = (httpjob) result[0];
break;

case 1:
this.state = 18;
if (_j._success) { 
this.state = 3;
}else {
this.state = 17;
}
break;

case 3:
this.state = 4;
_req._handlejobasync(_j,"req");
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", processBA, this, _req);
this.state = 20;
return;
case 20:
this.state = 4;
_res = (main._dbresult) result[0];
_introwsm = _res.Rows.getSize();
break;

case 4:
this.state = 15;
// With no item rows the table stays empty and the job is released in state 15.
if (_introwsm>0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 14;
// As in the approval loader, only a job named DBRequest is turned into rows.
if (_j._jobname.equals("DBRequest")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// Parsed again, synchronously, to get the rows and the column-name map for the loop.
_resultm = _req._handlejob(_j);
_datam = new List();
_datam.Initialize();
break;

case 10:
this.state = 21;
group13 = _resultm.Rows;
index13 = 0;
groupLen13 = group13.getSize();
break;

case 21:
this.state = 13;
if (index13 < groupLen13) {
this.state = 12;
_records = (Object[])(group13.Get(index13));
}
break;

case 22:
this.state = 21;
index13++;
break;

case 12:
this.state = 22;
_row = new Object[4];
{
int d0 = _row.length;
for (int i1 = 0;i1 < d0;i1++) {
_row[i1] = new Object();
}
}
;
// Row slots follow the four columns added in the long-click handler: Date, Amount, Narration,
// Payee.
_row[0] = _records[(int) (BA.ObjectToNumber(_resultm.Columns.Get("CurrDateMysql")))];
_row[1] = _records[(int) (BA.ObjectToNumber(_resultm.Columns.Get("Amount")))];
_row[2] = _records[(int) (BA.ObjectToNumber(_resultm.Columns.Get("PayDescription")))];
_row[3] = _strpayee;
_datam.Add(_row);
break;

case 13:
this.state = 14;
// The rows are set only after the loop has finished.
parent.mostCurrent._tblpayitems._setdata(_datam);
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
_j._release();
break;

case 17:
this.state = 18;
// A failed request shows the job's error text as a toast and ends the sub.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_j._errormessage),anywheresoftware.b4a.keywords.Common.True);
_j._release();
return;

case 18:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Runs the posting machine until its first wait and returns it wrapped, so a caller can wait for
 * its complete event; the value given to ReturnFromResumableSub becomes that event's result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _postpettypaymentnow(anywheresoftware.b4a.objects.collections.Map _rowdata2) throws Exception{
ResumableSub_PostPettyPaymentNow rsub = new ResumableSub_PostPettyPaymentNow(null,_rowdata2);
rsub.resume(processBA, null);
// The wrapper is returned while the confirmation dialog is still open; nothing is posted at that
// point.
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Posts one approved payment: asks Approve, Cancel or Reject; looks up three interface accounts
 * and the server time; posts two entries per pay item and two charge entries; then sends one batch
 * of status commands. Returns true only when that batch succeeds.
 */
public static class ResumableSub_PostPettyPaymentNow extends BA.ResumableSub {
public ResumableSub_PostPettyPaymentNow(staffmaindashboard parent,anywheresoftware.b4a.objects.collections.Map _rowdata2) {
this.parent = parent;
this._rowdata2 = _rowdata2;
}
staffmaindashboard parent;
anywheresoftware.b4a.objects.collections.Map _rowdata2;
int _result = 0;
String[] _updates = null;
main._dbcommand _cmd = null;
httpjob _jp = null;
String _strb2cexpacc = "";
String _strb2cexpaccsyscode = "";
String _strb2cexpaccname = "";
Object _b2cfound = null;
String _strcracc = "";
String _strcraccsyscode = "";
String _strcraccname = "";
String _strdracc = "";
String _strdraccname = "";
String _strdraccsyscode = "";
Object _datefound = null;
double _dblamount = 0;
String _strperiodcode = "";
String _strdocnum = "";
String _strdocdate = "";
String _strx = "";
String _stra = "";
String _strb = "";
String _strc = "";
String _strpaydescription = "";
dbrequestmanager _reqx = null;
main._dbcommand _cmdx = null;
httpjob _jm = null;
main._dbresult _res = null;
int _introwsm = 0;
main._dbresult _resultm = null;
Object[] _records = null;
Object _drcrdone = null;
double _dblmpesacharges = 0;
String _strremarks = "";
String[] _inserts = null;
BA.IterableList group128;
int index128;
int groupLen128;


@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                // State -1 is the natural end; it still raises complete with a null value so a
                // waiting caller is resumed.
                anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
                return;
            case 0:
                this.state = 1;
// The three buttons give POSITIVE for Approve, CANCEL for Cancel and NEGATIVE for Reject.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Approve Payment of Kshs "+BA.ObjectToString(_rowdata2.Get("Amount"))+" to "+BA.ObjectToString(_rowdata2.Get("Payee"))+" for "+BA.ObjectToString(_rowdata2.Get("Narration"))+"?\nThis will automatically send Mpesa to payee no "+BA.ObjectToString(_rowdata2.Get("Payee Phone"))+", Proceed?"),BA.ObjectToCharSequence("Confirm.."),"Approve","Cancel","Reject",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chnIcon.png"),processBA,anywheresoftware.b4a.keywords.Common.False);
// The sender filter is null, so any msgbox_result resumes this machine.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 122;
return;
case 122:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
// Reject goes to state 3; any other answer moves on to the Cancel test in state 14.
this.state = 14;
// "Reject" rejects the payment
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The shared command list is set up and emptied before each batch, so commands left from an
// earlier run are not sent again.
parent.mostCurrent._globalz._cmndatalist.Initialize();
parent.mostCurrent._globalz._cmndatalist.Clear();
_updates = new String[]{BA.ObjectToString(_rowdata2.Get("Refference"))};
_cmd = _createcommand("update_delete_pettycash_",_updates);
parent.mostCurrent._globalz._cmndatalist.Add(_cmd);
_updates = new String[]{parent.mostCurrent._globalz._strdefabosadb,"R",parent.mostCurrent._globalz._struserfullnames,BA.ObjectToString(_rowdata2.Get("Refference"))};
_cmd = _createcommand("update_UpdatePettyCashReject",_updates);
parent.mostCurrent._globalz._cmndatalist.Add(_cmd);
// Both reject commands go in one batch request, so a single jobdone reports on both.
_jp = _createrequest()._executebatch(parent.mostCurrent._globalz._cmndatalist,anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jp);
this.state = 123;
return;
case 123:
this.state = 4;
_jp = (httpjob) result[0];
// The job is released before its success flag is read; the flag stays readable on the job object.
_jp._release();
break;

case 4:
this.state = 13;
if (_jp._success) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("Payment Rejected successfully"),BA.ObjectToCharSequence("Done..."),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chnIcon.png")));
this.state = 124;
return;
case 124:
this.state = 7;
_result = (Integer) result[0];
break;

case 7:
this.state = 10;
// Only OK on the confirmation returns to the dashboard layout; the log entry and list clearing run
// either way.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent.mostCurrent._activity.RemoveAllViews();
parent.mostCurrent._activity.LoadLayout("staffdashboard",parent.mostCurrent.activityBA);
break;

case 10:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("14784156","Payment Rejected!",0);
// The command list is cleared on both the success and the failure path of the rejection.
parent.mostCurrent._globalz._cmndatalist.Clear();
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: Unable to complete operation, consult your app Admin"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("14784160","Failed to Reject Payment!!",0);
parent.mostCurrent._globalz._cmndatalist.Clear();
break;

case 13:
this.state = 14;
_changerowcolor();
// A rejection always reports false, so the token handler leaves its panel open and the stored
// payment kept.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 14:
this.state = 17;
// Cancel only restores the row colours and returns false; nothing is sent to the server.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
_changerowcolor();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 17:
this.state = 20;
// A payment with an empty Payee Phone is stopped here, before any account lookup or posting.
if ((_rowdata2.Get("Payee Phone")).equals("")) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: Selected payment has invalid Phone Number, operation will be aborted!!"),anywheresoftware.b4a.keywords.Common.True);
_changerowcolor();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 20:
this.state = 21;
_strb2cexpacc = "";
_strb2cexpaccsyscode = "";
_strb2cexpaccname = "";
// _getaccai writes its answer into the shared globalz._strgetaccai, so each lookup's three fields
// must be copied out before the next lookup overwrites them.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._getaccai(parent.mostCurrent._globalz._strmpesab2cexpenseaccount,anywheresoftware.b4a.keywords.Common.True));
this.state = 125;
return;
case 125:
this.state = 21;
_b2cfound = result[0];
break;

case 21:
this.state = 24;
if (_b2cfound.equals(anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was unable to retrieve Mpesa B2C Account Settings. Consult your System Admin!!"),BA.ObjectToCharSequence("Error .."));
_changerowcolor();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 24:
this.state = 25;
// Copies the interface account number, system code and name for the transfer-charges account.
_strb2cexpacc = parent.mostCurrent._globalz._strgetaccai.InterfaceAccount;
_strb2cexpaccsyscode = parent.mostCurrent._globalz._strgetaccai.InterfaceSysCode;
_strb2cexpaccname = parent.mostCurrent._globalz._strgetaccai.InterfaceAccountName;
break;

case 25:
this.state = 28;
// A blank value in any of the three fields stops the posting before anything is written.
if ((_strb2cexpacc).equals("") || (_strb2cexpaccsyscode).equals("") || (_strb2cexpaccname).equals("")) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Mpesa B2C Expenses Account Interface parameters not set!. Consult your System Admin!!"),BA.ObjectToCharSequence("Error .."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 28:
this.state = 29;
_strcracc = "";
_strcraccsyscode = "";
_strcraccname = "";
// The credit account comes from the row's CrAccount column and reuses _b2cfound for the lookup
// result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._getaccai(BA.ObjectToString(_rowdata2.Get("CrAccount")),anywheresoftware.b4a.keywords.Common.False));
this.state = 126;
return;
case 126:
this.state = 29;
_b2cfound = result[0];
break;

case 29:
this.state = 32;
if (_b2cfound.equals(anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was unable to retrieve CREDIT Account Settings. Consult your System Admin!!"),BA.ObjectToCharSequence("Error .."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 32:
this.state = 33;
_strcracc = parent.mostCurrent._globalz._strgetaccai.InterfaceAccount;
_strcraccsyscode = parent.mostCurrent._globalz._strgetaccai.InterfaceSysCode;
_strcraccname = parent.mostCurrent._globalz._strgetaccai.InterfaceAccountName;
break;

case 33:
this.state = 36;
if ((_strcracc).equals("") || (_strcraccname).equals("") || (_strcraccsyscode).equals("")) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Paying Credit Account Interface parameters not set!. Consult your System Admin!!"),BA.ObjectToCharSequence("Error .."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 36:
this.state = 37;
_strdracc = "";
_strdraccname = "";
_strdraccsyscode = "";
// The debit account comes from the row's Dr Account column, using the same lookup and the same
// shared result field.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._getaccai(BA.ObjectToString(_rowdata2.Get("Dr Account")),anywheresoftware.b4a.keywords.Common.False));
this.state = 127;
return;
case 127:
this.state = 37;
_b2cfound = result[0];
break;

case 37:
this.state = 40;
if (_b2cfound.equals(anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was unable to retrieve DEBIT Account Settings. Consult your System Admin!!"),BA.ObjectToCharSequence("Error .."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 40:
this.state = 41;
_strdracc = parent.mostCurrent._globalz._strgetaccai.InterfaceAccount;
_strdraccsyscode = parent.mostCurrent._globalz._strgetaccai.InterfaceSysCode;
_strdraccname = parent.mostCurrent._globalz._strgetaccai.InterfaceAccountName;
break;

case 41:
this.state = 44;
if ((_strdracc).equals("") || (_strdraccname).equals("") || (_strdraccsyscode).equals("")) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("Paying Debit Account Interface parameters not set!. Consult your System Admin!!"),BA.ObjectToCharSequence("Error .."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 44:
this.state = 45;
// A failed server-time lookup stops the posting; the ledger calls below pass the date and time
// held in globalz.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._getcurrentservertime());
this.state = 128;
return;
case 128:
this.state = 45;
_datefound = result[0];
break;

case 45:
this.state = 48;
// The server-time result is compared with False, so any other value lets the posting go on.
if (_datefound.equals(anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was unable to retrieve Current Date and Time from Server. Consult your System Admin!!"),BA.ObjectToCharSequence("Error .."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 48:
this.state = 49;
parent.mostCurrent._globalz._cmndatalist.Initialize();
parent.mostCurrent._globalz._cmndatalist.Clear();
// The progress dialog cannot be cancelled; every exit path after this point hides it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("System Posting Transaction...Wait"),anywheresoftware.b4a.keywords.Common.False);
// The 50 ms sleep gives the UI a chance to draw the progress dialog before the work goes on; each
// later sleep before ProgressDialogHide does the same before a message.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 129;
return;
case 129:
this.state = 49;
_updates = new String[0];
// The batch starts with the key-check-fail command and later ends with the key-check-success
// command; all five commands are sent together in state 111, after the ledger entries.
_cmd = _createcommand("update_UpdateMysqlKeyCheckFail",_updates);
parent.mostCurrent._globalz._cmndatalist.Add(_cmd);
// The final-step update takes the flags "Y", the user id, "Y", the payment reference and "N", in
// that order.
_updates = new String[]{"Y",parent.mostCurrent._main._struserid,"Y",BA.ObjectToString(_rowdata2.Get("Refference")),"N"};
_cmd = _createcommand("update_pettypayment_finalstep",_updates);
parent.mostCurrent._globalz._cmndatalist.Add(_cmd);
_dblamount = 0;
_dblamount = BA.ObjectToNumber(_rowdata2.Get("Amount"));
_strperiodcode = "";
// Period code is the month, zero padded to two digits
_strperiodcode = BA.ObjectToString((parent.mostCurrent._main._monthcode<10)?((Object)("0"+BA.NumberToString(parent.mostCurrent._main._monthcode))):(parent.mostCurrent._main._monthcode));
_strdocnum = "";
_strdocnum = BA.ObjectToString(_rowdata2.Get("Refference"));
_strdocdate = "";
_strdocdate = BA.ObjectToString(_rowdata2.Get("DocDate"));
_strx = _strdocdate;
_stra = "";
_strb = "";
_strc = "";
// Splits DocDate on its first and last hyphens; it needs two hyphens with text between them,
// because with none or only one the substring calls throw.
_stra = _strdocdate.substring(0,_strdocdate.indexOf("-"));
_strb = _strx.substring((int) (_strx.indexOf("-")+1),_strx.lastIndexOf("-"));
_strc = _strx.substring((int) (_strx.lastIndexOf("-")+1),_strx.length());
break;

case 49:
this.state = 54;
// Month and day are padded to two digits; for example parts "4" and "7" become "04" and "07".
if (_strb.length()<2) { 
this.state = 51;
}
break;

case 51:
this.state = 54;
_strb = "0"+_strb;
break;

case 54:
this.state = 55;
break;

case 55:
this.state = 60;
if (_strc.length()<2) { 
this.state = 57;
}
break;

case 57:
this.state = 60;
_strc = "0"+_strc;
break;

case 60:
this.state = 61;
// The rebuilt date, with padded parts, is the document date passed to every ledger entry.
_strdocdate = _stra+"-"+_strb+"-"+_strc;
_strpaydescription = "";
_strpaydescription = BA.ObjectToString(_rowdata2.Get("Narration"));
_reqx = _createrequest();
// Items are fetched again by document number so each item is posted as its own pair of entries.
_cmdx = _createcommand("select_petty_payitems",new Object[]{_strdocnum});
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _reqx._executequery(_cmdx,0,anywheresoftware.b4a.keywords.Common.Null));
this.state = 130;
return;
case 130:
this.state = 61;
_jm = (httpjob) result[0];
break;

case 61:
this.state = 86;
if (_jm._success) { 
this.state = 63;
}else {
this.state = 85;
}
break;

case 63:
this.state = 64;
// The parsed result only supplies the row count; the rows themselves come from the second,
// synchronous parse.
_reqx._handlejobasync(_jm,"req");
anywheresoftware.b4a.keywords.Common.WaitFor("req_result", processBA, this, _reqx);
this.state = 131;
return;
case 131:
this.state = 64;
_res = (main._dbresult) result[0];
_introwsm = _res.Rows.getSize();
break;

case 64:
this.state = 83;
if (_introwsm>0) { 
this.state = 66;
}
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 82;
if (_jm._jobname.equals("DBRequest")) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
_resultm = _reqx._handlejob(_jm);
break;

case 70:
this.state = 132;
group128 = _resultm.Rows;
index128 = 0;
groupLen128 = group128.getSize();
break;

case 132:
this.state = 81;
if (index128 < groupLen128) {
this.state = 72;
_records = (Object[])(group128.Get(index128));
}
break;

case 133:
this.state = 132;
index128++;
break;

case 72:
this.state = 73;
// The item's amount and description replace the values taken from the payment row, so every pair
// of entries carries its own item's figures.
_dblamount = BA.ObjectToNumber(_records[(int) (BA.ObjectToNumber(_resultm.Columns.Get("Amount")))]);
_strpaydescription = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_resultm.Columns.Get("PayDescription")))]);
// First entry: the item amount goes in the first amount slot, with the debit account's system code
// and the credit account's number and name; the call's answer arrives as complete.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._enter_transaction(_dblamount,0,_strdraccsyscode,"BOSA",_strperiodcode,_strcracc,_strcraccname,parent.mostCurrent._globalz._doubleentry,"","","","",_strdocnum,"","","","",_strdocdate,"","","","","","PETTY CASH",parent.mostCurrent._globalz._struserfullnames,parent.mostCurrent._globalz._strcurrdate,parent.mostCurrent._globalz._strcurrtime,_strpaydescription,parent.mostCurrent._globalz._mainset));
this.state = 134;
return;
case 134:
this.state = 73;
_drcrdone = result[0];
break;

case 73:
this.state = 76;
// Only the text "200" counts as posted; any other answer hides the progress dialog, shows that
// answer in the error title and returns false.
if (!(_drcrdone).equals("200")) { 
this.state = 75;
}
break;

case 75:
this.state = 76;
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 135;
return;
case 135:
this.state = 76;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was NOT able to POST your TRANSACTION. Consult your System Admin!!"),BA.ObjectToCharSequence("Error No"+BA.ObjectToString(_drcrdone)+".."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 76:
this.state = 77;
// Second entry: the amount moves to the second slot, with the credit system code and the debit
// account's number and name.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._enter_transaction(0,_dblamount,_strcraccsyscode,"BOSA",_strperiodcode,_strdracc,_strdraccname,parent.mostCurrent._globalz._doubleentry,"","","","",_strdocnum,"","","","",_strdocdate,"","","","","","PETTY CASH",parent.mostCurrent._globalz._struserfullnames,parent.mostCurrent._globalz._strcurrdate,parent.mostCurrent._globalz._strcurrtime,_strpaydescription,parent.mostCurrent._globalz._mainset));
this.state = 136;
return;
case 136:
this.state = 77;
_drcrdone = result[0];
break;

case 77:
this.state = 80;
if (!(_drcrdone).equals("200")) { 
this.state = 79;
}
break;

case 79:
this.state = 80;
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 137;
return;
case 137:
this.state = 80;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was NOT able to POST your TRANSACTION. Consult your System Admin!!"),BA.ObjectToCharSequence("Error No"+BA.ObjectToString(_drcrdone)+".."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 80:
this.state = 133;
break;

// Reached after the last item; with zero items, or a job not named DBRequest, no item entries are
// posted but the charges and the final batch still run.
case 81:
this.state = 82;
break;

case 82:
this.state = 83;
break;

case 83:
this.state = 86;
// The items job is released here only on the success path; the failure path releases it in state
// 138.
_jm._release();
break;

case 85:
this.state = 86;
// A failed items request hides the progress dialog, shows the job's error text and returns false
// before any entry is written.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 138;
return;
case 138:
this.state = 86;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: "+_jm._errormessage),anywheresoftware.b4a.keywords.Common.True);
_jm._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 86:
this.state = 87;
_dblmpesacharges = 0;
_strremarks = "";
// The remarks name who prepared and who posted the payment; they go into the bulk payment row and
// become the description of the charge entries.
_strremarks = "Petty Cash Prepared by "+BA.ObjectToString(_rowdata2.Get("Prepared BY"))+" and Posted by "+parent.mostCurrent._globalz._struserfullnames;
break;

case 87:
// The band uses the payment row's Amount, not the last item amount; for example 1200 falls in the
// 101 to 1500.99 band and gives 5, while anything above 150000 gives 0.
this.state = 100;
// M-Pesa transfer charge by amount band
if (BA.ObjectToNumber(_rowdata2.Get("Amount"))<=100.99) { 
this.state = 89;
}else if (((BA.ObjectToNumber(_rowdata2.Get("Amount"))>=101) && (BA.ObjectToNumber(_rowdata2.Get("Amount"))<=1500.99))) { 
this.state = 91;
}else if (((BA.ObjectToNumber(_rowdata2.Get("Amount"))>=1501) && (BA.ObjectToNumber(_rowdata2.Get("Amount"))<=5000.99))) { 
this.state = 93;
}else if (((BA.ObjectToNumber(_rowdata2.Get("Amount"))>=5001) && (BA.ObjectToNumber(_rowdata2.Get("Amount"))<=20000.99))) { 
this.state = 95;
}else if (((BA.ObjectToNumber(_rowdata2.Get("Amount"))>=20001) && (BA.ObjectToNumber(_rowdata2.Get("Amount"))<=150000))) { 
this.state = 97;
}else {
this.state = 99;
}
break;

case 89:
this.state = 100;
_dblmpesacharges = 0;
break;

case 91:
this.state = 100;
_dblmpesacharges = 5;
break;

case 93:
this.state = 100;
_dblmpesacharges = 9;
break;

case 95:
this.state = 100;
_dblmpesacharges = 11;
break;

case 97:
this.state = 100;
_dblmpesacharges = 13;
break;

case 99:
this.state = 100;
_dblmpesacharges = 0;
break;

case 100:
this.state = 111;
// Only a non-zero charge posts the two extra entries; at 0 the machine goes straight to the final
// batch.
if (_dblmpesacharges>0) { 
this.state = 102;
}
break;

case 102:
this.state = 103;
// The charge entries use the remarks as their description instead of the last item's description.
_strpaydescription = _strremarks;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._enter_transaction(_dblmpesacharges,0,_strb2cexpaccsyscode,"BOSA",_strperiodcode,_strcracc,_strcraccname,parent.mostCurrent._globalz._doubleentry,"","","","",_strdocnum,"","","","",_strdocdate,"","","","","","PETTY CASH",parent.mostCurrent._globalz._struserfullnames,parent.mostCurrent._globalz._strcurrdate,parent.mostCurrent._globalz._strcurrtime,_strpaydescription,parent.mostCurrent._globalz._mainset));
this.state = 139;
return;
case 139:
this.state = 103;
_drcrdone = result[0];
break;

case 103:
this.state = 106;
if (!(_drcrdone).equals("200")) { 
this.state = 105;
}
break;

case 105:
this.state = 106;
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 140;
return;
case 140:
this.state = 106;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was NOT able to POST your TRANSACTION. Consult your System Admin!!"),BA.ObjectToCharSequence("Error No"+BA.ObjectToString(_drcrdone)+".."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 106:
this.state = 107;
// The matching charge entry uses the credit system code and the transfer-charges account's number
// and name.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._globalz._coderun._enter_transaction(0,_dblmpesacharges,_strcraccsyscode,"BOSA",_strperiodcode,_strb2cexpacc,_strb2cexpaccname,parent.mostCurrent._globalz._doubleentry,"","","","",_strdocnum,"","","","",_strdocdate,"","","","","","PETTY CASH",parent.mostCurrent._globalz._struserfullnames,parent.mostCurrent._globalz._strcurrdate,parent.mostCurrent._globalz._strcurrtime,_strpaydescription,parent.mostCurrent._globalz._mainset));
this.state = 141;
return;
case 141:
this.state = 107;
_drcrdone = result[0];
break;

case 107:
this.state = 110;
if (!(_drcrdone).equals("200")) { 
this.state = 109;
}
break;

case 109:
this.state = 110;
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 142;
return;
case 142:
this.state = 110;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
B4XViewWrapper.XUI.MsgboxAsync(processBA,BA.ObjectToCharSequence("System was NOT able to POST your TRANSACTION. Consult your System Admin!!"),BA.ObjectToCharSequence("Error No"+BA.ObjectToString(_drcrdone)+".."));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 110:
this.state = 111;
break;

case 111:
this.state = 112;
// The bulk-payment insert takes the reference, "PETTY", phone, payee, amount, the reference again,
// the remarks and the poster's full name.
_inserts = new String[]{_strdocnum,"PETTY",BA.ObjectToString(_rowdata2.Get("Payee Phone")),BA.ObjectToString(_rowdata2.Get("Payee")),BA.ObjectToString(_rowdata2.Get("Amount")),_strdocnum,_strremarks,parent.mostCurrent._globalz._struserfullnames};
_cmd = _createcommand("insert_mpesa_bulk_payments",_inserts);
parent.mostCurrent._globalz._cmndatalist.Add(_cmd);
_updates = new String[]{"Expired",BA.ObjectToString(_rowdata2.Get("Refference"))};
_cmd = _createcommand("update_pettyAuthCodes_status",_updates);
parent.mostCurrent._globalz._cmndatalist.Add(_cmd);
_updates = new String[0];
_cmd = _createcommand("update_UpdateMysqlKeyCheckSuccess",_updates);
parent.mostCurrent._globalz._cmndatalist.Add(_cmd);
// Sends the five collected commands as one batch; the status changes are written only here, after
// every ledger entry returned "200".
_jp = _createrequest()._executebatch(parent.mostCurrent._globalz._cmndatalist,anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _jp);
this.state = 143;
return;
case 143:
this.state = 112;
_jp = (httpjob) result[0];
// Released right after it returns; only its success flag is read afterwards.
_jp._release();
break;

case 112:
this.state = 121;
// Success shows a confirmation and returns true; failure shows a toast, restores the row colours
// and returns false.
if (_jp._success) { 
this.state = 114;
}else {
this.state = 120;
}
break;

case 114:
this.state = 115;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, B4XViewWrapper.XUI.Msgbox2Async(processBA,BA.ObjectToCharSequence("Payment authorised successfully"),BA.ObjectToCharSequence("Done..."),"OK","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chnIcon.png")));
this.state = 144;
return;
case 144:
this.state = 115;
_result = (Integer) result[0];
break;

case 115:
this.state = 118;
// Only OK reloads the dashboard layout; the progress dialog is hidden and true is returned either
// way.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 117;
}
break;

case 117:
this.state = 118;
parent.mostCurrent._activity.RemoveAllViews();
parent.mostCurrent._activity.LoadLayout("staffdashboard",parent.mostCurrent.activityBA);
break;

case 118:
this.state = 121;
// The short sleep lets the layout change draw before the progress dialog is hidden.
anywheresoftware.b4a.keywords.Common.LogImpl("14784404","Payment Posted successfully!",0);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 145;
return;
case 145:
this.state = 121;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._globalz._cmndatalist.Clear();
// Returning true makes the token handler clear the stored payment and switch panels.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 120:
this.state = 121;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: Unable to complete payment transaction, consult your app Admin"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("14784411","Failed to Complete Payment!!",0);
// The rows are recoloured before the progress dialog is hidden, so the table is ready when it
// shows again.
_changerowcolor();
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,50);
this.state = 146;
return;
case 146:
this.state = 121;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent.mostCurrent._globalz._cmndatalist.Clear();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 121:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Colours every visible column's cell for visible row ri; ri is a position on screen, not a row
 * id.
 */
public static String  _setrowcolor(int _ri,int _c) throws Exception{
b4xtable._b4xtablecolumn _column = null;
// Colours the cells of visible row ri in every visible column
{
final anywheresoftware.b4a.BA.IterableList group2 = mostCurrent._tblpendingpayments._visiblecolumns;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
// The cell index is ri+1, so visible row 0 uses the second cell layout of each column.
_column = (b4xtable._b4xtablecolumn)(group2.Get(index2));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _column.CellsLayouts.Get(_ri+1))).setColor(_c);
 }
};
return "";
}
/**
 * Remembers the tapped payment in globalz._mp for the token step, refuses it when the signed-in
 * user prepared it, and otherwise swaps the payments panel for the token panel.
 */
public static String  _tblpendingpayments_cellclicked(String _columnid,long _rowid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata = mostCurrent._tblpendingpayments._getrow(_rowid);
// The payment is stored before the preparer check, so a refused tap still leaves it in
// globalz._mp.
mostCurrent._globalz._mp = mostCurrent._tblpendingpayments._getrow(_rowid);
// The user who prepared a payment may not post it
if ((_rowdata.Get("Prepared BY")).equals(mostCurrent._main._struserid)) { 
// The payment list stays visible and the token panel stays hidden when the preparer is the
// signed-in user.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: You CANNOT Capture and Post petty cash payments, another user is required, operation will be aborted!!"),anywheresoftware.b4a.keywords.Common.True);
_changerowcolor();
if (true) return "";
 };
// The token field is emptied each time so an earlier token is never sent for a new payment.
mostCurrent._pnlpayments.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblpettyref.setText(BA.ObjectToCharSequence(_rowdata.Get("Refference")));
mostCurrent._txttoken.setText(BA.ObjectToCharSequence(""));
_rowdata.Clear();
mostCurrent._pnlconfirmpettytoken.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A long press loads the pay-items layout over the current views, sizes its panel and table, adds
 * four columns and starts loading the items of the pressed payment.
 */
public static String  _tblpendingpayments_celllongclicked(String _columnid,long _rowid) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rowdata = null;
_rowdata = new anywheresoftware.b4a.objects.collections.Map();
_rowdata = mostCurrent._tblpendingpayments._getrow(_rowid);
// No RemoveAllViews runs first, so this layout is added above the approval screen;
// _btnexitpayitems_click later clears all views and rebuilds that screen.
mostCurrent._activity.LoadLayout("paidmpesatransactionslyt",mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Selected Pay Items"));
// The panel is set to run from 0% to 95% of the width, then centred horizontally, and given the
// full height.
mostCurrent._scaleviews._setleftandright(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlviewpayitems.getObject())),anywheresoftware.b4a.keywords.Common.PerXToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent(95,mostCurrent.activityBA));
mostCurrent._scaleviews._horizontalcenter(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlviewpayitems.getObject())));
mostCurrent._scaleviews._settopandbottom(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlviewpayitems.getObject())),anywheresoftware.b4a.keywords.Common.PerYToCurrent(0,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._tblpayitems._mbase.setTop(mostCurrent._scaleviews._space);
// The table starts one spacing from the panel top and takes 80% of the screen height.
mostCurrent._tblpayitems._mbase.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent(80,mostCurrent.activityBA));
mostCurrent._tblpayitems._clear();
mostCurrent._tblpayitems._addcolumn("Date",mostCurrent._tblpayitems._column_type_text);
mostCurrent._tblpayitems._getcolumn("Date").Width = 200;
mostCurrent._tblpayitems._addcolumn("Amount",mostCurrent._tblpayitems._column_type_numbers);
mostCurrent._tblpayitems._getcolumn("Amount").Width = 200;
mostCurrent._tblpayitems._addcolumn("Narration",mostCurrent._tblpayitems._column_type_text);
mostCurrent._tblpayitems._getcolumn("Narration").Width = 700;
mostCurrent._tblpayitems._addcolumn("Payee",mostCurrent._tblpayitems._column_type_text);
mostCurrent._tblpayitems._getcolumn("Payee").Width = 300;
// The items load asynchronously; this handler returns before the rows appear.
_loadpaytransactions(BA.ObjectToString(_rowdata.Get("Refference")),BA.ObjectToString(_rowdata.Get("Payee")));
return "";
}
/**
 * Restores the row colours whenever the pending-payments table reports that its data changed.
 */
public static String  _tblpendingpayments_dataupdated() throws Exception{
_changerowcolor();
return "";
}
/**
 * Pause and resume need no work on this screen; the lifecycle code still raises them.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Event signatures used by Wait For; the values are delivered to the resumable subs
public static void  _complete(Object _result) throws Exception{
}
/**
 * Empty bodies: waiting subs receive these events' values through result[0], so the bodies never
 * run any logic.
 */
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Process globals for this activity hold nothing; the shared state lives in main and globalz.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static void  _req_result(main._dbresult _res) throws Exception{
}
}
