/*
 * Wire message that returns the id of a newly created message in its single required string field,
 * msg_id. It is built through the nested Builder, whose build() rejects a missing msg_id before
 * the private constructor stores it.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespCreateMsg extends Message {
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MSG_ID = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
  public final String msg_id;

  private RespCreateMsg(Builder builder) {
      this(builder.msg_id);
      setBuilder(builder);
  }

  public RespCreateMsg(String msg_id) {
      this.msg_id = msg_id;
  }

  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof RespCreateMsg)) return false;
      RespCreateMsg other = (RespCreateMsg) o;
      return equals(msg_id, other.msg_id);
  }

  @Override
  public final int hashCode() {
      int result = hashCode;
      // The string's hash is cached in the inherited hashCode field. A null msg_id, or a string
      // whose hash is 0, gives 0 and is recomputed on each call.
      return result != 0 ? result : (hashCode = msg_id != null ? msg_id.hashCode() : 0);
  }

  public static final class Builder extends Message.Builder<RespCreateMsg> {

    public String msg_id;

    public Builder() {
    }

    public Builder(RespCreateMsg message) {
        super(message);
        if (message == null) return;
        this.msg_id = message.msg_id;
    }

    public final com.fentario.proto.inbox.RespCreateMsg.Builder msg_id(String msg_id) {
        this.msg_id = msg_id;
        return this;
    }

    @Override
    public final RespCreateMsg build() {
        checkRequiredFields();
        return new RespCreateMsg(this);
    }
}
}
