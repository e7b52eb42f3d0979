/*
 * Wire reply with no fields and a builder; equals treats every instance of the type as the same.
 */
package com.fentario.proto.group.info;

public final class RespAdminUpdateType extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  public RespAdminUpdateType() {
    super();
  }

  /**
   * build() is the sole caller; with no fields, only the builder is handed to the base class.
   */
  private RespAdminUpdateType(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RespAdminUpdateType;
  }

  @Override
  public int hashCode() {
    // Returns 0 every time, in line with an equals that never tells instances apart.
    return 0;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespAdminUpdateType> {

    public Builder() {
      super();
    }

    public Builder(RespAdminUpdateType message) {
      super(message);
    }

    @Override
    public RespAdminUpdateType build() {
      return new RespAdminUpdateType(this);
    }
  }

}
