/*
 * Field-less request message for the topmost replays. Every instance equals every other and hashes
 * to 0, so all instances are interchangeable.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;

public final class ReqGetTopmostReplays extends Message {

    private static final long serialVersionUID = 0;

    public ReqGetTopmostReplays() {
    }

    private ReqGetTopmostReplays(Builder builder) {
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // With no fields, any instance of this final class counts as equal.
        return (other == this) || (other instanceof ReqGetTopmostReplays);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ReqGetTopmostReplays> {

        public Builder() {
        }

        public Builder(ReqGetTopmostReplays message) {
            super(message);
        }

        @Override
        public ReqGetTopmostReplays build() {
            return new ReqGetTopmostReplays(this);
        }
    }
}
