/*
 * Protobuf enum with one constant; getValue returns its encoded number, 0 for RINGS_BROADCAST.
 */
package com.fentario.proto.rings.broadcast;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum
{
    RINGS_BROADCAST(0);

    private final int value;

    SERVICE_NAME(final int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
