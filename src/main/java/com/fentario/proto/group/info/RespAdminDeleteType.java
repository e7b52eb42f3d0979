/*
 * Wire reply with no fields, plus its builder; equality holds between any two instances of the
 * type.
 */
package com.fentario.proto.group.info;

public final class RespAdminDeleteType extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  public RespAdminDeleteType() {
    super();
  }

  /**
   * Reached only from build(); the builder is handed to the base class because there are no fields
   * to assign.
   */
  private RespAdminDeleteType(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RespAdminDeleteType;
  }

  @Override
  public int hashCode() {
    // A fixed hash agrees with equals, which treats all instances alike.
    return 0;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespAdminDeleteType> {

    public Builder() {
      super();
    }

    public Builder(RespAdminDeleteType message) {
      super(message);
    }

    @Override
    public RespAdminDeleteType build() {
      return new RespAdminDeleteType(this);
    }
  }

}
