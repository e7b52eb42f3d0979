/*
 * Immutable Wire request to add users to a group: a group id, two boolean flags and a repeated
 * list of user ids. Builder gathers the values, passing uids through checkForNulls, and build()
 * feeds them to the private constructor. That constructor stores the list via immutableCopyOf.
 * equals and hashCode cover all four fields, and the list is compared with List equality.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqAddMember extends Message {
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  /**
   * Both boolean defaults are false and the list default is empty. The constructors don't
   * substitute them for null input.
   */
  public static final Boolean DEFAULT_IS_ACCEPTED = Boolean.valueOf(false);
  public static final Boolean DEFAULT_IS_NEW = Boolean.valueOf(false);
  public static final List<Integer> DEFAULT_UIDS = Collections.emptyList();
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer group_id;
  @ProtoField(tag=2, type=Message.Datatype.BOOL)
  public final Boolean is_accepted;
  @ProtoField(tag=4, type=Message.Datatype.BOOL)
  public final Boolean is_new;
  /**
   * uids has tag 3 and is_new has tag 4, so the constructor takes uids third and is_new last.
   */
  @ProtoField(label=Message.Label.REPEATED, tag=3, type=Message.Datatype.INT32)
  public final List<Integer> uids;
  
  private ReqAddMember(Builder builder)
  {
    this(builder.group_id, builder.is_accepted, builder.uids, builder.is_new);
    setBuilder(builder);
  }
  
  public ReqAddMember(Integer group_id, Boolean is_accepted, List<Integer> uids, Boolean is_new)
  {
    this.group_id = group_id;
    this.is_accepted = is_accepted;
    this.uids = immutableCopyOf(uids);
    this.is_new = is_new;
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqAddMember)) {
      return false;
    }
    ReqAddMember member = (ReqAddMember)other;
    return equals(this.group_id, member.group_id) && equals(this.is_accepted, member.is_accepted)
        && equals(this.uids, member.uids) && equals(this.is_new, member.is_new);
  }
  
  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.group_id != null ? this.group_id.hashCode() : 0;
      result = result * 37 + (this.is_accepted != null ? this.is_accepted.hashCode() : 0);
      // A null list contributes 1 rather than 0. Example: group_id 5 with everything else null
      // gives 5, then 185, then 185*37+1 = 6846, then 6846*37 = 253302. A set Boolean adds 1231
      // for true or 1237 for false.
      result = result * 37 + (this.uids != null ? this.uids.hashCode() : 1);
      result = result * 37 + (this.is_new != null ? this.is_new.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqAddMember>
  {
    public Integer group_id;
    public Boolean is_accepted;
    public Boolean is_new;
    public List<Integer> uids;
    
    public Builder() {}
    
    public Builder(ReqAddMember member)
    {
      // super takes the source before the null check. A null member leaves every builder field
      // null, including uids.
      super(member);
      if (member == null) {
        return;
      }
      this.group_id = member.group_id;
      this.is_accepted = member.is_accepted;
      this.uids = ReqAddMember.copyOf(member.uids);
      this.is_new = member.is_new;
    }
    
    @Override
    public final ReqAddMember build()
    {
      return new ReqAddMember(this);
    }
    
    public final Builder group_id(Integer group_id)
    {
      this.group_id = group_id;
      return this;
    }
    
    public final Builder is_accepted(Boolean is_accepted)
    {
      this.is_accepted = is_accepted;
      return this;
    }
    
    public final Builder is_new(Boolean is_new)
    {
      this.is_new = is_new;
      return this;
    }
    
    public final Builder uids(List<Integer> uids)
    {
      // checkForNulls throws NullPointerException when the list holds a null element, so a bad uid
      // list fails at this setter rather than later.
      this.uids = checkForNulls(uids);
      return this;
    }
  }
}
