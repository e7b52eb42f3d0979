/*
 * A stateless response to a delete call. All instances are equal and hash to 0, and the Builder
 * adds nothing beyond build().
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;

public final class RespDeleteAdvertisement extends Message {

    private static final long serialVersionUID = 0L;

    public RespDeleteAdvertisement() {
    }

    private RespDeleteAdvertisement(RespDeleteAdvertisement.Builder builder) {
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        // With no field to compare, any instance of this class counts as equal.
        return (obj instanceof RespDeleteAdvertisement);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespDeleteAdvertisement> {

        public Builder() {
        }

        public Builder(RespDeleteAdvertisement message) {
            super(message);
        }

        @Override
        public final RespDeleteAdvertisement build() {
            return new RespDeleteAdvertisement(this);
        }
    }

}
