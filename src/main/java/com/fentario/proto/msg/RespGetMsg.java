/*
 * Immutable Wire protobuf response with a 32-bit end value and a repeated list of MsgInfo
 * messages. The list passes checkForNulls on the Builder and immutableCopyOf in the constructor.
 * equals and hashCode cover both fields, and the hash is cached once it is non-zero.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetMsg extends Message
{

    public static final Integer DEFAULT_END = Integer.valueOf(0);
    public static final List<MsgInfo> DEFAULT_MSG_INFO = Collections.emptyList();
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer end;
    /**
     * messageType names the element type Wire decodes for each repeated entry, since a generic
     * List keeps no element type at run time.
     */
    @ProtoField(tag = 2, label = Label.REPEATED, messageType = MsgInfo.class)
    public final List<MsgInfo> msg_info;
    private static final long serialVersionUID = 0L;

    private RespGetMsg(RespGetMsg.Builder builder)
    {
        this(builder.end, builder.msg_info);
        setBuilder(builder);
    }

    public RespGetMsg(Integer end, List<MsgInfo> list)
    {
        this.end = end;
        this.msg_info = immutableCopyOf(list);
    }

    public final boolean equals(Object other)
    {
        boolean bool = true;
        if (other == this)
        {
            bool = true;
        }
        else
        {
            if (!(other instanceof RespGetMsg))
            {
              bool = false;
            }
            else
            {
              RespGetMsg msg = (RespGetMsg)other;
              // The MsgInfo lists compare as Lists: element by element in order, each through
              // MsgInfo's own equals.
              if ((!equals(this.end, msg.end)) || (!equals(this.msg_info, msg.msg_info)))
              {
                bool = false;
              }
            }
        }
        return bool;
    }

    public final int hashCode()
    {
        int i = this.hashCode;
        int j;
        if (i == 0)
        {
            if (this.end != null)
            {
                j = this.end.hashCode();
            }
            else
            {
                j = 0;
            }
            i = j * 37;
            // A null list counts as 1, like an empty list. Example: end 1 and an empty list give 1
            // * 37 + 1 = 38.
            if (this.msg_info == null)
            {
                j = 1;
            }
            else
            {
                j = this.msg_info.hashCode();
            }
            i += j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RespGetMsg>
    {
        public Integer end;
        public List<MsgInfo> msg_info;

        public Builder()
        {
        }

        /**
         * A null msg leaves both fields null; otherwise the list is taken through copyOf.
         */
        public Builder(RespGetMsg msg)
        {
            super(msg);
            if (msg != null)
            {
                this.end = msg.end;
                this.msg_info = RespGetMsg.copyOf(msg.msg_info);
            }
        }

        public final RespGetMsg build()
        {
            return new RespGetMsg(this);
        }

        public final Builder end(Integer end)
        {
            this.end = end;
            return this;
        }

        /**
         * checkForNulls runs on the incoming list; build() then passes it through immutableCopyOf.
         */
        public final Builder msg_info(List<MsgInfo> list)
        {
            this.msg_info = checkForNulls(list);
            return this;
        }
    }
}
