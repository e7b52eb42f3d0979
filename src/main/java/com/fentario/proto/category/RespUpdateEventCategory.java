/*
 * Protobuf response message with no fields, so it carries nothing beyond its own type. Any
 * instance equals any other, and every instance hashes to 0.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class RespUpdateEventCategory extends Message {

    private static final long serialVersionUID = 0L;

    public RespUpdateEventCategory() {
    }

    private RespUpdateEventCategory(RespUpdateEventCategory.Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RespUpdateEventCategory;
    }

    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals, since every instance compares equal to
        // every other one.
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateEventCategory> {

        public Builder() {
        }

        public Builder(RespUpdateEventCategory message) {
            super(message);
        }

        @Override
        public RespUpdateEventCategory build() {
            return new RespUpdateEventCategory(this);
        }
    }
}
