/*
 * Wraps a single host id, tag 1, as an immutable Wire message built through the public constructor
 * or the Builder.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class ReqAdminGetBroadcastHistory extends Message {

    private static final long serialVersionUID = 0;

    /**
     * This zero default for hostId is not applied by the constructors. An unset hostId therefore
     * stays null and is not equal to an explicit 0 under equals.
     */
    public static final Integer DEFAULT_HOSTID = 0;

    @ProtoField(tag = 1, type = INT32)
    public final Integer hostId;

    private ReqAdminGetBroadcastHistory(Builder builder) {
        this(builder.hostId);
        setBuilder(builder);
    }

    public ReqAdminGetBroadcastHistory(Integer hostId) {
        this.hostId = hostId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqAdminGetBroadcastHistory)) return false;
        ReqAdminGetBroadcastHistory other = (ReqAdminGetBroadcastHistory) o;
        return equals(hostId, other.hostId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field the hash is just the Integer hash, so hostId 42 gives 42. A hostId of
            // 0 or null gives 0, which leaves the cache looking empty, so the value is recomputed
            // on each call.
            result = hostId != null ? hostId.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAdminGetBroadcastHistory> {

        public Integer hostId;

        public Builder() {
        }

        public Builder(ReqAdminGetBroadcastHistory message) {
            super(message);
            if (message == null) return;
            this.hostId = message.hostId;
        }

        @Override
        public ReqAdminGetBroadcastHistory build() {
            return new ReqAdminGetBroadcastHistory(this);
        }

        public Builder hostId(Integer hostId) {
            this.hostId = hostId;
            return this;
        }
    }
}
