/*
 * Checks the viewer's chat box in three states on one live channel. An entry of 120 characters is
 * cut to 90. A mute for this user, sent by another client, disables the box and sets a muted hint.
 * After the network is reported disconnected, the screen leaves, and when opened again the box
 * shows an offline hint and stays disabled.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.fentario.proto.broadcast.info.ReqBroadcastInfo;
import com.fentario.proto.broadcast.info.ReqSilence;
import com.fentario.proto.event.EventInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

/** The chat box takes 90 characters at most; it is disabled when the host mutes the viewer, and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerChatInputTest {

    @Test
    public void chatBoxTakes90CharactersAndIsDisabledWhenMutedOrOffline() throws Exception {
        EventInfo live = ViewerScreen.event("Friday", "ev-live-2001");
        ChatPublicBroadcastActivity activity = ViewerScreen.open(live);
        EditText box = activity.findViewById(R.id.input_normal_input_box);
        assertTrue(box.isEnabled());
        // new char[120] is filled with '\0', so the replace yields 120 letters 'a', of which only
        // 90 may remain.
        box.setText(new String(new char[120]).replace('\0', 'a'));
        assertEquals(90, box.getText().length());

        // the host of channel 2001 mutes this viewer for an hour
        OtherClient.send("facebook", "fb-nora", "BROADCAST_INFO", new ReqBroadcastInfo.Builder().req_silence(new ReqSilence.Builder()
                .channel_id(2001).user_id(AppConfig.getUserId()).duration(3600000L).build()).build());
        // The mute lasts 3600000 ms, one hour, so it is still in force while the box is checked.
        AppTestSupport.runUntil(() -> !box.isEnabled());
        assertEquals("You have been muted by the host.", box.getHint().toString());

        // offline, the viewer opened again cannot send
        activity.finish();
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected wifi network is made the active one, so any code that asks for the active
        // network sees no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // Changing the shadow alone sends no event; this broadcast is what tells the app's
        // listeners that connectivity changed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The open viewer is expected to leave by itself on going offline before it is opened
        // again.
        AppTestSupport.runUntil(() -> !(AppTestSupport.top() instanceof ChatPublicBroadcastActivity));
        EditText offline = ViewerScreen.open(live).findViewById(R.id.input_normal_input_box);
        assertEquals("No internet connection...", String.valueOf(offline.getHint()));
        assertFalse(offline.isEnabled());
    }
}
