/*
 * Protobuf enum with a single constant, HOMEPAGE_TAB, whose wire value is 0.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {

    /**
     * HomepageTab
     */
    HOMEPAGE_TAB(0);

    private final int value;

    private SERVICE_NAME(int value) {
        this.value = value;
    }

    /**
     * This is the ProtoEnum number Wire uses when encoding the constant.
     */
    @Override public final int getValue() {
        return value;
    }
}
