/*
 * Immutable Wire message holding one string request id at tag 1. It is set through a Builder or
 * the one-argument constructor, and equals and hashCode depend on req_id alone.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqRejectRequest extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Default for an unset id. The constructors never apply it, so unset ids stay null.
     */
    public static final String DEFAULT_REQ_ID = "";

    @ProtoField(tag=1, type=Message.Datatype.STRING)
    public final String req_id;

    public ReqRejectRequest(String req_id)
    {
        this.req_id = req_id;
    }

    private ReqRejectRequest(Builder builder)
    {
        this(builder.req_id);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof ReqRejectRequest)) return false;
        ReqRejectRequest o2 = (ReqRejectRequest)o;
        // Uses the base class's null-safe equals, so two messages that both lack an id are equal,
        // while a null id and an empty one are not.
        return equals(req_id, o2.req_id);
    }

    @Override
    public final int hashCode()
    {
        // The cached value 0 also marks "not computed", so a null id is hashed again on each call.
        int result = hashCode;
        if (result == 0)
        {
            result = req_id != null ? req_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqRejectRequest>
    {
        public String req_id;

        public Builder() { }

        public Builder(ReqRejectRequest message)
        {
            super(message);
            // A null source leaves req_id null once super(message) has run.
            if (message == null) return;
            this.req_id = message.req_id;
        }

        public final Builder req_id(String req_id)
        {
            this.req_id = req_id;
            return this;
        }

        @Override
        public final ReqRejectRequest build()
        {
            return new ReqRejectRequest(this);
        }
    }
}
