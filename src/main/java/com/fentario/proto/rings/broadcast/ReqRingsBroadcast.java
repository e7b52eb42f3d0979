/*
 * Top-level request envelope holding four optional nested requests, tags 1 to 4: get stream id,
 * upload stream, disconnect stream and get host default room. Callers set whichever sub-request
 * they need through Builder. build() passes all four to the private constructor, which delegates
 * to the public one and then attaches the builder state. Nothing checks how many sub-requests are
 * present, so any combination, including none, builds. Equality and the cached hash are computed
 * over all four nested messages using their own equals and hashCode.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqRingsBroadcast extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1)
	public final ReqGetStreamId req_get_stream_id;

	@ProtoField(tag = 2)
	public final ReqUploadStream req_upload_stream;

	@ProtoField(tag = 3)
	public final ReqDisconnectStream req_disconnect_stream;

	/**
	 * Get default room by host id
	 */
	@ProtoField(tag = 4)
	public final ReqGetHostDefaultRoom req_get_host_default_room;

	/**
	 * Stores the references as given; the nested messages are not copied.
	 */
	public ReqRingsBroadcast(ReqGetStreamId req_get_stream_id, ReqUploadStream req_upload_stream,
	                         ReqDisconnectStream req_disconnect_stream, ReqGetHostDefaultRoom req_get_host_default_room) {
		this.req_get_stream_id = req_get_stream_id;
		this.req_upload_stream = req_upload_stream;
		this.req_disconnect_stream = req_disconnect_stream;
		this.req_get_host_default_room = req_get_host_default_room;
	}

	private ReqRingsBroadcast(Builder builder) {
		// Argument order must match the public constructor. All four types differ, so a mismatch
		// fails to compile.
		this(builder.req_get_stream_id, builder.req_upload_stream, builder.req_disconnect_stream, builder.req_get_host_default_room);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof ReqRingsBroadcast)) return false;
		ReqRingsBroadcast o = (ReqRingsBroadcast) obj;
		// Delegates to each nested message's equals. Two envelopes are equal when each slot is
		// null in both or equal field by field.
		return equals(req_get_stream_id, o.req_get_stream_id)
				&& equals(req_upload_stream, o.req_upload_stream)
				&& equals(req_disconnect_stream, o.req_disconnect_stream)
				&& equals(req_get_host_default_room, o.req_get_host_default_room);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			hashCode = req_get_stream_id != null ? req_get_stream_id.hashCode() : 0;
			hashCode = hashCode * 37 + (req_upload_stream != null ? req_upload_stream.hashCode() : 0);
			hashCode = hashCode * 37 + (req_disconnect_stream != null ? req_disconnect_stream.hashCode() : 0);
			// Each nested message caches its own hash, so recomputing here is cheap. Null slots
			// contribute 0.
			hashCode = hashCode * 37 + (req_get_host_default_room != null ? req_get_host_default_room.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<ReqRingsBroadcast> {

		public ReqGetStreamId req_get_stream_id;

		public ReqUploadStream req_upload_stream;

		public ReqDisconnectStream req_disconnect_stream;

		public ReqGetHostDefaultRoom req_get_host_default_room;

		public Builder() {
		}

		public Builder(ReqRingsBroadcast message) {
			super(message);
			// A null source leaves all four slots empty.
			if (message == null) return;
			this.req_get_stream_id = message.req_get_stream_id;
			this.req_upload_stream = message.req_upload_stream;
			this.req_disconnect_stream = message.req_disconnect_stream;
			this.req_get_host_default_room = message.req_get_host_default_room;
		}

		public Builder req_get_stream_id(ReqGetStreamId req_get_stream_id) {
			this.req_get_stream_id = req_get_stream_id;
			return this;
		}

		public Builder req_upload_stream(ReqUploadStream req_upload_stream) {
			this.req_upload_stream = req_upload_stream;
			return this;
		}

		public Builder req_disconnect_stream(ReqDisconnectStream req_disconnect_stream) {
			this.req_disconnect_stream = req_disconnect_stream;
			return this;
		}

		public Builder req_get_host_default_room(ReqGetHostDefaultRoom req_get_host_default_room) {
			this.req_get_host_default_room = req_get_host_default_room;
			return this;
		}

		@Override
		public ReqRingsBroadcast build() {
			return new ReqRingsBroadcast(this);
		}
	}

}
