/*
 * Wraps a repeated list of ChannelInfo entries under the field name channels as a Wire response
 * message. The Builder's channels setter runs checkForNulls. build() hands the builder to the
 * private constructor, which passes the list through immutableCopyOf via the public constructor
 * before calling setBuilder. Equality and hashing use only the channels list.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetChannelDetails extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<ChannelInfo> DEFAULT_CHANNELS = Collections.emptyList();

    @ProtoField(tag = 1, messageType = ChannelInfo.class, label = REPEATED)
    public final List<ChannelInfo> channels;

    private RespGetChannelDetails(Builder builder) {
        this(builder.channels);
        setBuilder(builder);
    }

    public RespGetChannelDetails(List<ChannelInfo> channels) {
        this.channels = immutableCopyOf(channels);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetChannelDetails)) {
            return false;
        }
        RespGetChannelDetails other = (RespGetChannelDetails) obj;
        return equals(channels, other.channels);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list contributes 1, equal to an empty list's hash, so both cases cache 1 in
            // the inherited hashCode field.
            result = channels != null ? channels.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetChannelDetails> {

        public List<ChannelInfo> channels;

        public Builder() {
            super();
        }

        public Builder(RespGetChannelDetails message) {
            super(message);
            // A null source leaves channels unset; otherwise the list is taken through copyOf.
            if (message == null) {
                return;
            }
            this.channels = copyOf(message.channels);
        }

        public Builder channels(List<ChannelInfo> channels) {
            this.channels = checkForNulls(channels);
            return this;
        }

        @Override
        public RespGetChannelDetails build() {
            return new RespGetChannelDetails(this);
        }
    }
}
