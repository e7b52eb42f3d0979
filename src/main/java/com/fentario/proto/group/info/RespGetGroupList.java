/*
 * Wire reply for a group list page: optional int32 end and total under tags 1 and 2, and a
 * repeated int32 group_ids list under tag 3. The Builder collects the values, build() calls the
 * private constructor, which chains to the public one and then calls setBuilder. equals checks
 * end, total and group_ids in turn, and hashCode folds them in that same order.
 */
package com.fentario.proto.group.info;

import java.util.Collections;
import java.util.List;

public final class RespGetGroupList extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not read by this class; unset end and total remain null.
   */
  public static final Integer DEFAULT_END = 0;
  public static final Integer DEFAULT_TOTAL = 0;
  public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();

  @com.squareup.wire.ProtoField(tag = 1, type = com.squareup.wire.Message.Datatype.INT32)
  public final Integer end;

  @com.squareup.wire.ProtoField(tag = 2, type = com.squareup.wire.Message.Datatype.INT32)
  public final Integer total;

  @com.squareup.wire.ProtoField(tag = 3, label = com.squareup.wire.Message.Label.REPEATED, type = com.squareup.wire.Message.Datatype.INT32)
  public final List<Integer> group_ids;

  public RespGetGroupList(Integer end, Integer total, List<Integer> group_ids) {
    this.end = end;
    this.total = total;
    this.group_ids = immutableCopyOf(group_ids);
  }

  private RespGetGroupList(Builder builder) {
    this(builder.end, builder.total, builder.group_ids);
    // Comes after the chained constructor, so the base class sees a fully assigned message.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetGroupList)) return false;
    RespGetGroupList other = (RespGetGroupList) o;
    return equals(end, other.end)
        && equals(total, other.total)
        && equals(group_ids, other.group_ids);
  }

  @Override
  public int hashCode() {
    // Folds the fields with multiplier 37 and caches the result: with end and total unset and an
    // empty list, 0, then 0*37+0=0, then 0*37+1=1, so the stored hash is 1; a result of 0 is not
    // cached.
    int result = hashCode;
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      result = result * 37 + (total != null ? total.hashCode() : 0);
      result = result * 37 + (group_ids != null ? group_ids.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespGetGroupList> {

    public Integer end;
    public Integer total;
    public List<Integer> group_ids;

    public Builder() {
      super();
    }

    public Builder(RespGetGroupList message) {
      super(message);
      // super must run first, so a null message is checked only afterwards and leaves every field
      // null.
      if (message == null) return;
      this.end = message.end;
      this.total = message.total;
      this.group_ids = RespGetGroupList.copyOf(message.group_ids);
    }

    public Builder end(Integer end) {
      this.end = end;
      return this;
    }

    public Builder total(Integer total) {
      this.total = total;
      return this;
    }

    public Builder group_ids(List<Integer> group_ids) {
      this.group_ids = checkForNulls(group_ids);
      return this;
    }

    @Override
    public RespGetGroupList build() {
      return new RespGetGroupList(this);
    }
  }

}
