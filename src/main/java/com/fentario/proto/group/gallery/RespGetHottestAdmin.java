/*
 * Returns a list of int32 group ids as a repeated Wire field. The public constructor stores the
 * list through immutableCopyOf, and the builder path feeds its list to that same constructor.
 * Builder(message) starts from copyOf applied to an existing message's list. Equality and hash
 * compare the whole list.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetHottestAdmin extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Integer> DEFAULT_GROUP_IDS = Collections.emptyList();

    /**
     * All of group_id which media belong to.
     */
    @ProtoField(label = REPEATED, tag = 1, type = INT32)
    public final List<Integer> group_ids;

    public RespGetHottestAdmin(List<Integer> group_ids) {
        this.group_ids = immutableCopyOf(group_ids);
    }

    private RespGetHottestAdmin(Builder builder) {
        this(builder.group_ids);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetHottestAdmin)) return false;
        RespGetHottestAdmin other = (RespGetHottestAdmin) o;
        return equals(group_ids, other.group_ids);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same value List.hashCode gives an empty list, so both
            // hash alike; for example the list [3] gives 31 * 1 + 3 = 34.
            result = group_ids != null ? group_ids.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetHottestAdmin> {

        public List<Integer> group_ids;

        public Builder() {
        }

        public Builder(RespGetHottestAdmin message) {
            super(message);
            if (message == null) return;
            this.group_ids = copyOf(message.group_ids);
        }

        /**
         * All of group_id which media belong to.
         */
        public Builder group_ids(List<Integer> group_ids) {
            // Replaces any list set earlier rather than appending to it.
            this.group_ids = checkForNulls(group_ids);
            return this;
        }

        @Override
        public RespGetHottestAdmin build() {
            return new RespGetHottestAdmin(this);
        }
    }
}
