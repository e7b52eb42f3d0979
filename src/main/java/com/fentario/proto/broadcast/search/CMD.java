/*
 * Protobuf enum of the search service's command codes. getValue returns the number each constant
 * declares, 1 or 2.
 */
package com.fentario.proto.broadcast.search;

import com.squareup.wire.ProtoEnum;

/** Enum for commands */
public enum CMD implements ProtoEnum {
  CMD_UPDATE_HOST_ES_INDEX(1),
  CMD_SEARCH_HOST_WITH_KEYWORD(2);

  CMD(int value) {
    this.value = value;
  }

  private final int value;

  @Override public final int getValue() {
    return value;
  }
}
