/*
 * Protobuf message with a single optional 32-bit period value, created through the Builder or the
 * public constructor. equals and hashCode depend only on period.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdminUpdateVideoListPeriod extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Default for period; the constructors do not apply it, so an unset period stays null.
     */
    public static final Integer DEFAULT_PERIOD = 0;

    @ProtoField(tag = 1, type = Datatype.INT32, label = Message.Label.OPTIONAL )
    public final Integer period;

    public static final class Builder extends Message.Builder<RespAdminUpdateVideoListPeriod> {

        public Integer period;

        public Builder() {
        }

        /**
         * Copies period from an existing message; a null message leaves it unset.
         */
        public Builder(RespAdminUpdateVideoListPeriod message) {
            super(message);
            if (message == null) return;
            this.period = message.period;
        }

        @Override
        public RespAdminUpdateVideoListPeriod build() {
            return new RespAdminUpdateVideoListPeriod( this);
        }

        public Builder period(Integer period) {
            this.period = period;
            return this;
        }

    }

    private RespAdminUpdateVideoListPeriod( Builder builder) {
        this( builder.period);
        setBuilder(builder);
    }

    public RespAdminUpdateVideoListPeriod( Integer period) {

        this.period = period;
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof RespAdminUpdateVideoListPeriod)) return false;
        RespAdminUpdateVideoListPeriod other = (RespAdminUpdateVideoListPeriod) o;
        return equals(period, other.period);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is recomputed until the result is nonzero: period 30 hashes to 30 and is
        // cached, while a null or 0 period hashes to 0 and is recomputed on each call.
        if (result == 0) {
            result = period != null ? period.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
}
