/*
 * Drives the live screen from start to forced end. It opens the screen through GoLiveTestSupport
 * and starts a broadcast with a title. The title is then checked in three places: the screen's
 * kept title, the broadcast details fetched from PublicBroadcastManager, and the live list that a
 * second client requests as a viewer. Closing every ingest socket the screen opened must bring up
 * the no-connection toast and the end page. A fresh activity built from the same intent must then
 * show the kept title on its start page.
 */
package fentario.mchatcore.ui.activity.goLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.support.pathutil.PathParser;

import com.fentario.proto.recommend.ReqContentRecommend;
import com.fentario.proto.recommend.ReqGetRecommendLiveEventList;
import com.fentario.proto.recommend.RespContentRecommend;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.NetTestSupport.Results;
import fentario.mchatcore.net.monet.task.WireHolder;
import fentario.mchatcore.ui.activity.OtherClient;
import fentario.rings.R;

/**
 * On the live screen: title (kept for the next live, seen by viewers in their live list) and start, then
 * camera and microphone go out over RTMP.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoliveActivityTest {

    @Test
    public void titledStartGoesLiveAndABrokenUploadEndsIt() throws Exception {
        GoliveActivity live = GoLiveTestSupport.openLiveScreen();
        // The channel id comes from the stream info the screen was opened with. Both the details
        // fetch and the viewer's list lookup below find the broadcast by this id.
        int channel = ((fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo)
                live.getIntent().getSerializableExtra(GoliveActivity.EXT_MOLIVE_STREAMINFO)).getPublicBroadcastId();

        GoLiveTestSupport.startLive(live, "Morning show");
        assertEquals(View.GONE, live.findViewById(R.id.start_page_container).getVisibility());
        assertEquals("Morning show", PathParser.PathSegment.getTempBroadcastTitle(live));
        Results details = new Results();
        // Results collects the arguments the task is called back with. The model is read from the
        // fourth of them, index 3.
        PublicBroadcastManager.getInstance().fetchBroadcastDetails(details.task(), true, channel);
        assertEquals("Morning show", ((MoPublicBroadcast) details.next()[3]).getTitle());
        // A separate client asks for the first 20 recommended live events. The match below needs
        // both this channel id and this title, so another live event with the same title cannot
        // pass it.
        byte[] lives = OtherClient.send("guest", "live-list-viewer", "CONTENT_RECOMMEND", new ReqContentRecommend.Builder()
                .req_get_recommend_live_event_list(new ReqGetRecommendLiveEventList.Builder().start(0).limit(20).build()).build());
        assertTrue(WireHolder.getInstance().getWire().parseFrom(lives, RespContentRecommend.class).resp_get_recommend_live_eventList
                .event_info.stream().anyMatch(e -> e.channel.channel_id == channel && "Morning show".equals(e.event_title)));
        // At least one upload connection must exist, or the closing loop would do nothing and the
        // failure path would never run.
        assertTrue(GoLiveTestSupport.ingest.size() > 0);

        for (java.net.Socket s : GoLiveTestSupport.ingest) {
            s.close();
        }
        // waitFor polls until the toast text appears, then the end page is checked.
        NetTestSupport.waitFor(() -> "No Internet Connection".equals(GoLiveTestSupport.toast()));
        assertEquals(View.VISIBLE, live.findViewById(R.id.end_page_container).getVisibility());

        // A new activity is built from the very same intent to show that the title outlives the
        // activity that set it.
        GoliveActivity next = Robolectric.buildActivity(GoliveActivity.class, live.getIntent()).setup().get();
        assertEquals("Morning show", GoLiveTestSupport.text(next, R.id.start_broadcast_title));
    }
}
