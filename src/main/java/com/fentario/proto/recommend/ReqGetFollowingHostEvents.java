/*
 * Wire protobuf request holding a required event_status and optional start, limit and sort_flag,
 * all int32 under tags 1 to 4. Builder.build() checks required fields before it constructs, so a
 * builder with no event_status is rejected. The public constructor accepts any values, null
 * included. equals compares all four fields null-safely. hashCode folds them in declaration order
 * with factor 37 and caches the result.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFollowingHostEvents extends Message {
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_EVENT_STATUS = 0;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_LIMIT = 0;
    public static final Integer DEFAULT_SORT_FLAG = 0;
    /**
     * Unlike the other request classes here, this field is labeled REQUIRED, and that label is
     * what gives checkRequiredFields in build() something to enforce.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer event_status;
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer start;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer limit;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer sort_flag;

    private ReqGetFollowingHostEvents(Builder builder) {
        this(builder.event_status, builder.start, builder.limit, builder.sort_flag);
        setBuilder(builder);
    }

    public ReqGetFollowingHostEvents(Integer event_status, Integer start, Integer limit, Integer sort_flag) {
        this.event_status = event_status;
        this.start = start;
        this.limit = limit;
        this.sort_flag = sort_flag;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqGetFollowingHostEvents)) {
            return false;
        }
        ReqGetFollowingHostEvents o = (ReqGetFollowingHostEvents) other;
        if (equals(this.event_status, o.event_status) && equals(this.start, o.start) && equals(this.limit, o.limit) && equals(this.sort_flag, o.sort_flag)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A cached value of 0 counts as not yet computed, so a message whose fields hash to 0
        // recomputes the hash on every call.
        int result = this.hashCode;
        if (result == 0) {
            int i;
            // The local hashCode shadows the cached field and holds the partial sum through start,
            // already multiplied by 37. Example: event_status 1, start 0, limit 20 and sort_flag 2
            // give ((1*37+0)*37+20)*37+2 = 51395.
            int hashCode = (((this.event_status != null ? this.event_status.hashCode() : 0) * 37) + (this.start != null ? this.start.hashCode() : 0)) * 37;
            if (this.limit != null) {
                i = this.limit.hashCode();
            } else {
                i = 0;
            }
            result = ((hashCode + i) * 37) + (this.sort_flag != null ? this.sort_flag.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetFollowingHostEvents> {
        public Integer event_status;
        public Integer start;
        public Integer limit;
        public Integer sort_flag;

        public Builder() {
        }

        public Builder(ReqGetFollowingHostEvents message) {
            super(message);
            // super(message) runs first. A null message then leaves all four fields null, so
            // build() on that builder fails the required check.
            if (message == null) return;
            this.event_status = message.event_status;
            this.start = message.start;
            this.limit = message.limit;
            this.sort_flag = message.sort_flag;
        }

        public final Builder event_status(Integer event_status) {
            this.event_status = event_status;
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

        public final Builder sort_flag(Integer sort_flag) {
            this.sort_flag = sort_flag;
            return this;
        }

        public final ReqGetFollowingHostEvents build() {
            // The check must come before construction so that an unset event_status fails here
            // instead of producing a message without its required field.
            checkRequiredFields();
            return new ReqGetFollowingHostEvents(this);
        }
    }
}
