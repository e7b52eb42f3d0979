package com.fentario.proto.group.info;

import com.squareup.wire.ProtoEnum;

/**
 * Flags that name single GroupInfo fields. Their numbers do not match the proto tags of GroupInfo,
 * so never map one to the other by value.
 */
public enum FieldFlag implements ProtoEnum {
    ID(1),                 // Integer
    PIN(2),                // String
    NAME(3),               // String
    DESC(4),               // String
    ICON(5),               // String
    MAX_MEMBER_NUM(6),     // Integer
    CURRENT_MEMBER_NUM(7), // Integer
    CREATE_TIME(8),        // long
    SEQ(9),                // Integer
    STATUS(10),             // Integer
    TYPE(11),              // Integer
    LEVEL(12),              // Integer
    /**
     * No type note is given here. The matching GroupInfo.owner field is an Integer.
     */
    OWNER(13),
    DOMAIN(14),             // Integer sp domain
    ISOPEN(15)              // Integer
    ;

    private final int value;

    private FieldFlag(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}
