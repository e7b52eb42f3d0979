package com.fentario.proto.rings.broadcast;

import com.squareup.wire.ProtoEnum;

/**
 * Sub protocol names of the broadcast service
 */
public enum CMD
        implements ProtoEnum {

    /**
     * Get stream id by room id, host id and flag
     */
    CMD_GET_STREAM_ID(1),

    /**
     * Upload stream
     */
    CMD_UPLOAD_STREAM(2),

    /**
     * Disconnect stream
     */
    CMD_DISCONNECT_STREAM(3),

    /**
     * Get room id by host id
     */
    CMD_GET_HOST_DEFAULT_ROOM(4);

    /**
     * Number sent on the wire for each sub protocol, from 1 to 4.
     */
    private final int value;

    /**
     * Wire values must stay unique and fixed once in use, or peers will read a different command.
     */
    private CMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
