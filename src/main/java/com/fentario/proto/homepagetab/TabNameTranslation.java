/*
 * Immutable Wire protobuf message that pairs two strings: language under tag 1 and name under tag
 * 2. It is built directly or through its Builder. Both strings are stored as given, null included,
 * and equals and hashCode cover both.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TabNameTranslation extends Message {

    /**
     * The constructor does not apply these constants, so an unset field stays null rather than
     * taking these values.
     */
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_NAME = "";

    public static final class Builder extends Message.Builder<TabNameTranslation> {

        public String language;
        public String name;

        public Builder() {
        }

        /**
         * Seeding from a message copies both strings. A null message leaves the builder empty.
         */
        public Builder(TabNameTranslation message) {
            super(message);
            if (message == null) return;
            this.language = message.language;
            this.name = message.name;
        }

        @Override
        public TabNameTranslation build() {
            return new TabNameTranslation(this);
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }
    }

    private static final long serialVersionUID = 0L;

    @ProtoField(
            tag = 1,
            type = Message.Datatype.STRING
    )
    public final String language;

    @ProtoField(
            tag = 2,
            type = Message.Datatype.STRING
    )
    public final String name;

    private TabNameTranslation(Builder builder) {
        this(builder.language, builder.name);
        // setBuilder follows the field assignment done by the public constructor, handing the
        // builder to the Message base.
        setBuilder(builder);
    }

    public TabNameTranslation(String language, String name) {
        this.language = language;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof TabNameTranslation)) return false;
        TabNameTranslation o = (TabNameTranslation) obj;
        // Fields are compared through the null-safe base-class helper, so two translations with
        // both fields null are equal.
        return equals(language, o.language)
                && equals(name, o.name);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class hashCode field, with 0 meaning not yet computed. Example:
        // language "a" and name "b" give 97·37 + 98 = 3687.
        int result = hashCode;
        if (result == 0) {
            result = language != null ? language.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
