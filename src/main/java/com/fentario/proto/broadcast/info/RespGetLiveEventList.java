/*
 * Immutable Wire protobuf message carrying a repeated list of EventInfo messages under tag 1. The
 * Builder stores the list in a public field. build() passes it through the private constructor,
 * which keeps an immutable copy and then calls setBuilder with the builder. equals and hashCode
 * depend only on that list.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetLiveEventList extends Message
{

    private static final long serialVersionUID = 0;

    public static final List<EventInfo> DEFAULT_EVENT_INFO = Collections.emptyList();

    @ProtoField(tag = 1, messageType = EventInfo.class, label = Message.Label.REPEATED)
    public final List<EventInfo> event_info;

    private RespGetLiveEventList(Builder builder)
    {
        this(builder.event_info);
        setBuilder(builder);
    }

    public RespGetLiveEventList(List<EventInfo> event_info)
    {
        // Both construction paths end here, so the Builder route and the direct route store the
        // list the same way.
        this.event_info = immutableCopyOf(event_info);
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetLiveEventList))
            return false;
        RespGetLiveEventList o = (RespGetLiveEventList) other;
        return equals(event_info, o.event_info);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            // A null list contributes 1; the value is cached in the inherited hashCode field for
            // later calls.
            result = event_info != null ? event_info.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetLiveEventList>
    {

        public List<EventInfo> event_info;

        public Builder()
        {
        }

        public Builder(RespGetLiveEventList message)
        {
            super(message);
            if (message == null)
                return;
            this.event_info = copyOf(message.event_info);
        }

        /**
         * Replaces any earlier list rather than appending to it, after passing the new list
         * through checkForNulls.
         */
        public Builder event_info(List<EventInfo> event_info)
        {
            this.event_info = checkForNulls(event_info);
            return this;
        }

        @Override
        public RespGetLiveEventList build()
        {
            return new RespGetLiveEventList(this);
        }
    }

}
