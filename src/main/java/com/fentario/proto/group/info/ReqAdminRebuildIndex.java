/*
 * Carries three optional int32 values, from, step and index_version, in tags 1 to 3 as an
 * immutable Wire message. It is built through the constructor or the nested Builder. Equality
 * compares the three fields in that order, and the hash combines them in the same order.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminRebuildIndex extends Message {

  public static final Integer DEFAULT_FROM = 0;
  public static final Integer DEFAULT_STEP = 0;
  /**
   * These defaults are not applied anywhere in this class, so an unset field remains null.
   */
  public static final Integer DEFAULT_INDEX_VERSION = 0;

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer from;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer step;

  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer index_version;

  private ReqAdminRebuildIndex(ReqAdminRebuildIndex.Builder builder) {
    // The chained constructor runs first, so all three fields are final and set before setBuilder
    // is called.
    this(builder.from, builder.step, builder.index_version);
    setBuilder(builder);
  }

  public ReqAdminRebuildIndex(Integer from, Integer step, Integer index_version) {
    this.from = from;
    this.step = step;
    this.index_version = index_version;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ReqAdminRebuildIndex)) return false;
    ReqAdminRebuildIndex o = (ReqAdminRebuildIndex) obj;
    return equals(from, o.from)
        && equals(step, o.step)
        && equals(index_version, o.index_version);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // With from=1, step=2 and index_version=3, the result is (1*37+2)*37+3 = 1446. If every field
    // is null or 0 the result is 0, which cannot be told apart from not yet computed, so it is
    // recomputed each time.
    if (result == 0) {
      result = from != null ? from.hashCode() : 0;
      result = result * 37 + (step != null ? step.hashCode() : 0);
      result = result * 37 + (index_version != null ? index_version.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqAdminRebuildIndex> {

    public Integer from;
    public Integer step;
    public Integer index_version;

    public Builder() {
    }

    public Builder(ReqAdminRebuildIndex message) {
      super(message);
      // A null message yields an empty builder.
      if (message == null) return;
      this.from = message.from;
      this.step = message.step;
      this.index_version = message.index_version;
    }

    public ReqAdminRebuildIndex.Builder from(Integer from) {
      // No range check is made, so zero or negative values are stored as given.
      this.from = from;
      return this;
    }

    public ReqAdminRebuildIndex.Builder step(Integer step) {
      this.step = step;
      return this;
    }

    public ReqAdminRebuildIndex.Builder index_version(Integer index_version) {
      this.index_version = index_version;
      return this;
    }

    @Override
    public ReqAdminRebuildIndex build() {
      return new ReqAdminRebuildIndex(this);
    }
  }
}
