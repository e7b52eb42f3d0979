/*
 * Immutable Wire message with three string fields, mcc, mnc and ip, tagged 1 to 3. A Builder
 * collects the values, and build() passes them to the private constructor. That constructor then
 * registers the builder with setBuilder. Equality and the cached hash cover all three strings in
 * declaration order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetAllCdnDomain extends Message {

	private static final long serialVersionUID = 0L;
	/**
	 * The constructors never substitute these declared defaults, so an unset field is null in the
	 * built message.
	 */
	public static final String DEFAULT_MCC = "";
	public static final String DEFAULT_MNC = "";
	public static final String DEFAULT_IP = "";
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String mcc;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String mnc;
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String ip;

	public ReqGetAllCdnDomain(String mcc, String mnc, String ip) {
		super();
		this.mcc = mcc;
		this.mnc = mnc;
		this.ip = ip;
	}

	private ReqGetAllCdnDomain(Builder builder) {
		this(builder.mcc, builder.mnc, builder.ip);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual;
		if (obj == this) {
			isEqual = true;
		} else if (!(obj instanceof ReqGetAllCdnDomain)) {
			isEqual = false;
		} else {
			ReqGetAllCdnDomain r = (ReqGetAllCdnDomain) obj;
			// The fields are compared in order with the inherited two-argument equals helper, and
			// comparison stops at the first mismatch.
			isEqual = equals(mcc, r.mcc) && equals(mnc, r.mnc) && equals(ip, r.ip);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = this.hashCode;
		if (hashCode == 0) {
			// Folds the three hashes left to right, multiplying by 37 before adding the next one,
			// with a null field counting as 0. A message whose fields are all null hashes to 0,
			// which the zero check reads as "not cached", so it is recomputed each time.
			hashCode = ((mcc != null ? mcc.hashCode() : 0) * 37 + (mnc != null ? mnc.hashCode() : 0)) * 37 + (ip != null ? ip.hashCode() : 0);
			this.hashCode = hashCode;
		}

		return hashCode;
	}

	public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetAllCdnDomain> {
		public String mcc;
		public String mnc;
		public String ip;

		public Builder() {

		}

		/**
		 * Fill in an existing message to modify it
		 */
		public Builder(ReqGetAllCdnDomain r) {
			super(r);
			if (r == null)
				return;
			mcc = r.mcc;
			mnc = r.mnc;
			ip = r.ip;
		}

		public Builder mcc(String val) {
			mcc = val;
			return this;
		}

		public Builder mnc(String val) {
			mnc = val;
			return this;
		}

		public Builder ip(String val) {
			ip = val;
			return this;
		}

		@Override
		public ReqGetAllCdnDomain build() {
			return new ReqGetAllCdnDomain(this);
		}
	}

}
