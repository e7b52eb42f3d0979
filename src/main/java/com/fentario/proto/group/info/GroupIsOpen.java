/*
 * Integer codes for whether a group is open: OPEN is 1 and CLOSED is 2, so 0 matches neither.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

public enum GroupIsOpen implements ProtoEnum {
    OPEN(1),
    CLOSED(2);

    private final int value;

    private GroupIsOpen(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
