/*
 * Wire message carrying one optional int32 group_id under tag 1, built through the nested Builder.
 * The Builder's setter records the value, build() passes the builder to the private constructor,
 * and equals and the cached hash both depend only on group_id.
 */
package com.fentario.proto.group.info;

public final class RespAdminCreateGroup extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  /**
   * Not read by this class; an unset group_id stays null in the built message.
   */
  public static final Integer DEFAULT_GROUP_ID = 0;

  @com.squareup.wire.ProtoField(tag = 1, type = com.squareup.wire.Message.Datatype.INT32)
  public final Integer group_id;

  public RespAdminCreateGroup(Integer group_id) {
    this.group_id = group_id;
  }

  private RespAdminCreateGroup(Builder builder) {
    this(builder.group_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminCreateGroup)) return false;
    return equals(group_id, ((RespAdminCreateGroup) o).group_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Uses the hash cached in the inherited field; Integer hashes to its own value, so a group_id
    // of 0 or null gives 0, which is never cached and is recomputed each call.
    return result != 0 ? result : (hashCode = group_id != null ? group_id.hashCode() : 0);
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespAdminCreateGroup> {

    public Integer group_id;

    public Builder() {
      super();
    }

    public Builder(RespAdminCreateGroup message) {
      super(message);
      if (message == null) return;
      this.group_id = message.group_id;
    }

    public Builder group_id(Integer group_id) {
      this.group_id = group_id;
      return this;
    }

    @Override
    public RespAdminCreateGroup build() {
      return new RespAdminCreateGroup(this);
    }
  }

}
