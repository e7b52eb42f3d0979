/*
 * Wire reply holding a repeated list of RankInfo messages under tag 1. The Builder gathers the
 * list, build() hands it to the private constructor, which stores it through immutableCopyOf, and
 * equals and hashCode then work on that stored list.
 */
package com.fentario.proto.group.info;

import java.util.Collections;
import java.util.List;

public final class RespAdminGetTopList extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  /**
   * Not used by this class; it names the list value meant to stand for an absent field.
   */
  public static final List<RankInfo> DEFAULT_RANK_INFO = Collections.emptyList();

  @com.squareup.wire.ProtoField(tag = 1, label = com.squareup.wire.Message.Label.REPEATED, messageType = RankInfo.class)
  public final List<RankInfo> rank_info;

  public RespAdminGetTopList(List<RankInfo> rank_info) {
    this.rank_info = immutableCopyOf(rank_info);
  }

  private RespAdminGetTopList(Builder builder) {
    this(builder.rank_info);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminGetTopList)) return false;
    return equals(rank_info, ((RespAdminGetTopList) o).rank_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches in the inherited field; a null list hashes to 1, and an empty list also hashes to 1
    // under the List.hashCode rule, so neither case leaves 0 behind.
    return result != 0 ? result : (hashCode = rank_info != null ? rank_info.hashCode() : 1);
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespAdminGetTopList> {

    public List<RankInfo> rank_info;

    public Builder() {
      super();
    }

    public Builder(RespAdminGetTopList message) {
      super(message);
      if (message == null) return;
      this.rank_info = RespAdminGetTopList.copyOf(message.rank_info);
    }

    public Builder rank_info(List<RankInfo> rank_info) {
      // Runs the list through checkForNulls before it replaces any earlier value, then returns
      // this for chaining.
      this.rank_info = checkForNulls(rank_info);
      return this;
    }

    @Override
    public RespAdminGetTopList build() {
      return new RespAdminGetTopList(this);
    }
  }

}
