/*
 * Carries the reply to a group-membership request: an error number and message, plus one nested
 * reply slot per operation, each slot with its own tag. Instances come either from the public
 * nineteen-argument constructor or from Builder. Builder's build() goes through a private
 * constructor that calls the public one and then setBuilder. Fields are final and public, so a
 * message never changes after construction; to get a changed copy, seed a Builder from the
 * existing message. equals and hashCode cover the same nineteen fields in the same order, and
 * hashCode caches its result in the hashCode field inherited from Message.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGroupMember extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied anywhere in this class. An unset err_no or err_msg stays null in
     * the message, so a reader that wants 0 or "" for a missing value must fall back to these
     * constants itself.
     */
    public static final Integer DEFAULT_ERR_NO = 0;
    public static final String DEFAULT_ERR_MSG = "";

    /**
     * Tags 1 to 19 are the field numbers written on the wire. If one changes, this class reads and
     * writes a different field than peers using the same schema, so a tag stays fixed even when
     * its field is renamed.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer err_no;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String err_msg;

    /**
     * Tags 3 to 19 give no explicit type because each is a nested message, whose Wire type comes
     * from the Java field type. Nothing here limits how many of these slots are set at once; a
     * reply with none, one or several is built and encoded the same way.
     */
    @ProtoField(tag = 3)
    public final RespAddMember resp_add_member;

    @ProtoField(tag = 4)
    public final RespKickMember resp_kick_member;

    @ProtoField(tag = 5)
    public final RespExitGroup resp_exit_group;

    @ProtoField(tag = 6)
    public final RespGetGroups resp_get_groups;

    @ProtoField(tag = 7)
    public final RespGetMembers resp_get_members;

    @ProtoField(tag = 8)
    public final RespSetOwner resp_set_owner;

    @ProtoField(tag = 9)
    public final RespGetOwner resp_get_owner;

    @ProtoField(tag = 10)
    public final RespSetMemberFlag resp_set_member_flag;

    @ProtoField(tag = 11)
    public final RespGetGroupUserFlag resp_get_group_user_flag;

    @ProtoField(tag = 12)
    public final RespIsBlockedByGroup resp_is_blocked_by_group;

    @ProtoField(tag = 13)
    public final RespGetOwnerGroups resp_get_owner_groups;

    @ProtoField(tag = 14)
    public final RespChangeOwner resp_change_owner;

    @ProtoField(tag = 15)
    public final RespIsMember resp_is_member;

    @ProtoField(tag = 16)
    public final RespAdminAdd resp_admin_add;

    @ProtoField(tag = 17)
    public final RespAdminAddNewbieGroups resp_admin_add_newbie_groups;

    @ProtoField(tag = 18)
    public final RespAdminRemoveNewbieGroups resp_admin_remove_newbie_groups;

    @ProtoField(tag = 19)
    public final RespAdminGetNewbieGroups resp_admin_get_newbie_groups;

    /**
     * Stores each argument as given, null included, with no copying or validation. Null is how an
     * absent field is represented, and equals and hashCode treat it as missing.
     */
    public RespGroupMember(final Integer err_no, final String err_msg,
                           final RespAddMember resp_add_member, final RespKickMember resp_kick_member,
                           final RespExitGroup resp_exit_group, final RespGetGroups resp_get_groups,
                           final RespGetMembers resp_get_members, final RespSetOwner resp_set_owner,
                           final RespGetOwner resp_get_owner, final RespSetMemberFlag resp_set_member_flag,
                           final RespGetGroupUserFlag resp_get_group_user_flag, final RespIsBlockedByGroup resp_is_blocked_by_group,
                           final RespGetOwnerGroups resp_get_owner_groups, final RespChangeOwner resp_change_owner,
                           final RespIsMember resp_is_member, final RespAdminAdd resp_admin_add,
                           final RespAdminAddNewbieGroups resp_admin_add_newbie_groups, final RespAdminRemoveNewbieGroups resp_admin_remove_newbie_groups,
                           final RespAdminGetNewbieGroups resp_admin_get_newbie_groups) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_add_member = resp_add_member;
        this.resp_kick_member = resp_kick_member;
        this.resp_exit_group = resp_exit_group;
        this.resp_get_groups = resp_get_groups;
        this.resp_get_members = resp_get_members;
        this.resp_set_owner = resp_set_owner;
        this.resp_get_owner = resp_get_owner;
        this.resp_set_member_flag = resp_set_member_flag;
        this.resp_get_group_user_flag = resp_get_group_user_flag;
        this.resp_is_blocked_by_group = resp_is_blocked_by_group;
        this.resp_get_owner_groups = resp_get_owner_groups;
        this.resp_change_owner = resp_change_owner;
        this.resp_is_member = resp_is_member;
        this.resp_admin_add = resp_admin_add;
        this.resp_admin_add_newbie_groups = resp_admin_add_newbie_groups;
        this.resp_admin_remove_newbie_groups = resp_admin_remove_newbie_groups;
        this.resp_admin_get_newbie_groups = resp_admin_get_newbie_groups;
    }

    /**
     * Mutable counterpart of the message: each setter assigns one public field and returns this so
     * calls can be chained, and the public fields can also be set directly. build() may be called
     * any number of times, and each call makes a new message from the current field values.
     */
    public static final class Builder extends Message.Builder<RespGroupMember> {

        public Integer err_no;
        public String err_msg;
        public RespAddMember resp_add_member;
        public RespKickMember resp_kick_member;
        public RespExitGroup resp_exit_group;
        public RespGetGroups resp_get_groups;
        public RespGetMembers resp_get_members;
        public RespSetOwner resp_set_owner;
        public RespGetOwner resp_get_owner;
        public RespSetMemberFlag resp_set_member_flag;
        public RespGetGroupUserFlag resp_get_group_user_flag;
        public RespIsBlockedByGroup resp_is_blocked_by_group;
        public RespGetOwnerGroups resp_get_owner_groups;
        public RespChangeOwner resp_change_owner;
        public RespIsMember resp_is_member;
        public RespAdminAdd resp_admin_add;
        public RespAdminAddNewbieGroups resp_admin_add_newbie_groups;
        public RespAdminRemoveNewbieGroups resp_admin_remove_newbie_groups;
        public RespAdminGetNewbieGroups resp_admin_get_newbie_groups;

        public Builder() {
        }

        /**
         * Copies field references, not the nested replies, so the builder and the source message
         * share the same sub-objects. The message also goes to the Message.Builder base
         * constructor. A null message returns early, leaving every field null exactly as the
         * no-argument constructor does.
         */
        public Builder(final RespGroupMember message) {
            super(message);
            if (message == null) {
                return;
            }
            this.err_no = message.err_no;
            this.err_msg = message.err_msg;
            this.resp_add_member = message.resp_add_member;
            this.resp_kick_member = message.resp_kick_member;
            this.resp_exit_group = message.resp_exit_group;
            this.resp_get_groups = message.resp_get_groups;
            this.resp_get_members = message.resp_get_members;
            this.resp_set_owner = message.resp_set_owner;
            this.resp_get_owner = message.resp_get_owner;
            this.resp_set_member_flag = message.resp_set_member_flag;
            this.resp_get_group_user_flag = message.resp_get_group_user_flag;
            this.resp_is_blocked_by_group = message.resp_is_blocked_by_group;
            this.resp_get_owner_groups = message.resp_get_owner_groups;
            this.resp_change_owner = message.resp_change_owner;
            this.resp_is_member = message.resp_is_member;
            this.resp_admin_add = message.resp_admin_add;
            this.resp_admin_add_newbie_groups = message.resp_admin_add_newbie_groups;
            this.resp_admin_remove_newbie_groups = message.resp_admin_remove_newbie_groups;
            this.resp_admin_get_newbie_groups = message.resp_admin_get_newbie_groups;
        }

        @Override
        public RespGroupMember build() {
            // No check is made for a missing err_no or for which sub-replies are present, so an
            // untouched builder yields a message whose fields are all null.
            return new RespGroupMember(this);
        }

        public Builder err_no(final Integer no) {
            this.err_no = no;
            return this;
        }

        public Builder err_msg(final String msg) {
            this.err_msg = msg;
            return this;
        }

        public Builder resp_add_member(RespAddMember resp) {
            this.resp_add_member = resp;
            return this;
        }

        public Builder resp_kick_member(RespKickMember resp) {
            this.resp_kick_member = resp;
            return this;
        }

        public Builder resp_exit_group(RespExitGroup resp) {
            this.resp_exit_group = resp;
            return this;
        }

        public Builder resp_get_groups(RespGetGroups resp) {
            this.resp_get_groups = resp;
            return this;
        }

        public Builder resp_get_members(RespGetMembers resp) {
            this.resp_get_members = resp;
            return this;
        }

        public Builder resp_set_owner(RespSetOwner resp) {
            this.resp_set_owner = resp;
            return this;
        }

        public Builder resp_get_owner(RespGetOwner resp) {
            this.resp_get_owner = resp;
            return this;
        }

        public Builder resp_set_member_flag(RespSetMemberFlag resp) {
            this.resp_set_member_flag = resp;
            return this;
        }

        public Builder resp_get_group_user_flag(RespGetGroupUserFlag resp) {
            this.resp_get_group_user_flag = resp;
            return this;
        }

        public Builder resp_is_blocked_by_group(RespIsBlockedByGroup resp) {
            this.resp_is_blocked_by_group = resp;
            return this;
        }

        public Builder resp_get_owner_groups(RespGetOwnerGroups resp) {
            this.resp_get_owner_groups = resp;
            return this;
        }

        public Builder resp_change_owner(RespChangeOwner resp) {
            this.resp_change_owner = resp;
            return this;
        }

        public Builder resp_is_member(RespIsMember resp) {
            this.resp_is_member = resp;
            return this;
        }

        public Builder resp_admin_add(RespAdminAdd resp) {
            this.resp_admin_add = resp;
            return this;
        }

        public Builder resp_admin_add_newbie_groups(RespAdminAddNewbieGroups resp) {
            this.resp_admin_add_newbie_groups = resp;
            return this;
        }

        public Builder resp_admin_remove_newbie_groups(RespAdminRemoveNewbieGroups resp) {
            this.resp_admin_remove_newbie_groups = resp;
            return this;
        }

        public Builder resp_admin_get_newbie_groups(RespAdminGetNewbieGroups resp) {
            this.resp_admin_get_newbie_groups = resp;
            return this;
        }
    }

    /**
     * Passes the builder fields positionally to the public constructor. Every parameter has a
     * distinct type, so a misordered argument fails to compile instead of silently swapping
     * fields. setBuilder then hands the builder to the Message base class, so whatever the base
     * builder gathered besides these fields carries over to the message.
     */
    private RespGroupMember(final Builder builder) {
        this(builder.err_no, builder.err_msg, builder.resp_add_member, builder.resp_kick_member,
                builder.resp_exit_group, builder.resp_get_groups, builder.resp_get_members, builder.resp_set_owner,
                builder.resp_get_owner, builder.resp_set_member_flag, builder.resp_get_group_user_flag,
                builder.resp_is_blocked_by_group, builder.resp_get_owner_groups, builder.resp_change_owner,
                builder.resp_is_member, builder.resp_admin_add, builder.resp_admin_add_newbie_groups,
                builder.resp_admin_remove_newbie_groups, builder.resp_admin_get_newbie_groups);
        setBuilder(builder);
    }

    /**
     * Uses the null-safe equals(Object, Object) helper from Message: two nulls match, and a null
     * never matches a set field. Only the nineteen declared fields are compared. A field left out
     * here makes messages that differ only in it compare equal. A field added to hashCode must be
     * added here too, or equal messages could hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof RespGroupMember)) {
            return false;
        }

        RespGroupMember that = (RespGroupMember) obj;

        return equals(this.err_no, that.err_no)
                && equals(this.err_msg, that.err_msg)
                && equals(this.resp_add_member, that.resp_add_member)
                && equals(this.resp_kick_member, that.resp_kick_member)
                && equals(this.resp_exit_group, that.resp_exit_group)
                && equals(this.resp_get_groups, that.resp_get_groups)
                && equals(this.resp_get_members, that.resp_get_members)
                && equals(this.resp_set_owner, that.resp_set_owner)
                && equals(this.resp_get_owner, that.resp_get_owner)
                && equals(this.resp_set_member_flag, that.resp_set_member_flag)
                && equals(this.resp_get_group_user_flag, that.resp_get_group_user_flag)
                && equals(this.resp_is_blocked_by_group, that.resp_is_blocked_by_group)
                && equals(this.resp_get_owner_groups, that.resp_get_owner_groups)
                && equals(this.resp_change_owner, that.resp_change_owner)
                && equals(this.resp_is_member, that.resp_is_member)
                && equals(this.resp_admin_add, that.resp_admin_add)
                && equals(this.resp_admin_add_newbie_groups, that.resp_admin_add_newbie_groups)
                && equals(this.resp_admin_remove_newbie_groups, that.resp_admin_remove_newbie_groups)
                && equals(this.resp_admin_get_newbie_groups, that.resp_admin_get_newbie_groups);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field holds 0 until the first call computes and stores the value.
        // Because 0 also means "not yet computed", a message with every field null, or whose
        // fields combine to 0, recomputes on every call; that costs time but always gives the same
        // answer.
        int result = hashCode;
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash (0 for
            // null), and int overflow wraps silently. For example, if only
            // resp_admin_get_newbie_groups is set and hashes to 5, every earlier step yields 0 and
            // the result is 5. If only resp_admin_remove_newbie_groups is set and hashes to 5, the
            // last step multiplies by 37, giving 185.
            result = (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (resp_add_member != null ? resp_add_member.hashCode() : 0);
            result = result * 37 + (resp_kick_member != null ? resp_kick_member.hashCode() : 0);
            result = result * 37 + (resp_exit_group != null ? resp_exit_group.hashCode() : 0);
            result = result * 37 + (resp_get_groups != null ? resp_get_groups.hashCode() : 0);
            result = result * 37 + (resp_get_members != null ? resp_get_members.hashCode() : 0);
            result = result * 37 + (resp_set_owner != null ? resp_set_owner.hashCode() : 0);
            result = result * 37 + (resp_get_owner != null ? resp_get_owner.hashCode() : 0);
            result = result * 37 + (resp_set_member_flag != null ? resp_set_member_flag.hashCode() : 0);
            result = result * 37 + (resp_get_group_user_flag != null ? resp_get_group_user_flag.hashCode() : 0);
            result = result * 37 + (resp_is_blocked_by_group != null ? resp_is_blocked_by_group.hashCode() : 0);
            result = result * 37 + (resp_get_owner_groups != null ? resp_get_owner_groups.hashCode() : 0);
            result = result * 37 + (resp_change_owner != null ? resp_change_owner.hashCode() : 0);
            result = result * 37 + (resp_is_member != null ? resp_is_member.hashCode() : 0);
            result = result * 37 + (resp_admin_add != null ? resp_admin_add.hashCode() : 0);
            result = result * 37 + (resp_admin_add_newbie_groups != null ? resp_admin_add_newbie_groups.hashCode() : 0);
            result = result * 37 + (resp_admin_remove_newbie_groups != null ? resp_admin_remove_newbie_groups.hashCode() : 0);
            result = result * 37 + (resp_admin_get_newbie_groups != null ? resp_admin_get_newbie_groups.hashCode() : 0);

            // The value is stored only after the full computation, so two threads hashing at once
            // at worst both compute the same number. The fields are final, so the cached value
            // never goes stale.
            hashCode = result;
        }
        return result;
    }
}
