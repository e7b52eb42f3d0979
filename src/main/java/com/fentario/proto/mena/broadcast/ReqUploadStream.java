/*
 * Immutable Wire protobuf request that carries a 64-bit stream_id (tag 1) and an origin_ip string
 * (tag 2), both optional. It goes inside ReqMenaBroadcast under tag 2. It is built directly or
 * through Builder, and equals and hashCode cover both fields in tag order.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUploadStream
  extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * These defaults are not applied by the constructor or the builder; any field left unset stays
   * null.
   */
  public static final Long DEFAULT_STREAM_ID = Long.valueOf(0L);
  public static final String DEFAULT_ORIGIN_IP = "";
  @ProtoField(tag=1, type=Message.Datatype.INT64)
  public final Long stream_id;
  /**
   * Stored exactly as given; the code does not check its format.
   */
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String origin_ip;
  
  public ReqUploadStream(Long stream_id, String origin_ip)
  {
    this.stream_id = stream_id;
    this.origin_ip = origin_ip;
  }
  
  private ReqUploadStream(Builder builder)
  {
    this(builder.stream_id, builder.origin_ip);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqUploadStream)) {
      return false;
    }
    ReqUploadStream o = (ReqUploadStream)other;
    // Both fields have to match under null-safe comparison, so the same stream_id with a different
    // origin_ip is not equal.
    return (equals(this.stream_id, o.stream_id)) && (equals(this.origin_ip, o.origin_ip));
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // For stream_id 2 and a null origin_ip, the result is 2 and then 2*37+0 = 74. If both fields
      // are null, the result stays 0 and is recomputed on each call.
      result = this.stream_id != null ? this.stream_id.hashCode() : 0;
      result = result * 37 + (this.origin_ip != null ? this.origin_ip.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqUploadStream>
  {
    public Long stream_id;
    public String origin_ip;
    
    public Builder() {}
    
    /**
     * Copies both fields so one of them can be changed before build(); a null message leaves both
     * null.
     */
    public Builder(ReqUploadStream message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.stream_id = message.stream_id;
      this.origin_ip = message.origin_ip;
    }
    
    public Builder stream_id(Long stream_id)
    {
      this.stream_id = stream_id;
      return this;
    }
    
    public Builder origin_ip(String origin_ip)
    {
      this.origin_ip = origin_ip;
      return this;
    }
    
    public ReqUploadStream build()
    {
      return new ReqUploadStream(this);
    }
  }
}
