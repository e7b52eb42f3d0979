/*
 * Immutable Wire request with two INT32 fields, type and version, filled through Builder or the
 * public constructor and compared by value.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Gift catalogue request: item type (free, priced or all) and the version the client holds.
 */
public final class ReqGetBroadcastItems extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Proto defaults only; an unset type or version stays null in the message rather than becoming
	 * 0.
	 */
	public static final Integer DEFAULT_TYPE = 0;
	public static final Integer DEFAULT_VERSION = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer type;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer version;

	private ReqGetBroadcastItems(Builder builder) {
		this(builder.type, builder.version);
		setBuilder(builder);
	}

	public ReqGetBroadcastItems(Integer type, Integer version) {
		this.type = type;
		this.version = version;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetBroadcastItems))
			return false;
		ReqGetBroadcastItems o = (ReqGetBroadcastItems) other;
		return equals(type, o.type)
				&& equals(version, o.version);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = type != null ? type.hashCode() : 0;
			// type 1 and version 3 give 1*37+3 = 40. Both null give 0, which is never cached and
			// so is recomputed on every call.
			result = result * 37 + (version != null ? version.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqGetBroadcastItems> {

		public Integer type;

		public Integer version;

		public Builder() {
		}

		/**
		 * Seeds the builder from an existing request so one field can be changed and rebuilt; null
		 * yields an empty builder.
		 */
		public Builder(ReqGetBroadcastItems message) {
			super(message);
			if (message == null)
				return;
			type = message.type;
			version = message.version;
		}

		@Override
		public final ReqGetBroadcastItems build() {
			return new ReqGetBroadcastItems(this);
		}

		public final Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public final Builder version(Integer version) {
			this.version = version;
			return this;
		}
	}

}
