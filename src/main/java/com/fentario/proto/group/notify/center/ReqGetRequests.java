/*
 * Immutable Wire message with an INT64 start and an INT32 limit, both optional and null when
 * unset. It is built through its Builder or the two-argument constructor, and equals and hashCode
 * use both fields.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetRequests extends Message
{
    private static final long serialVersionUID = 0L;

    /**
     * Defaults of 0 for unset fields. The constructors do not substitute them, so start and limit
     * stay null unless set.
     */
    public static final Long DEFAULT_START = 0L;
    public static final Integer DEFAULT_LIMIT = 0;

    @ProtoField(tag=1, type=Message.Datatype.INT64)
    public final Long start;

    @ProtoField(tag=2, type=Message.Datatype.INT32)
    public final Integer limit;

    public ReqGetRequests(Long start, Integer limit)
    {
        this.start = start;
        this.limit = limit;
    }

    private ReqGetRequests(Builder builder)
    {
        this(builder.start, builder.limit);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof ReqGetRequests)) return false;
        ReqGetRequests o2 = (ReqGetRequests)o;
        return equals(start, o2.start)
                && equals(limit, o2.limit);
    }

    @Override
    public final int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // Example: start null and limit 20 give 0, then 0 × 37 + 20 = 20. A start of 0L also
            // contributes 0, because Long.hashCode of 0 is 0, so those two cases hash alike while
            // equals still tells them apart.
            result = start != null ? start.hashCode() : 0;
            result = result * 37 + (limit != null ? limit.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqGetRequests>
    {
        public Long start;
        public Integer limit;

        public Builder() { }

        public Builder(ReqGetRequests message)
        {
            super(message);
            if (message == null) return;
            this.start = message.start;
            this.limit = message.limit;
        }

        /**
         * Setters keep the boxed value as given, null included, and return this. No range check is
         * made on start or limit.
         */
        public final Builder start(Long start)
        {
            this.start = start;
            return this;
        }

        public final Builder limit(Integer limit)
        {
            this.limit = limit;
            return this;
        }

        @Override
        public final ReqGetRequests build()
        {
            return new ReqGetRequests(this);
        }
    }
}
