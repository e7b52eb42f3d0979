/*
 * Wraps one nested PushGotoChannel message under tag 1. The annotation gives no Datatype, as with
 * the nested-message fields of BroadcastNotification. Construction, equality and the cached hash
 * follow the same pattern as the other messages here.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotifyInAppPush extends Message {

	private static final long serialVersionUID = 0L;

	@ProtoField(tag = 1)
	public final PushGotoChannel push_goto_channel;

	private NotifyInAppPush(Builder builder) {
		this(builder.push_goto_channel);
		setBuilder(builder);
	}

	public NotifyInAppPush(PushGotoChannel push_goto_channel) {
		this.push_goto_channel = push_goto_channel;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this){ 
			return true;
		}
		if (!(obj instanceof NotifyInAppPush)){
			return false;
		}

		NotifyInAppPush other = (NotifyInAppPush) obj;

		// Equality and the hash both delegate to the nested PushGotoChannel, so two wrappers match
		// exactly when their nested messages do.
		return equals(push_goto_channel, other.push_goto_channel);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = push_goto_channel != null ? push_goto_channel.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<NotifyInAppPush> {

		public PushGotoChannel push_goto_channel;

		public Builder() {
		}

		public Builder(NotifyInAppPush message) {
			super(message);
			if (message == null){
				return;
			}
			// Copies only the reference, so the builder and the source message share one
			// PushGotoChannel object.
			push_goto_channel = message.push_goto_channel;
		}

		public Builder push_goto_channel(PushGotoChannel push_goto_channel) {
			this.push_goto_channel = push_goto_channel;
			return this;
		}

		@Override
		public NotifyInAppPush build() {
			return new NotifyInAppPush(this);
		}
	}

}
