/*
 * Wire reply carrying a single optional int32 group_id under tag 1. The nested Builder stores the
 * value, build() routes it through the private constructor, and equals and the cached hashCode
 * look at group_id alone.
 */
package com.fentario.proto.group.info;

public final class RespCreateGroup extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  /**
   * Unused by the shown code; a message built without a group_id keeps null, not 0.
   */
  public static final Integer DEFAULT_GROUP_ID = 0;

  @com.squareup.wire.ProtoField(tag = 1, type = com.squareup.wire.Message.Datatype.INT32)
  public final Integer group_id;

  public RespCreateGroup(Integer group_id) {
    this.group_id = group_id;
  }

  private RespCreateGroup(Builder builder) {
    this(builder.group_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespCreateGroup)) return false;
    return equals(group_id, ((RespCreateGroup) o).group_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is the Integer's own value, cached in the inherited field; a group_id of 0 or null
    // leaves 0, so that case is recomputed each time.
    return result != 0 ? result : (hashCode = group_id != null ? group_id.hashCode() : 0);
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespCreateGroup> {

    public Integer group_id;

    public Builder() {
      super();
    }

    public Builder(RespCreateGroup message) {
      super(message);
      if (message == null) return;
      this.group_id = message.group_id;
    }

    public Builder group_id(Integer group_id) {
      this.group_id = group_id;
      return this;
    }

    @Override
    public RespCreateGroup build() {
      return new RespCreateGroup(this);
    }
  }

}
