/*
 * Wire protobuf message with final fields that pairs an int32 group_id (tag 1) with an int32 seq
 * (tag 2). It is built directly or through the nested Builder, and equality and hashing use only
 * these two fields, with nulls allowed.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IdInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GROUP_ID = 0;

    public static final Integer DEFAULT_SEQ = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer group_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer seq;

    /**
     * Only build() reaches this; it adds a setBuilder call that the public constructor lacks.
     */
    private IdInfo(Builder builder) {
        this(builder.group_id, builder.seq);
        setBuilder(builder);
    }

    public IdInfo(Integer group_id, Integer seq) {
        this.group_id = group_id;
        this.seq = seq;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IdInfo)) {
            return false;
        }
        IdInfo other = (IdInfo) obj;
        // Null-safe per field: two messages with equal ids and both seq values null compare equal.
        return equals(group_id, other.group_id)
                && equals(seq, other.seq);
    }

    @Override
    public final int hashCode() {
        // Cached in the inherited field and recomputed while it is 0. Example: group_id 7 and seq
        // 2 give 7*37+2 = 261.
        int result = hashCode;
        if (result == 0) {
            result = group_id != null ? group_id.hashCode() : 0;
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IdInfo> {

        public Integer group_id;
        public Integer seq;

        public Builder() {
        }

        /**
         * Copies both fields from the message when it is not null; otherwise both stay null.
         */
        public Builder(IdInfo message) {
            super(message);
            if (message != null) {
                this.group_id = message.group_id;
                this.seq = message.seq;
            }
        }

        @Override
        public final IdInfo build() {
            return new IdInfo(this);
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public final Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

    }

}
