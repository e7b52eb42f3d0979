/*
 * Starts a broadcast as the host and reads the channel id from the `MoLiveStreamingInfo` that
 * `startLive` leaves in the intent extra. A viewer message sent to that channel must then show up
 * as text in the host's chat list. A mute saved in `SilenceInfoCache` for another channel is
 * reloaded into `SilenceManager` before this channel's list is fetched. It must still hold
 * afterwards.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.cache2.SilenceInfoCache;
import fentario.mchatcore.logic.publicbroadcast.SilenceManager;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoSilenceInfo;
import fentario.mchatcore.net.NetTestSupport;
import fentario.rings.R;

/** A viewer's message appears in the host's chat panel over the video; the host's mutes stay per channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveChatTest {

    @Test
    public void viewersMessageShowsOverTheVideo() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        GoLiveTestSupport.startLive(live, "Chat show");
        // The channel id for the viewer message and the mute fetch comes from this extra; it is
        // only there after `startLive` has run.
        int channel = ((MoLiveStreamingInfo) live.getIntent().getSerializableExtra(GoliveActivity.EXT_MOLIVE_STREAMINFO)).getPublicBroadcastId();

        GoLiveTestSupport.viewerSays(channel, "hello host");
        RecyclerView list = live.findViewById(R.id.chat_message_list);
        // The list is measured and laid out on every poll, because a `RecyclerView` binds its rows
        // into child views only during layout, and the text search only finds bound views.
        NetTestSupport.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 600, 800);
            return AppTestSupport.texts(live).contains("hello host");
        });
        assertTrue(list.getAdapter().getItemCount() > 0);

        // a host of several channels: the fetch of this one keeps a mute saved for another
        SilenceInfoCache.getInstance().addSilenceInfo(new MoSilenceInfo(System.currentTimeMillis(), 2001, 1004, 3600000L));
        // The reload runs before the fetch, so the manager already holds the cached mute when the
        // fetch for `channel` updates its list.
        SilenceManager.getInstance().reloadSilenceList();
        NetTestSupport.Results fetched = new NetTestSupport.Results();
        SilenceManager.getInstance().fetchSilenceList(fetched.task(), false, channel);
        // The first value the fetch callback reports is compared with 17701.
        assertEquals(17701, fetched.next()[0]);
        assertTrue(SilenceManager.getInstance().isSilenced(2001, 1004));
    }
}
