/*
 * Wire response for a message fetch, holding an int32 end value and a repeated list of MsgInfo
 * entries. The constructor freezes the list with immutableCopyOf. The Builder holds a separate
 * copy and rejects null entries. equals and the cached hashCode cover both fields, comparing the
 * list element by element in order.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetMsg extends Message {
    public static final Integer DEFAULT_END = 0;
    public static final List<MsgInfo> DEFAULT_MSG_INFO = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer end;

    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = MsgInfo.class)
    public final List<MsgInfo> msg_info;


    private RespGetMsg(Builder builder) {
        this(builder.end, builder.msg_info);
        setBuilder(builder);
    }

    public RespGetMsg(Integer e, List<MsgInfo> m) {
        this.end = e;
        this.msg_info = immutableCopyOf(m);
    }


    @Override
    public final boolean equals(Object object) {
        boolean flag = true;
        if (object != this) {
            if (!(object instanceof RespGetMsg)) {
                flag = false;
            } else {
                RespGetMsg resRecentMsg = (RespGetMsg) object;
                // Either field differing makes the result false; a null matches only a null.
                if (!equals(end, resRecentMsg.end) || !equals(msg_info, resRecentMsg.msg_info)) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    @Override
    public final int hashCode() {
        int i = hashCode;
        if (i == 0) {
            int k = 0;
            if (end != null) {
                k = end.hashCode();
            }
            // A null list adds 1, the same as an empty List. Example: end 1 with an empty list
            // gives 37*1 + 1 = 38.
            int j = 37 * k;
            k = 1;
            if (msg_info != null) {
                k = msg_info.hashCode();
            }
            i = j + k;
            hashCode = i;
        }
        return i;
    }


    public static final class Builder extends Message.Builder<RespGetMsg> {


        public Integer end;
        public List<MsgInfo> msg_info;


        public Builder() {
        }

        public Builder(RespGetMsg resRecentMsg) {
            super(resRecentMsg);
            if (resRecentMsg != null) {
                end = resRecentMsg.end;
                // copyOf detaches the builder's list from the message's frozen one, so builder
                // edits leave resRecentMsg unchanged.
                msg_info = copyOf(resRecentMsg.msg_info);
            }
        }

        @Override
        public final RespGetMsg build() {
            return new RespGetMsg(this);
        }


        public final Builder end(Integer e) {
            this.end = e;
            return this;
        }

        public final Builder msg_info(List<MsgInfo> m) {
            this.msg_info = checkForNulls(m);
            return this;
        }
    }

}
