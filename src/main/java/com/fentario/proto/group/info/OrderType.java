package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

/**
 * Sort order for group lists. The constant names are mixed case and are kept as they stand,
 * because callers use them by name. The numbers are wire values.
 */
public enum OrderType implements ProtoEnum {
    Alphabetical(1),
    GroupMessage(2),
    CreateTime(3);

    private final int value;

    private OrderType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
