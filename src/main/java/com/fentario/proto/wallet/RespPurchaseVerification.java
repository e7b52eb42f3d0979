/*
 * Wire message holding one optional int32 status under tag 1. It is built either through the
 * public constructor or through its Builder, whose build() copies status and then passes the
 * builder to setBuilder.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespPurchaseVerification extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_STATUS = 0;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer status;

  private RespPurchaseVerification(Builder builder) {
    this(builder.status);
    setBuilder(builder);
  }

  public RespPurchaseVerification(Integer status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespPurchaseVerification)) return false;
    RespPurchaseVerification o = (RespPurchaseVerification) other;
    return equals(status, o.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash is just status.hashCode(), so status 7 yields 7. A null or zero status both give
      // 0, which leaves the cache unfilled and forces recomputation.
      result = status != null ? status.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespPurchaseVerification> {

    public Integer status;

    public Builder() {
    }

    public Builder(RespPurchaseVerification message) {
      super(message);
      // A null source leaves status null, the same as the no-argument constructor.
      if (message == null) return;
      this.status = message.status;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public RespPurchaseVerification build() {
      return new RespPurchaseVerification(this);
    }
  }
}
