/*
 * Immutable Wire protobuf request with a single INT64 media_id at tag 1, held as a Long. Its
 * Builder and constructors follow the same pattern as the other requests here, and equality and
 * the cached hash depend only on media_id.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetMediaInfo extends Message {

    public static final Long DEFAULT_MEDIA_ID = 0L;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long media_id;
    private static final long serialVersionUID = 0L;

    private ReqGetMediaInfo(Builder builder) {
        this(builder.media_id);
        setBuilder(builder);
    }

    /**
     * Null is stored as is, and DEFAULT_MEDIA_ID is not substituted for it.
     */
    public ReqGetMediaInfo(Long media_id) {
        this.media_id = media_id;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ReqGetMediaInfo) {
            return equals(this.media_id, ((ReqGetMediaInfo) other).media_id);
        }
        return false;
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Long.hashCode xors the two 32-bit halves. For example, 5 hashes to 5, while
            // 4294967296 (1L<<32) hashes to 1, so different ids can share a hash but equals still
            // tells them apart.
            i = this.media_id != null ? this.media_id.hashCode() : 0;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetMediaInfo> {
        public Long media_id;

        public Builder() {
        }

        /**
         * With a null message the builder's media_id stays null.
         */
        public Builder(ReqGetMediaInfo message) {
            super(message);
            if (message != null) {
                this.media_id = message.media_id;
            }
        }

        public final ReqGetMediaInfo build() {
            return new ReqGetMediaInfo(this);
        }

        public final Builder media_id(Long media_id) {
            this.media_id = media_id;
            return this;
        }
    }
}
