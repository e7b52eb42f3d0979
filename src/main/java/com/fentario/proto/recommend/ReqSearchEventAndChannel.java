/*
 * Immutable request message carrying a single search keyword for events and channels, encoded by
 * the Wire protobuf runtime. The nested Builder collects the keyword, build() passes it to the
 * private constructor, and equality and hashing depend only on that string.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSearchEventAndChannel extends Message {

    private static final long serialVersionUID = 0;

    /**
     * A keyword left unset is null in the message, because the constructors do not substitute this
     * default.
     */
    public static final String DEFAULT_KEYWORD = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String keyword;

    private ReqSearchEventAndChannel(Builder builder) {
        this(builder.keyword);
        setBuilder(builder);
    }

    public ReqSearchEventAndChannel(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqSearchEventAndChannel)) return false;
        // Compares keywords by value through the base helper, with null equal only to null.
        return equals(keyword, ((ReqSearchEventAndChannel) other).keyword);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null keyword yields 0, which is never stored in the cache, so it is recomputed on each
        // call.
        return (result != 0) ? result : (hashCode = keyword != null ? keyword.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<ReqSearchEventAndChannel> {

        public String keyword;

        public Builder() {
        }

        public Builder(ReqSearchEventAndChannel message) {
            super(message);
            if (message == null) return;
            // A null message leaves the keyword null.
            this.keyword = message.keyword;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        @Override
        public ReqSearchEventAndChannel build() {
            return new ReqSearchEventAndChannel(this);
        }
    }
}
