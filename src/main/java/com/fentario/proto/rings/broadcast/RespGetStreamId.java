/*
 * Response message returning one int64 stream id (tag 1). Construction, equality and the cached
 * hash all depend on that single field.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Response with the stream id
 */
public final class RespGetStreamId extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Default for stream_id. The constructors leave an unset id null.
	 */
	public static final Long DEFAULT_STREAM_ID = 0L;

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long stream_id;

	private RespGetStreamId(Builder builder) {
		this(builder.stream_id);
		// Carries the builder's inherited state once the field has been set.
		setBuilder(builder);
	}

	public RespGetStreamId(Long stream_id) {
		this.stream_id = stream_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof RespGetStreamId)) return false;
		RespGetStreamId o = (RespGetStreamId) obj;
		return equals(stream_id, o.stream_id);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// A Long hash mixes its high and low 32 bits, so ids from 0 up to 2^31 - 1 hash to
			// themselves; for example, 99 hashes to 99.
			hashCode = stream_id != null ? stream_id.hashCode() : 0;
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<RespGetStreamId> {

		public Long stream_id;

		public Builder() {
		}

		public Builder(RespGetStreamId message) {
			super(message);
			if (message == null) return;
			this.stream_id = message.stream_id;
		}

		public Builder stream_id(Long stream_id) {
			this.stream_id = stream_id;
			return this;
		}

		@Override
		public RespGetStreamId build() {
			// No validation is done, so a builder whose stream_id was never set yields a message
			// with a null id.
			return new RespGetStreamId(this);
		}
	}

}
