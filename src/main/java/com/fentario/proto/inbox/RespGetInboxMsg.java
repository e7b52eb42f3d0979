/*
 * Wire message for one page of inbox messages: a repeated list of InboxMsg and an optional end
 * flag. The constructor passes the list through the base class's immutableCopyOf. The Builder runs
 * lists through copyOf when seeded from an existing message and through checkForNulls when msgs is
 * set, so each list passes a base-class helper on its way in.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetInboxMsg extends Message {
    private static final long serialVersionUID = 0L;

    public static final List<InboxMsg> DEFAULT_MSGS = Collections.emptyList();
    public static final Boolean DEFAULT_END = false;

    /**
     * Tag 3 is declared ahead of tag 1 here, but the constructor takes end first, so pass
     * arguments in (end, msgs) order.
     */
    @ProtoField(tag = 3, messageType = InboxMsg.class, label = Message.Label.REPEATED)
    public final List<InboxMsg> msgs;

    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean end;


    private RespGetInboxMsg(Builder builder) {
        this(builder.end, builder.msgs);
        setBuilder(builder);
    }

    public RespGetInboxMsg(Boolean end, List<InboxMsg> msgs) {
        this.end = end;
        this.msgs = immutableCopyOf(msgs);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RespGetInboxMsg)) return false;
        RespGetInboxMsg other = (RespGetInboxMsg) o;
        return equals(end, other.end)
                && equals(msgs, other.msgs);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = end != null ? end.hashCode() : 0;
            // A null list adds 1 rather than 0, so end=null with msgs=null hashes to 0*37+1=1.
            result = result * 37 + (msgs != null ? msgs.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetInboxMsg> {

        public Boolean end;

        public List<InboxMsg> msgs;

        public Builder() {
        }

        public Builder(RespGetInboxMsg message) {
            super(message);
            if (message == null) return;
            this.end = message.end;
            this.msgs = copyOf(message.msgs);
        }

        public final com.fentario.proto.inbox.RespGetInboxMsg.Builder end(Boolean end) {
            this.end = end;
            return this;
        }

        public final com.fentario.proto.inbox.RespGetInboxMsg.Builder msgs(List<InboxMsg> msgs) {
            this.msgs = checkForNulls(msgs);
            return this;
        }

        @Override
        public final RespGetInboxMsg build() {
            // There is no checkRequiredFields call because neither field is REQUIRED, so an empty
            // Builder still builds.
            return new RespGetInboxMsg(this);
        }
    }
}
