/*
 * Immutable Wire message carrying one optional int32 user id under tag 1. It is built either
 * directly or through its Builder, and equality and a cached hash depend on that single field.
 */
package com.fentario.proto.algorithm;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetRecomLiveIdList
        extends Message {
    /**
     * Fallback for callers when user_id is null; neither constructor substitutes it, so an unset
     * field stays null.
     */
    public static final Integer DEFAULT_USER_ID = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Message.Label.OPTIONAL, tag = 1, type = Message.Datatype.INT32)
    public final Integer user_id;

    private ReqGetRecomLiveIdList(Builder builder) {
        this(builder.user_id);
        // Runs after this(...) sets user_id and lets the base class take over what the builder
        // holds beyond that field, such as unknown fields read from the wire.
        setBuilder(builder);
    }

    public ReqGetRecomLiveIdList(Integer user_id) {
        this.user_id = user_id;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqGetRecomLiveIdList)) {
            return false;
        }
        return equals(this.user_id, ((ReqGetRecomLiveIdList) other).user_id);
    }

    public final int hashCode() {
        int result = this.hashCode;
        // Zero marks a hash not yet computed, so a message whose user id is null or hashes to 0
        // recomputes on every call; an id of 42 caches 42.
        if (result == 0) {
            if (this.user_id != null) {
                result = this.user_id.hashCode();
            } else {
                result = 0;
            }
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<ReqGetRecomLiveIdList> {
        public Integer user_id;

        public Builder() {
        }

        public Builder(ReqGetRecomLiveIdList message) {
            super(message);
            // A null message leaves user_id null.
            if (message == null) {
                return;
            }
            this.user_id = message.user_id;
        }

        public final ReqGetRecomLiveIdList build() {
            return new ReqGetRecomLiveIdList(this);
        }

        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }
    }
}
