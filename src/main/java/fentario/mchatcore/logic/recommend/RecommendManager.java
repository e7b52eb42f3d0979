/*
 * Starts recommendation and event-list requests on server task objects and forwards each outcome
 * to a MessageTask. Each public method builds one task with an anonymous listener and the caller's
 * filters, runs it, and returns what execute() returns, except getEventInfo, which returns
 * nothing. Every listener follows one pattern: a start notice and any error post a failure code
 * with a message and an error number. A reply with zero err_no posts the payload under a success
 * code one below that failure code. The only shared state is the lazily created singleton and a
 * log tag.
 */
package fentario.mchatcore.logic.recommend;

import com.fentario.proto.event.Channel;
import com.fentario.proto.event.EventInfo;
import com.fentario.proto.recommend.RespGetFullChannelList;
import com.fentario.proto.recommend.RespGetRecommendChannelListByCategoryForNewUser;
import com.fentario.proto.recommend.RespGetTopShowReplayList;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.cache.FileCache;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.logic.enumtype.TEventStatus;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.net.monet.task.AllEventListByChannelTask;
import fentario.mchatcore.net.monet.task.EventInfoTask;
import fentario.mchatcore.net.monet.task.FollowingHostEventsTask;
import fentario.mchatcore.net.monet.task.FullChannelListTask;
import fentario.mchatcore.net.monet.task.LiveEventListTask;
import fentario.mchatcore.net.monet.task.RecommendChannelListTask;
import fentario.mchatcore.net.monet.task.NewUserChannelListTask;
import fentario.mchatcore.net.monet.task.LiveAndReplayEventListTask;
import fentario.mchatcore.net.monet.task.ReplayEventListTask;
import fentario.mchatcore.net.monet.task.TopShowReplayListTask;
import fentario.mchatcore.net.monet.task.UpcomingEventListTask;

/**
 * Holds no per-request state: each call creates its own task and listener, and the listener
 * captures the MessageTask so results go back to the caller that started that request.
 */
public final class RecommendManager {
    /**
     * Set on the first getInstance call and returned by every later call.
     */
    private static RecommendManager instance;
    /**
     * Read only inside the LiveAndReplayEventListTask listener and never reassigned in this class.
     */
    private String logTag = "RecommendManager";

    /**
     * Synchronized so that two threads calling for the first time cannot both see null and build
     * two managers; later calls still take the lock but just return the stored instance.
     */
    public static synchronized RecommendManager getInstance() {
        if (instance == null) {
            instance = new RecommendManager();
        }
        return instance;
    }

