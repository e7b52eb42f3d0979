/*
 * Protobuf enum with one constant, CMD_GET_LIVE_ROOMS, which getValue encodes as 1.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum
{
    CMD_GET_LIVE_ROOMS(1);

    private final int value;

    CMD(final int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
