/*
 * Wraps a repeated list of silence entries as an immutable Wire protobuf response. The Builder
 * gathers the list, and build() passes it through the private constructor to the public one, which
 * stores it via immutableCopyOf. setBuilder then hands the builder's unknown fields to the base
 * class.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * 获取被禁言名单相关消息
 */
public final class RespGetSilenceList extends Message {

	private static final long serialVersionUID = 0L;

	public static final List<SilenceInfo> DEFAULT_SILENCE_INFO = Collections.emptyList();

	/**
	 * silence_info -> 被禁言名单信息
	 */
	@ProtoField(tag = 1, label = Label.REPEATED, messageType = SilenceInfo.class)
	public final List<SilenceInfo> silence_info;

	private RespGetSilenceList(Builder builder) {
		this(builder.silence_info);
		setBuilder(builder);
	}

	public RespGetSilenceList(List<SilenceInfo> silence_info) {
		this.silence_info = immutableCopyOf(silence_info);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespGetSilenceList))
			return false;
		return equals(silence_info, ((RespGetSilenceList) other).silence_info);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Unlike the single-message fields in the other responses, a null list hashes to 1.
			// That matches the hash of an empty java.util.List, so an empty list and a null list
			// give the same hash code.
			result = silence_info != null ? silence_info.hashCode() : 1;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetSilenceList> {

		public List<SilenceInfo> silence_info;

		public Builder() {
		}

		public Builder(RespGetSilenceList message) {
			super(message);
			if (message == null)
				return;
			this.silence_info = copyOf(message.silence_info);
		}

		@Override
		public RespGetSilenceList build() {
			return new RespGetSilenceList(this);
		}

		public Builder silence_info(List<SilenceInfo> silence_info) {
			this.silence_info = checkForNulls(silence_info);
			return this;
		}
	}
}
