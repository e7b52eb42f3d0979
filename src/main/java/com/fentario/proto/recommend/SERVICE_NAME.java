/*
 * Protocol enum with one constant whose wire value, 0, is returned by getValue.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME
        implements ProtoEnum {
    CONTENT_RECOMMEND(0);

    private final int value;

    private SERVICE_NAME(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
