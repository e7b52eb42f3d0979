/*
 * Single-value protobuf enum naming the service; MENA_BROADCAST carries wire number 0, which
 * getValue returns.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {

    MENA_BROADCAST(0);

    private final int value;

    private SERVICE_NAME(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
