/*
 * Immutable Wire message carrying one outgoing group message, with fields tagged 1 to 5. It holds
 * sender and group ids (int32), a 64-bit message id and timestamp, and a nested MsgBody.
 * Construction goes through the public five-argument constructor or the Builder, whose build()
 * calls the private constructor. equals checks all five fields. hashCode combines them in tag
 * order and caches the sum in the inherited field.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSendMsg extends Message {
    /**
     * These defaults are not applied on construction, so an unset field is null.
     */
    public static final Integer DEFAULT_GROUP_ID = 0;
    public static final Long DEFAULT_MSG_ID = 0L;
    public static final Integer DEFAULT_SENDER = 0;
    public static final Long DEFAULT_TIMESTAMP = 0L;
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 5)
    public final MsgBody msg_body;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long msg_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer sender;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer group_id;

    private ReqSendMsg(Builder builder) {
        this(builder.sender, builder.group_id, builder.msg_id, builder.timestamp, builder.msg_body);
        setBuilder(builder);
    }

    /**
     * Parameters s, g, m, t and b follow tag order: sender, group_id, msg_id, timestamp, msg_body.
     * Swapping the two Integer or the two Long arguments still compiles, so callers must keep this
     * order.
     */
    public ReqSendMsg(Integer s, Integer g, Long m, Long t, MsgBody b) {
        this.sender = s;
        this.group_id = g;
        this.msg_id = m;
        this.timestamp = t;
        this.msg_body = b;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof ReqSendMsg)) {
                result = false;
            } else {
                ReqSendMsg other = (ReqSendMsg) o;
                // Stops at the first differing field; msg_body is compared through MsgBody's own
                // equals.
                if ((equals(this.sender, other.sender)) &&
                        (equals(this.group_id, other.group_id)) &&
                        (equals(this.msg_id, other.msg_id)) &&
                        (equals(this.timestamp, other.timestamp)) &&
                        (equals(
                                this.msg_body,
                                other.msg_body))) {
                    return result;
                }
                result = false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // 0 means not cached yet. A Long hashes as (int)(v ^ (v >>> 32)). Example: sender 1 with
        // everything else null gives 37, then 1369, 50653, 1874161, plus 0.
        int i = this.hashCode;
        if (i == 0) {
            int j;
            if (this.sender != null) {
                j = this.sender.hashCode();
            } else {
                j = 0;
            }
            i = j * 37;
            if (this.group_id != null) {
                j = this.group_id.hashCode();
            } else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.msg_id != null) {
                j = this.msg_id.hashCode();
            } else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.timestamp != null) {
                j = this.timestamp.hashCode();
            } else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.msg_body != null) {
                j = this.msg_body.hashCode();
            } else {
                j = 0;
            }
            i = i + j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder
            extends Message.Builder<ReqSendMsg> {
        public MsgBody msg_body;

        public Long msg_id;

        public Long timestamp;

        public Integer sender;

        public Integer group_id;

        public Builder() {
        }

        /**
         * A null msg gives an empty builder. Otherwise all five fields are copied, and msg_body is
         * shared by reference.
         */
        public Builder(ReqSendMsg msg) {
            super(msg);
            if (msg != null) {
                this.sender = msg.sender;
                this.group_id = msg.group_id;
                this.msg_id = msg.msg_id;
                this.timestamp = msg.timestamp;
                this.msg_body = msg.msg_body;
            }
        }

        @Override
        public final ReqSendMsg build() {
            return new ReqSendMsg(this);
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public final Builder msg_body(MsgBody msg_body) {
            this.msg_body = msg_body;
            return this;
        }

        public final Builder msg_id(Long msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public final Builder sender(Integer sender) {
            this.sender = sender;
            return this;
        }

        public final Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }
}
