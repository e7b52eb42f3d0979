/*
 * Immutable Wire request carrying a group id, an acceptance flag and a repeated list of user ids
 * under tags 1 to 3. Builder collects the values, and build() passes them through the private
 * constructor, which stores the list via immutableCopyOf. equals and hashCode span all three
 * fields.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqAdminAdd extends Message {
  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);
  /**
   * These defaults are advertised but never applied here, so null inputs stay null.
   */
  public static final Boolean DEFAULT_IS_ACCEPTED = Boolean.valueOf(false);
  public static final List<Integer> DEFAULT_UIDS = Collections.emptyList();
  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer group_id;
  @ProtoField(tag=2, type=Message.Datatype.BOOL)
  public final Boolean is_accepted;
  @ProtoField(label=Message.Label.REPEATED, tag=3, type=Message.Datatype.INT32)
  public final List<Integer> uids;
  
  private ReqAdminAdd(Builder builder)
  {
    this(builder.group_id, builder.is_accepted, builder.uids);
    setBuilder(builder);
  }
  
  public ReqAdminAdd(Integer group_id, Boolean is_accepted, List<Integer> uids)
  {
    this.group_id = group_id;
    this.is_accepted = is_accepted;
    this.uids = immutableCopyOf(uids);
  }
  
  @Override
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqAdminAdd)) {
      return false;
    }
    ReqAdminAdd add = (ReqAdminAdd)other;
    return equals(this.group_id, add.group_id) && equals(this.is_accepted, add.is_accepted)
        && equals(this.uids, add.uids);
  }
  
  @Override
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.group_id != null ? this.group_id.hashCode() : 0;
      result = result * 37 + (this.is_accepted != null ? this.is_accepted.hashCode() : 0);
      // A null list counts as 1. Example: group_id 2, is_accepted true and uids [9] give 2*37+1231
      // = 1305. The list hash of [9] is 31+9 = 40, so the result is 1305*37+40 = 48325.
      result = result * 37 + (this.uids != null ? this.uids.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqAdminAdd>
  {
    public Integer group_id;
    public Boolean is_accepted;
    public List<Integer> uids;
    
    public Builder() {}
    
    public Builder(ReqAdminAdd add)
    {
      super(add);
      // super takes the source first. A null source leaves all three fields null.
      if (add == null) {
        return;
      }
      this.group_id = add.group_id;
      this.is_accepted = add.is_accepted;
      this.uids = ReqAdminAdd.copyOf(add.uids);
    }
    
    @Override
    public final ReqAdminAdd build()
    {
      return new ReqAdminAdd(this);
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
    
    public final Builder uids(List<Integer> uids)
    {
      // checkForNulls throws NullPointerException at this call if the list contains a null entry.
      this.uids = checkForNulls(uids);
      return this;
    }
  }
}
