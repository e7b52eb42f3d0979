/*
 * Enumerates a single service name whose wire value is 0; getValue gives Wire the number it
 * encodes for the constant.
 */
package com.fentario.proto.group.member;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {

    GROUP_MEMBER(0);

    private final int value;

    private SERVICE_NAME(final int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
