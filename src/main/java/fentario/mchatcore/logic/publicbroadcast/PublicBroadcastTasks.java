/*
 * Turns public-broadcast actions into events for registered listeners. Each method packs its
 * arguments into an Object[] and calls notifyListenersFrom with a fixed event code, so listeners
 * must read the payload by position and by boxed type. Nothing is returned, and the class adds no
 * state beyond its lazily created instance.
 */
package fentario.mchatcore.logic.publicbroadcast;

import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;
import com.fentario.proto.broadcast.session.SessionStatistics;

import java.util.ArrayList;

import fentario.mchatcore.event.EventDispatcher;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;

public final class PublicBroadcastTasks extends EventDispatcher {
    private static PublicBroadcastTasks instance = null;

    public static synchronized PublicBroadcastTasks getInstance() {
        if (instance == null) {
            instance = new PublicBroadcastTasks();
        }
        return instance;
    }

    public void requestLiveStatus(int broadcastId) {
        // Primitive ints and longs are autoboxed, so listeners receive Integer and Long objects.
        notifyListenersFrom(this, 56, new Object[]{broadcastId});
    }

    public void updateBroadcastTime(int broadcastId, long endingTimeMillis) {
        // Event 71 carries broadcastId as an Integer and endingTimeMillis as a Long, in that
        // order.
        notifyListenersFrom(this, 71,
                new Object[]{broadcastId, endingTimeMillis});
    }

    public void updateChannelState(long channelId, int state) {
        // Here the id comes first as a Long and the state second as an Integer.
        notifyListenersFrom(this, 75, new Object[]{channelId, state});
    }

    public void sendProfileInfo(ProfileInfoWithChannelInfo profileWithChannel) {
        notifyListenersFrom(this, 73,
                new Object[]{profileWithChannel});
    }

    public void sendSessionStatistics(SessionStatistics statistics) {
        notifyListenersFrom(this, 63, new Object[]{statistics});
    }

    public void sendBroadcastEvent(Integer channelId) {
        notifyListenersFrom(this, 76, new Object[]{channelId});
    }

    public void sendBroadcastStart(Integer broadcastId, Integer hostId) {
        notifyListenersFrom(this, 58, new Object[]{broadcastId, hostId});
    }

    public void sendTimedBroadcastStart(Integer broadcastId, Integer hostId, long timeLeft) {
        // Same payload as event 58, plus a third element that is a Long.
        notifyListenersFrom(this, 59,
                new Object[]{broadcastId, hostId, timeLeft});
    }

    public void sendBroadcastStartWithMessage(Integer broadcastId, Integer hostId, String name) {
        notifyListenersFrom(this, 60,
                new Object[]{broadcastId, hostId, name});
    }

    public void sendPeerMessage(String jsonMsgStr, long userId) {
        notifyListenersFrom(this, 80, new Object[]{jsonMsgStr, userId});
    }

    public void sendBroadcastList(ArrayList<MoPublicBroadcast> broadcasts) {
        notifyListenersFrom(this, 54, new Object[]{broadcasts});
    }

    public void sendLiveStreamingInfo(MoLiveStreamingInfo info) {
        notifyListenersFrom(this, 62, new Object[]{info});
    }

    public void sendBroadcastHeartbeat() {
        // Event 79 carries an empty array, not null.
        notifyListenersFrom(this, 79, new Object[]{});
    }

    public void sendBroadcastStop(int broadcastId) {
        // Event 70 carries only the id; event 61 below adds a reason.
        notifyListenersFrom(this, 70, new Object[]{broadcastId});
    }

    public void sendBroadcastStopWithReason(Integer broadcastId, Integer reason) {
        notifyListenersFrom(this, 61,
                new Object[]{broadcastId, reason});
    }

    public void sendBroadcastInfoList(ArrayList<PublicBroadcastBuilder> publicBroadcastArrayList) {
        // Event 55 carries builders, unlike event 54, which carries MoPublicBroadcast objects.
        notifyListenersFrom(this, 55,
                new Object[]{publicBroadcastArrayList});
    }

    public void sendBroadcastAck(int sessionId) {
        // PublicBroadcastHelper.sendBroadcastAck passes its broadcast id into this parameter.
        notifyListenersFrom(this, 81, new Object[]{sessionId});
    }

}
