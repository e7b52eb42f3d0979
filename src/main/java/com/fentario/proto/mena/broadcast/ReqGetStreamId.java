/*
 * Immutable Wire protobuf request with one required boolean, create_new, under tag 1. It travels
 * in ReqMenaBroadcast under tag 1. Because the field is marked REQUIRED, build() checks it before
 * constructing, but the public constructor does not check it.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetStreamId
  extends Message
{
  private static final long serialVersionUID = 0L;
  /**
   * Not applied automatically: create_new has to be set explicitly or build() fails.
   */
  public static final Boolean DEFAULT_CREATE_NEW = Boolean.valueOf(false);
  /**
   * Declared REQUIRED, which is what checkRequiredFields in build() enforces.
   */
  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.BOOL, tag=1)
  public final Boolean create_new;
  
  public ReqGetStreamId(Boolean create_new)
  {
    this.create_new = create_new;
  }
  
  private ReqGetStreamId(Builder builder)
  {
    this(builder.create_new);
    setBuilder(builder);
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqGetStreamId)) {
      return false;
    }
    return equals(this.create_new, ((ReqGetStreamId)other).create_new);
  }
  
  public int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Boolean.hashCode is 1231 for true and 1237 for false, so neither value hits the 0 that
      // marks the cache as empty; only null does.
      result = this.create_new != null ? this.create_new.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqGetStreamId>
  {
    public Boolean create_new;
    
    public Builder() {}
    
    public Builder(ReqGetStreamId message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.create_new = message.create_new;
    }
    
    public Builder create_new(Boolean create_new)
    {
      this.create_new = create_new;
      return this;
    }
    
    public ReqGetStreamId build()
    {
      // Makes Wire throw before construction if create_new is still null, so a builder has to call
      // create_new(...) first.
      checkRequiredFields();
      return new ReqGetStreamId(this);
    }
  }
}
