/*
 * Immutable Wire protobuf message holding a repeated int32 channel id list (tag 1), a repeated
 * list of ChannelHostPair messages (tag 2) and a single optional int32 end value (tag 3). The
 * Builder's public fields feed build(), which passes them through the private constructor. The
 * lists are stored as immutable copies, while end is kept as given. Equality and hashing cover all
 * three fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetFollowingList extends Message
{

    private static final long serialVersionUID = 0;

    public static final List<Integer> DEFAULT_CHANNEL_ID = Collections.emptyList();
    public static final List<ChannelHostPair> DEFAULT_CHANNEL_HOST = Collections.emptyList();
    /**
     * Default for end when it is unset; the end field itself stays null rather than taking this
     * value.
     */
    public static final Integer DEFAULT_END = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> channel_id;

    @ProtoField(tag = 2, messageType = ChannelHostPair.class, label = Message.Label.REPEATED)
    public final List<ChannelHostPair> channel_host;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer end;

    private RespGetFollowingList(Builder builder)
    {
        this(builder.channel_id, builder.channel_host, builder.end);
        setBuilder(builder);
    }

    public RespGetFollowingList(List<Integer> channel_id, List<ChannelHostPair> channel_host, Integer end)
    {
        this.channel_id = immutableCopyOf(channel_id);
        this.channel_host = immutableCopyOf(channel_host);
        // end is a scalar, so it is assigned directly with no copy and may be null.
        this.end = end;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetFollowingList))
            return false;
        RespGetFollowingList o = (RespGetFollowingList) other;
        return equals(channel_id, o.channel_id) && equals(channel_host, o.channel_host) && equals(end, o.end);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // The lists fall back to 1 when null but end falls back to 0, so with both lists and
            // end null the hash is 1, then 37*1+1 = 38, then 37*38+0 = 1406.
            result = channel_id != null ? channel_id.hashCode() : 1;
            result = 37 * result + (channel_host != null ? channel_host.hashCode() : 1);
            result = 37 * result + (end != null ? end.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetFollowingList>
    {

        public List<Integer> channel_id;
        public List<ChannelHostPair> channel_host;
        public Integer end;

        public Builder()
        {
        }

        public Builder(RespGetFollowingList message)
        {
            super(message);
            if (message == null)
                return;
            this.channel_id = copyOf(message.channel_id);
            this.channel_host = copyOf(message.channel_host);
            // end is copied by reference since Integer is immutable; only the lists go through
            // copyOf.
            this.end = message.end;
        }

        public Builder channel_id(List<Integer> channel_id)
        {
            this.channel_id = checkForNulls(channel_id);
            return this;
        }

        public Builder channel_host(List<ChannelHostPair> channel_host)
        {
            this.channel_host = checkForNulls(channel_host);
            return this;
        }

        /**
         * Unlike the list setters, end is stored without any null check.
         */
        public Builder end(Integer end)
        {
            this.end = end;
            return this;
        }

        @Override
        public RespGetFollowingList build()
        {
            return new RespGetFollowingList(this);
        }
    }

}
