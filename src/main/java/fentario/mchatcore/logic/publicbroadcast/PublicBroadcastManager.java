/*
 * Keeps the app's in-memory view of public broadcasts and sends the network requests for channels,
 * follows, events, replays and live sessions. Three collections are mirrored to cache DAOs: the
 * broadcast map, followed channel ids (subscribedIds) and followed user ids (hostIds).
 * loadAllFromCache fills them from those DAOs. Each request method starts a task whose callback
 * posts a numeric result code and payload to the caller's MessageTask. Updates that change local
 * state are queued as StrongTask jobs back to this manager, and handlerTask applies them by task
 * id. onNotify loads the host's own channel on event 1 and clears state on event 2.
 */
package fentario.mchatcore.logic.publicbroadcast;

import android.support.pathutil.PathParser;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.fentario.proto.broadcast.info.ChannelHostPair;
import com.fentario.proto.broadcast.info.ChannelInfoSimple;
import com.fentario.proto.broadcast.info.FanInfo;
import com.fentario.proto.broadcast.info.FollowerInfo;
import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;
import com.fentario.proto.broadcast.info.RespFollow;
import com.fentario.proto.broadcast.info.RespGetReplayEmbeddedAd;
import com.fentario.proto.broadcast.info.RespPoolLiveStat;
import com.fentario.proto.broadcast.info.RespUnfollow;
import com.fentario.proto.broadcast.replay.MediaInfo;
import com.fentario.proto.broadcast.replay.RespGetTimePointsByMediaId;
import com.fentario.proto.broadcast.session.RespHostGetBroadcastStat;
import com.fentario.proto.broadcast.session.SessionStatistics;
import com.fentario.proto.broadcast.upcomingevent.RespUseEventTicket;
import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.RespGetUpcomingEventListByIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache2.BroadcastCacheIdDao;
import fentario.mchatcore.cache2.FollowBroadcastIdCache;
import fentario.mchatcore.cache2.FollowUserIdCache;
import fentario.mchatcore.cache2.MyBroadcastIdDao;
import fentario.mchatcore.cache2.PublicBroadcastDao;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.publicbroadcast.PublicBroadcastBuilder;
import fentario.mchatcore.net.monet.task.BatchFollowTask;
import fentario.mchatcore.net.monet.task.BatchUnfollowTask;
import fentario.mchatcore.net.monet.task.CheckChannelStatusTask;
import fentario.mchatcore.net.monet.task.ChannelTagsRequest;
import fentario.mchatcore.net.monet.task.DeleteReplayMediaTask;
import fentario.mchatcore.net.monet.task.EndBroadcastTask;
import fentario.mchatcore.net.monet.task.EnterBroadcastTask;
import fentario.mchatcore.net.monet.task.FanListRequest;
import fentario.mchatcore.net.monet.task.FollowTask;
import fentario.mchatcore.net.monet.task.GetChannelDetailsTask;
import fentario.mchatcore.net.monet.task.GetChannelForHostTask;
import fentario.mchatcore.net.monet.task.GetFollowerInfosTask;
import fentario.mchatcore.net.monet.task.GetFollowingListTask;
import fentario.mchatcore.net.monet.task.GetFullFollowingListTask;
import fentario.mchatcore.net.monet.task.GetHostInfoWithChannelDetailsTask;
import fentario.mchatcore.net.monet.task.GetTimePointsTask;
import fentario.mchatcore.net.monet.task.GoLiveTask;
import fentario.mchatcore.net.monet.task.HistoryEventListByChannelTask;
import fentario.mchatcore.net.monet.task.HostGetBroadcastStatTask;
import fentario.mchatcore.net.monet.task.LeaveBroadcastTask;
import fentario.mchatcore.net.monet.task.OpenMediaTask;
import fentario.mchatcore.net.monet.task.PoolLiveStatTask;
import fentario.mchatcore.net.monet.task.RegisterUpcomingEventTask;
import fentario.mchatcore.net.monet.task.ReplayEmbeddedAdTask;
import fentario.mchatcore.net.monet.task.SearchChannelTask;
import fentario.mchatcore.net.monet.task.SearchEventAndChannelTask;
import fentario.mchatcore.net.monet.task.SendSessionLikesTask;
import fentario.mchatcore.net.monet.task.ShareBroadcastEventTask;
import fentario.mchatcore.net.monet.task.SimpleStreamingInfoRequest;
import fentario.mchatcore.net.monet.task.UnfollowTask;
import fentario.mchatcore.net.monet.task.UnregisterUpcomingEventTask;
import fentario.mchatcore.net.monet.task.UpcomingEventListByIdsTask;
import fentario.mchatcore.net.monet.task.UpdateChannelTask;
import fentario.mchatcore.net.monet.task.UseEventTicketTask;
import fentario.mchatcore.util.CommonUtils;

/**
 * A process-wide singleton. As a TaskHandler it applies the internal jobs 8192 to 8195 that the
 * methods below queue through StrongTask. As an EventObserver it reacts to the two event ids that
 * getEventArrayList lists.
 */
public final class PublicBroadcastManager implements EventObserver, TaskHandler {
    /**
     * Created on the first getInstance call and then reused; no other code here assigns it.
     */
    private static PublicBroadcastManager instance = null;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, MoPublicBroadcast> broadcastMap = Collections.synchronizedMap(new HashMap());
    /**
     * Ids of broadcasts the user has joined, as cached by BroadcastCacheIdDao. In case 8192 this
     * decides whether a broadcast the user does not own is still stored and saved.
     * loadAllFromCache replaces the whole list.
     */
    private List<Integer> joinedIds = Collections.synchronizedList(new ArrayList());
    /**
     * Followed channel ids. Cases 8193, 8194 and 8195 keep it in step with FollowBroadcastIdCache,
     * and onNotify event 2 clears it.
     */
    private ArrayList<Integer> subscribedIds = new ArrayList();
    /**
     * Followed user ids, read by isHostUser. Follow and unfollow edit it one id at a time, while
     * refreshHostIds and case 8193 replace its contents.
     */
    private ArrayList<Integer> hostIds = new ArrayList();


    /**
     * Where a share started. getValue is the int sent to ShareBroadcastEventTask: live is 1,
     * upcoming is 2 and replay is 3.
     */
    public enum SHARE_SOURCE{
        live(1),
        upcoming(2),
        replay(3),;
        /**
         * The 0 here never lasts, since every constant goes through the constructor, which
         * overwrites it.
         */
        private int value = 0;
        SHARE_SOURCE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Synchronized so that two threads calling this at the same time cannot each create their own
     * instance.
     */
    public static synchronized PublicBroadcastManager getInstance() {
        if (instance == null) {
            instance = new PublicBroadcastManager();
        }
        return instance;
    }

    /**
     * Loads in two passes. First it reads the broadcasts whose ids MyBroadcastIdDao lists, then
     * only those joined ids the first pass did not load. Example: my ids [5] and joined ids [5, 7]
     * make the second pass read only 7, so a broadcast that is both owned and joined is read once.
     * Call this before anything reads isHostUser, getBroadcastById or getOwnBroadcasts; until then
     * they see empty collections.
     */
    public void loadAllFromCache() {
        ArrayList<Integer> ids = MyBroadcastIdDao.getInstance().loadMyPublicBroadcastIds();
        for (MoPublicBroadcast broadcast : PublicBroadcastDao.getInstance().loadPublicBroadcasts(ids)) {
            this.broadcastMap.put(broadcast.getPublicBroadcastId(), broadcast);
        }
        // Replaces the followed-channel and followed-user lists with the cached lists rather than
        // merging them, so any ids added in memory before this call are dropped.
        this.subscribedIds = FollowBroadcastIdCache.getInstance().loadAllFollowBroadcastIds();
        this.hostIds = FollowUserIdCache.getInstance().loadAllFollowUserIds();

        this.joinedIds = BroadcastCacheIdDao.getInstance().loadCachedBroadcastIds();
        // Holds the joined ids whose broadcasts the first pass did not load; the containsKey test
        // below builds it.
        ArrayList<Integer> remaining = new ArrayList();
        for (Integer id : this.joinedIds) {
            if (!this.broadcastMap.containsKey(Integer.valueOf(id.intValue()))) {
                remaining.add(id);
            }
        }
        for (MoPublicBroadcast broadcast2 : PublicBroadcastDao.getInstance().loadPublicBroadcasts(remaining)) {
            this.broadcastMap.put(broadcast2.getPublicBroadcastId(), broadcast2);
        }
    }

