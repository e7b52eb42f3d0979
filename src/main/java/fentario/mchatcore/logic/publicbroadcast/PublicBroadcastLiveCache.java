/*
 * Keeps the live-streaming info of public broadcasts in memory, keyed by broadcast id and backed
 * by LiveStreamingInfoDao. handleLiveStreamingStarted is the write path used by the go-live and
 * fetch callbacks: it caches, announces and persists the info, then signals 9498 so the caller's
 * next step runs. As an EventObserver it fetches after the first login event and clears the map
 * when a status event has bit 2 or 4 set. Lookups use the first broadcast from getOwnBroadcasts.
 */
package fentario.mchatcore.logic.publicbroadcast;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.net.monet.task.GetLiveStreamingInfoTask;
import fentario.mchatcore.cache2.LiveStreamingInfoDao;
import fentario.mchatcore.util.CommonUtils;

public final class PublicBroadcastLiveCache implements EventObserver {
    private static PublicBroadcastLiveCache instance = null;

    /**
     * Wrapped in Collections.synchronizedMap so that single puts, gets and clears do not
     * interleave.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, MoLiveStreamingInfo> liveStreamingInfos =
            Collections.synchronizedMap(new HashMap<Integer, MoLiveStreamingInfo>());

    public static synchronized PublicBroadcastLiveCache getInstance() {
        if (instance == null) {
            instance = new PublicBroadcastLiveCache();
        }
        return instance;
    }

    final void fetchLiveStreamingInfo(MessageTask req, boolean notifyCaller) {
        ArrayList<MoPublicBroadcast> broadcasts = PublicBroadcastManager.getInstance().getOwnBroadcasts();
        if (broadcasts.size() > 0) {
            // Only the first own broadcast is queried; with none, 9496 is sent at once instead of
            // starting a request.
            int broadcastId = broadcasts.get(0).getPublicBroadcastId();
            GetLiveStreamingInfoTask.GetLiveStreamingInfoCallback callback = new LiveStreamingInfoCallback(this, null, false);
            new GetLiveStreamingInfoTask(callback, broadcastId).start2();
        } else {
            MessageTask.sendResult(
                    null,
                    false,
                    9496,
                    null);
        }
    }

    final void handleLiveStreamingStarted(MessageTask req, boolean notifyCaller,
                                          final MoLiveStreamingInfo info) {
        // The handler below unpacks arg2 by position, so the order req, flag, info must stay in
        // step with it; the flag packed here is false.
        Object[] tasks = new Object[]{req, Boolean.valueOf(false), info};
        new StrongTask(
                new TaskHandler() {
                    @Override
                    public void handlerTask(int what, int msg, int arg1, Object arg2) {
                        Object[] args = (Object[]) arg2;
                        MessageTask req = (MessageTask) args[0];
                        boolean notifyCaller = (Boolean) args[1];
                        MoLiveStreamingInfo info = (MoLiveStreamingInfo) args[2];
                        // Caching, announcing through event 62 and saving all happen before the
                        // 9498 signal, so continuation handlers such as GoLiveStartHandler find
                        // the info already stored.
                        liveStreamingInfos.put(info.getPublicBroadcastId(), info);
                        PublicBroadcastTasks.getInstance().sendLiveStreamingInfo(info);
                        LiveStreamingInfoDao dao = LiveStreamingInfoDao.getInstance();
                        ArrayList<MoLiveStreamingInfo> infos = new ArrayList<MoLiveStreamingInfo>();
                        infos.add(info);
                        dao.saveLiveStreamingInfos(infos);
                        MessageTask.sendResult(
                                req,
                                notifyCaller,
                                9498,
                                null);
                    }
                }, 0
        )
                .postAtFront(tasks);
    }

    public void reloadLiveStreamingInfos() {
        // Clearing first drops entries the DAO no longer has; if it returns two infos with the
        // same broadcast id, the later one wins.
        liveStreamingInfos.clear();
        for (MoLiveStreamingInfo info : LiveStreamingInfoDao.getInstance().loadLiveStreamingInfos()) {
            liveStreamingInfos.put(info.getPublicBroadcastId(), info);
        }
    }

    public MoLiveStreamingInfo getCurrentLiveStreamingInfo() {
        // Stays null when there is no own broadcast or nothing is cached for the first one's id.
        MoLiveStreamingInfo info = null;
        ArrayList<MoPublicBroadcast> broadcasts = PublicBroadcastManager.getInstance().getOwnBroadcasts();
        if (broadcasts.size() > 0) {
            int broadcastId = broadcasts.get(0).getPublicBroadcastId();
            info = liveStreamingInfos.get(broadcastId);
        }
        return info;
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<Integer>();
        // Events 1 and 2 are exactly the codes onNotify handles.
        events.add(Integer.valueOf(1));
        events.add(Integer.valueOf(2));
        return events;
    }

    @Override
    public void onNotify(Object target, int event, Object... args) {
        switch (event) {
            case 1:
                // args[0] is unboxed as a Boolean, so event 1 must carry a non-null Boolean first;
                // only true triggers the fetch.
                boolean isFirst = (Boolean) args[0];
                if (isFirst) {
                    String message = "login success in cm : " + CommonUtils.elapsedSinceLast(System.currentTimeMillis());

                    fetchLiveStreamingInfo(null, false);
                }
                break;
            case 2:
                int status = (Integer) args[0];
                // Either bit clears the whole cache: status 2 or 6 clears it, while status 1 or 8
                // keeps it.
                if ((status & 4) == 4
                        || (status & 2) == 2) {
                    liveStreamingInfos.clear();
                }
                break;
            default:
                break;
        }
    }
}
