package com.fentario.proto.group.info;

public final class RespDeleteGroup extends com.squareup.wire.Message {

  private static final long serialVersionUID = 0L;

  public RespDeleteGroup() {
    super();
  }

  /**
   * Reached only through build(); the builder goes to the base class, as there are no fields to
   * fill.
   */
  private RespDeleteGroup(Builder builder) {
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof RespDeleteGroup;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<RespDeleteGroup> {

    public Builder() {
      super();
    }

    public Builder(RespDeleteGroup message) {
      super(message);
    }

    @Override
    public RespDeleteGroup build() {
      return new RespDeleteGroup(this);
    }
  }

}
