/*
 * Runs the app's launch screen as an Android activity tied to a BA event runtime. Platform
 * callbacks for lifecycle, menus, keys and permissions are forwarded as named events such as
 * activity_create, activity_resume and activity_keypress, which the static handlers further down
 * receive. On creation the activity waits until its root layout has a nonzero width, then builds
 * the activity-level BA, runs process and activity globals once, and raises activity_create. That
 * handler loads the "homepage" layout, positions its views and starts three remote queries. Staff
 * buttons run resumable state machines that check install permissions and app updates, then either
 * open StaffLogin or switch to an OTP flow that looks up the payroll number, queues an SMS and
 * starts a two-minute countdown. Shared state lives in static fields such as processBA,
 * mostCurrent and the OTP timer, and in globalz, so only one live instance is tracked at a time.
 */
package e.CIMS;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Both a platform Activity and a B4AActivity, so the runtime can add menu items and route events
 * here. Most members are static because the BA runtime calls handlers through processBA rather
 * than through an instance.
 */
public class main extends Activity implements B4AActivity {
    /**
     * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
     * onPause unless dontPause is set. Every static handler reaches views through it, so those
     * handlers must not run while it is null.
     */
    public static main mostCurrent;
    /**
     * Becomes true once WaitForLayout has seen a measured root. It is reset to false in every
     * onCreate, so each new instance waits for its own layout.
     */
    static boolean afterFirstLayout;
    /**
     * Passed to activity_create as its first-time flag and cleared right after the first creation.
     * It therefore stays false for the rest of the process, even across new activity instances.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the _process_globals routines of all modules run at most
     * once per process.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA created by the first onCreate and reused by every later instance. Every
     * event, hook and resumable sub in this class runs through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to this activity and its layout. It stays null until afterFirstLayout
     * runs, and onResume relies on that to tell a fresh creation from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance that paused without finishing. A later onCreate finishes it, so
     * at most one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;

    /**
     * Sets up the shared BA on the first launch, or finishes a leftover paused instance on later
     * launches. It then installs an empty BALayout as the content and defers the rest of creation
     * until that layout has been measured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;

        // First creation in this process. The BA is built on the application context so it
        // outlives any single activity. Handler subs are loaded from this class, and the display
        // density is stored for layout scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "e.CIMS", "e.CIMS.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);

        } else if (previousOne != null) {
            Activity p = previousOne.get();
            // The leftover is finished only when it still exists and is not this same object, so a
            // re-created instance never finishes itself.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Stays marked as paused until afterFirstLayout completes, so events do not treat the
        // activity as running before its views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

        // Drops the shared reference to the previous activity BA. afterFirstLayout replaces it
        // with one for this instance.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Cleared so the WaitForLayout created next performs creation again for this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the first layout poll is posted here after 5 ms.
        // Otherwise wl has already been handed to the helper together with this activity.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);

    }

    /**
     * Polls every 5 ms until the root layout reports a nonzero width, then pins its measured size
     * and continues creation exactly once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            // Later polls do nothing once creation has run, and nothing happens if mostCurrent was
            // cleared by a pause in the meantime.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            // A width of 0 means the root has not been measured yet. The runnable reposts itself
            // instead of blocking the UI thread.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the root's layout params to its first measured pixel size, so later layout
            // passes keep those dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            // Called on mostCurrent rather than a captured instance, so a newer instance created
            // during polling is the one that completes.
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Second half of creation. It builds the activity BA and wrapper, initializes globals, raises
     * activity_create and then activity_resume, and finally asks the platform to rebuild the
     * options menu.
     */
    private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while polling was pending. The stale
        // instance stops here without creating anything.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "e.CIMS", "e.CIMS.main");

