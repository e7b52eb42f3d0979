/*
 * Wire response holding only a repeated list of MsgUpdateInfo entries under tag 1. The list is
 * frozen on construction. The Builder edits its own copy and refuses null entries. Equality and
 * hashing reduce to those of the list.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetMsgUpdate extends Message {
    public static final List<MsgUpdateInfo> DEFAULT_MSG_UPDATE_INFO = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    @ProtoField(label = Message.Label.REPEATED, messageType = MsgUpdateInfo.class, tag = 1)
    public final List<MsgUpdateInfo> msg_update_info;

    private RespGetMsgUpdate(Builder builder) {
        this(builder.msg_update_info);
        setBuilder(builder);
    }

    public RespGetMsgUpdate(List<MsgUpdateInfo> msg_update_info) {
        this.msg_update_info = immutableCopyOf(msg_update_info);
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RespGetMsgUpdate)) {
            return false;
        }
        RespGetMsgUpdate other = (RespGetMsgUpdate) o;
        // Null-tolerant comparison of the two lists, element by element in order.
        return equals(this.msg_update_info, other.msg_update_info);
    }

    public final int hashCode() {
        // The hash is the list's own hash, or 1 when the list is null. Only a list whose hash is
        // exactly 0 is recomputed on every call, since 0 marks the hash as not yet cached.
        int i = this.hashCode;
        if (i == 0) {
            if (this.msg_update_info != null) {
                i = this.msg_update_info.hashCode();
            } else {
                i = 1;
            }
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder
            extends Message.Builder<RespGetMsgUpdate> {

        public List<MsgUpdateInfo> msg_update_info;

        public Builder() {
        }

        public Builder(RespGetMsgUpdate update) {
            super(update);
            if (update != null) {
                this.msg_update_info = RespGetMsgUpdate.copyOf(update.msg_update_info);
            }
        }

        public final RespGetMsgUpdate build() {
            return new RespGetMsgUpdate(this);
        }

        /**
         * checkForNulls rejects a list containing a null entry before it is stored.
         */
        public final Builder msg_update_info(List<MsgUpdateInfo> msg_update_info) {
            this.msg_update_info = checkForNulls(msg_update_info);
            return this;
        }
    }
}
