/*
 * Immutable Wire protobuf request with four optional scalar fields: a 32-bit target id, a 64-bit
 * seq, a 32-bit count and a boolean flag. An instance comes from the public constructor or from
 * Builder.build(). build() goes through the private constructor, which also hands the builder to
 * the Message base with setBuilder. equals compares the four fields pair by pair. hashCode folds
 * them with a multiplier of 37 and keeps the result in the inherited hashCode field.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetMsg extends Message
{

    /**
     * Builder fields start null and build() passes them on unchanged, so an unset field is null in
     * the message, not one of these constants.
     */
    public static final Integer DEFAULT_TARGET_ID=Integer.valueOf(0);
    public static final Long DEFAULT_SEQ=Long.valueOf(0L);
    public static final Integer DEFAULT_COUNT=Integer.valueOf(0);
    public static final Boolean DEFAULT_IS_REVERSED=Boolean.valueOf(false);
    /**
     * Each tag fixes the field's number in the protobuf encoding, so changing one breaks agreement
     * with any peer that encodes or decodes this message.
     */
    @ProtoField(tag=1, type=Datatype.INT32)
    public final Integer target_id;
    @ProtoField(tag=2, type=Datatype.INT64)
    public final Long seq;
    @ProtoField(tag=3, type=Datatype.INT32)
    public final Integer count;
    @ProtoField(tag=4, type=Datatype.BOOL)
    public final Boolean is_reversed;
    private static final long serialVersionUID = 0L;

    /**
     * Java requires this(...) to come first, so the fields are assigned before setBuilder runs.
     */
    private ReqGetMsg(ReqGetMsg.Builder builder)
    {
        this(builder.target_id, builder.seq, builder.count, builder.is_reversed);
        setBuilder(builder);
    }

    public ReqGetMsg(Integer target_id, Long seq, Integer count, Boolean is_reversed)
    {
        this.target_id = target_id;
        this.seq = seq;
        this.count = count;
        this.is_reversed = is_reversed;
    }

    public final boolean equals(Object other)
    {
        boolean bool = true;
        if (other == this)
        {
            bool = true;
        }
        else
        {
            if (!(other instanceof ReqGetMsg))
            {
              bool = false;
            }
            else
            {
              ReqGetMsg msg = (ReqGetMsg)other;
              // A single mismatch makes the result false; a null other already fails the
              // instanceof test, so it is never equal.
              if ((!equals(this.target_id, msg.target_id)) || (!equals(this.seq, msg.seq)) || (!equals(this.count, msg.count)) || (!equals(this.is_reversed, msg.is_reversed)))
              {
                bool = false;
              }
            }
        }
        return bool;
    }

    public final int hashCode()
    {
        // Zero means not yet computed, so a hash that really comes out as 0 is worked out again on
        // every call.
        int i = this.hashCode;
        int j;
        if (i == 0)
        {
            if (this.target_id != null)
            {
                j = this.target_id.hashCode();
            }
            else
            {
                j = 0;
            }

            // Example: target_id 5, seq null, count 10, is_reversed false gives 185, then 6845,
            // then 253635, then 253635 plus 1237 from Boolean.FALSE, so 254872; int overflow wraps
            // silently.
            i = j * 37;
            if (this.seq != null)
            {
                j = this.seq.hashCode();
            }
            else
            {
                j = 0;
            }

            i = (j + i) * 37;
            if (this.count != null)
            {
                j = this.count.hashCode();
            }
            else
            {
                j = 0;
            }

            i = (j + i) * 37;
            if (this.is_reversed != null)
            {
                j = this.is_reversed.hashCode();
            }
            else
            {
                j = 0;
            }

            i += j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReqGetMsg>
    {
        public Integer target_id;
        public Long seq;
        public Integer count;
        public Boolean is_reversed;

        public Builder()
        {
        }

        /**
         * A null msg leaves every field null, the same as the no-argument constructor.
         */
        public Builder(ReqGetMsg msg)
        {
            super(msg);
            if (msg != null)
            {
                this.target_id = msg.target_id;
                this.seq = msg.seq;
                this.count = msg.count;
                this.is_reversed = msg.is_reversed;
            }
        }

        public final ReqGetMsg build()
        {
            return new ReqGetMsg(this);
        }

        /**
         * Each setter stores the value as given, null included, and returns this so calls chain,
         * e.g. new Builder().target_id(5).count(10).build().
         */
        public final Builder count(Integer count)
        {
            this.count = count;
            return this;
        }

        public final Builder is_reversed(Boolean is_reversed)
        {
            this.is_reversed = is_reversed;
            return this;
        }

        public final Builder seq(Long seq)
        {
            this.seq = seq;
            return this;
        }

        public final Builder target_id(Integer target_id)
        {
            this.target_id = target_id;
            return this;
        }
    }
}
