/*
 * RespRejectRequest is a protobuf message with no fields, used as the tag 4 reply inside
 * RespNotifyCenter.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;

public final class RespRejectRequest extends Message
{
  private static final long serialVersionUID = 0L;

  public RespRejectRequest()
  {
  }

  private RespRejectRequest(Builder builder)
  {
    setBuilder(builder);
  }

  /**
   * With no fields, any two instances are equal and all hash to 0, which keeps equals and hashCode
   * consistent.
   */
  public final boolean equals(Object other)
  {
    return other instanceof RespRejectRequest;
  }

  public final int hashCode()
  {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespRejectRequest>
  {
    public Builder()
    {
    }

    public Builder(RespRejectRequest response)
    {
      super(response);
    }

    public final RespRejectRequest build()
    {
      return new RespRejectRequest(this);
    }
  }
}
