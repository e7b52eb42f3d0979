/*
 * Packs four values into an immutable Wire protobuf message: an int32 type, alert and extra
 * strings, and an int32 target_id, at tags 1 to 4. Instances are made directly or through Builder,
 * which can start empty or from another message and is then changed with chained setters. equals
 * and hashCode take all four fields in tag order, and the hash is cached on first use.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGeneralApnPush extends Message {
	public static final String DEFAULT_ALERT = "";
	public static final String DEFAULT_EXTRA = "";
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_TARGET_ID = 0;
	private static final long serialVersionUID = 0L;
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer type;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String alert;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String extra;
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer target_id;

	public ReqGeneralApnPush(Integer type, String alert, String extra, Integer target_id) {
		this.type = type;
		this.alert = alert;
		this.extra = extra;
		this.target_id = target_id;
	}

	private ReqGeneralApnPush(Builder builder) {
		// Arguments follow the constructor's order, type, alert, extra, target_id, not the
		// builder's alphabetical field order. Swapping the two Integer or the two String arguments
		// would still compile but would mix up the fields.
		this(builder.type, builder.alert, builder.extra, builder.target_id);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqGeneralApnPush)) {
			return false;
		}
		ReqGeneralApnPush o = (ReqGeneralApnPush) other;
		return equals(type, o.type) && equals(alert, o.alert) && equals(extra, o.extra) && equals(target_id, o.target_id);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = type != null ? type.hashCode() : 0;
			result = result * 37 + (alert != null ? alert.hashCode() : 0);
			result = result * 37 + (extra != null ? extra.hashCode() : 0);
			// Each field is folded in by multiplying by 37 and adding, and nulls add 0. Example:
			// type 2, alert and extra null, and target_id 9 give ((2*37)*37)*37+9 = 101315.
			result = result * 37 + (target_id != null ? target_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGeneralApnPush> {
		public String alert;
		public String extra;
		public Integer target_id;
		public Integer type;

		public Builder() {
		}

		public Builder(ReqGeneralApnPush message) {
			super(message);
			if (message != null) {
				type = message.type;
				alert = message.alert;
				extra = message.extra;
				target_id = message.target_id;
			}
		}

		public Builder alert(String alert) {
			this.alert = alert;
			return this;
		}

		@Override
		public ReqGeneralApnPush build() {
			return new ReqGeneralApnPush(this);
		}

		public Builder extra(String extra) {
			this.extra = extra;
			return this;
		}

		public Builder target_id(Integer target_id) {
			this.target_id = target_id;
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}
	}
}
