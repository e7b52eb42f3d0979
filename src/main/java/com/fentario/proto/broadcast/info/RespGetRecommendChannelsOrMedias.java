/*
 * Immutable Wire protobuf message holding two repeated nested-message lists: RecommendChannelInfo
 * entries under tag 1 and RecommendMediaInfo entries under tag 2. Both lists are set on the
 * Builder. build() passes them through the private constructor to the public one, which stores
 * each as an immutable copy before setBuilder runs. equals compares both lists in tag order, and
 * the cached hash combines them.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetRecommendChannelsOrMedias extends Message
{

    private static final long serialVersionUID = 0;

    public static final List<RecommendChannelInfo> DEFAULT_CHANNELS = Collections.emptyList();
    public static final List<RecommendMediaInfo> DEFAULT_MEDIAS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = RecommendChannelInfo.class, label = Message.Label.REPEATED)
    public final List<RecommendChannelInfo> channels;

    @ProtoField(tag = 2, messageType = RecommendMediaInfo.class, label = Message.Label.REPEATED)
    public final List<RecommendMediaInfo> medias;

    private RespGetRecommendChannelsOrMedias(Builder builder)
    {
        // Both lists are read from the builder and assigned before setBuilder is called.
        this(builder.channels, builder.medias);
        setBuilder(builder);
    }

    public RespGetRecommendChannelsOrMedias(List<RecommendChannelInfo> channels, List<RecommendMediaInfo> medias)
    {
        this.channels = immutableCopyOf(channels);
        this.medias = immutableCopyOf(medias);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetRecommendChannelsOrMedias))
            return false;
        RespGetRecommendChannelsOrMedias o = (RespGetRecommendChannelsOrMedias) other;
        // Messages are equal only when both lists match; the channels list is checked first.
        return equals(channels, o.channels) && equals(medias, o.medias);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // With both lists null the hash is 1, then 37*1+1 = 38; the value is stored in the
            // inherited hashCode field for reuse.
            result = channels != null ? channels.hashCode() : 1;
            result = 37 * result + (medias != null ? medias.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetRecommendChannelsOrMedias>
    {

        public List<RecommendChannelInfo> channels;
        public List<RecommendMediaInfo> medias;

        public Builder()
        {
        }

        public Builder(RespGetRecommendChannelsOrMedias message)
        {
            super(message);
            if (message == null)
                return;
            this.channels = copyOf(message.channels);
            this.medias = copyOf(message.medias);
        }

        public Builder channels(List<RecommendChannelInfo> channels)
        {
            this.channels = checkForNulls(channels);
            return this;
        }

        /**
         * Setting medias does not touch channels; the two lists are set independently.
         */
        public Builder medias(List<RecommendMediaInfo> medias)
        {
            this.medias = checkForNulls(medias);
            return this;
        }

        @Override
        public RespGetRecommendChannelsOrMedias build()
        {
            return new RespGetRecommendChannelsOrMedias(this);
        }
    }

}
