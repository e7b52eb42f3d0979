/*
 * Holds a single repeated string field, items, under tag 1. The public constructor stores the list
 * through immutableCopyOf. The Builder takes the list through checkForNulls when it is set and
 * through copyOf when it starts from an existing message, and build hands it to the constructor.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetIapTicketItems extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<String> DEFAULT_ITEMS = Collections.emptyList();

    @ProtoField(tag = 1, label = Label.REPEATED, type = Datatype.STRING)
    public final List<String> items;

    public RespGetIapTicketItems(List<String> items) {
        this.items = immutableCopyOf(items);
    }

    private RespGetIapTicketItems(Builder builder) {
        this(builder.items);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetIapTicketItems)) return false;
        RespGetIapTicketItems o = (RespGetIapTicketItems) other;
        return equals(items, o.items);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The list's own hash is the whole result. A null list gives 1, the same value an
            // empty List returns by contract, and a list holding just "a" gives 31+97 = 128.
            result = items != null ? items.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetIapTicketItems> {

        public List<String> items;

        public Builder() {
        }

        public Builder(RespGetIapTicketItems message) {
            super(message);
            // super(message) runs first; a null message leaves items null.
            if (message == null) return;
            this.items = copyOf(message.items);
        }

        public final Builder items(List<String> items) {
            this.items = checkForNulls(items);
            return this;
        }

        @Override
        public final RespGetIapTicketItems build() {
            return new RespGetIapTicketItems(this);
        }
    }

}
