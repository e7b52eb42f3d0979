/*
 * Immutable Wire protobuf message combining three repeated nested-message lists: channel summaries
 * under tag 1, upcoming events under tag 2 and media items under tag 3. A Builder gathers the
 * three lists in public mutable fields. build() routes them through the private constructor into
 * the public one, which stores each list as an immutable copy before setBuilder is called with the
 * builder. equals and hashCode compare and combine all three lists in the same tag order, so two
 * messages match only when every list matches.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.broadcast.replay.MediaInfo;
import com.fentario.proto.broadcast.upcomingevent.UpcomingEvent;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetFollowingChannelsOriginFeeds extends Message
{

    private static final long serialVersionUID = 0;

    /**
     * One empty default per repeated field, in tag order.
     */
    public static final List<ChannelInfoSimple> DEFAULT_CHANNELS_INFOS = Collections.emptyList();
    public static final List<UpcomingEvent> DEFAULT_UPCOMING_EVENTS = Collections.emptyList();
    public static final List<MediaInfo> DEFAULT_MEDIA_INFOS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = ChannelInfoSimple.class, label = Message.Label.REPEATED)
    public final List<ChannelInfoSimple> channels_infos;

    @ProtoField(tag = 2, messageType = UpcomingEvent.class, label = Message.Label.REPEATED)
    public final List<UpcomingEvent> upcoming_events;

    @ProtoField(tag = 3, messageType = MediaInfo.class, label = Message.Label.REPEATED)
    public final List<MediaInfo> media_infos;

    private RespGetFollowingChannelsOriginFeeds(Builder builder)
    {
        // Delegating to the public constructor keeps the copying in one place; setBuilder runs
        // only after all three fields are assigned.
        this(builder.channels_infos, builder.upcoming_events, builder.media_infos);
        setBuilder(builder);
    }

    public RespGetFollowingChannelsOriginFeeds(List<ChannelInfoSimple> channels_infos,
            List<UpcomingEvent> upcoming_events, List<MediaInfo> media_infos)
    {
        this.channels_infos = immutableCopyOf(channels_infos);
        this.upcoming_events = immutableCopyOf(upcoming_events);
        this.media_infos = immutableCopyOf(media_infos);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetFollowingChannelsOriginFeeds))
            return false;
        RespGetFollowingChannelsOriginFeeds o = (RespGetFollowingChannelsOriginFeeds) other;
        // Stops at the first list that differs, checking them in tag order 1, 2, 3.
        return equals(channels_infos, o.channels_infos) && equals(upcoming_events, o.upcoming_events)
                && equals(media_infos, o.media_infos);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Each null list counts as 1 and each step multiplies by 37, so three null lists give
            // 1, then 37*1+1 = 38, then 37*38+1 = 1407. The result is stored in the inherited
            // hashCode field, so later calls skip the work unless it came out 0.
            result = channels_infos != null ? channels_infos.hashCode() : 1;
            result = 37 * result + (upcoming_events != null ? upcoming_events.hashCode() : 1);
            result = 37 * result + (media_infos != null ? media_infos.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetFollowingChannelsOriginFeeds>
    {

        public List<ChannelInfoSimple> channels_infos;
        public List<UpcomingEvent> upcoming_events;
        public List<MediaInfo> media_infos;

        public Builder()
        {
        }

        public Builder(RespGetFollowingChannelsOriginFeeds message)
        {
            super(message);
            // A null message leaves all three lists null.
            if (message == null)
                return;
            this.channels_infos = copyOf(message.channels_infos);
            this.upcoming_events = copyOf(message.upcoming_events);
            this.media_infos = copyOf(message.media_infos);
        }

        /**
         * Each setter returns the same Builder, so calls can be chained before build().
         */
        public Builder channels_infos(List<ChannelInfoSimple> channels_infos)
        {
            this.channels_infos = checkForNulls(channels_infos);
            return this;
        }

        public Builder upcoming_events(List<UpcomingEvent> upcoming_events)
        {
            this.upcoming_events = checkForNulls(upcoming_events);
            return this;
        }

        public Builder media_infos(List<MediaInfo> media_infos)
        {
            this.media_infos = checkForNulls(media_infos);
            return this;
        }

        @Override
        public RespGetFollowingChannelsOriginFeeds build()
        {
            return new RespGetFollowingChannelsOriginFeeds(this);
        }
    }

}
