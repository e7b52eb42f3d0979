/*
 * Immutable Wire protobuf message carrying an error number and error text next to four optional
 * nested response messages. Callers fill a Builder and call build, which passes the builder's
 * values through the public constructor and then hands the builder to the base class. Wire fills
 * the same fields, matched by tag, when it decodes. Unset fields stay null rather than taking
 * their DEFAULT_ values. Both equals and hashCode read every field, so a null field and one
 * holding its default value do not compare equal.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class RespGroupMsg extends Message {

    public RespGroupMsg(Integer err_no, String err_msg,
                        RespSendMsg resp_send_msg, RespGetMsg resp_get_msg,
                        RespGetMsgUpdate resp_get_msg_update,
                        RespInitClientCounter resp_init_client_counter) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_send_msg = resp_send_msg;
        this.resp_get_msg = resp_get_msg;
        this.resp_get_msg_update = resp_get_msg_update;
        this.resp_init_client_counter = resp_init_client_counter;
    }

    /**
     * Only Builder.build calls this. setBuilder runs after the field copies so that the base class
     * takes over state the builder holds beyond these six fields, such as unknown tags kept during
     * decoding.
     */
    private RespGroupMsg(Builder builder) {
        this(builder.err_no, builder.err_msg,
                builder.resp_send_msg, builder.resp_get_msg,
                builder.resp_get_msg_update, builder.resp_init_client_counter);
        setBuilder(builder);
    }

    private static final long serialVersionUID = 0L;

    /**
     * These are the values a reader should substitute when err_no or err_msg is null. Neither the
     * constructor nor build applies them.
     */
    public static final Integer DEFAULT_ERR_NO = 0;
    public static final String DEFAULT_ERR_MSG = "";

    /**
     * Tag numbers, not field names, identify values on the wire. Renumbering or reusing a tag
     * breaks decoding against peers built from the old schema.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer err_no;

    @ProtoField(tag = 2, type = STRING)
    public final String err_msg;

    /**
     * No datatype is given here, so the annotation's default applies. Under it Wire writes the
     * value as a length-delimited embedded message of the field's class.
     */
    @ProtoField(tag = 3)
    public final RespSendMsg resp_send_msg;

    @ProtoField(tag = 4)
    public final RespGetMsg resp_get_msg;

    @ProtoField(tag = 5)
    public final RespGetMsgUpdate resp_get_msg_update;

    @ProtoField(tag = 6)
    public final RespInitClientCounter resp_init_client_counter;

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order through the base class's null-aware helper. Two
        // messages with nulls in the same places are equal, and the && chain stops at the first
        // field that differs.
        if (obj == this) return true;
        if (!(obj instanceof RespGroupMsg)) return false;
        RespGroupMsg o = (RespGroupMsg) obj;
        return equals(err_no, o.err_no)
                && equals(err_msg, o.err_msg)
                && equals(resp_send_msg, o.resp_send_msg)
                && equals(resp_get_msg, o.resp_get_msg)
                && equals(resp_get_msg_update, o.resp_get_msg_update)
                && equals(resp_init_client_counter, o.resp_init_client_counter);
    }

    @Override
    public int hashCode() {
        // The result is cached in the base class's hashCode field, where 0 means not yet computed.
        // A message with every field null hashes to 0, so it is recomputed on each call and gives
        // the same answer. Example: err_no 2 with the rest null gives 2, then 74, 2738, 101306,
        // 3748322 and 138687914. Larger values wrap silently in int arithmetic.
        int result = hashCode;
        if (result == 0) {
            result = err_no != null ? err_no.hashCode() : 0;
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (resp_send_msg != null ? resp_send_msg.hashCode() : 0);
            result = result * 37 + (resp_get_msg != null ? resp_get_msg.hashCode() : 0);
            result = result * 37 + (resp_get_msg_update != null ? resp_get_msg_update.hashCode() : 0);
            result = result * 37 + (resp_init_client_counter != null ? resp_init_client_counter.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGroupMsg> {

        public Integer err_no;
        public String err_msg;
        public RespSendMsg resp_send_msg;
        public RespGetMsg resp_get_msg;
        public RespGetMsgUpdate resp_get_msg_update;
        public RespInitClientCounter resp_init_client_counter;

        public Builder() {
        }

        /**
         * Starts from an existing message to make an edited copy; super copies the base-class
         * state. A null message returns early and leaves every field null, as the no-argument
         * constructor does. Nested message references are assigned as they are.
         */
        public Builder(RespGroupMsg message) {
            super(message);
            if (message == null) return;
            this.err_no = message.err_no;
            this.err_msg = message.err_msg;
            this.resp_send_msg = message.resp_send_msg;
            this.resp_get_msg = message.resp_get_msg;
            this.resp_get_msg_update = message.resp_get_msg_update;
            this.resp_init_client_counter = message.resp_init_client_counter;
        }

        /**
         * Each setter overwrites its field and returns this so calls can chain. Passing null
         * unsets the field.
         */
        public Builder err_no(Integer err_no) {
            this.err_no = err_no;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder resp_send_msg(RespSendMsg resp_send_msg) {
            this.resp_send_msg = resp_send_msg;
            return this;
        }

        public Builder resp_get_msg(RespGetMsg resp_get_msg) {
            this.resp_get_msg = resp_get_msg;
            return this;
        }

        public Builder resp_get_msg_update(RespGetMsgUpdate resp_get_msg_update) {
            this.resp_get_msg_update = resp_get_msg_update;
            return this;
        }

        public Builder resp_init_client_counter(RespInitClientCounter resp_init_client_counter) {
            this.resp_init_client_counter = resp_init_client_counter;
            return this;
        }

        @Override
        public RespGroupMsg build() {
            // No field is required, so build accepts a builder left entirely at null.
            return new RespGroupMsg(this);
        }
    }
}
