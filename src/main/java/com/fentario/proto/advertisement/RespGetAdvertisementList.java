/*
 * Response holding a repeated list of AdvertisementInfo entries. The public constructor stores the
 * list through Wire's immutableCopyOf instead of keeping the caller's reference. The Builder
 * copies an existing message's list with copyOf, so edits made through a builder do not reach a
 * message that is already built. Equality and hashing delegate to the list.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetAdvertisementList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<com.fentario.proto.advertisement.AdvertisementInfo> DEFAULT_ADVERTISEMENT_INFO = Collections.emptyList();

    /**
     * Repeated field under tag 1. messageType gives Wire the element class for each entry.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = com.fentario.proto.advertisement.AdvertisementInfo.class)
    public final List<com.fentario.proto.advertisement.AdvertisementInfo> advertisement_info;

    public RespGetAdvertisementList(List<com.fentario.proto.advertisement.AdvertisementInfo> advertisement_info) {
        this.advertisement_info = immutableCopyOf(advertisement_info);
    }

    private RespGetAdvertisementList(RespGetAdvertisementList.Builder builder) {
        this(builder.advertisement_info);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RespGetAdvertisementList)) return false;
        RespGetAdvertisementList o = (RespGetAdvertisementList) obj;
        return equals(advertisement_info, o.advertisement_info);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // An empty List hashes to 1 by the List contract, so an empty response is cached after the
        // first call. Only a list whose hash is 0 is recomputed every time.
        return result != 0 ? result : (hashCode = advertisement_info != null ? advertisement_info.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetAdvertisementList> {

        public List<com.fentario.proto.advertisement.AdvertisementInfo> advertisement_info;

        public Builder() {
        }

        public Builder(RespGetAdvertisementList message) {
            super(message);
            if (message == null) return;
            this.advertisement_info = copyOf(message.advertisement_info);
        }

        public final Builder advertisement_info(List<com.fentario.proto.advertisement.AdvertisementInfo> advertisement_info) {
            // checkForNulls screens the list for null elements before storing it. The builder
            // keeps the reference until build() copies it.
            this.advertisement_info = checkForNulls(advertisement_info);
            return this;
        }

        @Override
        public final RespGetAdvertisementList build() {
            return new RespGetAdvertisementList(this);
        }
    }
}
