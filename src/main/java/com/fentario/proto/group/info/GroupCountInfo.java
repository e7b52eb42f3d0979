/*
 * Wire protobuf message with final fields that pairs an int32 type (tag 1) with an int32 count
 * (tag 2). Instances come either from the public constructor or from filling the nested Builder
 * and calling build(). Both paths store the values unchanged, nulls included. equals and hashCode
 * compare only these two fields.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupCountInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TYPE = 0;

    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer count;

    /**
     * Used only by build(); unlike the public constructor, it also hands the builder to the base
     * Message through setBuilder.
     */
    private GroupCountInfo(Builder builder) {
        this(builder.type, builder.count);
        setBuilder(builder);
    }

    public GroupCountInfo(Integer type, Integer count) {
        this.type = type;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupCountInfo)) {
            return false;
        }
        GroupCountInfo other = (GroupCountInfo) obj;
        return equals(type, other.type)
                && equals(count, other.count);
    }

    @Override
    public final int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a pair that hashes to 0 is recomputed on each call. Example: type 2 and count 5 give
        // 2*37+5 = 79.
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (count != null ? count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GroupCountInfo> {

        public Integer type;
        public Integer count;

        public Builder() {
        }

        public Builder(GroupCountInfo message) {
            super(message);
            if (message != null) {
                this.type = message.type;
                this.count = message.count;
            }
        }

        @Override
        public final GroupCountInfo build() {
            return new GroupCountInfo(this);
        }

        public final Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public final Builder type(Integer type) {
            this.type = type;
            return this;
        }

    }

}
