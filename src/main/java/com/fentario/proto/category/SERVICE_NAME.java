/*
 * Protobuf enum with the single constant EVENT_CATEGORY. Its wire value is 0, and getValue returns
 * it for the ProtoEnum interface.
 */
package com.fentario.proto.category;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
    EVENT_CATEGORY(0);

    private final int value;

    private SERVICE_NAME(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

}
