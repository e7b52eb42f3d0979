/*
 * Runs one user through the Following page. With no host followed, the live tab offers recommended
 * channels, and clicking the offer opens the chooser. After `followChannel`, a round trip through
 * the background brings the followed host's live into the list and hides the offer. A
 * `HomePlayView` built directly shows how its loading view and cover react to the stream. Last,
 * the test leaves the page and comes back. It checks, in the static `registrations` map of
 * `EventRegistration`, that the tab fragments are removed and then added again.
 */
package fentario.mchatcore.ui.main.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.fentario.libstreamplay.MoLiveStreamPlayView;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.main.HomeSearchFragmentTest;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

/** The Following page of a user who follows no host yet, and once he follows one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FollowingFragmentTest {

    @Test
    public void followingWithNoHostsOffersRecommendedChannels() {
        MainDrawerActivity activity = MainScreen.open();
        ((ListView) activity.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 1, 1);
        Fragment page = MainScreen.page(activity);
        assertTrue(page instanceof FollowingFragment);
        // The pull-to-refresh frame's parent is taken as the live tab's root, so the offer button
        // is looked up inside that tab only.
        View liveTab = (View) activity.findViewById(R.id.following_live_material_style_ptr_frame).getParent();
        View offer = liveTab.findViewById(R.id.view_recommend_channels_btn);
        assertTrue(offer.isShown());
        offer.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ReChooseRecommendChannelActivity"));

        // back with a host followed, the list shows its live and no longer offers channels
        NetTestSupport.Results followed = new NetTestSupport.Results();
        // The result is read before the screen changes, so the follow is complete when the page
        // reloads.
        PublicBroadcastManager.getInstance().followChannel(followed.task(), true, 1001);
        assertEquals(9515, followed.next()[0]);
        // Going to the background and back makes the page reload, with the new follow included.
        AppTestSupport.sendToBackground();
        AppTestSupport.bringToFront();
        // Waits until the followed host's event is in the live list; only then is the offer
        // checked as hidden.
        HomeSearchFragmentTest.row((ListView) liveTab.findViewById(R.id.following_live_list), "Friday acoustic night");
        assertFalse(offer.isShown());

        // the player area on a screen: the video overlay follows the stream, playing and then stopped
        HomePlayView player = new HomePlayView(activity);
        MoLiveStreamPlayView stream = player.findViewById(R.id.mo_live_stream_play_view);
        // `onResume` is called before `startPlayer`, in the order the view gets it on a visible
        // screen.
        stream.onResume();
        stream.startPlayer(new String[]{"rtmp://127.0.0.1/live/1001"}, FFMPEGPlayer.RenderMode.ENORMAL, false, 0, 0, 0, 1, 44100, 0);
        // Both conditions must hold on the same poll: the loading view shown and the cover gone
        // while the stream plays.
        NetTestSupport.waitFor(() -> player.findViewById(R.id.system_play_video_loading_view).getVisibility() == View.VISIBLE
                && player.findViewById(R.id.video_view_cover).getVisibility() == View.GONE);
        stream.stopPlayer();
        // After `stopPlayer` the cover must be visible again over the stopped video.
        assertEquals(View.VISIBLE, player.findViewById(R.id.video_view_cover).getVisibility());

        // leaving the page ends its tabs' event registrations, and coming back renews them
        List<Fragment> tabs = new ArrayList<>(page.getChildFragmentManager().getFragments());
        // The map is read once; each later `containsKey` call sees its contents at the time of
        // that call.
        Map<?, ?> registered = ReflectionHelpers.getStaticField(EventRegistration.class, "registrations");
        ((ListView) activity.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 0, 0);
        MainScreen.idle();
        for (Fragment tab : tabs) {
            assertFalse(registered.containsKey(tab));
        }
        ((ListView) activity.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 1, 1);
        MainScreen.idle();
        for (Fragment tab : tabs) {
            assertTrue(registered.containsKey(tab));
        }
    }
}
