/*
 * Defines an immutable Wire protobuf request with a channel id and a count, both INT32 on tags 1
 * and 2, plus a session id string on tag 3. The Builder gathers them and build() forwards them
 * through the private constructor. equals needs all three to match, and hashCode folds them with a
 * multiplier of 37, caching any nonzero result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 拉取前TOP X的fans
 */
public final class ReqGetTopFans extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_CHANNEL_ID = 0;
	/**
	 * The count defaults to 5 rather than 0, but nothing in this class substitutes it, so a
	 * request built without number carries null.
	 */
	public static final Integer DEFAULT_NUMBER = 5;
	public static final String DEFAULT_SESSION_ID = "";

	/**
	 *	 channel_id:频道id
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	/**
	 *	 number:前多少位排名
	 *	 可选
	 */
	@ProtoField(tag = 2, type = Datatype.INT32)
	public final Integer number;

	/**
	 *	 session_id
	 */
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String session_id;

	public ReqGetTopFans(Integer channel_id, Integer number, String session_id) {
		this.channel_id = channel_id;
		this.number = number;
		this.session_id = session_id;
	}

	/**
	 * Takes the builder's values at this moment; later setter calls do not affect the built
	 * request.
	 */
	private ReqGetTopFans(Builder builder) {
		this(builder.channel_id, builder.number, builder.session_id);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetTopFans))
			return false;
		ReqGetTopFans o = (ReqGetTopFans) other;
		return equals(channel_id, o.channel_id) && equals(number, o.number) && equals(session_id, o.session_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		// Example: channel 3, number 5 and no session id give 3*37+5=116, then 116*37+0=4292.
		if (result == 0) {
			result = channel_id != null ? channel_id.hashCode() : 0;
			result = result * 37 + (number != null ? number.hashCode() : 0);
			result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetTopFans> {

		public Integer channel_id;
		public Integer number;
		public String session_id;

		public Builder() {
		}

		/**
		 * A null message leaves all three fields null.
		 */
		public Builder(ReqGetTopFans message) {
			super(message);
			if (message == null)
				return;
			this.channel_id = message.channel_id;
			this.number = message.number;
			this.session_id = message.session_id;
		}

		/**
		 *	 channel_id:频道id
		 */
		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}

		/**
		 *	 number:前多少位排名
		 *	 可选
		 */
		public Builder number(Integer number) {
			this.number = number;
			return this;
		}

		/**
		 *	 session_id
		 */
		public Builder session_id(String session_id) {
			this.session_id = session_id;
			return this;
		}

		@Override
		public ReqGetTopFans build() {
			return new ReqGetTopFans(this);
		}
	}

}
