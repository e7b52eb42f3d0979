/*
 * Stand-in for the app's own backend (which cannot be had): the V2 RPC services. A request body is
 * the service envelope (ReqBroadcastInfo, ReqMsg, ...) with exactly one sub-request set; the reply
 * is the matching Resp envelope with err_no/err_msg and the sub-response of the same name
 * (ReqX -> RespX), built by reflection over the Wire 1.8 builders. Each sub-request does its real
 * work on the Store; refusals come back as a non-zero envelope err_no, some with a sub-response.
 */
package fentario.standin.backend;

import com.fentario.proto.advertisement.AdvertisementInfo;
import com.fentario.proto.advertisement.ReqAdvertisement;
import com.fentario.proto.advertisement.RespAdvertisement;
import com.fentario.proto.advertisement.RespGetAdvertisementList;
import com.fentario.proto.broadcast.info.ChannelHostPair;
import com.fentario.proto.broadcast.info.ChannelInfo;
import com.fentario.proto.broadcast.info.ChannelInfoSimple;
import com.fentario.proto.broadcast.info.FanInfo;
import com.fentario.proto.broadcast.info.FollowerInfo;
import com.fentario.proto.broadcast.info.ProfileInfo;
import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;
import com.fentario.proto.broadcast.info.*;
import com.fentario.proto.broadcast.notification.BroadcastNotification;
import com.fentario.proto.broadcast.notification.NotifyBroadcastStatus;
import com.fentario.proto.broadcast.notification.NotifyDeleteSessionMsg;
import com.fentario.proto.broadcast.notification.NotifyFetchTopFanList;
import com.fentario.proto.broadcast.notification.NotifyStreamEndStatistics;
import com.fentario.proto.broadcast.notification.NotifyUserChannelEvent;
import com.fentario.proto.broadcast.notification.NotifyUserRevivedByHost;
import com.fentario.proto.broadcast.notification.NotifyUserSilencedByHost;
import com.fentario.proto.broadcast.replay.AnchorInfo;
import com.fentario.proto.broadcast.replay.MediaInfo;
import com.fentario.proto.broadcast.replay.ReqBroadcastReplay;
import com.fentario.proto.broadcast.replay.ReqDeleteMediaInfo;
import com.fentario.proto.broadcast.replay.ReqGetHistoryChats;
import com.fentario.proto.broadcast.replay.ReqGetMediaInfo;
import com.fentario.proto.broadcast.replay.ReqGetMediaInfoBySession;
import com.fentario.proto.broadcast.replay.ReqGetReplayMediaList;
import com.fentario.proto.broadcast.replay.ReqGetTimePointsByMediaId;
import com.fentario.proto.broadcast.replay.ReqOpenMedia;
import com.fentario.proto.broadcast.replay.RespBroadcastReplay;
import com.fentario.proto.broadcast.replay.RespDeleteMediaInfo;
import com.fentario.proto.broadcast.replay.RespGetHistoryChats;
import com.fentario.proto.broadcast.replay.RespGetMediaInfo;
import com.fentario.proto.broadcast.replay.RespGetMediaInfoBySession;
import com.fentario.proto.broadcast.replay.RespGetReplayMediaList;
import com.fentario.proto.broadcast.replay.RespGetTimePointsByMediaId;
import com.fentario.proto.broadcast.replay.RespOpenMedia;
import com.fentario.proto.broadcast.session.ReqBroadcastSession;
import com.fentario.proto.broadcast.session.ReqEndBroadcast;
import com.fentario.proto.broadcast.session.ReqEnterBroadcast;
import com.fentario.proto.broadcast.session.ReqGetOnlineCount;
import com.fentario.proto.broadcast.session.ReqGetViewerList;
import com.fentario.proto.broadcast.session.ReqGoLive;
import com.fentario.proto.broadcast.session.ReqHostGetBroadcastStat;
import com.fentario.proto.broadcast.session.ReqLeaveBroadcast;
import com.fentario.proto.broadcast.session.ReqSendSessionLikes;
import com.fentario.proto.broadcast.session.ReqShareBroadcastEvent;
import com.fentario.proto.broadcast.session.RespBroadcastSession;
import com.fentario.proto.broadcast.session.RespEndBroadcast;
import com.fentario.proto.broadcast.session.RespEnterBroadcast;
import com.fentario.proto.broadcast.session.RespGetOnlineCount;
import com.fentario.proto.broadcast.session.RespGetViewerList;
import com.fentario.proto.broadcast.session.RespGoLive;
import com.fentario.proto.broadcast.session.RespHostGetBroadcastStat;
import com.fentario.proto.broadcast.session.RespLeaveBroadcast;
import com.fentario.proto.broadcast.session.RespSendSessionLikes;
import com.fentario.proto.broadcast.session.RespShareBroadcastEvent;
import com.fentario.proto.broadcast.session.SessionStatistics;
import com.fentario.proto.broadcast.session.UserInfo;
import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.fentario.proto.broadcast.upcomingevent.EventTag;
import com.fentario.proto.broadcast.upcomingevent.ReqBroadcastUpcomingevent;
import com.fentario.proto.broadcast.upcomingevent.ReqGetEventTagList;
import com.fentario.proto.broadcast.upcomingevent.ReqGetUpcomingEvent;
import com.fentario.proto.broadcast.upcomingevent.ReqGetUpcomingEventById;
import com.fentario.proto.broadcast.upcomingevent.ReqRegister;
import com.fentario.proto.broadcast.upcomingevent.ReqUnregister;
import com.fentario.proto.broadcast.upcomingevent.ReqUseEventTicket;
import com.fentario.proto.broadcast.upcomingevent.ReqValidateEventTicket;
import com.fentario.proto.broadcast.upcomingevent.RespBroadcastUpcomingevent;
import com.fentario.proto.broadcast.upcomingevent.RespGetEventTagList;
import com.fentario.proto.broadcast.upcomingevent.RespGetUpcomingEvent;
import com.fentario.proto.broadcast.upcomingevent.RespGetUpcomingEventById;
import com.fentario.proto.broadcast.upcomingevent.RespRegister;
import com.fentario.proto.broadcast.upcomingevent.RespUnregister;
import com.fentario.proto.broadcast.upcomingevent.RespUseEventTicket;
import com.fentario.proto.broadcast.upcomingevent.RespValidateEventTicket;
import com.fentario.proto.broadcast.upcomingevent.UpcomingEvent;
import com.fentario.proto.category.EventCategoryInfo;
import com.fentario.proto.category.ReqEventCategory;
import com.fentario.proto.category.ReqUpdateUserFollowCategory;
import com.fentario.proto.category.RespEventCategory;
import com.fentario.proto.category.RespGetAllCategoryList;
import com.fentario.proto.category.RespGetEventCategoryList;
import com.fentario.proto.category.RespGetUserFollowCategory;
import com.fentario.proto.category.RespUpdateUserFollowCategory;
import com.fentario.proto.event.CategoryInfoMini;
import com.fentario.proto.event.CategoryReplayCombo;
import com.fentario.proto.event.CategoryWithChannel;
import com.fentario.proto.event.ChannelsForAlpha;
import com.fentario.proto.event.EventInfo;
import com.fentario.proto.event.LiveInfo;
import com.fentario.proto.event.PaymentInfo;
import com.fentario.proto.event.ReplayInfo;
import com.fentario.proto.event.UpcomingInfo;
import com.fentario.proto.head.MoHead;
import com.fentario.proto.homepagetab.HomepageTabInfo;
import com.fentario.proto.homepagetab.ReqHomepageTab;
import com.fentario.proto.homepagetab.RespGetHomepageTabList;
import com.fentario.proto.homepagetab.RespHomepageTab;
import com.fentario.proto.inbox.InboxMsg;
import com.fentario.proto.inbox.OperationMsg;
import com.fentario.proto.inbox.ReqClearAllMsgs;
import com.fentario.proto.inbox.ReqGetInboxMsg;
import com.fentario.proto.inbox.ReqInbox;
import com.fentario.proto.inbox.RespClearAllMsgs;
import com.fentario.proto.inbox.RespGetInboxMsg;
import com.fentario.proto.inbox.RespInbox;
import com.fentario.proto.inbox.RespMarkAsRead;
import com.fentario.proto.msg.MsgBody;
import com.fentario.proto.msg.MsgInfo;
import com.fentario.proto.msg.MsgUpdateInfo;
import com.fentario.proto.msg.ReqDeleteMsg;
import com.fentario.proto.msg.ReqGetMsg;
import com.fentario.proto.msg.ReqGetSessionMsg;
import com.fentario.proto.msg.ReqMsg;
import com.fentario.proto.msg.ReqSendMsg;
import com.fentario.proto.msg.RespDeleteMsg;
import com.fentario.proto.msg.RespGetMsg;
import com.fentario.proto.msg.RespGetMsgUpdate;
import com.fentario.proto.msg.RespGetSessionMsg;
import com.fentario.proto.msg.RespGiftMsg;
import com.fentario.proto.msg.RespMsg;
import com.fentario.proto.msg.RespSendMsg;
import com.fentario.proto.msg.TextMsg;
import com.fentario.proto.notify.msg.NotifyMsg;
import com.fentario.proto.notify.msg.PushNotifyMsg;
import com.fentario.proto.recommend.*;
import com.fentario.proto.sessionstats.ReqSessionStats;
import com.fentario.proto.sessionstats.RespSessionStats;
import com.fentario.proto.sessionstats.RespUserEnterBackground;
import com.fentario.proto.sessionstats.RespUserEnterForeground;
import com.fentario.proto.wallet.WalletBalance;
import com.fentario.proto.wallet.WalletItem;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Rpc {

    static final class Reply {
        final int headErr;
        final byte[] body;

        Reply(int headErr, byte[] body) {
            this.headErr = headErr;
            this.body = body;
        }
    }

    /** A refusal: the envelope carries code and text, and optionally a sub-response. */
    static final class Refuse extends Exception {
        final int code;
        final Message partial;

        Refuse(int code, String text) {
            this(code, text, null);
        }

        Refuse(int code, String text, Message partial) {
            super(text);
            this.code = code;
            this.partial = partial;
        }
    }

    final Backend backend;
    final Store store;
    final Wire wire = new Wire();
    /** Pushes decided while the store is locked; sent after it is released. */
    private final List<Runnable> pending = new ArrayList<>();
    private final WalletRpc wallet;

    Rpc(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        this.wallet = new WalletRpc(this);
    }

    // ------------------------------------------------------------------ dispatch

    Reply call(int uid, MoHead head, byte[] body) {
        String name = head.name == null ? "" : head.name;
        Class<? extends Message> reqClass;
        Class<? extends Message> respClass;
        switch (name) {
            case "BROADCAST_INFO": reqClass = ReqBroadcastInfo.class; respClass = RespBroadcastInfo.class; break;
            case "BROADCAST_SESSION": reqClass = ReqBroadcastSession.class; respClass = RespBroadcastSession.class; break;
            case "BROADCAST_REPLAY": reqClass = ReqBroadcastReplay.class; respClass = RespBroadcastReplay.class; break;
            case "BROADCAST_UPCOMINGEVENT": reqClass = ReqBroadcastUpcomingevent.class; respClass = RespBroadcastUpcomingevent.class; break;
            case "CONTENT_RECOMMEND": reqClass = ReqContentRecommend.class; respClass = RespContentRecommend.class; break;
            case "EVENT_CATEGORY": reqClass = ReqEventCategory.class; respClass = RespEventCategory.class; break;
            case "HOMEPAGE_TAB": reqClass = ReqHomepageTab.class; respClass = RespHomepageTab.class; break;
            case "OPERATION_ADVERTISEMENT": reqClass = ReqAdvertisement.class; respClass = RespAdvertisement.class; break;
            case "SESSION_STATS": reqClass = ReqSessionStats.class; respClass = RespSessionStats.class; break;
            case "INBOX": reqClass = ReqInbox.class; respClass = RespInbox.class; break;
            case "BROADCAST_MSG":
            case "GROUP_MSG":
            case "CHAT_MSG": reqClass = ReqMsg.class; respClass = RespMsg.class; break;
            case "WALLET": reqClass = WalletRpc.REQ; respClass = WalletRpc.RESP; break;
            default:
                return new Reply(404, null);
        }
        int err = 0;
        String errMsg = "";
        Message sub = null;
        List<Runnable> pushes;
        try {
            Message env = wire.parseFrom(body, reqClass);
            Message subReq = null;
            for (Field f : reqClass.getFields()) {
                if (Message.class.isAssignableFrom(f.getType()) && f.get(env) != null) {
                    subReq = (Message) f.get(env);
                    break;
                }
            }
            synchronized (store.lock) {
                try {
                    if (subReq == null) {
                        throw new Refuse(400, "no request");
                    }
                    sub = handle(uid, subReq);
                    if (sub == null) {
                        throw new Refuse(501, "not served: " + subReq.getClass().getSimpleName());
                    }
                } catch (Refuse r) {
                    err = r.code;
                    errMsg = r.getMessage();
                    sub = r.partial;
                }
                pushes = new ArrayList<>(pending);
                pending.clear();
            }
            Backend.log("uid " + uid + " " + name + "/" + head.cmd + " " + (subReq == null ? "-" : subReq.getClass().getSimpleName())
                    + " -> err " + err + (err != 0 ? " " + errMsg : ""));
            byte[] out = envelope(respClass, err, errMsg, sub).toByteArray();
            for (Runnable p : pushes) {
                p.run();
            }
            return new Reply(0, out);
        } catch (Exception e) {
            e.printStackTrace();
            return new Reply(500, null);
        }
    }

    static Message envelope(Class<? extends Message> respClass, int err, String errMsg, Message sub) throws Exception {
        Class<?> builderClass = Class.forName(respClass.getName() + "$Builder");
        Object b = builderClass.getConstructor().newInstance();
        builderClass.getField("err_no").set(b, err);
        builderClass.getField("err_msg").set(b, errMsg == null ? "" : errMsg);
        if (sub != null) {
            for (Field f : builderClass.getFields()) {
                if (f.getType() == sub.getClass()) {
                    f.set(b, sub);
                    break;
                }
            }
        }
        return (Message) builderClass.getMethod("build").invoke(b);
    }

    private Message handle(int uid, Message r) throws Refuse {
        Store.User me = store.users.get(uid);
        if (me == null) {
            throw new Refuse(401, "unknown user");
        }
        String n = r.getClass().getSimpleName();
        switch (n) {
            // ---- BROADCAST_INFO
            case "ReqGetChannelDetails": {
                List<ChannelInfo> out = new ArrayList<>();
                for (Integer id : nn(((ReqGetChannelDetails) r).channel_ids)) {
                    Store.Channel c = store.channels.get(id);
                    if (c != null) {
                        out.add(channelInfo(c));
                    }
                }
                return new RespGetChannelDetails.Builder().channels(out).build();
            }
            case "ReqGetBasicChannelInfos": {
                List<ChannelInfo> out = new ArrayList<>();
                for (Integer id : nn(((ReqGetBasicChannelInfos) r).channel_ids)) {
                    Store.Channel c = store.channels.get(id);
                    if (c != null) {
                        out.add(channelInfo(c));
                    }
                }
                return new RespGetBasicChannelInfos.Builder().channel_infos(out).build();
            }
            case "ReqFollow": {
                ReqFollow q = (ReqFollow) r;
                Store.Channel c = channelFor(q.channel_id, q.host_id);
                follow(me, c);
                return new RespFollow.Builder().channel_id(c.id).status(0).follow_count(c.followers.size()).build();
            }
            case "ReqUnfollow": {
                ReqUnfollow q = (ReqUnfollow) r;
                Store.Channel c = channelFor(q.channel_id, q.host_id);
                c.followers.remove(me.id);
                return new RespUnfollow.Builder().channel_id(c.id).follow_count(c.followers.size()).build();
            }
            case "ReqBatchFollow":
                for (Integer h : nn(((ReqBatchFollow) r).host_id)) {
                    follow(me, channelFor(null, h));
                }
                return new RespBatchFollow.Builder().build();
            case "ReqBatchUnfollow":
                for (Integer h : nn(((ReqBatchUnfollow) r).host_id)) {
                    channelFor(null, h).followers.remove(me.id);
                }
                return new RespBatchUnfollow.Builder().build();
            case "ReqQueryIsFollowing": {
                Store.Channel c = store.channelOfHost(i(((ReqQueryIsFollowing) r).host_id));
                return new RespQueryIsFollowing.Builder().is_following(c != null && c.followers.contains(me.id)).build();
            }
            case "ReqUpdateChannel": {
                ReqUpdateChannel q = (ReqUpdateChannel) r;
                Store.Channel c = hostChannel(me, q.channel_id);
                if (q.title != null) c.title = q.title;
                if (q.title != null && store.liveEvent(c) != null) store.liveEvent(c).title = q.title;
                if (q.description != null) c.description = q.description;
                if (q.cover_photo_1 != null) c.cover1 = q.cover_photo_1;
                if (q.cover_photo_2 != null) c.cover2 = q.cover_photo_2;
                return new RespUpdateChannel.Builder().build();
            }
            case "ReqAdminGetChannelForHost": {
                int host = i(((ReqAdminGetChannelForHost) r).user_id);
                Store.Channel c = store.channelOfHost(host);
                if (c == null) {
                    throw new Refuse(404, "no channel");
                }
                return new RespAdminGetChannelForHost.Builder().user_id(host).channel_id(c.id).build();
            }
            case "ReqSilence": {
                ReqSilence q = (ReqSilence) r;
                Store.Channel c = hostChannel(me, q.channel_id);
                long duration = q.duration == null ? 0L : q.duration;
                c.silenced.put(i(q.user_id), System.currentTimeMillis() + (duration > 0 ? duration : 365L * 86400L * 1000L));
                final int who = i(q.user_id);
                final Message note = new BroadcastNotification.Builder().notify_user_silenced_by_host(
                        new NotifyUserSilencedByHost.Builder().channel_id(c.id).host_id(me.id).duration(duration).build()).build();
                pending.add(() -> backend.monet.push(who, "BROADCAST_NOTIFY", 3, note));
                return new RespSilence.Builder().duration(duration).build();
            }
            case "ReqUnsilence": {
                ReqUnsilence q = (ReqUnsilence) r;
                Store.Channel c = hostChannel(me, q.channel_id);
                c.silenced.remove(i(q.user_id));
                final int who = i(q.user_id);
                final Message note = new BroadcastNotification.Builder().notify_user_revived_by_host(
                        new NotifyUserRevivedByHost.Builder().channel_id(c.id).host_id(me.id).build()).build();
                pending.add(() -> backend.monet.push(who, "BROADCAST_NOTIFY", 4, note));
                return new RespUnsilence.Builder().build();
            }
            case "ReqGetSilenceList": {
                Store.Channel c = hostChannel(me, ((ReqGetSilenceList) r).channel_id);
                List<SilenceInfo> out = new ArrayList<>();
                for (Map.Entry<Integer, Long> e : c.silenced.entrySet()) {
                    long left = e.getValue() - System.currentTimeMillis();
                    if (left > 0) {
                        out.add(new SilenceInfo.Builder().user_id(e.getKey()).time_left(left).build());
                    }
                }
                return new RespGetSilenceList.Builder().silence_info(out).build();
            }
            case "ReqGetFollowingList": {
                ReqGetFollowingList q = (ReqGetFollowingList) r;
                int target = q.target_id == null || q.target_id == 0 ? me.id : q.target_id;
                List<Store.Channel> all = new ArrayList<>();
                for (Store.Channel c : store.channels.values()) {
                    if (c.followers.contains(target)) {
                        all.add(c);
                    }
                }
                List<Store.Channel> page = page(all, q.start, q.limit);
                List<Integer> ids = new ArrayList<>();
                List<ChannelHostPair> pairs = new ArrayList<>();
                for (Store.Channel c : page) {
                    ids.add(c.id);
                    pairs.add(new ChannelHostPair.Builder().channel_id(c.id).user_id(c.hostId).user_info(userInfo(c.hostId)).build());
                }
                boolean end = i(q.start) + page.size() >= all.size();
                return new RespGetFollowingList.Builder().channel_id(ids).channel_host(pairs).end(end ? 1 : 0).build();
            }
            case "ReqGetFullListOfFollowingUsers": {
                List<Integer> hosts = new ArrayList<>();
                for (Store.Channel c : store.channels.values()) {
                    if (c.followers.contains(me.id)) {
                        hosts.add(c.hostId);
                    }
                }
                return new RespGetFullListOfFollowingUsers.Builder().user_ids(hosts).build();
            }
            case "ReqGetFollowerInfos": {
                ReqGetFollowerInfos q = (ReqGetFollowerInfos) r;
                Store.Channel c = channelFor(q.channel_id, q.host_id);
                List<Integer> all = new ArrayList<>(c.followers);
                List<Integer> page = page(all, q.start, q.limit);
                List<FollowerInfo> out = new ArrayList<>();
                for (Integer f : page) {
                    Store.User u = store.users.get(f);
                    if (u != null) {
                        out.add(new FollowerInfo.Builder().user_id(u.id).user_name(u.name).avatar(u.avatar).gender(u.gender).build());
                    }
                }
                boolean end = i(q.start) + page.size() >= all.size();
                return new RespGetFollowerInfos.Builder().end(end ? 1 : 0).total(all.size()).follower_info(out).build();
            }
            case "ReqGetLiveStreamingInfo": {
                Store.Channel c = channel(((ReqGetLiveStreamingInfo) r).channel_id);
                return new RespGetLiveStreamingInfo.Builder().channel_id(c.id).host_id(c.hostId).info(streamInfo(c)).build();
            }
            case "ReqGetSimpleStreamingInfo": {
                Store.Channel c = channel(((ReqGetSimpleStreamingInfo) r).channel_id);
                Store.Event e = store.liveEvent(c);
                return new RespGetSimpleStreamingInfo.Builder().info(streamInfo(c)).title(e != null ? e.title : c.title)
                        .viewer_count(c.viewers.size()).fake_webviewer_count(0).video_session_id(e != null ? e.sessionId : "").build();
            }
            case "ReqGetHostInfoWithChannelDetails": {
                List<ProfileInfoWithChannelInfo> out = new ArrayList<>();
                for (Integer id : nn(((ReqGetHostInfoWithChannelDetails) r).user_ids)) {
                    Store.User u = store.users.get(id);
                    if (u == null) {
                        continue;
                    }
                    Store.Channel c = store.channelOfHost(u.id);
                    ProfileInfoWithChannelInfo.Builder b = new ProfileInfoWithChannelInfo.Builder().profile(profileInfo(u, me));
                    if (c != null) {
                        b.channel(channelSimple(c, me.id));
                    }
                    out.add(b.build());
                }
                return new RespGetHostInfoWithChannelDetails.Builder().profile_channel(out).build();
            }
            case "ReqCheckChannelStatus": {
                List<Integer> ids = new ArrayList<>();
                List<Integer> status = new ArrayList<>();
                List<Boolean> manual = new ArrayList<>();
                for (Integer id : nn(((ReqCheckChannelStatus) r).channel_ids)) {
                    Store.Channel c = store.channels.get(id);
                    if (c != null) {
                        ids.add(id);
                        status.add(store.liveEvent(c) != null ? 1 : 0);
                        manual.add(Boolean.FALSE);
                    }
                }
                return new RespCheckChannelStatus.Builder().channel_ids(ids).status(status).is_mannual_end(manual).build();
            }
            case "ReqSearchChannel": {
                List<ChannelInfoSimple> out = new ArrayList<>();
                for (Store.Channel c : searchChannels(((ReqSearchChannel) r).keywords, true)) {
                    out.add(channelSimple(c, me.id));
                }
                return new RespSearchChannel.Builder().end(1).total(out.size()).channels(out).build();
            }
            case "ReqSearchChannelAndMedia": {
                ReqSearchChannelAndMedia q = (ReqSearchChannelAndMedia) r;
                boolean offline = q.show_offline_channel == null || q.show_offline_channel;
                List<ChannelInfoSimple> chans = new ArrayList<>();
                for (Store.Channel c : page(searchChannels(q.keywords, offline), q.start, q.count)) {
                    chans.add(channelSimple(c, me.id));
                }
                List<MediaInfo> media = new ArrayList<>();
                for (Store.Event e : page(searchEvents(q.keywords, Store.REPLAY), q.start, q.count)) {
                    media.add(mediaInfo(e));
                }
                return new RespSearchChannelAndMedia.Builder().channels(chans).media_infos(media).build();
            }
            case "ReqSearchAutoComplete": {
                String in = ((ReqSearchAutoComplete) r).input;
                Set<String> words = new LinkedHashSet<>();
                for (Store.Channel c : store.channels.values()) {
                    Store.User h = store.users.get(c.hostId);
                    words.add(c.title);
                    words.add(h != null ? h.name : "");
                    words.addAll(java.util.Arrays.asList(c.tags.split(",")));
                }
                for (Store.Event e : store.eventsWithStatus(0)) {
                    words.add(e.title);
                    words.addAll(java.util.Arrays.asList(e.tags.split(",")));
                }
                List<String> out = new ArrayList<>();
                for (String w : words) {
                    if (!w.trim().isEmpty() && out.size() < 10 && (in == null || in.trim().isEmpty() || Store.matches(in, w))) {
                        out.add(w.trim());
                    }
                }
                return new RespSearchAutoComplete.Builder().suggestions(out).build();
            }
            case "ReqGetTopFans": {
                ReqGetTopFans q = (ReqGetTopFans) r;
                Store.Channel c = channel(q.channel_id);
                return new RespGetTopFans.Builder().fan_infos(topFans(c, q.number == null || q.number <= 0 ? 5 : q.number)).build();
            }
            case "ReqPoolLiveStat": {
                Store.Channel c = channel(((ReqPoolLiveStat) r).channel_id);
                return new RespPoolLiveStat.Builder().embeded_ad_info(embeddedAd(c.hostId)).online_count(c.viewers.size()).build();
            }
            case "ReqGetReplayEmbeddedAd": {
                Store.Event e = media(((ReqGetReplayEmbeddedAd) r).media_id);
                return new RespGetReplayEmbeddedAd.Builder().embeded_ad_info(embeddedAd(channel(e.channelId).hostId)).build();
            }
            case "ReqGetBroadcastUserfaction":
                return new RespGetBroadcastUserfaction.Builder().group(me.id % 2).build();

            // ---- BROADCAST_SESSION
            case "ReqEnterBroadcast": {
                Store.Channel c = channel(((ReqEnterBroadcast) r).channel_id);
                Store.Event live = store.liveEvent(c);
                boolean added = c.viewers.add(me.id);
                if (live != null) {
                    c.sessionViewers.add(me.id);
                }
                Long until = c.silenced.get(me.id);
                long left = until == null ? 0L : Math.max(0L, until - System.currentTimeMillis());
                if (added && c.hostId != me.id) {
                    notifyChannel(c, 6, me.id);
                }
                return new RespEnterBroadcast.Builder().status(live != null ? 1 : 0).is_silenced(left > 0 ? 1 : 0)
                        .silence_time_left(left).streaming_info(streamInfo(c)).build();
            }
            case "ReqLeaveBroadcast": {
                Store.Channel c = channel(((ReqLeaveBroadcast) r).channel_id);
                if (c.viewers.remove(me.id) && c.hostId != me.id) {
                    notifyChannel(c, 7, me.id);
                }
                return new RespLeaveBroadcast.Builder().status(0).build();
            }
            case "ReqGoLive": {
                if (me.avatar == null || me.avatar.isEmpty()) {
                    throw new Refuse(410, "profile photo required",
                            new RespGoLive.Builder().hint_message("Please set a profile photo before you go live.").build());
                }
                if (!me.enterprise) {
                    throw new Refuse(450, "enterprise only",
                            new RespGoLive.Builder().hint_message("GO LIVE is only available for Enterprise accounts.").build());
                }
                Store.Channel c = store.ensureChannel(me);
                boolean wasLive = store.liveEvent(c) != null;
                store.startLive(c, ((ReqGoLive) r).locale);
                c.viewers.add(me.id);
                if (!wasLive) {
                    broadcastStatus(c, 1);
                }
                return new RespGoLive.Builder().channel_id(c.id).host_id(me.id).info(streamInfo(c)).hint_message("").build();
            }
            case "ReqEndBroadcast": {
                ReqEndBroadcast q = (ReqEndBroadcast) r;
                Store.Channel c = hostChannel(me, q.channel_id);
                int[] s = store.endLive(c, q.end_with_video == null || q.end_with_video);
                if (s == null) {
                    throw new Refuse(404, "not live");
                }
                final SessionStatistics stats = new SessionStatistics.Builder().channel_id(c.id).gifts(s[0]).coins(s[1])
                        .new_fans(s[2]).viewers(s[3]).duration_in_seconds(s[4]).like_count(s[5]).build();
                broadcastStatus(c, 0);
                final Message note = new BroadcastNotification.Builder().notify_stream_end_statistics(
                        new NotifyStreamEndStatistics.Builder().statistics(stats).build()).build();
                for (final Integer v : new ArrayList<>(c.viewers)) {
                    if (v != me.id) {
                        pending.add(() -> backend.monet.push(v, "BROADCAST_NOTIFY", 8, note));
                    }
                }
                return new RespEndBroadcast.Builder().status(0).statistics(stats).build();
            }
            case "ReqSendSessionLikes": {
                ReqSendSessionLikes q = (ReqSendSessionLikes) r;
                Store.Event e = store.eventBySession(q.video_session_id);
                if (e == null) {
                    throw new Refuse(404, "no such session");
                }
                e.likes += Math.max(0, i(q.like_count));
                return new RespSendSessionLikes.Builder().like_count(e.likes).build();
            }
            case "ReqHostGetBroadcastStat": {
                ReqHostGetBroadcastStat q = (ReqHostGetBroadcastStat) r;
                Store.Channel c = hostChannel(me, q.channel_id);
                Store.Event e = store.eventBySession(q.session_id);
                if (e == null) {
                    e = store.liveEvent(c);
                }
                return new RespHostGetBroadcastStat.Builder().received_coins(c.receivedCoins)
                        .watched_pvs(e != null ? e.watched + c.sessionViewers.size() : 0).like_count(e != null ? e.likes : 0).build();
            }
            case "ReqShareBroadcastEvent": {
                ReqShareBroadcastEvent q = (ReqShareBroadcastEvent) r;
                Store.Event e = q.event_id != null ? store.events.get(q.event_id) : null;
                if (e == null) {
                    e = store.eventBySession(q.session_id);
                }
                if (e == null) {
                    throw new Refuse(404, "no such event");
                }
                e.shares.add(me.id);
                return new RespShareBroadcastEvent.Builder().build();
            }
            case "ReqForwardWebViewRequest": {
                com.fentario.proto.broadcast.session.ReqForwardWebViewRequest q = (com.fentario.proto.broadcast.session.ReqForwardWebViewRequest) r;
                try {
                    return new com.fentario.proto.broadcast.session.RespForwardWebViewRequest.Builder()
                            .response(backend.http.forward(me, q.url, q.data)).build();
                } catch (HttpApi.Status s) {
                    throw new Refuse(s.code, s.getMessage());
                }
            }
            case "ReqGetViewerList": {
                Store.Channel c = channel(((ReqGetViewerList) r).channel_id);
                List<UserInfo> out = new ArrayList<>();
                for (Integer v : c.viewers) {
                    out.add(userInfo(v));
                }
                return new RespGetViewerList.Builder().user_infos(out).build();
            }
            case "ReqGetOnlineCount": {
                Store.Channel c = channel(((ReqGetOnlineCount) r).channel_id);
                return new RespGetOnlineCount.Builder().status(store.liveEvent(c) != null ? 1 : 0).count(c.viewers.size()).build();
            }

            // ---- BROADCAST_REPLAY
            case "ReqOpenMedia": {
                Store.Event e = media(((ReqOpenMedia) r).media_id);
                e.watched++;
                return new RespOpenMedia.Builder().is_opened(true).build();
            }
            case "ReqGetMediaInfo":
                return new RespGetMediaInfo.Builder().media_info(mediaInfo(media(((ReqGetMediaInfo) r).media_id))).build();
            case "ReqGetMediaInfoBySession": {
                Store.Event e = store.eventBySession(((ReqGetMediaInfoBySession) r).video_session_id);
                if (e == null || e.status != Store.REPLAY || e.deleted) {
                    throw new Refuse(404, "no such media");
                }
                return new RespGetMediaInfoBySession.Builder().media_info(mediaInfo(e)).build();
            }
            case "ReqDeleteMediaInfo": {
                Store.Event e = media(((ReqDeleteMediaInfo) r).media_id);
                Store.Channel c = store.channels.get(e.channelId);
                if (c == null || c.hostId != me.id) {
                    throw new Refuse(403, "not your media");
                }
                e.deleted = true;
                return new RespDeleteMediaInfo.Builder().build();
            }
            case "ReqGetTimePointsByMediaId": {
                Store.Event e = media((long) i(((ReqGetTimePointsByMediaId) r).media_id));
                return new RespGetTimePointsByMediaId.Builder().time_points(new ArrayList<>(e.timePoints)).build();
            }
            case "ReqGetReplayMediaList": {
                ReqGetReplayMediaList q = (ReqGetReplayMediaList) r;
                Store.Channel c = store.channelOfHost(i(q.user_id));
                List<Store.Event> all = new ArrayList<>();
                for (Store.Event e : store.eventsWithStatus(Store.REPLAY)) {
                    if (c != null && e.channelId == c.id) {
                        all.add(e);
                    }
                }
                List<Store.Event> pg = page(all, q.start, q.count);
                List<MediaInfo> out = new ArrayList<>();
                for (Store.Event e : pg) {
                    out.add(mediaInfo(e));
                }
                return new RespGetReplayMediaList.Builder().end(i(q.start) + pg.size() >= all.size()).media_info(out).total(all.size()).build();
            }
            case "ReqGetHistoryChats": {
                ReqGetHistoryChats q = (ReqGetHistoryChats) r;
                Store.Event e = store.eventBySession(q.video_session_id);
                List<MsgInfo> out = new ArrayList<>();
                if (e != null) {
                    Store.Channel c = store.channels.get(e.channelId);
                    List<Store.Chat> all = new ArrayList<>();
                    for (Store.Chat m : c.chat) {
                        if (!m.deleted && e.sessionId.equals(m.sessionId)) {
                            all.add(m);
                        }
                    }
                    for (Store.Chat m : page(all, q.start, q.limit)) {
                        out.add(msgInfo(c, m));
                    }
                }
                return new RespGetHistoryChats.Builder().msg_infos(out).build();
            }

            // ---- BROADCAST_UPCOMINGEVENT
            case "ReqRegister": {
                Store.Event e = upcoming(((ReqRegister) r).event_id);
                e.registered.add(me.id);
                return new RespRegister.Builder().status(0).register_count(e.registered.size()).build();
            }
            case "ReqUnregister": {
                Store.Event e = upcoming(((ReqUnregister) r).event_id);
                e.registered.remove(me.id);
                return new RespUnregister.Builder().register_count(e.registered.size()).build();
            }
            case "ReqUseEventTicket": {
                ReqUseEventTicket q = (ReqUseEventTicket) r;
                event(q.event_id);
                java.util.Set<String> codes = store.issuedTickets.get(q.event_id);
                if (codes == null || q.access_code == null || !codes.remove(q.access_code)) {
                    return new RespUseEventTicket.Builder().status(1).build();
                }
                return new RespUseEventTicket.Builder().status(0).build();
            }
            case "ReqValidateEventTicket": {
                ReqValidateEventTicket q = (ReqValidateEventTicket) r;
                event(q.event_id);
                java.util.Set<String> codes = store.issuedTickets.get(q.event_id);
                return new RespValidateEventTicket.Builder().valid(codes != null && codes.contains(q.access_code)).build();
            }
            case "ReqGetUpcomingEventById":
                return new RespGetUpcomingEventById.Builder().event(upcomingEvent(event(((ReqGetUpcomingEventById) r).event_id), me.id)).build();
            case "ReqGetUpcomingEvent": {
                ReqGetUpcomingEvent q = (ReqGetUpcomingEvent) r;
                List<Store.Event> all = new ArrayList<>();
                for (Store.Event e : store.eventsWithStatus(Store.UPCOMING)) {
                    if (q.channel_id == null || q.channel_id == 0 || e.channelId == q.channel_id) {
                        all.add(e);
                    }
                }
                List<Store.Event> pg = page(all, q.start, q.limit);
                List<UpcomingEvent> out = new ArrayList<>();
                for (Store.Event e : pg) {
                    out.add(upcomingEvent(e, me.id));
                }
                return new RespGetUpcomingEvent.Builder().event(out).has_next(i(q.start) + pg.size() < all.size()).total(all.size()).build();
            }
            case "ReqGetEventTagList": {
                ReqGetEventTagList q = (ReqGetEventTagList) r;
                Map<String, Integer> tags = new TreeMap<>();
                for (Store.Event e : store.eventsWithStatus(0)) {
                    for (String t : e.tags.split(",")) {
                        if (!t.trim().isEmpty()) {
                            tags.merge(t.trim(), 1, Integer::sum);
                        }
                    }
                }
                List<EventTag> all = new ArrayList<>();
                int id = 1;
                for (Map.Entry<String, Integer> t : tags.entrySet()) {
                    all.add(new EventTag.Builder().tag_id(id++).tag_name(t.getKey()).tag_ref(t.getValue()).build());
                }
                List<EventTag> pg = page(all, q.start, q.count);
                return new RespGetEventTagList.Builder().tags(pg).has_next(i(q.start) + pg.size() < all.size()).build();
            }

            // ---- CONTENT_RECOMMEND
            case "ReqGetRecommendLiveEventList": {
                ReqGetRecommendLiveEventList q = (ReqGetRecommendLiveEventList) r;
                List<Store.Event> all = byCategory(Store.LIVE, q.category_id, q.sort_flag);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetRecommendLiveEventList.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetRecommendUpcomingEventList": {
                ReqGetRecommendUpcomingEventList q = (ReqGetRecommendUpcomingEventList) r;
                List<Store.Event> all = byCategory(Store.UPCOMING, q.category_id, q.sort_flag);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetRecommendUpcomingEventList.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetRecommendReplayEventList": {
                ReqGetRecommendReplayEventList q = (ReqGetRecommendReplayEventList) r;
                List<Store.Event> all = byCategory(Store.REPLAY, q.category_id, q.sort_flag);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetRecommendReplayEventList.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetRecommendLiveAndReplayEventList": {
                ReqGetRecommendLiveAndReplayEventList q = (ReqGetRecommendLiveAndReplayEventList) r;
                List<Store.Event> all = byCategory(Store.LIVE, null, q.sort_flag);
                all.addAll(byCategory(Store.REPLAY, null, q.sort_flag));
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetRecommendLiveAndReplayEventList.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetAllEventListByChannel": {
                ReqGetAllEventListByChannel q = (ReqGetAllEventListByChannel) r;
                List<Store.Event> all = eventsOfHost(i(q.user_id), 0);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetAllEventListByChannel.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetHistoryEventListByChannel": {
                ReqGetHistoryEventListByChannel q = (ReqGetHistoryEventListByChannel) r;
                List<Store.Event> all = eventsOfHost(i(q.host_id), Store.REPLAY);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetHistoryEventListByChannel.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetFollowingChannelEventList": {
                ReqGetFollowingChannelEventList q = (ReqGetFollowingChannelEventList) r;
                List<Store.Event> all = followedEvents(me.id, 0);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetFollowingChannelEventList.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetFollowingHostEvents": {
                ReqGetFollowingHostEvents q = (ReqGetFollowingHostEvents) r;
                List<Store.Event> all = sort(followedEvents(me.id, i(q.event_status)), q.sort_flag);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetFollowingHostEvents.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetFullReplayList": {
                ReqGetFullReplayList q = (ReqGetFullReplayList) r;
                List<Store.Event> all = byCategory(Store.REPLAY, null, null);
                List<Store.Event> pg = page(all, q.start, q.limit);
                return new RespGetFullReplayList.Builder().end(end(q.start, pg, all)).event_info(eventInfos(pg, me.id)).build();
            }
            case "ReqGetUpcomingEventListByIds": {
                List<Store.Event> out = new ArrayList<>();
                for (String id : nn(((ReqGetUpcomingEventListByIds) r).ids)) {
                    Store.Event e = store.events.get(id);
                    if (e != null && !e.deleted) {
                        out.add(e);
                    }
                }
                return new RespGetUpcomingEventListByIds.Builder().event_info(eventInfos(out, me.id)).build();
            }
            case "ReqGetEventinfoByChannelSession": {
                ReqGetEventinfoByChannelSession q = (ReqGetEventinfoByChannelSession) r;
                Store.Event e = store.eventBySession(q.session_id);
                if (e == null && q.channel_id != null) {
                    Store.Channel c = store.channels.get(q.channel_id);
                    e = c == null ? null : store.liveEvent(c);
                }
                if (e == null) {
                    throw new Refuse(404, "no such event");
                }
                return new RespGetEventinfoByChannelSession.Builder().event_info(eventInfo(e, me.id)).build();
            }
            case "ReqSearchEventAndChannel": {
                String k = ((ReqSearchEventAndChannel) r).keyword;
                List<Store.Event> evs = searchEvents(k, 0);
                List<com.fentario.proto.event.Channel> chans = new ArrayList<>();
                for (Store.Channel c : searchChannels(k, true)) {
                    chans.add(eventChannel(c, me.id));
                }
                return new RespSearchEventAndChannel.Builder().event_info(eventInfos(evs, me.id)).channel(chans)
                        .hit_event_search(!evs.isEmpty()).hit_channel_search(!chans.isEmpty()).build();
            }
            case "ReqGetRecommendChannelListByCategory": {
                ReqGetRecommendChannelListByCategory q = (ReqGetRecommendChannelListByCategory) r;
                List<com.fentario.proto.event.Channel> out = new ArrayList<>();
                for (Store.Channel c : store.channels.values()) {
                    if (nn(q.category_id).isEmpty() || q.category_id.contains(c.categoryId)) {
                        out.add(eventChannel(c, me.id));
                    }
                }
                return new RespGetRecommendChannelListByCategory.Builder().channel(out).build();
            }
            case "ReqGetRecommendChannelListByCategoryForNewUser": {
                ReqGetRecommendChannelListByCategoryForNewUser q = (ReqGetRecommendChannelListByCategoryForNewUser) r;
                List<CategoryWithChannel> out = new ArrayList<>();
                for (Store.Category cat : store.categories.values()) {
                    if (!nn(q.category_id).isEmpty() && !q.category_id.contains(cat.id)) {
                        continue;
                    }
                    List<com.fentario.proto.event.Channel> chans = new ArrayList<>();
                    for (Store.Channel c : store.channels.values()) {
                        if (c.categoryId == cat.id) {
                            chans.add(eventChannel(c, me.id));
                        }
                    }
                    if (!chans.isEmpty()) {
                        out.add(new CategoryWithChannel.Builder().category_id(cat.id).category_name(cat.name).channel(chans).build());
                    }
                }
                return new RespGetRecommendChannelListByCategoryForNewUser.Builder().category_with_channel(out).build();
            }
            case "ReqGetFullChannelList": {
                Map<String, List<com.fentario.proto.event.Channel>> groups = new TreeMap<>();
                for (Store.Channel c : store.channels.values()) {
                    Store.User h = store.users.get(c.hostId);
                    String nm = h != null && !h.name.isEmpty() ? h.name : c.title;
                    String initial = nm.isEmpty() ? "#" : nm.substring(0, 1).toUpperCase(Locale.ROOT);
                    groups.computeIfAbsent(initial, x -> new ArrayList<>()).add(eventChannel(c, me.id));
                }
                List<ChannelsForAlpha> out = new ArrayList<>();
                for (Map.Entry<String, List<com.fentario.proto.event.Channel>> g : groups.entrySet()) {
                    out.add(new ChannelsForAlpha.Builder().initial_char(g.getKey()).channel(g.getValue()).build());
                }
                return new RespGetFullChannelList.Builder().channelsForAlpha(out).build();
            }
            case "ReqGetTopShowReplayList": {
                ReqGetTopShowReplayList q = (ReqGetTopShowReplayList) r;
                return new RespGetTopShowReplayList.Builder().top_show_replay(replayCombos(null, q.sort_flag, me.id)).build();
            }
            case "ReqGetFeaturedReplayWithCategory":
                return new RespGetFeaturedReplayWithCategory.Builder()
                        .category_with_replays(replayCombos(((ReqGetFeaturedReplayWithCategory) r).category_id, null, me.id)).build();

            // ---- EVENT_CATEGORY
            case "ReqGetEventCategoryList":
                return new RespGetEventCategoryList.Builder().event_category_info(categoryInfos(null)).build();
            case "ReqGetAllCategoryList":
                return new RespGetAllCategoryList.Builder().category_info(categoryInfos(null)).build();
            case "ReqUpdateUserFollowCategory": {
                me.followCategories.clear();
                for (Integer id : nn(((ReqUpdateUserFollowCategory) r).category_id)) {
                    if (store.categories.containsKey(id) && !me.followCategories.contains(id)) {
                        me.followCategories.add(id);
                    }
                }
                return new RespUpdateUserFollowCategory.Builder().build();
            }
            case "ReqGetUserFollowCategory":
                return new RespGetUserFollowCategory.Builder().event_category_infos(categoryInfos(me.followCategories)).build();

            // ---- HOMEPAGE_TAB / OPERATION_ADVERTISEMENT / SESSION_STATS
            case "ReqGetHomepageTabList": {
                List<HomepageTabInfo> out = new ArrayList<>();
                for (org.json.JSONObject t : store.tabs) {
                    out.add(new HomepageTabInfo.Builder().id(t.optInt("id")).name(t.optString("name")).url(t.optString("url"))
                            .remark(t.optString("remark")).weight(t.optInt("weight")).build());
                }
                return new RespGetHomepageTabList.Builder().homepage_tab_info(out).build();
            }
            case "ReqGetAdvertisementList": {
                List<AdvertisementInfo> out = new ArrayList<>();
                for (org.json.JSONObject a : store.ads) {
                    out.add(new AdvertisementInfo.Builder().id(a.optInt("id")).adv_name(a.optString("name")).weight(a.optInt("weight"))
                            .pic_url(a.optString("pic")).click_url(a.optString("click")).build());
                }
                return new RespGetAdvertisementList.Builder().advertisement_info(out).build();
            }
            case "ReqUserEnterForeground":
                backend.foreground.add(me.id);
                return new RespUserEnterForeground.Builder().build();
            case "ReqUserEnterBackground":
                backend.foreground.remove(me.id);
                return new RespUserEnterBackground.Builder().build();

            // ---- INBOX
            case "ReqGetInboxMsg": {
                ReqGetInboxMsg q = (ReqGetInboxMsg) r;
                List<Store.InboxMsg> all = new ArrayList<>();
                for (Store.InboxMsg m : store.inbox) {
                    if ((m.userId == 0 || m.userId == me.id) && !me.clearedInbox.contains(m.id)
                            && (q.start == null || q.start <= 0 || m.timestamp < q.start)) {
                        all.add(m);
                    }
                }
                all.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
                List<Store.InboxMsg> pg = page(all, 0, q.limit);
                List<InboxMsg> out = new ArrayList<>();
                for (Store.InboxMsg m : pg) {
                    out.add(new InboxMsg.Builder().type(2).operation_msg(new OperationMsg.Builder().msg_id(m.id).timestamp(m.timestamp)
                            .sender_name(m.sender).msg_body(m.body).open_url(m.url).icon_url(m.icon).default_title(m.title).build()).build());
                }
                return new RespGetInboxMsg.Builder().msgs(out).end(pg.size() >= all.size()).build();
            }
            case "ReqClearAllMsgs": {
                ReqClearAllMsgs q = (ReqClearAllMsgs) r;
                if (nn(q.msg_ids).isEmpty()) {
                    for (Store.InboxMsg m : store.inbox) {
                        if (m.userId == 0 || m.userId == me.id) {
                            me.clearedInbox.add(m.id);
                        }
                    }
                } else {
                    me.clearedInbox.addAll(q.msg_ids);
                }
                return new RespClearAllMsgs.Builder().build();
            }
            case "ReqMarkAsRead":
                return new RespMarkAsRead.Builder().build();

            // ---- BROADCAST_MSG
            case "ReqSendMsg":
                return sendMsg(me, (ReqSendMsg) r);
            case "ReqGetMsg": {
                ReqGetMsg q = (ReqGetMsg) r;
                Store.Channel c = channel(q.target_id);
                long from = q.seq == null ? 0L : q.seq;
                int count = q.count == null || q.count <= 0 ? 20 : q.count;
                List<MsgInfo> out = new ArrayList<>();
                boolean more = false;
                List<Store.Chat> list = new ArrayList<>(c.chat);
                if (q.is_reversed != null && q.is_reversed) {
                    Collections.reverse(list);
                }
                for (Store.Chat m : list) {
                    boolean wanted = q.is_reversed != null && q.is_reversed ? (from <= 0 || m.seq < from) : m.seq > from;
                    if (!wanted || m.deleted) {
                        continue;
                    }
                    if (out.size() >= count) {
                        more = true;
                        break;
                    }
                    out.add(msgInfo(c, m));
                }
                // the client goes on fetching while end == 0 and stops at end == 1 (GetGroupMsgTask)
                return new RespGetMsg.Builder().end(more ? 0 : 1).msg_info(out).build();
            }
            case "ReqGetSessionMsg": {
                ReqGetSessionMsg q = (ReqGetSessionMsg) r;
                Store.Event e = store.eventBySession(q.session_id);
                List<MsgInfo> out = new ArrayList<>();
                boolean more = false;
                if (e != null) {
                    Store.Channel c = store.channels.get(e.channelId);
                    // seq 0 asks for the newest page, any other seq for the page just before it
                    // (the client puts each page ahead of what it shows); oldest first
                    long before = q.seq == null || q.seq <= 0 ? Long.MAX_VALUE : q.seq;
                    int count = q.count == null || q.count <= 0 ? 20 : q.count;
                    for (int i = c.chat.size() - 1; i >= 0; i--) {
                        Store.Chat m = c.chat.get(i);
                        if (m.deleted || m.seq >= before || !e.sessionId.equals(m.sessionId)) {
                            continue;
                        }
                        if (out.size() >= count) {
                            more = true;
                            break;
                        }
                        out.add(0, msgInfo(c, m));
                    }
                }
                // the client reads end == 1 as the last page
                return new RespGetSessionMsg.Builder().end(more ? 0 : 1).msg_info(out).build();
            }
            case "ReqGetMsgUpdate": {
                List<MsgUpdateInfo> out = new ArrayList<>();
                for (Store.Channel c : store.channels.values()) {
                    if (c.viewers.contains(me.id) && !c.chat.isEmpty()) {
                        out.add(new MsgUpdateInfo.Builder().target_id(c.id).seq(c.nextSeq - 1).start_seq(c.chat.get(0).seq).build());
                    }
                }
                return new RespGetMsgUpdate.Builder().msg_update_info(out).build();
            }
            case "ReqDeleteMsg": {
                ReqDeleteMsg q = (ReqDeleteMsg) r;
                Store.Channel c = store.channelOfHost(me.id);
                if (c == null || (q.host_id != null && q.host_id != me.id)) {
                    throw new Refuse(403, "only the host deletes messages");
                }
                boolean found = false;
                for (Store.Chat m : c.chat) {
                    if (q.seq != null && m.seq == q.seq && (q.session_id == null || q.session_id.equals(m.sessionId))) {
                        m.deleted = true;
                        found = true;
                    }
                }
                if (!found) {
                    throw new Refuse(404, "no such message");
                }
                final Message note = new BroadcastNotification.Builder().notify_delete_session_msg(
                        new NotifyDeleteSessionMsg.Builder().session_id(q.session_id).seq(q.seq).build()).build();
                for (final Integer v : new ArrayList<>(c.viewers)) {
                    pending.add(() -> backend.monet.push(v, "BROADCAST_NOTIFY", 10, note));
                }
                return new RespDeleteMsg.Builder().build();
            }
            default:
                return wallet.handle(me, r);
        }
    }

    // ------------------------------------------------------------------ chat and gifts

    private Message sendMsg(Store.User me, ReqSendMsg q) throws Refuse {
        Integer target = nn(q.target_id).isEmpty() ? null : q.target_id.get(0);
        Store.Channel c = channel(target);
        Long until = c.silenced.get(me.id);
        if (until != null && until > System.currentTimeMillis()) {
            throw new Refuse(406, "silenced by host");
        }
        MsgBody body = q.msg_body;
        RespGiftMsg giftResp = null;
        String giftId = body != null && body.gift_msg != null ? body.gift_msg.item_id : null;
        long msgId = q.msg_id == null ? 0L : q.msg_id;
        for (Store.Chat m : c.chat) {
            if (m.sender == me.id && m.msgId == msgId) {
                // a resend of a message already stored: same seq, no second charge
                return new RespSendMsg.Builder().seq(m.seq).resp_gift_msg(giftId == null ? null
                        : new RespGiftMsg.Builder().status(0).wallet_balance(balance(me)).build()).build();
            }
        }
        if (giftId != null) {
            Store.Gift g = store.gifts.get(giftId);
            if (g == null) {
                throw new Refuse(404, "no such gift");
            }
            if (me.coins < g.coins) {
                throw new Refuse(403, "not enough coins", new RespSendMsg.Builder().resp_gift_msg(
                        new RespGiftMsg.Builder().status(403).wallet_balance(balance(me)).build()).build());
            }
            me.coins -= g.coins;
            Store.User host = store.users.get(c.hostId);
            if (host != null && host.id != me.id) {
                host.coins += g.coins;
            }
            c.receivedCoins += g.coins;
            c.sessionGifts++;
            c.sessionCoins += g.coins;
            c.sessionFans.merge(me.id, g.coins, Integer::sum);
            giftResp = new RespGiftMsg.Builder().status(0).wallet_balance(balance(me)).build();
            final Message note = new BroadcastNotification.Builder().notify_fetch_top_fan_list(
                    new NotifyFetchTopFanList.Builder().channel_id(c.id).build()).build();
            for (final Integer v : new ArrayList<>(c.viewers)) {
                pending.add(() -> backend.monet.push(v, "BROADCAST_NOTIFY", 9, note));
            }
        }
        Store.Chat m = store.addChat(c, me.id, msgId, body != null && body.text_msg != null ? body.text_msg.text : null, giftId);
        m.body = body;
        pushNewMessage(c, m, me.id);
        return new RespSendMsg.Builder().seq(m.seq).resp_gift_msg(giftResp).build();
    }

    void pushNewMessage(Store.Channel c, Store.Chat m, int sender) {
        final Message note = new PushNotifyMsg.Builder().notify_msg(new NotifyMsg.Builder().id(c.id).seq(m.seq).build()).build();
        Set<Integer> to = new LinkedHashSet<>(c.viewers);
        to.remove(sender);
        for (final Integer v : to) {
            pending.add(() -> backend.monet.push(v, "BROADCAST_NOTIFY_MSG", 1, note));
        }
    }

    WalletBalance balance(Store.User u) {
        List<WalletItem> items = new ArrayList<>();
        for (Map.Entry<String, Integer> e : u.items.entrySet()) {
            items.add(new WalletItem.Builder().item_id(e.getKey()).item_amount(e.getValue()).build());
        }
        return new WalletBalance.Builder().coins(u.coins).wallet_items(items).build();
    }

    // ------------------------------------------------------------------ pushes

    /** Runs r once the store lock is released (used for pushes decided inside a call). */
    void later(Runnable r) {
        pending.add(r);
    }

    void onDisconnect(int uid) {
        List<Runnable> pushes;
        synchronized (store.lock) {
            if (!backend.monet.onlineUsers().contains(uid)) {
                for (Store.Channel c : store.channels.values()) {
                    if (c.hostId != uid && c.viewers.remove(uid)) {
                        notifyChannel(c, 7, uid);
                    }
                }
                backend.foreground.remove(uid);
            }
            pushes = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable p : pushes) {
            p.run();
        }
    }

    /** User enter (6) / leave (7) pushes to the others in the channel. */
    private void notifyChannel(Store.Channel c, int cmd, int who) {
        NotifyUserChannelEvent ev = new NotifyUserChannelEvent.Builder().channel_id(c.id).user_id(who).build();
        BroadcastNotification.Builder b = new BroadcastNotification.Builder();
        final Message note = cmd == 6 ? b.notify_user_enter_channel(ev).build() : b.notify_user_leave_channel(ev).build();
        for (final Integer v : new ArrayList<>(c.viewers)) {
            if (v != who) {
                pending.add(() -> backend.monet.push(v, "BROADCAST_NOTIFY", cmd, note));
            }
        }
    }

    /** Live start (1) / stop (0) to followers and viewers of the channel. */
    private void broadcastStatus(Store.Channel c, int status) {
        final Message note = new BroadcastNotification.Builder().notify_broadcast_status(new NotifyBroadcastStatus.Builder()
                .channel_id(c.id).status(status).streaming_info(streamInfo(c)).cover_photo_1(c.cover1).cover_photo_2(c.cover2)
                .title(c.title).build()).build();
        Set<Integer> to = new HashSet<>(c.followers);
        to.addAll(c.viewers);
        to.remove(c.hostId);
        for (final Integer v : to) {
            pending.add(() -> backend.monet.push(v, "BROADCAST_NOTIFY", 1, note));
        }
    }

    // ------------------------------------------------------------------ lookups

    static int i(Integer v) {
        return v == null ? 0 : v;
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static <T> List<T> nn(List<T> l) {
        return l == null ? Collections.<T>emptyList() : l;
    }

    static <T> List<T> page(List<T> all, Integer start, Integer limit) {
        int s = Math.max(0, i(start));
        int n = limit == null || limit <= 0 ? 20 : limit;
        if (s >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(s, Math.min(all.size(), s + n)));
    }

    private static int end(Integer start, List<?> page, List<?> all) {
        return i(start) + page.size() >= all.size() ? 1 : 0;
    }

    private Store.Channel channel(Integer id) throws Refuse {
        Store.Channel c = id == null ? null : store.channels.get(id);
        if (c == null) {
            throw new Refuse(404, "no such channel");
        }
        return c;
    }

    private Store.Channel channelFor(Integer channelId, Integer hostId) throws Refuse {
        Store.Channel c = channelId != null && channelId != 0 ? store.channels.get(channelId) : null;
        if (c == null && hostId != null) {
            c = store.channelOfHost(hostId);
        }
        if (c == null) {
            throw new Refuse(404, "no such channel");
        }
        return c;
    }

    private Store.Channel hostChannel(Store.User me, Integer channelId) throws Refuse {
        Store.Channel c = channelFor(channelId, me.id);
        if (c.hostId != me.id) {
            throw new Refuse(403, "not the host of this channel");
        }
        return c;
    }

    private void follow(Store.User me, Store.Channel c) {
        if (c.followers.add(me.id) && store.liveEvent(c) != null) {
            c.sessionNewFans++;
        }
    }

    private Store.Event event(String id) throws Refuse {
        Store.Event e = id == null ? null : store.events.get(id);
        if (e == null || e.deleted) {
            throw new Refuse(404, "no such event");
        }
        return e;
    }

    private Store.Event upcoming(String id) throws Refuse {
        Store.Event e = event(id);
        if (e.status != Store.UPCOMING) {
            throw new Refuse(409, "event is not upcoming");
        }
        return e;
    }

    /** The ad booked for this host, or null when it has none. */
    private EmbeddedAdInfo embeddedAd(int hostId) {
        for (org.json.JSONObject a : store.embeddedAds) {
            if (a.optInt("host") == hostId) {
                return new EmbeddedAdInfo.Builder().id(a.optInt("id")).host_id(hostId).icon(a.optString("icon"))
                        .url(a.optString("url")).is_deleted(false).build();
            }
        }
        return null;
    }

    private Store.Event media(Long mediaId) throws Refuse {
        Store.Event e = mediaId == null ? null : store.eventByMedia(mediaId);
        if (e == null) {
            throw new Refuse(404, "no such media");
        }
        return e;
    }

    private List<Store.Channel> searchChannels(String k, boolean offline) {
        List<Store.Channel> out = new ArrayList<>();
        for (Store.Channel c : store.channels.values()) {
            Store.User h = store.users.get(c.hostId);
            if (Store.matches(k, c.title, c.description, c.tags, h != null ? h.name : null)
                    && (offline || store.liveEvent(c) != null)) {
                out.add(c);
            }
        }
        return out;
    }

    private List<Store.Event> searchEvents(String k, int status) {
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : store.eventsWithStatus(status)) {
            if (Store.matches(k, e.title, e.description, e.tags)) {
                out.add(e);
            }
        }
        return out;
    }

    private List<Store.Event> byCategory(int status, Integer category, Integer sortFlag) {
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : store.eventsWithStatus(status)) {
            if (category == null || category == 0 || e.categoryId == category) {
                out.add(e);
            }
        }
        return sort(out, sortFlag);
    }

    /** sort_flag 1 orders by popularity (likes + views), anything else by time (newest first; upcoming soonest first). */
    private static List<Store.Event> sort(List<Store.Event> list, Integer sortFlag) {
        Comparator<Store.Event> cmp;
        if (sortFlag != null && sortFlag == 1) {
            cmp = (a, b) -> Integer.compare(b.likes + b.watched, a.likes + a.watched);
        } else {
            cmp = (a, b) -> a.status == Store.UPCOMING && b.status == Store.UPCOMING
                    ? Long.compare(a.start, b.start) : Long.compare(b.start, a.start);
        }
        list.sort(cmp);
        return list;
    }

    private List<Store.Event> eventsOfHost(int hostId, int status) {
        Store.Channel c = store.channelOfHost(hostId);
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : store.eventsWithStatus(status)) {
            if (c != null && e.channelId == c.id) {
                out.add(e);
            }
        }
        return sort(out, null);
    }

    private List<Store.Event> followedEvents(int uid, int status) {
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : store.eventsWithStatus(status)) {
            Store.Channel c = store.channels.get(e.channelId);
            if (c != null && c.followers.contains(uid)) {
                out.add(e);
            }
        }
        return sort(out, null);
    }

    private List<CategoryReplayCombo> replayCombos(List<Integer> only, Integer sortFlag, int uid) {
        List<CategoryReplayCombo> out = new ArrayList<>();
        for (Store.Category cat : store.categories.values()) {
            if (only != null && !only.isEmpty() && !only.contains(cat.id)) {
                continue;
            }
            List<Store.Event> all = byCategory(Store.REPLAY, cat.id, sortFlag);
            if (all.isEmpty()) {
                continue;
            }
            List<Store.Event> top = page(all, 0, 6);
            out.add(new CategoryReplayCombo.Builder().category_info(categoryMini(cat.id)).replays(eventInfos(top, uid))
                    .see_all(all.size() > top.size()).build());
        }
        return out;
    }

    private List<EventCategoryInfo> categoryInfos(List<Integer> only) {
        List<EventCategoryInfo> out = new ArrayList<>();
        for (Store.Category c : store.categories.values()) {
            if (only == null || only.contains(c.id)) {
                out.add(new EventCategoryInfo.Builder().id(c.id).name(c.name).color(c.color).pic_url(c.pic).weight(c.weight).build());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ converters

    UserInfo userInfo(int id) {
        Store.User u = store.users.get(id);
        return new UserInfo.Builder().user_id(id).name(u != null ? u.name : "").avatar(u != null ? u.avatar : "").build();
    }

    private ProfileInfo profileInfo(Store.User u, Store.User viewer) {
        int following = 0;
        for (Store.Channel c : store.channels.values()) {
            if (c.followers.contains(u.id)) {
                following++;
            }
        }
        Store.Channel own = store.channelOfHost(u.id);
        int replays = own == null ? 0 : eventsOfHost(u.id, Store.REPLAY).size();
        return new ProfileInfo.Builder().user_id(u.id).name(u.name).avatar(u.avatar).gender(u.gender).pin(u.pin).tagline(u.tagline)
                .follower_count(own == null ? 0 : own.followers.size()).following_count(following).replay_count(replays)
                .coins(u.coins).is_followed_by_user(own != null && own.followers.contains(viewer.id)).build();
    }

    private List<FanInfo> topFans(Store.Channel c, int n) {
        List<Map.Entry<Integer, Integer>> fans = new ArrayList<>(c.sessionFans.entrySet());
        fans.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        List<FanInfo> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> f : fans) {
            if (out.size() >= n) {
                break;
            }
            Store.User u = store.users.get(f.getKey());
            out.add(new FanInfo.Builder().user_id(f.getKey()).user_name(u != null ? u.name : "").avatar(u != null ? u.avatar : "")
                    .donated_amount(f.getValue()).build());
        }
        return out;
    }

    ChannelInfo channelInfo(Store.Channel c) {
        Store.User h = store.users.get(c.hostId);
        Store.Event live = store.liveEvent(c);
        List<FanInfo> fans = topFans(c, 3);
        return new ChannelInfo.Builder().channel_id(c.id).user_id(c.hostId).user_name(h != null ? h.name : "")
                .avatar(h != null ? h.avatar : "").is_broadcasting(live != null).viewer_count(c.viewers.size())
                .description(c.description).fan_infos(fans).current_top_fan(fans.isEmpty() ? null : fans.get(0))
                .has_video_broadcasting(live != null).has_audio_broadcasting(live != null).cover_photo_1(c.cover1)
                .cover_photo_2(c.cover2).title(c.title).follower_count(c.followers.size()).fake_webviewer_count(0)
                .video_session_id(live != null ? live.sessionId : "").tags(c.tags).build();
    }

    private ChannelInfoSimple channelSimple(Store.Channel c, int uid) {
        Store.User h = store.users.get(c.hostId);
        Store.Event live = store.liveEvent(c);
        return new ChannelInfoSimple.Builder().channel_id(c.id).user_id(c.hostId).viewer_count(c.viewers.size())
                .user_name(h != null ? h.name : "").avatar(h != null ? h.avatar : "").is_broadcasting(live != null)
                .has_video_broadcasting(live != null).has_audio_broadcasting(live != null).follower_count(c.followers.size())
                .cover_photo_1(c.cover1).cover_photo_2(c.cover2).title(c.title).order(c.id).fake_webviewer_count(0)
                .video_session_id(live != null ? live.sessionId : "").tags(c.tags).description(c.description)
                .is_followed_by_user(c.followers.contains(uid)).build();
    }

    private com.fentario.proto.event.Channel eventChannel(Store.Channel c, int uid) {
        Store.User h = store.users.get(c.hostId);
        int count = 0;
        for (Store.Event e : store.eventsWithStatus(0)) {
            if (e.channelId == c.id && e.status != Store.UPCOMING) {
                count++;
            }
        }
        return new com.fentario.proto.event.Channel.Builder().channel_id(c.id).user_id(c.hostId).user_name(h != null ? h.name : "")
                .avatar(h != null ? h.avatar : "").broadcast_count(count).follower_count(c.followers.size())
                .is_broadcasting(store.liveEvent(c) != null).is_followed_by_user(c.followers.contains(uid))
                .channel_description(c.description).category_id(c.categoryId).build();
    }

    private CategoryInfoMini categoryMini(int id) {
        Store.Category cat = store.categories.get(id);
        return new CategoryInfoMini.Builder().id(id).name(cat != null ? cat.name : "").color(cat != null ? cat.color : "").build();
    }

    LiveStreamingInfo streamInfo(Store.Channel c) {
        Store.Event e = store.liveEvent(c);
        if (e == null) {
            return null;
        }
        String stream = "ch" + c.id + "_" + e.start;
        List<String> rtmp = new ArrayList<>();
        rtmp.add("rtmp://127.0.0.1:" + backend.rtmpPort + "/live/" + stream);
        List<String> hls = new ArrayList<>();
        hls.add(backend.httpBase + "hls/" + stream + "/playlist.m3u8");
        List<String> hosts = new ArrayList<>();
        hosts.add("127.0.0.1");
        return new LiveStreamingInfo.Builder().host("127.0.0.1").port(backend.rtmpPort).application("live").stream(stream)
                .uploader_username("host" + c.hostId).uploader_password(Store.md5Hex(stream + c.hostId).substring(0, 12))
                .hasAudio(true).hasVideo(true).available_upload_hosts(hosts).hls_host("127.0.0.1").hls_port(backend.httpPort)
                .hls_url(hls).start_time(e.start).rtmp_url(rtmp).build();
    }

    private List<EventInfo> eventInfos(List<Store.Event> events, int uid) {
        List<EventInfo> out = new ArrayList<>();
        for (Store.Event e : events) {
            out.add(eventInfo(e, uid));
        }
        return out;
    }

    EventInfo eventInfo(Store.Event e, int uid) {
        Store.Channel c = store.channels.get(e.channelId);
        EventInfo.Builder b = new EventInfo.Builder().event_id(e.id).event_title(e.title).event_status(e.status)
                .event_start_time(e.start).event_end_time(e.end).event_language(e.language).event_location(e.location)
                .event_description(e.description).operation_description("").event_poster1(e.poster).event_poster2(e.poster)
                .event_poster_hd(e.poster).like_count(e.likes).tags(e.tags).remark("").category_info_mini(categoryMini(e.categoryId))
                .channel(c != null ? eventChannel(c, uid) : null).video_session_id(e.sessionId).weight(0).access_code(e.accessCode)
                .display_mode(0);
        if (e.status == Store.UPCOMING) {
            b.upcoming_info(new UpcomingInfo.Builder().register_count(e.registered.size()).is_registered_by_user(e.registered.contains(uid)).build());
        }
        if (e.status == Store.LIVE && c != null) {
            LiveStreamingInfo s = streamInfo(c);
            if (s != null) {
                b.live_stream_info(new LiveInfo.Builder().application(s.application).stream(s.stream).uploader_username("")
                        .uploader_password("").available_upload_hosts(s.available_upload_hosts).hls_host(s.hls_host).hls_port(s.hls_port)
                        .hls_url(s.hls_url).start_time(e.start).viewer_count(c.viewers.size()).webviewer_count(0).build());
            }
        }
        if (e.status == Store.REPLAY) {
            b.replay_stream_info(new ReplayInfo.Builder().media_id(e.mediaId).recorded_time(e.start).duration(e.duration)
                    .host("127.0.0.1").port(backend.httpPort).media_file(e.mediaId + ".mp4").application("vod").dir("/")
                    .watched_count(e.watched).ad_id(0).discarded(false).build());
        }
        if (e.ticketed) {
            b.payment_info(new PaymentInfo.Builder().payment_status("unpaid").price_id(e.priceId).ticket_price(1.99f)
                    .ticket_product_id(0).ticket_payment_url(backend.httpBase + "ticket/" + e.id).build());
        }
        return b.build();
    }

    private UpcomingEvent upcomingEvent(Store.Event e, int uid) {
        Store.Channel c = store.channels.get(e.channelId);
        return new UpcomingEvent.Builder().event_id(e.id).channel_id(e.channelId).host_id(c != null ? c.hostId : 0).event_theme(e.title)
                .event_start_time(e.start).event_end_time(e.end).event_language(e.language).event_location(e.location)
                .event_description(e.description).event_poster(e.poster).is_followed_by_user(c != null && c.followers.contains(uid))
                .tags(e.tags).register_count(e.registered.size()).is_registered_by_user(e.registered.contains(uid))
                .event_source("").event_remarks("").access_code(e.accessCode).display_mode(0).price_id(e.priceId).weight(0).build();
    }

    private MediaInfo mediaInfo(Store.Event e) {
        Store.Channel c = store.channels.get(e.channelId);
        Store.User h = c != null ? store.users.get(c.hostId) : null;
        return new MediaInfo.Builder().media_id(e.mediaId).title(e.title).recorded_time(e.start).watched_count(e.watched)
                .cover_url(e.poster).host("127.0.0.1").port(backend.httpPort).media_file(e.mediaId + ".mp4").duration(e.duration)
                .channel_id(e.channelId).application("vod").dir("/")
                .anchor_info(new AnchorInfo.Builder().user_id(h != null ? h.id : 0).name(h != null ? h.name : "").avata(h != null ? h.avatar : "").build())
                .video_session_id(e.sessionId).tags(e.tags).discarded(false).event_id(e.id).ad_id(0).build();
    }

    MsgInfo msgInfo(Store.Channel c, Store.Chat m) {
        Store.User u = store.users.get(m.sender);
        MsgBody body = m.body instanceof MsgBody ? (MsgBody) m.body
                : new MsgBody.Builder().text_msg(new TextMsg.Builder().text(m.text == null ? "" : m.text).color(0).flag(0).show_type(0).build()).build();
        return new MsgInfo.Builder().sender(m.sender).target_id(c.id).msg_id(m.msgId).timestamp(m.timestamp).seq(m.seq).msg_body(body)
                .sender_name(u != null ? u.name : "").session_id(m.sessionId).sender_avator(u != null ? u.avatar : "").build();
    }
}
