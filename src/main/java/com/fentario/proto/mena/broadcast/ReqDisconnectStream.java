/*
 * Immutable Wire protobuf request that carries an optional 64-bit stream_id under tag 1 and is
 * placed in ReqMenaBroadcast under tag 3. It is built directly or through Builder, and equals and
 * hashCode depend on stream_id alone.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDisconnectStream
  extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * Not used by the constructor or the builder, so an unset stream_id remains null instead of 0.
   */
  public static final Long DEFAULT_STREAM_ID = Long.valueOf(0L);
  @ProtoField(tag=1, type=Message.Datatype.INT64)
  public final Long stream_id;
  
  public ReqDisconnectStream(Long stream_id)
  {
    this.stream_id = stream_id;
  }
  
  private ReqDisconnectStream(Builder builder)
  {
    this(builder.stream_id);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqDisconnectStream)) {
      return false;
    }
    // Compares stream ids null-safely; stream_id 7 on both sides is equal, and null against 7 is
    // not.
    return equals(this.stream_id, ((ReqDisconnectStream)other).stream_id);
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // A stream id of 0 hashes to 0, the value that marks the cache as empty, so that case is
      // recomputed on each call.
      result = this.stream_id != null ? this.stream_id.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqDisconnectStream>
  {
    public Long stream_id;
    
    public Builder() {}
    
    public Builder(ReqDisconnectStream message)
    {
      // A null source message gives a builder whose stream_id is null.
      super(message);
      if (message == null) {
        return;
      }
      this.stream_id = message.stream_id;
    }
    
    public Builder stream_id(Long stream_id)
    {
      this.stream_id = stream_id;
      return this;
    }
    
    public ReqDisconnectStream build()
    {
      return new ReqDisconnectStream(this);
    }
  }
}
