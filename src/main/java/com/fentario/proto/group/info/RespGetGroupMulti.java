/*
 * Wire reply holding a repeated list of GroupInfo messages under tag 3, the only tag this class
 * declares. Values pass from the Builder into build(), then into the private constructor, which
 * stores the list through immutableCopyOf; equals and hashCode depend on that list alone.
 */
package com.fentario.proto.group.info;

import java.util.Collections;
import java.util.List;

public final class RespGetGroupMulti extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  public static final List<GroupInfo> DEFAULT_GROUP_INFO = Collections.emptyList();

  /**
   * Tag 3 is the number used on the wire, so it must match what peers encode even though no tags 1
   * or 2 are declared here.
   */
  @com.squareup.wire.ProtoField(tag = 3, label = com.squareup.wire.Message.Label.REPEATED, messageType = GroupInfo.class)
  public final List<GroupInfo> group_info;

  public RespGetGroupMulti(List<GroupInfo> group_info) {
    this.group_info = immutableCopyOf(group_info);
  }

  private RespGetGroupMulti(Builder builder) {
    this(builder.group_info);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetGroupMulti)) return false;
    return equals(group_info, ((RespGetGroupMulti) o).group_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches in the inherited field; both a null list and an empty list hash to 1, so the cache is
    // filled in either case.
    return result != 0 ? result : (hashCode = group_info != null ? group_info.hashCode() : 1);
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespGetGroupMulti> {

    public List<GroupInfo> group_info;

    public Builder() {
      super();
    }

    public Builder(RespGetGroupMulti message) {
      super(message);
      if (message == null) return;
      this.group_info = RespGetGroupMulti.copyOf(message.group_info);
    }

    public Builder group_info(List<GroupInfo> group_info) {
      // Passes the list through checkForNulls before storing it, then returns this so calls can be
      // chained.
      this.group_info = checkForNulls(group_info);
      return this;
    }

    @Override
    public RespGetGroupMulti build() {
      return new RespGetGroupMulti(this);
    }
  }

}
