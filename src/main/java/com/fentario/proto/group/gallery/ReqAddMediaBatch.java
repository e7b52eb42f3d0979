/*
 * Field-less Wire message in which every instance equals every other one. hashCode therefore
 * returns the constant 0 without caching, and Builder only passes builder state to the Message
 * base.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class ReqAddMediaBatch
  extends Message
{
  private static final long serialVersionUID = 0L;
  
  public ReqAddMediaBatch() {}
  
  private ReqAddMediaBatch(Builder builder)
  {
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj)
  {
    if ((obj instanceof ReqAddMediaBatch)) {
      return true;
    }
    return false;
  }
  
  public final int hashCode()
  {
    return 0;
  }
  
  public static final class Builder
    extends Message.Builder<ReqAddMediaBatch>
  {
    public Builder() {}
    
    public Builder(ReqAddMediaBatch message)
    {
      super(message);
    }
    
    public final ReqAddMediaBatch build()
    {
      return new ReqAddMediaBatch(this);
    }
  }
}