    /**
     * Requests the top-show replay list for the user id that AppConfig returns when this method
     * runs, since it is read while building the task, not when the reply arrives; failures post
     * 1996832794 and success 1996832793.
     */
    public final int getTopShowReplayList(final MessageTask task, boolean isSync) {
        TopShowReplayListTask topShowReplayListTask = new TopShowReplayListTask(new TopShowReplayListTask.Callback() {
            @Override
            public final void onStart(TopShowReplayListTask taskImpl) {
                // Posted when the task reports its start, with message "timeout" and error number
                // -1. onError and a non-zero err_no in onSuccess reuse the same failure code, so a
                // receiver tells the three apart only by message text and error number.
                MessageTask.postResult(task, true, 1996832794, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(TopShowReplayListTask taskImpl, int err_no) {
                // onError gets no server message, so the fixed text "failed" is posted with the
                // error number the task supplies.
                MessageTask.postResult(task, true, 1996832794, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(TopShowReplayListTask taskImpl, int err_no, String err_msg, RespGetTopShowReplayList topShowReplayInfo) {
                // A reply can arrive and still carry a server error; any non-zero err_no is posted
                // as a failure with the server's own err_msg instead of passing the response on.
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832794, err_msg, taskImpl.getTaskId(), err_no);
                } else {
                    // Success posts only the response object, without task id or extra number,
                    // unlike the paged list methods below.
                    MessageTask.postResult(task, true, 1996832793, topShowReplayInfo);
                }
            }

        }, AppConfig.getUserId());
        // execute() starts the task, and its int result goes straight back to the caller.
        return topShowReplayListTask.execute();
    }

    /**
     * Asks for every channel of the given channelType, using the same failure and success posting
     * as getTopShowReplayList under codes 1996832790 and 1996832789.
     */
    public final int getFullChannelList(final MessageTask task, boolean isSync, int channelType) {
        FullChannelListTask fullchannellistTask = new FullChannelListTask(new FullChannelListTask.FullChannelListListener() {
            @Override
            public final void onStart(FullChannelListTask taskImpl) {
                MessageTask.postResult(task, true, 1996832790, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(FullChannelListTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832790, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(FullChannelListTask taskImpl, int err_no, String err_msg, RespGetFullChannelList fullchannellistInfo) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832790, err_msg, taskImpl.getTaskId(), err_no);
                    // Returns early instead of using else, so the success post below runs only
                    // when err_no is 0.
                    return;
                }
                MessageTask.postResult(task, true, 1996832789, fullchannellistInfo);
            }
        }, channelType);
        return fullchannellistTask.execute();
    }

    /**
     * Loads one page of events for channelId starting at offset; the page size handed to the task
     * is fixed at 20 whatever the caller wants. Failures post 1996832774 and success 1996832773.
     */
    public final int getEventList(final MessageTask task, boolean isSync, int channelId, int offset, int hot) {
        AllEventListByChannelTask eventListByChannelTask = new AllEventListByChannelTask(new AllEventListByChannelTask.AllEventListByChannelListener() {
            @Override
            public final void onStart(AllEventListByChannelTask taskImpl) {
                MessageTask.postResult(task, true, 1996832774, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(AllEventListByChannelTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832774, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(AllEventListByChannelTask taskImpl, int err_no, String err_msg, boolean has_more, List<EventInfo> broadcastInfoList) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832774, err_msg, taskImpl.getTaskId(), err_no);
                } else {
                    // Paged results carry the task id and turn has_more into 1 or 0 in the slot
                    // where failures put the error number; for example has_more true posts (list,
                    // task id, 1), and has_more false posts (list, task id, 0).
                    MessageTask.postResult(task, true, 1996832773, broadcastInfoList, taskImpl.getTaskId(), has_more ? 1 : 0);
                }
            }

        }, offset, 20, channelId);
        return eventListByChannelTask.execute();
    }

    /**
     * Builds a LiveEventListTask from channelId, limit, isShowBizEvent and tOrder, with 20 as its
     * second argument and false as its last; failures post 1996832782 and success 1996832781.
     */
    public final int getSortedEventList(final MessageTask task, boolean isSync, int channelId, int offset, int limit, Integer isShowBizEvent, TSortOrderType tOrder, final boolean useCache, final String eventsfilename) {
        LiveEventListTask livebroadcastlistTask = new LiveEventListTask(new LiveEventListTask.LiveEventListListener() {
            @Override
            public final void onStart(LiveEventListTask taskImpl) {
                MessageTask.postResult(task, true, 1996832782, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(LiveEventListTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832782, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(LiveEventListTask taskImpl, int err_no, String err_msg, boolean has_more, List<EventInfo> broadcastInfoList, byte[] broadcastsBytes) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832782, err_msg, taskImpl.getTaskId(), err_no);
                    return;
                }
                // broadcastsBytes, the raw form of the list, is handed to this callback by the
                // task but is not part of the posted result.
                MessageTask.postResult(task, true, 1996832781, broadcastInfoList, taskImpl.getTaskId(), has_more ? 1 : 0);
                if (false) {
                    FileCache.getInstance().writeBytes(eventsfilename, broadcastsBytes);
                }
            }
        }, channelId, 20, limit, isShowBizEvent, tOrder, false);
        return livebroadcastlistTask.execute();
    }

    /**
     * Fetches events of one status from a FollowingHostEventsTask, passing channelId, status and
     * tOrder with 20 as the second argument; failures post 1996832780 and success 1996832779.
     */
    public final int getEventListByStatus(final MessageTask task, boolean isSync, int channelId, int offset, TEventStatus status, TSortOrderType tOrder, final boolean useCache, final String eventsfilename) {
        FollowingHostEventsTask followingUserBroadcastListTask = new FollowingHostEventsTask(new FollowingHostEventsTask.FollowingHostEventsListener() {
            @Override
            public final void onStart(FollowingHostEventsTask taskImpl) {
                MessageTask.postResult(task, true, 1996832780, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(FollowingHostEventsTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832780, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(FollowingHostEventsTask taskImpl, int err_no, String err_msg, boolean has_more, List<EventInfo> broadcastInfoList, byte[] broadcastsBytes) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832780, err_msg, taskImpl.getTaskId(), err_no);
                    return;
                }
                // Same paging convention as getEventList: the list, the task id, then 1 if
                // has_more is true, else 0.
                MessageTask.postResult(task, true, 1996832779, broadcastInfoList, taskImpl.getTaskId(), has_more ? 1 : 0);
                if (false) {
                    FileCache.getInstance().writeBytes(eventsfilename, broadcastsBytes);
                }
            }
        }, channelId, 20, status, tOrder, false);
        return followingUserBroadcastListTask.execute();
    }

    /**
     * Unlike the other list methods, offset and limit both reach the task as the caller gave them,
     * together with sortType and a boxed Integer channelID; failures post 1996832772 and success
     * 1996832771.
     */
    public final int getTaskBroadcastChannelList(final MessageTask task, boolean isSync, final int offset, final int limit, final TSortOrderType sortType, final Integer channelID, final boolean useCache, final String eventsfilename) {
        LiveAndReplayEventListTask liveAndReplayEventListTask = new LiveAndReplayEventListTask(new LiveAndReplayEventListTask.Callback() {
            @Override
            public final void onError(LiveAndReplayEventListTask taskImpl, int err_no) {
                // tag is read here, but nothing is logged.
                String tag = logTag;
                // The listener methods here appear in a different source order, onError first;
                // that order has no effect on when the task calls them.
                MessageTask.postResult(task, true, 1996832772, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onStart(LiveAndReplayEventListTask taskImpl) {
                MessageTask.postResult(task, true, 1996832772, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onSuccess(LiveAndReplayEventListTask taskImpl, int err_no, String err_msg, boolean has_more, List<EventInfo> broadcastInfoList, byte[] broadcastsBytes) {
                if (err_no != 0) {
                    String tag = logTag;
                    // A server-reported error is posted with its err_msg under the same failure
                    // code 1996832772 as onStart and onError.
                    MessageTask.postResult(task, true, 1996832772, err_msg, taskImpl.getTaskId(), err_no);
                    return;
                }
                // has_more becomes 1 or 0; for example has_more false posts (list, task id, 0).
                MessageTask.postResult(task, true, 1996832771, broadcastInfoList, taskImpl.getTaskId(), has_more ? 1 : 0);
                if (false) {
                    FileCache.getInstance().writeBytes(eventsfilename, broadcastsBytes);
                }
            }

        }, offset, limit, sortType, channelID, false);
        return liveAndReplayEventListTask.execute();
    }

    /**
     * Looks up the channels whose ids are in channelIDs for the given user; failures post
     * 1996832770 and success 1996832769.
     */
    public final int getChannelsByIds(final MessageTask task, boolean isSync, int recommendChannelListUserID, List<Integer> channelIDs) {
        RecommendChannelListTask recommendChannelListTask = new RecommendChannelListTask(new RecommendChannelListTask.RecommendChannelListListener() {
            @Override
            public final void onStart(RecommendChannelListTask taskImpl) {
                MessageTask.postResult(task, true, 1996832770, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(RecommendChannelListTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832770, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(RecommendChannelListTask taskImpl, int err_no, String err_msg, List<Channel> taskchannellist) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832770, err_msg, taskImpl.getTaskId(), err_no);
                } else {
                    // Success sends the Channel list alone, with no task id and no has-more flag.
                    MessageTask.postResult(task, true, 1996832769, taskchannellist);
                }
            }

        }, recommendChannelListUserID, channelIDs);
        return recommendChannelListTask.execute();
    }

    /**
     * Fetches one event by eventID for userID; failures post 1996832778 and success 1996832777
     * with the single EventInfo.
     */
    public final void getEventInfo(final MessageTask task, boolean isSync, int userID, String eventID) {
        EventInfoTask eventInfoTask = new EventInfoTask(new EventInfoTask.EventInfoListener() {
            @Override
            public final void onStart(EventInfoTask taskImpl) {
                MessageTask.postResult(task, true, 1996832778, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(EventInfoTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832778, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(EventInfoTask taskImpl, int err_no, String err_msg, EventInfo eventInfo) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832778, err_msg, taskImpl.getTaskId(), err_no);
                } else {
                    MessageTask.postResult(task, true, 1996832777, eventInfo);
                }
            }

        }, userID, eventID);
        // The int from execute() is dropped here, so callers of getEventInfo cannot get it, unlike
        // every other request method in this class.
        eventInfoTask.execute();
    }

    /**
     * Runs an UpcomingEventListTask with channelId, limit, isShowBizEvent, tOrder and useCache,
     * with 20 as the second argument; failures post 1996832770 and success 1996832769.
     */
    public final int getCachedSortedEventList(final MessageTask task, boolean isSync, int channelId, int offset, int limit, Integer isShowBizEvent, TSortOrderType tOrder, final boolean useCache, final String eventsfilename) {
        UpcomingEventListTask upcomingEventsTask = new UpcomingEventListTask(new UpcomingEventListTask.Callback() {
            @Override
            public final void onStart(UpcomingEventListTask taskImpl) {
                MessageTask.postResult(task, true, 1996832770, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(UpcomingEventListTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832770, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(UpcomingEventListTask taskImpl, int err_no, String err_msg, boolean has_more, List<EventInfo> broadcastInfoList, byte[] broadcastsBytes) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832770, err_msg, taskImpl.getTaskId(), err_no);
                    return;
                }
                MessageTask.postResult(task, true, 1996832769, broadcastInfoList, taskImpl.getTaskId(), has_more ? 1 : 0);
                // This is the only place where useCache changes what happens: when it is true, the
                // raw broadcastsBytes are written to the file named by eventsfilename. The write
                // happens after the list has been posted.
                if (useCache) {
                    FileCache.getInstance().writeBytes(eventsfilename, broadcastsBytes);
                }
            }

        }, channelId, 20, limit, isShowBizEvent, tOrder, useCache);
        return upcomingEventsTask.execute();
    }

    /**
     * Gets recommended channels for userID from the categories list; failures post 1996832792 and
     * success 1996832791.
     */
    public final int getRecommendChannels(final MessageTask task, boolean isSync, int userID, List<Integer> categories) {
        NewUserChannelListTask newUserChannelListTask = new NewUserChannelListTask(new NewUserChannelListTask.Callback() {
            @Override
            public final void onStart(NewUserChannelListTask taskImpl) {
                MessageTask.postResult(task, true, 1996832792, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(NewUserChannelListTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832792, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(NewUserChannelListTask taskImpl, int err_no, String err_msg, RespGetRecommendChannelListByCategoryForNewUser respGetRecommendChannelListByCategoryForNewUser) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832792, err_msg, taskImpl.getTaskId(), err_no);
                } else {
                    // Posts the whole response object; unpacking it is left to whoever handles
                    // code 1996832791.
                    MessageTask.postResult(task, true, 1996832791, respGetRecommendChannelListByCategoryForNewUser);
                }
            }

        }, userID, categories);
        return newUserChannelListTask.execute();
    }

    /**
     * Takes the same arguments as getSortedEventList but runs a ReplayEventListTask; failures post
     * 1996832786 and success 1996832785.
     */
    public final int getOrderedEventList(final MessageTask task, boolean isSync, int channelId, int offset, int limit, Integer isShowBizEvent, TSortOrderType tOrder, final boolean useCache, final String eventsfilename) {
        ReplayEventListTask livebroadcastlistTask = new ReplayEventListTask(new ReplayEventListTask.Callback() {
            @Override
            public final void onStart(ReplayEventListTask taskImpl) {
                MessageTask.postResult(task, true, 1996832786, "timeout", taskImpl.getTaskId(), -1);
            }

            @Override
            public final void onError(ReplayEventListTask taskImpl, int err_no) {
                MessageTask.postResult(task, true, 1996832786, "failed", taskImpl.getTaskId(), err_no);
            }

            @Override
            public final void onSuccess(ReplayEventListTask taskImpl, int err_no, String err_msg, boolean has_more, List<EventInfo> broadcastInfoList, byte[] broadcastsBytes) {
                if (err_no != 0) {
                    MessageTask.postResult(task, true, 1996832786, err_msg, taskImpl.getTaskId(), err_no);
                    return;
                }
                // Same paging post as the other list methods: list, task id, and 1 or 0 from
                // has_more.
                MessageTask.postResult(task, true, 1996832785, broadcastInfoList, taskImpl.getTaskId(), has_more ? 1 : 0);
                if (false) {
                    FileCache.getInstance().writeBytes(eventsfilename, broadcastsBytes);
                }
            }

        }, channelId, 20, limit, isShowBizEvent, tOrder, false);
        // Returns the execute() result, as every int-returning method in this class does.
        return livebroadcastlistTask.execute();
    }
}
