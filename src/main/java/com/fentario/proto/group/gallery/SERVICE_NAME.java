/*
 * Protobuf enum of two service names; getValue returns the fixed wire number given to each
 * constant.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
  GROUP_GALLERY(0),
  BROADCAST_GALLERY(1);

  private final int value;

  private SERVICE_NAME(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
