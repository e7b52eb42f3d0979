/*
 * Immutable Wire message pairing an INT32 request_type with an embedded JoinGroupRequest at tag 2,
 * built through its Builder or the two-argument constructor. The builder path copies both fields
 * and then passes the builder to the Message base. equals and hashCode cover both fields, and the
 * nested message is compared by its own equals.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSendRequest extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Default for an unset type. The constructors never apply it, so an unset request_type stays
     * null.
     */
    public static final Integer DEFAULT_REQUEST_TYPE = 0;

    @ProtoField(tag=1, type=Message.Datatype.INT32)
    public final Integer request_type;

    /**
     * Nothing here ties request_type to whether join_group_request is set. Both may be filled or
     * left null independently.
     */
    @ProtoField(tag=2)
    public final JoinGroupRequest join_group_request;

    public ReqSendRequest(Integer request_type, JoinGroupRequest join_group_request)
    {
        this.request_type = request_type;
        this.join_group_request = join_group_request;
    }

    private ReqSendRequest(Builder builder)
    {
        this(builder.request_type, builder.join_group_request);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof ReqSendRequest)) return false;
        ReqSendRequest o2 = (ReqSendRequest)o;
        return equals(request_type, o2.request_type)
                && equals(join_group_request, o2.join_group_request);
    }

    @Override
    public final int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            result = request_type != null ? request_type.hashCode() : 0;
            // Example: request_type 1 with a join request holding group_id 7 and no message (hash
            // 259) gives 1 × 37 + 259 = 296.
            result = result * 37 + (join_group_request != null ? join_group_request.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqSendRequest>
    {
        public Integer request_type;
        public JoinGroupRequest join_group_request;

        public Builder() { }

        public Builder(ReqSendRequest message)
        {
            super(message);
            // A null source leaves both fields null. Otherwise the builder holds the same
            // JoinGroupRequest object as the source, whose own fields are final.
            if (message == null) return;
            this.request_type = message.request_type;
            this.join_group_request = message.join_group_request;
        }

        public final Builder request_type(Integer request_type)
        {
            this.request_type = request_type;
            return this;
        }

        public final Builder join_group_request(JoinGroupRequest join_group_request)
        {
            this.join_group_request = join_group_request;
            return this;
        }

        @Override
        public final ReqSendRequest build()
        {
            return new ReqSendRequest(this);
        }
    }
}