        // Other modules reach the current activity BA through this weak reference, so it does not
        // keep a destroyed activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter, so views created for this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Runs only when the runtime reports shell mode. It raises SHELL on the first creation and
        // CREATE with the objects needed to rebuild the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "e.CIMS.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before activity_create runs, because its remote queries use
        // the link and objects that _process_globals sets.
        initializeProcessGlobals();
        // Raises the globals event, which creates fresh wrapper objects on mostCurrent before
        // activity_create loads the layout and initializes the updater held in them.
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can start another activity or finish this one. In that case mostCurrent
        // may no longer be this object, and the resume step is skipped.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or later. A
        // failure is only printed, and creation carries on.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items added by the event code. onCreateOptionsMenu turns them into platform menu
     * entries in the order they were added, and the list is created lazily on the first add.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action-bar home button is enabled only when a handler named
        // activity_actionbarhomeclick exists. The calls go through reflection, and any failure is
        // printed and ignored.
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // With no collected items the method returns false, so no menu is shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            // An item gets an icon only when it carries a drawable; otherwise it shows its title
            // alone.
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Items flagged addToBar are passed show-as-action value 1 on API 11 and
                    // later. Older platforms keep every item in the overflow menu.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased with the runtime's locale. An item whose event name is
            // "mnuSave" raises "mnusave_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This fixed id is the one the class maps to activity_actionbarhomeclick. Any other id
        // falls through to the platform's default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook's result is ignored, and the method always returns true so the menu stays
        // shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;

    }

    protected void onStart() {
        super.onStart();
        // Only forwards the start callback to registered hooks.
        processBA.runHook("onstart", this, null);
    }

    protected void onStop() {
        super.onStop();
        // Only forwards the stop callback to registered hooks.
        processBA.runHook("onstop", this, null);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists. The single argument tells whether the window gained
        // or lost focus.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<eventName>_click" on the UI thread with the item title as the sender, and always
     * reports the click as handled.
     */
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
     * Returns the class that helpers such as the request manager and the updater receive as their
     * event target.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Caches whether the key handlers exist. Null means not yet checked, so subExists runs at most
     * once per instance for each handler.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any handler lookup.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Back on API 18 and later is handed to a posted runnable and consumed at once. The
            // handler's answer then decides later whether the activity finishes.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            else {
                // Other keys run the handler inline, and they reach the platform only when
                // runDirectly returns false.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress for the code in kc, either posted to the handler or called directly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means the handler consumed the key. Only Back with a false
            // result finishes the activity. _activity_keypress returns false only after a Yes to
            // its quit prompt and true for every other key, so no other key falls through to the
            // platform.
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key-up event before any handler lookup.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // As with key-down, a null or true answer from activity_keyup consumes the event. Only
            // false lets the platform see it.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see the newest one before hooks
        // run.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Runs the pause protocol only for the live, fully created instance. It dismisses open message
     * boxes and raises activity_pause with the finishing flag. Unless dontPause is set, it also
     * marks the process as paused and clears mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null if the activity pauses before the first layout poll completes.
        // In that case there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed instance can no longer be finished, so the leftover handle is dropped.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // The resume event is posted instead of raised inline, so it runs after the platform's
            // onResume returns. During first creation, afterFirstLayout raises it instead.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly. When run, it raises activity_resume only if that same instance is
     * still mostCurrent, so a resume posted for an instance that has since paused or been replaced
     * is dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The runtime dispatches the result to whichever object started an activity for it. The
        // hook receives only the two codes, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which is handled by _globals below.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // Each permission raises its own activity_permissionresult event with the permission
            // name and whether its grant code equals 0, the platform's granted value. For two
            // permissions with codes [0, -1], the events are (first, true) and then (second,
            // false), sent one after the other.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }

    }

    public static boolean isAnyActivityVisible() {
        // Non-short-circuit | evaluates all three checks. The result is true if this activity,
        // stafflogin or staffmaindashboard has a live foreground instance.
        return mostCurrent != null | stafflogin.mostCurrent != null | staffmaindashboard.mostCurrent != null;
    }

    public Common __c = null;
    /**
     * Set true in the password-login path after a successful update check, so later taps go
     * straight to StaffLogin. activity_create resets it to false each time.
     */
    public static boolean _updatecheckwasdone = false;
    /**
     * Threshold compared against scaleviews' physical device size in _activity_resume.
     * _process_globals sets it to 6.7.
     */
    public static float _dfscreensize = 0f;
    /**
     * Cleared when an OTP send starts, when the countdown resets and when verification succeeds.
     * Nothing in this class assigns it a code.
     */
    public static String _strotp = "";
    /**
     * Countdown for the OTP screen. It ticks once a second into _tmrotp_tick, which decrements
     * _secs and borrows from _mints.
     */
    public static Timer _tmrotp = null;
    public static int _mints = 0;
    public static int _secs = 0;
    /**
     * Batch list reused for the SMS insert. It is re-initialized and cleared before each send.
     */
    public static List _cmdlist = null;
    /**
     * Base address given to every dbrequestmanager built by _createrequest, so all remote commands
     * in this class go to the same service.
     */
    public static String _rdclink = "";
    /**
     * Built by SelectCurrentDates from the server's codes. _strsystemdate is day-month-year and
     * _strmysqldate is year-month-day, with day and month zero-padded to two digits.
     */
    public static String _strsystemdate = "";
    public static String _strmysqldate = "";
    /**
     * Set from the MonthCode and YearCode columns of select_dates. The last row returned wins.
     */
    public static int _monthcode = 0;
    public static int _yearcode = 0;
    public dateutils _dateutils = null;
    public stafflogin _stafflogin = null;
    public starter _starter = null;
    public staffmaindashboard _staffmaindashboard = null;
    public scaleviews _scaleviews = null;
    public globalz _globalz = null;
    public newinst2 _newinst2 = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * Taken from the UserName column of select_Staff_OTP. It is later sent with the typed code to
     * select_verify_Staff_OTP.
     */
    public static String _struserid = "";
    public static B4XViewWrapper.XUI _xui = null;
    public cl_appupdate _apkupdt = null;
    public Phone _phone = null;
    public ButtonWrapper _btnstaffpasswordlogin = null;
    public ButtonWrapper _btnpatientlogin = null;
    public LabelWrapper _lblversion = null;
    public LabelWrapper _lbltitle = null;
    public ButtonWrapper _btnexit = null;
    /**
     * Holds the latest async message box, so WaitFor can match the msgbox_result event to that
     * box.
     */
    public static Object _msgresp = null;
    public ButtonWrapper _btnstaffotplogin = null;
    public ButtonWrapper _btnsendotp = null;
    public LabelWrapper _lbluserid = null;
    public PanelWrapper _panel1 = null;
    public EditTextWrapper _txtuserid = null;
    public ButtonWrapper _btncancelotp = null;
    public ButtonWrapper _btnverifyotp = null;
    public LabelWrapper _lblenterotp = null;
    public LabelWrapper _lblmessage = null;
    public LabelWrapper _lblrctno = null;
    public PanelWrapper _panel2 = null;
    public EditTextWrapper _txtotp = null;

    /**
     * A named server command plus its positional parameters, as passed to dbrequestmanager.
     * Initialize gives an empty name and a zero-length parameter array, and _createcommand then
     * fills both.
     */
    public static class _dbcommand {
        public boolean IsInitialized;
        public String Name;
        public Object[] Parameters;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Parameters = new Object[0];
        }

        @Override
        public String toString() {
            // Formats the fields through the runtime's generic type printer.
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Result of a query. Columns maps a column name to its index within each row, and Rows holds
     * one Object[] per row, so a value is read as records[Columns.Get(name)]. Initialize gives
     * empty collections and a plain Tag object.
     */
    public static class _dbresult {
        public boolean IsInitialized;
        public Map Columns;
        public List Rows;
        public Object Tag;

        public void Initialize() {
            IsInitialized = true;
            Tag = new Object();
            Columns = new Map();
            Rows = new List();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Calls each module's _process_globals once, with dateutils first and this class second. Any
     * exception is rethrown unchecked, so start-up fails instead of carrying on with partly set
     * globals. Because the flag is set before the calls, a failure is not retried.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                _process_globals();
                stafflogin._process_globals();
                starter._process_globals();
                staffmaindashboard._process_globals();
                scaleviews._process_globals();
                globalz._process_globals();
                newinst2._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sets the scale rate to 0.5, scales the root and derives the spacing unit, then loads and
     * arranges the homepage layout. It starts three server queries without waiting for them, since
     * their results arrive later through the resumable subs. Last, it configures the updater with
     * this package name and the addresses of the version text and APK. Example spacing: a scale
     * factor of 1.2 with 10 dip equal to 20 px gives _space = (int) 24.0 = 24.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        scaleviews._setrate(mostCurrent.activityBA, 0.5);
        scaleviews._scaleall(mostCurrent.activityBA, mostCurrent._activity, Common.True);
        scaleviews._space = (int) (scaleviews._getscalex(mostCurrent.activityBA) * Common.DipToCurrent(10));
        // The layout must be loaded before _alignviews, which reads the heights of the views it
        // binds.
        mostCurrent._activity.LoadLayout("homepage", mostCurrent.activityBA);
        _alignviews();
        // The staff buttons are enabled only inside _selectcurrentdates, after the server returns
        // dates, so the first login path depends on that query succeeding.
        _selectcurrentdates();
        _selectdefaultbosadb();
        _selectaccountheadsyscode();
        mostCurrent._lblversion.setText(BA.ObjectToCharSequence("Version : " + B4AApplication.getVersionName()));
        // The updater is bound to this class with event prefix "sep", so its completion arrives in
        // _sep_updatecomplete.
        mostCurrent._apkupdt._initialize(mostCurrent.activityBA, getObject(), "sep");
        mostCurrent._apkupdt._setverbose(Common.True);
        _updatecheckwasdone = Common.False;
        mostCurrent._apkupdt._setpackagename("e.CIMS");
        mostCurrent._apkupdt._setnewvertxt("https://updates.example/app/cims.inf");
        mostCurrent._apkupdt._setnewverapk("https://updates.example/app/cims.apk");
        return "";
    }

    /**
     * No pause work is needed; the handler exists so the runtime finds a target for
     * activity_pause.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Msgbox2 is modal, so the handler blocks until the user answers. Returning false on Yes lets
     * runDirectly finish the activity. A No answer, a dismissal or any other key returns true and
     * consumes the key.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        int _result = 0;
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _result = Common.Msgbox2(BA.ObjectToCharSequence("Do you really want to quit the program ?"), BA.ObjectToCharSequence("A T T E N T I O N"), "Yes", "", "No", (Bitmap) (Common.Null), mostCurrent.activityBA);
            if (_result == DialogResponse.POSITIVE) {
                return Common.False;
            }
        }
        return Common.True;
    }

    /**
     * Chooses the orientation on every resume. Devices whose physical size reported by scaleviews
     * is below _dfscreensize (6.7) are locked to portrait, and others to landscape. A size of 6.1
     * gives portrait and 8.0 gives landscape.
     */
    public static String _activity_resume() throws Exception {
        if (scaleviews._getdevicephysicalsize(mostCurrent.activityBA) < _dfscreensize) {
            Phone.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            Phone.SetScreenOrientation(processBA, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return "";
    }

    /**
     * Lays out the homepage from top to bottom. The title ends at one fifth of the screen height,
     * the three login buttons each sit one _space below the previous one, and the exit button goes
     * in the space left below them. The version label is placed on the right half. It runs after
     * every load of the homepage layout.
     */
    public static String _alignviews() throws Exception {
        // Each view is scaled first, so the position math below uses the scaled heights.
        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbltitle.getObject()));
        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnstaffpasswordlogin.getObject()));
        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnstaffotplogin.getObject()));
        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnpatientlogin.getObject()));
        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnexit.getObject()));
        // Places the version label horizontally from the screen's midpoint against the activity
        // edges, with _space as an offset. The exit button uses the same pair further down.
        scaleviews._setleftandright2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lblversion.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space);
        // Puts the title's bottom edge at 20% of the screen height. On a 1000 px screen with a 60
        // px title, the top is 1000 / 5 - 60 = 140.
        mostCurrent._lbltitle.setTop((int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) / 5.0 - mostCurrent._lbltitle.getHeight()));
        mostCurrent._lbltitle.setLeft(scaleviews._space);
        // The version label is placed vertically against the activity and the title, with _space
        // on both sides.
        scaleviews._settopandbottom2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lblversion.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbltitle.getObject()),
                scaleviews._space);
        // Each button's top is the previous view's bottom plus _space. With the title at top 140,
        // height 60 and _space 24, the password-login button starts at 224.
        mostCurrent._btnstaffpasswordlogin.setTop(mostCurrent._lbltitle.getTop() + mostCurrent._lbltitle.getHeight() + scaleviews._space);
        scaleviews._setleftandright2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnstaffpasswordlogin.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space);
        // The OTP-login button is stacked one _space below the password-login button and stretched
        // across the activity the same way.
        mostCurrent._btnstaffotplogin.setTop(mostCurrent._btnstaffpasswordlogin.getTop() + mostCurrent._btnstaffpasswordlogin.getHeight() + scaleviews._space);
        scaleviews._setleftandright2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnstaffotplogin.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space);
        // The patient-login button follows the OTP button using the same stacking rule.
        mostCurrent._btnpatientlogin.setTop(mostCurrent._btnstaffotplogin.getTop() + mostCurrent._btnstaffotplogin.getHeight() + scaleviews._space);
        scaleviews._setleftandright2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnpatientlogin.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space);
        // Gap left between the patient login button and the exit button at the bottom of the screen
        int _exitgap = Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - (mostCurrent._btnpatientlogin.getTop() + mostCurrent._btnpatientlogin.getHeight())
                - mostCurrent._btnexit.getHeight();
        // The computed gap is the offset from the patient button passed to _settopandbottom2. With
        // a 1000 px screen, the patient button ending at 500 and an 80 px exit button, the gap is
        // 420. A negative gap results if the stacked buttons already overflow the screen.
        scaleviews._settopandbottom2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnexit.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnpatientlogin.getObject()),
                _exitgap,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space);
        scaleviews._setleftandright2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnexit.getObject()),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA),
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                scaleviews._space);
        // The version text is set here as well because _alignviews also runs after the OTP cancel
        // flow reloads the homepage, which brings the label back without text.
        mostCurrent._lblversion.setText(BA.ObjectToCharSequence("Version : " + B4AApplication.getVersionName()));
        return "";
    }

    /**
     * Starts the password-login flow as a resumable sub. It runs synchronously up to its first
     * WaitFor or Sleep and continues when the awaited event arrives.
     */
    public static void _btnstaffpasswordlogin_click() throws Exception {
        ResumableSub_btnStaffPasswordLogin_Click rsub = new ResumableSub_btnStaffPasswordLogin_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * A resumable state machine. state holds the next step, each return at a WaitFor or Sleep
     * suspends it, and resume is called again with the event's values in result. State -1 ends it.
     * parent is always null here because the handlers are static.
     */
    public static class ResumableSub_btnStaffPasswordLogin_Click extends BA.ResumableSub {
        public ResumableSub_btnStaffPasswordLogin_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        boolean _result = false;
        boolean _upisdon = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 16;
                        // Once a check has succeeded in this process, the update step is skipped
                        // and state 15 opens StaffLogin directly.
                        if (_updatecheckwasdone == Common.False) {
                            this.state = 3;
                        } else {
                            this.state = 15;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // The installation check reports a boolean through its complete event, and
                        // state 17 reads it into _result.
                        Common.WaitFor("complete", processBA, this, _checkinstallationrequirements());
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 4;
                        _result = (Boolean) result[0];
                        break;

                    case 4:
                        this.state = 13;
                        // When the requirements fail, the flow ends here. The only feedback is the
                        // message the check itself showed.
                        if (_result) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        // Shows the splash screen and a progress dialog, then sleeps 50 ms so the
                        // dialog can draw before the update check starts.
                        mostCurrent._apkupdt._setandstartsplashscreen(mostCurrent._activity, Common.LoadBitmap(File.getDirAssets(), "Main Menu.jpg"));
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Checking for New Version..."), Common.False);
                        Common.Sleep(mostCurrent.activityBA, this, 50);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 7;
                        // _updateapk receives the requirement result, which is always true on this
                        // path. Its complete event tells whether the update check succeeded, and
                        // the progress dialog is hidden in either case.
                        Common.WaitFor("complete", processBA, this, mostCurrent._apkupdt._updateapk(_result));
                        this.state = 19;
                        return;
                    case 19:
                        this.state = 7;
                        _upisdon = (Boolean) result[0];
                        Common.ProgressDialogHide();
                        break;

                    case 7:
                        this.state = 12;
                        // A failed check shows an error and stays on the home screen. A successful
                        // one drops the updater, stops the newinst2 service, records the check and
                        // opens StaffLogin.
                        if (_upisdon) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        // The updater is released once it has been used. The flag set below keeps
                        // later taps on this button away from the branch that needs it.
                        mostCurrent._apkupdt = (cl_appupdate) Common.Null;
                        Common.StopService(processBA, newinst2.getObject());
                        _updatecheckwasdone = Common.True;
                        Common.StartActivity(processBA, "StaffLogin");
                        return;

                    case 11:
                        this.state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("System unable to check for new app updates.\nSystem will not proceed. Error!!\n"), BA.ObjectToCharSequence("System Update Failure.."), processBA);
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 16;
                        break;

                    case 15:
                        this.state = 16;
                        Common.StartActivity(processBA, "StaffLogin");
                        break;

                    case 16:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    public static String _btnpatientlogin_click() throws Exception {
        // Shows only a long toast. The patient button does not check for updates or change the
        // screen.
        Common.ToastMessageShow(BA.ObjectToCharSequence("Patient Module in development still..."), Common.True);
        return "";
    }

    /**
     * Asks for confirmation to leave the OTP screen. Yes reloads and re-aligns the homepage and
     * re-enables both staff buttons; No or a dismissal leaves the screen as it is.
     */
    public static void _btncancelotp_click() throws Exception {
        ResumableSub_btnCancelOTP_Click rsub = new ResumableSub_btnCancelOTP_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_btnCancelOTP_Click extends BA.ResumableSub {
        public ResumableSub_btnCancelOTP_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Msgbox2Async returns an object that WaitFor matches against its
                        // msgbox_result event. The chosen button arrives as an Integer in
                        // result[0].
                        _msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA, BA.ObjectToCharSequence("Cancel OTP Login?"), BA.ObjectToCharSequence("Abort OTP"), "Yes", "", "No", Common.LoadBitmap(File.getDirAssets(), "chnicon.png"));
                        Common.WaitFor("msgbox_result", processBA, this, _msgresp);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _result = (Integer) result[0];
                        break;

                    case 1:
                        this.state = 6;
                        // A result that is neither positive nor negative also goes to state 6 and
                        // ends the sub without any change.
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 3;
                        } else if (_result == DialogResponse.NEGATIVE) {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        // All views are removed before loading homepage, so only one layout's
                        // views are on screen at a time.
                        mostCurrent._activity.RemoveAllViews();
                        mostCurrent._activity.LoadLayout("homepage", mostCurrent.activityBA);
                        _alignviews();
                        mostCurrent._btnstaffpasswordlogin.setEnabled(Common.True);
                        mostCurrent._btnstaffotplogin.setEnabled(Common.True);
                        break;

                    case 5:
                        this.state = 6;
                        break;

                    case 6:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * Sends the user id and the typed code to the server and opens the dashboard when a row comes
     * back.
     */
    public static void _btnverifyotp_click() throws Exception {
        ResumableSub_btnVerifyOTP_Click rsub = new ResumableSub_btnVerifyOTP_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_btnVerifyOTP_Click extends BA.ResumableSub {
        public ResumableSub_btnVerifyOTP_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        dbrequestmanager _req = null;
        httpjob _j = null;
        _dbresult _res = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The server checks the code typed against the OTP it sent
                        _req = _createrequest();
                        // The parameters are _struserid, as set during the send step, and the
                        // typed code trimmed of surrounding spaces.
                        Common.WaitFor("jobdone", processBA, this, _req._executequery(_createcommand("select_verify_Staff_OTP", new Object[]{_struserid, mostCurrent._txtotp.getText().trim()}), 0, Common.Null));
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        // A failed request skips parsing and leaves _res null, which the check
                        // below treats as an invalid code.
                        if (_j._success) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j, "req");
                        Common.WaitFor("req_result", processBA, this, _req);
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 4;
                        _res = (_dbresult) result[0];
                        break;

                    case 4:
                        this.state = -1;
                        _j._release();
                        // No result or zero rows means the code was not accepted. A toast with the
                        // job's error message appended is shown, and the code field is selected
                        // and focused for another try.
                        if (_res == null || _res.Rows.getSize() == 0) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid OTP, please try again!!" + _j._errormessage), Common.True);
                            mostCurrent._txtotp.SelectAll();
                            mostCurrent._txtotp.RequestFocus();
                            return;
                        }
                        // Any returned row counts as success. _jumpotpprocess stops the countdown
                        // and moves on to the dashboard.
                        _jumpotpprocess();
                        break;

                }
            }

        }
    }

    /**
     * Asks whether to close the app. Only a Yes answer closes it.
     */
    public static void _btnexit_click() throws Exception {
        ResumableSub_btnExit_Click rsub = new ResumableSub_btnExit_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_btnExit_Click extends BA.ResumableSub {
        public ResumableSub_btnExit_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        int _resultexit = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA, BA.ObjectToCharSequence("Do you want to close app?"), BA.ObjectToCharSequence("Exit App!!"), "Yes", "", "No", Common.LoadBitmap(File.getDirAssets(), "chnicon.png"));
                        Common.WaitFor("msgbox_result", processBA, this, _msgresp);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        _resultexit = (Integer) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        if (_resultexit == DialogResponse.POSITIVE) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Views are removed and the activity finished before ExitApplication ends
                        // the process.
                        mostCurrent._activity.RemoveAllViews();
                        mostCurrent._activity.Finish();
                        Common.ExitApplication();
                        break;

                    case 4:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * Uses the same update gate as the password path, but instead of opening another activity it
     * swaps this activity's content for the staffOTPlogin layout. This path neither sets
     * _updatecheckwasdone nor releases the updater, so while the flag is false every tap repeats
     * the check.
     */
    public static void _btnstaffotplogin_click() throws Exception {
        ResumableSub_btnStaffOTPLogin_Click rsub = new ResumableSub_btnStaffOTPLogin_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_btnStaffOTPLogin_Click extends BA.ResumableSub {
        public ResumableSub_btnStaffOTPLogin_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        boolean _result = false;
        boolean _upisdon = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 16;
                        if (_updatecheckwasdone == Common.False) {
                            this.state = 3;
                        } else {
                            this.state = 15;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        Common.WaitFor("complete", processBA, this, _checkinstallationrequirements());
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 4;
                        _result = (Boolean) result[0];
                        break;

                    case 4:
                        this.state = 13;
                        if (_result) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        mostCurrent._apkupdt._setandstartsplashscreen(mostCurrent._activity, Common.LoadBitmap(File.getDirAssets(), "Main Menu.jpg"));
                        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Checking for New Version..."), Common.False);
                        Common.Sleep(mostCurrent.activityBA, this, 50);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 7;
                        Common.WaitFor("complete", processBA, this, mostCurrent._apkupdt._updateapk(_result));
                        this.state = 19;
                        return;
                    case 19:
                        this.state = 7;
                        _upisdon = (Boolean) result[0];
                        Common.ProgressDialogHide();
                        break;

                    case 7:
                        this.state = 12;
                        if (_upisdon) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        mostCurrent._activity.RemoveAllViews();
                        // The rate and _space are recomputed before loading, because the views of
                        // the new layout are scaled and spaced from them.
                        scaleviews._setrate(mostCurrent.activityBA, 0.5);
                        scaleviews._space = (int) (scaleviews._getscalex(mostCurrent.activityBA) * Common.DipToCurrent(10));
                        mostCurrent._activity.LoadLayout("staffOTPlogin", mostCurrent.activityBA);
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbluserid.getObject()));
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._txtuserid.getObject()));
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnsendotp.getObject()));
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btncancelotp.getObject()));
                        // The user-id label and field share a top at one quarter of the screen
                        // height, 250 px on a 1000 px screen. The field then spans from the label
                        // to the activity's right side with _space margins.
                        mostCurrent._lbluserid.setTop((int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) / 4.0));
                        mostCurrent._lbluserid.setLeft(scaleviews._space);
                        mostCurrent._txtuserid.setTop((int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) / 4.0));
                        scaleviews._setleftandright2(mostCurrent.activityBA,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._txtuserid.getObject()),
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbluserid.getObject()),
                                scaleviews._space,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                                scaleviews._space);
                        // The send button is centered vertically in its parent and horizontally
                        // against panel1.
                        scaleviews._verticalcenter(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnsendotp.getObject()));
                        scaleviews._horizontalcenter2(mostCurrent.activityBA,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnsendotp.getObject()),
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._panel1.getObject()),
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._panel1.getObject()));
                        // The cancel button sits 4 * _space from the left and one _space below the
                        // send button, 96 px from the left when _space is 24.
                        mostCurrent._btncancelotp.setLeft(scaleviews._space * 4);
                        mostCurrent._btncancelotp.setTop(mostCurrent._btnsendotp.getTop() + mostCurrent._btnsendotp.getHeight() + scaleviews._space);
                        // The payroll field is selected and focused, so the user can type the
                        // number straight away.
                        mostCurrent._txtuserid.SelectAll();
                        mostCurrent._txtuserid.RequestFocus();
                        break;

                    case 11:
                        this.state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("System unable to check for new app updates.\nSystem will not proceed. Error!!\n"), BA.ObjectToCharSequence("System Update Failure.."), processBA);
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 16;
                        break;

                    // Same screen setup as state 9, reached when an update check already succeeded
                    // earlier in this process.
                    case 15:
                        this.state = 16;
                        mostCurrent._activity.RemoveAllViews();
                        scaleviews._setrate(mostCurrent.activityBA, 0.5);
                        scaleviews._space = (int) (scaleviews._getscalex(mostCurrent.activityBA) * Common.DipToCurrent(10));
                        mostCurrent._activity.LoadLayout("staffOTPlogin", mostCurrent.activityBA);
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbluserid.getObject()));
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._txtuserid.getObject()));
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnsendotp.getObject()));
                        scaleviews._scaleview(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btncancelotp.getObject()));
                        mostCurrent._lbluserid.setTop((int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) / 4.0));
                        mostCurrent._lbluserid.setLeft(scaleviews._space);
                        mostCurrent._txtuserid.setTop((int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) / 4.0));
                        scaleviews._setleftandright2(mostCurrent.activityBA,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._txtuserid.getObject()),
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._lbluserid.getObject()),
                                scaleviews._space,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._activity.getObject()),
                                scaleviews._space);
                        scaleviews._verticalcenter(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnsendotp.getObject()));
                        scaleviews._horizontalcenter2(mostCurrent.activityBA,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._btnsendotp.getObject()),
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._panel1.getObject()),
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._panel1.getObject()));
                        mostCurrent._btncancelotp.setLeft(scaleviews._space * 4);
                        mostCurrent._btncancelotp.setTop(mostCurrent._btnsendotp.getTop() + mostCurrent._btnsendotp.getHeight() + scaleviews._space);
                        mostCurrent._txtuserid.SelectAll();
                        mostCurrent._txtuserid.RequestFocus();
                        break;

                    case 16:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * Drives the OTP request. It validates the typed payroll number and confirms with the user. It
     * then looks up the phone and names with select_user_phoneNumber, confirms the destination,
     * and fetches the user name with select_Staff_OTP. Finally it queues an SMS through
     * insert_tAPISMSTOSEND as a one-command batch and shows the verify screen with a countdown.
     * Every error path returns and ends this run; a new tap builds a fresh state machine.
     */
    public static void _btnsendotp_click() throws Exception {
        ResumableSub_btnSendOTP_Click rsub = new ResumableSub_btnSendOTP_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_btnSendOTP_Click extends BA.ResumableSub {
        public ResumableSub_btnSendOTP_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        /**
         * These fields hold the state of the two row loops, so iteration survives between resume
         * calls.
         */
        BA.IterableList group27;
        int index27;
        int groupLen27;
        BA.IterableList group54;
        int index54;
        int groupLen54;
        int _result = 0;
        String _strcontactnumber = "";
        String _struserfullnames = "";
        dbrequestmanager _req = null;
        _dbcommand _cmd = null;
        httpjob _j = null;
        _dbresult _res = null;
        _dbresult _resultpass = null;
        Object[] _records = null;
        int _result2 = 0;
        _dbresult _resultotp = null;
        String _strmsg = "";
        String[] _inserts = null;
        httpjob _q = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Trims the field in place, so every later getText call in this run sees
                        // the trimmed payroll number.
                        mostCurrent._txtuserid.setText(BA.ObjectToCharSequence(mostCurrent._txtuserid.getText().trim()));
                        break;

                    case 1:
                        this.state = 4;
                        // An empty number shows an error, selects the field and returns, which
                        // ends this run without any server call.
                        if (mostCurrent._txtuserid.getText().trim().equals("")) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        B4XViewWrapper.XUI.MsgboxAsync(processBA, BA.ObjectToCharSequence("Please enter Your Staff Payroll Number to proceed!!"), BA.ObjectToCharSequence("Error.."));
                        mostCurrent._txtuserid.SelectAll();
                        mostCurrent._txtuserid.RequestFocus();
                        return;

                    case 4:
                        this.state = 7;
                        if (mostCurrent._txtuserid.getText().length() < 1) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        B4XViewWrapper.XUI.MsgboxAsync(processBA, BA.ObjectToCharSequence("Very few characters for Payroll Number!!"), BA.ObjectToCharSequence("Error.."));
                        mostCurrent._txtuserid.SelectAll();
                        mostCurrent._txtuserid.RequestFocus();
                        return;

                    case 7:
                        this.state = 8;
                        // The confirmation names the trimmed number. Only a positive answer
                        // continues; anything else goes to state 56 and ends the run.
                        _msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA, BA.ObjectToCharSequence("Send OTP for Staff Payroll Number " + mostCurrent._txtuserid.getText().trim() + "?"), BA.ObjectToCharSequence("Send OTP Now..."), "Yes", "", "No", Common.LoadBitmap(File.getDirAssets(), "chnicon.png"));
                        Common.WaitFor("msgbox_result", processBA, this, _msgresp);
                        this.state = 57;
                        return;
                    case 57:
                        this.state = 8;
                        _result = (Integer) result[0];
                        break;

                    case 8:
                        this.state = 56;
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 10;
                        }
                        break;

                    case 10:
                        this.state = 11;
                        _strcontactnumber = "";
                        _struserfullnames = "";
                        _req = _createrequest();
                        // getText is already trimmed by state 0, so the lookup uses the trimmed
                        // payroll number.
                        _cmd = _createcommand("select_user_phoneNumber", new Object[]{mostCurrent._txtuserid.getText()});
                        Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd, 0, Common.Null));
                        this.state = 58;
                        return;
                    case 58:
                        this.state = 11;
                        _j = (httpjob) result[0];
                        break;

                    case 11:
                        this.state = 55;
                        // A failed lookup goes to state 54, which shows the job's error, releases
                        // the job and ends the run.
                        if (_j._success) {
                            this.state = 13;
                        } else {
                            this.state = 54;
                        }
                        break;

                    case 13:
                        this.state = 14;
                        _req._handlejobasync(_j, "req");
                        Common.WaitFor("req_result", processBA, this, _req);
                        this.state = 59;
                        return;
                    case 59:
                        this.state = 14;
                        _res = (_dbresult) result[0];
                        break;

                    case 14:
                        this.state = 21;
                        // Rows are read from the synchronous _handlejob result only when the job
                        // name is DBRequest. Otherwise the loop is skipped, both strings stay
                        // empty, and the checks below reject the number.
                        if (_j._jobname.equals("DBRequest")) {
                            this.state = 16;
                        }
                        break;

                    case 16:
                        this.state = 17;
                        _resultpass = _req._handlejob(_j);
                        break;

                    case 17:
                        this.state = 20;
                        // When several rows come back, the last row's values win, because each
                        // pass overwrites both strings and globalz._struserfullnames.
                        group27 = _resultpass.Rows;
                        index27 = 0;
                        groupLen27 = group27.getSize();
                        this.state = 60;
                        break;

                    case 60:
                        this.state = 20;
                        if (index27 < groupLen27) {
                            this.state = 19;
                            _records = (Object[]) group27.Get(index27);
                        }
                        break;

                    case 19:
                        this.state = 61;
                        // The phone number is read from the Address column. The full name is
                        // OtherNames, a space, then Surname, so OtherNames "X Y" and Surname "Z"
                        // give "X Y Z".
                        _strcontactnumber = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_resultpass.Columns.Get("Address"))]);
                        _struserfullnames = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_resultpass.Columns.Get("OtherNames"))])
                                + " "
                                + BA.ObjectToString(_records[(int) BA.ObjectToNumber(_resultpass.Columns.Get("Surname"))]);
                        globalz._struserfullnames = _struserfullnames;
                        break;

                    case 61:
                        this.state = 60;
                        index27++;
                        break;

                    case 20:
                        this.state = 21;
                        break;

                    case 21:
                        this.state = 22;
                        // The job is released before the checks, since only the copied strings are
                        // used from here on.
                        _j._release();
                        break;

                    case 22:
                        this.state = 25;
                        // No phone number means either no row matched or the column was empty. A
                        // toast shows the error and the run ends.
                        if (_strcontactnumber.equals("")) {
                            this.state = 24;
                        }
                        break;

                    case 24:
                        this.state = 25;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Error!!, invalid phone number registered for Payroll Number " + mostCurrent._txtuserid.getText()), Common.True);
                        return;

                    case 25:
                        this.state = 28;
                        // Names are checked after trimming, so a row with blank name parts, which
                        // gives " ", is rejected as well.
                        if (_struserfullnames.trim().equals("")) {
                            this.state = 27;
                        }
                        break;

                    case 27:
                        this.state = 28;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Error!!, invalid staff names registered for Payroll Number " + mostCurrent._txtuserid.getText()), Common.True);
                        return;

                    case 28:
                        this.state = 29;
                        // The stored OTP and user id are cleared before the second lookup, so an
                        // id left from an earlier run is not reused if this run stops early.
                        _strotp = "";
                        _struserid = "";
                        _msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA, BA.ObjectToCharSequence("Send " + _struserfullnames.toUpperCase() + " OTP through " + _strcontactnumber + ", continue?"), BA.ObjectToCharSequence("Send OTP.."), "Yes", "", "No", Common.LoadBitmap(File.getDirAssets(), "chnicon.png"));
                        Common.WaitFor("msgbox_result", processBA, this, _msgresp);
                        this.state = 62;
                        return;
                    case 62:
                        this.state = 29;
                        _result2 = (Integer) result[0];
                        break;

                    case 29:
                        this.state = 52;
                        if (_result2 == DialogResponse.POSITIVE) {
                            this.state = 31;
                        }
                        break;

                    case 31:
                        this.state = 32;
                        _req = _createrequest();
                        _cmd = _createcommand("select_Staff_OTP", new Object[]{mostCurrent._txtuserid.getText()});
                        Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd, 0, Common.Null));
                        this.state = 63;
                        return;
                    case 63:
                        this.state = 32;
                        _j = (httpjob) result[0];
                        break;

                    case 32:
                        this.state = 45;
                        // A failed OTP lookup goes to state 44, which shows and logs the job
                        // error, releases the job and ends the run.
                        if (_j._success) {
                            this.state = 34;
                        } else {
                            this.state = 44;
                        }
                        break;

                    case 34:
                        this.state = 35;
                        _req._handlejobasync(_j, "req");
                        Common.WaitFor("req_result", processBA, this, _req);
                        this.state = 64;
                        return;
                    case 64:
                        this.state = 35;
                        _res = (_dbresult) result[0];
                        break;

                    case 35:
                        this.state = 42;
                        if (_j._jobname.equals("DBRequest")) {
                            this.state = 37;
                        }
                        break;

                    case 37:
                        this.state = 38;
                        _resultotp = _req._handlejob(_j);
                        break;

                    case 38:
                        this.state = 41;
                        group54 = _resultotp.Rows;
                        index54 = 0;
                        groupLen54 = group54.getSize();
                        this.state = 65;
                        break;

                    case 65:
                        this.state = 41;
                        if (index54 < groupLen54) {
                            this.state = 40;
                            _records = (Object[]) group54.Get(index54);
                        }
                        break;

                    case 40:
                        this.state = 66;
                        // Keeps the UserName column of the last returned row. If nothing comes
                        // back, _struserid stays empty and is still sent with the SMS.
                        _struserid = BA.ObjectToString(_records[(int) BA.ObjectToNumber(_resultotp.Columns.Get("UserName"))]);
                        break;

                    case 66:
                        this.state = 65;
                        index54++;
                        break;

                    case 41:
                        this.state = 42;
                        break;

                    case 42:
                        this.state = 45;
                        _j._release();
                        break;

                    case 44:
                        this.state = 45;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Error while generating OTP for authentication!!" + _j._errormessage), Common.True);
                        Common.LogImpl("11441858", "ERROR: " + _j._errormessage, 0);
                        _j._release();
                        return;

                    case 45:
                        this.state = 46;
                        _strmsg = "";
                        // The server puts the user's OTP between the *** marks: the app never holds it
                        _strmsg = "Hello " + _struserfullnames + ", Your OTP for eCIMS Login is ******.Thankyou";
                        // Initialize and Clear ensure the batch holds exactly this one insert,
                        // even if an earlier send left entries behind.
                        _cmdlist.Initialize();
                        _cmdlist.Clear();
                        // The parameter array is positional: three literal strings, then the
                        // message, the phone number and the user id, in that order.
                        _cmd = _createcommand("insert_tAPISMSTOSEND", _inserts = new String[]{"SMS_USERNAME", "SMS_PASSWORD", "SMS_SENDER_ID", _strmsg, _strcontactnumber, _struserid});
                        _cmdlist.Add(_cmd);
                        _q = _createrequest()._executebatch(_cmdlist, Common.Null);
                        Common.WaitFor("jobdone", processBA, this, _q);
                        this.state = 67;
                        return;
                    case 67:
                        this.state = 46;
                        // The job is released as soon as it returns. Only its success flag and
                        // error message are read afterwards.
                        _q = (httpjob) result[0];
                        _q._release();
                        break;

                    case 46:
                        this.state = 51;
                        if (_q._success) {
                            this.state = 48;
                        } else {
                            this.state = 50;
                        }
                        break;

                    case 48:
                        this.state = 51;
                        // On success the verify layout is loaded here and loaded again in state
                        // 51, so the screen ends up with that layout's views once.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Message sent successfully with OTP details"), Common.True);
                        Common.LogImpl("11441879", "Inserted successfully!", 0);
                        _cmdlist.Clear();
                        mostCurrent._activity.RemoveAllViews();
                        mostCurrent._activity.LoadLayout("verifyotplyt", mostCurrent.activityBA);
                        break;

                    case 50:
                        this.state = 51;
                        // A failed insert shows the error and returns before the countdown starts,
                        // leaving the staffOTPlogin screen in place.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR: Unable to send OTP message, " + _q._errormessage), Common.True);
                        Common.LogImpl("11441885", "Failed to Insert sms records!", 0);
                        _cmdlist.Clear();
                        return;

                    case 51:
                        this.state = 52;
                        // The timer fires every 1000 ms into _tmrotp_tick through the tmrOTP
                        // prefix. Starting from 2 minutes and 60 seconds, the label reads "Time
                        // left 2:00" until the first tick replaces it.
                        _tmrotp.Initialize(processBA, "tmrOTP", 1000L);
                        _mints = 2;
                        _secs = 60;
                        mostCurrent._activity.RemoveAllViews();
                        mostCurrent._activity.LoadLayout("verifyotplyt", mostCurrent.activityBA);
                        mostCurrent._lblrctno.setText(BA.ObjectToCharSequence("Time left " + BA.NumberToString(_mints) + ":00"));
                        _tmrotp.setEnabled(Common.True);
                        break;

                    case 52:
                        // Also reached when the user answers anything but Yes at the destination
                        // prompt, ending the run with nothing sent.
                        this.state = 55;
                        break;

                    case 54:
                        this.state = 55;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Error while retrieving your registered phone number receiving OTP authentication!!" + _j._errormessage), Common.True);
                        Common.LogImpl("11441900", "ERROR: " + _j._errormessage, 0);
                        _j._release();
                        return;

                    case 55:
                        this.state = 56;
                        break;

                    case 56:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * Stops the countdown, clears the stored OTP and reloads staffOTPlogin. It does not repeat the
     * scaling and positioning that the login flow applies after loading that layout.
     */
    public static String _resetotpactivity() throws Exception {
        _tmrotp.setEnabled(Common.False);
        _strotp = "";
        mostCurrent._activity.RemoveAllViews();
        mostCurrent._activity.LoadLayout("staffOTPlogin", mostCurrent.activityBA);
        return "";
    }

    /**
     * Stops the timer first, so no tick reaches views after this activity finishes. It then starts
     * StaffMainDashBoard and finishes this activity.
     */
    public static String _jumpotpprocess() throws Exception {
        _tmrotp.setEnabled(Common.False);
        _strotp = "";
        mostCurrent._activity.RemoveAllViews();
        Common.StartActivity(processBA, "StaffMainDashBoard");
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Decrements _secs once per second. When _secs reaches 0 and minutes are left, one minute is
     * borrowed and _secs goes back to 60. From 2 and 60: tick 1 shows 2:59, tick 60 shows 1:60,
     * and tick 120 shows 0:60 and triggers the reset. The screen therefore expires 120 seconds
     * after the send.
     */
    public static String _tmrotp_tick() throws Exception {
        mostCurrent._lblrctno.setText(BA.ObjectToCharSequence(""));
        // Once _secs is 0 with no minutes left, nothing changes, but the reset below has already
        // run by then.
        if (_secs > 0) {
            _secs = _secs - 1;
            if (_secs == 0) {
                if (_mints > 0) {
                    _mints = _mints - 1;
                    _secs = 60;
                }
            }
        }
        mostCurrent._lblrctno.setText(BA.ObjectToCharSequence("Time left "
                + Common.SmartStringFormatter("1.0", Integer.valueOf(_mints)) + ":"
                + Common.SmartStringFormatter("1.0", Integer.valueOf(_secs))));
        // Expiry depends on the minutes alone. The reset runs on the tick that borrows the last
        // minute, and every later tick would reset again until the timer is disabled, which
        // _resetotpactivity does.
        if (_mints == 0) {
            _resetotpactivity();
        }
        return "";
    }

    /**
     * Sets the defaults for all static state. initializeProcessGlobals runs it once per process.
     * The timer and command list are only created here; they are initialized later when the OTP
     * flow uses them.
     */
    public static String _process_globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        _strsystemdate = "";
        _strmysqldate = "";
        _monthcode = 0;
        _yearcode = 0;
        _struserid = "";
        _msgresp = new Object();
        _updatecheckwasdone = false;
        _dfscreensize = 6.7F;
        _strotp = "";
        _tmrotp = new Timer();
        _mints = 0;
        _secs = 0;
        _cmdlist = new List();
        _rdclink = "http://203.0.113.17:17888/rdc";
        return "";
    }

    public static String _globals() throws Exception {
        // Creates the updater, the Phone helper and an empty wrapper for every view this class
        // uses, all on mostCurrent. These must exist before any layout is loaded or any handler
        // touches them.
        mostCurrent._apkupdt = new cl_appupdate();
        mostCurrent._phone = new Phone();
        mostCurrent._btnstaffpasswordlogin = new ButtonWrapper();
        mostCurrent._btnpatientlogin = new ButtonWrapper();
        mostCurrent._lblversion = new LabelWrapper();
        mostCurrent._lbltitle = new LabelWrapper();
        mostCurrent._btnexit = new ButtonWrapper();
        mostCurrent._btnstaffotplogin = new ButtonWrapper();
        mostCurrent._btnsendotp = new ButtonWrapper();
        mostCurrent._lbluserid = new LabelWrapper();
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._txtuserid = new EditTextWrapper();
        mostCurrent._btncancelotp = new ButtonWrapper();
        mostCurrent._btnverifyotp = new ButtonWrapper();
        mostCurrent._lblenterotp = new LabelWrapper();
        mostCurrent._lblmessage = new LabelWrapper();
        mostCurrent._lblrctno = new LabelWrapper();
        mostCurrent._panel2 = new PanelWrapper();
        mostCurrent._txtotp = new EditTextWrapper();
        return "";
    }

    /**
     * activity_create starts this without waiting. It returns a wrapper that a caller could wait
     * on for complete. It reads rows with code and BOSA columns and stores each BOSA value in one
     * field of globalz._parentaccsyscode chosen by the code: "1" LiabSysCode, "2" AssetSysCode,
     * "3" ExpenSysCode, "4" IncomeSysCode.
     */
    public static Common.ResumableSubWrapper _selectaccountheadsyscode() throws Exception {
        ResumableSub_SelectAccountHeadSysCode rsub = new ResumableSub_SelectAccountHeadSysCode(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_SelectAccountHeadSysCode extends BA.ResumableSub {
        public ResumableSub_SelectAccountHeadSysCode(main parent) {
            this.parent = parent;
        }

        main parent;
        BA.IterableList group10;
        int index10;
        int groupLen10;
        dbrequestmanager _req = null;
        _dbcommand _cmd = null;
        httpjob _j = null;
        _dbresult _res = null;
        _dbresult _nresult = null;
        Object[] _records = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _req = _createrequest();
                        _cmd = _createcommand("select_account_Head_SysCode", new Object[0]);
                        Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd, 0, Common.Null));
                        this.state = 29;
                        return;
                    case 29:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 28;
                        // A failed request goes to state 27, which only releases the job and
                        // returns null, leaving the codes unchanged.
                        if (_j._success) {
                            this.state = 3;
                        } else {
                            this.state = 27;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j, "req");
                        Common.WaitFor("req_result", processBA, this, _req);
                        this.state = 30;
                        return;
                    case 30:
                        this.state = 4;
                        _res = (_dbresult) result[0];
                        break;

                    case 4:
                        this.state = 25;
                        // An empty result goes straight to release, leaving every code as it was.
                        if (_res.Rows.getSize() > 0) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 24;
                        if (_j._jobname.equals("DBRequest")) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        _nresult = _req._handlejob(_j);
                        break;

                    case 10:
                        this.state = 23;
                        group10 = _nresult.Rows;
                        index10 = 0;
                        groupLen10 = group10.getSize();
                        this.state = 31;
                        break;

                    case 31:
                        this.state = 23;
                        if (index10 < groupLen10) {
                            this.state = 12;
                            _records = (Object[]) group10.Get(index10);
                        }
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 22;
                        // Codes are compared as strings with equals, so a row matches only when
                        // its code value is a String. Any other code leaves all four fields
                        // untouched.
                        if (_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("code")))].equals("1")) {
                            this.state = 15;
                        } else if (_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("code")))].equals("2")) {
                            this.state = 17;
                        } else if (_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("code")))].equals("3")) {
                            this.state = 19;
                        } else if (_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("code")))].equals("4")) {
                            this.state = 21;
                        }
                        break;

                    case 15:
                        this.state = 22;
                        globalz._parentaccsyscode.LiabSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("BOSA")))]);
                        break;

                    case 17:
                        this.state = 22;
                        globalz._parentaccsyscode.AssetSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("BOSA")))]);
                        break;

                    case 19:
                        this.state = 22;
                        globalz._parentaccsyscode.ExpenSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("BOSA")))]);
                        break;

                    case 21:
                        this.state = 22;
                        globalz._parentaccsyscode.IncomeSysCode = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("BOSA")))]);
                        break;

                    case 22:
                        this.state = 32;
                        break;

                    case 32:
                        this.state = 31;
                        index10++;
                        break;

                    case 23:
                        this.state = 24;
                        break;

                    case 24:
                        this.state = 25;
                        break;

                    case 25:
                        this.state = 28;
                        _j._release();
                        // Both the success and the failure exits release the job and complete with
                        // null, so callers get no value from this sub.
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 27:
                        this.state = 28;
                        _j._release();
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 28:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * activity_create starts this without waiting. It fetches the server's day, month and year
     * codes, builds the two date strings, and on success enables both staff buttons. On failure it
     * offers to exit the app.
     */
    public static Common.ResumableSubWrapper _selectcurrentdates() throws Exception {
        ResumableSub_SelectCurrentDates rsub = new ResumableSub_SelectCurrentDates(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_SelectCurrentDates extends BA.ResumableSub {
        public ResumableSub_SelectCurrentDates(main parent) {
            this.parent = parent;
        }

        main parent;
        BA.IterableList group13;
        int index13;
        int groupLen13;
        dbrequestmanager _req = null;
        _dbcommand _cmd = null;
        httpjob _j = null;
        _dbresult _res = null;
        _dbresult _result = null;
        int _intda = 0;
        int _intmon = 0;
        String _strmoncode = "";
        String _strdacode = "";
        Object[] _records = null;
        int _resultexit = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _req = _createrequest();
                        // A null parameter array makes _createcommand keep its empty array, so the
                        // command is sent with zero parameters.
                        _cmd = _createcommand("select_dates", (Object[]) (Common.Null));
                        Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd, 0, Common.Null));
                        this.state = 30;
                        return;
                    case 30:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        break;

                    case 1:
                        this.state = 29;
                        if (_j._success) {
                            this.state = 3;
                        } else {
                            this.state = 24;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j, "req");
                        Common.WaitFor("req_result", processBA, this, _req);
                        this.state = 31;
                        return;
                    case 31:
                        this.state = 4;
                        _res = (_dbresult) result[0];
                        break;

                    case 4:
                        this.state = 22;
                        if (_j._jobname.equals("DBRequest")) {
                            this.state = 6;
                        }
                        break;

                    // The codes are reset before the loop. If no rows come back, the day and month
                    // are 0 and are formatted as "00".
                    case 6:
                        this.state = 7;
                        _result = _req._handlejob(_j);
                        _intda = 0;
                        _intmon = 0;
                        _strmoncode = "";
                        _strdacode = "";
                        break;

                    case 7:
                        this.state = 10;
                        group13 = _result.Rows;
                        index13 = 0;
                        groupLen13 = group13.getSize();
                        this.state = 32;
                        break;

                    case 32:
                        this.state = 10;
                        if (index13 < groupLen13) {
                            this.state = 9;
                            _records = (Object[]) group13.Get(index13);
                        }
                        break;

                    case 9:
                        this.state = 33;
                        // When several rows arrive, the last one sets all codes. The month is
                        // stored both locally and in the static _monthcode.
                        _intda = (int) (BA.ObjectToNumber(_records[(int) (BA.ObjectToNumber(_result.Columns.Get("DayCode")))]));
                        _intmon = (int) (BA.ObjectToNumber(_records[(int) (BA.ObjectToNumber(_result.Columns.Get("MonthCode")))]));
                        _monthcode = (int) (BA.ObjectToNumber(_records[(int) (BA.ObjectToNumber(_result.Columns.Get("MonthCode")))]));
                        _yearcode = (int) (BA.ObjectToNumber(_records[(int) (BA.ObjectToNumber(_result.Columns.Get("YearCode")))]));
                        break;

                    case 33:
                        this.state = 32;
                        index13++;
                        break;

                    case 10:
                        this.state = 15;
                        // Day and month are zero-padded to two digits. Day 5, month 11 and year
                        // code Y give _strsystemdate "05-11-Y" and _strmysqldate "Y-11-05".
                        if (_intda < 10) {
                            this.state = 12;
                        } else {
                            this.state = 14;
                        }
                        break;

                    case 12:
                        this.state = 15;
                        _strdacode = "0" + BA.NumberToString(_intda);
                        break;

                    case 14:
                        this.state = 15;
                        _strdacode = BA.NumberToString(_intda);
                        break;

                    case 15:
                        this.state = 16;
                        _intmon = _intmon;
                        break;

                    case 16:
                        this.state = 21;
                        if (_intmon < 10) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;

                    case 18:
                        this.state = 21;
                        _strmoncode = "0" + BA.NumberToString(_intmon);
                        break;

                    case 20:
                        this.state = 21;
                        _strmoncode = BA.NumberToString(_intmon);
                        break;

                    case 21:
                        this.state = 22;
                        _strsystemdate = _strdacode + "-" + _strmoncode + "-" + BA.NumberToString(_yearcode);
                        _strmysqldate = BA.NumberToString(_yearcode) + "-" + _strmoncode + "-" + _strdacode;
                        // Reached only through the DBRequest branch. The success toast and the
                        // enabling of both staff buttons happen only after the dates are
                        // formatted.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("System connected to server successfully!!"), Common.True);
                        mostCurrent._btnstaffpasswordlogin.setEnabled(Common.True);
                        mostCurrent._btnstaffotplogin.setEnabled(Common.True);
                        break;

                    case 22:
                        this.state = 29;
                        _j._release();
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 24:
                        this.state = 25;
                        // The job is released before the dialog, since nothing more is read from
                        // it on this path.
                        _j._release();
                        _msgresp = B4XViewWrapper.XUI.Msgbox2Async(processBA, BA.ObjectToCharSequence("System was unable to connect to server, consult your administrator"), BA.ObjectToCharSequence("Connection Failed!!"), "Ok", "", "", Common.LoadBitmap(File.getDirAssets(), "chnIcon.png"));
                        Common.WaitFor("msgbox_result", processBA, this, _msgresp);
                        this.state = 34;
                        return;
                    case 34:
                        this.state = 25;
                        _resultexit = (Integer) result[0];
                        break;

                    case 25:
                        this.state = 28;
                        // The failure dialog has only an Ok button. Ok exits the application, and
                        // any other result just ends the sub.
                        if (_resultexit == DialogResponse.POSITIVE) {
                            this.state = 27;
                        }
                        break;

                    case 27:
                        this.state = 28;
                        Common.ExitApplication();
                        break;

                    case 28:
                        this.state = 29;
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 29:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * activity_create starts this without waiting. It reads the DBName and UserDefinedYearName
     * columns into globalz._strdefabosadb and globalz._struserdefinedyearname. The last row wins,
     * and an empty result or a failed request leaves both unchanged.
     */
    public static Common.ResumableSubWrapper _selectdefaultbosadb() throws Exception {
        ResumableSub_SelectDefaultBOSADB rsub = new ResumableSub_SelectDefaultBOSADB(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_SelectDefaultBOSADB extends BA.ResumableSub {
        public ResumableSub_SelectDefaultBOSADB(main parent) {
            this.parent = parent;
        }

        main parent;
        BA.IterableList group10;
        int index10;
        int groupLen10;
        dbrequestmanager _req = null;
        _dbcommand _cmd = null;
        httpjob _j = null;
        _dbresult _res = null;
        _dbresult _nresult = null;
        Object[] _records = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _req = _createrequest();
                        _cmd = _createcommand("select_default_BOSADB", new Object[0]);
                        Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd, 0, Common.Null));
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
                        } else {
                            this.state = 17;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j, "req");
                        Common.WaitFor("req_result", processBA, this, _req);
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 4;
                        _res = (_dbresult) result[0];
                        break;

                    case 4:
                        this.state = 15;
                        // Rows are parsed only when the async result has at least one row, and
                        // then only if the job name is DBRequest.
                        if (_res.Rows.getSize() > 0) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 14;
                        if (_j._jobname.equals("DBRequest")) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        _nresult = _req._handlejob(_j);
                        break;

                    case 10:
                        this.state = 13;
                        group10 = _nresult.Rows;
                        index10 = 0;
                        groupLen10 = group10.getSize();
                        this.state = 21;
                        break;

                    case 21:
                        this.state = 13;
                        if (index10 < groupLen10) {
                            this.state = 12;
                            _records = (Object[]) group10.Get(index10);
                        }
                        break;

                    case 12:
                        this.state = 22;
                        globalz._strdefabosadb = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("DBName")))]);
                        globalz._struserdefinedyearname = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("UserDefinedYearName")))]);
                        break;

                    case 22:
                        this.state = 21;
                        index10++;
                        break;

                    case 13:
                        this.state = 14;
                        break;

                    case 14:
                        this.state = 15;
                        break;

                    case 15:
                        this.state = 18;
                        // Both exits release the job and complete with null.
                        _j._release();
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 17:
                        this.state = 18;
                        _j._release();
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 18:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * Empty target for the jobdone event name. The results are consumed by the WaitFor calls in
     * the resumable subs.
     */
    public static void _jobdone(httpjob _j) throws Exception {
    }

    /**
     * Reports true through complete only when external storage is writable, installs may be
     * requested on SDK 26 and later, and non-market installs are allowed. The first failing
     * condition decides which message is shown and what is returned.
     */
    public static Common.ResumableSubWrapper _checkinstallationrequirements() throws Exception {
        ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
        public ResumableSub_CheckInstallationRequirements(main parent) {
            this.parent = parent;
        }

        main parent;
        int _result = 0;
        IntentWrapper _in = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 10;
                        // The checks run in order, so a device with unwritable storage gets only
                        // the storage message, even if the other conditions would also fail.
                        if (File.getExternalWritable() == Common.False) {
                            this.state = 3;
                        } else if (Phone.getSdkVersion() >= 26 && mostCurrent._apkupdt._canrequestpackageinstalls() == Common.False) {
                            this.state = 5;
                        } else if (mostCurrent._apkupdt._checknonmarketappsenabled() == Common.False) {
                            this.state = 7;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 3:
                        this.state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Storage card not available. Make sure that your device is not connected in USB storage mode."), BA.ObjectToCharSequence(""), processBA);
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    case 5:
                        this.state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Please ALLOW App to install applications under Phone Settings."), BA.ObjectToCharSequence(""), processBA);
                        // A WaitFor with a null sender waits for the msgbox_result of the message
                        // box just shown. The answer is read but does not affect what follows.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 10;
                        _result = (Integer) result[0];
                        _in = new IntentWrapper();
                        // Opens the system screen for this package's unknown-sources setting and
                        // waits for the next activity_resume. It then returns whatever the updater
                        // reports at that moment, so the result reflects the user's choice in that
                        // screen.
                        _in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES", "package:" + B4AApplication.getPackageName());
                        Common.StartActivity(processBA, _in.getObject());
                        Common.WaitFor("activity_resume", processBA, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 10;
                        Common.ReturnFromResumableSub(this, mostCurrent._apkupdt._canrequestpackageinstalls());
                        return;

                    case 7:
                        this.state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Please enable/allow install apps from external sources.\nUnder Settings - Security - Unknown sources\nOr Settings - Applications - Unknown sources"), BA.ObjectToCharSequence(""), processBA);
                        // Non-market installs are disabled. The message is shown and false is
                        // returned, so the calling flow ends without an update check.
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    case 9:
                        this.state = 10;
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 10:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * Empty target for the complete event name. The awaited values are read in the callers'
     * resumable subs.
     */
    public static void _complete(boolean _allgui) throws Exception {
    }

    /**
     * Handles the updater's UpdateComplete event. It logs the time and stops the splash screen,
     * then maps the status to its position in the list that follows: _ok_curver gives 0 and
     * _err_noperm gives 6. Only those two statuses cause any action; every other status just
     * returns.
     */
    public static String _sep_updatecomplete() throws Exception {
        Common.LogImpl("1720897", "UpdateComplete - time: " + Common.SmartStringFormatter("", DateTime.Time(DateTime.getNow())), -11179217);
        mostCurrent._apkupdt._stopsplashscreen();
        switch (BA.switchObjectToInt(mostCurrent._apkupdt._getstatus(), mostCurrent._apkupdt._ok_curver, mostCurrent._apkupdt._ok_webver, mostCurrent._apkupdt._ok_newerapk, mostCurrent._apkupdt._no_newerapk, mostCurrent._apkupdt._ok_download, mostCurrent._apkupdt._ok_install, mostCurrent._apkupdt._err_noperm)) {
            case 0: {
                // For the current-version status, a progress dialog is shown with the literal text
                // given, and it cannot be cancelled.
                Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Running apk version: ${apkupdt.CurVN}${CRLF}"), Common.False);
                break;
            }
            case 6: {
                Common.LogImpl("1720917", "No permission to install", 0);
                break;
            }
        }
        return "";
    }

    /**
     * Null parameters keep the empty array from Initialize. A command built with null is therefore
     * sent with zero parameters instead of a null array.
     */
    public static _dbcommand _createcommand(String _name, Object[] _parameters) throws Exception {
        _dbcommand _cmd = new _dbcommand();
        _cmd.Initialize();
        _cmd.Name = _name;
        if (_parameters != null) {
            _cmd.Parameters = _parameters;
        }
        return _cmd;
    }

    /**
     * Creates a new manager on every call, bound to this class for events and pointed at _rdclink,
     * so parallel queries such as the three in activity_create do not share one manager.
     */
    public static dbrequestmanager _createrequest() throws Exception {
        dbrequestmanager _req = new dbrequestmanager();
        _req._initialize(processBA, getObject(), _rdclink);
        return _req;
    }

    /**
     * Clears globalz._strexcisedutygl, then fills it from the GL column of select_exciseduty_gl,
     * with the last row winning. An empty or failed result leaves it empty, and callers get null
     * through complete.
     */
    public static Common.ResumableSubWrapper _getexcisedutygl() throws Exception {
        ResumableSub_GetExciseDutyGL rsub = new ResumableSub_GetExciseDutyGL(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_GetExciseDutyGL extends BA.ResumableSub {
        public ResumableSub_GetExciseDutyGL(main parent) {
            this.parent = parent;
        }

        main parent;
        BA.IterableList group11;
        int index11;
        int groupLen11;
        dbrequestmanager _req = null;
        _dbcommand _cmd = null;
        httpjob _j = null;
        _dbresult _res = null;
        _dbresult _nresult = null;
        Object[] _records = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        globalz._strexcisedutygl = "";
                        _req = _createrequest();
                        _cmd = _createcommand("select_exciseduty_gl", new Object[0]);
                        Common.WaitFor("jobdone", processBA, this, _req._executequery(_cmd, 0, Common.Null));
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
                        } else {
                            this.state = 17;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _req._handlejobasync(_j, "req");
                        Common.WaitFor("req_result", processBA, this, _req);
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 4;
                        _res = (_dbresult) result[0];
                        break;

                    case 4:
                        this.state = 15;
                        // Parsing happens only when the async result has rows and the job name is
                        // DBRequest; otherwise the cleared value stays.
                        if (_res.Rows.getSize() > 0) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 14;
                        if (_j._jobname.equals("DBRequest")) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        _nresult = _req._handlejob(_j);
                        break;

                    case 10:
                        this.state = 13;
                        group11 = _nresult.Rows;
                        index11 = 0;
                        groupLen11 = group11.getSize();
                        this.state = 21;
                        break;

                    case 21:
                        this.state = 13;
                        if (index11 < groupLen11) {
                            this.state = 12;
                            _records = (Object[]) group11.Get(index11);
                        }
                        break;

                    case 12:
                        this.state = 22;
                        globalz._strexcisedutygl = BA.ObjectToString(_records[(int) (BA.ObjectToNumber(_nresult.Columns.Get("GL")))]);
                        break;

                    case 22:
                        this.state = 21;
                        index11++;
                        break;

                    case 13:
                        this.state = 14;
                        break;

                    case 14:
                        this.state = 15;
                        break;

                    case 15:
                        this.state = 18;
                        _j._release();
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 17:
                        this.state = 18;
                        _j._release();
                        Common.ReturnFromResumableSub(this, Common.Null);
                        return;

                    case 18:
                        this.state = -1;
                        break;

                }
            }

        }
    }

    /**
     * Reads the view's left padding in pixels by calling getPaddingLeft through a JavaObject
     * wrapper on the native view.
     */
    public static int _getpaddingleft(ConcreteViewWrapper _v) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
        return (int) BA.ObjectToNumber(_jo.RunMethod("getPaddingLeft", (Object[]) Common.Null));
    }

    /**
     * Reads the view's right padding in pixels by calling getPaddingRight through a JavaObject
     * wrapper.
     */
    public static int _getpaddingright(ConcreteViewWrapper _v) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
        return (int) BA.ObjectToNumber(_jo.RunMethod("getPaddingRight", (Object[]) Common.Null));
    }

    public static String _btnaction_click() throws Exception {
        return "";
    }

    /**
     * Empty target for the msgbox_result event name. Answers are read from the WaitFor results in
     * the resumable subs.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Empty target for the req_result event name. Parsed results reach the resumable subs through
     * WaitFor.
     */
    public static void _req_result(_dbresult _res) throws Exception {
    }
}
