/*
 * Response message with no fields: any two instances are equal and hashCode is always 0.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;

public final class RespDeleteMsg extends Message
{
    private static final long serialVersionUID = 0L;

    public RespDeleteMsg()
    {
    }

    /**
     * Only the Builder path calls setBuilder; new RespDeleteMsg() skips it.
     */
    private RespDeleteMsg(RespDeleteMsg.Builder builder)
    {
        setBuilder(builder);
    }

    public final boolean equals(Object other)
    {
        return other instanceof RespDeleteMsg;
    }

    public final int hashCode()
    {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespDeleteMsg>
    {
        public Builder()
        {
        }

        public Builder(RespDeleteMsg msg)
        {
            super(msg);
        }

        public final RespDeleteMsg build()
        {
            return new RespDeleteMsg(this);
        }
    }
}
