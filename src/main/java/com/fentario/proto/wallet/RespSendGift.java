/*
 * Wire message describing a gift result: an int32 status, the sender's and receiver's
 * WalletBalance, and an int32 coin count. Builder.build() hands all four builder fields to the
 * public constructor in tag order and then calls setBuilder. A Builder created from an existing
 * message copies all four fields, letting callers adjust one and rebuild. sender_balance and
 * receiver_balance share a type, so the compiler will not catch the two being swapped in a
 * constructor call.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespSendGift extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_STATUS = 0;
  /**
   * The constructor keeps null for an unset status or coins value instead of these zeros.
   */
  public static final Integer DEFAULT_COINS = 0;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer status;

  @ProtoField(tag = 2)
  public final WalletBalance sender_balance;

  @ProtoField(tag = 3)
  public final WalletBalance receiver_balance;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer coins;

  private RespSendGift(Builder builder) {
    // Argument order must match the public constructor: status, sender, receiver, coins.
    this(builder.status, builder.sender_balance, builder.receiver_balance, builder.coins);
    setBuilder(builder);
  }

  public RespSendGift(Integer status, WalletBalance sender_balance, WalletBalance receiver_balance, Integer coins) {
    this.status = status;
    this.sender_balance = sender_balance;
    this.receiver_balance = receiver_balance;
    this.coins = coins;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespSendGift)) return false;
    RespSendGift o = (RespSendGift) other;
    return equals(status, o.status)
        && equals(sender_balance, o.sender_balance)
        && equals(receiver_balance, o.receiver_balance)
        && equals(coins, o.coins);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = status != null ? status.hashCode() : 0;
      result = result * 37 + (sender_balance != null ? sender_balance.hashCode() : 0);
      result = result * 37 + (receiver_balance != null ? receiver_balance.hashCode() : 0);
      // coins is mixed last. With status 1, both balances null and coins 5, the hash is
      // ((1*37+0)*37+0)*37+5 = 50658.
      result = result * 37 + (coins != null ? coins.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespSendGift> {

    public Integer status;
    public WalletBalance sender_balance;
    public WalletBalance receiver_balance;
    public Integer coins;

    public Builder() {
    }

    public Builder(RespSendGift message) {
      super(message);
      // A null source gives a builder with every field null.
      if (message == null) return;
      this.status = message.status;
      this.sender_balance = message.sender_balance;
      this.receiver_balance = message.receiver_balance;
      this.coins = message.coins;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder sender_balance(WalletBalance sender_balance) {
      this.sender_balance = sender_balance;
      return this;
    }

    public Builder receiver_balance(WalletBalance receiver_balance) {
      this.receiver_balance = receiver_balance;
      return this;
    }

    public Builder coins(Integer coins) {
      this.coins = coins;
      return this;
    }

    @Override
    public RespSendGift build() {
      return new RespSendGift(this);
    }
  }
}
