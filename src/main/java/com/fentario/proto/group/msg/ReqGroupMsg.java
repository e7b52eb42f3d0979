/*
 * Wire envelope bundling four optional sub-requests: send, get, get-update and
 * init-client-counter. Each field holds another message by reference. Nothing here checks how many
 * are set, so any combination can be built. Equality and the cached hash recurse into the nested
 * messages' own equals and hashCode. The Builder mirrors the fields, and build() goes through the
 * private constructor.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGroupMsg extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * Tags are numbered send=1, get=2, update=3, init=4. Constructor parameters and hash steps
     * follow that order.
     */
    @ProtoField(tag = 2)
    public final ReqGetMsg req_get_msg;
    @ProtoField(tag = 3)
    public final ReqGetMsgUpdate req_get_msg_update;
    @ProtoField(tag = 4)
    public final ReqInitClientCounter req_init_client_counter;
    @ProtoField(tag = 1)
    public final ReqSendMsg req_send_msg;

    private ReqGroupMsg(Builder builder) {
        this(builder.req_send_msg, builder.req_get_msg, builder.req_get_msg_update,
                builder.req_init_client_counter);
        setBuilder(builder);
    }

    /**
     * Stores the given references as they are. An envelope and any builder made from it share the
     * same nested message objects.
     */
    public ReqGroupMsg(ReqSendMsg req_send_msg, ReqGetMsg req_get_msg, ReqGetMsgUpdate req_get_msg_update,
                       ReqInitClientCounter req_init_client_counter) {
        this.req_send_msg = req_send_msg;
        this.req_get_msg = req_get_msg;
        this.req_get_msg_update = req_get_msg_update;
        this.req_init_client_counter = req_init_client_counter;
    }

    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof ReqGroupMsg)) {
                result = false;
            } else {
                ReqGroupMsg other = (ReqGroupMsg) o;
                // Presence matters here: a set req_get_msg_update never equals a null one, even
                // though all ReqGetMsgUpdate instances equal each other.
                if ((equals(this.req_send_msg, other.req_send_msg)) &&
                        (equals(this.req_get_msg, other.req_get_msg)) &&
                        (equals(this.req_get_msg_update, other.req_get_msg_update)) &&
                        (equals(
                                this.req_init_client_counter,
                                other.req_init_client_counter))) {
                    return result;
                }
                result = false;
            }
        }
        return result;
    }

    public final int hashCode() {
        // ReqGetMsgUpdate always hashes to 0, so setting req_get_msg_update never changes this
        // hash, though equals still tells the two cases apart. Example: with only req_send_msg
        // set, hashing to h, the result is h*37*37*37 = 50653h, wrapping on int overflow.
        int i = this.hashCode;
        if (i == 0) {
            int j;
            if (this.req_send_msg != null) {
                j = this.req_send_msg.hashCode();
            } else {
                j = 0;
            }
            i = j * 37;
            if (this.req_get_msg != null) {
                j = this.req_get_msg.hashCode();
            } else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.req_get_msg_update != null) {
                j = this.req_get_msg_update.hashCode();
            } else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.req_init_client_counter != null) {
                j = this.req_init_client_counter.hashCode();
            } else {
                j = 0;
            }
            i = i + j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder
            extends Message.Builder<ReqGroupMsg> {
        public ReqGetMsg req_get_msg;

        public ReqGetMsgUpdate req_get_msg_update;

        public ReqInitClientCounter req_init_client_counter;

        public ReqSendMsg req_send_msg;

        public Builder() {
        }

        /**
         * A null msg leaves all four fields null. Otherwise the nested references are copied, not
         * the nested messages themselves.
         */
        public Builder(ReqGroupMsg msg) {
            super(msg);
            if (msg != null) {
                this.req_send_msg = msg.req_send_msg;
                this.req_get_msg = msg.req_get_msg;
                this.req_get_msg_update = msg.req_get_msg_update;
                this.req_init_client_counter = msg.req_init_client_counter;
            }
        }

        public final ReqGroupMsg build() {
            return new ReqGroupMsg(this);
        }

        public final Builder req_get_msg(ReqGetMsg req_get_msg) {
            this.req_get_msg = req_get_msg;
            return this;
        }

        public final Builder req_get_msg_update(ReqGetMsgUpdate req_get_msg_update) {
            this.req_get_msg_update = req_get_msg_update;
            return this;
        }

        public final Builder req_init_client_counter(ReqInitClientCounter req_init_client_counter) {
            this.req_init_client_counter = req_init_client_counter;
            return this;
        }

        public final Builder req_send_msg(ReqSendMsg req_send_msg) {
            this.req_send_msg = req_send_msg;
            return this;
        }
    }
}
