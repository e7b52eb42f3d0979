/*
 * Response holding one AdvertisementInfo, which stays null when it was never set. The Builder
 * takes the value through a chained setter. build() passes the builder to the private constructor,
 * which assigns the field and calls setBuilder. Equality and the cached hash depend on that single
 * field.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetAdvertisementById extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Tag 1 identifies the field in the encoding. Changing it breaks messages already encoded.
     */
    @ProtoField(tag = 1)
    public final com.fentario.proto.advertisement.AdvertisementInfo advertisement_info;

    public RespGetAdvertisementById(com.fentario.proto.advertisement.AdvertisementInfo advertisement_info) {
        this.advertisement_info = advertisement_info;
    }

    private RespGetAdvertisementById(RespGetAdvertisementById.Builder builder) {
        this(builder.advertisement_info);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RespGetAdvertisementById)) return false;
        RespGetAdvertisementById o = (RespGetAdvertisementById) obj;
        // The Wire helper compares null-safely, so two responses without a payload are equal.
        return equals(advertisement_info, o.advertisement_info);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // The inherited hashCode field caches the result, and zero means not computed. A null
        // payload hashes to 0, so it is recomputed on every call.
        return result != 0 ? result : (hashCode = advertisement_info != null ? advertisement_info.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<RespGetAdvertisementById> {

        public com.fentario.proto.advertisement.AdvertisementInfo advertisement_info;

        public Builder() {
        }

        public Builder(RespGetAdvertisementById message) {
            super(message);
            // A null source leaves the builder empty.
            if (message == null) return;
            this.advertisement_info = message.advertisement_info;
        }

        public final Builder advertisement_info(com.fentario.proto.advertisement.AdvertisementInfo advertisement_info) {
            this.advertisement_info = advertisement_info;
            return this;
        }

        @Override
        public final RespGetAdvertisementById build() {
            return new RespGetAdvertisementById(this);
        }
    }
}
