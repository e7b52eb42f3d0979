/*
 * Envelope message whose only field, at tag 1, nests a NotifyMsg; it is built through the nested
 * Builder, and the private constructor copies the builder's unknown fields via setBuilder.
 * Equality and hashing delegate to the nested message, so two envelopes match when their NotifyMsg
 * values are equal.
 */
package com.fentario.proto.notify.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PushNotifyMsg extends Message {
  private static final long serialVersionUID = 0L;

  public PushNotifyMsg(NotifyMsg notify_msg) {
    this.notify_msg = notify_msg;
  }

  private PushNotifyMsg(Builder builder) {
    this(builder.notify_msg);
    setBuilder(builder);
  }

  @ProtoField(tag = 1)
  public final NotifyMsg notify_msg;

  @Override public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushNotifyMsg)) return false;
    PushNotifyMsg o = (PushNotifyMsg) other;
    return equals(notify_msg, o.notify_msg);
  }

  @Override public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The hash equals the nested NotifyMsg's hash, e.g. 39 for id 1 and seq 2; a null field
      // gives 0, which is never cached and so is recomputed each call.
      result = notify_msg != null ? notify_msg.hashCode() : 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PushNotifyMsg> {

    public NotifyMsg notify_msg;

    public Builder() {
    }

    public Builder(PushNotifyMsg message) {
      super(message);
      if (message == null) return;
      this.notify_msg = message.notify_msg;
    }

    public final Builder notify_msg(NotifyMsg notify_msg) {
      this.notify_msg = notify_msg;
      return this;
    }

    @Override public final PushNotifyMsg build() {
      return new PushNotifyMsg(this);
    }
  }
}
