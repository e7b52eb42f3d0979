/*
 * Wire protobuf request with the same shape as the category recommendation request: an optional
 * int32 user_id under tag 1 and a repeated int32 category_id list under tag 2. It is immutable and
 * is created through Builder or the public constructor. The list passes through immutableCopyOf on
 * construction and through checkForNulls in the builder. equals is field-wise and null-safe, and
 * hashCode is cached.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetRecommendChannelListByCategoryForNewUser extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USER_ID = 0;

    public static final List<Integer> DEFAULT_CATEGORY_ID = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer user_id;

    /**
     * Each element of this list is written under tag 2, so an empty list puts nothing on the wire
     * for this field.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.INT32)
    public final List<Integer> category_id;

    private ReqGetRecommendChannelListByCategoryForNewUser(Builder builder) {
        this(builder.user_id, builder.category_id);
        setBuilder(builder);
    }

    public ReqGetRecommendChannelListByCategoryForNewUser(Integer user_id, List<Integer> category_id) {
        this.user_id = user_id;
        this.category_id = immutableCopyOf(category_id);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetRecommendChannelListByCategoryForNewUser)) return false;
        ReqGetRecommendChannelListByCategoryForNewUser o = (ReqGetRecommendChannelListByCategoryForNewUser) other;
        return equals(user_id, o.user_id)
                && equals(category_id, o.category_id);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            // Example: user_id null and categories [1, 2] give 0*37 + (31*(31+1)+2) = 994. A null
            // list would contribute 1 instead.
            result = result * 37 + (category_id != null ? category_id.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetRecommendChannelListByCategoryForNewUser> {

        public Integer user_id;
        public List<Integer> category_id;

        public Builder() {
        }

        public Builder(ReqGetRecommendChannelListByCategoryForNewUser message) {
            super(message);
            // super(message) runs first. A null message leaves both fields null, and build() still
            // succeeds because nothing is required.
            if (message == null) return;
            this.user_id = message.user_id;
            // The list goes through Wire's copyOf helper rather than being assigned directly from
            // the message.
            this.category_id = copyOf(message.category_id);
        }

        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public final Builder category_id(List<Integer> category_id) {
            // checkForNulls filters what the builder holds, so a list with a null element is
            // refused before it can reach build().
            this.category_id = checkForNulls(category_id);
            return this;
        }

        @Override
        public final ReqGetRecommendChannelListByCategoryForNewUser build() {
            return new ReqGetRecommendChannelListByCategoryForNewUser(this);
        }
    }
}
