/*
 * Immutable Wire protobuf envelope for app service responses. It holds an optional error number
 * (tag 1), an error message (tag 2) and a RespGetLiveStreams payload (tag 3). It is built through
 * Builder or the three-argument constructor, and equals and hashCode cover all three fields in
 * that order.
 */
package com.fentario.proto.mena.app;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespMenaApp
  extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * These defaults are not filled in by the constructor or the builder; any field left unset stays
   * null, so readers have to handle null themselves.
   */
  public static final Integer DEFAULT_ERR_NO = Integer.valueOf(0);
  public static final String DEFAULT_ERR_MSG = "";
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer err_no;
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String err_msg;
  @ProtoField(tag=3)
  public final RespGetLiveStreams resp_get_live_streams;
  
  public RespMenaApp(Integer err_no, String err_msg, RespGetLiveStreams resp_get_live_streams)
  {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_get_live_streams = resp_get_live_streams;
  }
  
  private RespMenaApp(Builder builder)
  {
    this(builder.err_no, builder.err_msg, builder.resp_get_live_streams);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof RespMenaApp)) {
      return false;
    }
    RespMenaApp o = (RespMenaApp)other;
    // Compares field by field with null-safe checks and stops at the first mismatch.
    return (equals(this.err_no, o.err_no)) && (equals(this.err_msg, o.err_msg)) && (equals(this.resp_get_live_streams, o.resp_get_live_streams));
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Combines the three field hashes by multiplying by 37 at each step; for err_no 1 and the
      // other fields null, this gives 1, then 37, then 1369. Because a set payload hashes to 0,
      // adding or removing it does not change the result.
      result = this.err_no != null ? this.err_no.hashCode() : 0;
      result = result * 37 + (this.err_msg != null ? this.err_msg.hashCode() : 0);
      result = result * 37 + (this.resp_get_live_streams != null ? this.resp_get_live_streams.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<RespMenaApp>
  {
    public Integer err_no;
    public String err_msg;
    public RespGetLiveStreams resp_get_live_streams;
    
    public Builder() {}
    
    /**
     * Copies all three fields so that, for example, only err_msg can be changed before build(); a
     * null message leaves every field null.
     */
    public Builder(RespMenaApp message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.err_no = message.err_no;
      this.err_msg = message.err_msg;
      this.resp_get_live_streams = message.resp_get_live_streams;
    }
    
    public Builder err_no(Integer err_no)
    {
      this.err_no = err_no;
      return this;
    }
    
    public Builder err_msg(String err_msg)
    {
      this.err_msg = err_msg;
      return this;
    }
    
    public Builder resp_get_live_streams(RespGetLiveStreams resp_get_live_streams)
    {
      this.resp_get_live_streams = resp_get_live_streams;
      return this;
    }
    
    public RespMenaApp build()
    {
      return new RespMenaApp(this);
    }
  }
}
