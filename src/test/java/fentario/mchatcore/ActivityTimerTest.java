/*
 * A single test drives the whole app from its launcher screen through AppTestSupport. It moves the
 * app between background and front while the Robolectric clock advances, and reads the next
 * scheduled alarm from the AlarmManager shadow after each move. The steps must run in order:
 * sign-in, background, receiver, front, toast.
 */
package fentario.mchatcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.ui.activity.ChooseCategoryActivity;
import fentario.mchatcore.ui.activity.SplashActivity;
import fentario.rings.R;

/** In the background the keep-alive alarm to FentarioReceiver is set, back in front it is cancelled; app-wide toasts show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ActivityTimerTest {

    @Test
    public void backgroundArmsKeepAliveAlarmAndToastsShow() {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        // Waits for the category screen and socket login, so the alarm checks start from a
        // signed-in app in front; runUntil fails the test after 60 s.
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity && CoreApp.isLoggedIn());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);

        AppTestSupport.sendToBackground();
        // Advances the main looper's clock by 6 seconds, so work the app posts with a delay of up
        // to that long runs before the alarm is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull("in the background the keep-alive alarm is set", alarm);
        // The alarm's PendingIntent is turned back into its saved Intent; its component must name
        // the receiver class.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(FentarioReceiver.class.getName(), fired.getComponent().getClassName());

        // Calls the receiver directly with the fired intent, as the alarm would when it goes off.
        // Afterwards a further alarm must be scheduled.
        new FentarioReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);
        assertNotNull("the receiver arms the next alarm", shadowOf(alarms).getNextScheduledAlarm());

        AppTestSupport.bringToFront();
        // Six more seconds pass after the return to the front, so delayed cancel work can run
        // before the check for no alarm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull("back in front the alarm is cancelled", shadowOf(alarms).getNextScheduledAlarm());

        CoreApp.showToast("Saved");
        // step() runs the main looper, so a toast posted to it is shown before ShadowToast is
        // read.
        AppTestSupport.step();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("Saved", text.getText().toString());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }
}
