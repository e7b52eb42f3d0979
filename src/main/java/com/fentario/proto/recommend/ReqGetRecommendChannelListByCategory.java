/*
 * Wire protobuf request for recommended channels, carrying an optional int32 user_id under tag 1
 * and a repeated int32 category_id list under tag 2. The list passes through Wire's
 * immutableCopyOf in the constructor and through checkForNulls in the builder's setter. equals
 * compares both fields null-safely, and hashCode combines them and caches the result.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetRecommendChannelListByCategory extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USER_ID = 0;

    public static final List<Integer> DEFAULT_CATEGORY_ID = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer user_id;

    /**
     * Despite its singular name, this list holds any number of category ids, and each element is
     * written under tag 2.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.INT32)
    public final List<Integer> category_id;

    private ReqGetRecommendChannelListByCategory(Builder builder) {
        this(builder.user_id, builder.category_id);
        setBuilder(builder);
    }

    public ReqGetRecommendChannelListByCategory(Integer user_id, List<Integer> category_id) {
        this.user_id = user_id;
        this.category_id = immutableCopyOf(category_id);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetRecommendChannelListByCategory)) return false;
        ReqGetRecommendChannelListByCategory o = (ReqGetRecommendChannelListByCategory) other;
        return equals(user_id, o.user_id)
                && equals(category_id, o.category_id);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            // A null list contributes 1 while a null user_id contributes 0. Example: user_id 7 and
            // categories [2] give 7*37 + (31+2) = 292.
            result = result * 37 + (category_id != null ? category_id.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetRecommendChannelListByCategory> {

        public Integer user_id;
        public List<Integer> category_id;

        public Builder() {
        }

        public Builder(ReqGetRecommendChannelListByCategory message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            // user_id is copied as is, while the list goes through Wire's copyOf helper rather
            // than being shared by reference.
            this.category_id = copyOf(message.category_id);
        }

        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        public final Builder category_id(List<Integer> category_id) {
            // checkForNulls stands between the caller's list and the builder, so a list holding a
            // null element is refused here instead of failing later.
            this.category_id = checkForNulls(category_id);
            return this;
        }

        @Override
        public final ReqGetRecommendChannelListByCategory build() {
            return new ReqGetRecommendChannelListByCategory(this);
        }
    }
}
