/*
 * Wraps a repeated list of ChannelInfo entries as a Wire response message. Values reach the
 * message either through the public constructor or through the Builder, whose channel_infos setter
 * runs checkForNulls. build() sends the builder to the private constructor, which stores the list
 * via immutableCopyOf in the public one and then calls setBuilder. equals and hashCode look only
 * at that one list.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetBasicChannelInfos extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<ChannelInfo> DEFAULT_CHANNEL_INFOS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = ChannelInfo.class, label = REPEATED)
    public final List<ChannelInfo> channel_infos;

    private RespGetBasicChannelInfos(Builder builder) {
        this(builder.channel_infos);
        setBuilder(builder);
    }

    public RespGetBasicChannelInfos(List<ChannelInfo> channel_infos) {
        this.channel_infos = immutableCopyOf(channel_infos);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetBasicChannelInfos)) {
            return false;
        }
        RespGetBasicChannelInfos other = (RespGetBasicChannelInfos) obj;
        return equals(channel_infos, other.channel_infos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null contributes 1, the same value List.hashCode gives an empty list; the result is
            // cached in the inherited hashCode field, where 0 means not yet computed.
            result = channel_infos != null ? channel_infos.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetBasicChannelInfos> {

        public List<ChannelInfo> channel_infos;

        public Builder() {
            super();
        }

        public Builder(RespGetBasicChannelInfos message) {
            super(message);
            // Returning early on a null message leaves channel_infos unset, as after the
            // no-argument constructor.
            if (message == null) {
                return;
            }
            this.channel_infos = copyOf(message.channel_infos);
        }

        public Builder channel_infos(List<ChannelInfo> channel_infos) {
            this.channel_infos = checkForNulls(channel_infos);
            return this;
        }

        @Override
        public RespGetBasicChannelInfos build() {
            return new RespGetBasicChannelInfos(this);
        }
    }
}
