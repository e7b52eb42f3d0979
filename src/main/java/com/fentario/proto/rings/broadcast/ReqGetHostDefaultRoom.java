/*
 * Request message holding a single int32 host id (tag 1), created through the constructor or
 * Builder. equals and the cached hashCode depend only on host_id.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Get room id by host id
 */
public final class ReqGetHostDefaultRoom extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Declared default. The constructor stores the given value, so an unset host_id is null, not
	 * 0.
	 */
	public static final Integer DEFAULT_HOST_ID = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer host_id;

	private ReqGetHostDefaultRoom(Builder builder) {
		this(builder.host_id);
		// Must follow this(...), which Java requires to come first. It carries the builder's
		// inherited state into the message.
		setBuilder(builder);
	}

	public ReqGetHostDefaultRoom(Integer host_id) {
		this.host_id = host_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ReqGetHostDefaultRoom)) return false;
		ReqGetHostDefaultRoom o = (ReqGetHostDefaultRoom) obj;
		return equals(host_id, o.host_id);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// An Integer hashes to its own value, so host 7 hashes to 7. Host 0 or null gives 0,
			// which the cache cannot hold, so it is recomputed.
			hashCode = host_id != null ? host_id.hashCode() : 0;
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ReqGetHostDefaultRoom> {

		public Integer host_id;

		public Builder() {
		}

		public Builder(ReqGetHostDefaultRoom message) {
			super(message);
			// With a null source, host_id stays null.
			if (message == null) return;
			this.host_id = message.host_id;
		}

		public Builder host_id(Integer host_id) {
			this.host_id = host_id;
			return this;
		}

		@Override
		public ReqGetHostDefaultRoom build() {
			return new ReqGetHostDefaultRoom(this);
		}
	}

}
