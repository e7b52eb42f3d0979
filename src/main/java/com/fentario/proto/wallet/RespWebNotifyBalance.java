/*
 * Field-free Wire message that acts only as a marker. Every instance equals every other, and
 * hashCode is the constant 0, which agrees with that equality.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;

public final class RespWebNotifyBalance extends Message {

  private static final long serialVersionUID = 0L;


  public RespWebNotifyBalance() {
  }

  private RespWebNotifyBalance(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof RespWebNotifyBalance;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespWebNotifyBalance> {

    public Builder() {
    }

    public Builder(RespWebNotifyBalance message) {
      // There are no fields to copy, so the source message goes only to the superclass
      // constructor.
      super(message);
    }

    @Override
    public RespWebNotifyBalance build() {
      return new RespWebNotifyBalance(this);
    }
  }
}
