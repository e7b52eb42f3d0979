/*
 * Immutable Wire message holding a 32-bit target id and two 64-bit sequence values, seq and
 * start_seq. It is built directly or through the chainable Builder, and equality and the cached
 * hash cover the three fields in order.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgUpdateInfo extends Message
{
    private static final long serialVersionUID = 0;
    /**
     * Defaults are declared but neither constructor applies them, so absent fields read as null.
     */
    public static final Integer DEFAULT_TARGET_ID = 0;

    @ProtoField( tag = 1, type = Message.Datatype.INT32) public final Integer target_id;
    public static final Long DEFAULT_SEQ = 0L;

    @ProtoField( tag = 2, type = Message.Datatype.INT64) public final Long seq;
    public static final Long DEFAULT_START_SEQ = 0L;

    @ProtoField( tag = 3, type = Message.Datatype.INT64) public final Long start_seq;

    public MsgUpdateInfo(Integer target_id, Long seq, Long start_seq)
    {
        this.target_id = target_id;
        this.seq = seq;
        this.start_seq = start_seq;
    }

    private MsgUpdateInfo(Builder builder)
    {
        this(builder.target_id, builder.seq, builder.start_seq);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof MsgUpdateInfo)) return false;
        MsgUpdateInfo o2 = (MsgUpdateInfo)o;
        // Equality only compares the three values. No ordering between seq and start_seq is
        // checked anywhere in this class.
        return equals(target_id, o2.target_id) &&
                equals(seq, o2.seq) &&
                equals(start_seq, o2.start_seq);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Example: target_id 1, seq 2L and start_seq 3L give 1, then 1 * 37 + 2 = 39, then 39 * 37
        // + 3 = 1446, which is stored in the inherited cache. All-null fields give 0, the unset
        // marker, so that case is recomputed on each call.
        if (hashCode == 0) {
            int result = target_id != null ? target_id.hashCode() : 0;
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            result = result * 37 + (start_seq != null ? start_seq.hashCode() : 0);
            this.hashCode = hashCode = result;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MsgUpdateInfo>
    {

        public Integer target_id;
        public Long seq;
        public Long start_seq;

        public Builder() {
        }

        public Builder(MsgUpdateInfo message) {
            super(message);
            if (message == null) return;
            this.target_id = message.target_id;
            this.seq = message.seq;
            this.start_seq = message.start_seq;
        }

        public Builder target_id(Integer target_id)
        {
            this.target_id = target_id;
            return this;
        }

        public Builder seq(Long seq)
        {
            this.seq = seq;
            return this;
        }

        public Builder start_seq(Long start_seq)
        {
            this.start_seq = start_seq;
            return this;
        }

        /**
         * Builds without checks, so a null in the builder stays null in the message.
         */
        @Override public MsgUpdateInfo build() {
            return new MsgUpdateInfo(this);
        }
    }
}
