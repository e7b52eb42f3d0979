/*
 * Wire protobuf message with one required string field, url. Builder.build() validates the field
 * through checkRequiredFields before construction, while the public constructor stores whatever it
 * is given.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetCensorStatusAdmin
  extends Message
{
  public static final String DEFAULT_URL = "";
  private static final long serialVersionUID = 0L;
  
  /**
   * The REQUIRED label makes checkRequiredFields reject a builder whose url is still null, so
   * build() fails instead of producing a message that lacks tag 1.
   */
  @ProtoField(tag=1, type=Message.Datatype.STRING, label=Message.Label.REQUIRED)
  public final String url;
  
  private ReqGetCensorStatusAdmin(Builder builder)
  {
    this(builder.url);
    setBuilder(builder);
  }
  
  public ReqGetCensorStatusAdmin(String url)
  {
    this.url = url;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqGetCensorStatusAdmin)) {
      return false;
    }
    ReqGetCensorStatusAdmin o = (ReqGetCensorStatusAdmin)other;
    return equals(this.url, o.url);
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.url != null ? this.url.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqGetCensorStatusAdmin>
  {
    public String url;
    
    public Builder() {}
    
    public Builder(ReqGetCensorStatusAdmin message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.url = message.url;
    }
    
    public final Builder url(String url)
    {
      this.url = url;
      return this;
    }
    
    public final ReqGetCensorStatusAdmin build()
    {
      // This check must run before the constructor. Without it, build() would return a message
      // missing its required field.
      checkRequiredFields();
      return new ReqGetCensorStatusAdmin(this);
    }
  }
}
