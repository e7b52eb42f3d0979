/*
 * Wire protobuf request for one host's past events, page by page, with optional int32 host_id,
 * start and limit under tags 1 to 3. Builder collects the values, and build() passes them to the
 * private constructor without any required-field check. equals is field-wise and null-safe.
 * hashCode folds the three values with factor 37 and caches the result in the base class.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetHistoryEventListByChannel extends Message {
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_HOST_ID = 0;
    public static final Integer DEFAULT_START = 0;
    /**
     * As in the replay list request, limit defaults to 20 here. The constructors still store null
     * for an unset limit rather than this value.
     */
    public static final Integer DEFAULT_LIMIT = 20;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer host_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer start;

    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer limit;

    private ReqGetHistoryEventListByChannel(Builder builder) {
        this(builder.host_id, builder.start, builder.limit);
        // Hands the builder to the Wire base class so data held by the builder goes with the
        // message. The public constructor skips this step.
        setBuilder(builder);
    }

    public ReqGetHistoryEventListByChannel(Integer host_id, Integer start, Integer limit) {
        this.host_id = host_id;
        this.start = start;
        this.limit = limit;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetHistoryEventListByChannel)) return false;
        ReqGetHistoryEventListByChannel o = (ReqGetHistoryEventListByChannel) other;
        return equals(host_id, o.host_id)
                && equals(start, o.start)
                && equals(limit, o.limit);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: host_id 3, start 40 and limit 20 give (3*37+40)*37+20 = 5607. A null field
            // contributes 0.
            result = host_id != null ? host_id.hashCode() : 0;
            result = result * 37 + (start != null ? start.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetHistoryEventListByChannel> {

        public Integer host_id;
        public Integer start;
        public Integer limit;

        public Builder() {
        }

        /**
         * Copies every field from the given message after super(message); a null message yields an
         * empty builder.
         */
        public Builder(ReqGetHistoryEventListByChannel message) {
            super(message);
            if (message == null) return;
            this.host_id = message.host_id;
            this.start = message.start;
            this.limit = message.limit;
        }

        /**
         * The setters store values unchecked and return the builder for chaining, so negative
         * start or limit values pass through to the message unchanged.
         */
        public final Builder host_id(Integer host_id) {
            this.host_id = host_id;
            return this;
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
        public final ReqGetHistoryEventListByChannel build() {
            return new ReqGetHistoryEventListByChannel(this);
        }
    }
}
