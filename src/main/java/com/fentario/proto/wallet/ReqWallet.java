/*
 * Wraps eleven optional sub-request messages, each under its own protobuf tag from 1 to 11, in one
 * immutable message. Callers fill a Builder through chained setters and call build, which passes
 * the builder's fields to the public constructor and then registers the builder with the base
 * class; the public constructor can also be called directly. Equality compares the fields one by
 * one, and the hash is computed once and cached in the inherited hashCode field. Nothing here
 * requires exactly one sub-request to be set: none, one or several all build.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqWallet extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers, not Java field names, identify each field on the wire, so tags 1 to 11 must
     * stay as they are for peers to decode the message; a renamed field still encodes the same, a
     * retagged one does not.
     */
    @ProtoField(tag = 1)
    public final ReqGetBroadcastItems req_get_broadcast_items;

    @ProtoField(tag = 2)
    public final ReqTopUp req_top_up;

    @ProtoField(tag = 3)
    public final ReqGetBalance req_get_balance;

    @ProtoField(tag = 4)
    public final ReqGetWalletNotifyMsg req_get_wallet_notify_msg;

    @ProtoField(tag = 5)
    public final ReqRedeemReferralCode req_redeem_referral_code;

    @ProtoField(tag = 6)
    public final ReqConsume req_consume;

    @ProtoField(tag = 7)
    public final ReqGetStoreItems req_get_store_items;

    @ProtoField(tag = 8)
    public final ReqSendGift req_send_gift;

    @ProtoField(tag = 9)
    public final ReqWebNotifyBalance req_web_notify_balance;

    @ProtoField(tag = 10)
    public final ReqPurchaseVerification req_purchase_verification;

    @ProtoField(tag = 11)
    public final ReqGetIapTicketItems req_get_iap_ticket_items;

    /**
     * Takes the sub-requests in tag order and stores each reference as given, with no null check
     * or validation, so a null argument leaves that field absent. Every parameter has a distinct
     * type, so passing them in the wrong order fails to compile rather than mixing fields up.
     */
    public ReqWallet(ReqGetBroadcastItems req_get_broadcast_items, ReqTopUp req_top_up, ReqGetBalance req_get_balance, ReqGetWalletNotifyMsg req_get_wallet_notify_msg, ReqRedeemReferralCode req_redeem_referral_code, ReqConsume req_consume, ReqGetStoreItems req_get_store_items, ReqSendGift req_send_gift, ReqWebNotifyBalance req_web_notify_balance, ReqPurchaseVerification req_purchase_verification, ReqGetIapTicketItems req_get_iap_ticket_items) {
        this.req_get_broadcast_items = req_get_broadcast_items;
        this.req_top_up = req_top_up;
        this.req_get_balance = req_get_balance;
        this.req_get_wallet_notify_msg = req_get_wallet_notify_msg;
        this.req_redeem_referral_code = req_redeem_referral_code;
        this.req_consume = req_consume;
        this.req_get_store_items = req_get_store_items;
        this.req_send_gift = req_send_gift;
        this.req_web_notify_balance = req_web_notify_balance;
        this.req_purchase_verification = req_purchase_verification;
        this.req_get_iap_ticket_items = req_get_iap_ticket_items;
    }

    /**
     * Only Builder.build calls this. Java requires the this(...) call to come first, so setBuilder
     * runs only after all eleven fields are assigned.
     */
    private ReqWallet(Builder builder) {
        this(builder.req_get_broadcast_items, builder.req_top_up, builder.req_get_balance, builder.req_get_wallet_notify_msg, builder.req_redeem_referral_code, builder.req_consume, builder.req_get_store_items, builder.req_send_gift, builder.req_web_notify_balance, builder.req_purchase_verification, builder.req_get_iap_ticket_items);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check skips comparing eleven fields when an object is compared with itself.
        if (other == this) return true;
        // The class is final, so this instanceof accepts only ReqWallet instances, and it also
        // rejects null.
        if (!(other instanceof ReqWallet)) return false;
        ReqWallet o = (ReqWallet) other;
        // Compares the fields in tag order through the inherited two-argument equals helper; &&
        // stops at the first field that differs.
        return equals(req_get_broadcast_items, o.req_get_broadcast_items)
                && equals(req_top_up, o.req_top_up)
                && equals(req_get_balance, o.req_get_balance)
                && equals(req_get_wallet_notify_msg, o.req_get_wallet_notify_msg)
                && equals(req_redeem_referral_code, o.req_redeem_referral_code)
                && equals(req_consume, o.req_consume)
                && equals(req_get_store_items, o.req_get_store_items)
                && equals(req_send_gift, o.req_send_gift)
                && equals(req_web_notify_balance, o.req_web_notify_balance)
                && equals(req_purchase_verification, o.req_purchase_verification)
                && equals(req_get_iap_ticket_items, o.req_get_iap_ticket_items);
    }

    @Override
    public final int hashCode() {
        // The inherited hashCode field holds 0 until the first computation, so 0 means not yet
        // computed. A message whose real hash is 0, such as one with all eleven fields null, is
        // recomputed on every call: this costs time but still gives the same answer.
        int result = hashCode;
        if (result == 0) {
            // A null field adds 0 and each later step multiplies by 37. With only req_top_up set,
            // to a hash h, the result is h times 37 to the ninth power, wrapping around as Java
            // int arithmetic does on overflow.
            result = req_get_broadcast_items != null ? req_get_broadcast_items.hashCode() : 0;
            result = result * 37 + (req_top_up != null ? req_top_up.hashCode() : 0);
            result = result * 37 + (req_get_balance != null ? req_get_balance.hashCode() : 0);
            result = result * 37 + (req_get_wallet_notify_msg != null ? req_get_wallet_notify_msg.hashCode() : 0);
            result = result * 37 + (req_redeem_referral_code != null ? req_redeem_referral_code.hashCode() : 0);
            result = result * 37 + (req_consume != null ? req_consume.hashCode() : 0);
            result = result * 37 + (req_get_store_items != null ? req_get_store_items.hashCode() : 0);
            result = result * 37 + (req_send_gift != null ? req_send_gift.hashCode() : 0);
            result = result * 37 + (req_web_notify_balance != null ? req_web_notify_balance.hashCode() : 0);
            result = result * 37 + (req_purchase_verification != null ? req_purchase_verification.hashCode() : 0);
            result = result * 37 + (req_get_iap_ticket_items != null ? req_get_iap_ticket_items.hashCode() : 0);
            // The cached value stays valid because all eleven fields are final; it relies on the
            // referenced sub-messages keeping their own hash.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of ReqWallet whose public fields mirror the message fields one to one.
     * Each setter returns this for chaining, and each call to build produces a new ReqWallet from
     * the current field values.
     */
    public static final class Builder extends Message.Builder<ReqWallet> {

        public ReqGetBroadcastItems req_get_broadcast_items;

        public ReqTopUp req_top_up;

        public ReqGetBalance req_get_balance;

        public ReqGetWalletNotifyMsg req_get_wallet_notify_msg;

        public ReqRedeemReferralCode req_redeem_referral_code;

        public ReqConsume req_consume;

        public ReqGetStoreItems req_get_store_items;

        public ReqSendGift req_send_gift;

        public ReqWebNotifyBalance req_web_notify_balance;

        public ReqPurchaseVerification req_purchase_verification;

        public ReqGetIapTicketItems req_get_iap_ticket_items;

        public Builder() {
        }

        /**
         * Starts from an existing message so that a copy can be changed field by field.
         * super(message) runs before the null check because Java requires it first; a null message
         * leaves every field null, as the no-argument constructor does.
         */
        public Builder(ReqWallet message) {
            super(message);
            if (message == null) return;
            this.req_get_broadcast_items = message.req_get_broadcast_items;
            this.req_top_up = message.req_top_up;
            this.req_get_balance = message.req_get_balance;
            this.req_get_wallet_notify_msg = message.req_get_wallet_notify_msg;
            this.req_redeem_referral_code = message.req_redeem_referral_code;
            this.req_consume = message.req_consume;
            this.req_get_store_items = message.req_get_store_items;
            this.req_send_gift = message.req_send_gift;
            this.req_web_notify_balance = message.req_web_notify_balance;
            this.req_purchase_verification = message.req_purchase_verification;
            this.req_get_iap_ticket_items = message.req_get_iap_ticket_items;
        }

        /**
         * Setters store the reference as given, null included, so passing null clears a field set
         * earlier on this builder.
         */
        public final Builder req_get_broadcast_items(ReqGetBroadcastItems req_get_broadcast_items) {
            this.req_get_broadcast_items = req_get_broadcast_items;
            return this;
        }

        public final Builder req_top_up(ReqTopUp req_top_up) {
            this.req_top_up = req_top_up;
            return this;
        }

        public final Builder req_get_balance(ReqGetBalance req_get_balance) {
            this.req_get_balance = req_get_balance;
            return this;
        }

        public final Builder req_get_wallet_notify_msg(ReqGetWalletNotifyMsg req_get_wallet_notify_msg) {
            this.req_get_wallet_notify_msg = req_get_wallet_notify_msg;
            return this;
        }

        public final Builder req_redeem_referral_code(ReqRedeemReferralCode req_redeem_referral_code) {
            this.req_redeem_referral_code = req_redeem_referral_code;
            return this;
        }

        public final Builder req_consume(ReqConsume req_consume) {
            this.req_consume = req_consume;
            return this;
        }

        public final Builder req_get_store_items(ReqGetStoreItems req_get_store_items) {
            this.req_get_store_items = req_get_store_items;
            return this;
        }

        public final Builder req_send_gift(ReqSendGift req_send_gift) {
            this.req_send_gift = req_send_gift;
            return this;
        }

        public final Builder req_web_notify_balance(ReqWebNotifyBalance req_web_notify_balance) {
            this.req_web_notify_balance = req_web_notify_balance;
            return this;
        }

        public final Builder req_purchase_verification(ReqPurchaseVerification req_purchase_verification) {
            this.req_purchase_verification = req_purchase_verification;
            return this;
        }

        public final Builder req_get_iap_ticket_items(ReqGetIapTicketItems req_get_iap_ticket_items) {
            this.req_get_iap_ticket_items = req_get_iap_ticket_items;
            return this;
        }

        @Override
        public final ReqWallet build() {
            return new ReqWallet(this);
        }
    }

}
