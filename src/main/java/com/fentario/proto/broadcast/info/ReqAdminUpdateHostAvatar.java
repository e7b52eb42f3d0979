/*
 * Pairs a repeated list of 32-bit host ids (field 1) with a single 32-bit status (field 3). Field
 * numbers need not be contiguous, but the wire format keys on them, so they must stay as declared.
 * The Builder collects both values, and build routes them through the public constructor, which
 * passes the list to immutableCopyOf. The hash of both fields is combined once and cached.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqAdminUpdateHostAvatar extends Message {

  private static final long serialVersionUID = 0L;

  public static final List<Integer> DEFAULT_HOST_IDS = Collections.emptyList();
  public static final Integer DEFAULT_STATUS = 0;

  @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REPEATED)
  public final List<Integer> host_ids;

  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer status;

  private ReqAdminUpdateHostAvatar(Builder builder) {
    this(builder.host_ids, builder.status);
    setBuilder(builder);
  }

  public ReqAdminUpdateHostAvatar(List<Integer> host_ids, Integer status) {
    this.host_ids = immutableCopyOf(host_ids);
    this.status = status;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReqAdminUpdateHostAvatar)) return false;
    ReqAdminUpdateHostAvatar other = (ReqAdminUpdateHostAvatar) o;
    return equals(host_ids, other.host_ids)
        && equals(status, other.status);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The list term starts at 1 when host_ids is null, matching the hash of an empty list; for
      // host_ids [4] and status 2 the result is (31+4)*37+2 = 1297.
      result = host_ids != null ? host_ids.hashCode() : 1;
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminUpdateHostAvatar> {

    public List<Integer> host_ids;
    public Integer status;

    public Builder() {
    }

    public Builder(ReqAdminUpdateHostAvatar message) {
      super(message);
      if (message == null) return;
      this.host_ids = copyOf(message.host_ids);
      this.status = message.status;
    }

    public Builder host_ids(List<Integer> host_ids) {
      // The list setter goes through checkForNulls, while the status setter assigns its argument
      // as is.
      this.host_ids = checkForNulls(host_ids);
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    @Override
    public ReqAdminUpdateHostAvatar build() {
      return new ReqAdminUpdateHostAvatar(this);
    }
  }
}
