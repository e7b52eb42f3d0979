/*
 * Carries one request to the group service as a Wire protobuf message with nineteen optional
 * nested request fields, tags 1 to 19, each holding one kind of operation such as creating,
 * searching, topping or reordering. A caller fills a Builder field by field and calls build, which
 * passes the values through the private constructor into final fields and hands the builder to the
 * Message base. The public constructor takes all nineteen values directly instead. Nothing in the
 * class checks how many fields are set, so an empty message or one with several requests both
 * build. equals and hashCode cover every field, and the hash is cached in the inherited hashCode
 * field.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGroupInfo extends Message {

    /**
     * Fixed serial version used when the message goes through Java serialization.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers, not field names or declaration order, identify each value on the wire, so
     * renumbering a tag breaks decoding of messages written with the old number; a field left null
     * is not encoded at all.
     */
    @ProtoField(tag = 1)
    public final ReqCreateGroup req_create_group;

    @ProtoField(tag = 2)
    public final ReqUpdateGroup req_update_group;

    @ProtoField(tag = 3)
    public final ReqDeleteGroup req_delete_group;

    @ProtoField(tag = 4)
    public final ReqGetGroupMulti req_get_group_multi;

    @ProtoField(tag = 5)
    public final ReqGetGroupList req_get_group_list;

    @ProtoField(tag = 6)
    public final ReqSearchGroup req_search_group;

    @ProtoField(tag = 7)
    public final ReqAdminUpdateGroup req_admin_update_group;

    @ProtoField(tag = 8)
    public final ReqAdminSearchGroup req_admin_search_group;

    @ProtoField(tag = 9)
    public final ReqAdminRebuildIndex req_admin_rebuild_index;

    @ProtoField(tag = 10)
    public final ReqGetGroupTypes req_get_group_types;

    @ProtoField(tag = 11)
    public final ReqAdminAddType req_admin_add_type;

    @ProtoField(tag = 12)
    public final ReqAdminUpdateType req_admin_update_type;

    @ProtoField(tag = 13)
    public final ReqAdminDeleteType req_admin_delete_type;

    @ProtoField(tag = 14)
    public final ReqAdminChangeTypeOrder req_admin_change_type_order;

    @ProtoField(tag = 15)
    public final ReqAdminCreateGroup req_admin_create_group;

    @ProtoField(tag = 16)
    public final ReqAdminTopGroup req_admin_top_group;

    @ProtoField(tag = 17)
    public final ReqAdminGetTopList req_admin_get_top_list;

    @ProtoField(tag = 18)
    public final ReqAdminRemoveTopGroup req_admin_remove_top_group;

    @ProtoField(tag = 19)
    public final ReqGetTypeCount req_get_type_count;

    /**
     * Used only by Builder.build, this copies the nineteen builder fields by position into the
     * public constructor; every parameter has its own type, so a swapped pair fails to compile
     * rather than assigning to the wrong field.
     */
    private ReqGroupInfo(Builder builder) {
	this(builder.req_create_group,
	     builder.req_update_group,
	     builder.req_delete_group,
	     builder.req_get_group_multi,
	     builder.req_get_group_list,
	     builder.req_search_group,
	     builder.req_admin_update_group,
	     builder.req_admin_search_group,
	     builder.req_admin_rebuild_index,
	     builder.req_get_group_types,
	     builder.req_admin_add_type,
	     builder.req_admin_update_type,
	     builder.req_admin_delete_type,
	     builder.req_admin_change_type_order,
	     builder.req_admin_create_group,
	     builder.req_admin_top_group,
	     builder.req_admin_get_top_list,
	     builder.req_admin_remove_top_group,
	     builder.req_get_type_count);
	// Runs after the fields are set so the Message base can take over data held by the builder
	// itself, such as unknown fields kept during decoding; the public constructor skips this step.
	setBuilder(builder);
    }

    /**
     * Direct construction without a builder: any argument may be null, meaning that request kind
     * is absent, and the references are stored as given.
     */
    public ReqGroupInfo(ReqCreateGroup req_create_group,
			ReqUpdateGroup req_update_group,
			ReqDeleteGroup req_delete_group,
			ReqGetGroupMulti req_get_group_multi,
			ReqGetGroupList req_get_group_list,
			ReqSearchGroup req_search_group,
			ReqAdminUpdateGroup req_admin_update_group,
			ReqAdminSearchGroup req_admin_search_group,
			ReqAdminRebuildIndex req_admin_rebuild_index,
			ReqGetGroupTypes req_get_group_types,
			ReqAdminAddType req_admin_add_type,
			ReqAdminUpdateType req_admin_update_type,
			ReqAdminDeleteType req_admin_delete_type,
			ReqAdminChangeTypeOrder req_admin_change_type_order,
			ReqAdminCreateGroup req_admin_create_group,
			ReqAdminTopGroup req_admin_top_group,
			ReqAdminGetTopList req_admin_get_top_list,
			ReqAdminRemoveTopGroup req_admin_remove_top_group,
			ReqGetTypeCount req_get_type_count) {
	this.req_create_group = req_create_group;
	this.req_update_group = req_update_group;
	this.req_delete_group = req_delete_group;
	this.req_get_group_multi = req_get_group_multi;
	this.req_get_group_list = req_get_group_list;
	this.req_search_group = req_search_group;
	this.req_admin_update_group = req_admin_update_group;
	this.req_admin_search_group = req_admin_search_group;
	this.req_admin_rebuild_index = req_admin_rebuild_index;
	this.req_get_group_types = req_get_group_types;
	this.req_admin_add_type = req_admin_add_type;
	this.req_admin_update_type = req_admin_update_type;
	this.req_admin_delete_type = req_admin_delete_type;
	this.req_admin_change_type_order = req_admin_change_type_order;
	this.req_admin_create_group = req_admin_create_group;
	this.req_admin_top_group = req_admin_top_group;
	this.req_admin_get_top_list = req_admin_get_top_list;
	this.req_admin_remove_top_group = req_admin_remove_top_group;
	this.req_get_type_count = req_get_type_count;
    }

    /**
     * Two messages are equal when each of the nineteen fields matches pairwise; the equals helper
     * from Message treats two nulls as equal and a null against a non-null as unequal.
     */
    @Override
    public boolean equals(Object obj) {
	if (obj == this) return true;
	// instanceof also rejects null, and because the class is final no subclass can make the
	// comparison asymmetric.
	if (!(obj instanceof ReqGroupInfo)) return false;
	ReqGroupInfo o = (ReqGroupInfo) obj;
	// The && chain stops at the first differing field, so the order of the checks affects only
	// speed, not the result.
	return equals(req_create_group, o.req_create_group)
		&& equals(req_update_group, o.req_update_group)
		&& equals(req_delete_group, o.req_delete_group)
		&& equals(req_get_group_multi, o.req_get_group_multi)
		&& equals(req_get_group_list, o.req_get_group_list)
		&& equals(req_search_group, o.req_search_group)
		&& equals(req_admin_update_group, o.req_admin_update_group)
		&& equals(req_admin_search_group, o.req_admin_search_group)
		&& equals(req_admin_rebuild_index, o.req_admin_rebuild_index)
		&& equals(req_get_group_types, o.req_get_group_types)
		&& equals(req_admin_add_type, o.req_admin_add_type)
		&& equals(req_admin_update_type, o.req_admin_update_type)
		&& equals(req_admin_delete_type, o.req_admin_delete_type)
		&& equals(req_admin_change_type_order, o.req_admin_change_type_order)
		&& equals(req_admin_create_group, o.req_admin_create_group)
		&& equals(req_admin_top_group, o.req_admin_top_group)
		&& equals(req_admin_get_top_list, o.req_admin_get_top_list)
		&& equals(req_admin_remove_top_group, o.req_admin_remove_top_group)
		&& equals(req_get_type_count, o.req_get_type_count);
    }

    /**
     * Folds the nineteen field hashes into one int as result*37+next, counting a null field as 0.
     * For example, with only req_get_type_count set to a message hashing to 5, every earlier step
     * stays 0 and the result is 5; with only req_create_group set, its hash is multiplied by 37
     * eighteen times and wraps on int overflow.
     */
    @Override
    public int hashCode() {
	int result = hashCode;
	// Zero doubles as the mark for a hash not yet computed, so a message whose real hash is 0 is
	// recomputed on each call; the answer is still right, and two threads racing here just compute
	// the same value.
	if (result == 0) {
	    result = req_create_group != null ? req_create_group.hashCode() : 0;
	    result = result * 37 + (req_update_group != null ? req_update_group.hashCode() : 0);
	    result = result * 37 + (req_delete_group != null ? req_delete_group.hashCode() : 0);
	    result = result * 37 + (req_get_group_multi != null ? req_get_group_multi.hashCode() : 0);
	    result = result * 37 + (req_get_group_list != null ? req_get_group_list.hashCode() : 0);
	    result = result * 37 + (req_search_group != null ? req_search_group.hashCode() : 0);
	    result = result * 37 + (req_admin_update_group != null ? req_admin_update_group.hashCode() : 0);
	    result = result * 37 + (req_admin_search_group != null ? req_admin_search_group.hashCode() : 0);
	    result = result * 37 + (req_admin_rebuild_index != null ? req_admin_rebuild_index.hashCode() : 0);
	    result = result * 37 + (req_get_group_types != null ? req_get_group_types.hashCode() : 0);
	    result = result * 37 + (req_admin_add_type != null ? req_admin_add_type.hashCode() : 0);
	    result = result * 37 + (req_admin_update_type != null ? req_admin_update_type.hashCode() : 0);
	    result = result * 37 + (req_admin_delete_type != null ? req_admin_delete_type.hashCode() : 0);
	    result = result * 37 + (req_admin_change_type_order != null ? req_admin_change_type_order.hashCode() : 0);
	    result = result * 37 + (req_admin_create_group != null ? req_admin_create_group.hashCode() : 0);
	    result = result * 37 + (req_admin_top_group != null ? req_admin_top_group.hashCode() : 0);
	    result = result * 37 + (req_admin_get_top_list != null ? req_admin_get_top_list.hashCode() : 0);
	    result = result * 37 + (req_admin_remove_top_group != null ? req_admin_remove_top_group.hashCode() : 0);
	    result = result * 37 + (req_get_type_count != null ? req_get_type_count.hashCode() : 0);
	    // Caching holds because every field is final; it does rely on the nested messages keeping
	    // their own hashes stable.
	    hashCode = result;
	}
	return result;
    }

    /**
     * Mutable counterpart of ReqGroupInfo: its fields are public and can be assigned directly or
     * through the chained setters, and each build call creates a new message from the current
     * values, so one builder can produce several messages.
     */
    public static final class Builder extends Message.Builder<ReqGroupInfo> {

	public ReqCreateGroup req_create_group;
	public ReqUpdateGroup req_update_group;
	public ReqDeleteGroup req_delete_group;
	public ReqGetGroupMulti req_get_group_multi;
	public ReqGetGroupList req_get_group_list;
	public ReqSearchGroup req_search_group;
	public ReqAdminUpdateGroup req_admin_update_group;
	public ReqAdminSearchGroup req_admin_search_group;
	public ReqAdminRebuildIndex req_admin_rebuild_index;
	public ReqGetGroupTypes req_get_group_types;
	public ReqAdminAddType req_admin_add_type;
	public ReqAdminUpdateType req_admin_update_type;
	public ReqAdminDeleteType req_admin_delete_type;
	public ReqAdminChangeTypeOrder req_admin_change_type_order;
	public ReqAdminCreateGroup req_admin_create_group;
	public ReqAdminTopGroup req_admin_top_group;
	public ReqAdminGetTopList req_admin_get_top_list;
	public ReqAdminRemoveTopGroup req_admin_remove_top_group;
	public ReqGetTypeCount req_get_type_count;

	public Builder() {
	}

	/**
	 * Starts from an existing message for copy-and-modify; fields are copied as references, so the
	 * old and new message share the same nested request objects.
	 */
	public Builder(ReqGroupInfo message) {
	    // The base constructor gets the message first, as Java requires, and copies what it keeps
	    // itself, such as unknown fields.
	    super(message);
	    // With a null message every field stays null, the same state the no-argument constructor
	    // gives.
	    if (message == null) return;
	    this.req_create_group = message.req_create_group;
	    this.req_update_group = message.req_update_group;
	    this.req_delete_group = message.req_delete_group;
	    this.req_get_group_multi = message.req_get_group_multi;
	    this.req_get_group_list = message.req_get_group_list;
	    this.req_search_group = message.req_search_group;
	    this.req_admin_update_group = message.req_admin_update_group;
	    this.req_admin_search_group = message.req_admin_search_group;
	    this.req_admin_rebuild_index = message.req_admin_rebuild_index;
	    this.req_get_group_types = message.req_get_group_types;
	    this.req_admin_add_type = message.req_admin_add_type;
	    this.req_admin_update_type = message.req_admin_update_type;
	    this.req_admin_delete_type = message.req_admin_delete_type;
	    this.req_admin_change_type_order = message.req_admin_change_type_order;
	    this.req_admin_create_group = message.req_admin_create_group;
	    this.req_admin_top_group = message.req_admin_top_group;
	    this.req_admin_get_top_list = message.req_admin_get_top_list;
	    this.req_admin_remove_top_group = message.req_admin_remove_top_group;
	    this.req_get_type_count = message.req_get_type_count;
	}

	/**
	 * Each setter assigns one field and returns this for chaining; passing null clears that field,
	 * so the built message leaves it out.
	 */
	public Builder req_create_group(ReqCreateGroup req_create_group) {
	    this.req_create_group = req_create_group;
	    return this;
	}

	public Builder req_update_group(ReqUpdateGroup req_update_group) {
	    this.req_update_group = req_update_group;
	    return this;
	}

	public Builder req_delete_group(ReqDeleteGroup req_delete_group) {
	    this.req_delete_group = req_delete_group;
	    return this;
	}

	public Builder req_get_group_multi(ReqGetGroupMulti req_get_group_multi) {
	    this.req_get_group_multi = req_get_group_multi;
	    return this;
	}

	public Builder req_get_group_list(ReqGetGroupList req_get_group_list) {
	    this.req_get_group_list = req_get_group_list;
	    return this;
	}

	public Builder req_search_group(ReqSearchGroup req_search_group) {
	    this.req_search_group = req_search_group;
	    return this;
	}

	public Builder req_admin_update_group(ReqAdminUpdateGroup req_admin_update_group) {
	    this.req_admin_update_group = req_admin_update_group;
	    return this;
	}

	public Builder req_admin_search_group(ReqAdminSearchGroup req_admin_search_group) {
	    this.req_admin_search_group = req_admin_search_group;
	    return this;
	}

	public Builder req_admin_rebuild_index(ReqAdminRebuildIndex req_admin_rebuild_index) {
	    this.req_admin_rebuild_index = req_admin_rebuild_index;
	    return this;
	}

	public Builder req_get_group_types(ReqGetGroupTypes req_get_group_types) {
	    this.req_get_group_types = req_get_group_types;
	    return this;
	}

	public Builder req_admin_add_type(ReqAdminAddType req_admin_add_type) {
	    this.req_admin_add_type = req_admin_add_type;
	    return this;
	}

	public Builder req_admin_update_type(ReqAdminUpdateType req_admin_update_type) {
	    this.req_admin_update_type = req_admin_update_type;
	    return this;
	}

	public Builder req_admin_delete_type(ReqAdminDeleteType req_admin_delete_type) {
	    this.req_admin_delete_type = req_admin_delete_type;
	    return this;
	}

	public Builder req_admin_change_type_order(ReqAdminChangeTypeOrder req_admin_change_type_order) {
	    this.req_admin_change_type_order = req_admin_change_type_order;
	    return this;
	}

	public Builder req_admin_create_group(ReqAdminCreateGroup req_admin_create_group) {
	    this.req_admin_create_group = req_admin_create_group;
	    return this;
	}

	public Builder req_admin_top_group(ReqAdminTopGroup req_admin_top_group) {
	    this.req_admin_top_group = req_admin_top_group;
	    return this;
	}

	public Builder req_admin_get_top_list(ReqAdminGetTopList req_admin_get_top_list) {
	    this.req_admin_get_top_list = req_admin_get_top_list;
	    return this;
	}

	public Builder req_admin_remove_top_group(ReqAdminRemoveTopGroup req_admin_remove_top_group) {
	    this.req_admin_remove_top_group = req_admin_remove_top_group;
	    return this;
	}

	public Builder req_get_type_count(ReqGetTypeCount req_get_type_count) {
	    this.req_get_type_count = req_get_type_count;
	    return this;
	}

	/**
	 * Creates a fresh message on each call with no validation, so a builder with nothing set
	 * yields a message whose nineteen fields are all null.
	 */
	@Override
	public ReqGroupInfo build() {
	    return new ReqGroupInfo(this);
	}
    }
}
