/*
 * Wire envelope for wallet replies. It has an int32 error number and a string error message under
 * tags 1 and 2, followed by eleven optional nested reply messages under tags 3 through 13.
 * Builder.build() passes all thirteen builder fields positionally to the public constructor and
 * then calls setBuilder. The Builder copy constructor seeds every field from an existing message.
 * Nothing in the constructors or the builder limits how many nested replies are set at once, so a
 * reader has to check each one for null. equals and hashCode walk the fields in tag order.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespWallet extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The constructor stores err_no and err_msg as given, so an unset error number is null, not this
   * 0.
   */
  public static final Integer DEFAULT_ERR_NO = 0;
  public static final String DEFAULT_ERR_MSG = "";

  /**
   * err_no and err_msg sit beside the nested replies rather than inside them, so one envelope can
   * carry both an error and whatever payload fields were set.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer err_no;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String err_msg;

  /**
   * Each nested reply below is its own message type. Some of them, such as RespTopUp and
   * RespSendGift, carry their own status next to this envelope's err_no.
   */
  @ProtoField(tag = 3)
  public final RespGetBalance resp_get_balance;

  @ProtoField(tag = 4)
  public final RespGetBroadcastItems resp_get_broadcast_items;

  @ProtoField(tag = 5)
  public final RespTopUp resp_top_up;

  @ProtoField(tag = 6)
  public final RespGetWalletNotifyMsg resp_get_wallet_notify_msg;

  @ProtoField(tag = 7)
  public final RespRedeemReferralCode resp_redeem_referral_code;

  @ProtoField(tag = 8)
  public final RespConsume resp_consume;

  @ProtoField(tag = 9)
  public final RespGetStoreItems resp_get_store_items;

  @ProtoField(tag = 10)
  public final RespSendGift resp_send_gift;

  /**
   * RespWebNotifyBalance always hashes to 0, so setting or clearing this field never changes the
   * envelope's hash.
   */
  @ProtoField(tag = 11)
  public final RespWebNotifyBalance resp_web_notify_balance;

  @ProtoField(tag = 12)
  public final RespPurchaseVerification resp_purchase_verification;

  @ProtoField(tag = 13)
  public final RespGetIapTicketItems resp_get_iap_ticket_items;

  private RespWallet(Builder builder) {
    // When adding a field, keep this call, the public constructor, the builder copy constructor,
    // equals and hashCode in step.
    this(builder.err_no, builder.err_msg, builder.resp_get_balance, builder.resp_get_broadcast_items, builder.resp_top_up, builder.resp_get_wallet_notify_msg, builder.resp_redeem_referral_code, builder.resp_consume, builder.resp_get_store_items, builder.resp_send_gift, builder.resp_web_notify_balance, builder.resp_purchase_verification, builder.resp_get_iap_ticket_items);
    setBuilder(builder);
  }

  /**
   * Each argument is stored as given, with no null checks or defaults, so any subset of the
   * thirteen fields may be null.
   */
  public RespWallet(Integer err_no, String err_msg, RespGetBalance resp_get_balance, RespGetBroadcastItems resp_get_broadcast_items, RespTopUp resp_top_up, RespGetWalletNotifyMsg resp_get_wallet_notify_msg, RespRedeemReferralCode resp_redeem_referral_code, RespConsume resp_consume, RespGetStoreItems resp_get_store_items, RespSendGift resp_send_gift, RespWebNotifyBalance resp_web_notify_balance, RespPurchaseVerification resp_purchase_verification, RespGetIapTicketItems resp_get_iap_ticket_items) {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_get_balance = resp_get_balance;
    this.resp_get_broadcast_items = resp_get_broadcast_items;
    this.resp_top_up = resp_top_up;
    this.resp_get_wallet_notify_msg = resp_get_wallet_notify_msg;
    this.resp_redeem_referral_code = resp_redeem_referral_code;
    this.resp_consume = resp_consume;
    this.resp_get_store_items = resp_get_store_items;
    this.resp_send_gift = resp_send_gift;
    this.resp_web_notify_balance = resp_web_notify_balance;
    this.resp_purchase_verification = resp_purchase_verification;
    this.resp_get_iap_ticket_items = resp_get_iap_ticket_items;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespWallet)) return false;
    RespWallet o = (RespWallet) other;
    // The check stops at the first differing field, taken in tag order.
    return equals(err_no, o.err_no)
        && equals(err_msg, o.err_msg)
        && equals(resp_get_balance, o.resp_get_balance)
        && equals(resp_get_broadcast_items, o.resp_get_broadcast_items)
        && equals(resp_top_up, o.resp_top_up)
        && equals(resp_get_wallet_notify_msg, o.resp_get_wallet_notify_msg)
        && equals(resp_redeem_referral_code, o.resp_redeem_referral_code)
        && equals(resp_consume, o.resp_consume)
        && equals(resp_get_store_items, o.resp_get_store_items)
        && equals(resp_send_gift, o.resp_send_gift)
        && equals(resp_web_notify_balance, o.resp_web_notify_balance)
        && equals(resp_purchase_verification, o.resp_purchase_verification)
        && equals(resp_get_iap_ticket_items, o.resp_get_iap_ticket_items);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field doubles as a cache where 0 means empty. Because all fields are
    // final, the cached value stays valid for the life of the message.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies by 37 in int arithmetic, so overflow wraps silently. With err_no 3
      // and every other field null, the result is 3 times 37 to the twelfth power, wrapped to a
      // 32-bit int.
      result = err_no != null ? err_no.hashCode() : 0;
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (resp_get_balance != null ? resp_get_balance.hashCode() : 0);
      result = result * 37 + (resp_get_broadcast_items != null ? resp_get_broadcast_items.hashCode() : 0);
      result = result * 37 + (resp_top_up != null ? resp_top_up.hashCode() : 0);
      result = result * 37 + (resp_get_wallet_notify_msg != null ? resp_get_wallet_notify_msg.hashCode() : 0);
      result = result * 37 + (resp_redeem_referral_code != null ? resp_redeem_referral_code.hashCode() : 0);
      result = result * 37 + (resp_consume != null ? resp_consume.hashCode() : 0);
      result = result * 37 + (resp_get_store_items != null ? resp_get_store_items.hashCode() : 0);
      result = result * 37 + (resp_send_gift != null ? resp_send_gift.hashCode() : 0);
      result = result * 37 + (resp_web_notify_balance != null ? resp_web_notify_balance.hashCode() : 0);
      result = result * 37 + (resp_purchase_verification != null ? resp_purchase_verification.hashCode() : 0);
      result = result * 37 + (resp_get_iap_ticket_items != null ? resp_get_iap_ticket_items.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespWallet> {

    /**
     * Builder fields are public and mutable, so callers may assign them directly instead of using
     * the setters below. build() reads them as they stand at that moment.
     */
    public Integer err_no;
    public String err_msg;
    public RespGetBalance resp_get_balance;
    public RespGetBroadcastItems resp_get_broadcast_items;
    public RespTopUp resp_top_up;
    public RespGetWalletNotifyMsg resp_get_wallet_notify_msg;
    public RespRedeemReferralCode resp_redeem_referral_code;
    public RespConsume resp_consume;
    public RespGetStoreItems resp_get_store_items;
    public RespSendGift resp_send_gift;
    public RespWebNotifyBalance resp_web_notify_balance;
    public RespPurchaseVerification resp_purchase_verification;
    public RespGetIapTicketItems resp_get_iap_ticket_items;

    public Builder() {
    }

    public Builder(RespWallet message) {
      super(message);
      // A null source returns early, leaving every field null like a fresh Builder.
      if (message == null) return;
      this.err_no = message.err_no;
      this.err_msg = message.err_msg;
      // Nested replies are copied by reference, so the builder and the source message share the
      // same sub-message objects.
      this.resp_get_balance = message.resp_get_balance;
      this.resp_get_broadcast_items = message.resp_get_broadcast_items;
      this.resp_top_up = message.resp_top_up;
      this.resp_get_wallet_notify_msg = message.resp_get_wallet_notify_msg;
      this.resp_redeem_referral_code = message.resp_redeem_referral_code;
      this.resp_consume = message.resp_consume;
      this.resp_get_store_items = message.resp_get_store_items;
      this.resp_send_gift = message.resp_send_gift;
      this.resp_web_notify_balance = message.resp_web_notify_balance;
      this.resp_purchase_verification = message.resp_purchase_verification;
      this.resp_get_iap_ticket_items = message.resp_get_iap_ticket_items;
    }

    /**
     * Each setter returns this so calls can be chained, as in new
     * Builder().err_no(0).resp_top_up(r).build().
     */
    public Builder err_no(Integer err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder resp_get_balance(RespGetBalance resp_get_balance) {
      this.resp_get_balance = resp_get_balance;
      return this;
    }

    public Builder resp_get_broadcast_items(RespGetBroadcastItems resp_get_broadcast_items) {
      this.resp_get_broadcast_items = resp_get_broadcast_items;
      return this;
    }

    public Builder resp_top_up(RespTopUp resp_top_up) {
      this.resp_top_up = resp_top_up;
      return this;
    }

    public Builder resp_get_wallet_notify_msg(RespGetWalletNotifyMsg resp_get_wallet_notify_msg) {
      this.resp_get_wallet_notify_msg = resp_get_wallet_notify_msg;
      return this;
    }

    public Builder resp_redeem_referral_code(RespRedeemReferralCode resp_redeem_referral_code) {
      this.resp_redeem_referral_code = resp_redeem_referral_code;
      return this;
    }

    public Builder resp_consume(RespConsume resp_consume) {
      this.resp_consume = resp_consume;
      return this;
    }

    public Builder resp_get_store_items(RespGetStoreItems resp_get_store_items) {
      this.resp_get_store_items = resp_get_store_items;
      return this;
    }

    public Builder resp_send_gift(RespSendGift resp_send_gift) {
      this.resp_send_gift = resp_send_gift;
      return this;
    }

    public Builder resp_web_notify_balance(RespWebNotifyBalance resp_web_notify_balance) {
      this.resp_web_notify_balance = resp_web_notify_balance;
      return this;
    }

    public Builder resp_purchase_verification(RespPurchaseVerification resp_purchase_verification) {
      this.resp_purchase_verification = resp_purchase_verification;
      return this;
    }

    public Builder resp_get_iap_ticket_items(RespGetIapTicketItems resp_get_iap_ticket_items) {
      this.resp_get_iap_ticket_items = resp_get_iap_ticket_items;
      return this;
    }

    @Override
    public RespWallet build() {
      // build() runs no validation. A builder with no fields set yields an envelope whose every
      // field is null.
      return new RespWallet(this);
    }
  }
}
