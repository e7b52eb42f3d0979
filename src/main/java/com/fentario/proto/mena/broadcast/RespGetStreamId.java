/*
 * Immutable Wire protobuf message carrying one new stream id and a repeated list of existing
 * stream ids. Callers use either the public constructor or a Builder, whose build() runs the
 * private constructor: it assigns the fields first and then calls setBuilder. equals compares both
 * fields, and hashCode combines them and caches the result in the base-class hashCode field.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetStreamId extends Message {

    /**
     * The constructor does not apply this default, so an unset new_stream_id reads as null rather
     * than 0.
     */
    public static final Long DEFAULT_NEW_STREAM_ID = 0L;

    public static final List<Long> DEFAULT_EXISTING_STREAM_IDS = Collections.emptyList();

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long new_stream_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64, label = Message.Label.REPEATED)
    public final List<Long> existing_stream_ids;

    private RespGetStreamId(Builder builder) {
        this(builder.new_stream_id, builder.existing_stream_ids);
        setBuilder(builder);
    }

    public RespGetStreamId(Long new_stream_id, List<Long> list) {
        this.new_stream_id = new_stream_id;
        // The list goes through immutableCopyOf instead of being stored exactly as passed.
        this.existing_stream_ids = RespGetStreamId.immutableCopyOf(list);
    }

    public final boolean equals(Object object) {
        boolean isEqual;
        if (object == this) {
            isEqual = true;
        } else if (!(object instanceof RespGetStreamId)) {
            isEqual = false;
        } else {
            RespGetStreamId respGetStreamId = (RespGetStreamId)object;
            // The list comparison only runs once new_stream_id matches; either mismatch leaves the
            // result false.
            boolean sameNewStreamId = this.equals(this.new_stream_id, respGetStreamId.new_stream_id);
            isEqual = false;
            if (sameNewStreamId) {
                boolean sameExistingStreamIds = this.equals(this.existing_stream_ids, respGetStreamId.existing_stream_ids);
                isEqual = false;
                if (sameExistingStreamIds) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    public final int hashCode() {
        int result = this.hashCode;
        // Zero means the hash has not been computed yet, so a message whose hash really is 0
        // recomputes it on every call. Example: id 5 and an empty list give 5 * 37 + 1 = 186,
        // since an empty List hashes to 1; a null list also adds 1, not 0.
        if (result == 0) {
            int newStreamIdHash = this.new_stream_id != null ? this.new_stream_id.hashCode() : 0;
            result = newStreamIdHash * 37 + (this.existing_stream_ids != null ? this.existing_stream_ids.hashCode() : 1);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetStreamId> {

        public List<Long> existing_stream_ids;

        public Long new_stream_id;

        public Builder() {
        }

        public Builder(RespGetStreamId respGetStreamId) {
            super(respGetStreamId);
            if (respGetStreamId != null) {
                this.new_stream_id = respGetStreamId.new_stream_id;
                this.existing_stream_ids = RespGetStreamId.copyOf(respGetStreamId.existing_stream_ids);
            }
        }

        public final RespGetStreamId build() {
            return new RespGetStreamId(this);
        }

        public final Builder existing_stream_ids(List<Long> list) {
            // checkForNulls screens the list before the builder keeps it, and build() later passes
            // it through immutableCopyOf.
            this.existing_stream_ids = Message.Builder.checkForNulls(list);
            return this;
        }

        public final Builder new_stream_id(Long newStreamId) {
            this.new_stream_id = newStreamId;
            return this;
        }
    }

}
