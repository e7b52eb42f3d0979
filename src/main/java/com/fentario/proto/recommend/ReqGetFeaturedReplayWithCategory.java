/*
 * Request message carrying a repeated int32 list of category ids at tag 1. The Builder's setter
 * passes the list through checkForNulls, and the copying Builder constructor takes the message's
 * list through copyOf. The message constructor stores the result of immutableCopyOf, and
 * setBuilder copies unknown fields. Equality compares the lists, and the cached hash is the list's
 * own hash.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class ReqGetFeaturedReplayWithCategory extends Message {

    public static final List<Integer> DEFAULT_CATEGORY_ID = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    public ReqGetFeaturedReplayWithCategory(List<Integer> category_id) {
        this.category_id = immutableCopyOf(category_id);
    }

    private ReqGetFeaturedReplayWithCategory(Builder builder) {
        this(builder.category_id);
        setBuilder(builder);
    }

    @ProtoField(
            label = REPEATED,
            tag = 1,
            type = INT32
    )
    public final List<Integer> category_id;

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetFeaturedReplayWithCategory)) return false;
        ReqGetFeaturedReplayWithCategory o = (ReqGetFeaturedReplayWithCategory) other;
        return equals(category_id, o.category_id);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1 instead of 0; a list [5] gives 31 * 1 + 5 = 36 by the
            // java.util.List hash rule.
            result = category_id != null ? category_id.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetFeaturedReplayWithCategory> {

        public List<Integer> category_id;

        public Builder() {
        }

        public Builder(ReqGetFeaturedReplayWithCategory message) {
            super(message);
            if (message == null) return;
            this.category_id = copyOf(message.category_id);
        }

        public final Builder category_id(List<Integer> category_id) {
            // The list passes through checkForNulls before it is kept, so its check runs when the
            // setter is called rather than at build.
            this.category_id = checkForNulls(category_id);
            return this;
        }

        @Override
        public final ReqGetFeaturedReplayWithCategory build() {
            return new ReqGetFeaturedReplayWithCategory(this);
        }
    }
}
