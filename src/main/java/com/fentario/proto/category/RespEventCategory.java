/*
 * Wraps the outcome of a category operation as an immutable Wire protobuf message: an error number
 * and message under tags 1 and 2, plus twelve nested response slots under tags 3 to 14. Callers
 * fill a Builder through its public fields or chained setters. build() hands the Builder to the
 * private constructor, which delegates to the public constructor and then attaches the builder.
 * equals compares all fourteen fields and hashCode combines the same fourteen, so the two stay
 * consistent. The nested responses are held by reference, and any of them may be null.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespEventCategory extends Message {

	/**
	 * Default for err_no; the constructors store whatever they receive and do not substitute this
	 * value for null.
	 */
	public static final Integer DEFAULT_ERR_NO = 0;

	private static final long serialVersionUID = 0L;

	/**
	 * Default for err_msg; like DEFAULT_ERR_NO, the constructors never apply it on their own.
	 */
	public static final String DEFAULT_ERR_MSG = "";

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer err_no;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String err_msg;

	/**
	 * Each nested response is a singular message field, and its tag number is its identity in
	 * encoded data, so renumbering breaks decoding of messages already written.
	 */
	@ProtoField(tag = 3)
	public final RespGetEventCategoryList resp_get_event_category_list;

	@ProtoField(tag = 4)
	public final RespCreateNewEventCategory resp_create_new_event_category;

	@ProtoField(tag = 5)
	public final RespUpdateEventCategory resp_update_event_category;

	@ProtoField(tag = 6)
	public final RespDeleteEventCategory resp_delete_event_category;

	@ProtoField(tag = 7)
	public final RespUpdateUserFollowCategory resp_update_user_follow_category;

	@ProtoField(tag = 8)
	public final RespUpdateEventCategoryMapping resp_update_event_category_mapping;

	@ProtoField(tag = 9)
	public final RespGetEventCategoryById resp_get_event_category_by_id;

	@ProtoField(tag = 10)
	public final RespGetEventCategoryPairByEventId resp_get_event_category_pair_by_event_id;

	@ProtoField(tag = 11)
	public final RespGetUserFollowCategory resp_get_user_follow_category;

	@ProtoField(tag = 12)
	public final RespGetEventCategoryPairBySessionId resp_get_event_category_pair_by_session_id;

	@ProtoField(tag = 13)
	public final RespUpdateRecommendReplayUnderCategory resp_update_recommend_replay_under_category;

	@ProtoField(tag = 14)
	public final RespGetAllCategoryList resp_get_all_category_list;

	/**
	 * The fourteen parameter types are all distinct, so passing the builder's fields in the wrong
	 * order fails to compile instead of silently swapping two fields.
	 */
	private RespEventCategory(Builder builder) {
		this(builder.err_no, builder.err_msg, builder.resp_get_event_category_list, builder.resp_create_new_event_category, builder.resp_update_event_category, builder.resp_delete_event_category, builder.resp_update_user_follow_category, builder.resp_update_event_category_mapping, builder.resp_get_event_category_by_id,
				builder.resp_get_event_category_pair_by_event_id, builder.resp_get_user_follow_category, builder.resp_get_event_category_pair_by_session_id, builder.resp_update_recommend_replay_under_category,
				builder.resp_get_all_category_list);
		// Only this builder path calls setBuilder, so messages made with the public constructor
		// never have a builder attached.
		setBuilder(builder);
	}

	/**
	 * Stores each argument exactly as given, with no defaults, no null checks and no rebuilding of
	 * the nested messages.
	 */
	public RespEventCategory(Integer err_no, String err_msg, RespGetEventCategoryList resp_get_event_category_list, RespCreateNewEventCategory resp_create_new_event_category, RespUpdateEventCategory resp_update_event_category, RespDeleteEventCategory resp_delete_event_category, RespUpdateUserFollowCategory resp_update_user_follow_category,
			RespUpdateEventCategoryMapping resp_update_event_category_mapping, RespGetEventCategoryById resp_get_event_category_by_id, RespGetEventCategoryPairByEventId resp_get_event_category_pair_by_event_id, RespGetUserFollowCategory resp_get_user_follow_category, RespGetEventCategoryPairBySessionId resp_get_event_category_pair_by_session_id,
			RespUpdateRecommendReplayUnderCategory resp_update_recommend_replay_under_category, RespGetAllCategoryList resp_get_all_category_list) {
		this.err_no = err_no;
		this.err_msg = err_msg;
		this.resp_get_event_category_list = resp_get_event_category_list;
		this.resp_create_new_event_category = resp_create_new_event_category;
		this.resp_update_event_category = resp_update_event_category;
		this.resp_delete_event_category = resp_delete_event_category;
		this.resp_update_user_follow_category = resp_update_user_follow_category;
		this.resp_update_event_category_mapping = resp_update_event_category_mapping;
		this.resp_get_event_category_by_id = resp_get_event_category_by_id;
		this.resp_get_event_category_pair_by_event_id = resp_get_event_category_pair_by_event_id;
		this.resp_get_user_follow_category = resp_get_user_follow_category;
		this.resp_get_event_category_pair_by_session_id = resp_get_event_category_pair_by_session_id;
		this.resp_update_recommend_replay_under_category = resp_update_recommend_replay_under_category;
		this.resp_get_all_category_list = resp_get_all_category_list;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// The instanceof test also rejects null, so equals(null) returns false rather than
		// throwing.
		if (!(other instanceof RespEventCategory)) {
			return false;
		}
		RespEventCategory o = (RespEventCategory) other;
		// Fields are compared in tag order, and the chain stops at the first difference. Nested
		// messages compare through their own equals, which for the field-less create and delete
		// responses is true for any two instances.
		return equals(err_no, o.err_no) && equals(err_msg, o.err_msg) && equals(resp_get_event_category_list, o.resp_get_event_category_list) && equals(resp_create_new_event_category, o.resp_create_new_event_category) && equals(resp_update_event_category, o.resp_update_event_category)
				&& equals(resp_delete_event_category, o.resp_delete_event_category) && equals(resp_update_user_follow_category, o.resp_update_user_follow_category) && equals(resp_update_event_category_mapping, o.resp_update_event_category_mapping) && equals(resp_get_event_category_by_id, o.resp_get_event_category_by_id)
				&& equals(resp_get_event_category_pair_by_event_id, o.resp_get_event_category_pair_by_event_id) && equals(resp_get_user_follow_category, o.resp_get_user_follow_category) && equals(resp_get_event_category_pair_by_session_id, o.resp_get_event_category_pair_by_session_id)
				&& equals(resp_update_recommend_replay_under_category, o.resp_update_recommend_replay_under_category) && equals(resp_get_all_category_list, o.resp_get_all_category_list);
	}

	@Override
	public final int hashCode() {
		// The inherited hashCode field caches the result, with 0 meaning not yet computed.
		int result = hashCode;
		if (result == 0) {
			// Each later step multiplies the running total by 37 and adds the next field's hash,
			// counting a null field as 0. For example, err_no 2 with a null err_msg gives 2*37 =
			// 74 after the second step. Further multiplications by 37 soon overflow, and Java int
			// arithmetic wraps silently.
			result = err_no != null ? err_no.hashCode() : 0;
			result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
			result = result * 37 + (resp_get_event_category_list != null ? resp_get_event_category_list.hashCode() : 0);
			// The create and delete responses always hash to 0, so setting either slot contributes
			// the same as leaving it null, although equals still tells the two cases apart.
			result = result * 37 + (resp_create_new_event_category != null ? resp_create_new_event_category.hashCode() : 0);
			result = result * 37 + (resp_update_event_category != null ? resp_update_event_category.hashCode() : 0);
			result = result * 37 + (resp_delete_event_category != null ? resp_delete_event_category.hashCode() : 0);
			result = result * 37 + (resp_update_user_follow_category != null ? resp_update_user_follow_category.hashCode() : 0);
			result = result * 37 + (resp_update_event_category_mapping != null ? resp_update_event_category_mapping.hashCode() : 0);
			result = result * 37 + (resp_get_event_category_by_id != null ? resp_get_event_category_by_id.hashCode() : 0);
			result = result * 37 + (resp_get_event_category_pair_by_event_id != null ? resp_get_event_category_pair_by_event_id.hashCode() : 0);
			result = result * 37 + (resp_get_user_follow_category != null ? resp_get_user_follow_category.hashCode() : 0);
			result = result * 37 + (resp_get_event_category_pair_by_session_id != null ? resp_get_event_category_pair_by_session_id.hashCode() : 0);
			result = result * 37 + (resp_update_recommend_replay_under_category != null ? resp_update_recommend_replay_under_category.hashCode() : 0);
			// A message whose fields are all null, or whose err_no is 0 and the rest null, hashes
			// to 0, which equals the sentinel, so such a message is rehashed on every call.
			result = result * 37 + (resp_get_all_category_list != null ? resp_get_all_category_list.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable, public-field staging area with no validation, in which a fresh builder starts with
	 * every field null.
	 */
	public static final class Builder extends Message.Builder<RespEventCategory> {

		public Integer err_no;

		public String err_msg;

		public RespGetEventCategoryList resp_get_event_category_list;

		public RespCreateNewEventCategory resp_create_new_event_category;

		public RespUpdateEventCategory resp_update_event_category;

		public RespDeleteEventCategory resp_delete_event_category;

		public RespUpdateUserFollowCategory resp_update_user_follow_category;

		public RespUpdateEventCategoryMapping resp_update_event_category_mapping;

		public RespGetEventCategoryById resp_get_event_category_by_id;

		public RespGetEventCategoryPairByEventId resp_get_event_category_pair_by_event_id;

		public RespGetUserFollowCategory resp_get_user_follow_category;

		public RespGetEventCategoryPairBySessionId resp_get_event_category_pair_by_session_id;

		public RespUpdateRecommendReplayUnderCategory resp_update_recommend_replay_under_category;

		public RespGetAllCategoryList resp_get_all_category_list;

		public Builder() {
		}

		/**
		 * A null message leaves every field null after super(message). Otherwise the references
		 * are copied directly, so the builder shares the source message's nested response objects.
		 */
		public Builder(RespEventCategory message) {
			super(message);
			if (message == null)
				return;
			this.err_no = message.err_no;
			this.err_msg = message.err_msg;
			this.resp_get_event_category_list = message.resp_get_event_category_list;
			this.resp_create_new_event_category = message.resp_create_new_event_category;
			this.resp_update_event_category = message.resp_update_event_category;
			this.resp_delete_event_category = message.resp_delete_event_category;
			this.resp_update_user_follow_category = message.resp_update_user_follow_category;
			this.resp_update_event_category_mapping = message.resp_update_event_category_mapping;
			this.resp_get_event_category_by_id = message.resp_get_event_category_by_id;
			this.resp_get_event_category_pair_by_event_id = message.resp_get_event_category_pair_by_event_id;
			this.resp_get_user_follow_category = message.resp_get_user_follow_category;
			this.resp_get_event_category_pair_by_session_id = message.resp_get_event_category_pair_by_session_id;
			this.resp_update_recommend_replay_under_category = message.resp_update_recommend_replay_under_category;
			this.resp_get_all_category_list = message.resp_get_all_category_list;
		}

		@Override
		public RespEventCategory build() {
			// Each call creates a new message from the current field values, so the builder can be
			// changed and built again without affecting earlier results.
			return new RespEventCategory(this);
		}

		/**
		 * Each setter assigns without checks and returns this for chaining, and passing null
		 * clears the field.
		 */
		public Builder err_no(Integer err_no) {
			this.err_no = err_no;
			return this;
		}

		public Builder err_msg(String err_msg) {
			this.err_msg = err_msg;
			return this;
		}

		public Builder resp_get_event_category_list(RespGetEventCategoryList resp_get_event_category_list) {
			this.resp_get_event_category_list = resp_get_event_category_list;
			return this;
		}

		public Builder resp_create_new_event_category(RespCreateNewEventCategory resp_create_new_event_category) {
			this.resp_create_new_event_category = resp_create_new_event_category;
			return this;
		}

		public Builder resp_update_event_category(RespUpdateEventCategory resp_update_event_category) {
			this.resp_update_event_category = resp_update_event_category;
			return this;
		}

		public Builder resp_delete_event_category(RespDeleteEventCategory resp_delete_event_category) {
			this.resp_delete_event_category = resp_delete_event_category;
			return this;
		}

		public Builder resp_update_user_follow_category(RespUpdateUserFollowCategory resp_update_user_follow_category) {
			this.resp_update_user_follow_category = resp_update_user_follow_category;
			return this;
		}

		public Builder resp_update_event_category_mapping(RespUpdateEventCategoryMapping resp_update_event_category_mapping) {
			this.resp_update_event_category_mapping = resp_update_event_category_mapping;
			return this;
		}

		public Builder resp_get_event_category_by_id(RespGetEventCategoryById resp_get_event_category_by_id) {
			this.resp_get_event_category_by_id = resp_get_event_category_by_id;
			return this;
		}

		public Builder resp_get_event_category_pair_by_event_id(RespGetEventCategoryPairByEventId resp_get_event_category_pair_by_event_id) {
			this.resp_get_event_category_pair_by_event_id = resp_get_event_category_pair_by_event_id;
			return this;
		}

		public Builder resp_get_user_follow_category(RespGetUserFollowCategory resp_get_user_follow_category) {
			this.resp_get_user_follow_category = resp_get_user_follow_category;
			return this;
		}

		public Builder resp_get_event_category_pair_by_session_id(RespGetEventCategoryPairBySessionId resp_get_event_category_pair_by_session_id) {
			this.resp_get_event_category_pair_by_session_id = resp_get_event_category_pair_by_session_id;
			return this;
		}

		public Builder resp_update_recommend_replay_under_category(RespUpdateRecommendReplayUnderCategory resp_update_recommend_replay_under_category) {
			this.resp_update_recommend_replay_under_category = resp_update_recommend_replay_under_category;
			return this;
		}

		public Builder resp_get_all_category_list(RespGetAllCategoryList resp_get_all_category_list) {
			this.resp_get_all_category_list = resp_get_all_category_list;
			return this;
		}
	}

}
