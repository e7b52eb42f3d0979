/*
 * Returns whether an account is a partner account as an immutable Wire protobuf response with one
 * optional Boolean at tag 1. The Builder reaches the public constructor through the private one,
 * and setBuilder then passes on the builder's unknown fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 查询是否合作账号、切换合作账号 相关消息
 */
public final class RespQueryOrTogglePartnerAccount extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Defaults are not substituted here, so callers reading is_partner_account must handle null as
	 * well as true and false.
	 */
	public static final Boolean DEFAULT_IS_PARTNER_ACCOUNT = false;

	/**
	 * is_partner_account -> 是否合作账号
	 */
	@ProtoField(tag = 1, type = Datatype.BOOL)
	public final Boolean is_partner_account;

	public RespQueryOrTogglePartnerAccount(Boolean is_partner_account) {
		this.is_partner_account = is_partner_account;
	}

	private RespQueryOrTogglePartnerAccount(Builder builder) {
		this(builder.is_partner_account);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespQueryOrTogglePartnerAccount))
			return false;
		return equals(is_partner_account, ((RespQueryOrTogglePartnerAccount) other).is_partner_account);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Hashing follows the Boolean hash codes: 1231 for true, 1237 for false and 0 for
			// null, cached in the inherited hashCode field.
			result = is_partner_account != null ? is_partner_account.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespQueryOrTogglePartnerAccount> {

		public Boolean is_partner_account;

		public Builder() {
		}

		public Builder(RespQueryOrTogglePartnerAccount message) {
			super(message);
			if (message == null)
				return;
			this.is_partner_account = message.is_partner_account;
		}

		@Override
		public RespQueryOrTogglePartnerAccount build() {
			return new RespQueryOrTogglePartnerAccount(this);
		}

		public Builder is_partner_account(Boolean is_partner_account) {
			this.is_partner_account = is_partner_account;
			return this;
		}
	}
}
