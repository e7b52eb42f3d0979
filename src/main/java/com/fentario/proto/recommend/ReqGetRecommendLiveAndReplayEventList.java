/*
 * Immutable request message asking for a page of recommended live and replay events, encoded by
 * the Wire protobuf runtime from its @ProtoField annotations. Callers fill the nested Builder's
 * public fields or chained setters, and build() passes the builder to the private constructor,
 * which copies the four values into final fields before handing the builder to the base class.
 * equals and hashCode work over exactly those four fields.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetRecommendLiveAndReplayEventList extends Message {

    private static final long serialVersionUID = 0;

    /**
     * A field left unset in the builder stays null in the message, because neither constructor
     * substitutes these defaults.
     */
    public static final Integer DEFAULT_USER_ID   = 0;
    public static final Integer DEFAULT_START     = 0;
    public static final Integer DEFAULT_LIMIT     = 20;
    public static final Integer DEFAULT_SORT_FLAG = 0;

    /**
     * The tag number, not the field name, identifies the value in encoded bytes, so renumbering
     * breaks decoding by peers.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer user_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer start;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer limit;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer sort_flag;

    private ReqGetRecommendLiveAndReplayEventList(Builder builder) {
        this(builder.user_id, builder.start, builder.limit, builder.sort_flag);
        setBuilder(builder);
    }

    public ReqGetRecommendLiveAndReplayEventList(Integer user_id, Integer start, Integer limit, Integer sort_flag) {
        this.user_id = user_id;
        this.start = start;
        this.limit = limit;
        this.sort_flag = sort_flag;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetRecommendLiveAndReplayEventList)) return false;
        ReqGetRecommendLiveAndReplayEventList o = (ReqGetRecommendLiveAndReplayEventList) other;
        // Each field is compared with the base class's two-argument equals helper; the instanceof
        // test is enough because the class is final.
        return equals(user_id, o.user_id)
                && equals(start, o.start)
                && equals(limit, o.limit)
                && equals(sort_flag, o.sort_flag);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet cached, so a hash that works out to zero, as with all fields null, is
        // recomputed on each call. Example: user_id 5, start 0, limit 20, sort_flag 1 gives 5,
        // 185, 6865, 254006.
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (start != null ? start.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            result = result * 37 + (sort_flag != null ? sort_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetRecommendLiveAndReplayEventList> {

        public Integer user_id;
        public Integer start;
        public Integer limit;
        public Integer sort_flag;

        public Builder() {
        }

        public Builder(ReqGetRecommendLiveAndReplayEventList message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            this.start = message.start;
            this.limit = message.limit;
            this.sort_flag = message.sort_flag;
        }

        public Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public Builder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder sort_flag(Integer sort_flag) {
            this.sort_flag = sort_flag;
            return this;
        }

        @Override
        public ReqGetRecommendLiveAndReplayEventList build() {
            return new ReqGetRecommendLiveAndReplayEventList(this);
        }
    }
}
