/*
 * Carries one optional int32 field, group, as a Wire response message, created directly through
 * the public constructor or by setting group on the nested Builder and calling build(). The
 * private constructor passes the builder's value through the public constructor and then calls
 * setBuilder. equals and hashCode depend only on group.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.OPTIONAL;

public final class RespGetBroadcastUserfaction extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GROUP = 0;

    @ProtoField(tag = 1, type = INT32, label = OPTIONAL)
    public final Integer group;

    private RespGetBroadcastUserfaction(Builder builder) {
        this(builder.group);
        setBuilder(builder);
    }

    public RespGetBroadcastUserfaction(Integer group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetBroadcastUserfaction)) {
            return false;
        }
        RespGetBroadcastUserfaction other = (RespGetBroadcastUserfaction) obj;
        return equals(group, other.group);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The hash is just the Integer's value, for example 3 for group 3; a null group or a
            // group of 0 gives 0, which leaves the cache empty so the value is recomputed on each
            // call.
            result = group != null ? group.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetBroadcastUserfaction> {

        public Integer group;

        public Builder() {
            super();
        }

        public Builder(RespGetBroadcastUserfaction message) {
            super(message);
            if (message == null) {
                return;
            }
            // A non-null source copies its group reference as is; a null source leaves group
            // unset.
            this.group = message.group;
        }

        public Builder group(Integer group) {
            this.group = group;
            return this;
        }

        @Override
        public RespGetBroadcastUserfaction build() {
            return new RespGetBroadcastUserfaction(this);
        }
    }
}
