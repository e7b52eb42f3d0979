/*
 * Command codes whose fixed integers 1 to 5 are what getValue returns, the number Wire writes for
 * each constant.
 */
package com.fentario.proto.group.notify.center;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum
{
    CMD_SEND_REQUEST(1),
    CMD_REJECT_REQUEST(2),
    CMD_ACCEPT_REQUEST(3),
    CMD_GET_REQUESTS(4),
    CMD_GET_REQUEST_NEW_COUNT(5);

    private final int value;

    CMD(int value)
    {
        this.value = value;
    }

    @Override
    public final int getValue() { return value; }
}
