/*
 * Protobuf enum naming the group notification service, with one constant whose wire number is 0.
 */
package com.fentario.proto.group.notify.msg;

import com.squareup.wire.ProtoEnum;

/** 
 * 群通知类消息服务名
 * SERVICE_NAME
 */
public enum SERVICE_NAME implements ProtoEnum {
    GROUP_NOTIFY_MSG(0);

    private final int value;

    SERVICE_NAME(int value) {
        this.value = value;
    }

    @Override
    /**
     * Return the constant's value.
     */
    public final int getValue() {
        // This is the number written on the wire for the constant, here 0.
        return value;
    }
}
