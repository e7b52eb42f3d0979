/*
 * Describes a webview target as an immutable Wire message of four string fields, tagged 1 to 4:
 * two content strings, a title and a URL. It is built with the public four-argument constructor or
 * with its Builder, whose setters return the builder for chaining and whose build call runs the
 * private constructor. equals and hashCode both cover all four fields, so equal messages share a
 * hash.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class GoToWebview extends Message {

    private static final long serialVersionUID = 0;

    public static final String DEFAULT_CONTENT_AR = "";
    public static final String DEFAULT_CONTENT_EN = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_WEBVIEW_URL = "";

    @ProtoField(tag = 1, type = STRING)
    public final String content_ar;

    @ProtoField(tag = 2, type = STRING)
    public final String content_en;

    @ProtoField(tag = 3, type = STRING)
    public final String title;

    @ProtoField(tag = 4, type = STRING)
    public final String webview_url;

    private GoToWebview(Builder builder) {
        // The argument order here must match the public constructor, which takes content_ar first.
        // Swapping two String arguments would still compile but would store the values in the
        // wrong fields.
        this(builder.content_ar, builder.content_en, builder.title, builder.webview_url);
        setBuilder(builder);
    }

    public GoToWebview(String content_ar, String content_en, String title, String webview_url) {
        this.content_ar = content_ar;
        this.content_en = content_en;
        this.title = title;
        this.webview_url = webview_url;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GoToWebview)) return false;
        GoToWebview other = (GoToWebview) o;
        return equals(content_ar, other.content_ar) &&
                equals(content_en, other.content_en) &&
                equals(title, other.title) &&
                equals(webview_url, other.webview_url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order with a factor of 37, so exchanging the
            // content_ar and content_en values changes the hash, and null fields add 0. The result
            // is cached unless it comes out as 0.
            result = content_ar != null ? content_ar.hashCode() : 0;
            result = result * 37 + (content_en != null ? content_en.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (webview_url != null ? webview_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GoToWebview> {

        public String content_ar;
        public String content_en;
        public String title;
        public String webview_url;

        public Builder() {
        }

        /**
         * Starting from an existing message lets a caller change one field, such as webview_url,
         * and build a new message. The original message keeps its final fields unchanged.
         */
        public Builder(GoToWebview message) {
            super(message);
            if (message == null) return;
            this.content_ar = message.content_ar;
            this.content_en = message.content_en;
            this.title = message.title;
            this.webview_url = message.webview_url;
        }

        @Override
        public GoToWebview build() {
            return new GoToWebview(this);
        }

        public Builder content_ar(String content_ar) {
            this.content_ar = content_ar;
            return this;
        }

        public Builder content_en(String content_en) {
            this.content_en = content_en;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder webview_url(String webview_url) {
            this.webview_url = webview_url;
            return this;
        }
    }
}
