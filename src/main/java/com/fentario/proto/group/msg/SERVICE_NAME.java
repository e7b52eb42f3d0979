/*
 * Protobuf enum with a single constant, GROUP_MSG, whose getValue result of 0 is the number Wire
 * writes for it.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
    GROUP_MSG(0);

    private final int value;

    private SERVICE_NAME(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
