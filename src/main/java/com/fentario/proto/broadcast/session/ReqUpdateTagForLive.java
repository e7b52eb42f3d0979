/*
 * Immutable protobuf message holding a channel id and a tags string. It is built either through
 * the public two-argument constructor or through the nested Builder, whose build() passes itself
 * to the private constructor. equals and hashCode both use the two fields in the same order.
 * hashCode keeps its result in the inherited hashCode field, so later calls skip the arithmetic.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqUpdateTagForLive extends Message {

  private static final long serialVersionUID = 0L;
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final String DEFAULT_TAGS = "";
  /**
   * Tag numbers 1 and 2 are the field numbers used on the wire, so renumbering them breaks
   * decoding against any peer built from the same schema.
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String tags;

  /**
   * Reachable only through Builder.build(); it delegates the field copy to the public constructor
   * before registering the builder with the base class.
   */
  private ReqUpdateTagForLive(com.fentario.proto.broadcast.session.ReqUpdateTagForLive.Builder builder) {
    this(builder.channel_id, builder.tags);
    setBuilder(builder);
  }

  public ReqUpdateTagForLive(Integer channel_id, String tags) {
    this.channel_id = channel_id;
    this.tags = tags;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof ReqUpdateTagForLive)) {
      return false;
    } else {
      ReqUpdateTagForLive o1 = (ReqUpdateTagForLive) o;
      return equals(this.channel_id, o1.channel_id) && equals(this.tags, o1.tags);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // Example: channel_id 3 and tags null give 3 * 37 + 0 = 111. A result of 0 looks the same as
      // "not yet cached", so such a message recomputes on every call.
      result = (this.channel_id != null?this.channel_id.hashCode():0) * 37 + (this.tags != null?this.tags.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqUpdateTagForLive> {

    public Integer channel_id;
    public String tags;

    public Builder() {
    }

    public Builder(ReqUpdateTagForLive message) {
      super(message);
      if(message != null) {
        this.channel_id = message.channel_id;
        this.tags = message.tags;
      }

    }

    public ReqUpdateTagForLive.Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public ReqUpdateTagForLive.Builder tags(String tags) {
      this.tags = tags;
      return this;
    }

    public ReqUpdateTagForLive build() {
      return new ReqUpdateTagForLive(this);
    }
  }
}
