/*
 * Wire protobuf request that carries one optional int32 platform field at tag 1. A Builder filled
 * by callers and the public constructor both end in the same field assignment, and equality and
 * hashing depend on that field alone.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetIapTicketItems extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors don't apply this default, so a platform that is never set stays null.
	 */
	public static final Integer DEFAULT_PLATFORM = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer platform;

	private ReqGetIapTicketItems(Builder builder) {
		this(builder.platform);
		setBuilder(builder);
	}

	public ReqGetIapTicketItems(Integer platform) {
		this.platform = platform;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetIapTicketItems))
			return false;
		return equals(platform, ((ReqGetIapTicketItems) other).platform);
	}

	@Override
	public final int hashCode() {
		// The Message base caches the hash in its hashCode field, where 0 means not yet computed.
		// Platform 2 gives 2, which is cached; a null or zero platform is recomputed on each call.
		int result = hashCode;
		if (result == 0) {
			result = platform != null ? platform.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ReqGetIapTicketItems> {

		public Integer platform;

		public Builder() {
		}

		public Builder(ReqGetIapTicketItems message) {
			super(message);
			if (message == null)
				return;
			platform = message.platform;
		}

		@Override
		public final ReqGetIapTicketItems build() {
			return new ReqGetIapTicketItems(this);
		}

		public final Builder platform(Integer platform) {
			this.platform = platform;
			return this;
		}
	}

}
