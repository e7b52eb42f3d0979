/*
 * Wraps the id of the category to delete in a one-field immutable Wire message, built directly or
 * through Builder.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDeleteEventCategory
  extends Message
{
  public static final Integer DEFAULT_ID = Integer.valueOf(0);
  private static final long serialVersionUID = 0L;
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer id;
  
  private ReqDeleteEventCategory(Builder builder)
  {
    this(builder.id);
    setBuilder(builder);
  }
  
  public ReqDeleteEventCategory(Integer id)
  {
    this.id = id;
  }
  
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqDeleteEventCategory)) {
      return false;
    }
    // A delete request matches another only on id, and the comparison goes through Message's
    // equals helper.
    return equals(this.id, ((ReqDeleteEventCategory)other).id);
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The hash is simply the id's hash, for example 7 for id 7. An id of 0 or null yields 0,
      // which the cache treats as not computed, so the hash is recomputed each time.
      result = this.id != null ? this.id.hashCode() : 0;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqDeleteEventCategory>
  {
    public Integer id;
    
    public Builder() {}
    
    public Builder(ReqDeleteEventCategory category)
    {
      super(category);
      if (category != null) {
        this.id = category.id;
      }
    }
    
    public final ReqDeleteEventCategory build()
    {
      return new ReqDeleteEventCategory(this);
    }
    
    public final Builder id(Integer id)
    {
      this.id = id;
      return this;
    }
  }
}
