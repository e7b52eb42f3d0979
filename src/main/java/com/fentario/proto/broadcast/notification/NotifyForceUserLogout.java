/*
 * Single-field message whose int32 target_id is its whole payload. It follows the same
 * constructor, Builder and cached-hash pattern as the other notification messages in this package.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyForceUserLogout extends Message {

	public static final Integer DEFAULT_TARGET_ID = 0;

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer target_id;

	private NotifyForceUserLogout(Builder builder) {
		this(builder.target_id);
		setBuilder(builder);
	}
	
	public NotifyForceUserLogout(Integer target_id) {
		this.target_id = target_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this){ 
			return true;
		}
		if (!(obj instanceof NotifyForceUserLogout)){
			return false;
		}

		NotifyForceUserLogout other = (NotifyForceUserLogout) obj;

		return equals(target_id, other.target_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// target_id 1001 hashes to 1001. Null and 0 both give 0, which is not cached, so such
			// messages recompute the hash on every call.
			result = target_id != null ? target_id.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyForceUserLogout> {

		public Integer target_id;
		
		public Builder() {
			super();
		}

		public Builder(NotifyForceUserLogout message) {
			super(message);
			if (message == null){
				return;
			}
			this.target_id = message.target_id;
		}
		
		/**
		 * Returns the builder for chaining. build can be called again after further setter calls
		 * to get another message.
		 */
		public Builder target_id(Integer target_id) {
			this.target_id = target_id;
			return this;
		}
		
		@Override
		public NotifyForceUserLogout build() {
			return new NotifyForceUserLogout(this);
		}
	}

}
