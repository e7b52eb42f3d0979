package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fentario.proto.event.EventInfo;
import com.fentario.proto.msg.MsgBody;
import com.fentario.proto.msg.ReqMsg;
import com.fentario.proto.msg.ReqSendMsg;
import com.fentario.proto.msg.TextMsg;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

/** The chat shows the newest page of the history; scrolled to its top, it loads the older page (a tall screen shows whole rows). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class, qualifiers = "w360dp-h1200dp")
public class ViewerChatHistoryTest {

    @Test
    public void scrollingToTheTopLoadsOlderMessages() throws Exception {
        EventInfo live = ViewerScreen.event("Friday", "ev-live-2001");
        ReqMsg[] said = new ReqMsg[230];
        for (int i = 0; i < said.length; i++) {
            said[i] = new ReqMsg.Builder().req_send_msg(new ReqSendMsg.Builder().target_id(Collections.singletonList(2001))
                    .msg_id(100L + i).timestamp(System.currentTimeMillis() / 1000).msg_body(new MsgBody.Builder()
                            .text_msg(new TextMsg.Builder().text("line " + i).build()).build()).build()).build();
        }
        OtherClient.send("guest", "chatty-viewer", "BROADCAST_MSG", said);

        ChatPublicBroadcastActivity activity = ViewerScreen.open(live);
        RecyclerView list = activity.findViewById(R.id.chat_down_recycler_view);
        AppTestSupport.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 200);
        // Settling after at least 200 arrived means the exact count of 200 shows the page stops
        // there, and not that loading was caught midway.
        AppTestSupport.settle(500);
        assertEquals(200, list.getAdapter().getItemCount());
        TextView newest = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_chat_text_message_body);
        assertTrue(newest.getText().toString().contains("line 229"));
        list.smoothScrollToPosition(0);
        AppTestSupport.runUntil(() -> {
            // Each poll advances the main looper by 100 ms so that the smooth scroll can move on
            // and reach the top.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() > 200;
        });
    }
}
