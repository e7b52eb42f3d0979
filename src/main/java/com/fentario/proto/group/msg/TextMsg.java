/*
 * Immutable Wire message pairing a text string with three 32-bit integers, color, flag and
 * show_type, under tags 1 to 4. It is assembled through Builder and build, which hands the builder
 * to the base class after the fields are set. Null means unset, and the DEFAULT_ constants give
 * the values to read in its place.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class TextMsg extends Message {

    public TextMsg(String text, Integer color, Integer flag, Integer show_type) {
        this.text = text;
        this.color = color;
        this.flag = flag;
        this.show_type = show_type;
    }

    private TextMsg(Builder builder) {
        this(builder.text, builder.color, builder.flag, builder.show_type);
        setBuilder(builder);
    }

    private static final long serialVersionUID = 0L;

    /**
     * Substitutes for null fields; the constructor never applies them.
     */
    public static final String DEFAULT_TEXT = "";
    public static final Integer DEFAULT_COLOR = 0;
    public static final Integer DEFAULT_FLAG = 0;
    public static final Integer DEFAULT_SHOW_TYPE = 0;

    @ProtoField(tag = 1, type = STRING)
    public final String text;

    /**
     * INT32 values are varint-encoded, so a negative color, flag or show_type takes ten bytes on
     * the wire.
     */
    @ProtoField(tag = 2, type = INT32)
    public final Integer color;

    @ProtoField(tag = 3, type = INT32)
    public final Integer flag;

    @ProtoField(tag = 4, type = INT32)
    public final Integer show_type;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TextMsg)) return false;
        TextMsg o = (TextMsg) obj;
        // Null-aware field comparison in declaration order, stopping at the first mismatch.
        return equals(text, o.text)
                && equals(color, o.color)
                && equals(flag, o.flag)
                && equals(show_type, o.show_type);
    }

    @Override
    public int hashCode() {
        // Cached in the base class's hashCode field unless the result is 0. Example: color 1 with
        // the rest null gives 0, then 1, then 37 after flag, then 1369 after show_type.
        int result = hashCode;
        if (result == 0) {
            result = text != null ? text.hashCode() : 0;
            result = result * 37 + (color != null ? color.hashCode() : 0);
            result = result * 37 + (flag != null ? flag.hashCode() : 0);
            result = result * 37 + (show_type != null ? show_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<TextMsg> {

        public String text;
        public Integer color;
        public Integer flag;
        public Integer show_type;

        public Builder() {
        }

        /**
         * A null source leaves all four fields null.
         */
        public Builder(TextMsg message) {
            super(message);
            if (message == null) return;
            this.text = message.text;
            this.color = message.color;
            this.flag = message.flag;
            this.show_type = message.show_type;
        }

        /**
         * Setters overwrite, return this for chaining, and unset the field when given null.
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(Integer color) {
            this.color = color;
            return this;
        }

        public Builder flag(Integer flag) {
            this.flag = flag;
            return this;
        }

        public Builder show_type(Integer show_type) {
            this.show_type = show_type;
            return this;
        }

        @Override
        public TextMsg build() {
            // Nothing is validated, so any mix of null and set fields builds.
            return new TextMsg(this);
        }
    }
}
