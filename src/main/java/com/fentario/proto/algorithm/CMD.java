/*
 * Lists three commands numbered 1 to 3; getValue hands Wire the number it encodes for each
 * constant.
 */
package com.fentario.proto.algorithm;

import com.squareup.wire.ProtoEnum;

public enum CMD
        implements ProtoEnum {
    CMD_GET_RECOM_LIVE_ID_LIST(1), CMD_GET_RECOM_UPCOMING_ID_LIST(2), CMD_GET_RECOM_REPLAY_ID_LIST(3);
    private final int value;

    CMD(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
