/*
 * Handles server-pushed notifications of two kinds: inbox notifications and push notification
 * messages. Each entry point only logs the packet when the head's err_no is nonzero. Otherwise it
 * maps moHead.cmd to an enum constant by a linear scan, decodes the body with the shared Wire
 * instance from WireHolder and logs it. A new-message inbox notification reschedules a background
 * task on InboxManager under id 22341, one second later. A message-notify push from the broadcast
 * notify service is forwarded to SessionEventListener as a public-broadcast session event carrying
 * the message's id and seq.
 */
package fentario.mchatcore.net.monet.task;

import android.util.Log;

import com.fentario.proto.head.MoHead;
import com.fentario.proto.inbox_notify.CMD;
import com.fentario.proto.inbox_notify.InboxNotification;
import com.fentario.proto.inbox_notify.NotifyNewMsg;
import com.fentario.proto.notify.msg.PushNotifyMsg;

import java.io.IOException;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.logic.inbox.InboxManager;
import fentario.mchatcore.logic.message.SessionEventListener;
import fentario.mchatcore.model.chatsession.TSessionType;

public class NotifyProcessor {

    /**
     * Takes a head and body that are already split; the body is decoded only when err_no is 0, and
     * an IOException from decoding propagates to the caller.
     */
    public static void processInboxNotify(MoHead moHead, byte[] body) throws IOException {
        if (moHead.err_no == 0) {
            /**
             * find cmd
             */
            int cmdValue = moHead.cmd;
            // It stays null when no constant matches, and such a notification is ignored
            // below.
            CMD cmd = null;
            for (CMD curCmd : CMD.values()) {
                if (curCmd.getValue() == cmdValue) {
                    cmd = curCmd;
                    break;
                }//end of if
            }//end of for


            /**
             * handle message
             */
            InboxNotification message = WireHolder.getInstance().getWire().parseFrom(body, InboxNotification.class);
            Log.d("xxxxxxxxxxxxxxxxx", "NotifyBroadcast : processPacket message = " + message.toString());

            // The body is decoded before this check, so a packet with an unrecognised command is
            // still parsed, and a malformed body throws IOException even though its command would
            // be ignored.
            if (cmd == null) {
                return;
            }
            switch (cmd) {
                case CMD_NOTIFY_NEW_MSG:

                    NotifyNewMsg notify_new_msg = message.notify_new_msg;

                    // replace any pending inbox request with one delayed by a second
                    InboxManager inboxManager = InboxManager.getInstance();
                    CoreApp.getInstance().removeBgMessages(22341);
                    // The id passed here must stay equal to the one removed just above, otherwise
                    // each notification would leave another pending task instead of replacing it.
                    new StrongTask(inboxManager, 22341)
                            .postAtFrontDelayed(null, 1000);

                    break;
                default:
                    break;
            }//end of switch
        } else {
            Log.d("xxxxxxxxxxxxxxxxx", "NotifyBroadcast : processPacket moHead.err_no = " + moHead.err_no);
        }//end of if
    }







    /**
     * type is the service the push arrived on; only a CMD_MSG_NOTIFY command arriving on
     * SERVICE_BROADCAST_NOTIFY_MSG triggers an action, and every other combination is only logged.
     */
    public static void processPushNotify(TMonetServiceName type, MoHead moHead, byte[] body) throws IOException {
        if (moHead.err_no == 0) {
            /**
             * find cmd
             */
            int cmdValue = moHead.cmd;
            // It stays null for an unknown command, and such a push is ignored below.
            com.fentario.proto.notify.msg.CMD cmd = null;
            for (com.fentario.proto.notify.msg.CMD curCmd : com.fentario.proto.notify.msg.CMD.values()) {
                if (curCmd.getValue() == cmdValue) {
                    cmd = curCmd;
                    break;
                }//end of if
            }//end of for


            /**
             * handle message
             */
            PushNotifyMsg message = WireHolder.getInstance().getWire().parseFrom(body, PushNotifyMsg.class);
            Log.d("xxxxxxxxxxxxxxxxx", "NotifyMsg : processPacket cmd = " + cmd + " message = " + message.toString());

            if (cmd == null) {
                return;
            }
            switch (cmd) {
                case CMD_MSG_NOTIFY:
                    switch (type) {
                        case SERVICE_BROADCAST_NOTIFY_MSG:
                            // sessionType is fixed to public broadcast here, so the switch below
                            // always takes its first branch.
                            TSessionType sessionType = TSessionType.SESSION_TYPE_PUBLIC_BROADCAST;
                            // notify_msg is read without a null check, so the decoded push must
                            // carry it.
                            int broadcastID = message.notify_msg.id;
                            long seq = message.notify_msg.seq;

                            switch (sessionType) {
                                case SESSION_TYPE_PUBLIC_BROADCAST:
                                    SessionEventListener.getInstance().notifySessionEvent(sessionType, broadcastID, seq);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }//end of switch
        } else {
            Log.d("xxxxxxxxxxxxxxxxx", "NotifyMsg : processPacket moHead.err_no = " + moHead.err_no);
        }//end of if
    }

}
//end of class
