/*
 * A field-less response to a create call. Every instance equals every other, and the Builder only
 * wraps construction.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;

public final class RespCreateAdvertisement extends Message {

    private static final long serialVersionUID = 0L;


    public RespCreateAdvertisement() {
    }

    private RespCreateAdvertisement(RespCreateAdvertisement.Builder builder) {
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality reduces to a type check because there is no state, which matches the constant
        // hash of 0.
        return (obj instanceof RespCreateAdvertisement);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespCreateAdvertisement> {

        public Builder() {
        }

        public Builder(RespCreateAdvertisement message) {
            super(message);
        }

        @Override
        public final RespCreateAdvertisement build() {
            return new RespCreateAdvertisement(this);
        }
    }
}
