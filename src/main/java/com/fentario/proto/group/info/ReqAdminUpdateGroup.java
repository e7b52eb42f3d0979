/*
 * Carries an administrator's update to a group as an immutable Wire protobuf message with ten
 * optional fields, tags 1 to 10: an id, three strings and six integers. Callers fill the nested
 * Builder through its chained setters, or copy an existing message into it, then call build. Build
 * passes every builder field to the public constructor and then hands the builder to the base
 * class. equals and hashCode both walk all ten fields, so they agree, and the hash is kept in the
 * base class's hashCode field after the first computation.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ReqAdminUpdateGroup extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Default values a reader can fall back to when a field is absent. Neither constructor applies
	 * them, so an unset field stays null in the built message.
	 */
	public static final Integer DEFAULT_GROUP_ID = 0;
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_DESC = "";
	public static final String DEFAULT_ICON = "";
	public static final Integer DEFAULT_CURRENT_MEMBER_NUM = 0;
	public static final Integer DEFAULT_LEVEL = 0;
	public static final Integer DEFAULT_OWNER = 0;
	public static final Integer DEFAULT_STATUS = 0;
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_ISOPEN = 0;

	/**
	 * Tag numbers, not field names or declaration order, identify each value on the wire. Changing
	 * a tag breaks decoding of messages encoded with the old one.
	 */
	@ProtoField(tag = 1, type = INT32)
	public final Integer group_id;

	@ProtoField(tag = 2, type = STRING)
	public final String name;

	@ProtoField(tag = 3, type = STRING)
	public final String desc;

	@ProtoField(tag = 4, type = STRING)
	public final String icon;

	@ProtoField(tag = 5, type = INT32)
	public final Integer current_member_num;

	@ProtoField(tag = 6, type = INT32)
	public final Integer level;

	@ProtoField(tag = 7, type = INT32)
	public final Integer owner;

	@ProtoField(tag = 8, type = INT32)
	public final Integer status;

	@ProtoField(tag = 9, type = INT32)
	public final Integer type;

	@ProtoField(tag = 10, type = INT32)
	public final Integer isopen;

	/**
	 * Reached only through Builder.build. The delegated this(...) call assigns every final field
	 * first, then setBuilder passes the builder to the Message base.
	 */
	private ReqAdminUpdateGroup(Builder builder) {
		this(builder.group_id, builder.name, builder.desc, builder.icon, builder.current_member_num, builder.level,
				builder.owner, builder.status, builder.type, builder.isopen);
		setBuilder(builder);
	}

	public ReqAdminUpdateGroup(Integer group_id, String name, String desc, String icon, Integer current_member_num,
			Integer level, Integer owner, Integer status, Integer type, Integer isopen) {
		this.group_id = group_id;
		this.name = name;
		this.desc = desc;
		this.icon = icon;
		this.current_member_num = current_member_num;
		this.level = level;
		this.owner = owner;
		this.status = status;
		this.type = type;
		this.isopen = isopen;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqAdminUpdateGroup)) {
			return false;
		}
		ReqAdminUpdateGroup other = (ReqAdminUpdateGroup) obj;
		// Fields are compared in tag order with the base class's two-argument equals, and && stops
		// at the first mismatch. The instanceof check rejects null and other message types.
		return equals(group_id, other.group_id) && equals(name, other.name) && equals(desc, other.desc)
				&& equals(icon, other.icon) && equals(current_member_num, other.current_member_num)
				&& equals(level, other.level) && equals(owner, other.owner) && equals(status, other.status)
				&& equals(type, other.type) && equals(isopen, other.isopen);
	}

	@Override
	public int hashCode() {
		// hashCode is the cache held by the base class, and zero means not yet computed. A message
		// whose fields really hash to zero, such as one with every field null, therefore
		// recomputes on each call.
		int result = hashCode;
		if (result == 0) {
			result = group_id != null ? group_id.hashCode() : 0;
			// Each step multiplies by 37 and adds the next field's hash, with a null counting as
			// 0. With group_id 3 and name null, the running value is 3*37+0 = 111 after this line.
			result = result * 37 + (name != null ? name.hashCode() : 0);
			result = result * 37 + (desc != null ? desc.hashCode() : 0);
			result = result * 37 + (icon != null ? icon.hashCode() : 0);
			result = result * 37 + (current_member_num != null ? current_member_num.hashCode() : 0);
			result = result * 37 + (level != null ? level.hashCode() : 0);
			result = result * 37 + (owner != null ? owner.hashCode() : 0);
			result = result * 37 + (status != null ? status.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			result = result * 37 + (isopen != null ? isopen.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqAdminUpdateGroup> {

		public Integer group_id;
		public String name;
		public String desc;
		public String icon;
		public Integer current_member_num;
		public Integer level;
		public Integer owner;
		public Integer status;
		public Integer type;
		public Integer isopen;

		public Builder() {
		}

		public Builder(ReqAdminUpdateGroup message) {
			super(message);
			if (message != null) {
				this.group_id = message.group_id;
				this.name = message.name;
				this.desc = message.desc;
				this.icon = message.icon;
				this.current_member_num = message.current_member_num;
				this.level = message.level;
				this.owner = message.owner;
				this.status = message.status;
				this.type = message.type;
				this.isopen = message.isopen;
			}
		}

		public Builder group_id(Integer group_id) {
			this.group_id = group_id;
			return this;
		}

		public Builder name(String name) {
			this.name = name;
			return this;
		}

		public Builder desc(String desc) {
			this.desc = desc;
			return this;
		}

		public Builder icon(String icon) {
			this.icon = icon;
			return this;
		}

		public Builder current_member_num(Integer current_member_num) {
			this.current_member_num = current_member_num;
			return this;
		}

		public Builder level(Integer level) {
			this.level = level;
			return this;
		}

		public Builder owner(Integer owner) {
			this.owner = owner;
			return this;
		}

		public Builder status(Integer status) {
			this.status = status;
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder isopen(Integer isopen) {
			this.isopen = isopen;
			return this;
		}

		@Override
		public ReqAdminUpdateGroup build() {
			return new ReqAdminUpdateGroup(this);
		}
	}

}
