/*
 * Wire protobuf response with no fields, used as the reply to a disconnect stream request. Any two
 * instances compare equal and hash to 0, so only its type carries meaning.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;

public final class RespDisconnectStream
  extends Message
{
  private static final long serialVersionUID = 0L;
  
  public RespDisconnectStream() {}
  
  private RespDisconnectStream(Builder builder)
  {
    setBuilder(builder);
  }
  
  /**
   * With no fields to compare, equality depends on the type alone; the constant hashCode of 0
   * stays consistent with it.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof RespDisconnectStream)) {
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    return 0;
  }
  
  public static final class Builder
    extends Message.Builder<RespDisconnectStream>
  {
    public Builder() {}
    
    public Builder(RespDisconnectStream message)
    {
      super(message);
    }
    
    public RespDisconnectStream build()
    {
      return new RespDisconnectStream(this);
    }
  }
}
