/*
 * Numbers the five homepage tab operations. Each value equals the field tag of the matching
 * sub-request in ReqHomepageTab.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.ProtoEnum;

public enum CMD implements ProtoEnum {
  CMD_GET_HOMEPAGE_TAB_LIST(1),
  CMD_CREATE_NEW_HOMEPAGE_TAB(2),
  CMD_UPDATE_HOMEPAGE_TAB(3),
  CMD_DELETE_HOMEPAGE_TAB(4),
  CMD_GET_HOMEPAGE_TAB_BY_ID(5);
  
  private final int value;
  
  private CMD(int value) {
    this.value = value;
  }
  
  public final int getValue() {
    return value;
  }
}
