/*
 * An empty Wire protobuf response with no fields, so every instance equals every other and every
 * instance hashes to 0.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;

public final class RespAdminUndoUpReplay extends Message {

  private static final long serialVersionUID = 0L;

  public RespAdminUndoUpReplay() {
  }

  private RespAdminUndoUpReplay(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    // With no fields to compare, any instance of this class counts as equal, and the constant 0
    // hash agrees with that.
    return other instanceof RespAdminUndoUpReplay;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespAdminUndoUpReplay> {

    public Builder() {
    }

    public Builder(RespAdminUndoUpReplay message) {
      super(message);
    }

    @Override
    public RespAdminUndoUpReplay build() {
      return new RespAdminUndoUpReplay(this);
    }
  }
}
