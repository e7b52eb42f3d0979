/*
 * A protobuf response that carries a repeated list of MsgInfo entries under field tag 1. The
 * nested Builder collects the list, and build() passes the builder to the private constructor.
 * That constructor first assigns the field through the public constructor, which stores the list
 * via immutableCopyOf, and then attaches the builder with setBuilder. equals and hashCode depend
 * only on the list, and the hash is cached in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.replay;

import com.fentario.proto.msg.MsgInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetHistoryChats extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<MsgInfo> DEFAULT_MSG_INFOS = Collections.emptyList();

    @ProtoField(tag = 1, label = REPEATED, messageType = MsgInfo.class)
    public final List<MsgInfo> msg_infos;

    private RespGetHistoryChats(Builder builder) {
        this(builder.msg_infos);
        setBuilder(builder);
    }

    public RespGetHistoryChats(List<MsgInfo> msg_infos) {
        this.msg_infos = immutableCopyOf(msg_infos);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetHistoryChats)) return false;
        return equals(msg_infos, ((RespGetHistoryChats) other).msg_infos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list hashes as 1, the same value an empty List hashes to, so the two share a
        // bucket. A computed 0 is never cached and is recomputed on each call.
        return result != 0 ? result : (hashCode = msg_infos != null ? msg_infos.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetHistoryChats> {

        public List<MsgInfo> msg_infos;

        public Builder() {
            super();
        }

        public Builder(RespGetHistoryChats message) {
            super(message);
            if (message == null) return;
            this.msg_infos = copyOf(message.msg_infos);
        }

        public Builder msg_infos(List<MsgInfo> msg_infos) {
            this.msg_infos = checkForNulls(msg_infos);
            return this;
        }

        @Override
        public RespGetHistoryChats build() {
            return new RespGetHistoryChats(this);
        }
    }
}
