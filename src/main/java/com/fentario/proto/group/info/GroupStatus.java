/*
 * Review-state codes for a group, numbered 1 to 3: UNDER_REVIEW, APPROVED, DECLINED. 0 names none
 * of them.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

public enum GroupStatus implements ProtoEnum {
    UNDER_REVIEW(1),
    APPROVED(2),
    DECLINED(3);

    private final int value;

    private GroupStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
