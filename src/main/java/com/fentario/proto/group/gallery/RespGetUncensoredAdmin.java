/*
 * Carries a boolean isEnd flag and a repeated list of string urls as a Wire message. Both
 * construction paths end in the public constructor, which keeps isEnd as given and stores urls
 * through immutableCopyOf. The builder path then passes the builder to the Message base. Equality
 * compares both fields, and hashCode combines them and caches the result.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetUncensoredAdmin extends Message {

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_ISEND = false;
    /**
     * The constructor does not apply these defaults, so an isEnd that is never set stays null.
     */
    public static final List<String> DEFAULT_URLS = Collections.emptyList();

    /**
     * is end or not
     */
    @ProtoField(tag = 1, type = BOOL)
    public final Boolean isEnd;

    /**
     * uncensored urls
     */
    @ProtoField(label = REPEATED, tag = 2, type = STRING)
    public final List<String> urls;

    public RespGetUncensoredAdmin(Boolean isEnd, List<String> urls) {
        this.isEnd = isEnd;
        this.urls = immutableCopyOf(urls);
    }

    private RespGetUncensoredAdmin(Builder builder) {
        this(builder.isEnd, builder.urls);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetUncensoredAdmin)) return false;
        RespGetUncensoredAdmin other = (RespGetUncensoredAdmin) o;
        return equals(isEnd, other.isEnd)
                && equals(urls, other.urls);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = isEnd != null ? isEnd.hashCode() : 0;
            // Example: isEnd false hashes to 1237, and a null urls list adds 1, giving 1237 * 37 +
            // 1 = 45770; an empty list also hashes to 1 and gives the same result.
            result = result * 37 + (urls != null ? urls.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetUncensoredAdmin> {

        public Boolean isEnd;
        public List<String> urls;

        public Builder() {
        }

        public Builder(RespGetUncensoredAdmin message) {
            super(message);
            if (message == null) return;
            this.isEnd = message.isEnd;
            this.urls = copyOf(message.urls);
        }

        /** is end or not */
        public Builder isEnd(Boolean isEnd) {
            this.isEnd = isEnd;
            return this;
        }

        /** uncensored urls */
        public Builder urls(List<String> urls) {
            // Replaces any urls set before rather than adding to them.
            this.urls = checkForNulls(urls);
            return this;
        }

        @Override
        public RespGetUncensoredAdmin build() {
            return new RespGetUncensoredAdmin(this);
        }
    }
}
