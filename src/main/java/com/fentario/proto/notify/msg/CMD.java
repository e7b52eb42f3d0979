/*
 * Maps the single command CMD_MSG_NOTIFY to wire number 1, which getValue returns for protobuf
 * encoding.
 */
package com.fentario.proto.notify.msg;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
  CMD_MSG_NOTIFY(1);

  private final int value;

  private CMD(int value) {
    this.value = value;
  }

  @Override public final int getValue() {
    return value;
  }
}
