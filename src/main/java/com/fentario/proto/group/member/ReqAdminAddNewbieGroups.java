/*
 * Immutable Wire request holding only a repeated list of group ids under tag 1. Builder.group_ids
 * screens the list for null elements, and build() hands it to the private constructor. The public
 * constructor stores the list via immutableCopyOf. Equality and hashing depend on that list alone.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqAdminAddNewbieGroups extends Message {
  private static final long serialVersionUID = 0L;
  /**
   * The empty-list default is not substituted by the constructors.
   */
  public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();
  @ProtoField(label=Message.Label.REPEATED, tag=1, type=Message.Datatype.INT32)
  public final List<Integer> group_ids;
  
  private ReqAdminAddNewbieGroups(Builder builder)
  {
    this(builder.group_ids);
    setBuilder(builder);
  }
  
  public ReqAdminAddNewbieGroups(List<Integer> group_ids)
  {
    this.group_ids = immutableCopyOf(group_ids);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqAdminAddNewbieGroups)) {
      return false;
    }
    return equals(this.group_ids, ((ReqAdminAddNewbieGroups)other).group_ids);
  }
  
  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // The hash is the list's own hash, or 1 for null. An empty list also hashes to 1, and [3, 4]
      // gives (31+3)*31+4 = 1058.
      result = this.group_ids != null ? this.group_ids.hashCode() : 1;
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqAdminAddNewbieGroups>
  {
    public List<Integer> group_ids;
    
    public Builder() {}
    
    public Builder(ReqAdminAddNewbieGroups groups)
    {
      super(groups);
      // A null source leaves group_ids null.
      if (groups == null) {
        return;
      }
      this.group_ids = ReqAdminAddNewbieGroups.copyOf(groups.group_ids);
    }
    
    @Override
    public final ReqAdminAddNewbieGroups build()
    {
      return new ReqAdminAddNewbieGroups(this);
    }
    
    public final Builder group_ids(List<Integer> group_ids)
    {
      this.group_ids = checkForNulls(group_ids);
      return this;
    }
  }
}
