/*
 * Holds a list of int32 type codes in repeated protobuf tag 1 as an immutable Wire message. It is
 * built either from the public constructor or by filling the nested Builder and calling build(),
 * which passes the builder to the private constructor. Equality and hashing depend only on that
 * list.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqAdminChangeTypeOrder extends Message {

  public static final List<Integer> DEFAULT_TYPES = Collections.emptyList();

  private static final long serialVersionUID = 0L;

  @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.INT32)
  public final List<Integer> types;

  private ReqAdminChangeTypeOrder(ReqAdminChangeTypeOrder.Builder builder) {
    this(builder.types);
    setBuilder(builder);
  }

  public ReqAdminChangeTypeOrder(List<Integer> types) {
    this.types = immutableCopyOf(types);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqAdminChangeTypeOrder)) return false;
    return equals(types, ((ReqAdminChangeTypeOrder) obj).types);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A null
    // list hashes to 1, and under the List contract a list [5] gives 31*1+5 = 36. A list whose
    // hash happens to be 0 is recomputed on every call.
    return (result == 0) ? (hashCode = (types != null ? types.hashCode() : 1)) : result;
  }

  public static final class Builder extends Message.Builder<ReqAdminChangeTypeOrder> {

    public List<Integer> types;

    public Builder() {
    }

    public Builder(ReqAdminChangeTypeOrder message) {
      super(message);
      if (message == null) return;
      // When the source message is null, the builder stays empty with types null. Otherwise the
      // list goes through copyOf rather than being assigned as the same reference.
      this.types = copyOf(message.types);
    }

    public ReqAdminChangeTypeOrder.Builder types(List<Integer> types) {
      // The list passes through checkForNulls before it is stored. The method returns the builder
      // so setters can be chained before build().
      this.types = checkForNulls(types);
      return this;
    }

    @Override
    public ReqAdminChangeTypeOrder build() {
      return new ReqAdminChangeTypeOrder(this);
    }
  }
}
