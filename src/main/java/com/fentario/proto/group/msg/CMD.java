/*
 * Four command constants, each holding the integer 1 to 4 that Wire reads through
 * ProtoEnum.getValue.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
    CMD_SEND_MSG(1),
    CMD_GET_MSG(2),
    CMD_GET_MSG_UPDATE(3),
    CMD_INIT_CLIENT_COUNTER(4);

    private final int value;

    CMD(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
