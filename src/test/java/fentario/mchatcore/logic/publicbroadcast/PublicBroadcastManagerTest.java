package fentario.mchatcore.logic.publicbroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.NetTestSupport.Results;

/** A manager call goes out as a V2 request and its success or error comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class PublicBroadcastManagerTest {

    @Test
    public void followReportsTheNewCountAndAnUnknownHostFails() {
        NetTestSupport.signIn();
        Results results = new Results();

        PublicBroadcastManager.getInstance().followChannel(results.task(), false, 1003);
        Object[] followed = results.next();
        assertEquals(9515, followed[0]);
        assertEquals(1, followed[2]);

        PublicBroadcastManager.getInstance().followChannel(results.task(), false, 999999);
        assertEquals(9514, results.next()[0]);

        // the follow outlives a reload from the caches
        PublicBroadcastManager.getInstance().loadAllFromCache();
        assertTrue(PublicBroadcastManager.getInstance().isHostUser(1003));

        // a broadcast written to JSON reads back with its video session
        PublicBroadcastBuilder written = new PublicBroadcastBuilder(2001);
        written.setVideoSessionId("session-7");
        written.setLiveStreamingInfo(new MoLiveStreamingInfo(2001));
        assertEquals("session-7", MoPublicBroadcast.fromJsonObject(written.getBroadcast().toJSONObject()).getVideoSessionId());
    }
}
