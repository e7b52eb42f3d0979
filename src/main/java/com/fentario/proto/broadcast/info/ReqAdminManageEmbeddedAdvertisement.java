/*
 * Holds a string action as field 1 and a nested ManageEmbeddedAdArgs message as field 2. A Builder
 * gathers both, and build passes them through the public constructor before handing the builder to
 * setBuilder. Equality requires both fields to match, and the hash combines them once and then
 * caches the result.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminManageEmbeddedAdvertisement extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The constructors store exactly what they receive and do not substitute this value, so an
   * action that was never set stays null.
   */
  public static final String DEFAULT_ACTION = "";

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String action;

  @ProtoField(tag = 2)
  public final ManageEmbeddedAdArgs args;

  private ReqAdminManageEmbeddedAdvertisement(Builder builder) {
    this(builder.action, builder.args);
    setBuilder(builder);
  }

  public ReqAdminManageEmbeddedAdvertisement(String action, ManageEmbeddedAdArgs args) {
    this.action = action;
    this.args = args;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqAdminManageEmbeddedAdvertisement)) return false;
    ReqAdminManageEmbeddedAdvertisement other = (ReqAdminManageEmbeddedAdvertisement) o;
    return equals(action, other.action)
        && equals(args, other.args);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = action != null ? action.hashCode() : 0;
      // Mixes in the nested message's own hash; with a null action the first term is 0, so the
      // result is just the hash of args, or 0 when both are null, in which case it is recomputed
      // on each call because 0 marks an empty cache.
      result = result * 37 + (args != null ? args.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminManageEmbeddedAdvertisement> {

    public String action;
    public ManageEmbeddedAdArgs args;

    public Builder() {
    }

    public Builder(ReqAdminManageEmbeddedAdvertisement message) {
      super(message);
      if (message == null) return;
      this.action = message.action;
      this.args = message.args;
    }

    public Builder action(String action) {
      this.action = action;
      return this;
    }

    public Builder args(ManageEmbeddedAdArgs args) {
      this.args = args;
      return this;
    }

    @Override
    public ReqAdminManageEmbeddedAdvertisement build() {
      return new ReqAdminManageEmbeddedAdvertisement(this);
    }
  }
}
