/*
 * Carries one optional int32 group_id in tag 1 as an immutable Wire message, created through the
 * constructor or the nested Builder. Equality and the cached hash use only that id.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminTopGroup extends Message {

  public static final Integer DEFAULT_GROUP_ID = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer group_id;

  private ReqAdminTopGroup(ReqAdminTopGroup.Builder builder) {
    // The field is set by the chained constructor before the builder is handed to the base class
    // through setBuilder.
    this(builder.group_id);
    setBuilder(builder);
  }

  public ReqAdminTopGroup(Integer group_id) {
    this.group_id = group_id;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqAdminTopGroup)) return false;
    return equals(group_id, ((ReqAdminTopGroup) obj).group_id);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The hash equals the id itself, for example 9 for group_id 9. A null or 0 id gives 0, which
    // is not treated as cached and is recomputed on each call.
    return (result == 0) ? (hashCode = (group_id != null ? group_id.hashCode() : 0)) : result;
  }

  public static final class Builder extends Message.Builder<ReqAdminTopGroup> {

    public Integer group_id;

    public Builder() {
    }

    public Builder(ReqAdminTopGroup message) {
      super(message);
      // A null message leaves group_id null.
      if (message == null) return;
      this.group_id = message.group_id;
    }

    public ReqAdminTopGroup.Builder group_id(Integer group_id) {
      // The id is stored as given, with no check for null or range.
      this.group_id = group_id;
      return this;
    }

    @Override
    public ReqAdminTopGroup build() {
      return new ReqAdminTopGroup(this);
    }
  }
}
