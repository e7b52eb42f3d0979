/*
 * Wire protobuf response with no fields, carried inside RespMenaApp as the answer to a live
 * streams request. All instances are interchangeable under equals and hashCode.
 */
package com.fentario.proto.mena.app;

import com.squareup.wire.Message;

public final class RespGetLiveStreams
  extends Message
{
  private static final long serialVersionUID = 0L;
  
  public RespGetLiveStreams() {}
  
  private RespGetLiveStreams(Builder builder)
  {
    setBuilder(builder);
  }
  
  /**
   * With no fields, equality depends on the type alone; the fixed hash of 0 matches this.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof RespGetLiveStreams)) {
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    return 0;
  }
  
  public static final class Builder
    extends Message.Builder<RespGetLiveStreams>
  {
    public Builder() {}
    
    public Builder(RespGetLiveStreams message)
    {
      super(message);
    }
    
    public RespGetLiveStreams build()
    {
      return new RespGetLiveStreams(this);
    }
  }
}
