/*
 * Immutable Wire message pairing an INT32 group id with a free-text message string, built through
 * its Builder or the public two-argument constructor. build() passes the builder to a private
 * constructor, which copies both fields and hands the builder to the Message base. equals and
 * hashCode use both fields, treating null as its own value.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JoinGroupRequest extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Default values for unset fields. The constructors leave unset fields null rather than
     * applying them.
     */
    public static final Integer DEFAULT_GROUP_ID = 0;
    public static final String DEFAULT_MESSAGE = "";

    @ProtoField(tag=1, type=Message.Datatype.INT32)
    public final Integer group_id;

    @ProtoField(tag=2, type=Message.Datatype.STRING)
    public final String message;

    public JoinGroupRequest(Integer group_id, String message)
    {
        this.group_id = group_id;
        this.message = message;
    }

    private JoinGroupRequest(Builder builder)
    {
        this(builder.group_id, builder.message);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof JoinGroupRequest)) return false;
        JoinGroupRequest o2 = (JoinGroupRequest)o;
        return equals(group_id, o2.group_id)
                && equals(message, o2.message);
    }

    @Override
    public final int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: group_id 7 with message null gives 7, then 7 × 37 = 259.
            result = group_id != null ? group_id.hashCode() : 0;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<JoinGroupRequest>
    {
        public Integer group_id;
        public String message;

        public Builder() { }

        public Builder(JoinGroupRequest message)
        {
            super(message);
            // The constructor parameter shadows the Builder's own message field, so
            // message.message reads the source message's string. A null source returns with both
            // fields unset.
            if (message == null) return;
            this.group_id = message.group_id;
            this.message = message.message;
        }

        public final Builder group_id(Integer group_id)
        {
            this.group_id = group_id;
            return this;
        }

        public final Builder message(String message)
        {
            this.message = message;
            return this;
        }

        @Override
        public final JoinGroupRequest build()
        {
            return new JoinGroupRequest(this);
        }
    }
}
