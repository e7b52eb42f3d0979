/*
 * Carries one optional int32 group_id in tag 1 as an immutable Wire message, built directly or
 * through the nested Builder. Equality and the cached hash depend only on that id.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminRemoveTopGroup extends Message {

  public static final Integer DEFAULT_GROUP_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer group_id;

  private ReqAdminRemoveTopGroup(ReqAdminRemoveTopGroup.Builder builder) {
    this(builder.group_id);
    setBuilder(builder);
  }

  public ReqAdminRemoveTopGroup(Integer group_id) {
    this.group_id = group_id;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqAdminRemoveTopGroup)) return false;
    return equals(group_id, ((ReqAdminRemoveTopGroup) obj).group_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // For group_id 42 the hash is 42 and is cached. A null id or an id of 0 gives 0 and is
    // recomputed on each call.
    return (result == 0) ? (hashCode = (group_id != null ? group_id.hashCode() : 0)) : result;
  }

  public static final class Builder extends Message.Builder<ReqAdminRemoveTopGroup> {

    public Integer group_id;

    public Builder() {
    }

    public Builder(ReqAdminRemoveTopGroup message) {
      super(message);
      // A null message leaves group_id null.
      if (message == null) return;
      this.group_id = message.group_id;
    }

    public ReqAdminRemoveTopGroup.Builder group_id(Integer group_id) {
      // The value is stored unchecked, null included, and the builder is returned for chaining.
      this.group_id = group_id;
      return this;
    }

    @Override
    public ReqAdminRemoveTopGroup build() {
      return new ReqAdminRemoveTopGroup(this);
    }
  }
}
