/*
 * Holds a registration summary for an upcoming item as a Wire protobuf message: an int32
 * registration count and a flag for whether the current user is registered. Messages come from the
 * two-argument constructor or from the nested Builder's build(). Equality and the cached hash use
 * both fields.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Related To Upcoming Events
 */
public final class UpcomingInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The code here never applies these defaults, so an unset field stays null.
     */
    public static final Integer DEFAULT_REGISTER_COUNT = 0;
    public static final Boolean DEFAULT_IS_REGISTERED_BY_USER = false;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer register_count;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean is_registered_by_user;

    private UpcomingInfo(Builder builder) {
        this(builder.register_count, builder.is_registered_by_user);
        // The builder is handed to the Message base class only on this path; the public
        // constructor skips that step.
        setBuilder(builder);
    }

    public UpcomingInfo(Integer register_count, Boolean is_registered_by_user) {
        this.register_count = register_count;
        this.is_registered_by_user = is_registered_by_user;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UpcomingInfo)) return false;
        UpcomingInfo o_ = (UpcomingInfo) o;
        return equals(register_count, o_.register_count)
                && equals(is_registered_by_user, o_.is_registered_by_user);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // This is the Integer hash times 37 plus the Boolean hash. For a count of 2 with the
            // flag true, that gives 2 * 37 + 1231 = 1305. With both fields null the result is 0,
            // which is never cached, so it is recomputed on every call.
            result = register_count != null ? register_count.hashCode() : 0;
            result = result * 37 + (is_registered_by_user != null ? is_registered_by_user.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UpcomingInfo> {

        public Integer register_count;
        public Boolean is_registered_by_user;

        public Builder() {
        }

        public Builder(UpcomingInfo message) {
            super(message);
            // A null source returns at once with both fields still null.
            if (message == null) return;
            this.register_count = message.register_count;
            this.is_registered_by_user = message.is_registered_by_user;
        }

        public final Builder register_count(Integer register_count) {
            this.register_count = register_count;
            return this;
        }

        public final Builder is_registered_by_user(Boolean is_registered_by_user) {
            this.is_registered_by_user = is_registered_by_user;
            return this;
        }

        @Override
        public final UpcomingInfo build() {
            // Every call builds a new instance from the current values, so the builder can be
            // reused.
            return new UpcomingInfo(this);
        }
    }
}
