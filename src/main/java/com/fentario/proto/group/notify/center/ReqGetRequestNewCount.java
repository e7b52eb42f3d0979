/*
 * Wire message with no fields, so its presence alone carries the request. All instances compare
 * equal and hash to 0.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;

public final class ReqGetRequestNewCount extends Message
{
    private static final long serialVersionUID = 0L;

    public ReqGetRequestNewCount() {}

    private ReqGetRequestNewCount(Builder builder)
    {
        // Only hands the builder to the Message base, which is where any unknown fields read with
        // it are kept.
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof ReqGetRequestNewCount)) return false;
        // With no fields, any instance of this class equals any other, and the fixed hash of 0
        // stays consistent with that.
        return true;
    }

    @Override
    public final int hashCode()
    {
        return 0;
    }

    public static final class Builder extends Message.Builder<ReqGetRequestNewCount>
    {
        public Builder() { }

        public Builder(ReqGetRequestNewCount message)
        {
            super(message);
        }

        @Override
        public final ReqGetRequestNewCount build()
        {
            return new ReqGetRequestNewCount(this);
        }
    }
}
