/*
 * Request message carrying one int64 stream id (tag 1). It is built either directly or through
 * Builder, and equality and the cached hash are based on that id alone.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqDisconnectStream extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Field default. An unset stream_id remains null rather than taking this value.
	 */
	public static final Long DEFAULT_STREAM_ID = 0L;

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long stream_id;

	private ReqDisconnectStream(Builder builder) {
		this(builder.stream_id);
		// Attaches the builder's inherited state after the field is set.
		setBuilder(builder);
	}

	public ReqDisconnectStream(Long stream_id) {
		this.stream_id = stream_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ReqDisconnectStream)) return false;
		ReqDisconnectStream o = (ReqDisconnectStream) obj;
		return equals(stream_id, o.stream_id);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// For a Long id from 0 up to 2^31 - 1 the hash equals the id itself, so 42 hashes to
			// 42. A null id hashes to 0 and is recomputed on every call.
			hashCode = stream_id != null ? stream_id.hashCode() : 0;
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ReqDisconnectStream> {

		public Long stream_id;

		public Builder() {
		}

		public Builder(ReqDisconnectStream message) {
			super(message);
			// A null source returns an empty builder.
			if (message == null) return;
			this.stream_id = message.stream_id;
		}

		public Builder stream_id(Long stream_id) {
			this.stream_id = stream_id;
			return this;
		}

		@Override
		public ReqDisconnectStream build() {
			return new ReqDisconnectStream(this);
		}
	}

}
