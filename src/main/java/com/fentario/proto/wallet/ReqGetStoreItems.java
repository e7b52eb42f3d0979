/*
 * Wire protobuf request with two optional int32 fields: version at tag 1 and platform at tag 2.
 * Instances can't change once built. The Builder collects values and build passes them through the
 * private constructor, while equals and hashCode compare and mix both fields in tag order.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetStoreItems extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_VERSION = 0;
	public static final Integer DEFAULT_PLATFORM = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer version;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer platform;

	private ReqGetStoreItems(Builder builder) {
		this(builder.version, builder.platform);
		setBuilder(builder);
	}

	public ReqGetStoreItems(Integer version, Integer platform) {
		this.version = version;
		this.platform = platform;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetStoreItems))
			return false;
		ReqGetStoreItems o = (ReqGetStoreItems) other;
		// Both fields must match, and null equals only null, so a request with version 1 differs
		// from one whose version is null.
		return equals(version, o.version) && equals(platform, o.platform);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = version != null ? version.hashCode() : 0;
			// Folds the fields in tag order with multiplier 37: version 1 and platform 2 give 1 *
			// 37 + 2 = 39, which is then cached in the base field.
			result = result * 37 + (platform != null ? platform.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqGetStoreItems> {

		public Integer version;

		public Integer platform;

		public Builder() {
		}

		public Builder(ReqGetStoreItems message) {
			super(message);
			if (message == null)
				return;
			version = message.version;
			platform = message.platform;
		}

		@Override
		public final ReqGetStoreItems build() {
			return new ReqGetStoreItems(this);
		}

		public final Builder platform(Integer platform) {
			this.platform = platform;
			return this;
		}

		public final Builder version(Integer version) {
			this.version = version;
			return this;
		}
	}

}
