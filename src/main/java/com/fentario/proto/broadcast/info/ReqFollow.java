/*
 * Immutable Wire protobuf message with two int32 fields, a channel id (tag 1) and a host id (tag
 * 2). Callers fill a Builder and call build(), which passes the builder's values to the private
 * constructor and then hands the builder to the base message with setBuilder. The public
 * constructor skips that setBuilder step. equals and hashCode read only the two fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqFollow extends Message {

	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_CHANNEL_ID = 0;
	public static final Integer DEFAULT_HOST_ID = 0;
	/**
	 * 直播间id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;
	/**
	 * Tag 2 on the wire. Like channel_id it stays null when never set, because neither constructor
	 * applies the DEFAULT_ constants.
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer host_id;

	public ReqFollow(Integer channel_id, Integer host_id) {
		super();
		this.channel_id = channel_id;
		this.host_id = host_id;
	}

	private ReqFollow(Builder builder) {
		this(builder.channel_id, builder.host_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqFollow)) {
			isEqual = false;
		} else {
			ReqFollow r = (ReqFollow) obj;
			isEqual = equals(channel_id, r.channel_id) && equals(host_id, r.host_id);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// With channel_id 5 and host_id 7 this gives 5 * 37 + 7 = 192. A result of 0 is
			// indistinguishable from "not computed", so it is recomputed on every call.
			hashCode = (channel_id != null ? channel_id.hashCode() : 0) * 37 + (host_id != null ? host_id.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqFollow> {
		public Integer channel_id;
		public Integer host_id;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqFollow r) {
			super(r);
			if (r == null)
				return;
			channel_id = r.channel_id;
			host_id = r.host_id;
		}

		public Builder channel_id(Integer val) {
			channel_id = val;
			return this;
		}

		public Builder host_id(Integer val) {
			host_id = val;
			return this;
		}

		@Override
		public ReqFollow build() {
			return new ReqFollow(this);
		}
	}

}
