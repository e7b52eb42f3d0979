/*
 * Immutable Wire message with four string fields under tags 1 to 4: set_id, sticker_set_titile,
 * sticker_set_description and list_icon_id. Builder setters collect values, build passes them to
 * the public constructor, and setBuilder then hands the builder's extra state to the base class.
 * Null marks an unset field. The DEFAULT_ constants are what readers substitute, and neither the
 * constructor nor build fills them in.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class StickerShareMsg extends Message {

    public StickerShareMsg(String set_id, String sticker_set_titile,
                        String sticker_set_description,
                        String list_icon_id) {
        this.set_id = set_id;
        this.sticker_set_titile = sticker_set_titile;
        this.sticker_set_description = sticker_set_description;
        this.list_icon_id = list_icon_id;
    }

    /**
     * The fields are assigned first, then setBuilder attaches state the builder gathered beyond
     * them. The public constructor skips that step.
     */
    private StickerShareMsg(Builder builder) {
        this(builder.set_id, builder.sticker_set_titile,
                builder.sticker_set_description, builder.list_icon_id);
        setBuilder(builder);
    }

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_SET_ID = "";
    public static final String DEFAULT_STICKER_SET_TITILE = "";
    public static final String DEFAULT_STICKER_SET_DESCRIPTION = "";
    public static final String DEFAULT_LIST_ICON_ID = "";

    /**
     * Tags 1 to 4 fix the wire layout. Renaming a Java field is harmless to the encoding, but
     * changing a tag breaks decoding with existing peers.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String set_id;

    @ProtoField(tag = 2, type = STRING)
    public final String sticker_set_titile;

    @ProtoField(tag = 3, type = STRING)
    public final String sticker_set_description;

    @ProtoField(tag = 4, type = STRING)
    public final String list_icon_id;

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits. Otherwise the four fields are compared in order, with two nulls
        // counting as equal.
        if (obj == this) return true;
        if (!(obj instanceof StickerShareMsg)) return false;
        StickerShareMsg o = (StickerShareMsg) obj;
        return equals(set_id, o.set_id)
                && equals(sticker_set_titile, o.sticker_set_titile)
                && equals(sticker_set_description, o.sticker_set_description)
                && equals(list_icon_id, o.list_icon_id);
    }

    @Override
    public int hashCode() {
        // Cached like the other messages, with 0 meaning not yet computed. Field order matters.
        // Example: list_icon_id "a" alone gives 97, while set_id "a" alone is multiplied by 37
        // three times, giving 97*50653 = 4913341.
        int result = hashCode;
        if (result == 0) {
            result = set_id != null ? set_id.hashCode() : 0;
            result = result * 37
                    + (sticker_set_titile != null ? sticker_set_titile.hashCode() : 0);
            result = result * 37
                    + (sticker_set_description != null ? sticker_set_description.hashCode() : 0);
            result = result * 37 + (list_icon_id != null ? list_icon_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StickerShareMsg> {

        public String set_id;
        public String sticker_set_titile;
        public String sticker_set_description;
        public String list_icon_id;

        public Builder() {
        }

        /**
         * A null message returns before any copy, so the builder starts with all four fields null.
         */
        public Builder(StickerShareMsg message) {
            super(message);
            if (message == null) return;
            this.set_id = message.set_id;
            this.sticker_set_titile = message.sticker_set_titile;
            this.sticker_set_description = message.sticker_set_description;
            this.list_icon_id = message.list_icon_id;
        }

        /**
         * Setters return this for chaining and accept null to unset.
         */
        public Builder set_id(String set_id) {
            this.set_id = set_id;
            return this;
        }

        public Builder sticker_set_titile(String sticker_set_titile) {
            this.sticker_set_titile = sticker_set_titile;
            return this;
        }

        public Builder sticker_set_description(String sticker_set_description) {
            this.sticker_set_description = sticker_set_description;
            return this;
        }

        public Builder list_icon_id(String list_icon_id) {
            this.list_icon_id = list_icon_id;
            return this;
        }

        @Override
        public StickerShareMsg build() {
            // No field is checked, so an empty builder builds a message whose fields are all null.
            return new StickerShareMsg(this);
        }
    }
}
