/*
 * Request message with four fields, tags 1 to 4: an int64 room id, an int32 host id, an int32 flag
 * and a string origin IP. Builder setters fill public fields, which build() passes to the private
 * constructor in tag order. equals compares all four fields, and hashCode folds them with
 * multiplier 37 and caches the result.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Get stream id by room id, host id and flag
 */
public final class ReqGetStreamId extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_ROOM_ID = 0L;

	public static final Integer DEFAULT_HOST_ID = 0;

	public static final Integer DEFAULT_FLAG = 0;

	/**
	 * Default for origin_ip. Like the other defaults, the constructors do not apply it.
	 */
	public static final String DEFAULT_ORIGIN_IP = "";

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long room_id;

	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer host_id;

	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer flag;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String origin_ip;

	private ReqGetStreamId(Builder builder) {
		// Arguments must stay in the public constructor's order (room, host, flag, ip). Swapping
		// host_id and flag would still compile, since both are Integer, but would store them in
		// the wrong fields.
		this(builder.room_id, builder.host_id, builder.flag, builder.origin_ip);
		setBuilder(builder);
	}

	public ReqGetStreamId(Long room_id, Integer host_id, Integer flag, String origin_ip) {
		this.room_id = room_id;
		this.host_id = host_id;
		this.flag = flag;
		this.origin_ip = origin_ip;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ReqGetStreamId)) return false;
		ReqGetStreamId o = (ReqGetStreamId) obj;
		// Stops at the first differing field, in tag order.
		return equals(room_id, o.room_id)
				&& equals(host_id, o.host_id)
				&& equals(flag, o.flag)
				&& equals(origin_ip, o.origin_ip);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = room_id != null ? room_id.hashCode() : 0;
			hashCode = hashCode * 37 + (host_id != null ? host_id.hashCode() : 0);
			hashCode = hashCode * 37 + (flag != null ? flag.hashCode() : 0);
			// Example: room 1, host 2, flag 3 and a null ip give ((1*37+2)*37+3)*37+0 = 53502.
			hashCode = hashCode * 37 + (origin_ip != null ? origin_ip.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ReqGetStreamId> {

		public Long room_id;

		public Integer host_id;

		public Integer flag;

		public String origin_ip;

		public Builder() {
		}

		public Builder(ReqGetStreamId message) {
			super(message);
			// With a null source, every field stays null.
			if (message == null) return;
			this.room_id = message.room_id;
			this.host_id = message.host_id;
			this.flag = message.flag;
			this.origin_ip = message.origin_ip;
		}

		public Builder room_id(Long room_id) {
			this.room_id = room_id;
			return this;
		}

		public Builder host_id(Integer host_id) {
			this.host_id = host_id;
			return this;
		}

		public Builder flag(Integer flag) {
			this.flag = flag;
			return this;
		}

		public Builder origin_ip(String origin_ip) {
			this.origin_ip = origin_ip;
			return this;
		}

		@Override
		public ReqGetStreamId build() {
			// No field is checked, so a message with all four fields null builds without error.
			return new ReqGetStreamId(this);
		}
	}

}
