/*
 * Request message with an int64 stream id (tag 1) and a string origin IP (tag 2). Builder collects
 * both, and build() passes them through the private constructor. equals and the cached hashCode
 * cover both fields.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Upload stream
 */
public final class ReqUploadStream extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_STREAM_ID = 0L;

	/**
	 * Default for origin_ip. The constructor keeps null when no value is given.
	 */
	public static final String DEFAULT_ORIGIN_IP = "";

	@ProtoField(tag = 1, type = Datatype.INT64)
	public final Long stream_id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String origin_ip;

	private ReqUploadStream(Builder builder) {
		this(builder.stream_id, builder.origin_ip);
		// Runs after the fields are assigned, to carry over the builder's inherited state.
		setBuilder(builder);
	}

	public ReqUploadStream(Long stream_id, String origin_ip) {
		this.stream_id = stream_id;
		this.origin_ip = origin_ip;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ReqUploadStream)) return false;
		ReqUploadStream o = (ReqUploadStream) obj;
		return equals(stream_id, o.stream_id)
				&& equals(origin_ip, o.origin_ip);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = stream_id != null ? stream_id.hashCode() : 0;
			// Example: stream id 10 and a null ip give 10 * 37 + 0 = 370. A String's hash is
			// computed from its characters.
			hashCode = hashCode * 37 + (origin_ip != null ? origin_ip.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ReqUploadStream> {

		public Long stream_id;

		public String origin_ip;

		public Builder() {
		}

		public Builder(ReqUploadStream message) {
			super(message);
			// A null source leaves both fields null.
			if (message == null) return;
			this.stream_id = message.stream_id;
			this.origin_ip = message.origin_ip;
		}

		public Builder stream_id(Long stream_id) {
			this.stream_id = stream_id;
			return this;
		}

		public Builder origin_ip(String origin_ip) {
			this.origin_ip = origin_ip;
			return this;
		}

		@Override
		public ReqUploadStream build() {
			return new ReqUploadStream(this);
		}
	}

}
