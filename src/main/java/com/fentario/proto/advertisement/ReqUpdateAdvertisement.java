/*
 * Wraps one AdvertisementInfo as the payload of an update request. Instances are immutable. The
 * Builder collects the value through a chained setter, and build() sends it through the private
 * constructor, which assigns the field and then passes the builder to the Wire base with
 * setBuilder.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateAdvertisement extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 is this field's identity in the protobuf encoding, so renumbering it breaks the
     * decoding of messages already encoded.
     */
    @ProtoField(tag = 1)
    public final com.fentario.proto.advertisement.AdvertisementInfo advertisement_info;

    public ReqUpdateAdvertisement(com.fentario.proto.advertisement.AdvertisementInfo advertisement_info) {
        this.advertisement_info = advertisement_info;
    }

    private ReqUpdateAdvertisement(ReqUpdateAdvertisement.Builder builder) {
        this(builder.advertisement_info);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ReqUpdateAdvertisement)) return false;
        ReqUpdateAdvertisement o = (ReqUpdateAdvertisement) obj;
        return equals(advertisement_info, o.advertisement_info);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // The hash is cached in the inherited hashCode field, where zero means not yet computed. A
        // null payload, or one whose hash is zero, is therefore recomputed on every call.
        return result != 0 ? result : (hashCode = advertisement_info != null ? advertisement_info.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<ReqUpdateAdvertisement> {

        public com.fentario.proto.advertisement.AdvertisementInfo advertisement_info;

        public Builder() {
        }

        public Builder(ReqUpdateAdvertisement message) {
            super(message);
            // A null message leaves advertisement_info null, so building at once gives a message
            // with no payload.
            if (message == null) return;
            this.advertisement_info = message.advertisement_info;
        }

        public final Builder advertisement_info(com.fentario.proto.advertisement.AdvertisementInfo advertisement_info) {
            this.advertisement_info = advertisement_info;
            return this;
        }

        @Override
        public final ReqUpdateAdvertisement build() {
            return new ReqUpdateAdvertisement(this);
        }
    }
}
