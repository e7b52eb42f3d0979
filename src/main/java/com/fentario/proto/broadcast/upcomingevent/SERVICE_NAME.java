/*
 * A one-constant ProtoEnum whose getValue returns the wire number 0 for BROADCAST_UPCOMINGEVENT.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
    BROADCAST_UPCOMINGEVENT(0);

    private final int value;

    private SERVICE_NAME(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
