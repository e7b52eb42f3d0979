/*
 * Wire message pairing an int32 status with an optional WalletBalance. It is created directly or
 * through its Builder, which forwards both fields and then calls setBuilder.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespTopUp extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * No default is declared for wallet_balance, and it stays null when not set.
   */
  public static final Integer DEFAULT_STATUS = 0;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer status;

  @ProtoField(tag = 2)
  public final WalletBalance wallet_balance;

  private RespTopUp(Builder builder) {
    // The field order here must match the public constructor's parameters.
    this(builder.status, builder.wallet_balance);
    setBuilder(builder);
  }

  public RespTopUp(Integer status, WalletBalance wallet_balance) {
    this.status = status;
    this.wallet_balance = wallet_balance;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespTopUp)) return false;
    RespTopUp o = (RespTopUp) other;
    return equals(status, o.status)
        && equals(wallet_balance, o.wallet_balance);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = status != null ? status.hashCode() : 0;
      // With status 2 and no wallet_balance, the cached hash is 2*37+0 = 74. With both fields null
      // the hash is 0, which the cache treats as not yet computed.
      result = result * 37 + (wallet_balance != null ? wallet_balance.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespTopUp> {

    public Integer status;
    public WalletBalance wallet_balance;

    public Builder() {
    }

    public Builder(RespTopUp message) {
      super(message);
      // The builder copy holds the same WalletBalance reference as the source message.
      if (message == null) return;
      this.status = message.status;
      this.wallet_balance = message.wallet_balance;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder wallet_balance(WalletBalance wallet_balance) {
      this.wallet_balance = wallet_balance;
      return this;
    }

    @Override
    public RespTopUp build() {
      return new RespTopUp(this);
    }
  }
}
