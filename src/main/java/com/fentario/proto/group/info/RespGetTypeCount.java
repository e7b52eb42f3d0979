/*
 * Wire reply holding a repeated list of GroupCountInfo messages under tag 1. The Builder gathers
 * the list, build() hands it to the private constructor, which stores it through immutableCopyOf,
 * and equals and the cached hashCode then depend on that list only.
 */
package com.fentario.proto.group.info;

import java.util.Collections;
import java.util.List;

public final class RespGetTypeCount extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  /**
   * Not read by this class; it names the list meant to stand for an absent field.
   */
  public static final List<GroupCountInfo> DEFAULT_COUNTS = Collections.emptyList();

  @com.squareup.wire.ProtoField(tag = 1, label = com.squareup.wire.Message.Label.REPEATED, messageType = GroupCountInfo.class)
  public final List<GroupCountInfo> counts;

  public RespGetTypeCount(List<GroupCountInfo> counts) {
    this.counts = immutableCopyOf(counts);
  }

  private RespGetTypeCount(Builder builder) {
    this(builder.counts);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetTypeCount)) return false;
    return equals(counts, ((RespGetTypeCount) o).counts);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Caches the list hash in the inherited field; null and an empty list both hash to 1, so the
    // cache is set in those cases too.
    return result != 0 ? result : (hashCode = counts != null ? counts.hashCode() : 1);
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespGetTypeCount> {

    public List<GroupCountInfo> counts;

    public Builder() {
      super();
    }

    public Builder(RespGetTypeCount message) {
      super(message);
      if (message == null) return;
      this.counts = RespGetTypeCount.copyOf(message.counts);
    }

    public Builder counts(List<GroupCountInfo> counts) {
      // checkForNulls is applied to the list before it replaces any earlier value; the method
      // returns this for chaining.
      this.counts = checkForNulls(counts);
      return this;
    }

    @Override
    public RespGetTypeCount build() {
      return new RespGetTypeCount(this);
    }
  }

}
