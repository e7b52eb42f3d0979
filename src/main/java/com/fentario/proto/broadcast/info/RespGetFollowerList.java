/*
 * Immutable Wire protobuf message carrying a repeated list of 32-bit integer ids under tag 1,
 * built either directly from a list or through its nested Builder. The Builder holds the list in a
 * mutable public field. build() passes the builder to the private constructor, which stores an
 * immutable copy of the list and then hands the builder to setBuilder. Equality and the cached
 * hash depend only on that list.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetFollowerList extends Message
{

    private static final long serialVersionUID = 0;

    /**
     * Empty list used as the default value of user_ids.
     */
    public static final List<Integer> DEFAULT_USER_IDS = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> user_ids;

    private RespGetFollowerList(Builder builder)
    {
        this(builder.user_ids);
        setBuilder(builder);
    }

    public RespGetFollowerList(List<Integer> user_ids)
    {
        this.user_ids = immutableCopyOf(user_ids);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetFollowerList))
            return false;
        RespGetFollowerList o = (RespGetFollowerList) other;
        return equals(user_ids, o.user_ids);
    }

    @Override
    public int hashCode()
    {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // null list contributes 1, so an absent list hashes to 1 rather than 0.
        int result = hashCode;
        if (result == 0)
        {
            result = user_ids != null ? user_ids.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetFollowerList>
    {

        public List<Integer> user_ids;

        public Builder()
        {
        }

        public Builder(RespGetFollowerList message)
        {
            super(message);
            // A null source message leaves user_ids null instead of failing.
            if (message == null)
                return;
            this.user_ids = copyOf(message.user_ids);
        }

        public Builder user_ids(List<Integer> user_ids)
        {
            this.user_ids = checkForNulls(user_ids);
            return this;
        }

        @Override
        public RespGetFollowerList build()
        {
            return new RespGetFollowerList(this);
        }
    }

}
