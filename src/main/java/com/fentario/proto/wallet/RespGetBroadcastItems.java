/*
 * Holds an int32 version under tag 1 and two repeated lists of Item sub-messages: free_items under
 * tag 2 and priced_items under tag 3. The constructor stores both lists through immutableCopyOf.
 * The Builder routes its lists through checkForNulls when they are set, and through copyOf when it
 * starts from an existing message. The scalar version is always stored as given.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetBroadcastItems extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_VERSION = 0;

    /**
     * Empty-list defaults for the two repeated fields. The constructor does not use them; it
     * passes whatever it receives to immutableCopyOf.
     */
    public static final List<Item> DEFAULT_FREE_ITEMS = Collections.emptyList();

    public static final List<Item> DEFAULT_PRICED_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer version;

    /**
     * REPEATED with messageType Item means each element is encoded as its own Item entry under tag
     * 2; tag 3 works the same way for priced_items.
     */
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = Item.class)
    public final List<Item> free_items;

    @ProtoField(tag = 3, label = Label.REPEATED, messageType = Item.class)
    public final List<Item> priced_items;

    public RespGetBroadcastItems(Integer version, List<Item> free_items, List<Item> priced_items) {
        this.version = version;
        this.free_items = immutableCopyOf(free_items);
        this.priced_items = immutableCopyOf(priced_items);
    }

    private RespGetBroadcastItems(Builder builder) {
        this(builder.version, builder.free_items, builder.priced_items);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetBroadcastItems)) return false;
        RespGetBroadcastItems o = (RespGetBroadcastItems) other;
        return equals(version, o.version)
                && equals(free_items, o.free_items)
                && equals(priced_items, o.priced_items);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = version != null ? version.hashCode() : 0;
            // A null list adds 1, not 0 as a null version does. By the List contract an empty List
            // also hashes to 1, so a null list and an empty list give the same result. Example:
            // version 3 with both lists empty gives (3*37+1)*37+1 = 4145.
            result = result * 37 + (free_items != null ? free_items.hashCode() : 1);
            result = result * 37 + (priced_items != null ? priced_items.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetBroadcastItems> {

        public Integer version;

        public List<Item> free_items;

        public List<Item> priced_items;

        public Builder() {
        }

        /**
         * super(message) runs first. For a non-null message the lists are taken through copyOf
         * rather than assigned, while version is assigned directly.
         */
        public Builder(RespGetBroadcastItems message) {
            super(message);
            if (message == null) return;
            this.version = message.version;
            this.free_items = copyOf(message.free_items);
            this.priced_items = copyOf(message.priced_items);
        }

        public final Builder version(Integer version) {
            this.version = version;
            return this;
        }

        /**
         * Lists pass through checkForNulls before they are stored, unlike the version setter,
         * which stores its argument directly.
         */
        public final Builder free_items(List<Item> free_items) {
            this.free_items = checkForNulls(free_items);
            return this;
        }

        public final Builder priced_items(List<Item> priced_items) {
            this.priced_items = checkForNulls(priced_items);
            return this;
        }

        @Override
        public final RespGetBroadcastItems build() {
            return new RespGetBroadcastItems(this);
        }
    }

}
