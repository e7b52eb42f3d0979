/*
 * Immutable Wire message pairing a 32-bit host_id with a session_id string and a 64-bit seq. It is
 * assembled through the public constructor or the chainable Builder, and equality and the cached
 * hash take all three fields in declaration order.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDeleteMsg extends Message
{
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_HOST_ID = 0;

    @ProtoField( tag = 1, type = Message.Datatype.INT32) public final Integer host_id;
    public static final String DEFAULT_SESSION_ID = "";

    /**
     * The STRING field declares the empty string as its default, but an unset session_id stays
     * null in the built message.
     */
    @ProtoField( tag = 2, type = Message.Datatype.STRING) public final String session_id;
    public static final Long DEFAULT_SEQ = 0L;

    @ProtoField( tag = 3, type = Message.Datatype.INT64) public final Long seq;

    public ReqDeleteMsg(Integer host_id, String session_id, Long seq)
    {
        this.host_id = host_id;
        this.session_id = session_id;
        this.seq = seq;
    }

    private ReqDeleteMsg(Builder builder)
    {
        this(builder.host_id, builder.session_id, builder.seq);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof ReqDeleteMsg)) return false;
        ReqDeleteMsg o2 = (ReqDeleteMsg)o;
        return equals(host_id, o2.host_id) &&
                equals(session_id, o2.session_id) &&
                equals(seq, o2.seq);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Example: host_id 7, session_id null and seq 9L give 7, then 7 * 37 + 0 = 259, then 259 *
        // 37 + 9 = 9592.
        if (hashCode == 0) {
            int result = host_id != null ? host_id.hashCode() : 0;
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            this.hashCode = hashCode = result;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<ReqDeleteMsg>
    {

        public Integer host_id;
        public String session_id;
        public Long seq;

        public Builder() {
        }

        /**
         * A null source returns early. Otherwise all three values are taken over, so one can be
         * replaced before rebuilding.
         */
        public Builder(ReqDeleteMsg message) {
            super(message);
            if (message == null) return;
            this.host_id = message.host_id;
            this.session_id = message.session_id;
            this.seq = message.seq;
        }

        public Builder host_id(Integer host_id)
        {
            this.host_id = host_id;
            return this;
        }

        public Builder session_id(String session_id)
        {
            this.session_id = session_id;
            return this;
        }

        public Builder seq(Long seq)
        {
            this.seq = seq;
            return this;
        }

        /**
         * There are no checks, so a request built with nothing set has all three fields null.
         */
        @Override public ReqDeleteMsg build() {
            return new ReqDeleteMsg(this);
        }
    }
}
