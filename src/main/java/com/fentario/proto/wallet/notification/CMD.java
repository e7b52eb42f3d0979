/*
 * Protobuf enum of two command codes, 0 and 1, each exposing its number through getValue.
 */
package com.fentario.proto.wallet.notification;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
    CMD_NOTIFY_REWARD(0),
    CMD_NOTIFY_BALANCE_CHANGE(1);

    private final int value;

    CMD(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
