/*
 * Holds an int32 version under tag 1 and a repeated list of ProductItem sub-messages, product_ids,
 * under tag 2. The public constructor stores version as given and the list through
 * immutableCopyOf. The Builder takes the list through checkForNulls when it is set and through
 * copyOf when it starts from an existing message. Equality and the cached hash cover both fields.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetStoreItems extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_VERSION = 0;

    /**
     * Empty default for product_ids. The constructor does not apply it; it passes whatever list it
     * receives, null included, to immutableCopyOf.
     */
    public static final List<ProductItem> DEFAULT_PRODUCT_IDS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer version;

    @ProtoField(tag = 2, label = Label.REPEATED, messageType = ProductItem.class)
    public final List<ProductItem> product_ids;

    public RespGetStoreItems(Integer version, List<ProductItem> product_ids) {
        this.version = version;
        this.product_ids = immutableCopyOf(product_ids);
    }

    private RespGetStoreItems(Builder builder) {
        this(builder.version, builder.product_ids);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetStoreItems)) return false;
        RespGetStoreItems o = (RespGetStoreItems) other;
        return equals(version, o.version)
                && equals(product_ids, o.product_ids);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = version != null ? version.hashCode() : 0;
            // A null version adds 0, while a null product_ids adds 1, the same as an empty List's
            // hash. Version 2 with an empty list gives 2*37+1 = 75.
            result = result * 37 + (product_ids != null ? product_ids.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetStoreItems> {

        public Integer version;

        public List<ProductItem> product_ids;

        public Builder() {
        }

        public Builder(RespGetStoreItems message) {
            super(message);
            // super(message) must run first; a null message leaves both fields null.
            if (message == null) return;
            this.version = message.version;
            // The list is taken through copyOf, while version is assigned directly.
            this.product_ids = copyOf(message.product_ids);
        }

        public final Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public final Builder product_ids(List<ProductItem> product_ids) {
            // The list passes through checkForNulls before it is stored, unlike the version
            // setter.
            this.product_ids = checkForNulls(product_ids);
            return this;
        }

        @Override
        public final RespGetStoreItems build() {
            return new RespGetStoreItems(this);
        }
    }

}
