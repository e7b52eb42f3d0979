/*
 * Defines an immutable Wire message that pairs an int32 group_id with two int64 values, seq and
 * start_seq (tags 1 to 3). Nothing in this code checks how seq and start_seq relate, so either may
 * be null, equal to the other or the larger of the two. The Builder setters chain, and build goes
 * through the private constructor into the public three-argument one.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgUpdateInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GROUP_ID = 0;
    public static final Long DEFAULT_SEQ = 0L;
    /**
     * These zero defaults are not applied by the constructor, so an unset field stays null instead
     * of 0.
     */
    public static final Long DEFAULT_START_SEQ = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer group_id;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long seq;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long start_seq;

    private MsgUpdateInfo(MsgUpdateInfo.Builder builder) {
        this(builder.group_id, builder.seq, builder.start_seq);
        setBuilder(builder);
    }

    /**
     * seq and start_seq are both Long, so swapping them at a call site compiles without any error.
     */
    public MsgUpdateInfo(Integer group_id, Long seq, Long start_seq) {
        this.group_id = group_id;
        this.seq = seq;
        this.start_seq = start_seq;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgUpdateInfo)) return false;
        MsgUpdateInfo o = (MsgUpdateInfo) other;
        // The fields are compared in tag order, and the chain stops at the first one that differs.
        return equals(group_id, o.group_id)
                && equals(seq, o.seq)
                && equals(start_seq, o.start_seq);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, group_id 1, seq 2 and start_seq null give (1 * 37 + 2) * 37 + 0 = 1443;
            // the term for 2L is Long.hashCode, which is 2.
            result = (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            result = result * 37 + (start_seq != null ? start_seq.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MsgUpdateInfo> {

        public Integer group_id;
        public Long seq;
        public Long start_seq;

        public Builder() {
        }

        /**
         * A null message returns early with all three builder fields null.
         */
        public Builder(MsgUpdateInfo message) {
            super(message);
            if (message == null) return;
            this.group_id = message.group_id;
            this.seq = message.seq;
            this.start_seq = message.start_seq;
        }

        public MsgUpdateInfo.Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public MsgUpdateInfo.Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        public MsgUpdateInfo.Builder start_seq(Long start_seq) {
            this.start_seq = start_seq;
            return this;
        }

        @Override
        public MsgUpdateInfo build() {
            return new MsgUpdateInfo(this);
        }
    }
}
