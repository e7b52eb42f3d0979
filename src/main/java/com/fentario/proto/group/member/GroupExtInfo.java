/*
 * Immutable Wire message describing a user's standing in one group: group id, owner id, role and a
 * MemberFlag. Instances come either from the public constructor or from Builder.build. Build goes
 * through the private constructor, which fills the fields and then registers the builder with the
 * base Message. equals and hashCode cover all four fields.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupExtInfo extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * These defaults are only published here. Neither constructor applies them, so an unset field
   * stays null and readers must fall back to these values themselves.
   */
  public static final MemberFlag DEFAULT_FLAG = MemberFlag.RECEIVE_MSG;
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_GROUP_OWNER_ID = Integer.valueOf(0);
  public static final Integer DEFAULT_ROLE = Integer.valueOf(0);
  @ProtoField(tag=4, type=Message.Datatype.ENUM)
  public final MemberFlag flag;
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer group_id;
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer group_owner_id;
  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer role;
  
  private GroupExtInfo(Builder builder)
  {
    this(builder.group_id, builder.group_owner_id, builder.role, builder.flag);
    setBuilder(builder);
  }
  
  /**
   * The arguments follow tag order 1 to 4, not field declaration order, so flag comes last.
   */
  public GroupExtInfo(Integer group_id, Integer group_owner_id, Integer role, MemberFlag flag)
  {
    this.group_id = group_id;
    this.group_owner_id = group_owner_id;
    this.role = role;
    this.flag = flag;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof GroupExtInfo)) {
      return false;
    }
    GroupExtInfo info = (GroupExtInfo)other;
    return equals(this.group_id, info.group_id) && equals(this.group_owner_id, info.group_owner_id)
        && equals(this.role, info.role) && equals(this.flag, info.flag);
  }
  
  @Override
  public final int hashCode()
  {
    // The hash is cached in the base class field, where 0 means not yet computed. A message whose
    // hash works out to 0, such as one with all fields null, is recomputed on every call.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.group_id != null ? this.group_id.hashCode() : 0;
      result = result * 37 + (this.group_owner_id != null ? this.group_owner_id.hashCode() : 0);
      result = result * 37 + (this.role != null ? this.role.hashCode() : 0);
      // Enum hashCode is the identity hash, so a set flag can give a different result in each JVM
      // run. Example: group_id 7, owner 2, role and flag null gives ((7*37+2)*37+0)*37+0 = 357309.
      result = result * 37 + (this.flag != null ? this.flag.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<GroupExtInfo>
  {
    public MemberFlag flag;
    public Integer group_id;
    public Integer group_owner_id;
    public Integer role;
    
    public Builder() {}
    
    public Builder(GroupExtInfo info)
    {
      // Java requires the super call to come first, so the base builder receives a null info too.
      // The early return then leaves every field null.
      super(info);
      if (info == null) {
        return;
      }
      this.group_id = info.group_id;
      this.group_owner_id = info.group_owner_id;
      this.role = info.role;
      this.flag = info.flag;
    }
    
    @Override
    public final GroupExtInfo build()
    {
      return new GroupExtInfo(this);
    }
    
    public final Builder flag(MemberFlag flag)
    {
      this.flag = flag;
      return this;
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
    
    public final Builder role(Integer role)
    {
      this.role = role;
      return this;
    }
  }
}
