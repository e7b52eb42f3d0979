/*
 * Immutable Wire protobuf request with a 32-bit sender, a repeated list of 32-bit target ids, a
 * 64-bit msg id, a 64-bit timestamp and a nested MsgBody. The target list passes checkForNulls on
 * the Builder and immutableCopyOf in the constructor. The other four fields are stored as given.
 * equals compares all five fields. hashCode folds them with a multiplier of 37 and caches a
 * non-zero result in the inherited hashCode field.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqSendMsg extends Message
{

    public static final Integer DEFAULT_SENDER = Integer.valueOf(0);
    /**
     * target_id holds a list, so its default constant is an empty list, not a number.
     */
    public static final List<Integer> DEFAULT_TARGET_ID = Collections.emptyList();
    public static final Long DEFAULT_MSG_ID = Long.valueOf(0L);
    public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer sender;
    @ProtoField(tag = 2, label = Label.REPEATED, type = Datatype.INT32)
    public final List<Integer> target_id;
    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long msg_id;
    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long timestamp;
    /**
     * No type attribute is given, so msg_body is encoded as a nested message of the MsgBody type.
     */
    @ProtoField(tag = 5)
    public final MsgBody msg_body;
    private static final long serialVersionUID = 0L;

    /**
     * The field assignment, including immutableCopyOf on the list, runs before setBuilder.
     */
    private ReqSendMsg(ReqSendMsg.Builder builder)
    {
        this(builder.sender, builder.target_id, builder.msg_id, builder.timestamp, builder.msg_body);
        setBuilder(builder);
    }

    public ReqSendMsg(Integer sender, List<Integer> list, Long msg_id, Long timestamp, MsgBody msg_body)
    {
        this.sender = sender;
        this.target_id = immutableCopyOf(list);
        this.msg_id = msg_id;
        this.timestamp = timestamp;
        this.msg_body = msg_body;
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
            if (!(other instanceof ReqSendMsg))
            {
                bool = false;
            }
            else
            {
                ReqSendMsg msg = (ReqSendMsg)other;
                // The target list compares as a List, so the same ids in a different order make
                // two messages unequal.
                if ((!equals(this.sender, msg.sender)) || (!equals(this.target_id, msg.target_id)) || (!equals(this.msg_id, msg.msg_id)) || (!equals(this.timestamp, msg.timestamp)) || (!equals(this.msg_body, msg.msg_body)))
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
            if (this.sender != null)
            {
                j = this.sender.hashCode();
            }
            else
            {
                j = 0;
            }
            i = j * 37;
            // A null list adds 1, as an empty list would. Example: sender 2, target_id [3], rest
            // null gives 74. The list hashes 31 + 3 = 34, so (34 + 74) * 37 = 3996. Then come
            // 147852 and 5470524, plus 0, giving 5470524.
            if (this.target_id == null)
            {
                j = 1;
            }
            else
            {
                j = this.target_id.hashCode();
            }
            i = (j + i) * 37;
            if (this.msg_id != null)
            {
                j = this.msg_id.hashCode();
            }
            else
            {
                j = 0;
            }

            i = (j + i) * 37;
            if (this.timestamp != null)
            {
                j = this.timestamp.hashCode();
            }
            else
            {
                j = 0;
            }

            i = (j + i) * 37;
            if (this.msg_body != null)
            {
                j = this.msg_body.hashCode();
            }
            else
            {
                j = 0;
            }

            i += j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReqSendMsg>
    {
        public Integer sender;
        public List<Integer> target_id;
        public Long msg_id;
        public Long timestamp;
        public MsgBody msg_body;

        public Builder()
        {
        }

        /**
         * A null msg leaves every field null; otherwise the list goes through copyOf and the other
         * four are taken as they are.
         */
        public Builder(ReqSendMsg msg)
        {
            super(msg);
            if (msg != null)
            {
                this.sender = msg.sender;
                this.target_id = ReqSendMsg.copyOf(msg.target_id);
                this.msg_id = msg.msg_id;
                this.timestamp = msg.timestamp;
                this.msg_body = msg.msg_body;
            }
        }

        public final ReqSendMsg build()
        {
            return new ReqSendMsg(this);
        }

        public final Builder msg_body(MsgBody msg_body)
        {
            this.msg_body = msg_body;
            return this;
        }

        public final Builder msg_id(Long msg_id)
        {
            this.msg_id = msg_id;
            return this;
        }

        public final Builder sender(Integer sender)
        {
            this.sender = sender;
            return this;
        }

        /**
         * checkForNulls runs here on the incoming list, before build() applies immutableCopyOf.
         */
        public final Builder target_id(List<Integer> list)
        {
            this.target_id = checkForNulls(list);
            return this;
        }

        public final Builder timestamp(Long timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }
    }
}
