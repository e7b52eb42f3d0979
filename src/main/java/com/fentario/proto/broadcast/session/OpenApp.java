/*
 * Holds two string fields, content and page_name, as an immutable Wire message with tags 1 and 2.
 * The Builder gathers both values, and its build call passes them through the private constructor
 * to the public one. Both fields take part in equals and hashCode.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class OpenApp extends Message {

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_PAGE_NAME = "";

    @ProtoField(tag = 1, type = STRING)
    public final String content;

    @ProtoField(tag = 2, type = STRING)
    public final String page_name;

    private OpenApp(Builder builder) {
        this(builder.content, builder.page_name);
        setBuilder(builder);
    }

    public OpenApp(String content, String page_name) {
        this.content = content;
        this.page_name = page_name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OpenApp)) return false;
        OpenApp other = (OpenApp) o;
        return equals(content, other.content) &&
                equals(page_name, other.page_name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash combines content and then page_name with a factor of 37, with null counting
            // as 0. When both fields are null the result is 0, which the cache treats as
            // uncomputed, so it is recalculated on each call.
            result = content != null ? content.hashCode() : 0;
            result = result * 37 + (page_name != null ? page_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OpenApp> {

        public String content;
        public String page_name;

        public Builder() {
        }

        /**
         * A null message leaves both fields null.
         */
        public Builder(OpenApp message) {
            super(message);
            if (message == null) return;
            this.content = message.content;
            this.page_name = message.page_name;
        }

        @Override
        public OpenApp build() {
            return new OpenApp(this);
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder page_name(String page_name) {
            this.page_name = page_name;
            return this;
        }
    }
}
