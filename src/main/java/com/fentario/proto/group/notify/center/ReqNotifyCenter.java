/*
 * Wire envelope that can carry any of five sub-requests, each an embedded message at tags 1 to 5,
 * in the same order as the CMD values. Nothing here limits how many are set: any combination,
 * including none, builds and compares. A caller fills the Builder with the wanted sub-request and
 * calls build(). equals delegates to each sub-message's own equals, and hashCode folds their
 * hashes with a factor of 37.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqNotifyCenter extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Tags 1 to 5 omit the type, leaving the annotation's default for embedded message fields.
     */
    @ProtoField(tag=1)
    public final ReqSendRequest req_send_request;

    @ProtoField(tag=2)
    public final ReqRejectRequest req_reject_request;

    @ProtoField(tag=3)
    public final ReqAcceptRequest req_accept_request;

    @ProtoField(tag=4)
    public final ReqGetRequests req_get_requests;

    @ProtoField(tag=5)
    public final ReqGetRequestNewCount req_get_request_new_count;

    /**
     * Stores the five references as given. Nothing stops several sub-requests being set together,
     * or all of them being null.
     */
    public ReqNotifyCenter(ReqSendRequest req_send_request, ReqRejectRequest req_reject_request, ReqAcceptRequest req_accept_request, ReqGetRequests req_get_requests, ReqGetRequestNewCount req_get_request_new_count)
    {
        this.req_send_request = req_send_request;
        this.req_reject_request = req_reject_request;
        this.req_accept_request = req_accept_request;
        this.req_get_requests = req_get_requests;
        this.req_get_request_new_count = req_get_request_new_count;
    }

    private ReqNotifyCenter(Builder builder)
    {
        this(builder.req_send_request, builder.req_reject_request, builder.req_accept_request, builder.req_get_requests, builder.req_get_request_new_count);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof ReqNotifyCenter)) return false;
        ReqNotifyCenter o2 = (ReqNotifyCenter)o;
        // A null field equals only null. An envelope holding an empty ReqGetRequestNewCount
        // therefore differs from one without it, even though that message has no fields.
        return equals(req_send_request, o2.req_send_request)
                && equals(req_reject_request, o2.req_reject_request)
                && equals(req_accept_request, o2.req_accept_request)
                && equals(req_get_requests, o2.req_get_requests)
                && equals(req_get_request_new_count, o2.req_get_request_new_count);
    }

    @Override
    public final int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: with only req_get_request_new_count set, every step gives 0, because that
            // message always hashes to 0. Such an envelope hashes the same as an empty one, while
            // equals still separates them. Because 0 also means not yet computed, these envelopes
            // are rehashed on every call.
            result = req_send_request != null ? req_send_request.hashCode() : 0;
            result = result * 37 + (req_reject_request != null ? req_reject_request.hashCode() : 0);
            result = result * 37 + (req_accept_request != null ? req_accept_request.hashCode() : 0);
            result = result * 37 + (req_get_requests != null ? req_get_requests.hashCode() : 0);
            result = result * 37 + (req_get_request_new_count != null ? req_get_request_new_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Setting one sub-request does not clear the others, so switching to a different request kind
     * needs the previous field set back to null.
     */
    public static final class Builder extends Message.Builder<ReqNotifyCenter>
    {
        public ReqSendRequest req_send_request;
        public ReqRejectRequest req_reject_request;
        public ReqAcceptRequest req_accept_request;
        public ReqGetRequests req_get_requests;
        public ReqGetRequestNewCount req_get_request_new_count;

        public Builder() { }

        public Builder(ReqNotifyCenter message)
        {
            super(message);
            // A null source leaves all five sub-requests null.
            if (message == null) return;
            this.req_send_request = message.req_send_request;
            this.req_reject_request = message.req_reject_request;
            this.req_accept_request = message.req_accept_request;
            this.req_get_requests = message.req_get_requests;
            this.req_get_request_new_count = message.req_get_request_new_count;
        }

        public final Builder req_send_request(ReqSendRequest req_send_request)
        {
            this.req_send_request = req_send_request;
            return this;
        }

        public final Builder req_reject_request(ReqRejectRequest req_reject_request)
        {
            this.req_reject_request = req_reject_request;
            return this;
        }

        public final Builder req_accept_request(ReqAcceptRequest req_accept_request)
        {
            this.req_accept_request = req_accept_request;
            return this;
        }

        public final Builder req_get_requests(ReqGetRequests req_get_requests)
        {
            this.req_get_requests = req_get_requests;
            return this;
        }

        public final Builder req_get_request_new_count(ReqGetRequestNewCount req_get_request_new_count)
        {
            this.req_get_request_new_count = req_get_request_new_count;
            return this;
        }

        @Override
        public final ReqNotifyCenter build()
        {
            return new ReqNotifyCenter(this);
        }
    }
}
