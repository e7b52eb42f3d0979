/*
 * Protobuf enum of message commands, each carrying its wire number through getValue; the numbers
 * are 1, 2, 3, 5 and 6, and no constant uses 4.
 */
package com.fentario.proto.msg;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {

    CMD_SEND_MSG(1),
    CMD_GET_MSG(2),
    CMD_GET_MSG_UPDATE(3),
    CMD_GET_SESSION_MSG(5),
    CMD_DELETE_MSG(6);

    private final int value;

    private CMD(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
