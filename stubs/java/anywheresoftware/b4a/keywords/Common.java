// Stand-in for the toolkit runtime's Common keywords: waiting and resuming subs, dialogs, toasts,
// progress dialogs, starting activities and services, and screen-size helpers, on Android.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    /**
     * Density stays at 1 unless something sets it in this stub, so DipToCurrent returns lengths
     * unchanged, unlike the toolkit runtime, where Density is the device's scale (for example 2 on
     * a 320 dpi screen).
     */
    public static float Density = 1f;
    public static final Colors Colors = null;
    public static final DateTime DateTime = null;
    public static final DialogResponse DialogResponse = null;
    public static final File File = null;
    public static final KeyCodes KeyCodes = null;

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int White = 0xFFFFFFFF;
    }

    /** The value handed back by every resumable sub: Wait For "complete" on it gets the sub's result. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
        public boolean getCompleted() {
            return getObject().completed;
        }
    }

    private static class Waiter {
        final String event;
        final BA ba;
        final BA.ResumableSub rsub;
        final Object sender;

        Waiter(String event, BA ba, BA.ResumableSub rsub, Object sender) {
            this.event = event;
            this.ba = ba;
            this.rsub = rsub;
            this.sender = sender;
        }
    }

    private static final ArrayList<Waiter> waiting = new ArrayList<Waiter>();
    private static final ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();
    private static ProgressDialog progressDialog;

    private static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
    }

    /** The sub stops here until `event` is raised by `senderFilter` (by anyone when it is null). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        synchronized (waiting) {
            waiting.add(new Waiter(event.toLowerCase(BA.cul), ba, rsub, unwrap(senderFilter)));
        }
    }

    /** Resumes the first sub waiting for this event from this sender; false when none waits. */
    public static boolean resumeWaiting(String event, Object sender, Object[] params) {
        Object s = unwrap(sender);
        Waiter found = null;
        synchronized (waiting) {
            for (Iterator<Waiter> it = waiting.iterator(); it.hasNext(); ) {
                Waiter w = it.next();
                if (w.event.equals(event) && (w.sender == null || w.sender == s)) {
                    it.remove();
                    found = w;
                    break;
                }
            }
        }
        if (found == null)
            return false;
        resume(found.rsub, found.ba, params);
        return true;
    }

    private static void resume(BA.ResumableSub rsub, BA ba, Object[] params) {
        try {
            rsub.resume(ba, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Ends the sub; its "complete" event, with the value, reaches whoever waits on it. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        rsub.completed = true;
        BA.handler.post(new Runnable() {
            public void run() {
                resumeWaiting("complete", rsub, new Object[] {value});
            }
        });
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                resume(rsub, ba, null);
            }
        }, Math.max(0, milliseconds));
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void registerActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    /** The newest activity that is not finishing, or null. */
    public static Activity topActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !a.isFinishing())
                return a;
        }
        return null;
    }

    private static Context context(BA ba) {
        Activity a = ba == null ? topActivity() : ba.currentActivity();
        return a != null ? a : BA.applicationContext;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context ctx = context(ba);
        Intent intent;
        if (activity instanceof Intent)
            intent = (Intent) activity;
        else if (activity instanceof Class)
            intent = new Intent(ctx, (Class<?>) activity);
        else
            intent = new Intent(ctx, Class.forName(ba.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul)));
        if (!(ctx instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void StopService(BA ba, Object service) {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    /** Closes every screen of the app; the process (here the host) keeps running. */
    public static void ExitApplication() {
        ProgressDialogHide();
        Msgbox.dismiss(true);
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null)
                a.finish();
        }
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    private static android.view.View screen(BA ba) {
        BA a = ba.activityBA();
        return a == null ? null : a.vg;
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        android.view.View v = screen(ba);
        int w = v != null && v.getWidth() > 0 ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
        return (int) (percentage / 100f * w);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        android.view.View v = screen(ba);
        int h = v != null && v.getHeight() > 0 ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
        return (int) (percentage / 100f * h);
    }

    public static Bitmap LoadBitmap(String dir, String fileName) throws java.io.IOException {
        InputStream in = File.OpenInput(dir, fileName);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        progressDialog = new ProgressDialog(context(ba));
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * logId and color go unused in this stub, which only prints the message to standard output,
     * unlike the toolkit runtime, which writes to the Android log.
     */
    public static void LogImpl(String logId, String message, int color) {
        System.out.println(message);
    }

    /** Formats a number as "minimum integer digits.maximum fractions"; an empty format gives its text. */
    public static String SmartStringFormatter(String format, Object value) {
        // Every non-empty format is read here as minimum integer digits, a dot, then maximum
        // fraction digits. The toolkit runtime's smart strings also take word formats such as
        // Date, Time and xml, and Integer.parseInt throws on those here.
        if (format.length() == 0)
            return BA.ObjectToString(value);
        String[] parts = format.split("\\.");
        NumberFormat nf = NumberFormat.getInstance(BA.cul);
        nf.setGroupingUsed(false);
        nf.setMinimumIntegerDigits(Integer.parseInt(parts[0]));
        nf.setMaximumFractionDigits(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        return nf.format(BA.ObjectToNumber(value));
    }

    private static void showDialog(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context(ba)).setTitle(title).setMessage(message).setCancelable(false);
        if (positive.length() > 0)
            b.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            b.setNegativeButton(negative, listener);
        if (icon != null)
            b.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon));
        Msgbox.opened(b.show());
    }

    /**
     * Shows a message box; a press raises msgbox_result with the button (-1 positive, -3 cancel,
     * -2 negative) to the sub waiting on the returned sender, or to the module's msgbox_result sub.
     */
    public static Object showMsgbox(final BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon) {
        final Object sender = new Object();
        showDialog(ba, message, title, positive, cancel, negative, icon, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Msgbox.closed(dialog);
                ba.raiseEvent(sender, "msgbox_result", which);
            }
        });
        return sender;
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return showMsgbox(ba, message, title, "OK", "", "", null);
    }

    /**
     * cancelable goes unused in this stub, and showDialog always makes the box non-cancelable. The
     * toolkit runtime honours it, so Back can close the box and it reports DialogResponse.CANCEL.
     */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba, boolean cancelable) {
        return showMsgbox(ba, message, title, positive, cancel, negative, icon);
    }

    /** A modal message box: messages keep being handled until a button is pressed, then its value returns. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) throws Exception {
        final int[] answer = {Integer.MIN_VALUE};
        showDialog(ba, message, title, positive, cancel, negative, icon, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Msgbox.closed(dialog);
                answer[0] = which;
            }
        });
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        MessageQueue queue = Looper.myQueue();
        while (answer[0] == Integer.MIN_VALUE) {
            Message msg = (Message) next.invoke(queue);
            if (msg == null)
                return DialogResponse.CANCEL;
            msg.getTarget().dispatchMessage(msg);
        }
        return answer[0];
    }
}
