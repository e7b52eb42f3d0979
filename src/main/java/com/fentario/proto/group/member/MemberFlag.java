package com.fentario.proto.group.member;

import com.squareup.wire.ProtoEnum;

/**
 * Wire values 0 and 1 are fixed; 0 is the default used when the flag is absent.
 */
public enum MemberFlag implements ProtoEnum {
  RECEIVE_MSG(0),
  MUTE(1);
  
  private final int value;
  
  private MemberFlag(int value)
  {
    this.value = value;
  }
  
  @Override
  public final int getValue()
  {
    return this.value;
  }
}
