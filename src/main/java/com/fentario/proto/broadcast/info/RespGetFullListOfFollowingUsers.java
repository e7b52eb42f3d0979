/*
 * Immutable Wire protobuf message wrapping one repeated int32 list of user ids under tag 1. The
 * Builder holds the list in a public field, and build() hands it to the private constructor, which
 * stores an immutable copy and then registers the builder through setBuilder. equals and hashCode
 * look only at this list.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetFullListOfFollowingUsers extends Message
{

    private static final long serialVersionUID = 0;

    public static final List<Integer> DEFAULT_USER_IDS = Collections.emptyList();

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
    public final List<Integer> user_ids;

    private RespGetFullListOfFollowingUsers(Builder builder)
    {
        this(builder.user_ids);
        setBuilder(builder);
    }

    /**
     * Builds the message straight from a list without a Builder; the same copy step applies.
     */
    public RespGetFullListOfFollowingUsers(List<Integer> user_ids)
    {
        this.user_ids = immutableCopyOf(user_ids);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetFullListOfFollowingUsers))
            return false;
        RespGetFullListOfFollowingUsers o = (RespGetFullListOfFollowingUsers) other;
        return equals(user_ids, o.user_ids);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null list hashes as 1; the result is cached in the inherited hashCode field and
            // reused while it is nonzero.
            result = user_ids != null ? user_ids.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetFullListOfFollowingUsers>
    {

        public List<Integer> user_ids;

        public Builder()
        {
        }

        public Builder(RespGetFullListOfFollowingUsers message)
        {
            super(message);
            if (message == null)
                return;
            this.user_ids = copyOf(message.user_ids);
        }

        /**
         * The list goes through checkForNulls before it is stored, and the Builder is returned for
         * chaining.
         */
        public Builder user_ids(List<Integer> user_ids)
        {
            this.user_ids = checkForNulls(user_ids);
            return this;
        }

        @Override
        public RespGetFullListOfFollowingUsers build()
        {
            return new RespGetFullListOfFollowingUsers(this);
        }
    }

}
