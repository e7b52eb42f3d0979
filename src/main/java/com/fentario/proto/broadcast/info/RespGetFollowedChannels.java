/*
 * Pairs an end value and a total with a repeated list of ChannelInfoSimple entries as a Wire
 * response message. The public constructor stores the two Integers as given and the list through
 * immutableCopyOf. The nested Builder gathers the same three values, applying checkForNulls only
 * to the list. Its build() goes through the private constructor, which delegates to the public one
 * and then calls setBuilder. equals and hashCode both walk end, total and channels in that order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.OPTIONAL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetFollowedChannels extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_END = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    public static final List<ChannelInfoSimple> DEFAULT_CHANNELS = Collections.emptyList();

    @ProtoField(tag = 1, type = INT32, label = OPTIONAL)
    public final Integer end;
    @ProtoField(tag = 2, type = INT32, label = OPTIONAL)
    public final Integer total;
    @ProtoField(tag = 3, messageType = ChannelInfoSimple.class, label = REPEATED)
    public final List<ChannelInfoSimple> channels;

    private RespGetFollowedChannels(Builder builder) {
        this(builder.end, builder.total, builder.channels);
        setBuilder(builder);
    }

    public RespGetFollowedChannels(Integer end, Integer total, List<ChannelInfoSimple> channels) {
        this.end = end;
        this.total = total;
        this.channels = immutableCopyOf(channels);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetFollowedChannels)) {
            return false;
        }
        RespGetFollowedChannels other = (RespGetFollowedChannels) obj;
        // Fields are compared in the same order they are hashed, and the first mismatch ends the
        // comparison.
        return equals(end, other.end) && equals(total, other.total) && equals(channels, other.channels);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Null Integers add 0 and a null list adds 1; for end 20, total 100 and an empty
            // channel list the result is 20*37+100 = 840, then 840*37+1 = 31081, which is cached.
            result = end != null ? end.hashCode() : 0;
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (channels != null ? channels.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetFollowedChannels> {

        public Integer end;

        public Integer total;

        public List<ChannelInfoSimple> channels;

        public Builder() {
            super();
        }

        public Builder(RespGetFollowedChannels message) {
            super(message);
            // A null message leaves all three builder fields unset.
            if (message == null) {
                return;
            }
            this.end = message.end;
            this.total = message.total;
            this.channels = copyOf(message.channels);
        }

        /**
         * Only the list setter runs checkForNulls; end and total are stored unchecked.
         */
        public Builder channels(List<ChannelInfoSimple> channels) {
            this.channels = checkForNulls(channels);
            return this;
        }

        public Builder end(Integer end) {
            this.end = end;
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        @Override
        public RespGetFollowedChannels build() {
            return new RespGetFollowedChannels(this);
        }
    }
}
