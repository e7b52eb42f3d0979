/*
 * Has the same shape as ReqBatchFollow, a repeated list of 32-bit host ids as field 1, but it is a
 * distinct class, so its equals rejects ReqBatchFollow instances even when the ids are identical.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqBatchUnfollow extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<Integer> DEFAULT_HOST_ID = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> host_id;

  private ReqBatchUnfollow(Builder builder) {
    this(builder.host_id);
    setBuilder(builder);
  }

  public ReqBatchUnfollow(List<Integer> host_id) {
    this.host_id = immutableCopyOf(host_id);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqBatchUnfollow)) return false;
    return equals(host_id, ((ReqBatchUnfollow) o).host_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Null and empty lists both hash to 1; [1, 2] gives (31+1)*31+2 = 994, which is cached in the
    // inherited hashCode field unless the result is 0.
    return result != 0 ? result : (hashCode = host_id != null ? host_id.hashCode() : 1);
  }

  public static final class Builder extends Message.Builder<ReqBatchUnfollow> {

    public List<Integer> host_id;

    public Builder() {
    }

    public Builder(ReqBatchUnfollow message) {
      super(message);
      if (message == null) return;
      this.host_id = copyOf(message.host_id);
    }

    public Builder host_id(List<Integer> host_id) {
      // Replaces any previous list wholesale after checkForNulls; no setter appends to it.
      this.host_id = checkForNulls(host_id);
      return this;
    }

    @Override
    public ReqBatchUnfollow build() {
      return new ReqBatchUnfollow(this);
    }
  }
}
