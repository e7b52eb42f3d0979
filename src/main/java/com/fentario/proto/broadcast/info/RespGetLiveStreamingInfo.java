/*
 * Immutable Wire protobuf message with three optional singular fields: an int32 channel id (tag
 * 1), an int32 host id (tag 2) and a nested LiveStreamingInfo message (tag 3). The Builder holds
 * the three values in public fields. build() passes them through the private constructor to the
 * public one, which assigns them as given, and then setBuilder is called. equals and hashCode use
 * all three fields in tag order.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.broadcast.stream.LiveStreamingInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetLiveStreamingInfo extends Message
{

    private static final long serialVersionUID = 0;

    /**
     * Defaults of 0 for the two id fields; the fields themselves stay null when unset.
     */
    public static final Integer DEFAULT_CHANNEL_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_HOST_ID = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer channel_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer host_id;

    @ProtoField(tag = 3)
    public final LiveStreamingInfo info;

    private RespGetLiveStreamingInfo(Builder builder)
    {
        this(builder.channel_id, builder.host_id, builder.info);
        setBuilder(builder);
    }

    public RespGetLiveStreamingInfo(Integer channel_id, Integer host_id, LiveStreamingInfo info)
    {
        this.channel_id = channel_id;
        this.host_id = host_id;
        this.info = info;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetLiveStreamingInfo))
            return false;
        RespGetLiveStreamingInfo o = (RespGetLiveStreamingInfo) other;
        return equals(channel_id, o.channel_id) && equals(host_id, o.host_id) && equals(info, o.info);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Every null field contributes 0 here, unlike the list fields in the neighbouring
            // messages. With channel_id 5 and the others null, the hash is 5, then 37*5 = 185,
            // then 37*185 = 6845. With all three fields null the result is 0, which never fills
            // the cache, so each call recomputes it.
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = 37 * result + (host_id != null ? host_id.hashCode() : 0);
            result = 37 * result + (info != null ? info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetLiveStreamingInfo>
    {

        public Integer channel_id;
        public Integer host_id;
        public LiveStreamingInfo info;

        public Builder()
        {
        }

        public Builder(RespGetLiveStreamingInfo message)
        {
            super(message);
            if (message == null)
                return;
            // Fields are copied by reference, so info points at the same LiveStreamingInfo as the
            // source message.
            this.channel_id = message.channel_id;
            this.host_id = message.host_id;
            this.info = message.info;
        }

        public Builder channel_id(Integer channel_id)
        {
            this.channel_id = channel_id;
            return this;
        }

        public Builder host_id(Integer host_id)
        {
            this.host_id = host_id;
            return this;
        }

        /**
         * Setters store the value unchecked, so null is allowed and clears the field.
         */
        public Builder info(LiveStreamingInfo info)
        {
            this.info = info;
            return this;
        }

        @Override
        public RespGetLiveStreamingInfo build()
        {
            return new RespGetLiveStreamingInfo(this);
        }
    }

}
