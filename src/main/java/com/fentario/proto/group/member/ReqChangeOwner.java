/*
 * Immutable Wire request naming a group and a target user id, under tags 1 and 2. Builder gathers
 * both ids through chained setters, and build() routes them through the private constructor, which
 * registers the builder with the base Message. equals and hashCode cover both fields.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqChangeOwner extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * These 0 defaults are for readers. An unset id is kept as null.
   */
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_TARGET_ID = Integer.valueOf(0);
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer group_id;
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer target_id;
  
  private ReqChangeOwner(Builder builder)
  {
    this(builder.group_id, builder.target_id);
    setBuilder(builder);
  }
  
  public ReqChangeOwner(Integer group_id, Integer target_id)
  {
    this.group_id = group_id;
    this.target_id = target_id;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqChangeOwner)) {
      return false;
    }
    ReqChangeOwner owner = (ReqChangeOwner)other;
    return equals(this.group_id, owner.group_id) && equals(this.target_id, owner.target_id);
  }
  
  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.group_id != null ? this.group_id.hashCode() : 0;
      // Example: group_id 12 and target 30 give 12*37+30 = 474. A null group_id contributes 0, so
      // target 30 alone hashes to 30.
      result = result * 37 + (this.target_id != null ? this.target_id.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqChangeOwner>
  {
    public Integer group_id;
    public Integer target_id;
    
    public Builder() {}
    
    public Builder(ReqChangeOwner owner)
    {
      super(owner);
      // A null source leaves both ids null.
      if (owner == null) {
        return;
      }
      this.group_id = owner.group_id;
      this.target_id = owner.target_id;
    }
    
    @Override
    public final ReqChangeOwner build()
    {
      return new ReqChangeOwner(this);
    }
    
    public final Builder group_id(Integer group_id)
    {
      this.group_id = group_id;
      return this;
    }
    
    public final Builder target_id(Integer target_id)
    {
      this.target_id = target_id;
      return this;
    }
  }
}
