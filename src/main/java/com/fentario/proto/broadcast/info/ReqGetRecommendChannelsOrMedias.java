/*
 * Defines an immutable Wire protobuf request whose one INT32 field, type on tag 1, selects what
 * kind of recommendation is asked for. The Builder collects the value and build() passes it
 * through the private constructor; equals and the cached hashCode depend on that field alone.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 
 *	 获取推荐频道或视频
 */
public final class ReqGetRecommendChannelsOrMedias extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Unlike the zero defaults of the sibling requests, this default is 1, the first of the values
	 * listed on the field.
	 */
	public static final Integer DEFAULT_TYPE = 1;

	/**
	 *	 type:1 recommend live channel, 2 default recommend media
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer type;

	public ReqGetRecommendChannelsOrMedias(Integer type) {
		this.type = type;
	}

	private ReqGetRecommendChannelsOrMedias(Builder builder) {
		this(builder.type);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ReqGetRecommendChannelsOrMedias))
			return false;
		return equals(type, ((ReqGetRecommendChannelsOrMedias) other).type);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		return result != 0 ? result : (hashCode = type != null ? type.hashCode() : 0);
	}

	public static final class Builder extends Message.Builder<ReqGetRecommendChannelsOrMedias> {

		public Integer type;

		public Builder() {
		}

		/**
		 * A null message leaves type null.
		 */
		public Builder(ReqGetRecommendChannelsOrMedias message) {
			super(message);
			if (message == null)
				return;
			this.type = message.type;
		}

		/**
		 *	 type:1 recommend live channel, 2 default recommend media
		 */
		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		@Override
		public ReqGetRecommendChannelsOrMedias build() {
			return new ReqGetRecommendChannelsOrMedias(this);
		}
	}

}
