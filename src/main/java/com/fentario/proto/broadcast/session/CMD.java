/*
 * Lists the command codes of the broadcast session service as a Wire enum, pairing each constant
 * with the integer written on the wire and returned by getValue.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
    /**
     * Wire values start at 1 and rise by one with no gaps, so each constant's ordinal is its value
     * minus one; for example CMD_GO_LIVE has ordinal 10 and value 11. No constant has value 0.
     */
    CMD_ENTER_BROADCAST(1),
    CMD_LEAVE_BROADCAST(2),
    CMD_GET_VIEWER_LIST(3),
    CMD_START_BROADCAST(4),
    CMD_END_BROADCAST(5),
    CMD_GET_ONLINE_COUNT(6),
    CMD_ADMIN_GET_BROADCAST_HISTORY(7),
    CMD_OPERATION_PUSH_ONLINE_USERS(8),
    CMD_OPERATION_PUSH_SPECIFIC_USERS(9),
    CMD_GENERAL_APN_PUSH(10),
    CMD_GO_LIVE(11),
    CMD_GET_RANDOM_LIVE_CHANNEL(12),
    CMD_OPERATION_PUSH(13),
    CMD_TASK_COMPLETE_NOTIFY(14),
    CMD_OPERATION_SEND_MSG(15),
    CMD_FORWARD_WEB_VIEW_REQUEST(16),
    CMD_UPDATE_TAG_FOR_LIVE(17),
    CMD_UPDATE_SESSION_ACCESS(18),
    CMD_VERIFY_SESSION_ACCESS(19),
    CMD_UPDATE_CATEGORY_FOR_SESSION(20),
    CMD_SEND_SESSION_LIKES(21),
    CMD_HIDE_BROADCAST(22),
    CMD_HANDLE_STREAM_START(23),
    CMD_HANDLE_STREAM_END(24),
    CMD_EMBED_AD_IN_LIVE(25),
    CMD_HOST_GET_BROADCAST_STAT(26),
    CMD_GET_EVENT_TICKET_DETAIL(27),
    CMD_SHARE_BROADCAST_EVENT(28),
    CMD_GET_SHARE_BROADCAST_USER_LIST(29);

    private CMD(int value) {
        this.value = value;
    }

    private final int value;

    @Override public int getValue() {
        return value;
    }
}
