/*
 * Packs an end value, a total and a repeated list of FollowerInfo entries into one Wire response
 * message. The public constructor keeps the Integers as given and passes the list through
 * immutableCopyOf. The nested Builder holds the same three values, running checkForNulls on
 * follower_info only. Its build() routes through the private constructor, which delegates and then
 * calls setBuilder. equals and hashCode cover the three fields in declaration order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.OPTIONAL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetFollowerInfos extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_END = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    public static final List<FollowerInfo> DEFAULT_FOLLOWER_INFO = Collections.emptyList();

    @ProtoField(tag = 1, type = INT32, label = OPTIONAL)
    public final Integer end;
    @ProtoField(tag = 2, type = INT32, label = OPTIONAL)
    public final Integer total;
    @ProtoField(tag = 3, messageType = FollowerInfo.class, label = REPEATED)
    public final List<FollowerInfo> follower_info;

    private RespGetFollowerInfos(Builder builder) {
        this(builder.end, builder.total, builder.follower_info);
        setBuilder(builder);
    }

    public RespGetFollowerInfos(Integer end, Integer total, List<FollowerInfo> follower_info) {
        this.end = end;
        this.total = total;
        this.follower_info = immutableCopyOf(follower_info);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetFollowerInfos)) {
            return false;
        }
        RespGetFollowerInfos other = (RespGetFollowerInfos) obj;
        return equals(end, other.end) && equals(total, other.total) && equals(follower_info, other.follower_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With end 0, total 0 and an empty follower list the steps are 0*37+0 = 0 and 0*37+1 =
            // 1, so the cached value is 1. A null list also adds 1, so null and empty lists hash
            // alike, and even all-null fields give 1 rather than 0.
            result = end != null ? end.hashCode() : 0;
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (follower_info != null ? follower_info.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetFollowerInfos> {

        public Integer end;

        public Integer total;

        public List<FollowerInfo> follower_info;

        public Builder() {
            super();
        }

        public Builder(RespGetFollowerInfos message) {
            super(message);
            // A null source leaves end, total and follower_info unset.
            if (message == null) {
                return;
            }
            this.end = message.end;
            this.total = message.total;
            this.follower_info = copyOf(message.follower_info);
        }

        public Builder end(Integer end) {
            this.end = end;
            return this;
        }

        /**
         * The list is passed through checkForNulls before it is stored, unlike end and total.
         */
        public Builder follower_info(List<FollowerInfo> follower_info) {
            this.follower_info = checkForNulls(follower_info);
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        @Override
        public RespGetFollowerInfos build() {
            return new RespGetFollowerInfos(this);
        }
    }
}
