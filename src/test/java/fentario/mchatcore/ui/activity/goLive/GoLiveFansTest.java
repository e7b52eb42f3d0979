/*
 * A second account sends four likes and a rose gift through the server while the host is live. The
 * test reads the like view's private heart list and lays out the fans and chat lists by hand so
 * their rows exist. It then checks the viewer's name in both lists, the coin count, and that
 * tapping the fan opens a profile card with that name.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fentario.proto.broadcast.session.ReqBroadcastSession;
import com.fentario.proto.broadcast.session.ReqSendSessionLikes;
import com.fentario.proto.msg.GiftMsg;
import com.fentario.proto.msg.MsgBody;
import com.fentario.proto.msg.ReqMsg;
import com.fentario.proto.msg.ReqSendMsg;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.NetTestSupport.Results;
import fentario.mchatcore.ui.activity.OtherClient;
import fentario.mchatcore.ui.main.FragmentViewProfile;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.rings.R;

/**
 * A viewer's likes fly over the host's video; the viewer's gift puts them in the top-fans row
 * (a tap opens their profile card) and in the chat as a gift message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoLiveFansTest {

    @Test
    public void viewersLikesAnimateAndTheirGiftShowsInTopFansAndChat() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        GoLiveTestSupport.startLive(live, "Fans show");
        // The channel id comes from the streaming info the live screen was opened with.
        int channel = ((MoLiveStreamingInfo) live.getIntent().getSerializableExtra(GoliveActivity.EXT_MOLIVE_STREAMINFO)).getPublicBroadcastId();
        Results details = new Results();
        PublicBroadcastManager.getInstance().fetchBroadcastDetails(details.task(), true, channel);
        // The fourth result value (index 3) of the details call is the broadcast, whose video
        // session id is where the likes are addressed.
        String session = ((MoPublicBroadcast) details.next()[3]).getVideoSessionId();

        // Sami Viewer (40 coins) likes four times and sends a rose (10 coins)
        OtherClient.send("qq", "qq-sami", "BROADCAST_SESSION", new ReqBroadcastSession.Builder().req_send_session_likes(
                new ReqSendSessionLikes.Builder().video_session_id(session).like_count(4).build()).build());
        // The gift goes to the channel as a broadcast message with a fixed message id and a
        // timestamp in seconds (milliseconds divided by 1000).
        OtherClient.send("qq", "qq-sami", "BROADCAST_MSG", new ReqMsg.Builder().req_send_msg(new ReqSendMsg.Builder()
                .target_id(Collections.singletonList(channel)).msg_id(7L).timestamp(System.currentTimeMillis() / 1000)
                .msg_body(new MsgBody.Builder().gift_msg(new GiftMsg.Builder().item_id("gift_rose").build()).build()).build()).build());

        // LikeAnimationView keeps its flying hearts in a private field named items, so reading it
        // by reflection shows whether an animation started; renaming the field breaks this line.
        Field items = LikeAnimationView.class.getDeclaredField("items");
        items.setAccessible(true);
        List<?> hearts = (List<?>) items.get(live.findViewById(R.id.like_animation_view));
        NetTestSupport.waitFor(() -> {
            // Each poll moves the device clock 250 ms, so the app's timers and animations can run
            // between checks.
            GoLiveTestSupport.later(250);
            return GoLiveTestSupport.text(live, R.id.broadcast_like_count).equals("4") && hearts.size() > 0;
        });

        RecyclerView fans = live.findViewById(R.id.fans_list);
        RecyclerView chat = live.findViewById(R.id.chat_message_list);
        NetTestSupport.waitFor(() -> {
            GoLiveTestSupport.later(250);
            for (RecyclerView list : new RecyclerView[]{fans, chat}) {
                // A RecyclerView creates rows only during layout, and nothing lays these lists out
                // in the test. Each poll therefore measures both lists and lays them out at 600 by
                // 800 before counting rows.
                list.measure(0, 0);
                list.layout(0, 0, 600, 800);
            }
            return fans.getChildCount() > 0 && chat.findViewById(R.id.item_chat_gift_layout) != null;
        });
        // The viewer is expected as the first and only top fan.
        assertEquals("Sami Viewer", ((TextView) fans.getChildAt(0).findViewById(R.id.fans_name)).getText().toString());
        assertEquals("Sami Viewer", ((TextView) chat.findViewById(R.id.item_chat_gift_name)).getText().toString());
        NetTestSupport.waitFor(() -> {
            // The coin count refreshes more slowly, so each poll advances a full second until it
            // shows 10, the price of the rose.
            GoLiveTestSupport.later(1000);
            return GoLiveTestSupport.text(live, R.id.broadcast_coin_count).equals("10");
        });

        // Tapping the fan row opens the profile card fragment. Its view may be created later, so
        // each poll null-checks both the card and its view.
        fans.getChildAt(0).performClick();
        NetTestSupport.waitFor(() -> {
            Fragment card = live.getSupportFragmentManager().findFragmentByTag(FragmentViewProfile.TAG);
            TextView name = card == null || card.getView() == null ? null : card.getView().findViewById(R.id.fragment_view_profile_txt_name);
            return name != null && name.getText().toString().equals("Sami Viewer");
        });
    }
}
