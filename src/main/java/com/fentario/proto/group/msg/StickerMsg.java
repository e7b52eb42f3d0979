/*
 * Immutable Wire message with seven string fields under tags 1 to 7. They hold a set id, an id, a
 * url, a file_ext, a bubble id and url, and text. Values travel from Builder setters through build
 * into the public constructor, and then setBuilder passes the builder's remaining state to the
 * base class. Any field may be null to mean unset. The DEFAULT_ constants hold what readers
 * substitute for null, but equals compares the raw fields, so null and the default differ.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class StickerMsg extends Message {

    public StickerMsg(String set_id, String id, String url, String file_ext,
                      String bubble_id, String bubble_url, String text) {
        this.set_id = set_id;
        this.id = id;
        this.url = url;
        this.file_ext = file_ext;
        this.bubble_id = bubble_id;
        this.bubble_url = bubble_url;
        this.text = text;
    }

    /**
     * Private so that Builder.build is the path that carries builder state into the message. The
     * public constructor starts without any such state.
     */
    private StickerMsg(Builder builder) {
        this(builder.set_id, builder.id, builder.url, builder.file_ext,
                builder.bubble_id, builder.bubble_url, builder.text);
        setBuilder(builder);
    }

    private static final long serialVersionUID = 0L;

    /**
     * Fallbacks for readers of a null field. The constructor and build keep a null field null
     * rather than applying these.
     */
    public static final String DEFAULT_SET_ID = "";
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_FILE_EXT = "";
    public static final String DEFAULT_BUBBLE_ID = "";
    public static final String DEFAULT_BUBBLE_URL = "";
    public static final String DEFAULT_TEXT = "";

    /**
     * STRING fields are written as length-delimited UTF-8 bytes. The tag number, not the Java
     * name, identifies each value on the wire.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String set_id;

    @ProtoField(tag = 2, type = STRING)
    public final String id;

    @ProtoField(tag = 3, type = STRING)
    public final String url;

    @ProtoField(tag = 4, type = STRING)
    public final String file_ext;

    @ProtoField(tag = 5, type = STRING)
    public final String bubble_id;

    @ProtoField(tag = 6, type = STRING)
    public final String bubble_url;

    @ProtoField(tag = 7, type = STRING)
    public final String text;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof StickerMsg)) return false;
        StickerMsg o = (StickerMsg) obj;
        // Compared field by field with the base class's null-aware helper. The && chain stops at
        // the first field that differs.
        return equals(set_id, o.set_id)
                && equals(id, o.id)
                && equals(url, o.url)
                && equals(file_ext, o.file_ext)
                && equals(bubble_id, o.bubble_id)
                && equals(bubble_url, o.bubble_url)
                && equals(text, o.text);
    }

    @Override
    public int hashCode() {
        // Built left to right as result*37 plus each field's hash, with 0 for null, and cached
        // once non-zero. Example: only id set to "a" gives 0, then 97, 3589, 132793, 4913341 and
        // 181793617. The last step gives 6726363829, which wraps in int to -1863570763.
        int result = hashCode;
        if (result == 0) {
            result = set_id != null ? set_id.hashCode() : 0;
            result = result * 37 + (id != null ? id.hashCode() : 0);
            result = result * 37 + (url != null ? url.hashCode() : 0);
            result = result * 37 + (file_ext != null ? file_ext.hashCode() : 0);
            result = result * 37 + (bubble_id != null ? bubble_id.hashCode() : 0);
            result = result * 37 + (bubble_url != null ? bubble_url.hashCode() : 0);
            result = result * 37 + (text != null ? text.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<StickerMsg> {

        public String set_id;
        public String id;
        public String url;
        public String file_ext;
        public String bubble_id;
        public String bubble_url;
        public String text;

        public Builder() {
        }

        /**
         * Copy constructor for editing. A null message leaves the builder empty, like the
         * no-argument one.
         */
        public Builder(StickerMsg message) {
            super(message);
            if (message == null) return;
            this.set_id = message.set_id;
            this.id = message.id;
            this.url = message.url;
            this.file_ext = message.file_ext;
            this.bubble_id = message.bubble_id;
            this.bubble_url = message.bubble_url;
            this.text = message.text;
        }

        /**
         * Setters overwrite and return this for chaining; null unsets a field.
         */
        public Builder set_id(String set_id) {
            this.set_id = set_id;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder file_ext(String file_ext) {
            this.file_ext = file_ext;
            return this;
        }

        public Builder bubble_id(String bubble_id) {
            this.bubble_id = bubble_id;
            return this;
        }

        public Builder bubble_url(String bubble_url) {
            this.bubble_url = bubble_url;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public StickerMsg build() {
            // No field is required, so build never rejects a builder.
            return new StickerMsg(this);
        }
    }
}
