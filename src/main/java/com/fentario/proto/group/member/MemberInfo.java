/*
 * Immutable Wire message for one member of a group: uid, time added, role type and MemberFlag.
 * Builder collects the fields through chained setters, and build() passes them through the private
 * constructor. equals compares all four fields with the null-tolerant helper, and hashCode mixes
 * them in tag order.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MemberInfo extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * Neither constructor applies these defaults. An absent field stays null, and the consumer must
   * substitute the default.
   */
  public static final Long DEFAULT_ADD_TIME = Long.valueOf(0L);
  public static final MemberFlag DEFAULT_FLAG = MemberFlag.RECEIVE_MSG;
  public static final Integer DEFAULT_ROLE_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_UID = Integer.valueOf(0);
  /**
   * add_time is the only 64-bit field in this message, and the shown code gives no unit for it.
   */
  @ProtoField(tag=2, type=Message.Datatype.INT64)
  public final Long add_time;
  @ProtoField(tag=4, type=Message.Datatype.ENUM)
  public final MemberFlag flag;
  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer role_type;
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer uid;
  
  private MemberInfo(Builder builder)
  {
    this(builder.uid, builder.add_time, builder.role_type, builder.flag);
    setBuilder(builder);
  }
  
  /**
   * The parameters follow tag order (uid, add_time, role_type, flag), which differs from field
   * declaration order.
   */
  public MemberInfo(Integer uid, Long add_time, Integer role_type, MemberFlag flag)
  {
    this.uid = uid;
    this.add_time = add_time;
    this.role_type = role_type;
    this.flag = flag;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof MemberInfo)) {
      return false;
    }
    MemberInfo info = (MemberInfo)other;
    return equals(this.uid, info.uid) && equals(this.add_time, info.add_time)
        && equals(this.role_type, info.role_type) && equals(this.flag, info.flag);
  }
  
  @Override
  public final int hashCode()
  {
    // A computed hash of 0 can't be told apart from "not cached", so such messages rehash on every
    // call.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.uid != null ? this.uid.hashCode() : 0;
      // Long.hashCode folds the high and low halves with XOR, so add_time 5 contributes 5. For uid
      // 3, add_time 5 and the rest null, the hash is ((3*37+5)*37)*37 = 158804.
      result = result * 37 + (this.add_time != null ? this.add_time.hashCode() : 0);
      result = result * 37 + (this.role_type != null ? this.role_type.hashCode() : 0);
      result = result * 37 + (this.flag != null ? this.flag.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<MemberInfo>
  {
    public Long add_time;
    public MemberFlag flag;
    public Integer role_type;
    public Integer uid;
    
    public Builder() {}
    
    public Builder(MemberInfo info)
    {
      // super runs before the null check, as Java requires. A null source leaves a builder with
      // every field null.
      super(info);
      if (info == null) {
        return;
      }
      this.uid = info.uid;
      this.add_time = info.add_time;
      this.role_type = info.role_type;
      this.flag = info.flag;
    }
    
    public final Builder add_time(Long add_time)
    {
      this.add_time = add_time;
      return this;
    }
    
    @Override
    public final MemberInfo build()
    {
      return new MemberInfo(this);
    }
    
    public final Builder flag(MemberFlag flag)
    {
      this.flag = flag;
      return this;
    }
    
    public final Builder role_type(Integer role_type)
    {
      this.role_type = role_type;
      return this;
    }
    
    public final Builder uid(Integer uid)
    {
      this.uid = uid;
      return this;
    }
  }
}
