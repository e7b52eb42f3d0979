/*
 * Holds a single int32 period for an admin request that updates a video list period, as an
 * immutable Wire protobuf message. Values are set on Builder and turned into a message by build,
 * and equality and hashing depend only on period.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminUpdateVideoListPeriod extends Message {

    public static final Integer DEFAULT_PERIOD = 0;

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer period;

    /**
     * After copying period, setBuilder takes the builder's unknown fields so they are kept in the
     * built message.
     */
    private ReqAdminUpdateVideoListPeriod(Builder builder) {
        this(builder.period);
        setBuilder(builder);
    }

    public ReqAdminUpdateVideoListPeriod(Integer period) {
        this.period = period;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof ReqAdminUpdateVideoListPeriod))
                return false;
            ReqAdminUpdateVideoListPeriod o = (ReqAdminUpdateVideoListPeriod) obj;
            return equals(this.period, o.period);
        }
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // A period of 0 or null hashes to 0, which matches the "not yet computed" marker, so the
        // hash for such a message is recalculated on every call; other values, such as 30, are
        // cached after the first call.
        if (result == 0) {
            result = period != null ? period.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAdminUpdateVideoListPeriod> {

        public Integer period;

        public Builder() {
        }

        /**
         * A null message gives an empty builder with period left null.
         */
        public Builder(ReqAdminUpdateVideoListPeriod message) {
            super(message);
            if (message == null)
                return;
            this.period = message.period;
        }

        public final Builder period(Integer value) {
            this.period = value;
            return this;
        }

        @Override
        public final ReqAdminUpdateVideoListPeriod build() {
            return new ReqAdminUpdateVideoListPeriod(this);
        }
    }

}
