/*
 * Immutable message pairing a nested EventInfo (tag 1) with an int64 expiry time (tag 2).
 * Instances come from the public constructor or from Builder.build(), which passes the builder's
 * fields through the private constructor. equals and hashCode cover both fields, and the hash is
 * cached after its first computation.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 置顶的event
 */
public final class TopMostEvent extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Declared default for expire_time. The constructors never apply it, so an unset field stays
	 * null.
	 */
	public static final Long DEFAULT_EXPIRE_TIME = 0L;

	/**
	 * event info
	 */
	@ProtoField(tag = 1)
	public final EventInfo event_info;

	/**
	 * 置顶到期时间
	 */
	@ProtoField(tag = 2, type = Datatype.INT64)
	public final Long expire_time;

	public TopMostEvent(EventInfo event_info, Long expire_time) {
		this.event_info = event_info;
		this.expire_time = expire_time;
	}

	private TopMostEvent(Builder builder) {
		this(builder.event_info, builder.expire_time);
		// Runs after the field assignment because the delegating this(...) call must come first.
		// It hands the builder's inherited state to the message.
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof TopMostEvent)) return false;
		TopMostEvent o = (TopMostEvent) obj;
		return equals(event_info, o.event_info)
				&& equals(expire_time, o.expire_time);
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		// A computed hash of 0, such as when both fields are null, cannot be told apart from the
		// empty cache, so it is recomputed on each call.
		if (hashCode == 0) {
			hashCode = event_info != null ? event_info.hashCode() : 0;
			hashCode = hashCode * 37 + (expire_time != null ? expire_time.hashCode() : 0);
			this.hashCode = hashCode;
		}
		return hashCode;
	}

	public static final class Builder extends Message.Builder<TopMostEvent> {

		public EventInfo event_info;

		public Long expire_time;

		public Builder() {
		}

		public Builder(TopMostEvent message) {
			super(message);
			// A null source leaves both builder fields null.
			if (message == null) return;
			this.event_info = message.event_info;
			this.expire_time = message.expire_time;
		}

		public Builder event_info(EventInfo event_info) {
			this.event_info = event_info;
			return this;
		}

		public Builder expire_time(Long expire_time) {
			this.expire_time = expire_time;
			return this;
		}

		@Override
		public TopMostEvent build() {
			return new TopMostEvent(this);
		}
	}

}
