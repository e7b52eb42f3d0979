/*
 * Holds a single optional boolean flag, encoded as field 1. It is built directly or through
 * Builder, whose build() goes through a private constructor that also calls setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespIsBlockedByGroup extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The default is not applied here: an unset is_blocked stays null. A reader must therefore
     * tell null apart from false, or map it to this constant.
     */
    public static final Boolean DEFAULT_IS_BLOCKED = false;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean is_blocked;

    public RespIsBlockedByGroup(final Boolean is_blocked) {
        this.is_blocked = is_blocked;
    }

    public static final class Builder extends Message.Builder<RespIsBlockedByGroup> {

        public Boolean is_blocked;

        public Builder() {
        }

        public Builder(final RespIsBlockedByGroup message) {
            super(message);
            if (message == null) {
                return;
            }
            this.is_blocked = message.is_blocked;
        }

        @Override
        public RespIsBlockedByGroup build() {
            return new RespIsBlockedByGroup(this);
        }

        public Builder is_blocked(final Boolean blocked) {
            this.is_blocked = blocked;
            return this;
        }
    }

    private RespIsBlockedByGroup(final Builder builder) {
        this(builder.is_blocked);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof RespIsBlockedByGroup)) {
            return false;
        }

        RespIsBlockedByGroup that = (RespIsBlockedByGroup) obj;

        return equals(this.is_blocked, that.is_blocked);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Uses the Boolean hash codes, so true caches 1231 and false caches 1237. Null gives
            // 0, which is also the "not computed" marker, so an unset flag is recomputed on each
            // call.
            result = is_blocked != null ? is_blocked.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
}
