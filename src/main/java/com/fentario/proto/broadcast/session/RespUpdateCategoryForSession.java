/*
 * A Wire protobuf message with no fields, used as an empty response. Its Builder passes itself to
 * the private constructor, which calls setBuilder so the base class picks up builder state.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

public final class RespUpdateCategoryForSession extends Message {
  private static final long serialVersionUID = 0L;

  public RespUpdateCategoryForSession() {
  }

  private RespUpdateCategoryForSession(RespUpdateCategoryForSession.Builder builder) {
    setBuilder(builder);
  }

  /**
   * Every instance is equal to every other, and the constant hash of 0 keeps that consistent.
   */
  public boolean equals(Object object) {
    if (object instanceof RespUpdateCategoryForSession) {
      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<RespUpdateCategoryForSession> {
    public Builder() {
      super();
    }

    public Builder(RespUpdateCategoryForSession message) {
      super(message);
    }

    public RespUpdateCategoryForSession build() {
      return new RespUpdateCategoryForSession(this);
    }
  }
}
