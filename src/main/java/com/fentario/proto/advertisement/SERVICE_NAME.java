/*
 * Protobuf enum with one constant, OPERATION_ADVERTISEMENT, whose wire value 0 is returned by
 * getValue.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
    OPERATION_ADVERTISEMENT(0);

    private final int value;

    SERVICE_NAME(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
