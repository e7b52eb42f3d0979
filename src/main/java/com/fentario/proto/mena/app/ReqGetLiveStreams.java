/*
 * Wire protobuf request with no fields. ReqMenaApp carries it to request live streams; Builder
 * exists so it can be built the same way as the other messages.
 */
package com.fentario.proto.mena.app;

import com.squareup.wire.Message;

public final class ReqGetLiveStreams
  extends Message
{
  private static final long serialVersionUID = 0L;
  
  public ReqGetLiveStreams() {}
  
  private ReqGetLiveStreams(Builder builder)
  {
    setBuilder(builder);
  }
  
  /**
   * With no fields to compare, any two instances are equal, and the constant hashCode of 0 stays
   * consistent with this.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof ReqGetLiveStreams)) {
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    return 0;
  }
  
  public static final class Builder
    extends Message.Builder<ReqGetLiveStreams>
  {
    public Builder() {}
    
    public Builder(ReqGetLiveStreams message)
    {
      super(message);
    }
    
    public ReqGetLiveStreams build()
    {
      return new ReqGetLiveStreams(this);
    }
  }
}
