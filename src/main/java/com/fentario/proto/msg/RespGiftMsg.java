/*
 * Immutable Wire protobuf message pairing an int32 status (tag 1) with an optional WalletBalance
 * message (tag 2). The private constructor used by Builder.build feeds the builder's two fields to
 * the public constructor, then hands the builder to the base class. equals and hashCode cover both
 * fields.
 */
package com.fentario.proto.msg;

import com.fentario.proto.wallet.WalletBalance;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGiftMsg extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_STATUS = 0;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer status;

    @ProtoField(tag = 2)
    public final WalletBalance wallet_balance;
    
    
	private RespGiftMsg(Builder builder) {
		this(builder.status, builder.wallet_balance);
		setBuilder(builder);
	}

	public RespGiftMsg(Integer status,
            WalletBalance wallet_balance) {
		this.status = status;
		this.wallet_balance = wallet_balance;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RespGiftMsg))
			return false;
		RespGiftMsg o = (RespGiftMsg) other;
		return equals(status, o.status) && equals(wallet_balance, o.wallet_balance);		
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = status != null ? status.hashCode() : 0;
			// A null nested message adds 0 here, unlike the list field in RespGetSessionMsg. With
			// status 3 and no balance the hash is 3 * 37 = 111.
			result = result * 37 + (wallet_balance != null ? wallet_balance.hashCode() : 0);			
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGiftMsg> {

		public Integer status;
        public WalletBalance wallet_balance;

		public Builder() {
		}

		public Builder(RespGiftMsg message) {
			super(message);
			if (message == null)
				return;
			this.status = message.status;
			// The WalletBalance reference is assigned, not rebuilt, so the builder and the source
			// message point at the same nested object.
			this.wallet_balance = message.wallet_balance;			
		}

		public Builder status(Integer status) {
			this.status = status;
			return this;
		}

        public Builder wallet_balance(WalletBalance wallet_balance) {
			this.wallet_balance = wallet_balance;
			return this;
		}


		@Override
		public RespGiftMsg build() {
			return new RespGiftMsg(this);
		}

	}

}
