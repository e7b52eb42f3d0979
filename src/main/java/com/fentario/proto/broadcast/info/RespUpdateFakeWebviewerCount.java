/*
 * Defines a Wire message with one optional int32 field, count, at tag 1, whose default is 0. The
 * Builder holds count until build(), which goes through the private constructor to the public one
 * and then calls setBuilder. equals compares count, and hashCode caches the count's hash.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespUpdateFakeWebviewerCount extends Message {
  public static final Integer DEFAULT_COUNT = 0;
  private static final long serialVersionUID = 0L;
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer count;

  private RespUpdateFakeWebviewerCount(RespUpdateFakeWebviewerCount.Builder builder) {
    this(builder.count);
    setBuilder(builder);
  }

  public RespUpdateFakeWebviewerCount(Integer count) {
    this.count = count;
  }

  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof RespUpdateFakeWebviewerCount)) return false;
    RespUpdateFakeWebviewerCount o = (RespUpdateFakeWebviewerCount) obj;
    return equals(count, o.count);
  }

  public final int hashCode() {
    int result = hashCode;
    // For count 42 the cached hash is 42. For a null count or 0 it is 0, which counts as uncached,
    // so it is recomputed each time.
    return result == 0 ? (hashCode = count != null ? count.hashCode() : 0) : result;
  }

  public static final class Builder extends Message.Builder<RespUpdateFakeWebviewerCount> {
    public Integer count;

    public Builder() {}

    public Builder(RespUpdateFakeWebviewerCount message) {
      super(message);
      // Copying from a null message leaves count null.
      if (message == null) return;
      this.count = message.count;
    }

    public final RespUpdateFakeWebviewerCount.Builder count(Integer count) {
      this.count = count;
      return this;
    }

    public final RespUpdateFakeWebviewerCount build() {
      return new RespUpdateFakeWebviewerCount(this);
    }
  }
}
