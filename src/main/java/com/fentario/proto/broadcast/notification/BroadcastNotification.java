/*
 * Envelope message for broadcast notifications. Each of its ten nullable fields holds one kind of
 * payload, and each field's tag matches the CMD value of the same name; tag 2 is unused. Callers
 * either fill a Builder through its chained setters and call build, or pass all ten payloads to
 * the public constructor. The private constructor then hands the Builder to the Wire base class.
 * equals and hashCode look at every field, and the hash is cached in the inherited hashCode field
 * after first use. Nothing here checks that only one payload is set, so readers must test each
 * field for null.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The enter and leave channel fields share the NotifyUserChannelEvent type, so only the field they
 * sit in (tag 6 or tag 7) tells an enter event from a leave event. Adding a payload needs a field,
 * a constructor parameter, a Builder field and setter, and a term in both equals and hashCode,
 * because each of these lists every field by hand.
 */
public final class BroadcastNotification extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * CMD_NOTIFY_BROADCAST_STATUS                 = 0x0001;   
	 **/
	@ProtoField(tag = 1)
	public final NotifyBroadcastStatus notify_broadcast_status;

	/**
	 * CMD_NOTIRY_USER_SILENCED_BY_HOST            = 0x0003;
	 **/
	@ProtoField(tag = 3)
	public final NotifyUserSilencedByHost notify_user_silenced_by_host;

	/**
	 * CMD_NOTIRY_USER_REVIVED_BY_HOST             = 0x0004;
	 **/
	@ProtoField(tag = 4)
	public final NotifyUserRevivedByHost notify_user_revived_by_host;

	/**
	 * CMD_NOTIFY_IN_APP_PUSH                      = 0x0005;
	 **/
	@ProtoField(tag = 5)
	public final NotifyInAppPush notify_in_app_push;

	/**
	 * CMD_NOTIFY_USER_ENTER_CHANNEL               = 0x0006;
	 **/
	@ProtoField(tag = 6)
	public final NotifyUserChannelEvent notify_user_enter_channel;

	/**
	 * CMD_NOTIFY_USER_LEAVE_CHANNEL               = 0x0007;
	 **/
	@ProtoField(tag = 7)
	public final NotifyUserChannelEvent notify_user_leave_channel;

	/**
	 * CMD_NOTIFY_STREAM_END_STATISTICS            = 0x0008;
	 **/
	@ProtoField(tag = 8)
	public final NotifyStreamEndStatistics notify_stream_end_statistics;

	/**
	 * CMD_NOTIFY_FETCH_TOP_FAN_LIST               = 0x0009;
	 **/
	@ProtoField(tag = 9)
	public final NotifyFetchTopFanList notify_fetch_top_fan_list;
	
	/**
	 * CMD_NOTIFY_DELETE_SESSION_MSG
	 */
	@ProtoField(tag = 10)
	public final NotifyDeleteSessionMsg notify_delete_session_msg;
	
	/**
	 * CMD_NOTIFY_FORCE_USER_LOGOUT
	 */
	@ProtoField(tag = 11)
	public final NotifyForceUserLogout notify_force_user_logout;
	
	/**
	 * Takes the payloads in tag order. Any of them may be null, and the references are stored as
	 * given, with no copying and no default filled in.
	 */
	public BroadcastNotification(NotifyBroadcastStatus notify_broadcast_status, 
			                     NotifyUserSilencedByHost notify_user_silenced_by_host, 
			                     NotifyUserRevivedByHost notify_user_revived_by_host, 
			                     NotifyInAppPush notify_in_app_push, 
			                     NotifyUserChannelEvent notify_user_enter_channel, 
			                     NotifyUserChannelEvent notify_user_leave_channel, 
			                     NotifyStreamEndStatistics notify_stream_end_statistics, 
			                     NotifyFetchTopFanList notify_fetch_top_fan_list,
			                     NotifyDeleteSessionMsg notify_delete_session_msg,
			                     NotifyForceUserLogout notify_force_user_logout) {
		this.notify_broadcast_status = notify_broadcast_status;
		this.notify_user_silenced_by_host = notify_user_silenced_by_host;
		this.notify_user_revived_by_host = notify_user_revived_by_host;
		this.notify_in_app_push = notify_in_app_push;
		this.notify_user_enter_channel = notify_user_enter_channel;
		this.notify_user_leave_channel = notify_user_leave_channel;
		this.notify_stream_end_statistics = notify_stream_end_statistics;
		this.notify_fetch_top_fan_list = notify_fetch_top_fan_list;
		this.notify_delete_session_msg = notify_delete_session_msg;
		this.notify_force_user_logout = notify_force_user_logout;
	}
	
	/**
	 * Sends the builder's ten fields through the public constructor first, then calls setBuilder
	 * so the Wire base class can take over what its own builder holds. This order is fixed because
	 * Java requires this(...) to be the first statement.
	 */
	private BroadcastNotification(Builder builder) {
		this(builder.notify_broadcast_status, 
			 builder.notify_user_silenced_by_host, 
			 builder.notify_user_revived_by_host, 
			 builder.notify_in_app_push, 
			 builder.notify_user_enter_channel, 
			 builder.notify_user_leave_channel, 
			 builder.notify_stream_end_statistics, 
			 builder.notify_fetch_top_fan_list,
			 builder.notify_delete_session_msg,
			 builder.notify_force_user_logout);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this){ 
			return true;
		}

		if (!(obj instanceof BroadcastNotification)){
			return false;
		}
		
		BroadcastNotification other = (BroadcastNotification) obj;

		// Fields are compared in tag order with short-circuit &&, so the first differing payload
		// ends the check. An object of another class never matches because of the instanceof test
		// above.
		return equals(notify_broadcast_status, other.notify_broadcast_status) 
		    && equals(notify_user_silenced_by_host, other.notify_user_silenced_by_host)
		    && equals(notify_user_revived_by_host, other.notify_user_revived_by_host)
		    && equals(notify_in_app_push, other.notify_in_app_push)
		    && equals(notify_user_enter_channel, other.notify_user_enter_channel)
		    && equals(notify_user_leave_channel, other.notify_user_leave_channel)
		    && equals(notify_stream_end_statistics, other.notify_stream_end_statistics)
		    && equals(notify_fetch_top_fan_list, other.notify_fetch_top_fan_list)
		    && equals(notify_delete_session_msg, other.notify_delete_session_msg)
		    && equals(notify_force_user_logout, other.notify_force_user_logout);
	}

	@Override
	public int hashCode() {
		// The hash is computed lazily, and a cached value of 0 means it has not been computed yet.
		// A message whose fields are all null hashes to 0, so it is recomputed on every call.
		// Example: with only notify_force_user_logout set to a payload hashing to 7, every earlier
		// step gives 0*37+0 and the last gives 0*37+7, so the result is 7. A lone
		// notify_broadcast_status with hash h ends as h times 37 to the ninth power, wrapping on
		// int overflow.
		int result = hashCode;
		if (result == 0) {
			result = notify_broadcast_status != null ? notify_broadcast_status.hashCode() : 0;
			result = result * 37 + (notify_user_silenced_by_host != null ? notify_user_silenced_by_host.hashCode() : 0);
			result = result * 37 + (notify_user_revived_by_host != null ? notify_user_revived_by_host.hashCode() : 0);
			result = result * 37 + (notify_in_app_push != null ? notify_in_app_push.hashCode() : 0);
			result = result * 37 + (notify_user_enter_channel != null ? notify_user_enter_channel.hashCode() : 0);
			result = result * 37 + (notify_user_leave_channel != null ? notify_user_leave_channel.hashCode() : 0);
			result = result * 37 + (notify_stream_end_statistics != null ? notify_stream_end_statistics.hashCode() : 0);
			result = result * 37 + (notify_fetch_top_fan_list != null ? notify_fetch_top_fan_list.hashCode() : 0);
			result = result * 37 + (notify_delete_session_msg != null ? notify_delete_session_msg.hashCode() : 0);
			result = result * 37 + (notify_force_user_logout != null ? notify_force_user_logout.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable counterpart of the message. Its public fields can be set directly or through the
	 * chained setters. build copies them into a new message with final fields on every call, so
	 * one Builder can produce several messages.
	 */
	public static final class Builder extends Message.Builder<BroadcastNotification> {

		public NotifyBroadcastStatus notify_broadcast_status;

		public NotifyUserSilencedByHost notify_user_silenced_by_host;

		public NotifyUserRevivedByHost notify_user_revived_by_host;

		public NotifyInAppPush notify_in_app_push;

		public NotifyUserChannelEvent notify_user_enter_channel;

		public NotifyUserChannelEvent notify_user_leave_channel;

		public NotifyStreamEndStatistics notify_stream_end_statistics;

		public NotifyFetchTopFanList notify_fetch_top_fan_list;
		
		public NotifyDeleteSessionMsg notify_delete_session_msg;
		
		public NotifyForceUserLogout notify_force_user_logout;

		public Builder() {
		}

		/**
		 * Seeds a builder from an existing message so it can be copied and modified.
		 * super(message) runs first. A null message leaves every field null, as the no-argument
		 * constructor does; otherwise the builder shares the same payload objects as the message.
		 */
		public Builder(BroadcastNotification message) {
			super(message);
			if (message == null){
				return;
			}
			
			notify_broadcast_status = message.notify_broadcast_status;
			notify_user_silenced_by_host = message.notify_user_silenced_by_host;
			notify_user_revived_by_host = message.notify_user_revived_by_host;
			notify_in_app_push = message.notify_in_app_push;
			notify_user_enter_channel = message.notify_user_enter_channel;
			notify_user_leave_channel = message.notify_user_leave_channel;
			notify_stream_end_statistics = message.notify_stream_end_statistics;
			notify_fetch_top_fan_list = message.notify_fetch_top_fan_list;
			notify_delete_session_msg = message.notify_delete_session_msg;
			notify_force_user_logout = message.notify_force_user_logout;
		}

		/**
		 * Each setter stores its argument, null included, and returns this so calls can be
		 * chained, for example new Builder().notify_in_app_push(p).build().
		 */
		public Builder notify_broadcast_status(NotifyBroadcastStatus notify_broadcast_status) {
			this.notify_broadcast_status = notify_broadcast_status;
			return this;
		}

		public Builder notify_user_silenced_by_host(NotifyUserSilencedByHost notify_user_silenced_by_host) {
			this.notify_user_silenced_by_host = notify_user_silenced_by_host;
			return this;
		}

		public Builder notify_user_revived_by_host(NotifyUserRevivedByHost notify_user_revived_by_host) {
			this.notify_user_revived_by_host = notify_user_revived_by_host;
			return this;
		}

		public Builder notify_in_app_push(NotifyInAppPush notify_in_app_push) {
			this.notify_in_app_push = notify_in_app_push;
			return this;
		}

		public Builder notify_user_enter_channel(NotifyUserChannelEvent notify_user_enter_channel) {
			this.notify_user_enter_channel = notify_user_enter_channel;
			return this;
		}

		public Builder notify_user_leave_channel(NotifyUserChannelEvent notify_user_leave_channel) {
			this.notify_user_leave_channel = notify_user_leave_channel;
			return this;
		}

		public Builder notify_stream_end_statistics(NotifyStreamEndStatistics notify_stream_end_statistics) {
			this.notify_stream_end_statistics = notify_stream_end_statistics;
			return this;
		}

		public Builder notify_fetch_top_fan_list(NotifyFetchTopFanList notify_fetch_top_fan_list) {
			this.notify_fetch_top_fan_list = notify_fetch_top_fan_list;
			return this;
		}
		
		public Builder notify_delete_session_msg(NotifyDeleteSessionMsg notify_delete_session_msg) {
			this.notify_delete_session_msg = notify_delete_session_msg;
			return this;
		}
		
		public Builder notify_force_user_logout(NotifyForceUserLogout notify_force_user_logout) {
			this.notify_force_user_logout = notify_force_user_logout;
			return this;
		}

		@Override
		public BroadcastNotification build() {
			// There is no validation before construction, so an empty builder yields a message
			// with all ten fields null.
			return new BroadcastNotification(this);
		}
	}

}
