/*
 * Immutable Wire protobuf request with a single media_id field at tag 1, typed INT32 and held as
 * an Integer. It is built through its Builder or its public constructor, and equality and the
 * cached hash depend only on media_id.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetTimePointsByMediaId extends Message {

    /**
     * Unlike ReqGetMediaInfo, whose media_id is an INT64 Long, this media_id is an INT32 Integer,
     * so it cannot hold ids above Integer.MAX_VALUE.
     */
    public static final Integer DEFAULT_MEDIA_ID = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer media_id;
    private static final long serialVersionUID = 0L;

    private ReqGetTimePointsByMediaId(Builder builder) {
        this(builder.media_id);
        setBuilder(builder);
    }

    /**
     * The id is stored as given, and null is kept instead of the default.
     */
    public ReqGetTimePointsByMediaId(Integer media_id) {
        this.media_id = media_id;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ReqGetTimePointsByMediaId) {
            return equals(this.media_id, ((ReqGetTimePointsByMediaId) other).media_id);
        }
        return false;
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // An Integer hashes to its own value, so media_id 12 caches 12. A null or 0 id yields
            // 0, which is recomputed on each call.
            i = this.media_id != null ? this.media_id.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetTimePointsByMediaId> {
        public Integer media_id;

        public Builder() {
        }

        /**
         * With a null message the builder's media_id stays null.
         */
        public Builder(ReqGetTimePointsByMediaId message) {
            super(message);
            if (message != null) {
                this.media_id = message.media_id;
            }
        }

        public final ReqGetTimePointsByMediaId build() {
            return new ReqGetTimePointsByMediaId(this);
        }

        public final Builder media_id(Integer media_id) {
            this.media_id = media_id;
            return this;
        }
    }
}
