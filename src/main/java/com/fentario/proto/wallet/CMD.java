package com.fentario.proto.wallet;

import com.squareup.wire.ProtoEnum;

/**
 * Wallet commands; getValue gives the wire number, which follows the tag of the matching request
 * field in ReqWallet.
 */
public enum CMD implements ProtoEnum {
  CMD_GET_BROADCAST_ITEMS(1),
  CMD_TOP_UP(2),
  CMD_GET_BALANCE(3),
  CMD_GET_WALLET_NOTIFY_MSG(4),
  CMD_REDEEM_REFERRAL_CODE(5),
  CMD_GET_STORE_ITEMS(7);

  private final int value;

  private CMD(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
