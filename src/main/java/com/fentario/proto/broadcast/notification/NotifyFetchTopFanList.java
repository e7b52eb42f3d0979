/*
 * Single-field message holding an int32 channel id. Both the Builder and the one-argument
 * constructor produce it, and equality and hashing depend on channel_id alone.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyFetchTopFanList extends Message {

	public static final Integer DEFAULT_CHANNEL_ID = 0;

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1, type = Datatype.INT32)
	public final Integer channel_id;

	private NotifyFetchTopFanList(Builder builder) {
		this(builder.channel_id);
		setBuilder(builder);
	}

	public NotifyFetchTopFanList(Integer channel_id) {
		this.channel_id = channel_id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this){ 
			return true;
		}
		if (!(obj instanceof NotifyFetchTopFanList)){
			return false;
		}

		NotifyFetchTopFanList other = (NotifyFetchTopFanList) obj;

		return equals(channel_id, other.channel_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// An Integer's hash is its own value, so channel_id 42 caches 42. A null or 0 id gives
			// 0, which leaves the cache unset, so the hash is recomputed on every call.
			result = channel_id != null ? channel_id.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyFetchTopFanList> {

		public Integer channel_id;
		
		public Builder() {
			super();
		}

		public Builder(NotifyFetchTopFanList message) {
			super(message);
			// A null source message leaves channel_id null; this class never fills in
			// DEFAULT_CHANNEL_ID.
			if (message == null){
				return;
			}
			this.channel_id = message.channel_id;
		}
		
		public Builder channel_id(Integer channel_id) {
			this.channel_id = channel_id;
			return this;
		}
		
		@Override
		public NotifyFetchTopFanList build() {
			return new NotifyFetchTopFanList(this);
		}
	}

}
