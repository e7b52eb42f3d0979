/*
 * Immutable Wire protobuf message for a mark-as-read request: a required int32 type plus optional
 * user_id and msg_id. Values are set on the nested Builder, and build() checks the required field
 * before a private constructor copies the three fields. equals compares those fields, and hashCode
 * caches its result.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqMarkAsRead extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * Unset fields stay null and do not take these values, so code reading an absent field must fall
   * back to the matching DEFAULT_ constant itself.
   */
  public static final Integer DEFAULT_TYPE = 0;
  public static final Integer DEFAULT_USER_ID = 0;
  public static final String DEFAULT_MSG_ID = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer type;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer user_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String msg_id;

  private ReqMarkAsRead(Builder builder) {
      this(builder.type, builder.user_id, builder.msg_id);
      setBuilder(builder);
  }

  public ReqMarkAsRead(Integer type, Integer user_id, String msg_id) {
      this.type = type;
      this.user_id = user_id;
      this.msg_id = msg_id;
  }

  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof ReqMarkAsRead)) return false;
      ReqMarkAsRead other = (ReqMarkAsRead) o;
      return equals(type, other.type)
              && equals(user_id, other.user_id)
              && equals(msg_id, other.msg_id);
  }

  @Override
  public final int hashCode() {
      // 0 in the inherited field means not yet computed. Example: type=1, user_id=2, msg_id=null
      // gives 1*37+2=39, then 39*37+0=1443. A result that is really 0 is recomputed on every call.
      int result = hashCode;
      if (result == 0) {
          result = type != null ? type.hashCode() : 0;
          result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
          result = result * 37 + (msg_id != null ? msg_id.hashCode() : 0);
          hashCode = result;
      }
      return result;
  }

  public static final class Builder extends Message.Builder<ReqMarkAsRead> {

    public Integer type;

    public Integer user_id;

    public String msg_id;

    public Builder() {
    }

    /**
     * A null message leaves all three fields null. Otherwise the message's values are loaded so
     * they can be changed before rebuilding.
     */
    public Builder(ReqMarkAsRead message) {
        super(message);
        if (message == null) return;
        this.type = message.type;
        this.user_id = message.user_id;
        this.msg_id = message.msg_id;
    }

    public final com.fentario.proto.inbox.ReqMarkAsRead.Builder type(Integer type) {
        this.type = type;
        return this;
    }

    public final com.fentario.proto.inbox.ReqMarkAsRead.Builder user_id(Integer user_id) {
        this.user_id = user_id;
        return this;
    }

    public final com.fentario.proto.inbox.ReqMarkAsRead.Builder msg_id(String msg_id) {
        this.msg_id = msg_id;
        return this;
    }

    @Override
    public final ReqMarkAsRead build() {
        // type is the only REQUIRED field, so a Builder with type left null fails here.
        checkRequiredFields();
        return new ReqMarkAsRead(this);
    }
}
}
