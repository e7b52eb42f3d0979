package fentario.mchatcore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host for tests: runs the main looper, creates the services the app starts (Robolectric
 * only records startService), launches the activities it starts on top of the current one, and
 * tells the activity manager which activity is in front.
 */
public final class AppTestSupport {

    /**
     * Back stack with the front activity last. Index 0 is the base activity of the task.
     */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Keyed by class name, so a service class has at most one instance and controller.
     */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Every activity intent launched so far, in order. */
    public static final List<Intent> launched = new ArrayList<>();

    private AppTestSupport() {
    }

    /** Launches the activity like the host does, on top of the current one. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // A null intent becomes an explicit intent for cls, as a launcher would send.
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            // The activity below is paused and stopped before the new one is created. It stays on
            // the stack, and step() restarts it when the new one finishes.
            below.pause().stop();
        }
        launched.add(intent);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        // visible() attaches the window, so views get laid out and isShown() is true for texts()
        // and writePng().
        controller.create().start().postCreate(null).resume().visible();
        // The task list is updated only after create and resume, so code in those callbacks still
        // sees the previous activity on top.
        showInFront(controller.get());
        return controller.get();
    }

    /** The activity in front, or null. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The service of that class once the app has started it. */
    @SuppressWarnings("unchecked")
    public static <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> controller = services.get(cls.getName());
        return controller == null ? null : (T) controller.get();
    }

    /** Runs until the condition holds (60 s at most: a loaded machine is slow). */
    public static void runUntil(BooleanSupplier condition) {
        // On timeout, the failure message lists the init, login and service state to show where
        // start-up stalled.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out on " + top() + ", init " + CoreApp.isInitComplete() + ", user " + AppConfig.getUserId()
                    + ", socket login " + CoreApp.isLoggedIn() + ", services " + services.keySet(), System.currentTimeMillis() < end);
            step();
        }
    }

    /** Runs until nothing new has happened for quietMillis (the screen has settled). */
    public static Activity settle(long quietMillis) {
        // Besides the quiet period there is a 60 s cap, for an app that never goes quiet. With
        // quietMillis 3000, a launch at 2.9 s starts the 3 s count again.
        long end = System.currentTimeMillis() + 60000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < quietMillis && System.currentTimeMillis() < end) {
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
        return top();
    }

    /** One round of the host's work; true when an activity or service was started or finished. */
    public static boolean step() {
        // Due looper work runs first, so starts it posts are collected in this same round.
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = false;
        Context app = RuntimeEnvironment.getApplication();
        Intent started;
        // Services are created before activities, so an activity launched in this round finds a
        // service already running.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(started);
            changed = true;
        }
        // Robolectric hands out the newest start first; activities started together (startActivities) launch in order.
        List<Intent> starts = new ArrayList<>();
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Inserting at 0 turns newest-first into start order. For startActivities(A, B), B
            // comes first and the list becomes [A, B], so B ends on top.
            starts.add(0, started);
        }
        for (Intent intent : starts) {
            launch(activityClass(app, intent), intent);
            changed = true;
        }
        // Finishing activities are popped only from the top. A finishing activity lower down stays
        // until it becomes the top.
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
            gone.pause().stop().destroy();
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
                // The activity now on top restarts and resumes, and the task list names it again.
                back.restart().resume();
                showInFront(back.get());
            }
            changed = true;
        }
        try {
            // The real-time sleep keeps polling loops from spinning and gives background threads
            // time to progress.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // The service intent must be explicit. With no component, this line throws
        // NullPointerException.
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        try {
            if (controller == null) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name, true, app.getClassLoader());
                // create() runs once per class. Later starts reuse the instance and only deliver
                // onStartCommand.
                controller = Robolectric.buildService(cls, intent).create();
                services.put(name, controller);
            }
            // startId is the number of distinct services, not the number of starts. With two
            // services running, every later start of either one gets startId 2.
            controller.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Context app, Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            // Implicit activity intents are not resolved. With no component, this throws
            // NullPointerException.
            return (Class<? extends Activity>) Class.forName(component.getClassName(), true, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity manager reports the app's task with this activity on top. */
    private static void showInFront(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        // Needs a non-empty stack. launch() adds the controller before calling here.
        task.baseActivity = stack.get(0).get().getComponentName();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Another app comes to the front: the app's activity pauses and is no longer on top. */
    public static void sendToBackground() {
        Activity activity = top();
        // Pause and stop only. The activity stays on the stack so bringToFront() can restart it.
        stack.get(stack.size() - 1).pause().stop();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Any foreign activity on top makes the app see itself in the background.
        task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** The user returns to the app. */
    public static void bringToFront() {
        ActivityController<? extends Activity> controller = stack.get(stack.size() - 1);
        // The task list names the app again before resume, so onResume already sees the app in
        // front.
        showInFront(controller.get());
        controller.restart().resume();
    }

    /** The device turns (e.g. "+land"): the activity in front gets the configuration change as the system hands it. */
    public static void rotate(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // Qualifiers are set first, so the configuration passed on, and any resources read during
        // the change, are already the new ones.
        stack.get(stack.size() - 1).configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Text of the app's latest toast (CoreApp.showToast shows it in its own view). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(fentario.rings.R.id.toast_text);
        return text == null ? null : text.getText().toString();
    }

    private static void collect(View view, List<String> out) {
        // isShown() needs the view attached and every ancestor visible. Hidden views and their
        // children are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void writePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // A decor that was never laid out has size 0, so the display size is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        int height = decor.getHeight() > 0 ? decor.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
        // Measure and layout happen only when the decor was never laid out. Otherwise the current
        // layout is drawn as is.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The absolute file is taken first because a bare name like "start.png" has no parent, and
        // getParentFile() would return null.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Forgets the activities and services of the previous test (the app is created anew per test). */
    public static void reset() {
        // Old controllers are dropped without being paused or destroyed.
        stack.clear();
        services.clear();
        launched.clear();
    }
}
