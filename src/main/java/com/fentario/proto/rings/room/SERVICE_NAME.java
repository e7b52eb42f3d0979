/*
 * Protobuf enum with one constant, RINGS_ROOM, whose getValue returns 0 for encoding.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum
{
    RINGS_ROOM(0);

    private final int value;

    SERVICE_NAME(final int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
