/*
 * Defines an immutable Wire protobuf message that pairs an integer error code and error text with
 * nineteen optional per-operation result messages, each under its own tag from 3 to 21. Instances
 * are made through the nested Builder, whose fields the private constructor copies before
 * setBuilder hands over the unknown fields the builder gathered. The public constructor takes the
 * same values positionally, in tag order. Nothing here checks how many sub-results are set, so a
 * reader must test each field for null. equals and hashCode walk the same fields in the same
 * order, and hashCode caches its result in the inherited hashCode field.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGroupInfo extends Message {

	/**
	 * Fixed at 0 so that Java serialization of the message does not depend on a computed version
	 * ID.
	 */
	private static final long serialVersionUID = 0L;

	/**
	 * Defaults for the two scalar fields. The constructors never substitute them, so an unset
	 * err_no or err_msg stays null on the message, and a caller that wants a default must apply
	 * these constants itself.
	 */
	public static final String DEFAULT_ERR_MSG = "";
	public static final Integer	DEFAULT_ERR_NO = 0;

	/**
	 * Tag numbers identify fields on the wire, so renumbering any of them breaks compatibility
	 * with peers that already use the current numbers. err_no is encoded as a protobuf int32.
	 */
	@ProtoField(tag = 1, type = Message.Datatype.INT32)
	public final Integer err_no;

	@ProtoField(tag = 2, type = Message.Datatype.STRING)
	public final String err_msg;

	/**
	 * The sub-result fields give no explicit type, so Wire encodes each one as a nested message of
	 * its declared class. Tags 3 through 21 follow field order, and the constructors, equals,
	 * hashCode and Builder all repeat that order.
	 */
	@ProtoField(tag = 3)
	public final RespCreateGroup resp_create_group;

	@ProtoField(tag = 4)
	public final RespUpdateGroup resp_update_group;

	@ProtoField(tag = 5)
	public final RespDeleteGroup resp_delete_group;

	@ProtoField(tag = 6)
	public final RespGetGroupMulti resp_get_group_multi;

	@ProtoField(tag = 7)
	public final RespGetGroupList resp_get_group_list;

	@ProtoField(tag = 8)
	public final RespSearchGroup resp_search_group;

	@ProtoField(tag = 9)
	public final RespAdminUpdateGroup resp_admin_update_group;

	@ProtoField(tag = 10)
	public final RespAdminSearchGroup resp_admin_search_group;

	@ProtoField(tag = 11)
	public final RespAdminRebuildIndex resp_admin_rebuild_index;

	@ProtoField(tag = 12)
	public final RespGetGroupTypes resp_get_group_types;

	@ProtoField(tag = 13)
	public final RespAdminAddType resp_admin_add_type;

	@ProtoField(tag = 14)
	public final RespAdminUpdateType resp_admin_update_type;

	@ProtoField(tag = 15)
	public final RespAdminDeleteType resp_admin_delete_type;

	@ProtoField(tag = 16)
	public final RespAdminChangeTypeOrder resp_admin_change_type_order;

	@ProtoField(tag = 17)
	public final RespAdminCreateGroup resp_admin_create_group;

	@ProtoField(tag = 18)
	public final RespAdminTopGroup resp_admin_top_group;

	@ProtoField(tag = 19)
	public final RespAdminGetTopList resp_admin_get_top_list;

	@ProtoField(tag = 20)
	public final RespAdminRemoveTopGroup resp_admin_remove_top_group;

	@ProtoField(tag = 21)
	public final RespGetTypeCount resp_get_type_count;

	/**
	 * Called only from build(). Because it reads the builder's public fields at this moment, later
	 * changes to the builder do not affect this message.
	 */
	private RespGroupInfo(Builder builder) {
		this(builder.err_no, builder.err_msg, builder.resp_create_group, builder.resp_update_group, builder.resp_delete_group, builder.resp_get_group_multi, builder.resp_get_group_list, builder.resp_search_group, builder.resp_admin_update_group, builder.resp_admin_search_group, builder.resp_admin_rebuild_index, builder.resp_get_group_types, builder.resp_admin_add_type, builder.resp_admin_update_type, builder.resp_admin_delete_type, builder.resp_admin_change_type_order, builder.resp_admin_create_group, builder.resp_admin_top_group, builder.resp_admin_get_top_list, builder.resp_admin_remove_top_group, builder.resp_get_type_count);
		// Carries over the unknown fields collected on the builder, so data under tags this class
		// does not declare stays attached to the message.
		setBuilder(builder);
	}

	/**
	 * Positional constructor. Its arguments follow tag order 1 to 21, and any of them may be null.
	 * Unlike the builder path, it attaches no unknown fields.
	 */
	public RespGroupInfo(Integer err_no, String err_msg, RespCreateGroup resp_create_group, RespUpdateGroup resp_update_group, RespDeleteGroup resp_delete_group, RespGetGroupMulti resp_get_group_multi, RespGetGroupList resp_get_group_list, RespSearchGroup resp_search_group, RespAdminUpdateGroup resp_admin_update_group, RespAdminSearchGroup resp_admin_search_group, RespAdminRebuildIndex resp_admin_rebuild_index, RespGetGroupTypes resp_get_group_types, RespAdminAddType resp_admin_add_type, RespAdminUpdateType resp_admin_update_type, RespAdminDeleteType resp_admin_delete_type, RespAdminChangeTypeOrder resp_admin_change_type_order, RespAdminCreateGroup resp_admin_create_group, RespAdminTopGroup resp_admin_top_group, RespAdminGetTopList resp_admin_get_top_list, RespAdminRemoveTopGroup resp_admin_remove_top_group, RespGetTypeCount resp_get_type_count) {
		this.err_no = err_no;
		this.err_msg = err_msg;
		this.resp_create_group = resp_create_group;
		this.resp_update_group = resp_update_group;
		this.resp_delete_group = resp_delete_group;
		this.resp_get_group_multi = resp_get_group_multi;
		this.resp_get_group_list = resp_get_group_list;
		this.resp_search_group = resp_search_group;
		this.resp_admin_update_group = resp_admin_update_group;
		this.resp_admin_search_group = resp_admin_search_group;
		this.resp_admin_rebuild_index = resp_admin_rebuild_index;
		this.resp_get_group_types = resp_get_group_types;
		this.resp_admin_add_type = resp_admin_add_type;
		this.resp_admin_update_type = resp_admin_update_type;
		this.resp_admin_delete_type = resp_admin_delete_type;
		this.resp_admin_change_type_order = resp_admin_change_type_order;
		this.resp_admin_create_group = resp_admin_create_group;
		this.resp_admin_top_group = resp_admin_top_group;
		this.resp_admin_get_top_list = resp_admin_get_top_list;
		this.resp_admin_remove_top_group = resp_admin_remove_top_group;
		this.resp_get_type_count = resp_get_type_count;
	}

	@Override
	public final boolean equals(Object other) {
		// The identity check skips comparing all twenty-one fields when a message is compared with
		// itself.
		if (other == this) return true;
		if (!(other instanceof RespGroupInfo)) return false;
		RespGroupInfo o = (RespGroupInfo) other;
		// Uses the null-safe equals helper inherited from Message, so two nulls match and a null
		// never matches a set value. Evaluation stops at the first field that differs, and unknown
		// fields are not compared.
		return equals(err_no, o.err_no)
				&& equals(err_msg, o.err_msg)
				&& equals(resp_create_group, o.resp_create_group)
				&& equals(resp_update_group, o.resp_update_group)
				&& equals(resp_delete_group, o.resp_delete_group)
				&& equals(resp_get_group_multi, o.resp_get_group_multi)
				&& equals(resp_get_group_list, o.resp_get_group_list)
				&& equals(resp_search_group, o.resp_search_group)
				&& equals(resp_admin_update_group, o.resp_admin_update_group)
				&& equals(resp_admin_search_group, o.resp_admin_search_group)
				&& equals(resp_admin_rebuild_index, o.resp_admin_rebuild_index)
				&& equals(resp_get_group_types, o.resp_get_group_types)
				&& equals(resp_admin_add_type, o.resp_admin_add_type)
				&& equals(resp_admin_update_type, o.resp_admin_update_type)
				&& equals(resp_admin_delete_type, o.resp_admin_delete_type)
				&& equals(resp_admin_change_type_order, o.resp_admin_change_type_order)
				&& equals(resp_admin_create_group, o.resp_admin_create_group)
				&& equals(resp_admin_top_group, o.resp_admin_top_group)
				&& equals(resp_admin_get_top_list, o.resp_admin_get_top_list)
				&& equals(resp_admin_remove_top_group, o.resp_admin_remove_top_group)
				&& equals(resp_get_type_count, o.resp_get_type_count);
	}

	@Override
	public final int hashCode() {
		// hashCode is a field inherited from Message in which 0 means not yet computed. The
		// message is immutable, so the first computed value can be reused.
		int result = hashCode;
		if (result == 0) {
			// A multiply-by-37 fold in which each null field counts as 0. For example, err_no 3
			// with every other field null gives 3 times 37 to the twentieth power. That overflows
			// and wraps under Java int arithmetic, but the result is still deterministic.
			result = err_no != null ? err_no.hashCode() : 0;
			result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
			result = result * 37 + (resp_create_group != null ? resp_create_group.hashCode() : 0);
			result = result * 37 + (resp_update_group != null ? resp_update_group.hashCode() : 0);
			result = result * 37 + (resp_delete_group != null ? resp_delete_group.hashCode() : 0);
			result = result * 37 + (resp_get_group_multi != null ? resp_get_group_multi.hashCode() : 0);
			result = result * 37 + (resp_get_group_list != null ? resp_get_group_list.hashCode() : 0);
			result = result * 37 + (resp_search_group != null ? resp_search_group.hashCode() : 0);
			result = result * 37 + (resp_admin_update_group != null ? resp_admin_update_group.hashCode() : 0);
			result = result * 37 + (resp_admin_search_group != null ? resp_admin_search_group.hashCode() : 0);
			result = result * 37 + (resp_admin_rebuild_index != null ? resp_admin_rebuild_index.hashCode() : 0);
			result = result * 37 + (resp_get_group_types != null ? resp_get_group_types.hashCode() : 0);
			result = result * 37 + (resp_admin_add_type != null ? resp_admin_add_type.hashCode() : 0);
			result = result * 37 + (resp_admin_update_type != null ? resp_admin_update_type.hashCode() : 0);
			result = result * 37 + (resp_admin_delete_type != null ? resp_admin_delete_type.hashCode() : 0);
			result = result * 37 + (resp_admin_change_type_order != null ? resp_admin_change_type_order.hashCode() : 0);
			result = result * 37 + (resp_admin_create_group != null ? resp_admin_create_group.hashCode() : 0);
			result = result * 37 + (resp_admin_top_group != null ? resp_admin_top_group.hashCode() : 0);
			result = result * 37 + (resp_admin_get_top_list != null ? resp_admin_get_top_list.hashCode() : 0);
			result = result * 37 + (resp_admin_remove_top_group != null ? resp_admin_remove_top_group.hashCode() : 0);
			result = result * 37 + (resp_get_type_count != null ? resp_get_type_count.hashCode() : 0);
			// If the fold produces 0, as it does when every field is null, the cache stays at its
			// sentinel and the hash is recomputed on every call.
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable accumulator for a RespGroupInfo. Set fields directly or through the chained setters,
	 * then call build(). The builder can be reused after build, because the message copies the
	 * builder's values when it is constructed.
	 */
	public static final class Builder extends Message.Builder<RespGroupInfo> {

		/**
		 * These public fields mirror the message fields one to one and can be assigned directly
		 * instead of through the setters. All of them start as null.
		 */
		public Integer err_no;
		public String err_msg;
		public RespCreateGroup resp_create_group;
		public RespUpdateGroup resp_update_group;
		public RespDeleteGroup resp_delete_group;
		public RespGetGroupMulti resp_get_group_multi;
		public RespGetGroupList resp_get_group_list;
		public RespSearchGroup resp_search_group;
		public RespAdminUpdateGroup resp_admin_update_group;
		public RespAdminSearchGroup resp_admin_search_group;
		public RespAdminRebuildIndex resp_admin_rebuild_index;
		public RespGetGroupTypes resp_get_group_types;
		public RespAdminAddType resp_admin_add_type;
		public RespAdminUpdateType resp_admin_update_type;
		public RespAdminDeleteType resp_admin_delete_type;
		public RespAdminChangeTypeOrder resp_admin_change_type_order;
		public RespAdminCreateGroup resp_admin_create_group;
		public RespAdminTopGroup resp_admin_top_group;
		public RespAdminGetTopList resp_admin_get_top_list;
		public RespAdminRemoveTopGroup resp_admin_remove_top_group;
		public RespGetTypeCount resp_get_type_count;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing message, so a caller can change a few fields and build
		 * a modified message.
		 */
		public Builder(RespGroupInfo message) {
			super(message);
			// A null message returns before any field is read, which leaves every field null.
			if (message == null) return;
			this.err_no = message.err_no;
			this.err_msg = message.err_msg;
			// Sub-messages are assigned by reference, so the builder and the source message point
			// to the same nested instances.
			this.resp_create_group = message.resp_create_group;
			this.resp_update_group = message.resp_update_group;
			this.resp_delete_group = message.resp_delete_group;
			this.resp_get_group_multi = message.resp_get_group_multi;
			this.resp_get_group_list = message.resp_get_group_list;
			this.resp_search_group = message.resp_search_group;
			this.resp_admin_update_group = message.resp_admin_update_group;
			this.resp_admin_search_group = message.resp_admin_search_group;
			this.resp_admin_rebuild_index = message.resp_admin_rebuild_index;
			this.resp_get_group_types = message.resp_get_group_types;
			this.resp_admin_add_type = message.resp_admin_add_type;
			this.resp_admin_update_type = message.resp_admin_update_type;
			this.resp_admin_delete_type = message.resp_admin_delete_type;
			this.resp_admin_change_type_order = message.resp_admin_change_type_order;
			this.resp_admin_create_group = message.resp_admin_create_group;
			this.resp_admin_top_group = message.resp_admin_top_group;
			this.resp_admin_get_top_list = message.resp_admin_get_top_list;
			this.resp_admin_remove_top_group = message.resp_admin_remove_top_group;
			this.resp_get_type_count = message.resp_get_type_count;
		}

		/**
		 * Each setter overwrites its field, accepts null to clear it, and returns this so that
		 * calls can be chained before build().
		 */
		public final Builder err_no(Integer err_no) {
			this.err_no = err_no;
			return this;
		}

		public final Builder err_msg(String err_msg) {
			this.err_msg = err_msg;
			return this;
		}

		/**
		 * Setting one sub-result does not clear the others, so several may be present at once on
		 * the built message.
		 */
		public final Builder resp_create_group(RespCreateGroup resp_create_group) {
			this.resp_create_group = resp_create_group;
			return this;
		}

		public final Builder resp_update_group(RespUpdateGroup resp_update_group) {
			this.resp_update_group = resp_update_group;
			return this;
		}

		public final Builder resp_delete_group(RespDeleteGroup resp_delete_group) {
			this.resp_delete_group = resp_delete_group;
			return this;
		}

		public final Builder resp_get_group_multi(RespGetGroupMulti resp_get_group_multi) {
			this.resp_get_group_multi = resp_get_group_multi;
			return this;
		}

		public final Builder resp_get_group_list(RespGetGroupList resp_get_group_list) {
			this.resp_get_group_list = resp_get_group_list;
			return this;
		}

		public final Builder resp_search_group(RespSearchGroup resp_search_group) {
			this.resp_search_group = resp_search_group;
			return this;
		}

		public final Builder resp_admin_update_group(RespAdminUpdateGroup resp_admin_update_group) {
			this.resp_admin_update_group = resp_admin_update_group;
			return this;
		}

		public final Builder resp_admin_search_group(RespAdminSearchGroup resp_admin_search_group) {
			this.resp_admin_search_group = resp_admin_search_group;
			return this;
		}

		public final Builder resp_admin_rebuild_index(RespAdminRebuildIndex resp_admin_rebuild_index) {
			this.resp_admin_rebuild_index = resp_admin_rebuild_index;
			return this;
		}

		public final Builder resp_get_group_types(RespGetGroupTypes resp_get_group_types) {
			this.resp_get_group_types = resp_get_group_types;
			return this;
		}

		public final Builder resp_admin_add_type(RespAdminAddType resp_admin_add_type) {
			this.resp_admin_add_type = resp_admin_add_type;
			return this;
		}

		public final Builder resp_admin_update_type(RespAdminUpdateType resp_admin_update_type) {
			this.resp_admin_update_type = resp_admin_update_type;
			return this;
		}

		public final Builder resp_admin_delete_type(RespAdminDeleteType resp_admin_delete_type) {
			this.resp_admin_delete_type = resp_admin_delete_type;
			return this;
		}

		public final Builder resp_admin_change_type_order(RespAdminChangeTypeOrder resp_admin_change_type_order) {
			this.resp_admin_change_type_order = resp_admin_change_type_order;
			return this;
		}

		public final Builder resp_admin_create_group(RespAdminCreateGroup resp_admin_create_group) {
			this.resp_admin_create_group = resp_admin_create_group;
			return this;
		}

		public final Builder resp_admin_top_group(RespAdminTopGroup resp_admin_top_group) {
			this.resp_admin_top_group = resp_admin_top_group;
			return this;
		}

		public final Builder resp_admin_get_top_list(RespAdminGetTopList resp_admin_get_top_list) {
			this.resp_admin_get_top_list = resp_admin_get_top_list;
			return this;
		}

		public final Builder resp_admin_remove_top_group(RespAdminRemoveTopGroup resp_admin_remove_top_group) {
			this.resp_admin_remove_top_group = resp_admin_remove_top_group;
			return this;
		}

		public final Builder resp_get_type_count(RespGetTypeCount resp_get_type_count) {
			this.resp_get_type_count = resp_get_type_count;
			return this;
		}

		@Override
		public final RespGroupInfo build() {
			// Each call creates a fresh message from the builder's current values.
			return new RespGroupInfo(this);
		}
	}
}
