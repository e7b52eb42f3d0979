/*
 * Response message carrying one int64 default room id (tag 1). It is built through the constructor
 * or Builder, with equals and a cached hashCode over that id.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Response with the host's default room
 */
public final class RespGetHostDefaultRoom extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Default for room_id. It is not applied when the field is unset, which leaves null.
	 */
	public static final Long DEFAULT_ROOM_ID = 0L;

	/**
	 * default room id
	 */
	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long room_id;

	private RespGetHostDefaultRoom(Builder builder) {
		this(builder.room_id);
		// Follows this(...) so the builder's inherited state is attached to the finished message.
		setBuilder(builder);
	}

	public RespGetHostDefaultRoom(Long room_id) {
		this.room_id = room_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof RespGetHostDefaultRoom)) return false;
		RespGetHostDefaultRoom o = (RespGetHostDefaultRoom) obj;
		return equals(room_id, o.room_id);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// Room 5 hashes to 5. Room 0 and null both give 0, which bypasses the cache and is
			// recomputed each time.
			hashCode = room_id != null ? room_id.hashCode() : 0;
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RespGetHostDefaultRoom> {

		public Long room_id;

		public Builder() {
		}

		public Builder(RespGetHostDefaultRoom message) {
			super(message);
			// A null source gives an empty builder.
			if (message == null) return;
			this.room_id = message.room_id;
		}

		public Builder room_id(Long room_id) {
			this.room_id = room_id;
			return this;
		}

		@Override
		public RespGetHostDefaultRoom build() {
			return new RespGetHostDefaultRoom(this);
		}
	}

}
