/*
 * Immutable Wire protobuf response holding only a repeated list of MsgUpdateInfo messages. The
 * list passes checkForNulls on the Builder and immutableCopyOf in the constructor. Both equals and
 * hashCode reduce to the list's own.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetMsgUpdate extends Message
{

    public static final List<MsgUpdateInfo> DEFAULT_MSG_UPDATE_INFO = Collections.emptyList();
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = MsgUpdateInfo.class)
    public final List<MsgUpdateInfo> msg_update_info;
    private static final long serialVersionUID = 0L;

    private RespGetMsgUpdate(RespGetMsgUpdate.Builder builder)
    {
        this(builder.msg_update_info);
        setBuilder(builder);
    }

    public RespGetMsgUpdate(List<MsgUpdateInfo> list)
    {
        this.msg_update_info = immutableCopyOf(list);
    }

    public final boolean equals(Object other)
    {
        boolean bool;
        if (other == this)
        {
            bool = true;
        }
        else if (!(other instanceof RespGetMsgUpdate))
        {
            bool = false;
        }
        else
        {
            // With one field, equality is just List equality, order included.
            bool = equals(this.msg_update_info, ((RespGetMsgUpdate)other).msg_update_info);
        }
        return bool;
    }

    public final int hashCode()
    {
        int i = this.hashCode;
        int j;
        if (i == 0)
        {
            // With a single field there is no multiplier: the hash is the list's hashCode, or 1
            // for null, which equals an empty list's hash. An empty list therefore caches 1, while
            // a list whose hash comes out 0 is recomputed on each call.
            if (this.msg_update_info != null)
            {
                j = this.msg_update_info.hashCode();
            }
            else
            {
                j = 1;
            }
            i = j;
            this.hashCode = j;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RespGetMsgUpdate>
    {
        public List<MsgUpdateInfo> msg_update_info;

        public Builder()
        {
        }

        /**
         * A null update leaves the list null; otherwise it is taken through copyOf.
         */
        public Builder(RespGetMsgUpdate update)
        {
            super(update);
            if (update != null)
            {
                this.msg_update_info = RespGetMsgUpdate.copyOf(update.msg_update_info);
            }
        }

        public final RespGetMsgUpdate build()
        {
            return new RespGetMsgUpdate(this);
        }

        /**
         * checkForNulls runs on the incoming list; build() then passes it through immutableCopyOf.
         */
        public final Builder msg_update_info(List<MsgUpdateInfo> list)
        {
            this.msg_update_info = checkForNulls(list);
            return this;
        }
    }
}
