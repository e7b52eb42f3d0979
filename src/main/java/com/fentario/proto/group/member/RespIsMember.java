/*
 * Wraps one optional boolean in field 1, created either by the constructor or by Builder. The
 * Builder copy constructor seeds it from an existing message so a changed copy can be made.
 * build() passes through the private constructor, which calls setBuilder.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespIsMember extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * An unset field is left null rather than defaulting to false, so null, false and true are
     * three distinct states in equals and hashCode.
     */
    public static final Boolean DEFAULT_IS_MEMBER = false;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean is_member;

    public RespIsMember(final Boolean is_member) {
        this.is_member = is_member;
    }

    public static final class Builder extends Message.Builder<RespIsMember> {

        public Boolean is_member;

        public Builder() {
        }

        public Builder(final RespIsMember message) {
            super(message);
            if (message == null) {
                return;
            }
            this.is_member = message.is_member;
        }

        @Override
        public RespIsMember build() {
            return new RespIsMember(this);
        }

        public Builder is_member(final Boolean is_member) {
            this.is_member = is_member;
            return this;
        }
    }

    private RespIsMember(final Builder builder) {
        this(builder.is_member);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof RespIsMember)) {
            return false;
        }

        RespIsMember that = (RespIsMember) obj;

        return equals(this.is_member, that.is_member);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Caches 1231 for true and 1237 for false, the Boolean hash codes. A null field yields
            // 0, the "not computed" marker, so it is recomputed on every call.
            result = is_member != null ? is_member.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
}
