/*
 * Request message with no fields: every instance equals every other instance, and hashCode is the
 * constant 0, so the inherited cache is never used.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;

public final class ReqGetMsgUpdate extends Message
{
    private static final long serialVersionUID = 0L;

    public ReqGetMsgUpdate()
    {
    }

    /**
     * Only this Builder path calls setBuilder; new ReqGetMsgUpdate() skips it.
     */
    private ReqGetMsgUpdate(ReqGetMsgUpdate.Builder builder)
    {
        setBuilder(builder);
    }

    public final boolean equals(Object other)
    {
        return other instanceof ReqGetMsgUpdate;
    }

    public final int hashCode()
    {
        return 0;
    }

    public static final class Builder extends Message.Builder<ReqGetMsgUpdate>
    {
        public Builder()
        {
        }

        public Builder(ReqGetMsgUpdate update)
        {
            super(update);
        }

        public final ReqGetMsgUpdate build()
        {
            return new ReqGetMsgUpdate(this);
        }
    }
}
