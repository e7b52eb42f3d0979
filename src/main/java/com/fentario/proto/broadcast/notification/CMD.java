/*
 * Command codes for broadcast notifications, each exposed to Wire through getValue. The numbers
 * match the BroadcastNotification field tags, and 2 is not assigned.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {

	CMD_NOTIFY_BROADCAST_STATUS(1),
	CMD_NOTIRY_USER_SILENCED_BY_HOST(3),
	CMD_NOTIRY_USER_REVIVED_BY_HOST(4),
	CMD_NOTIFY_IN_APP_PUSH(5),
	CMD_NOTIFY_USER_ENTER_CHANNEL(6),
	CMD_NOTIFY_USER_LEAVE_CHANNEL(7),
	CMD_NOTIFY_STREAM_END_STATISTICS(8),
	CMD_NOTIFY_FETCH_TOP_FAN_LIST(9),
	CMD_NOTIFY_DELETE_SESSION_MSG(10),
	CMD_NOTIFY_FORCE_USER_LOGOUT(11);

	private final int value;

	private CMD(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
