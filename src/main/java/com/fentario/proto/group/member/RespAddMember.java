/*
 * Immutable Wire message reporting three lists of user ids as repeated int32 fields under tags 1
 * to 3. The nested Builder holds plain lists. Its setters pass each list through checkForNulls,
 * and its copy constructor takes lists from an existing message with copyOf. build() sends the
 * builder to the private constructor, which wraps every list with immutableCopyOf before storing
 * it.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespAddMember extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These empty lists are the defaults for readers of an absent repeated field.
	 */
	public static final List<Integer> DEFAULT_FAILED_IDS = Collections.emptyList();
	public static final List<Integer> DEFAULT_EXISTING_IDS = Collections.emptyList();
	public static final List<Integer> DEFAULT_EXCEEDMAXGROUP_IDS = Collections.emptyList();

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REPEATED)
	public final List<Integer> failed_ids;

	@ProtoField(tag = 2, type = Datatype.INT32, label = Label.REPEATED)
	public final List<Integer> existing_ids;

	@ProtoField(tag = 3, type = Datatype.INT32, label = Label.REPEATED)
	public final List<Integer> exceedMaxGroup_ids;

	private RespAddMember(Builder builder) {
		this(builder.failed_ids, builder.existing_ids, builder.exceedMaxGroup_ids);
		setBuilder(builder);
	}

	/**
	 * Both the public constructor and build() end here, so every list reaching the final fields
	 * passes through immutableCopyOf.
	 */
	public RespAddMember(List<Integer> failed_ids, List<Integer> existing_ids, List<Integer> exceedMaxGroup_ids) {
		this.failed_ids = immutableCopyOf(failed_ids);
		this.existing_ids = immutableCopyOf(existing_ids);
		this.exceedMaxGroup_ids = immutableCopyOf(exceedMaxGroup_ids);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof RespAddMember)) {
			return false;
		}
		RespAddMember o = (RespAddMember) other;
		// All three lists must match for two messages to be equal.
		return equals(failed_ids, o.failed_ids) && equals(existing_ids, o.existing_ids) && equals(exceedMaxGroup_ids, o.exceedMaxGroup_ids);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A null list contributes 1, the same as an empty list under the List hash contract,
			// so the two hash alike. With failed_ids [4] and the other lists empty: 31 + 4 = 35,
			// then 35 * 37 + 1 = 1296, then 1296 * 37 + 1 = 47953.
			result = failed_ids != null ? failed_ids.hashCode() : 1;
			result = result * 37 + (existing_ids != null ? existing_ids.hashCode() : 1);
			result = result * 37 + (exceedMaxGroup_ids != null ? exceedMaxGroup_ids.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespAddMember> {

		public List<Integer> failed_ids;
		public List<Integer> existing_ids;
		public List<Integer> exceedMaxGroup_ids;

		public Builder() {
		}

		public Builder(RespAddMember message) {
			super(message);
			// A null message leaves all three lists unset in the builder.
			if (message == null)
				return;
			failed_ids = copyOf(message.failed_ids);
			existing_ids = copyOf(message.existing_ids);
			exceedMaxGroup_ids = copyOf(message.exceedMaxGroup_ids);
		}

		public final Builder failed_ids(List<Integer> failed_ids) {
			// The other two list setters store their argument the same way, as the result of
			// checkForNulls.
			this.failed_ids = checkForNulls(failed_ids);
			return this;
		}

		public final Builder existing_ids(List<Integer> existing_ids) {
			this.existing_ids = checkForNulls(existing_ids);
			return this;
		}

		public final Builder exceedMaxGroup_ids(List<Integer> exceedMaxGroup_ids) {
			this.exceedMaxGroup_ids = checkForNulls(exceedMaxGroup_ids);
			return this;
		}

		@Override
		public final RespAddMember build() {
			return new RespAddMember(this);
		}
	}

}
