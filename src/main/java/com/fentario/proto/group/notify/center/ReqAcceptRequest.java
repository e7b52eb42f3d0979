/*
 * Immutable Wire message holding a single string request id at tag 1, built through its Builder or
 * the one-argument constructor. equals and hashCode depend only on req_id.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAcceptRequest extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Default for an unset id. The constructors leave an unset id null instead of using it.
     */
    public static final String DEFAULT_REQ_ID = "";

    @ProtoField(tag=1, type=Message.Datatype.STRING)
    public final String req_id;

    public ReqAcceptRequest(String req_id)
    {
        this.req_id = req_id;
    }

    private ReqAcceptRequest(Builder builder)
    {
        this(builder.req_id);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof ReqAcceptRequest)) return false;
        ReqAcceptRequest o2 = (ReqAcceptRequest)o;
        return equals(req_id, o2.req_id);
    }

    @Override
    public final int hashCode()
    {
        // The hash is cached in the base class field, with 0 meaning not computed. A null id, or
        // one whose String hash is 0, is therefore recomputed on each call.
        int result = hashCode;
        if (result == 0)
        {
            result = req_id != null ? req_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAcceptRequest>
    {
        public String req_id;

        public Builder() { }

        public Builder(ReqAcceptRequest message)
        {
            super(message);
            // A null source leaves req_id null after super(message) has run.
            if (message == null) return;
            this.req_id = message.req_id;
        }

        public final Builder req_id(String req_id)
        {
            this.req_id = req_id;
            return this;
        }

        @Override
        public final ReqAcceptRequest build()
        {
            return new ReqAcceptRequest(this);
        }
    }
}
