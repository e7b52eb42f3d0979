/*
 * Defines an immutable Wire message that wraps one MsgBody with its metadata: int32 sender and
 * group_id, int64 msg_id, timestamp and seq, and the body under tag 6. The builder collects the
 * six fields, and build passes them through the private constructor, so both paths end in the
 * public six-argument constructor. equals and hashCode cover all six fields in tag order and call
 * MsgBody's equals and hashCode for the nested body.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are zero defaults for the numeric fields, but the constructor keeps null for anything
     * unset rather than applying them.
     */
    public static final Integer DEFAULT_SENDER = 0;
    public static final Integer DEFAULT_GROUP_ID = 0;
    public static final Long DEFAULT_MSG_ID = 0L;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    public static final Long DEFAULT_SEQ = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer sender;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer group_id;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long msg_id;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 5, type = Datatype.INT64)
    public final Long seq;

    /**
     * No type is given because msg_body is a nested message; its equality and hash come from
     * MsgBody itself.
     */
    @ProtoField(tag = 6)
    public final MsgBody msg_body;

    private MsgInfo(MsgInfo.Builder builder) {
        this(builder.sender, builder.group_id, builder.msg_id, builder.timestamp, builder.seq, builder.msg_body);
        setBuilder(builder);
    }

    /**
     * The parameters follow tag order 1 to 6. Swapping an Integer argument with a Long argument
     * fails to compile, but msg_id, timestamp and seq are all Long, so mixing those three up
     * compiles silently.
     */
    public MsgInfo(Integer sender, Integer group_id, Long msg_id, Long timestamp, Long seq, MsgBody msg_body) {
        this.sender = sender;
        this.group_id = group_id;
        this.msg_id = msg_id;
        this.timestamp = timestamp;
        this.seq = seq;
        this.msg_body = msg_body;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MsgInfo)) return false;
        MsgInfo o = (MsgInfo) other;
        // All six fields must match, including the nested body, which is compared through
        // MsgBody.equals.
        return equals(sender, o.sender)
                && equals(group_id, o.group_id)
                && equals(msg_id, o.msg_id)
                && equals(timestamp, o.timestamp)
                && equals(seq, o.seq)
                && equals(msg_body, o.msg_body);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, sender 3 and group_id 7 with the rest null give 3 * 37 + 7 = 118, and
            // four more multiplications by 37 with zero terms give 221150998. A Long term is
            // Long.hashCode, which folds the high and low 32 bits together. The int arithmetic may
            // overflow and wrap, which only changes the hash value.
            result = (sender != null ? sender.hashCode() : 0);
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            result = result * 37 + (msg_body != null ? msg_body.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MsgInfo> {

        public Integer sender;
        public Integer group_id;
        public Long msg_id;
        public Long timestamp;
        public Long seq;
        public MsgBody msg_body;

        public Builder() {
        }

        /**
         * A null message leaves every field null; otherwise each value, including the msg_body
         * reference, is taken over as it is.
         */
        public Builder(MsgInfo message) {
            super(message);
            if (message == null) return;
            this.sender = message.sender;
            this.group_id = message.group_id;
            this.msg_id = message.msg_id;
            this.timestamp = message.timestamp;
            this.seq = message.seq;
            this.msg_body = message.msg_body;
        }

        public MsgInfo.Builder sender(Integer sender) {
            this.sender = sender;
            return this;
        }

        public MsgInfo.Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public MsgInfo.Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public MsgInfo.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public MsgInfo.Builder seq(Long seq) {
            this.seq = seq;
            return this;
        }

        /**
         * Sets the nested body; to change one slot of an existing body, rebuild that MsgBody and
         * pass the new instance here.
         */
        public MsgInfo.Builder msg_body(MsgBody msg_body) {
            this.msg_body = msg_body;
            return this;
        }

        @Override
        public MsgInfo build() {
            return new MsgInfo(this);
        }
    }
}
