/*
 * Immutable Wire protobuf envelope for app service requests, holding an optional ReqGetLiveStreams
 * under tag 1. Callers set the sub-request through Builder or the public constructor, and equality
 * and hashing depend on that one field. A null field means the envelope carries no request.
 */
package com.fentario.proto.mena.app;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqMenaApp
  extends Message
{
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1)
  public final ReqGetLiveStreams req_get_live_streams;
  
  public ReqMenaApp(ReqGetLiveStreams req_get_live_streams)
  {
    this.req_get_live_streams = req_get_live_streams;
  }
  
  /**
   * Reads the sub-request from the builder, then passes the builder to the Message base through
   * setBuilder.
   */
  private ReqMenaApp(Builder builder)
  {
    this(builder.req_get_live_streams);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqMenaApp)) {
      return false;
    }
    return equals(this.req_get_live_streams, ((ReqMenaApp)other).req_get_live_streams);
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Every ReqGetLiveStreams hashes to 0, so the result stays 0 whether or not the field is
      // set, and the hash is recomputed on each call.
      result = this.req_get_live_streams != null ? this.req_get_live_streams.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqMenaApp>
  {
    public ReqGetLiveStreams req_get_live_streams;
    
    public Builder() {}
    
    /**
     * Copies the sub-request from an existing envelope so it can be replaced; a null message
     * leaves the field null.
     */
    public Builder(ReqMenaApp message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.req_get_live_streams = message.req_get_live_streams;
    }
    
    public Builder req_get_live_streams(ReqGetLiveStreams req_get_live_streams)
    {
      this.req_get_live_streams = req_get_live_streams;
      return this;
    }
    
    public ReqMenaApp build()
    {
      return new ReqMenaApp(this);
    }
  }
}
