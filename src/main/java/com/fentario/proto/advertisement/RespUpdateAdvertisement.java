/*
 * A stateless response to an update call. Every instance equals every other, and all hash to 0.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;

public final class RespUpdateAdvertisement extends Message {

    private static final long serialVersionUID = 0L;

    public RespUpdateAdvertisement() {
    }

    private RespUpdateAdvertisement(RespUpdateAdvertisement.Builder builder) {
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is a type check only, because no field exists to compare.
        return (obj instanceof RespUpdateAdvertisement);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateAdvertisement> {

        public Builder() {
        }

        public Builder(RespUpdateAdvertisement message) {
            super(message);
        }

        @Override
        public final RespUpdateAdvertisement build() {
            return new RespUpdateAdvertisement(this);
        }
    }

}
