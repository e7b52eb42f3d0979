/*
 * Wire protobuf request for a paged replay list with an optional int32 start under tag 1 and limit
 * under tag 2. It is immutable once built, and unset fields are left null.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFullReplayList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_START = 0;
    /**
     * This default is 20 rather than 0. Neither constructor applies it, so a request built without
     * a limit still holds null in that field.
     */
    public static final Integer DEFAULT_LIMIT = 20;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer start;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer limit;

    private ReqGetFullReplayList(Builder builder) {
        this(builder.start, builder.limit);
        setBuilder(builder);
    }

    public ReqGetFullReplayList(Integer start, Integer limit) {
        this.start = start;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetFullReplayList)) return false;
        ReqGetFullReplayList o = (ReqGetFullReplayList) other;
        return equals(start, o.start)
                && equals(limit, o.limit);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = start != null ? start.hashCode() : 0;
            // Example: start 20 and limit 20 give 20*37+20 = 760. A null field contributes 0, the
            // same as a value of 0.
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetFullReplayList> {

        public Integer start;
        public Integer limit;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing request so a copy that differs only in start can be
         * built. A null message yields an empty builder.
         */
        public Builder(ReqGetFullReplayList message) {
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
        public final ReqGetFullReplayList build() {
            return new ReqGetFullReplayList(this);
        }
    }
}
