/*
 * Carries a single repeated list of 32-bit host ids as field 1. Instances come from a Builder or
 * from the public constructor, which stores the list through immutableCopyOf.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqBatchFollow extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<Integer> DEFAULT_HOST_ID = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> host_id;

  private ReqBatchFollow(Builder builder) {
    this(builder.host_id);
    setBuilder(builder);
  }

  public ReqBatchFollow(List<Integer> host_id) {
    this.host_id = immutableCopyOf(host_id);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqBatchFollow)) return false;
    return equals(host_id, ((ReqBatchFollow) o).host_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is the list's own hash, with null mapped to 1 as for an empty list; for [7] that is
    // 31+7 = 38, which is then stored in the inherited cache field.
    return result != 0 ? result : (hashCode = host_id != null ? host_id.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<ReqBatchFollow> {

    public List<Integer> host_id;

    public Builder() {
    }

    public Builder(ReqBatchFollow message) {
      super(message);
      if (message == null) return;
      // From an existing message the list is taken through copyOf; a null source leaves it unset.
      this.host_id = copyOf(message.host_id);
    }

    public Builder host_id(List<Integer> host_id) {
      this.host_id = checkForNulls(host_id);
      return this;
    }

    @Override
    public ReqBatchFollow build() {
      return new ReqBatchFollow(this);
    }
  }
}
