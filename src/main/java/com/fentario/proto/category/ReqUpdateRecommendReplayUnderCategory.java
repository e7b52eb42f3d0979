/*
 * Holds a request that pairs one category id with a list of replay-weight pairs, as an immutable
 * Wire protobuf message. Callers fill the mutable Builder, and build() goes through the private
 * constructor, which delegates to the public one and then attaches the builder with setBuilder.
 * equals and hashCode both read the same two fields, so equal messages hash alike.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqUpdateRecommendReplayUnderCategory extends Message {

	/**
	 * Default exposed for category_id; neither constructor substitutes it, so an id that was never
	 * set stays null.
	 */
	public static final Integer DEFAULT_CATEGORY_ID = 0;

	private static final long serialVersionUID = 0L;

	public static final List<ReplayWeightPair> DEFAULT_WEIGHTED_REPLAY = Collections.emptyList();

	/**
	 * Tag numbers identify fields in the encoded bytes, so renumbering one breaks reading data
	 * written under the old number.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer category_id;

	@ProtoField(tag = 2, label = Label.REPEATED, messageType = ReplayWeightPair.class)
	public final List<ReplayWeightPair> weighted_replay;

	private ReqUpdateRecommendReplayUnderCategory(Builder builder) {
		this(builder.category_id, builder.weighted_replay);
		setBuilder(builder);
	}

	public ReqUpdateRecommendReplayUnderCategory(Integer category_id, List<ReplayWeightPair> weighted_replay) {
		this.category_id = category_id;
		this.weighted_replay = immutableCopyOf(weighted_replay);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqUpdateRecommendReplayUnderCategory)) {
			return false;
		}
		ReqUpdateRecommendReplayUnderCategory o = (ReqUpdateRecommendReplayUnderCategory) other;
		return equals(category_id, o.category_id) && equals(weighted_replay, o.weighted_replay);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		// Zero marks the cached hash as not yet computed, so a result that really is 0 is
		// recomputed on every call.
		if (result == 0) {
			result = category_id != null ? category_id.hashCode() : 0;
			// A null list adds 1, and so does an empty list under the java.util.List hashCode
			// rule, so category 5 gives 5*37+1 = 186 either way.
			result = result * 37 + (weighted_replay != null ? weighted_replay.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqUpdateRecommendReplayUnderCategory> {

		public Integer category_id;

		public List<ReplayWeightPair> weighted_replay;

		public Builder() {
		}

		public Builder(ReqUpdateRecommendReplayUnderCategory message) {
			super(message);
			if (message == null)
				return;
			this.category_id = message.category_id;
			this.weighted_replay = copyOf(message.weighted_replay);
		}

		@Override
		public ReqUpdateRecommendReplayUnderCategory build() {
			return new ReqUpdateRecommendReplayUnderCategory(this);
		}

		public Builder category_id(Integer category_id) {
			this.category_id = category_id;
			return this;
		}

		public Builder weighted_replay(List<ReplayWeightPair> weighted_replay) {
			this.weighted_replay = checkForNulls(weighted_replay);
			return this;
		}
	}

}