    /**
     * Packs its arguments into an Object[] in the order MessageTask, Boolean, builder list. Case
     * 8192 of handlerTask casts objs[0], objs[1] and objs[2] in exactly that order, so the two
     * must change together.
     */
    private void postTask(final MessageTask messageTask, final boolean immediately, final ArrayList<PublicBroadcastBuilder> publicBroadcastBuilderArrayList) {
        new StrongTask(this, 8192).execute(new Object[]{messageTask, Boolean.valueOf(immediately), publicBroadcastBuilderArrayList});
    }

    /**
     * Static entry point that forwards to the instance method of the given manager.
     */
    static void postTask(PublicBroadcastManager manager, MessageTask messageTask, boolean immediately, ArrayList list) {
        manager.postTask(messageTask, false, list);
    }

    // Event ids the user has registered for, as stored in preferences
    public static ArrayList<String> getSubscribedEventIds() {
        // The preference value is one comma-joined string of event ids, which
        // registerUpcomingEvent and unregisterUpcomingEvent maintain for the current user id.
        String subscribedLogString = PathParser.PathSegment.getNewRegisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId());
        ArrayList<String> subscribedLog = new ArrayList<>();
        // A null or empty stored string gives an empty list. Otherwise "a,b" gives [a, b]. Either
        // way the caller gets a new, resizable ArrayList.
        return !CommonUtils.isNullOrEmpty(subscribedLogString) ? new ArrayList<>(Arrays.asList(subscribedLogString.split(","))) : subscribedLog;
    }

