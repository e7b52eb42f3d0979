/*
 * Immutable Wire message pairing a group id with its owner's id. The Builder sets either field
 * through chained calls, and build() passes them to the private constructor. That constructor
 * delegates to the public one and then hands the builder to the base Message. Equality and hashing
 * cover both fields.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OwnerInfo extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * These defaults are published only. The constructors keep a missing id as null rather than 0.
   */
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_GROUP_OWNER_ID = Integer.valueOf(0);
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer group_id;
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer group_owner_id;
  
  private OwnerInfo(Builder builder)
  {
    this(builder.group_id, builder.group_owner_id);
    setBuilder(builder);
  }
  
  public OwnerInfo(Integer group_id, Integer group_owner_id)
  {
    this.group_id = group_id;
    this.group_owner_id = group_owner_id;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof OwnerInfo)) {
      return false;
    }
    OwnerInfo info = (OwnerInfo)other;
    return equals(this.group_id, info.group_id) && equals(this.group_owner_id, info.group_owner_id);
  }
  
  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // Example: group_id 10 and owner 4 hash to 10*37+4 = 374. With both fields null the result
      // is 0, which leaves the cache empty, so the next call recomputes.
      result = this.group_id != null ? this.group_id.hashCode() : 0;
      result = result * 37 + (this.group_owner_id != null ? this.group_owner_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<OwnerInfo>
  {
    public Integer group_id;
    public Integer group_owner_id;
    
    public Builder() {}
    
    public Builder(OwnerInfo info)
    {
      super(info);
      // A null source yields a builder with both ids null.
      if (info == null) {
        return;
      }
      this.group_id = info.group_id;
      this.group_owner_id = info.group_owner_id;
    }
    
    @Override
    public final OwnerInfo build()
    {
      return new OwnerInfo(this);
    }
    
    public final Builder group_id(Integer group_id)
    {
      this.group_id = group_id;
      return this;
    }
    
    public final Builder group_owner_id(Integer group_owner_id)
    {
      this.group_owner_id = group_owner_id;
      return this;
    }
  }
}
