/*
 * Immutable Wire protobuf envelope for broadcast service requests, holding three optional
 * sub-requests. These are get stream id (tag 1), upload stream (tag 2) and disconnect stream (tag
 * 3). Callers fill it through Builder setters or the three-argument constructor, then build(). The
 * code does not enforce that exactly one sub-request is set: any combination, including none, is
 * accepted, and equals and hashCode take all three into account in tag order.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqMenaBroadcast
  extends Message
{
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1)
  public final ReqGetStreamId req_get_stream_id;
  @ProtoField(tag=2)
  public final ReqUploadStream req_upload_stream;
  @ProtoField(tag=3)
  public final ReqDisconnectStream req_disconnect_stream;
  
  public ReqMenaBroadcast(ReqGetStreamId req_get_stream_id, ReqUploadStream req_upload_stream, ReqDisconnectStream req_disconnect_stream)
  {
    this.req_get_stream_id = req_get_stream_id;
    this.req_upload_stream = req_upload_stream;
    this.req_disconnect_stream = req_disconnect_stream;
  }
  
  /**
   * Unlike ReqGetStreamId's builder, this build() runs no required-field check, so a nested
   * ReqGetStreamId passed in here has to be valid already.
   */
  private ReqMenaBroadcast(Builder builder)
  {
    this(builder.req_get_stream_id, builder.req_upload_stream, builder.req_disconnect_stream);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqMenaBroadcast)) {
      return false;
    }
    ReqMenaBroadcast o = (ReqMenaBroadcast)other;
    // Compares the three sub-requests in tag order with null-safe checks, so envelopes with the
    // same sub-requests set, and the same ones left null, are equal.
    return (equals(this.req_get_stream_id, o.req_get_stream_id)) && (equals(this.req_upload_stream, o.req_upload_stream)) && (equals(this.req_disconnect_stream, o.req_disconnect_stream));
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Multiplies by 37 at each step; with only req_get_stream_id set (create_new true, hash
      // 1231), the result is 1231, then 45547, then 1685239.
      result = this.req_get_stream_id != null ? this.req_get_stream_id.hashCode() : 0;
      result = result * 37 + (this.req_upload_stream != null ? this.req_upload_stream.hashCode() : 0);
      result = result * 37 + (this.req_disconnect_stream != null ? this.req_disconnect_stream.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqMenaBroadcast>
  {
    public ReqGetStreamId req_get_stream_id;
    public ReqUploadStream req_upload_stream;
    public ReqDisconnectStream req_disconnect_stream;
    
    public Builder() {}
    
    /**
     * Copies every sub-request reference from an existing envelope; a null message leaves all
     * three null.
     */
    public Builder(ReqMenaBroadcast message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.req_get_stream_id = message.req_get_stream_id;
      this.req_upload_stream = message.req_upload_stream;
      this.req_disconnect_stream = message.req_disconnect_stream;
    }
    
    public Builder req_get_stream_id(ReqGetStreamId req_get_stream_id)
    {
      this.req_get_stream_id = req_get_stream_id;
      return this;
    }
    
    public Builder req_upload_stream(ReqUploadStream req_upload_stream)
    {
      this.req_upload_stream = req_upload_stream;
      return this;
    }
    
    public Builder req_disconnect_stream(ReqDisconnectStream req_disconnect_stream)
    {
      this.req_disconnect_stream = req_disconnect_stream;
      return this;
    }
    
    /**
     * Builds the envelope as it stands; any setter that was not called leaves its sub-request
     * null.
     */
    public ReqMenaBroadcast build()
    {
      return new ReqMenaBroadcast(this);
    }
  }
}
