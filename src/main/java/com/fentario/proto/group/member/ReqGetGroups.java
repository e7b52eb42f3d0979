/*
 * Empty Wire protobuf message with no fields, so only its presence carries meaning; any two
 * instances are equal and every instance hashes to 0.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;

public final class ReqGetGroups extends Message {

    private static final long serialVersionUID = 0L;

    public ReqGetGroups() {
    }

    private ReqGetGroups(Builder builder) {
        // Attaching the builder to the base class is the only step, since there are no fields to
        // copy.
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ReqGetGroups;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ReqGetGroups> {

        public Builder() {
        }

        public Builder(ReqGetGroups message) {
            super(message);
        }

        @Override
        public final ReqGetGroups build() {
            return new ReqGetGroups(this);
        }
    }

}
