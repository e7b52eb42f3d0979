/*
 * Immutable Wire protobuf request holding a session id string, a 64-bit seq and a 32-bit count,
 * all optional. Builder collects values in public fields, and build() passes them through the
 * private constructor. That constructor runs setBuilder after the fields are assigned. equals and
 * hashCode cover only these three fields, and the hash is cached in the inherited hashCode field
 * once it is non-zero.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetSessionMsg extends Message
{

    /**
     * Neither constructor applies these constants; an unset builder field reaches the message as
     * null.
     */
    public static final String DEFAULT_SESSION_ID = "";
    public static final Long DEFAULT_SEQ = Long.valueOf(0L);
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String session_id;
    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long seq;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer count;
    private static final long serialVersionUID = 0L;

    /**
     * this(...) must come first, so the three fields are set before setBuilder gives the builder
     * to the Message base.
     */
    private ReqGetSessionMsg(ReqGetSessionMsg.Builder builder)
    {
        this(builder.session_id, builder.seq, builder.count);
        setBuilder(builder);
    }

    public ReqGetSessionMsg(String session_id, Long seq, Integer count)
    {
        this.session_id = session_id;
        this.seq = seq;
        this.count = count;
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
            if (!(other instanceof ReqGetSessionMsg))
            {
              bool = false;
            }
            else
            {
              ReqGetSessionMsg msg = (ReqGetSessionMsg)other;
              // The order of these checks does not change the result, only how soon a mismatch
              // stops them.
              if ((!equals(this.session_id, msg.session_id)) || (!equals(this.seq, msg.seq)) || (!equals(this.count, msg.count)))
              {
                bool = false;
              }
            }
        }
        return bool;
    }

    public final int hashCode()
    {
        int i = this.hashCode;
        int j;
        // A computed hash of 0 is never told apart from "not computed", so it is recomputed each
        // call.
        if (i == 0)
        {
            if (this.session_id != null)
            {
                j = this.session_id.hashCode();
            }
            else
            {
                j = 0;
            }

            // Example: session_id null, seq 7, count 2 gives 0, then (7 + 0) * 37 = 259, then 259
            // + 2 = 261.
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

            i += j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReqGetSessionMsg>
    {
        public String session_id;
        public Long seq;
        public Integer count;

        public Builder()
        {
        }

        /**
         * A null msg leaves all three fields null.
         */
        public Builder(ReqGetSessionMsg msg)
        {
            super(msg);
            if (msg != null)
            {
                this.session_id = msg.session_id;
                this.seq = msg.seq;
                this.count = msg.count;
            }
        }

        public final ReqGetSessionMsg build()
        {
            return new ReqGetSessionMsg(this);
        }

        public final Builder count(Integer count)
        {
            this.count = count;
            return this;
        }

        public final Builder seq(Long seq)
        {
            this.seq = seq;
            return this;
        }

        /**
         * Setters store the value as given, null included, and return this for chaining.
         */
        public final Builder session_id(String session_id)
        {
            this.session_id = session_id;
            return this;
        }
    }
}
