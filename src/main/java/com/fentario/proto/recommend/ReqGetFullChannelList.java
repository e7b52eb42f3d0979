/*
 * Wire protobuf request carrying a single optional int32 user_id under tag 1. It is immutable and
 * is created through Builder or the public constructor.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetFullChannelList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_USER_ID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer user_id;

    private ReqGetFullChannelList(Builder builder) {
        this(builder.user_id);
        setBuilder(builder);
    }

    public ReqGetFullChannelList(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetFullChannelList)) return false;
        ReqGetFullChannelList o = (ReqGetFullChannelList) other;
        return equals(user_id, o.user_id);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field the hash is just the value of user_id; for example, 42 gives 42. A
            // null user_id gives 0, and because 0 marks the cache as empty, that hash is
            // recomputed on every call.
            result = user_id != null ? user_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetFullChannelList> {

        public Integer user_id;

        public Builder() {
        }

        public Builder(ReqGetFullChannelList message) {
            super(message);
            // super(message) runs first. A null message leaves user_id null, which gives an empty
            // request, and no field is required.
            if (message == null) return;
            this.user_id = message.user_id;
        }

        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        @Override
        public final ReqGetFullChannelList build() {
            return new ReqGetFullChannelList(this);
        }
    }
}
