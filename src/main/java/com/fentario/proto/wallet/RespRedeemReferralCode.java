/*
 * Wire message for a three-field reply: an int32 status plus one nested WalletUpdateAlert and one
 * nested WalletBalance, each optional. Values arrive through the public constructor or via
 * Builder.build(), which forwards all three builder fields and then calls setBuilder. The
 * Builder's copy constructor seeds all three fields from an existing message, so callers can
 * change one field and rebuild. equals and hashCode compare and mix the fields in the same order.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespRedeemReferralCode extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Only status has a declared default, and the constructor never applies it. The two nested
   * messages stay null when unset.
   */
  public static final Integer DEFAULT_STATUS = 0;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer status;

  @ProtoField(tag = 2)
  public final WalletUpdateAlert wallet_notify_msg;

  @ProtoField(tag = 3)
  public final WalletBalance wallet_balance;

  private RespRedeemReferralCode(Builder builder) {
    this(builder.status, builder.wallet_notify_msg, builder.wallet_balance);
    setBuilder(builder);
  }

  public RespRedeemReferralCode(Integer status, WalletUpdateAlert wallet_notify_msg, WalletBalance wallet_balance) {
    this.status = status;
    this.wallet_notify_msg = wallet_notify_msg;
    this.wallet_balance = wallet_balance;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespRedeemReferralCode)) return false;
    RespRedeemReferralCode o = (RespRedeemReferralCode) other;
    return equals(status, o.status)
        && equals(wallet_notify_msg, o.wallet_notify_msg)
        && equals(wallet_balance, o.wallet_balance);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = status != null ? status.hashCode() : 0;
      // Each field is mixed by multiplying the running value by 37 before adding. With status 2
      // and both nested fields null, the result is (2*37+0)*37+0 = 2738.
      result = result * 37 + (wallet_notify_msg != null ? wallet_notify_msg.hashCode() : 0);
      result = result * 37 + (wallet_balance != null ? wallet_balance.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespRedeemReferralCode> {

    public Integer status;
    public WalletUpdateAlert wallet_notify_msg;
    public WalletBalance wallet_balance;

    public Builder() {
    }

    public Builder(RespRedeemReferralCode message) {
      super(message);
      // Passing null skips the copy and leaves every field null.
      if (message == null) return;
      this.status = message.status;
      this.wallet_notify_msg = message.wallet_notify_msg;
      this.wallet_balance = message.wallet_balance;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder wallet_notify_msg(WalletUpdateAlert wallet_notify_msg) {
      this.wallet_notify_msg = wallet_notify_msg;
      return this;
    }

    public Builder wallet_balance(WalletBalance wallet_balance) {
      this.wallet_balance = wallet_balance;
      return this;
    }

    @Override
    public RespRedeemReferralCode build() {
      return new RespRedeemReferralCode(this);
    }
  }
}
