/*
 * Wire protobuf request carrying two optional int32 paging fields: start under tag 1 and limit
 * under tag 2. Instances are immutable and come either from Builder followed by build() or from
 * the public constructor. Fields left unset stay null. equals compares both field values, and
 * hashCode caches its result in the base class after the first call.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFollowingChannelsFeeds extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_LIMIT = 0;

    /**
     * The tag number is the field's identity on the wire, so changing it breaks decoding by peers
     * that still use the old number.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer start;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer limit;

    private ReqGetFollowingChannelsFeeds(Builder builder) {
        this(builder.start, builder.limit);
        // Hands the builder to the Wire base class so data held by the builder travels with the
        // message; the public constructor path skips this step.
        setBuilder(builder);
    }

    public ReqGetFollowingChannelsFeeds(Integer start, Integer limit) {
        this.start = start;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetFollowingChannelsFeeds)) return false;
        ReqGetFollowingChannelsFeeds o = (ReqGetFollowingChannelsFeeds) other;
        return equals(start, o.start)
                && equals(limit, o.limit);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = start != null ? start.hashCode() : 0;
            // Example: start 2 and limit 10 give 2 * 37 + 10 = 84; a null field adds 0, the same
            // as a value of 0.
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetFollowingChannelsFeeds> {

        public Integer start;
        public Integer limit;

        public Builder() {
        }

        public Builder(ReqGetFollowingChannelsFeeds message) {
            super(message);
            if (message == null) return;
            this.start = message.start;
            this.limit = message.limit;
        }

        public final Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public final Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        @Override
        public final ReqGetFollowingChannelsFeeds build() {
            return new ReqGetFollowingChannelsFeeds(this);
        }
    }
}
