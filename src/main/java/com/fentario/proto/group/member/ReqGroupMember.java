/*
 * Wraps the group-member requests in one Wire protobuf message. Each of seventeen optional fields,
 * tags 1 through 17, holds one nested request message such as ReqExitGroup or ReqGetOwner. Builder
 * collects the nested messages through chained setters, and build passes them to the private
 * constructor. That constructor forwards them to the public one in declaration order, then
 * attaches the builder to the base class. Nothing here limits how many fields are set at once, and
 * equality and hashing take every field into account.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGroupMember extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final ReqAddMember req_add_member;

    @ProtoField(tag = 2)
    public final ReqKickMember req_kick_member;

    @ProtoField(tag = 3)
    public final ReqExitGroup req_exit_group;

    /**
     * ReqGetGroups has no fields, so setting this one sends only the fact that the request is
     * present. Its hash contribution is 0, the same as leaving it null.
     */
    @ProtoField(tag = 4)
    public final ReqGetGroups req_get_groups;

    @ProtoField(tag = 5)
    public final ReqGetMembers req_get_members;

    @ProtoField(tag = 6)
    public final ReqSetOwner req_set_owner;

    @ProtoField(tag = 7)
    public final ReqGetOwner req_get_owner;

    @ProtoField(tag = 8)
    public final ReqSetMemberFlag req_set_member_flag;

    @ProtoField(tag = 9)
    public final ReqGetGroupUserFlag req_get_group_user_flag;

    @ProtoField(tag = 10)
    public final ReqIsBlockedByGroup req_is_blocked_by_group;

    @ProtoField(tag = 11)
    public final ReqGetOwnerGroups req_get_owner_groups;

    @ProtoField(tag = 12)
    public final ReqChangeOwner req_change_owner;

    @ProtoField(tag = 13)
    public final ReqIsMember req_is_member;

    /**
     * The admin fields in tags 14 to 17 follow the same pattern as the others, with no special
     * handling in equals, hashCode or Builder.
     */
    @ProtoField(tag = 14)
    public final ReqAdminAdd req_admin_add;

    @ProtoField(tag = 15)
    public final ReqAdminAddNewbieGroups req_admin_add_newbie_groups;

    @ProtoField(tag = 16)
    public final ReqAdminRemoveNewbieGroups req_admin_remove_newbie_groups;

    @ProtoField(tag = 17)
    public final ReqAdminGetNewbieGroups req_admin_get_newbie_groups;

    /**
     * Each argument is stored as given, so the message shares nested message objects with the
     * caller rather than cloning them. Every position has a distinct type, so swapped arguments
     * fail to compile instead of silently misrouting a request.
     */
    public ReqGroupMember(ReqAddMember req_add_member, ReqKickMember req_kick_member, ReqExitGroup req_exit_group,
            ReqGetGroups req_get_groups, ReqGetMembers req_get_members, ReqSetOwner req_set_owner, ReqGetOwner req_get_owner,
            ReqSetMemberFlag req_set_member_flag, ReqGetGroupUserFlag req_get_group_user_flag,
            ReqIsBlockedByGroup req_is_blocked_by_group, ReqGetOwnerGroups req_get_owner_groups, ReqChangeOwner req_change_owner,
            ReqIsMember req_is_member, ReqAdminAdd req_admin_add, ReqAdminAddNewbieGroups req_admin_add_newbie_groups,
            ReqAdminRemoveNewbieGroups req_admin_remove_newbie_groups, ReqAdminGetNewbieGroups req_admin_get_newbie_groups) {
        super();
        this.req_add_member = req_add_member;
        this.req_kick_member = req_kick_member;
        this.req_exit_group = req_exit_group;
        this.req_get_groups = req_get_groups;
        this.req_get_members = req_get_members;
        this.req_set_owner = req_set_owner;
        this.req_get_owner = req_get_owner;
        this.req_set_member_flag = req_set_member_flag;
        this.req_get_group_user_flag = req_get_group_user_flag;
        this.req_is_blocked_by_group = req_is_blocked_by_group;
        this.req_get_owner_groups = req_get_owner_groups;
        this.req_change_owner = req_change_owner;
        this.req_is_member = req_is_member;
        this.req_admin_add = req_admin_add;
        this.req_admin_add_newbie_groups = req_admin_add_newbie_groups;
        this.req_admin_remove_newbie_groups = req_admin_remove_newbie_groups;
        this.req_admin_get_newbie_groups = req_admin_get_newbie_groups;
    }

    private ReqGroupMember(Builder builder) {
        // The argument order must follow the public constructor's parameter order exactly.
        this(builder.req_add_member, builder.req_kick_member, builder.req_exit_group, builder.req_get_groups, builder.req_get_members,
                builder.req_set_owner, builder.req_get_owner, builder.req_set_member_flag, builder.req_get_group_user_flag,
                builder.req_is_blocked_by_group, builder.req_get_owner_groups, builder.req_change_owner, builder.req_is_member,
                builder.req_admin_add, builder.req_admin_add_newbie_groups, builder.req_admin_remove_newbie_groups,
                builder.req_admin_get_newbie_groups);
        // Java requires the this(...) call to come first, so the builder can only be attached to
        // the base class afterwards.
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        // The identity shortcut skips all seventeen comparisons.
        if (other == this)
            return true;
        if (!(other instanceof ReqGroupMember))
            return false;
        ReqGroupMember o = (ReqGroupMember) other;
        // The base class's two-argument equals helper compares each pair, and evaluation stops at
        // the first field that differs. Two messages with every field null compare equal.
        return equals(req_add_member, o.req_add_member) && equals(req_kick_member, o.req_kick_member)
                && equals(req_exit_group, o.req_exit_group) && equals(req_get_groups, o.req_get_groups)
                && equals(req_get_members, o.req_get_members) && equals(req_set_owner, o.req_set_owner)
                && equals(req_get_owner, o.req_get_owner) && equals(req_set_member_flag, o.req_set_member_flag)
                && equals(req_get_group_user_flag, o.req_get_group_user_flag) && equals(req_is_blocked_by_group, o.req_is_blocked_by_group)
                && equals(req_get_owner_groups, o.req_get_owner_groups) && equals(req_change_owner, o.req_change_owner)
                && equals(req_is_member, o.req_is_member) && equals(req_admin_add, o.req_admin_add)
                && equals(req_admin_add_newbie_groups, o.req_admin_add_newbie_groups)
                && equals(req_admin_remove_newbie_groups, o.req_admin_remove_newbie_groups)
                && equals(req_admin_get_newbie_groups, o.req_admin_get_newbie_groups);
    }

    @Override
    public final int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order, multiplying by 37 before each addition, and
            // a null field adds 0. Example: with only req_exit_group set to a message whose
            // group_id is 5, the result is 0 after tags 1 and 2 and 5 after tag 3. It is then
            // multiplied by 37 fourteen more times, wrapping in int arithmetic.
            result = req_add_member != null ? req_add_member.hashCode() : 0;
            result = result * 37 + (req_kick_member != null ? req_kick_member.hashCode() : 0);
            result = result * 37 + (req_exit_group != null ? req_exit_group.hashCode() : 0);
            result = result * 37 + (req_get_groups != null ? req_get_groups.hashCode() : 0);
            result = result * 37 + (req_get_members != null ? req_get_members.hashCode() : 0);
            result = result * 37 + (req_set_owner != null ? req_set_owner.hashCode() : 0);
            result = result * 37 + (req_get_owner != null ? req_get_owner.hashCode() : 0);
            result = result * 37 + (req_set_member_flag != null ? req_set_member_flag.hashCode() : 0);
            result = result * 37 + (req_get_group_user_flag != null ? req_get_group_user_flag.hashCode() : 0);
            result = result * 37 + (req_is_blocked_by_group != null ? req_is_blocked_by_group.hashCode() : 0);
            result = result * 37 + (req_get_owner_groups != null ? req_get_owner_groups.hashCode() : 0);
            result = result * 37 + (req_change_owner != null ? req_change_owner.hashCode() : 0);
            result = result * 37 + (req_is_member != null ? req_is_member.hashCode() : 0);
            result = result * 37 + (req_admin_add != null ? req_admin_add.hashCode() : 0);
            result = result * 37 + (req_admin_add_newbie_groups != null ? req_admin_add_newbie_groups.hashCode() : 0);
            result = result * 37 + (req_admin_remove_newbie_groups != null ? req_admin_remove_newbie_groups.hashCode() : 0);
            // The last field is added without a further multiplication, so a message with only
            // this field set hashes to that field's own hash.
            result = result * 37 + (req_admin_get_newbie_groups != null ? req_admin_get_newbie_groups.hashCode() : 0);
            // A computed 0 leaves the cache looking unset. A message with only req_get_groups set
            // hashes to 0 like an empty one and is recomputed on every call, though equals still
            // tells the two apart.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message. Its public fields can be written directly or through the
     * chained setters, and none of the setters validates its argument.
     */
    public static final class Builder extends Message.Builder<ReqGroupMember> {

        public ReqAddMember req_add_member;

        public ReqKickMember req_kick_member;

        public ReqExitGroup req_exit_group;

        public ReqGetGroups req_get_groups;

        public ReqGetMembers req_get_members;

        public ReqSetOwner req_set_owner;

        public ReqGetOwner req_get_owner;

        public ReqSetMemberFlag req_set_member_flag;

        public ReqGetGroupUserFlag req_get_group_user_flag;

        public ReqIsBlockedByGroup req_is_blocked_by_group;

        public ReqGetOwnerGroups req_get_owner_groups;

        public ReqChangeOwner req_change_owner;

        public ReqIsMember req_is_member;

        public ReqAdminAdd req_admin_add;

        public ReqAdminAddNewbieGroups req_admin_add_newbie_groups;

        public ReqAdminRemoveNewbieGroups req_admin_remove_newbie_groups;

        public ReqAdminGetNewbieGroups req_admin_get_newbie_groups;

        public Builder() {
        }

        public Builder(ReqGroupMember message) {
            // The base Builder receives the message before any fields are copied.
            super(message);
            if (message == null)
                return;
            // Only references are copied, so the builder and the source message share the same
            // nested message objects.
            this.req_add_member = message.req_add_member;
            this.req_kick_member = message.req_kick_member;
            this.req_exit_group = message.req_exit_group;
            this.req_get_groups = message.req_get_groups;
            this.req_get_members = message.req_get_members;
            this.req_set_owner = message.req_set_owner;
            this.req_get_owner = message.req_get_owner;
            this.req_set_member_flag = message.req_set_member_flag;
            this.req_get_group_user_flag = message.req_get_group_user_flag;
            this.req_is_blocked_by_group = message.req_is_blocked_by_group;
            this.req_get_owner_groups = message.req_get_owner_groups;
            this.req_change_owner = message.req_change_owner;
            this.req_is_member = message.req_is_member;
            this.req_admin_add = message.req_admin_add;
            this.req_admin_add_newbie_groups = message.req_admin_add_newbie_groups;
            this.req_admin_remove_newbie_groups = message.req_admin_remove_newbie_groups;
            this.req_admin_get_newbie_groups = message.req_admin_get_newbie_groups;
        }

        /**
         * Every setter stores its argument as given and returns this for chaining; passing null
         * clears that field.
         */
        public final Builder req_add_member(ReqAddMember req_add_member) {
            this.req_add_member = req_add_member;
            return this;
        }

        public final Builder req_kick_member(ReqKickMember req_kick_member) {
            this.req_kick_member = req_kick_member;
            return this;
        }

        public final Builder req_exit_group(ReqExitGroup req_exit_group) {
            this.req_exit_group = req_exit_group;
            return this;
        }

        public final Builder req_get_groups(ReqGetGroups req_get_groups) {
            this.req_get_groups = req_get_groups;
            return this;
        }

        public final Builder req_get_members(ReqGetMembers req_get_members) {
            this.req_get_members = req_get_members;
            return this;
        }

        public final Builder req_set_owner(ReqSetOwner req_set_owner) {
            this.req_set_owner = req_set_owner;
            return this;
        }

        public final Builder req_get_owner(ReqGetOwner req_get_owner) {
            this.req_get_owner = req_get_owner;
            return this;
        }

        public final Builder req_set_member_flag(ReqSetMemberFlag req_set_member_flag) {
            this.req_set_member_flag = req_set_member_flag;
            return this;
        }

        public final Builder req_get_group_user_flag(ReqGetGroupUserFlag req_get_group_user_flag) {
            this.req_get_group_user_flag = req_get_group_user_flag;
            return this;
        }

        public final Builder req_is_blocked_by_group(ReqIsBlockedByGroup req_is_blocked_by_group) {
            this.req_is_blocked_by_group = req_is_blocked_by_group;
            return this;
        }

        public final Builder req_get_owner_groups(ReqGetOwnerGroups req_get_owner_groups) {
            this.req_get_owner_groups = req_get_owner_groups;
            return this;
        }

        public final Builder req_change_owner(ReqChangeOwner req_change_owner) {
            this.req_change_owner = req_change_owner;
            return this;
        }

        public final Builder req_is_member(ReqIsMember req_is_member) {
            this.req_is_member = req_is_member;
            return this;
        }

        public final Builder req_admin_add(ReqAdminAdd req_admin_add) {
            this.req_admin_add = req_admin_add;
            return this;
        }

        public final Builder req_admin_add_newbie_groups(ReqAdminAddNewbieGroups req_admin_add_newbie_groups) {
            this.req_admin_add_newbie_groups = req_admin_add_newbie_groups;
            return this;
        }

        public final Builder req_admin_remove_newbie_groups(ReqAdminRemoveNewbieGroups req_admin_remove_newbie_groups) {
            this.req_admin_remove_newbie_groups = req_admin_remove_newbie_groups;
            return this;
        }

        public final Builder req_admin_get_newbie_groups(ReqAdminGetNewbieGroups req_admin_get_newbie_groups) {
            this.req_admin_get_newbie_groups = req_admin_get_newbie_groups;
            return this;
        }

        @Override
        public final ReqGroupMember build() {
            // Each call creates a new message from the builder's current fields. Reassigning
            // builder fields afterwards does not affect messages already built, because the
            // constructor reads the references at construction time.
            return new ReqGroupMember(this);
        }
    }

}
