/*
 * RespAcceptRequest is a protobuf message with no fields, used as the tag 5 reply inside
 * RespNotifyCenter.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;

public final class RespAcceptRequest extends Message
{
  private static final long serialVersionUID = 0L;

  public RespAcceptRequest()
  {
  }

  private RespAcceptRequest(Builder builder)
  {
    setBuilder(builder);
  }

  /**
   * With no fields, any two instances are equal and all hash to 0, which keeps equals and hashCode
   * consistent.
   */
  public final boolean equals(Object other)
  {
    return other instanceof RespAcceptRequest;
  }

  public final int hashCode()
  {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAcceptRequest>
  {
    public Builder()
    {
    }

    public Builder(RespAcceptRequest response)
    {
      super(response);
    }

    public final RespAcceptRequest build()
    {
      return new RespAcceptRequest(this);
    }
  }
}