    // Event ids the user has unregistered from, as stored in preferences
    public static ArrayList<String> getUnsubscribedEventIds() {
        String unSubscribedLogString = PathParser.PathSegment.getNewUnregisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId());
        ArrayList<String> unSubscribedLog = new ArrayList<>();
        // Same parsing as getSubscribedEventIds, applied to the unregistered-ids preference: empty
        // input gives an empty list, and "x,y" gives [x, y].
        return !CommonUtils.isNullOrEmpty(unSubscribedLogString) ? new ArrayList<>(Arrays.asList(unSubscribedLogString.split(","))) : unSubscribedLog;
    }

    /**
     * Adds the id only if it is absent, so hostIds holds no duplicates. A null list is left alone.
     */
    public  void addHostId(int hostId) {
        if (this.hostIds != null && !this.hostIds.contains(Integer.valueOf(hostId))) {
            this.hostIds.add(Integer.valueOf(hostId));
        }
    }

    public synchronized void removeHostId(int hostId) {
        // The id is boxed so that List.remove(Object) is called. Passing the bare int would pick
        // remove(int index) and delete whatever sits at that position.
        if (this.hostIds != null && this.hostIds.contains(Integer.valueOf(hostId))) {
            this.hostIds.remove(Integer.valueOf(hostId));
        }
    }



    /**
     * Wraps a single builder in a list so that one update takes the same case 8192 path as a
     * batch.
     */
    public void postBroadcast(MessageTask messageTask, boolean immediately, PublicBroadcastBuilder builder) {
        ArrayList<PublicBroadcastBuilder> builders = new ArrayList();
        builders.add(builder);
        postTask(messageTask, false, builders);
    }

    /**
     * Returns false both for a null or empty list and for an id the list lacks.
     */
    public boolean isHostUser(int userId) {
        if (this.hostIds == null || this.hostIds.size() <= 0 || !this.hostIds.contains(Integer.valueOf(userId))) {
            return false;
        }
        return true;
    }

    /**
     * Sends every id in hostUserIds in one BatchUnfollowTask. On err_no 0 it does not edit hostIds
     * locally; it reloads the whole list from the server through refreshHostIds. Returns the value
     * of start().
     */
    public int removeHostChannels(MessageTask messageTask, boolean immediately, List<Integer> hostUserIds) {
        // results of this request are posted without a receiver
        final MessageTask messageTask2 = null;
        final List<Integer> list = hostUserIds;
        return new BatchUnfollowTask(new BatchUnfollowTask.BatchUnfollowCallback() {
            @Override
            public void onSuccess(BatchUnfollowTask task, int err_no, String err_msg) {
                if (err_no == 0) {
                    PublicBroadcastManager.this.refreshHostIds(null, false);
                    MessageTask.postResult(messageTask2, false, 8239, null);
                    return;
                }
                // A server error (8238) carries the server message, the task id and err_no.
                // Transport failure uses "failed" and timeout uses "timeout" with -1 in the same
                // place.
                MessageTask.postResult(messageTask2, false, 8238, err_msg, task.getTaskId(), err_no);
            }

            @Override
            public void onError(BatchUnfollowTask task, int err_no) {
                MessageTask.postResult(messageTask2, false, 8238, "failed", task.getTaskId(), err_no);
            }

            @Override
            public void onTimeout(BatchUnfollowTask task) {
                MessageTask.postResult(messageTask2, false, 8238, "timeout", task.getTaskId(), -1);
            }
        }, list).start();
    }

    /**
     * Sends channelIds through a BatchFollowTask. On err_no 0 it reloads hostIds through
     * refreshHostIds rather than editing them locally, and any other outcome posts 8210.
     */
    public int unfollowChannels(MessageTask messageTask, boolean immediately, final List<Integer> channelIds) {
        // results of this request are posted without a receiver
        final MessageTask messageTask2 = null;
        return new BatchFollowTask(new BatchFollowTask.BatchFollowListener() {
            @Override
            public void onSuccess(BatchFollowTask task, int err_no, String err_msg) {
                if (err_no == 0) {
                    PublicBroadcastManager.this.refreshHostIds(null, false);
                    MessageTask.postResult(messageTask2, false, 8211, null);
                    return;
                }
                MessageTask.postResult(messageTask2, false, 8210, err_msg, task.getTaskId(), err_no);
            }

            @Override
            public void onFailed(BatchFollowTask task, int err_no) {
                MessageTask.postResult(messageTask2, false, 8210, "failed", task.getTaskId(), err_no);
            }

            @Override
            public void onTimeout(BatchFollowTask task) {
                MessageTask.postResult(messageTask2, false, 8210, "timeout", task.getTaskId(), -1);
            }
        }, channelIds).start();
    }

    /**
     * Replaces the followed-user list with the full list from GetFullFollowingListTask. A non-zero
     * err_no in onSuccess posts nothing.
     */
    public void refreshHostIds(MessageTask messageTask, boolean immediately) {
        // results of this request are posted without a receiver
        final MessageTask messageTask2 = null;
        new GetFullFollowingListTask(new GetFullFollowingListTask.GetFullFollowingListCallback() {
            @Override
            public void onSuccess(int err_no, final List<Integer> userIds) {
                if (err_no == 0) {
                    // Stays 0 when userIds is null. In that case hostIds keeps its old contents,
                    // but the broadcast, code 8222 and the cache overwrite below still run.
                    int hostCount = 0;
                    if (userIds != null) {
                        hostCount = userIds.size();

                        // Clear and addAll, rather than assigning the field, keep the same list
                        // object that addHostId, removeHostId and isHostUser read.
                        PublicBroadcastManager.this.hostIds.clear();
                        PublicBroadcastManager.this.hostIds.addAll(userIds);
                    }
                    PublicBroadcastTasks.getInstance().sendBroadcastStop(hostCount);
                    MessageTask.postResult(messageTask2, false, 8222, userIds);
                    // The cache is written last, from the list just updated in memory, so it
                    // matches hostIds after a successful reply.
                    FollowUserIdCache.getInstance().overwriteAllFollowUserIds(PublicBroadcastManager.this.hostIds);
                }
            }

            @Override
            public void onError(GetFullFollowingListTask task) {
                MessageTask.postResult(messageTask2, false, 8223, null, task.getTaskId(), 0);
            }

            @Override
            public void onTimeout(GetFullFollowingListTask task) {
                MessageTask.postResult(messageTask2, false, 8223, null, task.getTaskId(), 0);
            }
        }).start();
    }

    /**
     * Both failure codes put the error value in arg1 and 0 in arg2: err_no on failure and -1 on
     * timeout. Success (9523) posts the tag list with the task id.
     */
    public int getChannelTags(MessageTask messageTask, boolean immediately, String language) {
        final MessageTask messageTask2 = messageTask;
        return new ChannelTagsRequest(new ChannelTagsRequest.ChannelTagsCallback() {
            @Override
            public void onFailed(int err_no) {
                MessageTask.postResult(messageTask2, true, 9522, "failed", err_no, 0);
            }

            @Override
            public void onSuccess(ChannelTagsRequest task, List<String> tags) {
                MessageTask.postResult(messageTask2, true, 9523, tags, task.getTaskId(), 0);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9522, "timeout", -1, 0);
            }
        }, language).start();
    }

    /**
     * Success posts an Object[] of closedIds then notExistIds, and receivers must unpack them in
     * that order. Failures (9539) put 0 in arg1 and err_no, or -1 for timeout, in arg2.
     */
    public void getFollowStatus(MessageTask messageTask, boolean immediately, List<Integer> channelIds) {
        final MessageTask messageTask2 = messageTask;
        new CheckChannelStatusTask(new CheckChannelStatusTask.CheckChannelStatusCallback() {
            @Override
            public void onSuccess(List<Integer> closedIds, List<Integer> notExistIds) {
                MessageTask.postResult(messageTask2, true, 9538, new Object[]{closedIds, notExistIds});
            }

            @Override
            public void onError(int err_no) {
                MessageTask.postResult(messageTask2, true, 9539, "failed", 0, err_no);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9539, "timeout", 0, -1);
            }
        }, channelIds).start();
    }

    /**
     * Scans the whole map on each call and returns a new list of the broadcasts whose owner id
     * equals AppConfig.getUserId(). Returns an empty list when nothing matches or when
     * loadAllFromCache has not run.
     */
    public ArrayList<MoPublicBroadcast> getOwnBroadcasts() {
        ArrayList<MoPublicBroadcast> ownBroadcasts = new ArrayList();
        for (Map.Entry<Integer, MoPublicBroadcast> entry : this.broadcastMap.entrySet()) {
            if (entry.getValue().getPublicBroadcastOwnerId() == AppConfig.getUserId()) {
                ownBroadcasts.add(entry.getValue());
            }
        }
        return ownBroadcasts;
    }



    /**
     * Success (8213) posts an Object[] in the order event-visibility flag, events,
     * channel-visibility flag, channels, searchString. The query is echoed so a receiver can match
     * a reply to the search that produced it.
     */
    public int getEventAndChannelList(MessageTask messageTask, boolean immediately, final String searchString) {
        final MessageTask messageTask2 = messageTask;
        return new SearchEventAndChannelTask(new SearchEventAndChannelTask.Callback() {
            @Override
            public void onSuccess(Boolean show_event_result, List<EventInfo> events, Boolean show_channel_result, List<Channel> channels) {
                MessageTask.postResult(messageTask2, true, 8213, new Object[]{show_event_result, events, show_channel_result, channels, searchString});
            }

            @Override
            public void onStart() {
                MessageTask.postResult(messageTask2, true, 8214, "timeout", -1, 0);
            }

            @Override
            public void onError(int err_no) {
                MessageTask.postResult(messageTask2, true, 8214, "failed", err_no, 0);
            }
        }, searchString).start();
    }

    /**
     * Asks for page page_index of the host's event list, 20 events per page. err_no 0 posts
     * Object[]{hasMorePages, events} as 8215, and anything else posts 8216 with the task id.
     */
    public int getUpcomingEvents(MessageTask messageTask, boolean immediately, Integer host_user_id, int page_index, int page_size) {
        final MessageTask messageTask2 = messageTask;
        return new HistoryEventListByChannelTask(new HistoryEventListByChannelTask.Callback() {
            @Override
            public void onSuccess(HistoryEventListByChannelTask task, int err_no, boolean has_more_pages, List<EventInfo> events) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8215, new Object[]{Boolean.valueOf(has_more_pages), events}, task.getTaskId(), 0);
                    return;
                }
                MessageTask.postResult(messageTask2, true, 8216, null, task.getTaskId(), 0);
            }

            @Override
            public void onStart(HistoryEventListByChannelTask task) {
                MessageTask.postResult(messageTask2, true, 8216, null, task.getTaskId(), 0);
            }

            @Override
            public void onError(HistoryEventListByChannelTask handle) {
                MessageTask.postResult(messageTask2, true, 8216, null, handle.getTaskId(), 0);
            }
        }, host_user_id, page_index, 20).start();
    }

    /**
     * A non-zero errCode from the server is posted as 8218 with the server message, task id and
     * errCode. Transport failure and timeout use the same code with "failed" or "timeout", and
     * only success (8217) carries the fan list.
     */
    public int getFanList(MessageTask messageTask, boolean immediately, Integer channel_id, String lastFanName) {
        final MessageTask messageTask2 = messageTask;
        return new FanListRequest(new FanListRequest.FanListCallback() {
            @Override
            public void onSuccess(FanListRequest fanListRequest, int errCode, String errMessage, List<FanInfo> actualSavedFans) {
                if (errCode != 0) {
                    MessageTask.postResult(messageTask2, true, 8218, errMessage, fanListRequest.getTaskId(), errCode);
                } else {
                    MessageTask.postResult(messageTask2, true, 8217, actualSavedFans);
                }
            }

            @Override
            public void onError(FanListRequest fanListRequest, int errCode) {
                MessageTask.postResult(messageTask2, true, 8218, "failed", fanListRequest.getTaskId(), errCode);
            }

            @Override
            public void onTimeout(FanListRequest fanListRequest) {
                MessageTask.postResult(messageTask2, true, 8218, "timeout", fanListRequest.getTaskId(), -1);
            }
        }, channel_id, 5, lastFanName).start();
    }

    /**
     * On success it posts 8207 with {eventId, follow count, player follow count} and then updates
     * the two preference logs. The id is added to the registered log if absent and removed from
     * the unregistered log if present. Each log is written back only when it changed. Example:
     * registering e1 with logs "e0" and "e1,e2" leaves "e0,e1" and "e2".
     */
    public int registerUpcomingEvent(MessageTask messageTask, boolean immediately, final String eventId) {
        final MessageTask messageTask2 = messageTask;
        return new RegisterUpcomingEventTask(new RegisterUpcomingEventTask.RegisterUpcomingEventListener() {
            @Override
            public void onRegistered(RegisterUpcomingEventTask task, int err_no, String err_msg, int follow_count, int player_follow_count) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8207, new Object[]{eventId, Integer.valueOf(follow_count), Integer.valueOf(player_follow_count)});
                    List<String> subscribedLog = new ArrayList();
                    String subscribedLogString = PathParser.PathSegment.getNewRegisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId());
                    if (!CommonUtils.isNullOrEmpty(subscribedLogString)) {
                        // Copied into a new ArrayList because the list from Arrays.asList has a
                        // fixed size, and the add below would throw on it.
                        subscribedLog = new ArrayList(Arrays.asList(subscribedLogString.split(",")));
                    }
                    if (!subscribedLog.contains(eventId)) {
                        subscribedLog.add(eventId);
                        PathParser.PathSegment.setNewRegisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId(), TextUtils.join(",", subscribedLog));
                    }
                    List<String> unSubscribedLog = new ArrayList();
                    String unSubscribedLogString = PathParser.PathSegment.getNewUnregisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId());
                    if (!CommonUtils.isNullOrEmpty(unSubscribedLogString)) {
                        unSubscribedLog = new ArrayList(Arrays.asList(unSubscribedLogString.split(",")));
                    }
                    if (unSubscribedLog.contains(eventId)) {
                        // eventId is a String, so this removes the matching element by equality,
                        // not by position.
                        unSubscribedLog.remove(eventId);
                        PathParser.PathSegment.setNewUnregisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId(), TextUtils.join(",", unSubscribedLog));
                        return;
                    }
                    return;
                }
                // A non-zero err_no posts 8206 and leaves both preference logs unchanged.
                MessageTask.postResult(messageTask2, true, 8206, err_msg, task.getTaskId(), err_no);
            }

            @Override
            public void onError(RegisterUpcomingEventTask task, int err_no) {
                new StringBuilder().append("TaskBroadcastUpcomingEventRegister Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8206, "failed", task.getTaskId(), err_no);
            }

            @Override
            public void onTimeout(RegisterUpcomingEventTask task) {
                MessageTask.postResult(messageTask2, true, 8206, "timeout", task.getTaskId(), -1);
            }
        }, eventId).start();
    }

    /**
     * Returns the two event ids, 1 and 2, that the switch in onNotify handles.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<>();
        events.add(Integer.valueOf(1));
        events.add(Integer.valueOf(2));
        return events;
    }

    /**
     * Mirrors registerUpcomingEvent. On success it posts 8209 with {eventId, follow count},
     * removes the id from the registered log and adds it to the unregistered log, writing each log
     * back only if it changed. Example: unregistering e1 with logs "e0,e1" and "e2" leaves "e0"
     * and "e2,e1".
     */
    public int unregisterUpcomingEvent(MessageTask messageTask, boolean immediately, final String eventId) {
        final MessageTask messageTask2 = messageTask;
        return new UnregisterUpcomingEventTask(new UnregisterUpcomingEventTask.UnregisterUpcomingEventListener() {
            @Override
            public void onUnregistered(UnregisterUpcomingEventTask task, int err_no, String err_msg, int follow_count) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8209, new Object[]{eventId, Integer.valueOf(follow_count)});
                    List<String> subscribedLog = new ArrayList();
                    String subscribedLogString = PathParser.PathSegment.getNewRegisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId());
                    if (!CommonUtils.isNullOrEmpty(subscribedLogString)) {
                        subscribedLog = new ArrayList(Arrays.asList(subscribedLogString.split(",")));
                    }
                    if (subscribedLog.contains(eventId)) {
                        subscribedLog.remove(eventId);
                        PathParser.PathSegment.setNewRegisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId(), TextUtils.join(",", subscribedLog));
                    }
                    List<String> unSubscribedLog = new ArrayList();
                    String unSubscribedLogString = PathParser.PathSegment.getNewUnregisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId());
                    if (!CommonUtils.isNullOrEmpty(unSubscribedLogString)) {
                        unSubscribedLog = new ArrayList(Arrays.asList(unSubscribedLogString.split(",")));
                    }
                    if (!unSubscribedLog.contains(eventId)) {
                        unSubscribedLog.add(eventId);
                        PathParser.PathSegment.setNewUnregisterEventIds(CoreApp.getInstance().getApplicationContext(), AppConfig.getUserId(), TextUtils.join(",", unSubscribedLog));
                        return;
                    }
                    return;
                }
                // A non-zero err_no posts 8208 and leaves both logs as they were.
                MessageTask.postResult(messageTask2, true, 8208, err_msg, task.getTaskId(), err_no);
            }

            @Override
            public void onError(UnregisterUpcomingEventTask task, int err_no) {
                new StringBuilder().append("TaskBroadcastUpcomingEventUnregister Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8208, "failed", task.getTaskId(), err_no);
            }

            @Override
            public void onTimeout(UnregisterUpcomingEventTask task) {
                MessageTask.postResult(messageTask2, true, 8208, "timeout", task.getTaskId(), -1);
            }
        }, eventId).start();
    }

    /**
     * Wraps the single id in a list for the by-ids request. err_no 0 posts the whole
     * RespGetUpcomingEventListByIds as 8234, so the receiver picks the event out of it.
     */
    public int getUpcomingEventById(MessageTask messageTask, boolean immediately, String eventId) {
        final MessageTask messageTask2 = messageTask;
        ArrayList<String> idList = new ArrayList();
        idList.add(eventId);
        return new UpcomingEventListByIdsTask(new UpcomingEventListByIdsTask.Callback() {
            @Override
            public void onSuccess(UpcomingEventListByIdsTask task, int err_no, String err_msg, RespGetUpcomingEventListByIds respGetUpcomingEventListByIds) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8234, respGetUpcomingEventListByIds);
                    return;
                }
                MessageTask.postResult(messageTask2, true, 8235, err_msg, task.getTaskId(), err_no);
            }

            @Override
            public void onError(UpcomingEventListByIdsTask task, int err_no) {
                new StringBuilder().append("TaskBroadcastUpcomingEventGetUpcomingEventById Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8235, "failed", task.getTaskId(), err_no);
            }

            @Override
            public void onStart(UpcomingEventListByIdsTask task) {
                MessageTask.postResult(messageTask2, true, 8235, "timeout", task.getTaskId(), -1);
            }
        }, idList).start();
    }

    /**
     * err_no 0 posts the RespUseEventTicket as 8232. A server error, transport failure or timeout
     * all post 8233, with err_no or -1 in arg2.
     */
    public void useEventTicket(MessageTask messageTask, boolean immediately, final String eventId, String accessCode) {
        final MessageTask messageTask2 = messageTask;
        new UseEventTicketTask(new UseEventTicketTask.UseEventTicketListener() {
            @Override
            public void onTicketUsed(UseEventTicketTask task, int err_no, String err_msg, RespUseEventTicket respUseEventTicket) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8232, respUseEventTicket);
                    return;
                }
                MessageTask.postResult(messageTask2, true, 8233, err_msg, task.getTaskId(), err_no);
            }

            @Override
            public void onError(UseEventTicketTask task, int err_no) {
                new StringBuilder().append("TaskBroadcastUpcomingEventReqUseEventTicket Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8233, "failed", task.getTaskId(), err_no);
            }

            @Override
            public void onTimeout(UseEventTicketTask task) {
                MessageTask.postResult(messageTask2, true, 8233, "timeout", task.getTaskId(), -1);
            }
        }, eventId, accessCode).start();
    }

    /**
     * On success, the host is removed from memory and cache and the follow count is sent. Case
     * 8194 then removes the channel from the list and cache and asks for live status. 9517
     * carries the channel id, and the follow count as arg2.
     */
    public int unfollowChannel(MessageTask messageTask, boolean immediately, final int hostUserId) {
        final MessageTask messageTask2 = messageTask;
        return new UnfollowTask(new UnfollowTask.UnfollowCallback() {
            @Override
            public void onSuccess(UnfollowTask task, RespUnfollow respUnfollow, int channelId) {
                // This check reads hostIds before removeHostId below changes them, so the cache is
                // touched only when memory still lists the host. Swapping the two lines would
                // always skip the cache removal.
                if (PublicBroadcastManager.this.isHostUser(hostUserId)) {
                    FollowUserIdCache.getInstance().removeFollowUserId(hostUserId);
                }
                PublicBroadcastManager.getInstance().removeHostId(hostUserId);
                PublicBroadcastTasks.getInstance().sendBroadcastStop(respUnfollow.follow_count.intValue());
                // Case 8194 reads args[0] as the channel id and args[1] as the user id. By then
                // the line above has removed hostUserId from hostIds, so that case only does the
                // channel work and the live-status request.
                new StrongTask(PublicBroadcastManager.this, 8194).execute(new Object[]{respUnfollow.channel_id, Integer.valueOf(hostUserId)});
                MessageTask.postResult(messageTask2, true, 9517, Integer.valueOf(channelId), task.getTaskId(), respUnfollow.follow_count.intValue());
            }

            @Override
            public void onError() {
                MessageTask.postResult(messageTask2, true, 9516, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9516, null);
            }
        }, null, hostUserId).start();
    }

    /**
     * If the first profile belongs to the current user it is also passed to sendProfileInfo. A
     * null or empty list, a null first entry or another user's profile skip that step, and 9532 is
     * posted with the whole list in every case.
     */
    public void getProfileInfos(MessageTask messageTask, boolean immediately, List<Integer> actorUserIds) {
        final MessageTask messageTask2 = messageTask;
        new GetHostInfoWithChannelDetailsTask(new GetHostInfoWithChannelDetailsTask.GetHostInfoWithChannelDetailsCallback() {
            @Override
            public void onSuccess(List<ProfileInfoWithChannelInfo> profileInfosSimple) {
                if (!(profileInfosSimple == null || profileInfosSimple.isEmpty() || profileInfosSimple.get(0) == null || profileInfosSimple.get(0).profile.user_id.intValue() != AppConfig.getUserId())) {
                    PublicBroadcastTasks.getInstance().sendProfileInfo(profileInfosSimple.get(0));
                }
                MessageTask.postResult(messageTask2, true, 9532, profileInfosSimple);
            }

            @Override
            public void onError(int err_no) {
                MessageTask.postResult(messageTask2, true, 9533, "failed", err_no, 0);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9533, "timeout", -1, 0);
            }
        }, actorUserIds).start();
    }

    /**
     * Success (9521) posts Object[]{channels, replays}. Failure and timeout post 9520 with the
     * error value, or -1, in arg1.
     */
    public int getChannelSimpleList(MessageTask messageTask, boolean immediately, String key) {
        final MessageTask messageTask2 = messageTask;
        return new SearchChannelTask(new SearchChannelTask.SearchChannelCallback() {
            @Override
            public void onSearchResult(List<ChannelInfoSimple> channelInfosSimple, List<MediaInfo> replays) {
                MessageTask.postResult(messageTask2, true, 9521, new Object[]{channelInfosSimple, replays});
            }

            @Override
            public void onError(int err_no) {
                MessageTask.postResult(messageTask2, true, 9520, "failed", err_no, 0);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9520, "timeout", -1, 0);
            }
        }, key, true).start();
    }

    /**
     * Success posts 9525. Every failure path posts 9524 with a null payload, so a receiver cannot
     * tell a server error from a timeout. Results are posted with false instead of the caller's
     * flag.
     */
    public void updateChannelInfo(MessageTask messageTask, boolean immediately, final int channelId, final String channelName, String channelIntro, String sessionId, String imgUrl) {
        final MessageTask messageTask2 = messageTask;
        new UpdateChannelTask(new UpdateChannelTask.UpdateChannelCallback() {
            @Override
            public void onUpdated(int err_no) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, false, 9525, null);
                    return;
                }
                new StringBuilder().append("handlerOnUpdateBroadcastChannelInfo Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, false, 9524, null);
            }

            @Override
            public void onError(int err_no) {
                new StringBuilder().append("handlerOnUpdateBroadcastChannelInfo Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, false, 9524, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, false, 9524, null);
            }
        }, channelId, null, channelIntro, null, null).start();
    }

    /**
     * A non-zero err_no in onSuccess posts nothing to the caller. On success, the host is added to
     * memory and cache, and case 8195 adds the channel to the list and cache. 9515 carries the
     * follow count as arg2.
     */
    public int followChannel(MessageTask messageTask, boolean immediately, final int hostUserId) {
        final MessageTask messageTask2 = messageTask;
        final boolean z = immediately;
        return new FollowTask(new FollowTask.FollowCallback() {
            @Override
            public void onSuccess(FollowTask task, int err_no, RespFollow respFollow, int userId) {
                if (err_no == 0) {
                    // Tested before addHostId below: once the id is in hostIds this test fails, so
                    // swapping the lines would skip the cache write.
                    if (!PublicBroadcastManager.this.isHostUser(hostUserId)) {
                        FollowUserIdCache.getInstance().addFollowUserId(hostUserId);
                    }
                    PublicBroadcastManager.getInstance().addHostId(hostUserId);
                    PublicBroadcastTasks.getInstance().sendBroadcastStop(respFollow.follow_count.intValue());
                    // Case 8195 adds respFollow.channel_id to the followed channels and their
                    // cache. Because the lines above already added hostUserId, it adds no second
                    // copy to hostIds, then it asks for live status.
                    new StrongTask(PublicBroadcastManager.this, 8195).execute(new Object[]{respFollow.channel_id, Integer.valueOf(hostUserId)});
                    MessageTask.postResult(messageTask2, z, 9515, Integer.valueOf(userId), task.getTaskId(), respFollow.follow_count.intValue());
                }
            }

            @Override
            public void onError(FollowTask task) {
                MessageTask.postResult(messageTask2, z, 9514, null, task.getTaskId(), 0);
            }

            @Override
            public void onTimeout(FollowTask task) {
                MessageTask.postResult(messageTask2, z, 9514, null, task.getTaskId(), 0);
            }
        }, null, hostUserId).start();
    }

    /**
     * Collects each pair's user_info, skipping null pairs and pairs with no user_info, and posts
     * the list as 9535 with the task id and the callback's userId. A non-zero err_no or a null
     * pair list posts nothing. Pages are 20 entries from offset.
     */
    public int fetchChannelHosts(MessageTask messageTask, boolean immediately, int channelId, int offset, int pageSize) {
        final MessageTask messageTask2 = messageTask;
        return new GetFollowingListTask(new GetFollowingListTask.GetFollowingListCallback() {
            @Override
            public void onSuccess(GetFollowingListTask type, int err_no, List<ChannelHostPair> channelHostPairs, int userId) {
                if (err_no == 0 && channelHostPairs != null) {
                    ArrayList hostList = new ArrayList();
                    for (ChannelHostPair pair : channelHostPairs) {
                        if (!(pair == null || pair.user_info == null)) {
                            hostList.add(pair.user_info);
                        }
                    }
                    MessageTask.postResult(messageTask2, true, 9535, hostList, type.getTaskId(), userId);
                }
            }

            @Override
            public void onError(GetFollowingListTask type, int err_no, String err_msg) {
                MessageTask.postResult(messageTask2, true, 9534, err_msg, type.getTaskId(), err_no);
            }

            @Override
            public void onTimeout(GetFollowingListTask task) {
                MessageTask.postResult(messageTask2, true, 9534, "timeout", task.getTaskId(), -1);
            }
        }, channelId, offset, 20).start();
    }

    /**
     * err_no 0 posts the list as 9537 with totalCount in arg2. Server errors and transport
     * failures post 9536 with a null payload; arg2 is 0 for a server error, err_no for a transport
     * failure and -1 for a timeout.
     */
    public int getReplayMediaList(MessageTask messageTask, boolean immediately, Integer channelId, int pageIndex, int pageSize) {
        final MessageTask messageTask2 = messageTask;
        return new GetFollowerInfosTask(new GetFollowerInfosTask.GetFollowerInfosCallback() {
            @Override
            public void onSuccess(GetFollowerInfosTask task, int err_no, String err_msg, Integer totalCount, List<FollowerInfo> replays) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 9537, replays, task.getTaskId(), totalCount.intValue());
                    return;
                }
                new StringBuilder().append("TaskBroadcastReplayGetReplayMediaList Failed err_no = ").append(err_no).append(" err_msg ").append(err_msg);
                MessageTask.postResult(messageTask2, true, 9536, null, task.getTaskId(), 0);
            }

            @Override
            public void onError(GetFollowerInfosTask task, int err_no) {
                new StringBuilder().append("TaskBroadcastReplayGetReplayMediaList Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 9536, null, task.getTaskId(), err_no);
            }

            @Override
            public void onTimeout(GetFollowerInfosTask task) {
                MessageTask.postResult(messageTask2, true, 9536, null, task.getTaskId(), -1);
            }
        }, channelId, pageIndex, 20).start();
    }

    /**
     * Success (8197) and a server error (8196) both carry Object[]{hostId, mediaId}, so the
     * receiver knows which replay the reply is about. onFailed posts 8196 with no payload, and a
     * timeout posts 9527.
     */
    public int deleteReplayMedia(MessageTask messageTask, boolean immediately, long mediaId, final int hostId) {
        final MessageTask messageTask2 = messageTask;
        return new DeleteReplayMediaTask(new DeleteReplayMediaTask.DeleteReplayMediaCallback() {
            @Override
            public void onSuccess(DeleteReplayMediaTask task, int err_no, String err_msg) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8197, new Object[]{Integer.valueOf(hostId), Long.valueOf(mediaId)}, task.getTaskId(), 0);
                } else {
                    StringBuilder append = new StringBuilder().append("TaskBroadcastReplayDeleteReplayMedia Failed err_no = ").append(err_no).append(" err_msg ").append(err_msg);
                    MessageTask.postResult(messageTask2, true, 8196, new Object[]{Integer.valueOf(hostId), Long.valueOf(mediaId)}, task.getTaskId(), 0);
                }
            }

            @Override
            public void onFailed(DeleteReplayMediaTask task, int err_no) {
                new StringBuilder().append("TaskBroadcastReplayDeleteReplayMedia Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8196, null, task.getTaskId(), 0);
            }

            @Override
            public void onTimeout(DeleteReplayMediaTask task) {
                MessageTask.postResult(messageTask2, true, 9527, null, task.getTaskId(), 0);
            }
        }, mediaId).start();
    }

    /**
     * Success (8226) posts Object[]{mediaId, ad}, with the media id first, so the receiver can tie
     * the ad to a replay. Every failure posts 8227 with a null payload.
     */
    public void getReplayEmbeddedAd(MessageTask messageTask, boolean immediately, final Long mediaId) {
        final MessageTask messageTask2 = messageTask;
        new ReplayEmbeddedAdTask(new ReplayEmbeddedAdTask.ReplayEmbeddedAdCallback() {
            @Override
            public void onSuccess(int err_no, String err_msg, RespGetReplayEmbeddedAd replayEmbeddedAd) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8226, new Object[]{mediaId, replayEmbeddedAd});
                    return;
                }
                new StringBuilder().append("handlerRespGetReplayEmbeddedAd Failed err_no = ").append(err_no).append(" err_msg ").append(err_msg);
                MessageTask.postResult(messageTask2, true, 8227, null);
            }

            @Override
            public void onFailed(int err_no) {
                new StringBuilder().append("handlerRespGetReplayEmbeddedAd Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8227, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 8227, null);
            }
        }, mediaId).start();
    }

    /**
     * Success (8236) posts Object[]{data, mediaId}, the reverse of the order getReplayEmbeddedAd
     * uses. Every failure posts 8237 with a null payload.
     */
    public void getReplayTimePoints(MessageTask messageTask, boolean immediately, final Long mediaId) {
        final MessageTask messageTask2 = messageTask;
        new GetTimePointsTask(new GetTimePointsTask.GetTimePointsCallback() {
            @Override
            public void onSuccess(int err_no, String err_msg, RespGetTimePointsByMediaId data) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8236, new Object[]{data, mediaId});
                    return;
                }
                new StringBuilder().append("TaskBroadcastReplayGetTimePointsByMediaId Failed err_no = ").append(err_no).append(" err_msg ").append(err_msg);
                MessageTask.postResult(messageTask2, true, 8237, null);
            }

            @Override
            public void onFailed(int err_no) {
                new StringBuilder().append("TaskBroadcastReplayGetTimePointsByMediaId Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8237, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 8237, null);
            }
        }, mediaId).start();
    }

    public void openReplayMedia(MessageTask messageTask, boolean immediately, final Long mediaId) {
        final MessageTask messageTask2 = messageTask;
        new OpenMediaTask(new OpenMediaTask.OpenMediaCallback() {
            @Override
            public void onSuccess(int err_no, String err_msg, Long mediaId, Boolean video_conversion_status) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, false, 9528, new Object[]{mediaId, video_conversion_status});
                    return;
                }
                new StringBuilder().append("TaskBroadcastReplayOpenMedia Failed err_no = ").append(err_no).append(" err_msg ").append(err_msg);
                MessageTask.postResult(messageTask2, false, 9529, null);
            }

            @Override
            public void onFailed(int err_no) {
                new StringBuilder().append("TaskBroadcastReplayOpenMedia Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, false, 9529, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, false, 9529, null);
            }
        }, mediaId).start();
    }

    /**
     * Fire and forget: the listener is empty, so nothing is posted back. source goes out as its
     * getValue() int.
     */
    public void shareChannel(int channel_id, String share_dst, String share_dim, SHARE_SOURCE source) {
        new ShareBroadcastEventTask(new ShareBroadcastEventTask.ShareBroadcastEventListener() {}, channel_id, share_dst, share_dim, source.getValue()).start();
    }

    /**
     * The request carries just this one id. The local handler turns the reply into a single item:
     * a 9494 whose payload is a List of exactly one item posts that item as 9494. Any other 9494
     * payload, such as an empty or two-item list, is passed on as 9495 with its arg1 and arg2, and
     * 9495 is passed on unchanged.
     */
    public void fetchBroadcastDetails(MessageTask messageTask, boolean immediately, int publicBroadcastId) {
        final MessageTask messageTask2 = messageTask;
        final boolean z = immediately;
        ArrayList<Integer> channelIds = new ArrayList();
        channelIds.add(Integer.valueOf(publicBroadcastId));
        StrongTask strongTask = new StrongTask(new TaskHandler() {

            @Override
            public void handlerTask(int task_id, int arg1, int arg2, Object obj) {
                switch (task_id) {
                    case 9494:
                        if (obj instanceof List) {
                            List list = (List) obj;
                            if (list.size() == 1) {
                                MessageTask.postResult(messageTask2, z, 9494, list.get(0));
                                return;
                            }
                        }
                        MessageTask.postResult(messageTask2, z, 9495, obj, arg1, arg2);
                        return;
                    case 9495:
                        MessageTask.postResult(messageTask2, z, 9495, obj, arg1, arg2);
                        return;
                    default:
                        return;
                }
            }
        });
        if (channelIds.size() > 0) {
            new GetChannelDetailsTask(new ChannelDetailsHandler(this, strongTask, false), channelIds).start();
        }
    }

    /**
     * Returns null for an id that loadAllFromCache or case 8192 has not placed in the map.
     */
    public MoPublicBroadcast getBroadcastById(int publicBroadcastId) {
        return this.broadcastMap.get(Integer.valueOf(publicBroadcastId));
    }

    public void  fetchSessionList(MessageTask messageTask, boolean immediately) {
        // GoLiveReplyHandler handles the reply, with this manager and the caller's MessageTask.
        new GoLiveTask(new GoLiveReplyHandler(this, messageTask, true)).start();

    }

    /**
     * err_no 0 posts the RespHostGetBroadcastStat as 8228. A server error, timeout or failure all
     * post 8229 with a null payload.
     */
    public void getHostBroadcastStat(MessageTask messageTask, boolean immediately, final Integer channelId, String sessionId) {
        final MessageTask messageTask2 = messageTask;
        new HostGetBroadcastStatTask(new HostGetBroadcastStatTask.HostGetBroadcastStatListener() {
            @Override
            public void onSuccess(int err_no, RespHostGetBroadcastStat respHostGetBroadcastStat) {
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8228, respHostGetBroadcastStat);
                    return;
                }
                MessageTask.postResult(messageTask2, true, 8229, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 8229, null);
            }

            @Override
            public void onFailure() {
                MessageTask.postResult(messageTask2, true, 8229, null);
            }
        }, channelId, sessionId).start();
    }

    public void getSimpleStreamingInfo(MessageTask messageTask, boolean immediately, final Integer channelId) {
        final MessageTask messageTask2 = messageTask;
        new SimpleStreamingInfoRequest(new SimpleStreamingInfoRequest.SimpleStreamingInfoCallback() {
            @Override
            public void onSuccess(int resultCode, String msg, MoLiveStreamingInfo simpleStreamingInfo) {
                // resultCode 0 posts the streaming info as 8198. Any other code, an error or a
                // timeout posts 8199 with a null payload.
                if (resultCode == 0) {
                    new PublicBroadcastBuilder(channelId).setLiveStreamingInfo(simpleStreamingInfo);
                    MessageTask.postResult(messageTask2, true, 8198, simpleStreamingInfo);
                    return;
                }
                new StringBuilder().append("TaskBroadcastInfoGetSimpleStreamingInfo Failed err_no = ").append(resultCode).append(" err_msg ").append(msg);
                MessageTask.postResult(messageTask2, true, 8199, null);
            }

            @Override
            public void onError(int err_no) {
                new StringBuilder().append("TaskBroadcastInfoGetSimpleStreamingInfo Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8199, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 8199, null);
            }
        }, channelId).start();
    }

    public void enterBroadcast(MessageTask messageTask, boolean immediately, final Integer channelId) {
        final MessageTask messageTask2 = messageTask;
        new EnterBroadcastTask(new EnterBroadcastTask.EnterBroadcastListener() {
            @Override
            public void onEntered(int statusCode, String errorMsg, boolean isSilenced, long silenceTimeLeft, MoLiveStreamingInfo streamingInfo) {
                // On status 0 a builder for this channel records the silence state. Both branches
                // stamp the current time as the silence refresh time, and a user who is not
                // silenced gets 0 time left.
                if (statusCode == 0) {
                    PublicBroadcastBuilder builder = new PublicBroadcastBuilder(channelId);
                    if (isSilenced) {
                        builder.setSilenced(true);
                        builder.setSilenceDataRefreshTime(System.currentTimeMillis());
                        builder.setSilenceTimeLeft(silenceTimeLeft);
                    } else {
                        builder.setSilenced(false);
                        builder.setSilenceDataRefreshTime(System.currentTimeMillis());
                        builder.setSilenceTimeLeft(0);
                    }
                    builder.setLiveStreamingInfo(streamingInfo);
                    // The caller receives 9496 first. The builder then goes through postBroadcast
                    // with no receiver, so case 8192 merges it into broadcastMap and the caches
                    // later.
                    MessageTask.postResult(messageTask2, true, 9496, streamingInfo);
                    PublicBroadcastManager.this.postBroadcast(null, false, builder);
                    return;
                }
                new StringBuilder().append("TaskBroadcastSessionEnterBroadcast Failed err_no = ").append(statusCode).append(" err_msg ").append(errorMsg);
                MessageTask.postResult(messageTask2, true, 9497, null);
            }

            @Override
            public void onError(int statusCode) {
                new StringBuilder().append("TaskBroadcastSessionEnterBroadcast Failed err_no = ").append(statusCode);
                MessageTask.postResult(messageTask2, true, 9497, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9497, null);
            }
        }, channelId).start();
    }

    public void leaveBroadcast(MessageTask messageTask, boolean immediately, final Integer channelId) {
        final MessageTask messageTask2 = messageTask;
        new LeaveBroadcastTask(new LeaveBroadcastTask.LeaveBroadcastListener() {
            @Override
            public void onLeft(int statusCode, String errorMsg) {
                // Status 0 posts 9498. Any other status, an error or a timeout posts 9499, and
                // none of these paths change local state.
                if (statusCode == 0) {
                    MessageTask.postResult(messageTask2, true, 9498, null);
                    return;
                }
                new StringBuilder().append("TaskBroadcastSessionLeaveBroadcast Failed err_no = ").append(statusCode).append(" err_msg ").append(errorMsg);
                MessageTask.postResult(messageTask2, true, 9499, null);
            }

            @Override
            public void onError(int statusCode) {
                new StringBuilder().append("TaskBroadcastSessionLeaveBroadcast Failed err_no = ").append(statusCode);
                MessageTask.postResult(messageTask2, true, 9499, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9499, null);
            }
        }, channelId).start();
    }

    public void getPoolLiveStat(MessageTask messageTask, boolean immediately, final int channelId) {
        final MessageTask messageTask2 = messageTask;
        new PoolLiveStatTask(new PoolLiveStatTask.PoolLiveStatCallback() {
            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 8225, null);
            }

            @Override
            public void onError(int err_no) {
                new StringBuilder().append("TaskBroadcastReqPoolLiveStat Failed err_no = ").append(err_no);
                MessageTask.postResult(messageTask2, true, 8225, null);
            }

            @Override
            public void onSuccess(int err_no, String err_msg, RespPoolLiveStat stat) {
                // Success (8224) posts Object[]{channelId, stat} so the receiver can tell which
                // channel the stats belong to. Every failure posts 8225 with no payload.
                if (err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 8224, new Object[]{Integer.valueOf(channelId), stat});
                    return;
                }
                new StringBuilder().append("TaskBroadcastReqPoolLiveStat Failed err_no = ").append(err_no).append(" err_msg ").append(err_msg);
                MessageTask.postResult(messageTask2, true, 8225, null);
            }
        }, channelId).start();
    }

    public void endBroadcast(MessageTask messageTask, boolean immediately, final Integer channelId) {
        final MessageTask messageTask2 = messageTask;
        new EndBroadcastTask(new EndBroadcastTask.EndBroadcastCallback() {
            @Override
            public void onSuccess(int errCode, String errMsg, int err_no, SessionStatistics stat) {
                // Success requires both the outer errCode and err_no to be 0; if either is
                // non-zero, 9503 is posted. Only onFailed puts a payload on 9503: the status code.
                if (errCode == 0 && err_no == 0) {
                    MessageTask.postResult(messageTask2, true, 9502, stat);
                    return;
                }
                new StringBuilder().append("TaskBroadcastSessionEndBroadcast Failed err_no = ").append(errCode).append(" err_msg ").append(errMsg);
                MessageTask.postResult(messageTask2, true, 9503, null);
            }

            @Override
            public void onFailed(int statusCode) {
                new StringBuilder().append("TaskBroadcastSessionEndBroadcast Failed err_no = ").append(statusCode);
                MessageTask.postResult(messageTask2, true, 9503, Integer.valueOf(statusCode));
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 9503, null);
            }
        }, channelId).start();
    }

    public void sendSessionLike(MessageTask messageTask, boolean immediately, String sessionID, final Integer likesCount) {
        final MessageTask messageTask2 = messageTask;
        new SendSessionLikesTask(new SendSessionLikesTask.SendSessionLikesListener() {
            @Override
            public void onLikesSent(int statusCode, String errorMsg, int accumulatedLikes) {
                // Status 0 posts the accumulated like count as 8219. Any other status, an error or
                // a timeout posts 8220 with no payload.
                if (statusCode == 0) {
                    MessageTask.postResult(messageTask2, true, 8219, Integer.valueOf(accumulatedLikes));
                    return;
                }
                new StringBuilder().append("TaskBroadcastSessionSendSessionLike Failed err_no = ").append(statusCode).append(" err_msg ").append(errorMsg);
                MessageTask.postResult(messageTask2, true, 8220, null);
            }

            @Override
            public void onError(int statusCode) {
                new StringBuilder().append("TaskBroadcastSessionSendSessionLike Failed err_no = ").append(statusCode);
                MessageTask.postResult(messageTask2, true, 8220, null);
            }

            @Override
            public void onTimeout() {
                MessageTask.postResult(messageTask2, true, 8220, null);
            }
        }, sessionID, likesCount).start();
    }

    /**
     * Runs the internal jobs that this manager queues through StrongTask. 8192 merges broadcast
     * builders, 8193 replaces both follow lists, and 8194 and 8195 remove or add one followed
     * channel and user. Other ids are ignored.
     */
    @Override
    public void handlerTask(int task_id, int arg1, int arg2, Object obj) {
        switch (task_id) {
            case 8192:
                // Unpacks the array that postTask built: receiver, immediately flag, builder list.
                Object[] objs = (Object[]) obj;
                MessageTask message = (MessageTask) objs[0];
                boolean immediately = ((Boolean) objs[1]).booleanValue();
                List<PublicBroadcastBuilder> builders = (List) objs[2];
                ArrayList<MoPublicBroadcast> saveBroadcasts = new ArrayList();
                ArrayList<MoPublicBroadcast> changeBroadcasts = new ArrayList();
                ArrayList<MoPublicBroadcast> myBroadcasts = new ArrayList();
                ArrayList<PublicBroadcastBuilder> remaining = new ArrayList();
                ArrayList<MoPublicBroadcast> all = new ArrayList();
                // Three outcomes per builder. A broadcast already in the map is updated by
                // applyTo, saved only if applyTo returns true, and always reported as changed. A
                // new broadcast the user owns or joined is stored as the builder's own object,
                // saved and reported. Any other new broadcast is not stored, and its builder goes
                // to the remaining list.
                for (PublicBroadcastBuilder builder : builders) {
                    MoPublicBroadcast broadcast = getBroadcastById(builder.getBroadcast().getPublicBroadcastId());
                    boolean shouldSave = false;
                    boolean isMyOwn = false;
                    boolean isInMap = true;
                    if (broadcast == null) {
                        isInMap = false;
                        broadcast = builder.getBroadcast();
                    }
                    // Ownership is read from the map entry when one exists, or else from the
                    // builder's broadcast.
                    if (broadcast.getPublicBroadcastOwnerId() == AppConfig.getUserId()) {
                        shouldSave = true;
                        isMyOwn = true;
                    } else if (this.joinedIds.contains(broadcast.getPublicBroadcastId())) {
                        shouldSave = true;
                    }
                    if (isInMap) {
                        if (builder.applyTo(broadcast)) {
                            saveBroadcasts.add(broadcast);
                        }
                        changeBroadcasts.add(broadcast);
                    } else if (shouldSave) {
                        saveBroadcasts.add(broadcast);
                        changeBroadcasts.add(broadcast);
                    } else {
                        remaining.add(builder);
                    }
                    // For a broadcast already in the map this puts back the same object that
                    // applyTo just changed. For a new one it is what adds the broadcast to memory.
                    if (shouldSave) {
                        this.broadcastMap.put(broadcast.getPublicBroadcastId(), broadcast);
                    }
                    if (isMyOwn) {
                        myBroadcasts.add(broadcast);
                        // Only the first time an owned broadcast enters the map, the silence list
                        // and live streaming info are fetched, with no receiver.
                        if (!isInMap) {
                            SilenceManager.getInstance().fetchSilenceList(null, false, broadcast.getPublicBroadcastId());
                            PublicBroadcastLiveCache.getInstance().fetchLiveStreamingInfo(null, false);
                        }
                    }
                    // Every builder's broadcast is collected, including ones not stored, so the
                    // 9509 result below carries one entry per builder.
                    all.add(broadcast);
                }
                // The sends and writes run after the loop, so each DAO or sender is called at most
                // once per batch, and only for lists that are not empty.
                if (changeBroadcasts.size() > 0) {
                    PublicBroadcastTasks.getInstance().sendBroadcastList(changeBroadcasts);
                }
                if (saveBroadcasts.size() > 0) {
                    PublicBroadcastDao.getInstance().savePublicBroadcasts(saveBroadcasts);
                }
                if (myBroadcasts.size() > 0) {
                    MyBroadcastIdDao.getInstance().saveMyPublicBroadcasts(myBroadcasts);
                }
                if (remaining.size() > 0) {
                    PublicBroadcastTasks.getInstance().sendBroadcastInfoList(remaining);
                }
                MessageTask.postResult(message, immediately, 9509, all);
                return;
            case 8193:
                if (obj != null) {
                    // args[0] is the list of followed channel ids and args[1] the ChannelHostPair
                    // list. Both in-memory lists are replaced, not merged, and pairs with a null
                    // user_id are skipped. Example: pairs with user ids 3, null and 9 leave
                    // hostIds [3, 9].
                    Object[] args = (Object[]) obj;
                    List<ChannelHostPair> ids = (List) args[1];
                    List<Integer> ids2 = (List) args[0];
                    this.hostIds.clear();
                    this.subscribedIds.clear();
                    this.subscribedIds.addAll(ids2);
                    if (ids != null && ids.size() > 0) {
                        for (ChannelHostPair idPair : ids) {
                            if (idPair.user_id != null) {
                                this.hostIds.add(idPair.user_id);
                            }
                        }
                    }
                    // Both caches are overwritten from the rebuilt lists, so they match memory
                    // after this case.
                    FollowBroadcastIdCache.getInstance().overwriteAllFollowBroadcastIds(this.subscribedIds);
                    FollowUserIdCache.getInstance().overwriteAllFollowUserIds(this.hostIds);
                    return;
                }
                return;
            case 8194:
                if (obj != null) {
                    Object[] args = (Object[]) obj;
                    Integer user_id = null;
                    Integer channel_id;
                    // A one-element array carries only a channel id; otherwise args[1] is the user
                    // id. Example: unfollowChannel sends {channel, user}, so both are handled.
                    if (args.length == 1) {
                        channel_id = (Integer) args[0];
                    } else {
                        channel_id = (Integer) args[0];
                        user_id = (Integer) args[1];
                    }
                    // channel_id is an Integer, so remove takes out that value, not the element at
                    // that index. The cache is changed only when memory held the id.
                    if (this.subscribedIds != null && this.subscribedIds.contains(channel_id)) {
                        this.subscribedIds.remove(channel_id);
                        FollowBroadcastIdCache.getInstance().removeFollowBroadcastId(channel_id);
                    }
                    if (!(this.hostIds == null || user_id == null || !this.hostIds.contains(user_id))) {
                        this.hostIds.remove(user_id);
                        FollowUserIdCache.getInstance().removeFollowUserId(user_id);
                    }
                    // Live status is requested whether or not either list changed.
                    PublicBroadcastTasks.getInstance().requestLiveStatus(channel_id.intValue());
                    return;
                }
                return;
            case 8195:
                if (obj != null) {
                    Object[] args = (Object[]) obj;
                    Integer user_id = null;
                    Integer channel_id;
                    if (args.length == 1) {
                        channel_id = (Integer) args[0];
                    } else {
                        channel_id = (Integer) args[0];
                        user_id = (Integer) args[1];
                    }
                    // Adds the channel to memory and cache only if absent, so repeating this job
                    // adds no duplicates. The user id below follows the same rule and is skipped
                    // when null.
                    if (this.subscribedIds != null && !this.subscribedIds.contains(channel_id)) {
                        this.subscribedIds.add(channel_id);
                        FollowBroadcastIdCache.getInstance().addFollowBroadcastId(channel_id);
                    }
                    if (!(this.hostIds == null || user_id == null || this.hostIds.contains(user_id))) {
                        this.hostIds.add(user_id);
                        FollowUserIdCache.getInstance().addFollowUserId(user_id);
                    }
                    PublicBroadcastTasks.getInstance().requestLiveStatus(channel_id.intValue());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onNotify(Object obj, int eventId, Object... args) {
        switch (eventId) {
            case 1:
                // args[0] is a Boolean. Only when it is true and the current user id is not 0 does
                // this fetch the user's own channel, handled by HostChannelHandler with no
                // receiver.
                if (((Boolean) args[0]).booleanValue()) {
                    new StringBuilder().append("login success in cm : ").append(CommonUtils.elapsedSinceLast(System.currentTimeMillis()));
                    if (AppConfig.getUserId() != 0) {
                        new GetChannelForHostTask(new HostChannelHandler(this, null, false), AppConfig.getUserId()).start();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // args[0] is an int bit mask. If bit 4 or bit 2 is set, the broadcast map and the
                // followed channels are cleared. Example: 6 clears both, while 1 or 8 leaves them
                // as they are.
                int loginType = ((Integer) args[0]).intValue();
                if ((loginType & 4) == 4 || (loginType & 2) == 2) {
                    this.broadcastMap.clear();
                    this.subscribedIds.clear();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
