/*
 * Immutable Wire protobuf message carrying a single item id string. It is created by the public
 * constructor or by its Builder, whose build() assigns the field and then calls setBuilder; equals
 * and hashCode depend on item_id alone.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftMsg extends Message {

    public static final String DEFAULT_ITEM_ID = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String item_id;

    private GiftMsg(Builder builder) {
        this(builder.item_id);
        setBuilder(builder);
    }

    public GiftMsg(String itemId) {
        this.item_id = itemId;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any other type, and null, fails the instanceof test and compares unequal.
        if (!(object instanceof GiftMsg)) {
            return false;
        }
        GiftMsg giftMsg = (GiftMsg)object;
        return this.equals(this.item_id, giftMsg.item_id);
    }

    public final int hashCode() {
        int result = this.hashCode;
        // The hash is item_id's String hash with no multiplier. A null id gives 0, and because 0
        // also means "not cached", that value is recomputed on each call.
        if (result == 0) {
            int itemIdHash = this.item_id != null ? this.item_id.hashCode() : 0;
            result = itemIdHash;
            this.hashCode = itemIdHash;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GiftMsg> {

        public String item_id;

        public Builder() {
        }

        public Builder(GiftMsg giftMsg) {
            super(giftMsg);
            if (giftMsg != null) {
                this.item_id = giftMsg.item_id;
            }
        }

        public final GiftMsg build() {
            return new GiftMsg(this);
        }

        public final Builder item_id(String itemId) {
            this.item_id = itemId;
            return this;
        }
    }

}
