/*
 * Pairs one optional group id with a list of user ids as a Wire protobuf message. Builder gathers
 * the values and build hands them to the private constructor, which reuses the public one and then
 * attaches the builder to the base class. Both construction paths store the list through
 * immutableCopyOf. Equality and hashing compare both fields.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetGroupUserFlag extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_GROUP_ID = 0;
    public static final List<Integer> DEFAULT_USER_ID = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer group_id;

    /**
     * A REPEATED INT32 field: each list element is written as its own tag-2 entry rather than as
     * one combined value.
     */
    @ProtoField(tag = 2, label = Message.Label.REPEATED, type = Message.Datatype.INT32)
    public final List<Integer> user_id;

    private ReqGetGroupUserFlag(Builder builder) {
        this(builder.group_id, builder.user_id);
        setBuilder(builder);
    }

    public ReqGetGroupUserFlag(Integer group_id, List<Integer> user_id) {
        this.group_id = group_id;
        // The list is passed through immutableCopyOf instead of keeping the caller's reference as
        // given.
        this.user_id = immutableCopyOf(user_id);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof ReqGetGroupUserFlag))
            return false;
        ReqGetGroupUserFlag o = (ReqGetGroupUserFlag) other;
        return equals(group_id, o.group_id) && equals(user_id, o.user_id);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = group_id != null ? group_id.hashCode() : 0;
            // A null list adds 1 where a null group_id adds 0. For group 5 and user_id [3], the
            // list hashes to 31 + 3 = 34, giving 5 * 37 + 34 = 219; group 5 with a null list gives
            // 5 * 37 + 1 = 186.
            result = result * 37 + (user_id != null ? user_id.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetGroupUserFlag> {

        public Integer group_id;

        public List<Integer> user_id;

        public Builder() {
        }

        public Builder(ReqGetGroupUserFlag message) {
            super(message);
            if (message == null)
                return;
            this.group_id = message.group_id;
            this.user_id = copyOf(message.user_id);
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public final Builder user_id(List<Integer> user_id) {
            // Lists set through this method pass checkForNulls before they are stored; assigning
            // the public field directly skips that call.
            this.user_id = checkForNulls(user_id);
            return this;
        }

        @Override
        public final ReqGetGroupUserFlag build() {
            return new ReqGetGroupUserFlag(this);
        }
    }

}
