/*
 * Wraps one nested EventInfo message as an immutable Wire protobuf response. A Builder takes the
 * message through a chained setter. Build hands the builder to the private constructor, which
 * assigns the message through the public constructor and then calls setBuilder.
 */
package com.fentario.proto.recommend;

import com.fentario.proto.event.EventInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespGetEventinfoByChannelSession extends Message {

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1)
  public final EventInfo event_info;

  public RespGetEventinfoByChannelSession(EventInfo event_info) {
    this.event_info = event_info;
  }

  private RespGetEventinfoByChannelSession(Builder builder) {
    this(builder.event_info);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespGetEventinfoByChannelSession)) return false;
    return equals(event_info, ((RespGetEventinfoByChannelSession) other).event_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Unlike the list-holding responses, a null single message contributes 0. An instance with no
    // event_info therefore stores 0, which reads as unset, and it rehashes on each call.
    return result == 0 ? (hashCode = event_info != null ? event_info.hashCode() : 0) : result;
  }

  public static final class Builder extends Message.Builder<RespGetEventinfoByChannelSession> {

    public EventInfo event_info;

    public Builder() {
    }

    public Builder(RespGetEventinfoByChannelSession message) {
      super(message);
      if (message == null) return;
      // The nested message is assigned by reference, with no copy step.
      this.event_info = message.event_info;
    }

    public Builder event_info(EventInfo event_info) {
      this.event_info = event_info;
      return this;
    }

    @Override
    public RespGetEventinfoByChannelSession build() {
      return new RespGetEventinfoByChannelSession(this);
    }
  }
}
