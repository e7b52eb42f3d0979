/*
 * Maps the five advertisement operations to the integers 1 to 5, which getValue returns to Wire
 * under the ProtoEnum contract for encoding.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.ProtoEnum;

public enum CMD
        implements ProtoEnum
{
    CMD_GET_ADVERTISEMENT_LIST(1),
    CMD_CREATE_ADVERTISEMENT(2),
    CMD_UPDATE_ADVERTISEMENT(3),
    CMD_DELETE_ADVERTISEMENT(4),
    CMD_GET_ADVERTISEMENT_BY_ID(5);

    private final int value;

    private CMD(int value)
    {
        this.value = value;
    }

    public final int getValue()
    {
        return value;
    }
}
