/*
 * Keeps an in-memory list of per-channel, per-user silence records for public broadcasts, mirrored
 * in SilenceInfoCache. fetchSilenceList, addSilence and removeSilence each start a network task.
 * The task's callback reports a result code to the caller's MessageTask. On success it also posts
 * a StrongTask whose id (8192 add, 8193 remove, 8194 replace channel) leads back into handlerTask,
 * which edits both the list and the cache. isSilenced reads the list, and onNotify refetches on
 * login and clears the list on some logouts.
 */
package fentario.mchatcore.logic.publicbroadcast;

import com.fentario.proto.broadcast.info.RespSilence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import fentario.mchatcore.cache2.SilenceInfoCache;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.MoSilenceInfo;
import fentario.mchatcore.net.monet.task.GetSilenceListTask;
import fentario.mchatcore.net.monet.task.SilenceTask;
import fentario.mchatcore.net.monet.task.UnsilenceTask;
import fentario.mchatcore.util.CommonUtils;

public final class SilenceManager implements EventObserver, TaskHandler {

    /**
     * Created lazily by getInstance, whose class-level lock lets concurrent first calls create
     * only one instance.
     */
    private static SilenceManager instance = null;

    /**
     * The synchronizedList wrapper makes single calls thread-safe, but iterating it still needs a
     * lock on the list, as handlerTask takes for task 8194.
     */
    private List<MoSilenceInfo> silenceList = Collections.synchronizedList(new ArrayList<MoSilenceInfo>());

    public static synchronized SilenceManager getInstance() {
        if (instance == null) {
            instance = new SilenceManager();
        }
        return instance;
    }

