/*
 * Immutable Wire protobuf message holding the name, description, icon and integer type for
 * creating a group, tags 1 to 4. Values are set through the chained Builder setters, then build
 * passes them to the public constructor. equals and hashCode cover the same four fields.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ReqCreateGroup extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Defaults for fields missing on the wire. Neither constructor applies them.
	 */
	public static final String DEFAULT_NAME = "";
	public static final String DEFAULT_DESC = "";
	public static final String DEFAULT_ICON = "";
	public static final Integer DEFAULT_TYPE = 0;

	@ProtoField(tag = 1, type = STRING)
	public final String name;

	@ProtoField(tag = 2, type = STRING)
	public final String desc;

	@ProtoField(tag = 3, type = STRING)
	public final String icon;

	@ProtoField(tag = 4, type = INT32)
	public final Integer type;

	/**
	 * Only build calls this. setBuilder runs after all final fields are assigned by the delegated
	 * constructor.
	 */
	private ReqCreateGroup(Builder builder) {
		this(builder.name, builder.desc, builder.icon, builder.type);
		setBuilder(builder);
	}

	public ReqCreateGroup(String name, String desc, String icon, Integer type) {
		this.name = name;
		this.desc = desc;
		this.icon = icon;
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqCreateGroup)) {
			return false;
		}
		ReqCreateGroup other = (ReqCreateGroup) obj;
		return equals(name, other.name) && equals(desc, other.desc) && equals(icon, other.icon)
				&& equals(type, other.type);
	}

	@Override
	public int hashCode() {
		// hashCode caches the result. When every field is null the sum stays 0, which equals the
		// not-computed marker, so the hash is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = name != null ? name.hashCode() : 0;
			result = result * 37 + (desc != null ? desc.hashCode() : 0);
			result = result * 37 + (icon != null ? icon.hashCode() : 0);
			result = result * 37 + (type != null ? type.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqCreateGroup> {

		public String name;
		public String desc;
		public String icon;
		public Integer type;

		public Builder() {
		}

		/**
		 * Starts from an existing message's values, for example to change only the icon and build
		 * again. A null message gives an empty builder.
		 */
		public Builder(ReqCreateGroup message) {
			super(message);
			if (message != null) {
				this.name = message.name;
				this.desc = message.desc;
				this.icon = message.icon;
				this.type = message.type;
			}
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

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		@Override
		public ReqCreateGroup build() {
			return new ReqCreateGroup(this);
		}
	}

}
