/*
 * The test starts the app up to the category screen, then sends a broadcast that carries a JSON
 * push message. It reads the notification that was posted and fires its content intent, then waits
 * until the channel screen is in front. Next it calls PushClient.onReceive directly with the
 * host-leaving action. It checks the result through AppTestSupport.launched, the ordered history
 * of launched intents, rather than through the activity in front.
 */
package fentario.mchatcore.logic.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.activity.ChooseCategoryActivity;
import fentario.mchatcore.ui.activity.SplashActivity;
import fentario.mchatcore.ui.activity.goLive.GoliveActivity;

/** A push delivered to the app shows its notification; its tap reaches the launcher screen, which opens the screen it names in front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PushClientTest {

    /**
     * Scans the history newest first, so the most recent launch of the class is returned; intents
     * without a component are skipped, and null means no match.
     */
    private static Intent lastLaunchOf(Class<?> cls) {
        for (int i = AppTestSupport.launched.size() - 1; i >= 0; i--) {
            Intent intent = AppTestSupport.launched.get(i);
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void tappedPushesOpenTheChannelOrTheRunningLive() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.launch(SplashActivity.class, null);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChooseCategoryActivity && CoreApp.isLoggedIn());
        Application app = RuntimeEnvironment.getApplication();

        // the push service delivers a message to the app's receiver
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "{\"type\":30,\"alert\":\"Nora is live\",\"extra\":{\"channelId\":2001,\"userId\":1001}}"));
        // step() runs the main looper and any pending starts before the notification manager is
        // read.
        AppTestSupport.step();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first notification posted; its content text must equal the push's alert
        // field.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Nora is live", shadowOf(notification).getContentText().toString());
        // Sending the content intent records an activity start; runUntil keeps calling step(),
        // which launches recorded starts, until ChannelProfileActivity is in front.
        notification.contentIntent.send();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChannelProfileActivity);
        // The channelId extra must be the push's 2001; the default 0 would show the extra was
        // missing.
        assertEquals(2001, AppTestSupport.top().getIntent().getIntExtra("channelId", 0));

        // the live's "streaming will end" notification reopens the go-live screen on the running live
        new PushClient().onReceive(app, new Intent(app, PushClient.class).setAction(SplashActivity.ACTION_HOST_LEAVING));
        // Waits on the launch history rather than the top activity, because GoliveActivity only
        // has to have been launched at some point.
        AppTestSupport.runUntil(() -> lastLaunchOf(GoliveActivity.class) != null);
        // The default true makes a missing extra fail, so the launch must set
        // EXT_IS_FROM_HOME_PAGE to false explicitly.
        assertFalse(lastLaunchOf(GoliveActivity.class).getBooleanExtra(GoliveActivity.EXT_IS_FROM_HOME_PAGE, true));
        // The latest SplashActivity launch must carry the host-leaving action, showing the route
        // went through the launcher screen.
        assertTrue(lastLaunchOf(SplashActivity.class).getAction().equals(SplashActivity.ACTION_HOST_LEAVING));
    }
}
