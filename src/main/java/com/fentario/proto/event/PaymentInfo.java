/*
 * Holds one payment record as a Wire protobuf message with five optional fields: a status string,
 * a price id, a float ticket price, an int32 product id and a payment URL. Callers either pass all
 * five values to the public constructor, or fill the nested Builder and call build(), which copies
 * the builder's values into the final fields through the private constructor. Equality compares
 * every field. The hash code is computed from all five fields once and cached in the inherited
 * hashCode field.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Related To Payment Events
 */
public final class PaymentInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * No constructor or builder here applies these defaults, so a field that is never set stays
     * null rather than becoming the empty string or zero.
     */
    public static final String DEFAULT_PAYMENT_STATUS = "";
    public static final String DEFAULT_PRICE_ID = "";
    public static final Float DEFAULT_TICKET_PRICE = 0F;
    public static final Integer DEFAULT_TICKET_PRODUCT_ID = 0;
    public static final String DEFAULT_TICKET_PAYMENT_URL = "";

    /**
     * The tag number, not the Java name, identifies each field in the encoded form, so changing or
     * reusing a tag breaks reading of data written with the old numbering.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String payment_status;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String price_id;

    @ProtoField(tag = 3, type = Datatype.FLOAT)
    public final Float ticket_price;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer ticket_product_id;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String ticket_payment_url;

    /**
     * The field copy is delegated to the public constructor, and then the builder is handed to the
     * Message base class, a step the public constructor alone skips.
     */
    private PaymentInfo(Builder builder) {
        this(builder.payment_status, builder.price_id, builder.ticket_price, builder.ticket_product_id,
                builder.ticket_payment_url);
        setBuilder(builder);
    }

    public PaymentInfo(String payment_status, String price_id, Float ticket_price, Integer ticket_product_id, String ticket_payment_url) {
        this.payment_status = payment_status;
        this.price_id = price_id;
        this.ticket_price = ticket_price;
        this.ticket_product_id = ticket_product_id;
        this.ticket_payment_url = ticket_payment_url;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentInfo)) return false;
        PaymentInfo o_ = (PaymentInfo) o;
        return equals(payment_status, o_.payment_status)
                && equals(price_id, o_.price_id)
                && equals(ticket_price, o_.ticket_price)
                && equals(ticket_product_id, o_.ticket_product_id)
                && equals(ticket_payment_url, o_.ticket_payment_url);
    }

    @Override
    public final int hashCode() {
        // A stored 0 means the hash has not been computed yet, so a message whose real hash is 0,
        // such as one with every field null, recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
            // With only ticket_product_id = 5 set, the result runs 0, 0, 0, 5, then 5 * 37 = 185.
            result = payment_status != null ? payment_status.hashCode() : 0;
            result = result * 37 + (price_id != null ? price_id.hashCode() : 0);
            result = result * 37 + (ticket_price != null ? ticket_price.hashCode() : 0);
            result = result * 37 + (ticket_product_id != null ? ticket_product_id.hashCode() : 0);
            result = result * 37 + (ticket_payment_url != null ? ticket_payment_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PaymentInfo> {

        public String payment_status;
        public String price_id;
        public Float ticket_price;
        public Integer ticket_product_id;
        public String ticket_payment_url;

        public Builder() {
        }

        public Builder(PaymentInfo message) {
            super(message);
            // A null source leaves every field null, which is the same state the no-argument
            // constructor gives.
            if (message == null) return;
            this.payment_status = message.payment_status;
            this.price_id = message.price_id;
            this.ticket_price = message.ticket_price;
            this.ticket_product_id = message.ticket_product_id;
            this.ticket_payment_url = message.ticket_payment_url;
        }

        public final Builder payment_status(String payment_status) {
            this.payment_status = payment_status;
            return this;
        }

        public final Builder price_id(String price_id) {
            this.price_id = price_id;
            return this;
        }

        public final Builder ticket_price(Float ticket_price) {
            this.ticket_price = ticket_price;
            return this;
        }

        public final Builder ticket_product_id(Integer ticket_product_id) {
            this.ticket_product_id = ticket_product_id;
            return this;
        }

        public final Builder ticket_payment_url(String ticket_payment_url) {
            this.ticket_payment_url = ticket_payment_url;
            return this;
        }

        @Override
        public final PaymentInfo build() {
            // Each call creates a fresh instance from the builder's current values, so the builder
            // can be changed and built again without affecting messages already built.
            return new PaymentInfo(this);
        }
    }
}
