/*
 * Wire protobuf message carrying a list of group ids. Builder stores the list after checkForNulls,
 * and build passes it to the private constructor. That constructor routes through the public one,
 * so both paths store the list via immutableCopyOf. Equality and hashing compare the list alone.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetOwner extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();

    /**
     * Each list element is written as a separate tag-1 INT32 entry.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, type = Message.Datatype.INT32)
    public final List<Integer> group_ids;

    private ReqGetOwner(Builder builder) {
        this(builder.group_ids);
        setBuilder(builder);
    }

    public ReqGetOwner(List<Integer> group_ids) {
        this.group_ids = immutableCopyOf(group_ids);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ReqGetOwner))
            return false;
        return equals(group_ids, ((ReqGetOwner) other).group_ids);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        // A null list hashes to 1 instead of 0. A list [7] hashes to 31 + 7 = 38, which is then
        // cached in the inherited field.
        return result != 0 ? result : (hashCode = group_ids != null ? group_ids.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<ReqGetOwner> {

        public List<Integer> group_ids;

        public Builder() {
        }

        public Builder(ReqGetOwner message) {
            super(message);
            if (message == null)
                return;
            this.group_ids = copyOf(message.group_ids);
        }

        public final Builder group_ids(List<Integer> group_ids) {
            // Assigning the public field directly bypasses this checkForNulls call.
            this.group_ids = checkForNulls(group_ids);
            return this;
        }

        @Override
        public final ReqGetOwner build() {
            return new ReqGetOwner(this);
        }
    }

}
