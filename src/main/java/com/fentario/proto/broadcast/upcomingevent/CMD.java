/*
 * Lists fourteen upcoming-event commands, each bound to a fixed integer from 1 to 14; getValue
 * gives Wire that integer, so the numbers, not the declaration order, are what get encoded.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
    CMD_GET_UPCOMING_EVENT(1),
    CMD_UPDATE_UPCOMING_EVENT(2),
    CMD_CREATE_UPCOMING_EVENT(3),
    CMD_DELETE_UPCOMING_EVENT(4),
    CMD_GET_UPCOMING_EVENT_BY_ID(5),
    CMD_UPDATE_TAG_FOR_EVENT(6),
    CMD_GET_EVENT_TAG_LIST(7),
    CMD_GET_EVENT_BY_TAG(8),
    CMD_REGISTER(9),
    CMD_UNREGISTER(10),
    CMD_ADMIN_PUSH_EVENT(11),
    CMD_SEARCH_EVENT(12),
    CMD_USE_EVENT_TICKET(13),
    CMD_VALIDATE_EVENT_TICKET(14);

    private final int value;

    private CMD(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
