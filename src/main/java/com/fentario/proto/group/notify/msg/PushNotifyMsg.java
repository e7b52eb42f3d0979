/*
 * Gathers every kind of group notice into one pushed Wire message: ten optional sub-message
 * fields, tags 1 to 10, each of a different notice type. A sender fills the fields that apply
 * through the Builder and calls build(), which runs the private constructor. Nothing here checks
 * how many fields are set, so zero, one or several may be present. equals and hashCode walk all
 * ten fields in tag order and treat a null as an absent field.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 *  通知类消息推送
 *  PushNotifyMsg
 */
public final class PushNotifyMsg extends Message {

    private static final long serialVersionUID = 0L;

    /** 通知消息 */
    @ProtoField(tag=1)
    public final NotifyMsg notify_msg;

    /** 加群请求 */
    @ProtoField(tag=2)
    public final NotifyApply notify_apply;

    /** 拒绝加群 */
    @ProtoField(tag=3)
    public final NotifyReject notify_reject;

    /** 同意加群 */
    @ProtoField(tag=4)
    public final NotifyAccept notify_accept;

    /** 踢人 */
    @ProtoField(tag=5)
    public final NotifyKick notify_kick;

    /** 退群 */
    @ProtoField(tag=6)
    public final NotifyExit notify_exit;

    /** 角色指派通知 */
    @ProtoField(tag=7)
    public final NotifyAssign notify_assign;

    /** 加群通知 */
    @ProtoField(tag=8)
    public final NotifyAdd notify_add;

    /** 群状态发生改变的通知 */
    @ProtoField(tag=9)
    public final NotifyGroupStatus notify_group_status;

    /** 群主更换推送（字段名拼写为 notigy） */
    @ProtoField(tag=10)
    public final NotifyChangeOwner notigy_change_owner;

    /**
     * Takes the ten sub-messages in tag order and stores the references as given, so a sub-message
     * object is shared between the caller and this push; any argument may be null.
     */
    public PushNotifyMsg(NotifyMsg notify_msg, NotifyApply notify_apply, NotifyReject notify_reject, NotifyAccept notify_accept, NotifyKick notify_kick, NotifyExit notify_exit, NotifyAssign notify_assign, NotifyAdd notify_add, NotifyGroupStatus notify_group_status, NotifyChangeOwner notigy_change_owner) {
        this.notify_msg = notify_msg;
        this.notify_apply = notify_apply;
        this.notify_reject = notify_reject;
        this.notify_accept = notify_accept;
        this.notify_kick = notify_kick;
        this.notify_exit = notify_exit;
        this.notify_assign = notify_assign;
        this.notify_add = notify_add;
        this.notify_group_status = notify_group_status;
        this.notigy_change_owner = notigy_change_owner;
    }

