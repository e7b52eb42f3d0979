/*
 * Wire message with no fields, used as an empty request body: any two instances are equal, every
 * instance hashes to 0, and the builder only carries unknown fields into the built message through
 * setBuilder.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;

public final class ReqGetLatestAdmin extends Message {

	private static final long serialVersionUID = 0L;

	public ReqGetLatestAdmin() {
	}

	private ReqGetLatestAdmin(Builder builder) {
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ReqGetLatestAdmin;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public static final class Builder extends Message.Builder<ReqGetLatestAdmin> {

		public Builder() {
		}

		public Builder(ReqGetLatestAdmin message) {
			super(message);
		}

		@Override
		public ReqGetLatestAdmin build() {
			return new ReqGetLatestAdmin(this);
		}
	}

}
