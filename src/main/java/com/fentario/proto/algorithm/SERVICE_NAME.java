/*
 * Names one service, RECOMMEND_ALGORITHM, whose getValue gives Wire its encoded number 0.
 */
package com.fentario.proto.algorithm;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME
        implements ProtoEnum {
    RECOMMEND_ALGORITHM(0);
    private final int value;

    SERVICE_NAME(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
