/*
 * Command codes 0, 1 and 2 for entering the foreground, entering the background and listing
 * foreground users, exposed to Wire through getValue.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
  CMD_USER_ENTER_FOREGROUND(0), // 用户进入前台
  CMD_USER_ENTER_BACKGROUND(1), // 用户进入后台
  CMD_GET_FOREGROUND_USERS(2); // 获取当前在前台的用户列表

  private final int value;

  private CMD(int value) {
    this.value = value;
  }

  @Override
  public final int getValue() {
    return value;
  }
}
