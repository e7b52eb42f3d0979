/*
 * Bundles three nested messages (ad info, a page request and an optional where request) into one
 * immutable Wire message under tags 1 to 3. The nested Builder gathers the three references.
 * build() passes the builder to a private constructor, which stores them and hands the builder to
 * the Message base. equals and hashCode walk the same three fields in the same order and delegate
 * to each nested message's own equals and hashCode, with the hash cached after the first call. No
 * field is checked for null, so any of the three may be absent in a built message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/***
 * Manage Embedded Ad Arguments.
 */
public final class ManageEmbeddedAdArgs extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The embedded ad info.
     */
    @ProtoField(tag = 1) public final EmbeddedAdInfo embedded_ad_info;
    /**
     * The page config.
     */
    @ProtoField(tag = 2) public final BasicPageRequest basic_page_request;
    /**
     * The where request, can be null
     */
    @ProtoField(tag = 3) public final EmbeddedAdWhereRequest where_request;

    public ManageEmbeddedAdArgs(EmbeddedAdInfo embedded_ad_info, BasicPageRequest basic_page_request, EmbeddedAdWhereRequest where_request) {
        this.embedded_ad_info = embedded_ad_info;
        this.basic_page_request = basic_page_request;
        this.where_request = where_request;
    }

    private ManageEmbeddedAdArgs(Builder builder) {
        this(builder.embedded_ad_info, builder.basic_page_request, builder.where_request);
        setBuilder(builder);
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManageEmbeddedAdArgs)) return false;
        ManageEmbeddedAdArgs o2 = (ManageEmbeddedAdArgs) o;
        return equals(embedded_ad_info, o2.embedded_ad_info)
                && equals(basic_page_request, o2.basic_page_request)
                && equals(where_request, o2.where_request);
    }

    @Override public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Nested hashes combine as h1*37*37 + h2*37 + h3. With only basic_page_request set,
            // hashing to 5, the result goes 0, then 5, then 185.
            result = embedded_ad_info != null ? embedded_ad_info.hashCode() : 0;
            result = result * 37 + (basic_page_request != null ? basic_page_request.hashCode() : 0);
            result = result * 37 + (where_request != null ? where_request.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ManageEmbeddedAdArgs> {
        public EmbeddedAdInfo embedded_ad_info;
        public BasicPageRequest basic_page_request;
        public EmbeddedAdWhereRequest where_request;

        public Builder() {
        }

        /**
         * The null check has to follow super(message), which must come first; a null message
         * leaves all three references null.
         */
        public Builder(ManageEmbeddedAdArgs message) {
            super(message);
            if (message == null) return;
            this.embedded_ad_info = message.embedded_ad_info;
            this.basic_page_request = message.basic_page_request;
            this.where_request = message.where_request;
        }

        /**
         * The embedded ad info.
         */
        public final Builder embedded_ad_info(EmbeddedAdInfo embedded_ad_info) {
            this.embedded_ad_info = embedded_ad_info;
            return this;
        }

        /**
         * The page config.
         */
        public final Builder basic_page_request(BasicPageRequest basic_page_request) {
            this.basic_page_request = basic_page_request;
            return this;
        }

        /**
         * The where request, can be null
         */
        public final Builder where_request(EmbeddedAdWhereRequest where_request) {
            // Passing null clears a where request that Builder(message) copied in, giving a built
            // message with no where request.
            this.where_request = where_request;
            return this;
        }

        @Override public final ManageEmbeddedAdArgs build() {
            return new ManageEmbeddedAdArgs(this);
        }
    }
}
