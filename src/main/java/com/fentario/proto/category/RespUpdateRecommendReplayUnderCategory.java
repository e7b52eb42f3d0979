/*
 * Protobuf response message with no declared fields. It is created either directly or through its
 * Builder, and build passes the builder to the private constructor, which only calls setBuilder.
 * Equality depends only on the runtime type.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;

public final class RespUpdateRecommendReplayUnderCategory extends Message {

    private static final long serialVersionUID = 0L;

    public RespUpdateRecommendReplayUnderCategory() {
    }

    private RespUpdateRecommendReplayUnderCategory(RespUpdateRecommendReplayUnderCategory.Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false even though every real
        // instance matches.
        return other instanceof RespUpdateRecommendReplayUnderCategory;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<RespUpdateRecommendReplayUnderCategory> {

        public Builder() {
        }

        public Builder(RespUpdateRecommendReplayUnderCategory message) {
            super(message);
        }

        @Override
        public RespUpdateRecommendReplayUnderCategory build() {
            return new RespUpdateRecommendReplayUnderCategory(this);
        }
    }
}
