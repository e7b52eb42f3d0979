/*
 * Immutable Wire protobuf request with one INT32 user_id field at tag 1. It is built through its
 * Builder or its public constructor, and equality and the cached hash depend only on that field.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetLatestMediaInfo extends Message {

    public static final Integer DEFAULT_USER_ID = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer user_id;
    private static final long serialVersionUID = 0L;

    private ReqGetLatestMediaInfo(Builder builder) {
        this(builder.user_id);
        setBuilder(builder);
    }

    /**
     * The value is stored as given, so null is allowed and DEFAULT_USER_ID is not substituted for
     * it.
     */
    public ReqGetLatestMediaInfo(Integer user_id) {
        this.user_id = user_id;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ReqGetLatestMediaInfo) {
            return equals(this.user_id, ((ReqGetLatestMediaInfo) other).user_id);
        }
        return false;
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // An Integer hashes to its value, so user_id 7 caches 7. A null or 0 id gives 0, which
            // is never cached and is recomputed on each call.
            i = this.user_id != null ? this.user_id.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetLatestMediaInfo> {
        public Integer user_id;

        public Builder() {
        }

        /**
         * A null message gives a builder whose user_id is null.
         */
        public Builder(ReqGetLatestMediaInfo message) {
            super(message);
            if (message != null) {
                this.user_id = message.user_id;
            }
        }

        public final ReqGetLatestMediaInfo build() {
            return new ReqGetLatestMediaInfo(this);
        }

        /**
         * The setter returns the same builder so calls can be chained, and passing null clears the
         * field.
         */
        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }
    }
}
