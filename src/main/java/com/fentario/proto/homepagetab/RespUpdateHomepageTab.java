/*
 * Wire protobuf message with no fields, so every instance carries the same content and any two
 * instances compare equal.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;

public final class RespUpdateHomepageTab extends Message {

    public static final class Builder extends Message.Builder<RespUpdateHomepageTab> {

        public Builder() {
        }

        public Builder(RespUpdateHomepageTab message) {
            super(message);
        }

        @Override
        public RespUpdateHomepageTab build() {
            return new RespUpdateHomepageTab(this);
        }
    }

    private static final long serialVersionUID = 0L;

    public RespUpdateHomepageTab() {
    }

    private RespUpdateHomepageTab(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        // With no fields to compare, type alone decides equality. The constant hashCode of 0 below
        // stays consistent with that.
        return obj instanceof RespUpdateHomepageTab;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
