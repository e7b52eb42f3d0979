/*
 * Immutable request message for a page of recommended replay events, with the same five-field
 * layout and tags as the live-event request. Values flow from the nested Builder through build()
 * into the private constructor, which delegates to the public one and then hands the builder to
 * the base class via setBuilder. Once built, the fields are final. equals compares all five, and
 * hashCode folds them into a cached value with multiplier 37.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetRecommendReplayEventList extends Message {

    private static final long serialVersionUID = 0;

    /**
     * The constructors do not fill in these values, so any field the caller leaves unset is null
     * in the built message.
     */
    public static final Integer DEFAULT_USER_ID     = 0;
    public static final Integer DEFAULT_START       = 0;
    public static final Integer DEFAULT_LIMIT       = 20;
    public static final Integer DEFAULT_CATEGORY_ID = 0;
    public static final Integer DEFAULT_SORT_FLAG   = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer user_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer start;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer limit;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer category_id;

    /**
     * Tag 5 is shared in meaning with the live and upcoming requests, but the tags belong to this
     * message alone.
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer sort_flag;

    private ReqGetRecommendReplayEventList(Builder builder) {
        this(builder.user_id, builder.start, builder.limit, builder.category_id, builder.sort_flag);
        // setBuilder runs only after the delegated constructor has assigned the final fields.
        setBuilder(builder);
    }

    public ReqGetRecommendReplayEventList(Integer user_id, Integer start, Integer limit, Integer category_id, Integer sort_flag) {
        this.user_id = user_id;
        this.start = start;
        this.limit = limit;
        this.category_id = category_id;
        this.sort_flag = sort_flag;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetRecommendReplayEventList)) return false;
        ReqGetRecommendReplayEventList o = (ReqGetRecommendReplayEventList) other;
        // Field order here must stay aligned with hashCode so that equal messages always hash
        // alike.
        return equals(user_id, o.user_id)
                && equals(start, o.start)
                && equals(limit, o.limit)
                && equals(category_id, o.category_id)
                && equals(sort_flag, o.sort_flag);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: user_id 2, start 10, limit 20, category_id 0, sort_flag 1 gives 2, 84, 3128,
        // 115736, 4282233. A zero result is never cached, so it is recomputed on every call.
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (start != null ? start.hashCode() : 0);
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
            result = result * 37 + (sort_flag != null ? sort_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetRecommendReplayEventList> {

        public Integer user_id;
        public Integer start;
        public Integer limit;
        public Integer category_id;
        public Integer sort_flag;

        public Builder() {
        }

        /**
         * Copies each field of an existing message, or leaves all of them null when the message is
         * null.
         */
        public Builder(ReqGetRecommendReplayEventList message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            this.start = message.start;
            this.limit = message.limit;
            this.category_id = message.category_id;
            this.sort_flag = message.sort_flag;
        }

        /**
         * Every setter returns the same builder so calls can be chained before build().
         */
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

        public Builder category_id(Integer category_id) {
            this.category_id = category_id;
            return this;
        }

        public Builder sort_flag(Integer sort_flag) {
            this.sort_flag = sort_flag;
            return this;
        }

        @Override
        public ReqGetRecommendReplayEventList build() {
            return new ReqGetRecommendReplayEventList(this);
        }
    }
}
