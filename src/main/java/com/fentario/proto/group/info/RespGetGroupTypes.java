/*
 * Wire reply carrying a repeated list of GroupTypeInfo messages under tag 1 and an optional int32
 * seq under tag 2. The Builder collects both, build() calls the private constructor, which stores
 * types through immutableCopyOf and seq as given, then calls setBuilder. Equality compares types
 * and then seq, and the cached hash combines them in the same order.
 */
package com.fentario.proto.group.info;

import java.util.Collections;
import java.util.List;

public final class RespGetGroupTypes extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  public static final List<GroupTypeInfo> DEFAULT_TYPES = Collections.emptyList();
  /**
   * Not read by this class; a reply built without seq holds null.
   */
  public static final Integer DEFAULT_SEQ = 0;

  @com.squareup.wire.ProtoField(tag = 1, label = com.squareup.wire.Message.Label.REPEATED, messageType = GroupTypeInfo.class)
  public final List<GroupTypeInfo> types;

  @com.squareup.wire.ProtoField(tag = 2, type = com.squareup.wire.Message.Datatype.INT32)
  public final Integer seq;

  public RespGetGroupTypes(List<GroupTypeInfo> types, Integer seq) {
    this.types = immutableCopyOf(types);
    this.seq = seq;
  }

  private RespGetGroupTypes(Builder builder) {
    this(builder.types, builder.seq);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RespGetGroupTypes)) return false;
    RespGetGroupTypes other = (RespGetGroupTypes) o;
    return equals(types, other.types)
        && equals(seq, other.seq);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Starts from the list hash (1 if null) and folds in seq with multiplier 37: an empty list
      // and seq 3 give 1*37+3=40.
      result = types != null ? types.hashCode() : 1;
      result = result * 37 + (seq != null ? seq.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespGetGroupTypes> {

    public List<GroupTypeInfo> types;
    public Integer seq;

    public Builder() {
      super();
    }

    public Builder(RespGetGroupTypes message) {
      super(message);
      if (message == null) return;
      // types goes through copyOf while seq is assigned directly.
      this.types = RespGetGroupTypes.copyOf(message.types);
      this.seq = message.seq;
    }

    public Builder types(List<GroupTypeInfo> types) {
      this.types = checkForNulls(types);
      return this;
    }

    public Builder seq(Integer seq) {
      this.seq = seq;
      return this;
    }

    @Override
    public RespGetGroupTypes build() {
      return new RespGetGroupTypes(this);
    }
  }

}
