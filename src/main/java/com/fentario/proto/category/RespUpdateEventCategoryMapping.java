/*
 * Field-less protobuf response message. Its Builder only forwards to the base builder and creates
 * a new instance. Since there is no state to compare, equals accepts any instance of this class.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class RespUpdateEventCategoryMapping extends Message {

    private static final long serialVersionUID = 0L;

    public RespUpdateEventCategoryMapping() {
    }

    private RespUpdateEventCategoryMapping(RespUpdateEventCategoryMapping.Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RespUpdateEventCategoryMapping;
    }

    @Override
    public int hashCode() {
        // All instances are equal, so they must share one hash. 0 is returned without caching.
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateEventCategoryMapping> {

        public Builder() {
        }

        public Builder(RespUpdateEventCategoryMapping message) {
            super(message);
        }

        @Override
        public RespUpdateEventCategoryMapping build() {
            return new RespUpdateEventCategoryMapping(this);
        }
    }
}
