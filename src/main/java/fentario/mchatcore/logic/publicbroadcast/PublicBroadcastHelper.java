/*
 * A static front for public-broadcast actions. Most methods only forward to PublicBroadcastTasks,
 * which turns each call into a listener event. The start methods first write a
 * PublicBroadcastBuilder into PublicBroadcastManager with no reply task and then dispatch the
 * event, so local state is updated before listeners hear of it. sendPeerBroadcastInfo is the one
 * instance method and may look up the peer asynchronously first.
 */
package fentario.mchatcore.logic.publicbroadcast;

import com.fentario.proto.broadcast.session.SessionStatistics;

import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.friend.PeerFetcher;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;

public final class PublicBroadcastHelper {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static PublicBroadcastHelper instance = null;

    public static synchronized PublicBroadcastHelper getInstance() {
        if (instance == null) {
            instance = new PublicBroadcastHelper();
        }
        return instance;
    }

    public static void sendBroadcastAck(int broadcastId) {
        PublicBroadcastTasks.getInstance().sendBroadcastAck(broadcastId);
    }

    public static void startLiveBroadcast(int broadcastId, int type, MoLiveStreamingInfo mediaInfo) {
        PublicBroadcastBuilder builder = new PublicBroadcastBuilder(broadcastId);
        // Only type 1 marks the broadcast as broadcasting; any other value, such as 0 or 2, clears
        // the flag.
        if (type == 1) {
            builder.setBroadcasting(true);
        } else {
            builder.setBroadcasting(false);
        }
        builder.setLiveStreamingInfo(mediaInfo);
        // A null task is passed, so there is no MessageTask to receive a reply for this update.
        PublicBroadcastManager.getInstance().postBroadcast(null, false, builder);
    }

    public static void sendStatistics(SessionStatistics statistics) {
        PublicBroadcastTasks.getInstance().sendSessionStatistics(statistics);
    }

    public static void sendEvent(Integer channelId) {
        PublicBroadcastTasks.getInstance().sendBroadcastEvent(channelId);
    }

    public static void startBroadcast(Integer broadcastId, Integer hostId) {
        PublicBroadcastBuilder builder = new PublicBroadcastBuilder(broadcastId);
        // Starting without a time limit resets the silence data: not silenced, no time left, and
        // the refresh time set to now.
        builder.setSilenced(false);
        builder.setSilenceDataRefreshTime(System.currentTimeMillis());
        builder.setSilenceTimeLeft(0L);
        PublicBroadcastManager.getInstance().postBroadcast(null, false, builder);
        PublicBroadcastTasks.getInstance().sendBroadcastStart(broadcastId, hostId);
    }

    public static void startTimedBroadcast(Integer broadcastId, Integer hostId, long endingTimeMillis) {
        PublicBroadcastBuilder builder = new PublicBroadcastBuilder(broadcastId);
        builder.setSilenced(true);
        builder.setSilenceDataRefreshTime(System.currentTimeMillis());
        // endingTimeMillis is stored as the silence time left and is also passed unchanged to the
        // timed-start event.
        builder.setSilenceTimeLeft(endingTimeMillis);
        PublicBroadcastManager.getInstance().postBroadcast(null, false, builder);
        PublicBroadcastTasks.getInstance().sendTimedBroadcastStart(broadcastId, hostId, endingTimeMillis);
    }

    public static void sendPeerMessage(String jsonMsgStr, long userId) {
        PublicBroadcastTasks.getInstance().sendPeerMessage(jsonMsgStr, userId);
    }

    public static void sendHeartbeat() {
        PublicBroadcastTasks.getInstance().sendBroadcastHeartbeat();
    }

    public static void stopBroadcast(Integer broadcastId, Integer closeReason) {
        // Stopping only dispatches the event; no builder is posted to the manager here.
        PublicBroadcastTasks.getInstance().sendBroadcastStopWithReason(broadcastId, closeReason);
    }

    public void sendPeerBroadcastInfo(Integer broadcastId, Integer userId) {
        // use the known peer if there is one
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(userId.intValue());
        if (peer == null) {
            // otherwise query the peer first
            PeerFetcher.getInstance().fetchPeer(
                    new StrongTask(new TaskHandler() {

                        @Override
                        public void handlerTask(int what, int event, int errno, Object data) {
                            switch (what) {
                                // 17750 is the only code acted on, and the start message goes out
                                // only when data is a MonetPeer2, so a failed lookup sends
                                // nothing.
                                case 17750:
                                    if (data != null
                                            && data instanceof MonetPeer2) {
                                        MonetPeer2 peer = (MonetPeer2) data;
                                        PublicBroadcastTasks.getInstance()
                                                .sendBroadcastStartWithMessage(broadcastId, userId, peer.getName());
                                    }
                                default:
                                    break;
                            }
                        }
                    }), userId.intValue(), false, false);
        } else {
            // With a known peer the message is sent directly, without the fetch round trip.
            PublicBroadcastTasks.getInstance().
                    sendBroadcastStartWithMessage(broadcastId, userId, peer.getName());
        }
    }
}