    /**
     * Forwards the builder's ten fields in the public constructor's parameter order, then hands
     * the builder to the Wire base class as the other messages do.
     */
    private PushNotifyMsg(Builder builder) {
        this(builder.notify_msg, builder.notify_apply, builder.notify_reject, builder.notify_accept, builder.notify_kick, builder.notify_exit, builder.notify_assign, builder.notify_add, builder.notify_group_status, builder.notigy_change_owner);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PushNotifyMsg)) return false;
        PushNotifyMsg o = (PushNotifyMsg) other;
        // Two pushes are equal only when each of the ten fields matches, with each sub-message
        // compared by its own equals and a field null on both sides counting as a match.
        return equals(notify_msg, o.notify_msg)
                && equals(notify_apply, o.notify_apply)
                && equals(notify_reject, o.notify_reject)
                && equals(notify_accept, o.notify_accept)
                && equals(notify_kick, o.notify_kick)
                && equals(notify_exit, o.notify_exit)
                && equals(notify_assign, o.notify_assign)
                && equals(notify_add, o.notify_add)
                && equals(notify_group_status, o.notify_group_status)
                && equals(notigy_change_owner, o.notigy_change_owner);
    }

    @Override
    public final int hashCode() {
        // The result is cached in the base class's hashCode field with 0 meaning unset, so a push
        // whose hash comes out as 0 is worked out again on every call.
        int result = hashCode;
        if (result == 0) {
            // Each field's hash is multiplied by 37 once for every later field, and overflow wraps
            // silently. If only notigy_change_owner is set with hash 192, the result is 192. If
            // only notify_reject is set with hash 192, the result is 192 times 37 to the seventh
            // power, cut to 32 bits.
            result = notify_msg != null ? notify_msg.hashCode() : 0;
            result = result * 37 + (notify_apply != null ? notify_apply.hashCode() : 0);
            result = result * 37 + (notify_reject != null ? notify_reject.hashCode() : 0);
            result = result * 37 + (notify_accept != null ? notify_accept.hashCode() : 0);
            result = result * 37 + (notify_kick != null ? notify_kick.hashCode() : 0);
            result = result * 37 + (notify_exit != null ? notify_exit.hashCode() : 0);
            result = result * 37 + (notify_assign != null ? notify_assign.hashCode() : 0);
            result = result * 37 + (notify_add != null ? notify_add.hashCode() : 0);
            result = result * 37 + (notify_group_status != null ? notify_group_status.hashCode() : 0);
            result = result * 37 + (notigy_change_owner != null ? notigy_change_owner.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder with public fields. It can be filled directly or through the chained
     * setters, each of which returns this same builder.
     */
    public static final class Builder extends Message.Builder<PushNotifyMsg> {

        public NotifyMsg notify_msg;
        public NotifyApply notify_apply;
        public NotifyReject notify_reject;
        public NotifyAccept notify_accept;
        public NotifyKick notify_kick;
        public NotifyExit notify_exit;
        public NotifyAssign notify_assign;
        public NotifyAdd notify_add;
        public NotifyGroupStatus notify_group_status;
        public NotifyChangeOwner notigy_change_owner;

        public Builder() {
        }

        /**
         * Copies all ten sub-message references so that a received push can be edited and rebuilt.
         * A null message leaves the builder empty.
         */
        public Builder(PushNotifyMsg message) {
            super(message);
            if (message == null) return;
            this.notify_msg = message.notify_msg;
            this.notify_apply = message.notify_apply;
            this.notify_reject = message.notify_reject;
            this.notify_accept = message.notify_accept;
            this.notify_kick = message.notify_kick;
            this.notify_exit = message.notify_exit;
            this.notify_assign = message.notify_assign;
            this.notify_add = message.notify_add;
            this.notify_group_status = message.notify_group_status;
            this.notigy_change_owner = message.notigy_change_owner;
        }

        public final Builder notify_msg(NotifyMsg notify_msg) {
            this.notify_msg = notify_msg;
            return this;
        }

        public final Builder notify_apply(NotifyApply notify_apply) {
            this.notify_apply = notify_apply;
            return this;
        }

        public final Builder notify_reject(NotifyReject notify_reject) {
            this.notify_reject = notify_reject;
            return this;
        }

        public final Builder notify_accept(NotifyAccept notify_accept) {
            this.notify_accept = notify_accept;
            return this;
        }

        public final Builder notify_kick(NotifyKick notify_kick) {
            this.notify_kick = notify_kick;
            return this;
        }

        public final Builder notify_exit(NotifyExit notify_exit) {
            this.notify_exit = notify_exit;
            return this;
        }

        public final Builder notify_assign(NotifyAssign notify_assign) {
            this.notify_assign = notify_assign;
            return this;
        }

        public final Builder notify_add(NotifyAdd notify_add) {
            this.notify_add = notify_add;
            return this;
        }

        public final Builder notify_group_status(NotifyGroupStatus notify_group_status) {
            this.notify_group_status = notify_group_status;
            return this;
        }

        /**
         * Like the other setters, this overwrites any earlier value, and passing null clears the
         * field so that build() leaves tag 10 absent.
         */
        public final Builder notigy_change_owner(NotifyChangeOwner notigy_change_owner) {
            this.notigy_change_owner = notigy_change_owner;
            return this;
        }

        @Override
        public final PushNotifyMsg build() {
            // Each call makes a new immutable push from the builder's current fields.
            return new PushNotifyMsg(this);
        }
    }
}
