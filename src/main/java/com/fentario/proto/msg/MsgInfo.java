/*
 * Immutable Wire message that pairs a nested MsgBody with surrounding metadata: two 32-bit ids,
 * three 64-bit values and three strings. Instances come from the nested Builder through a private
 * constructor, or directly from the public one, and both store exactly the values given. Equality
 * and the cached hash cover all nine fields in declaration order, so two infos with equal bodies
 * but different seq values are unequal.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MsgInfo extends Message
{
    private static final long serialVersionUID = 0;
    /**
     * Each DEFAULT_ constant sits beside the field it matches, but neither constructor reads them.
     * A reader therefore gets null for an unset field rather than 0 or the empty string.
     */
    public static final Integer DEFAULT_SENDER = 0;

    @ProtoField( tag = 1, type = Message.Datatype.INT32) public final Integer sender;
    public static final Integer DEFAULT_TARGET_ID = 0;

    @ProtoField( tag = 2, type = Message.Datatype.INT32) public final Integer target_id;
    public static final Long DEFAULT_MSG_ID = 0L;

    /**
     * INT64 fields map to Long. msg_id, timestamp and seq are all encoded the same way, so only
     * the tag number tells them apart on the wire.
     */
    @ProtoField( tag = 3, type = Message.Datatype.INT64) public final Long msg_id;
    public static final Long DEFAULT_TIMESTAMP = 0L;

    @ProtoField( tag = 4, type = Message.Datatype.INT64) public final Long timestamp;
    public static final Long DEFAULT_SEQ = 0L;

    @ProtoField( tag = 5, type = Message.Datatype.INT64) public final Long seq;
    /**
     * Nested message field with no datatype given. Its equality and hash come from MsgBody's own
     * methods, so any difference inside the body changes this info's hash too.
     */
    @ProtoField( tag = 6 ) public final MsgBody msg_body;
    public static final String DEFAULT_SENDER_NAME = "";

    @ProtoField( tag = 7, type = Message.Datatype.STRING) public final String sender_name;
    public static final String DEFAULT_SESSION_ID = "";

    @ProtoField( tag = 8, type = Message.Datatype.STRING) public final String session_id;
    public static final String DEFAULT_SENDER_AVATOR = "";

    @ProtoField( tag = 9, type = Message.Datatype.STRING) public final String sender_avator;

    public MsgInfo(Integer sender, Integer target_id, Long msg_id, Long timestamp, Long seq, MsgBody msg_body, String sender_name, String session_id, String sender_avator)
    {
        this.sender = sender;
        this.target_id = target_id;
        this.msg_id = msg_id;
        this.timestamp = timestamp;
        this.seq = seq;
        this.msg_body = msg_body;
        this.sender_name = sender_name;
        this.session_id = session_id;
        this.sender_avator = sender_avator;
    }

    private MsgInfo(Builder builder)
    {
        // After the nine values are copied, setBuilder lets the base class pick up builder-held
        // state such as unknown fields.
        this(builder.sender, builder.target_id, builder.msg_id, builder.timestamp, builder.seq, builder.msg_body, builder.sender_name, builder.session_id, builder.sender_avator);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof MsgInfo)) return false;
        MsgInfo o2 = (MsgInfo)o;
        return equals(sender, o2.sender) &&
                equals(target_id, o2.target_id) &&
                equals(msg_id, o2.msg_id) &&
                equals(timestamp, o2.timestamp) &&
                equals(seq, o2.seq) &&
                equals(msg_body, o2.msg_body) &&
                equals(sender_name, o2.sender_name) &&
                equals(session_id, o2.session_id) &&
                equals(sender_avator, o2.sender_avator);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Uses the same 37-multiplier fold as the other messages, with msg_body contributing its
        // own cached hash. Example with only sender = 2 and seq = 1L set: 2, then 74, 2738 and
        // 101306, then 101306 * 37 + 1 = 3748323, followed by four more multiplications by 37 for
        // the null fields after it.
        if (hashCode == 0) {
            int result = sender != null ? sender.hashCode() : 0;
            result = result * 37 + (target_id != null ? target_id.hashCode() : 0);
            result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (seq != null ? seq.hashCode() : 0);
            result = result * 37 + (msg_body != null ? msg_body.hashCode() : 0);
            result = result * 37 + (sender_name != null ? sender_name.hashCode() : 0);
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (sender_avator != null ? sender_avator.hashCode() : 0);
            this.hashCode = hashCode = result;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<MsgInfo>
    {

        public Integer sender;
        public Integer target_id;
        public Long msg_id;
        public Long timestamp;
        public Long seq;
        public MsgBody msg_body;
        public String sender_name;
        public String session_id;
        public String sender_avator;

        public Builder() {
        }

        /**
         * Takes all nine references from an existing info, so one field can be replaced and the
         * rest kept before build. A null argument returns early and leaves a blank builder.
         */
        public Builder(MsgInfo message) {
            super(message);
            if (message == null) return;
            this.sender = message.sender;
            this.target_id = message.target_id;
            this.msg_id = message.msg_id;
            this.timestamp = message.timestamp;
            this.seq = message.seq;
            this.msg_body = message.msg_body;
            this.sender_name = message.sender_name;
            this.session_id = message.session_id;
            this.sender_avator = message.sender_avator;
        }

        public Builder sender(Integer sender)
        {
            this.sender = sender;
            return this;
        }

        public Builder target_id(Integer target_id)
        {
            this.target_id = target_id;
            return this;
        }

        public Builder msg_id(Long msg_id)
        {
            this.msg_id = msg_id;
            return this;
        }

        public Builder timestamp(Long timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        public Builder seq(Long seq)
        {
            this.seq = seq;
            return this;
        }

        public Builder msg_body(MsgBody msg_body)
        {
            this.msg_body = msg_body;
            return this;
        }

        public Builder sender_name(String sender_name)
        {
            this.sender_name = sender_name;
            return this;
        }

        public Builder session_id(String session_id)
        {
            this.session_id = session_id;
            return this;
        }

        public Builder sender_avator(String sender_avator)
        {
            this.sender_avator = sender_avator;
            return this;
        }

        /**
         * There is no required-field check, so any field may be null in the result.
         */
        @Override public MsgInfo build() {
            return new MsgInfo(this);
        }
    }
}
