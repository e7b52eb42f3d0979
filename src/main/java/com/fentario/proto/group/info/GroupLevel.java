/*
 * Sole group level code, DEFAULT_LEVEL = 1; GroupInfo.DEFAULT_LEVEL is 0, which matches no
 * constant here.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

public enum GroupLevel implements ProtoEnum {
    DEFAULT_LEVEL(1);

    private final int value;

    private GroupLevel(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
