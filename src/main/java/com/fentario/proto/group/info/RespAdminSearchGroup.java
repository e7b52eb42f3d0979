/*
 * Wire reply to a group search: optional int32 end and total under tags 1 and 2, plus a repeated
 * int32 group_ids list under tag 3. Values move from the Builder setters into build(), which calls
 * the private constructor; that constructor chains to the public one before setBuilder runs.
 * Equality compares all three fields, and the hash combines them in the same order.
 */
package com.fentario.proto.group.info;

import java.util.Collections;
import java.util.List;

public final class RespAdminSearchGroup extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is read by this class; unset end and total stay null.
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

  public RespAdminSearchGroup(Integer end, Integer total, List<Integer> group_ids) {
    this.end = end;
    this.total = total;
    this.group_ids = immutableCopyOf(group_ids);
  }

  private RespAdminSearchGroup(Builder builder) {
    this(builder.end, builder.total, builder.group_ids);
    // Runs after the chained constructor, so all fields are already assigned when the base class
    // receives the builder.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespAdminSearchGroup)) return false;
    RespAdminSearchGroup other = (RespAdminSearchGroup) o;
    return equals(end, other.end)
        && equals(total, other.total)
        && equals(group_ids, other.group_ids);
  }

  @Override
  public int hashCode() {
    // Mixes the fields with multiplier 37 and caches the result: end 5, total 10 and an empty list
    // give 5*37+10=195, then 195*37+1=7216; a total of 0 is not cached and is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = end != null ? end.hashCode() : 0;
      result = result * 37 + (total != null ? total.hashCode() : 0);
      result = result * 37 + (group_ids != null ? group_ids.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespAdminSearchGroup> {

    public Integer end;
    public Integer total;
    public List<Integer> group_ids;

    public Builder() {
      super();
    }

    public Builder(RespAdminSearchGroup message) {
      super(message);
      // Java requires super first, so the null check comes after it; a null message leaves all
      // three fields null.
      if (message == null) return;
      this.end = message.end;
      this.total = message.total;
      this.group_ids = RespAdminSearchGroup.copyOf(message.group_ids);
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
    public RespAdminSearchGroup build() {
      return new RespAdminSearchGroup(this);
    }
  }

}
