package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

/**
 * Wire enum for admin listing order. The numbers are wire values, so never renumber an existing
 * constant.
 */
public enum AdminOrderType implements ProtoEnum {
    CREATE_TIME_ASC(1), // order by create_time asc
    CREATE_TIME_DESC(2);// order by create_time desc

    private final int value;

    private AdminOrderType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
