/*
 * Immutable Wire protobuf request whose only field is a repeated INT64 media_id list at tag 1. The
 * Builder gathers the list, and build() passes it to the public constructor, which stores it
 * through immutableCopyOf. Equality and the cached hash depend on that list alone.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetMediaInfoByBatch extends Message {

    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.INT64)
    public final List<Long> media_id;
    private static final long serialVersionUID = 0L;
    /**
     * This default is an empty list, whereas the scalar requests here use 0 or "".
     */
    public static final List<Long> DEFAULT_MEDIA_ID = Collections.emptyList();

    private ReqGetMediaInfoByBatch(Builder builder) {
        this(builder.media_id);
        setBuilder(builder);
    }

    /**
     * Because the field is final, the list is stored only through immutableCopyOf.
     */
    public ReqGetMediaInfoByBatch(List<Long> media_id) {
        this.media_id = immutableCopyOf(media_id);
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ReqGetMediaInfoByBatch) {
            // List equality is element by element and depends on order, so [1,2] and [2,1] are
            // different requests.
            return equals(this.media_id, ((ReqGetMediaInfoByBatch) other).media_id);
        }
        return false;
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // A null list hashes to 1 rather than 0, so it gets cached. A non-null list uses
            // List.hashCode: for [5], 31*1+5 = 36.
            i = this.media_id != null ? this.media_id.hashCode() : 1;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetMediaInfoByBatch> {
        public List<Long> media_id;

        public Builder() {
        }

        public Builder(ReqGetMediaInfoByBatch message) {
            super(message);
            if (message != null) {
                this.media_id = copyOf(message.media_id);
            }
        }

        public final ReqGetMediaInfoByBatch build() {
            return new ReqGetMediaInfoByBatch(this);
        }

        public final Builder media_id(List<Long> media_id) {
            // checkForNulls inspects the list for null elements before the builder keeps it.
            this.media_id = checkForNulls(media_id);
            return this;
        }
    }
}
