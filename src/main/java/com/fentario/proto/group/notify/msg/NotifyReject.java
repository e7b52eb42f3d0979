/*
 * Immutable Wire protobuf message with two int32 fields, a sender id (tag 1) and a group id (tag
 * 2), for a notice that a join request was rejected. Instances come from the public constructor or
 * from the nested Builder, whose build() hands itself to the private constructor. equals and
 * hashCode both cover the two fields and allow nulls.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** 
 * 拒绝加群请求通知
 * 
 * NotifyReject
 */
public final class NotifyReject extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies these defaults, so a field left unset stays null in the
     * message.
     */
    public static final Integer DEFAULT_SENDER = Integer.valueOf(0);
    public static final Integer DEFAULT_GROUP_ID = Integer.valueOf(0);

    /** 发送者id */
    @ProtoField(tag=1, type=Datatype.INT32)
    public final Integer sender;

    /** 群id */
    @ProtoField(tag=2, type=Datatype.INT32)
    public final Integer group_id;

    /**
     * Fills both fields through the public constructor, then passes the builder to the Wire base
     * class so state it keeps apart from these fields travels with the message.
     */
    private NotifyReject(Builder builder) {
        this(builder.sender, builder.group_id);
        setBuilder(builder);
    }

    public NotifyReject(Integer sender, Integer group_id) {
        this.sender = sender;
        this.group_id = group_id;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NotifyReject)) return false;
        NotifyReject o = (NotifyReject) other;
        // Uses the base class's two-argument equals, so a field that is null on both sides counts
        // as a match.
        return equals(sender, o.sender)
                && equals(group_id, o.group_id);
    }

    @Override
    public final int hashCode() {
        // The base class's hashCode field caches the result, and 0 means not yet computed. With
        // sender 5 and group_id 7 the result is 5 * 37 + 7 = 192.
        int result = hashCode;
        if (result == 0) {
            result = sender != null ? sender.hashCode() : 0;
            result = result * 37 + (group_id != null ? group_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NotifyReject> {

        public Integer sender;
        public Integer group_id;

        public Builder() {
        }

        public Builder(NotifyReject message) {
            super(message);
            // A null message leaves both fields null, the same state the empty constructor gives.
            if (message == null) return;
            this.sender = message.sender;
            this.group_id = message.group_id;
        }

        public final Builder sender(Integer sender) {
            this.sender = sender;
            return this;
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        @Override
        public final NotifyReject build() {
            // Each call builds a new message from the current fields, so later changes to the
            // builder do not reach messages already built.
            return new NotifyReject(this);
        }
    }
}
