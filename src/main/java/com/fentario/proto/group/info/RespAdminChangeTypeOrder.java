/*
 * Defines a field-less Wire reply message and its builder, so any two instances compare equal.
 */
package com.fentario.proto.group.info;

public final class RespAdminChangeTypeOrder extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  public RespAdminChangeTypeOrder() {
    super();
  }

  /**
   * Only build() reaches this constructor, and with no fields to copy it just passes the builder
   * to the base class.
   */
  private RespAdminChangeTypeOrder(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RespAdminChangeTypeOrder;
  }

  @Override
  public int hashCode() {
    // Every instance equals every other, so one constant hash keeps hashCode consistent with
    // equals.
    return 0;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespAdminChangeTypeOrder> {

    public Builder() {
      super();
    }

    public Builder(RespAdminChangeTypeOrder message) {
      super(message);
    }

    @Override
    public RespAdminChangeTypeOrder build() {
      return new RespAdminChangeTypeOrder(this);
    }
  }

}
