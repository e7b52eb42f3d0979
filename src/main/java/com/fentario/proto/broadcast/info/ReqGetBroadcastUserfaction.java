/*
 * Immutable Wire message with a single int32 policy field (tag 1), built through its nested
 * Builder. build() feeds the builder's value to the private constructor, which then passes the
 * builder to setBuilder on the base message. equals compares only policy, and hashCode is policy's
 * hash cached in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetBroadcastUserfaction extends Message {

	private static final long serialVersionUID = 0L;
	/**
	 * The constructors do not apply this default, so an unset policy is null rather than 0.
	 */
	public static final Integer DEFAULT_POLICY = 0;
	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer policy;

	public ReqGetBroadcastUserfaction(Integer policy) {
		super();
		this.policy = policy;
	}

	private ReqGetBroadcastUserfaction(Builder builder) {
		this(builder.policy);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetBroadcastUserfaction)) {
			isEqual = false;
		} else {
			ReqGetBroadcastUserfaction r = (ReqGetBroadcastUserfaction) obj;
			isEqual = equals(policy, r.policy);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// Integer.hashCode is the value itself, so policy 4 hashes to 4. A null or 0 policy
			// yields 0, which is never cached and is recomputed on each call.
			hashCode = (policy != null ? policy.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetBroadcastUserfaction> {
		public Integer policy;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetBroadcastUserfaction r) {
			super(r);
			if (r == null)
				return;
			policy = r.policy;
		}

		public Builder policy(Integer val) {
			policy = val;
			return this;
		}

		@Override
		public ReqGetBroadcastUserfaction build() {
			return new ReqGetBroadcastUserfaction(this);
		}
	}

}
