/*
 * Wire protobuf request carrying a repeated int32 list ad_ids under tag 1. The constructor stores
 * the list through Wire's immutableCopyOf instead of assigning it directly. The builder's setter
 * passes the list through checkForNulls, and build() checks nothing further.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetHistoryEventByAdIds extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Integer> DEFAULT_AD_IDS = Collections.emptyList();

    /**
     * REPEATED means each element is written under tag 1, in list order.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.INT32)
    public final List<Integer> ad_ids;

    private ReqGetHistoryEventByAdIds(Builder builder) {
        this(builder.ad_ids);
        setBuilder(builder);
    }

    public ReqGetHistoryEventByAdIds(List<Integer> ad_ids) {
        this.ad_ids = immutableCopyOf(ad_ids);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetHistoryEventByAdIds)) return false;
        ReqGetHistoryEventByAdIds o = (ReqGetHistoryEventByAdIds) other;
        return equals(ad_ids, o.ad_ids);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value an empty List gives, so the two cases share
            // a hash. A list of [5] gives 31*1+5 = 36.
            result = ad_ids != null ? ad_ids.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetHistoryEventByAdIds> {

        public List<Integer> ad_ids;

        public Builder() {
        }

        public Builder(ReqGetHistoryEventByAdIds message) {
            super(message);
            if (message == null) return;
            // The builder takes the list through Wire's copyOf helper rather than holding the
            // message's own reference.
            this.ad_ids = copyOf(message.ad_ids);
        }

        public final Builder ad_ids(List<Integer> ad_ids) {
            // checkForNulls stands between the caller's list and the builder, so a list holding a
            // null element is refused before it can reach build().
            this.ad_ids = checkForNulls(ad_ids);
            return this;
        }

        @Override
        public final ReqGetHistoryEventByAdIds build() {
            return new ReqGetHistoryEventByAdIds(this);
        }
    }
}
