/*
 * Immutable Wire request holding a repeated list of group ids under tag 1. It has the same shape
 * as ReqAdminAddNewbieGroups but is a distinct final type, so instances of the two never compare
 * equal. Builder screens the list with checkForNulls, and build() passes it to the private
 * constructor, which stores it via immutableCopyOf.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqAdminRemoveNewbieGroups extends Message {
  private static final long serialVersionUID = 0L;
  public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();
  @ProtoField(label=Message.Label.REPEATED, tag=1, type=Message.Datatype.INT32)
  public final List<Integer> group_ids;
  
  private ReqAdminRemoveNewbieGroups(Builder builder)
  {
    this(builder.group_ids);
    setBuilder(builder);
  }
  
  public ReqAdminRemoveNewbieGroups(List<Integer> group_ids)
  {
    this.group_ids = immutableCopyOf(group_ids);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqAdminRemoveNewbieGroups)) {
      return false;
    }
    return equals(this.group_ids, ((ReqAdminRemoveNewbieGroups)other).group_ids);
  }
  
  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The hash equals the list's hash, with 1 for null. For [7] that is 31+7 = 38.
      result = this.group_ids != null ? this.group_ids.hashCode() : 1;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqAdminRemoveNewbieGroups>
  {
    public List<Integer> group_ids;
    
    public Builder() {}
    
    public Builder(ReqAdminRemoveNewbieGroups groups)
    {
      super(groups);
      // A null source leaves group_ids null.
      if (groups == null) {
        return;
      }
      this.group_ids = ReqAdminRemoveNewbieGroups.copyOf(groups.group_ids);
    }
    
    @Override
    public final ReqAdminRemoveNewbieGroups build()
    {
      return new ReqAdminRemoveNewbieGroups(this);
    }
    
    public final Builder group_ids(List<Integer> group_ids)
    {
      // checkForNulls throws NullPointerException on a null element, so bad input fails at this
      // setter.
      this.group_ids = checkForNulls(group_ids);
      return this;
    }
  }
}
