/*
 * Tracks activity resume and pause calls to raise app-level events and send session switch
 * reports. onPageEnter stamps the resume time and, once initHandler has made the handler, posts a
 * message carrying the resumed activity's name with a 5000 ms delay. onPageLeave cancels any such
 * pending message, so the message only fires when no pause arrives within that delay. The first
 * pause after reported is cleared raises event 36, sets reported and uploads with true; a delayed
 * message whose name matches the last paused activity raises event 37, clears reported and uploads
 * with false. As an observer of event 1, it also uploads with true while the app is judged to be
 * in the foreground.
 */
package fentario.mchatcore;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.event.EventDispatcher;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.SwitchReportRequest;
import fentario.mchatcore.net.monet.task.EnterBackgroundTask;
import fentario.mchatcore.net.monet.task.SessionStatsEnterForegroundTask;
import fentario.mchatcore.util.CommonUtils;

/**
 * Follows activity pauses and resumes. A paused activity that is not followed
 * by another resume within the timeout is treated as the app going to the background.
 */
public class ActivityTimer extends EventDispatcher implements EventObserver {
    private final static String TAG = ActivityTimer.class.getSimpleName();

    private static ActivityTimer instance = null;
    private String pausedActivity = "";
    private String resumedActivity = "";
    /**
     * Guards event 36 so it fires once, until a matching delayed message clears it.
     */
    private boolean reported = false;
    /**
     * Start of the current resume, used by onPageLeave to compute the stay time sent with event
     * 38.
     */
    private long resumeTime = System.currentTimeMillis();

    private Handler handler = null;

    private ActivityTimer() {
    }

    public static synchronized ActivityTimer getInstance() {
        if (instance == null) {
            instance = new ActivityTimer();
        }
        return instance;
    }

    /**
     * Sends a switch report carrying the flag and ignores its status and response, then starts the
     * foreground session task when the flag is true or the background task when it is false.
     */
    private void uploadStats(boolean reported) {
        new SwitchReportRequest(new ResponseListener() {
            @Override
            public final void onStatus(int event, int step, int count) {

            }

            @Override
            public final void onResponse(int respType, int contentType, Object response, AARequestWrapper reqWrapper) {
            }
        }, reported).execute();

        if (reported) {
            new SessionStatsEnterForegroundTask(new SessionStatsEnterForegroundTask.Callback() {}).start2();
        } else {
            new EnterBackgroundTask(new EnterBackgroundTask.SessionStatsListener() {}).start2();
        }
    }

    public final void onPageEnter(Activity activity) {
        resumeTime = System.currentTimeMillis();

        if (activity != null) {
            resumedActivity = activity.getLocalClassName();
        }

        // Until initHandler has run no delayed message is posted, so event 37 cannot fire.
        if (handler != null) {
            Message msg = handler.obtainMessage(EVENT_ACT_ENTER, resumedActivity);
            // The message holds the name captured now, so a later resume that reassigns the field
            // does not change what this message compares.
            handler.sendMessageDelayed(msg, TIMEOUT);
        }
    }

    private static final int EVENT_ACT_ENTER = 8192;
    private static final long TIMEOUT = 5000;

    /**
     * Must run on a thread with a Looper, since the no-argument Handler binds to the calling
     * thread's looper and handles messages there.
     */
    public final void initHandler() {
        final ActivityTimer timer = this;

        handler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                switch(msg.what) {
                    case EVENT_ACT_ENTER:
                        String resumed = String.valueOf(msg.obj);

                        // Example: MainActivity resumes, pauses, then resumes again with no pause
                        // for 5000 ms; the message name equals pausedActivity, so event 37 fires,
                        // while a different name does nothing.
                        if (!CommonUtils.isNullOrEmpty(resumed) && resumed.equals(timer.pausedActivity)) {
                            notifyListeners(37);

                            timer.reported = false;
                            if (CoreApp.isInitComplete() && AppConfig.getUserId() > 0) {
                                // Here reported is the outer field just set to false, so this
                                // uploads with false.
                                uploadStats(reported);
                            }
                        }
                        break;
                }
            }
        };
    }


    public final void onPageLeave(Activity activity) {
        if (handler != null) {
            // Cancels every pending resume message, whichever activity posted it.
            handler.removeMessages(EVENT_ACT_ENTER);
        }

        // activity must not be null here, unlike in onPageEnter.
        pausedActivity = activity.getLocalClassName();

        // Event 38 carries the milliseconds since the last resume, sent only when the activity
        // pausing is the one that last resumed.
        if (pausedActivity.equals(resumedActivity)) {
            notifyListeners(38, System.currentTimeMillis() - resumeTime);
        }

        if (!reported) {
            notifyListeners(36);
            reported = true;
            // Uploads need finished core init and a positive user id, but the event and the flag
            // change happen regardless.
            if (CoreApp.isInitComplete() && AppConfig.getUserId() > 0) {
                uploadStats(reported);
            }
        }
    }

    public static boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) CoreApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is checked; an empty list counts as not in the foreground.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return false;
        }
        ComponentName cn = tasks.get(0).topActivity;

        // Foreground means the top activity belongs to this package and the device is not locked.
        return cn.getPackageName().equals(CoreApp.getInstance().getPackageName()) && !CommonUtils.isDeviceLocked(CoreApp.getInstance());
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // Subscribes only to event 1, which onNotify handles.
        ArrayList<Integer> events = new ArrayList<Integer>();
        events.add(1);
        return events;
    }

    @Override
    public void onNotify(Object sender, int event, Object... param) {
        switch (event) {
            case 1:
                boolean isInForeground = isAppInForeground();
                if (AppConfig.getUserId() > 0 && isInForeground) {
                    // only refresh the status while the app is in the foreground
                    uploadStats(true);
                }
        }
    }
}
