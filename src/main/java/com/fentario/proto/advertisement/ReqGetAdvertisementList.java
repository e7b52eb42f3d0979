/*
 * An empty request message for the advertisement list. It declares no fields, so all instances are
 * interchangeable, and its Builder exists only to fit the Wire builder pattern.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;

public final class ReqGetAdvertisementList extends Message {

    private static final long serialVersionUID = 0L;

    public ReqGetAdvertisementList() {
    }

    private ReqGetAdvertisementList(ReqGetAdvertisementList.Builder builder)  {
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal because there is no field to compare, which agrees with the
        // constant hash of 0.
        return (obj instanceof ReqGetAdvertisementList);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    public static final class Builder extends Message.Builder<ReqGetAdvertisementList> {

        public Builder() {
        }

        public Builder(ReqGetAdvertisementList message) {
            super(message);
        }

        @Override
        public final ReqGetAdvertisementList build() {
            return new ReqGetAdvertisementList(this);
        }

    }

}