    /**
     * Failure and timeout both report 17702 with no data; success reports 17701 with the fetched
     * list.
     */
    public final void fetchSilenceList(final MessageTask task, boolean isSave, final int pbChannelId) {
        final SilenceManager manager = SilenceManager.this;
        final GetSilenceListTask.GetSilenceListCallback callback = new GetSilenceListTask.GetSilenceListCallback() {

            @Override
            public void onError() {
                MessageTask.sendResult(task, false, 17702, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.sendResult(task, false, 17702, null);
            }

            @Override
            public void onSuccess(ArrayList<MoSilenceInfo> silenceList) {
                // Task 8194 replaces this channel's entries in the in-memory list and the cache
                // with this result; the channel id goes in arg1.
                MessageTask.postTaskWithArgs(new StrongTask(manager), false, 8194, silenceList, pbChannelId, 0);
                MessageTask.sendResult(task, false, 17701, silenceList);
            }
        };
        new GetSilenceListTask(callback, pbChannelId).start();
    }

    /**
     * Failure or timeout reports 17700. On success the entry is dropped through task 8193, and
     * 17699 is sent with the channel and user ids as a two-element array, the same shape
     * handlerTask unpacks.
     */
    public final void removeSilence(final MessageTask task, boolean isSave, final int pbChannelId, final int userId) {
        final SilenceManager manager = SilenceManager.this;
        final UnsilenceTask.UnsilenceCallback unsilenceCallback = new UnsilenceTask.UnsilenceCallback() {

            @Override
            public void onError() {
                MessageTask.sendResult(task, true, 17700, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.sendResult(task, true, 17700, null);
            }

            @Override
            public void onUnsilenced() {
                new StrongTask(manager, 8193).execute(new Object[] { pbChannelId, userId });
                MessageTask.sendResult(task, true, 17699, new Object[] { pbChannelId, userId });
            }
        };
        new UnsilenceTask(unsilenceCallback, pbChannelId, userId).start();
    }

    /**
     * The stored record takes its duration from the server reply rather than the requested
     * duration, and its start time from the local clock when the reply arrives; failure or timeout
     * reports 17698, success 17697 with the record.
     */
    public final void addSilence(final MessageTask task, boolean isSave, final int pbChannelId, final int userId, final long duration) {
        final SilenceManager manager = SilenceManager.this;
        final SilenceTask.SilenceCallback silenceCallback = new SilenceTask.SilenceCallback() {

            @Override
            public void onError() {
                MessageTask.sendResult(task, true, 17698, null);

            }

            @Override
            public void onTimeout() {
                MessageTask.sendResult(task, true, 17698, null);
            }

            @Override
            public void onSilenced(RespSilence respSilence) {
                MoSilenceInfo si = new MoSilenceInfo(System.currentTimeMillis(), pbChannelId, userId, respSilence.duration);
                new StrongTask(manager, 8192).execute(si);
                MessageTask.sendResult(task, true, 17697, si);
            }
        };
        new SilenceTask(silenceCallback, pbChannelId, userId, duration).start();
    }

    /**
     * The probe has zero time and duration, so the lookup depends on MoSilenceInfo.equals matching
     * on channel and user. With no match the result is false; otherwise the stored entry's own
     * isSilenced decides.
     */
    final public boolean isSilenced(int pbChannelId, int fromId) {
        boolean flag = false;
        MoSilenceInfo si = new MoSilenceInfo(0, pbChannelId, fromId, 0);
        if(silenceList.indexOf(si) >= 0) {
            flag = silenceList.get(silenceList.indexOf(si)).isSilenced();
        }
        return flag;
    }

    /**
     * Replaces the in-memory contents with every record the cache holds, across all channels.
     */
    public final void reloadSilenceList() {
        silenceList.clear();
        silenceList.addAll(SilenceInfoCache.getInstance().loadAllSilenceInfos());
    }

    @Override
    public final ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<Integer>();
        events.add(1);
        events.add(2);
        return events;
    }

    @Override
    public final void handlerTask(int taskId, int arg1, int arg2, Object data) {
        switch (taskId) {
        case 8192: {
            MoSilenceInfo si = (MoSilenceInfo) data;
            // Removing before adding replaces any equal record, so a channel and user pair is held
            // once and the newer timestamp and duration win.
            silenceList.remove(si);
            silenceList.add(si);
            SilenceInfoCache.getInstance().addSilenceInfo(si);
        }
            break;
        case 8193: {
            Object[] objs = (Object[]) data;
            int pbChannelId = (Integer) objs[0];
            int userId = (Integer) objs[1];
            // Uses the same zero-filled probe as isSilenced, so removal relies on equals rather
            // than identity.
            MoSilenceInfo si = new MoSilenceInfo(0, pbChannelId, userId, 0);
            silenceList.remove(si);
            SilenceInfoCache.getInstance().removeSilenceInfo(si);
        }
            break;
        case 8194: {
            ArrayList<MoSilenceInfo> list = (ArrayList<MoSilenceInfo>) data;
            // Iterating a synchronized list needs this explicit lock; without it a concurrent add
            // could throw ConcurrentModificationException.
            synchronized (silenceList) {
                for (Iterator<MoSilenceInfo> it = silenceList.iterator(); it.hasNext(); ) {
                    // Only entries of the channel in arg1 are dropped. For example, with entries
                    // for channels 5 and 7 and arg1 = 5, the channel 7 entries stay and the fresh
                    // channel 5 list is appended after them.
                    if (it.next().getChannelId() == arg1) {
                        it.remove();
                    }
                }
            }
            silenceList.addAll(list);
            // The cache gets a copied snapshot of the whole list, so entries of other channels
            // survive the overwrite.
            SilenceInfoCache.getInstance().overwriteAllSilenceInfos(new ArrayList<MoSilenceInfo>(silenceList));
        }
            break;
        }

    }

    @Override
    public final void onNotify(Object arg0, int eventID, Object... objects) {
        switch (eventID) {
        case 1: {
            // objects[0] carries the login outcome as a Boolean; after a failed login nothing is
            // fetched.
            boolean loginSuccess = (Boolean) objects[0];
            if (loginSuccess) {
                String loginMessage = "login success in cm : " + CommonUtils.elapsedSinceLast(System.currentTimeMillis());
                List<MoPublicBroadcast> ownBroadcasts = PublicBroadcastManager.getInstance().getOwnBroadcasts();
                for (MoPublicBroadcast PB : ownBroadcasts) {
                    // One fetch per owned broadcast; each reply replaces only its own channel's
                    // entries.
                    fetchSilenceList(null, false, PB.getPublicBroadcastId());
                }
            }
        }
            break;
        case 2: {
            int logoutType = (Integer) objects[0];
            // Either bit clears the list, so logoutType 6 or 2 clears it and 1 keeps it. Only
            // memory is cleared, not the cache, so reloadSilenceList can bring the entries back.
            if ((logoutType & 4) == 4
                || (logoutType & 2) == 2) {
                silenceList.clear();
            }
        }
            break;
        }
    }

}
