/*
 * Protobuf enum with a single service name, WALLET_NOTIFY, whose wire number is 0.
 */
package com.fentario.proto.wallet.notification;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
    WALLET_NOTIFY(0);

    private final int value;

    SERVICE_NAME(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
