/*
 * Field-less Wire message whose instances all compare equal and share the hash 0. Its Builder
 * carries no values, and build() only passes builder state to the Message base through the private
 * constructor.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class ReqGetHottestAdmin
  extends Message
{
  private static final long serialVersionUID = 0L;
  
  public ReqGetHottestAdmin() {}
  
  private ReqGetHottestAdmin(Builder builder)
  {
    setBuilder(builder);
  }
  
  public final boolean equals(Object obj)
  {
    if ((obj instanceof ReqGetHottestAdmin)) {
      return true;
    }
    return false;
  }
  
  public final int hashCode()
  {
    return 0;
  }
  
  public static final class Builder
    extends Message.Builder<ReqGetHottestAdmin>
  {
    public Builder() {}
    
    public Builder(ReqGetHottestAdmin message)
    {
      super(message);
    }
    
    public final ReqGetHottestAdmin build()
    {
      return new ReqGetHottestAdmin(this);
    }
  }
}
