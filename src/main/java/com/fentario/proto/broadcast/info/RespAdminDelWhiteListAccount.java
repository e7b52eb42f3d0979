/*
 * Empty Wire protobuf message with no tagged fields; every instance equals every other and hashes
 * to 0. Its Builder can be created blank or from an existing message, and build returns a new
 * instance after setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminDelWhiteListAccount extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminDelWhiteListAccount() {
  }

  private RespAdminDelWhiteListAccount(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof RespAdminDelWhiteListAccount;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminDelWhiteListAccount> {

    public Builder() {
    }

    /**
     * Apart from the base constructor call, there is no field to copy.
     */
    public Builder(RespAdminDelWhiteListAccount message) {
      super(message);
    }

    @Override
    public RespAdminDelWhiteListAccount build() {
      return new RespAdminDelWhiteListAccount(this);
    }
  }
}
