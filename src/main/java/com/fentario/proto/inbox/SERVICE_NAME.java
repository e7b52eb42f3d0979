package com.fentario.proto.inbox;

import com.squareup.wire.ProtoEnum;

/**
 * Service identifiers; the numeric value is what goes on the wire, so it must not change.
 */
public enum SERVICE_NAME implements ProtoEnum 
{
  INBOX(0);

  private final int value;

  private SERVICE_NAME(int value) {
    this.value = value;
  }

  /**
   * Gets the numeric value for this enum constant.
   */
  @Override
  public final int getValue() {
    return value;
  }
}
