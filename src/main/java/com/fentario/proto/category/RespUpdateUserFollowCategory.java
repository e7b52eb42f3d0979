/*
 * Empty protobuf response message. Equality depends only on being an instance of this class, and
 * the hash is fixed at 0. Its Builder adds no setters, only copy construction and build.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class RespUpdateUserFollowCategory extends Message {

    private static final long serialVersionUID = 0L;

    public RespUpdateUserFollowCategory() {
    }

    private RespUpdateUserFollowCategory(RespUpdateUserFollowCategory.Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RespUpdateUserFollowCategory;
    }

    @Override
    public int hashCode() {
        // Fixed at 0 to match equals, under which all instances are equal.
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateUserFollowCategory> {

        public Builder() {
        }

        public Builder(RespUpdateUserFollowCategory message) {
            super(message);
        }

        @Override
        public RespUpdateUserFollowCategory build() {
            return new RespUpdateUserFollowCategory(this);
        }
    }
}
