/*
 * Immutable Wire protobuf message for an administrator's update to a type entry: an integer type
 * plus two name strings and an icon string, tags 1 to 4. A Builder gathers the values, build feeds
 * them through the public constructor, and equals and hashCode both cover all four fields.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

public final class ReqAdminUpdateType extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Defaults for absent fields. The constructors leave unset fields null instead of applying
	 * these.
	 */
	public static final Integer DEFAULT_TYPE = 0;
	public static final String DEFAULT_NAME_EN = "";
	public static final String DEFAULT_NAME_AR = "";
	public static final String DEFAULT_ICON = "";

	@ProtoField(tag = 1, type = INT32)
	public final Integer type;

	@ProtoField(tag = 2, type = STRING)
	public final String name_en;

	@ProtoField(tag = 3, type = STRING)
	public final String name_ar;

	@ProtoField(tag = 4, type = STRING)
	public final String icon;

	private ReqAdminUpdateType(Builder builder) {
		this(builder.type, builder.name_en, builder.name_ar, builder.icon);
		setBuilder(builder);
	}

	public ReqAdminUpdateType(Integer type, String name_en, String name_ar, String icon) {
		this.type = type;
		this.name_en = name_en;
		this.name_ar = name_ar;
		this.icon = icon;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReqAdminUpdateType)) {
			return false;
		}
		ReqAdminUpdateType other = (ReqAdminUpdateType) obj;
		// Fields are matched in tag order with the base two-argument equals, and the first
		// mismatch ends the check.
		return equals(type, other.type) && equals(name_en, other.name_en) && equals(name_ar, other.name_ar)
				&& equals(icon, other.icon);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The hash folds the four fields with multiplier 37, counting nulls as 0. Type 2 with
			// null strings gives ((2*37)*37)*37 = 101306, which is stored in the cached hashCode
			// so later calls skip this block.
			result = type != null ? type.hashCode() : 0;
			result = result * 37 + (name_en != null ? name_en.hashCode() : 0);
			result = result * 37 + (name_ar != null ? name_ar.hashCode() : 0);
			result = result * 37 + (icon != null ? icon.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqAdminUpdateType> {

		public Integer type;
		public String name_en;
		public String name_ar;
		public String icon;

		public Builder() {
		}

		/**
		 * Copies a message's fields so they can be edited and rebuilt. A null message leaves every
		 * field null.
		 */
		public Builder(ReqAdminUpdateType message) {
			super(message);
			if (message != null) {
				this.type = message.type;
				this.name_en = message.name_en;
				this.name_ar = message.name_ar;
				this.icon = message.icon;
			}
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder name_en(String name_en) {
			this.name_en = name_en;
			return this;
		}

		public Builder name_ar(String name_ar) {
			this.name_ar = name_ar;
			return this;
		}

		public Builder icon(String icon) {
			this.icon = icon;
			return this;
		}

		@Override
		public ReqAdminUpdateType build() {
			return new ReqAdminUpdateType(this);
		}
	}

}
