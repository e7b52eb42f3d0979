/*
 * Assigns wire numbers 0, 1 and 2 to the group, chat and broadcast notify services, read back
 * through getValue.
 */
package com.fentario.proto.notify.msg;

import com.squareup.wire.ProtoEnum;

public enum SERVICE_NAME implements ProtoEnum {
  GROUP_NOTIFY_MSG(0),
  CHAT_NOTIFY_MSG(1),
  BROADCAST_NOTIFY_MSG(2);

  private final int value;

  private SERVICE_NAME(int value) {
    this.value = value;
  }

  @Override public final int getValue() {
    return value;
  }
}
