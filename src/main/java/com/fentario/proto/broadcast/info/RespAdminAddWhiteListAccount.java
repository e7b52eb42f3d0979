/*
 * Field-less Wire protobuf message: equals accepts any RespAdminAddWhiteListAccount, and hashCode
 * is fixed at 0. The nested Builder keeps no values of its own; build creates a new message and
 * hands the builder to setBuilder.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;

public final class RespAdminAddWhiteListAccount extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminAddWhiteListAccount() {
  }

  private RespAdminAddWhiteListAccount(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    return other instanceof RespAdminAddWhiteListAccount;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminAddWhiteListAccount> {

    public Builder() {
    }

    /**
     * The source message, null or not, is passed straight to the base Builder constructor, and
     * there are no fields to copy.
     */
    public Builder(RespAdminAddWhiteListAccount message) {
      super(message);
    }

    @Override
    public RespAdminAddWhiteListAccount build() {
      return new RespAdminAddWhiteListAccount(this);
    }
  }
}
