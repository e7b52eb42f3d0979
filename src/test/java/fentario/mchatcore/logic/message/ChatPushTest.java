/*
 * The test signs in through NetTestSupport and enters broadcast 2001. It then sets off three
 * server-side actions in order: a chat message from a second account, an inbox notice and a forced
 * logout. Each Results or Events object is created before the action it waits for, so a fast
 * callback is still collected. Each next() call returns the arguments of one callback.
 */
package fentario.mchatcore.logic.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fentario.proto.msg.MsgBody;
import com.fentario.proto.msg.ReqMsg;
import com.fentario.proto.msg.ReqSendMsg;
import com.fentario.proto.msg.TextMsg;
import com.squareup.wire.Message;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;

import fentario.mchatcore.StandInApp;
import fentario.mchatcore.AppConfig;
import fentario.mchatcore.cache2.InboxMsgDao;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.net.NetTestSupport.Events;
import fentario.mchatcore.net.NetTestSupport.Results;
import fentario.standin.backend.Backend;

/**
 * Pushes reach their handlers: chat from another client is pushed and fetched, an inbox
 * notice is fetched into the inbox, a forced logout is announced.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChatPushTest {

    @Test
    public void viewerFetchesPushedChatAndInboxNotice() throws Exception {
        NetTestSupport.signIn();
        Results entered = new Results();
        PublicBroadcastManager.getInstance().enterBroadcast(entered.task(), false, 2001);
        // enterBroadcast reports through entered.task(); its first value must be 9496 before any
        // push to the channel is tested.
        assertEquals(9496, entered.next()[0]);

        Events pushed = new Events(14);
        Events fetched = new Events(15, 16);
        sayFromAnotherClient(2001, "hello viewers");
        // Element 2 of the event-14 arguments is read as a Long sequence number and used to match
        // the fetched message.
        long seq = (Long) pushed.next()[2];
        boolean found = false;
        // Fetched lists may arrive in more than one batch, so the loop keeps reading event 15 or
        // 16 lists until one holds a message with both that seq and the sent text.
        while (!found) {
            for (AChatMessage2 m : (ArrayList<AChatMessage2>) fetched.next()[0]) {
                found |= m.getSeq() == seq && m.getDescription().contains("hello viewers");
            }
        }

        Backend.start().postInbox(AppConfig.getUserId(), "Rings", "Hi", "A new notice");
        // waitFor polls until the local inbox's unread count exceeds 2, showing that the notice
        // was fetched and stored.
        NetTestSupport.waitFor(() -> InboxMsgDao.getInstance().getUnreadCount() > 2);

        // Listens for event 79 before the Backend forces the logout; next() must then deliver it.
        Events forcedOut = new Events(79);
        Backend.start().forceLogout(AppConfig.getUserId());
        forcedOut.next();
    }

    /** A second user on its own socket sends one text message to the channel. */
    private static void sayFromAnotherClient(int channel, String text) throws Exception {
        // Uses a separately registered guest account, so the message comes from a sender other
        // than the signed-in user.
        JSONObject account = NetTestSupport.registerGuest("other");
        int uid = account.getInt("userId");
        // A raw login on its own socket; try-with-resources closes the socket after the single
        // request.
        try (Socket s = NetTestSupport.rawLogin(uid, account.getString("pwd"))) {
            // Builds a Wire ReqMsg that wraps one ReqSendMsg: one target channel, msg_id 1, a
            // timestamp in seconds and a text body.
            Message request = new ReqMsg.Builder().req_send_msg(new ReqSendMsg.Builder().sender(uid)
                    .target_id(Collections.singletonList(channel)).msg_id(1L).timestamp(System.currentTimeMillis() / 1000)
                    .msg_body(new MsgBody.Builder().text_msg(new TextMsg.Builder().text(text).build()).build()).build())
                    .build();
            // A non-empty reply payload is the only check that the server accepted the send.
            assertTrue(NetTestSupport.rawRequest(s, uid, "BROADCAST_MSG", request).payload.length > 0);
        }
    }
}
