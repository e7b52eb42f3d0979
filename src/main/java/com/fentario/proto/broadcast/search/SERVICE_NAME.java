/*
 * Gives the service identifier as a Wire enum; its single constant has wire value 0.
 */
package com.fentario.proto.broadcast.search;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
    BROADCAST_SEARCH(0);

    private SERVICE_NAME(int value) {
        this.value = value;
    }

    private final int value;

    @Override public int getValue() {
        return value;
    }
}
