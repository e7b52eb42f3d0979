/*
 * Wire envelope for inbox responses: a required int32 err_no, an optional err_msg, and optional
 * slots for four operation responses (get-messages, mark-as-read, create, clear-all). Callers fill
 * the Builder, and build() checks err_no before the private constructor copies all six fields.
 * Nothing here requires exactly one sub-response; any combination, including none, builds. equals
 * compares all six fields in declaration order, and hashCode folds them in the same order, using
 * each sub-message's own equals and hashCode.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespInbox extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied on construction, so an absent err_msg stays null.
   */
  public static final Integer DEFAULT_ERR_NO = 0;
  public static final String DEFAULT_ERR_MSG = "";

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
  public final Integer err_no;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String err_msg;

    /**
     * These message-typed fields give no datatype. Tags 3, 5, 6 and 7 are the field numbers used
     * on the wire, so changing them changes how other parties read the encoded bytes.
     */
    @ProtoField(tag = 3)
  public final RespGetInboxMsg resp_get_inbox_msg;

    @ProtoField(tag = 5)
  public final RespMarkAsRead resp_mark_as_read;

    @ProtoField(tag = 6)
  public final RespCreateMsg resp_create_msg;

    @ProtoField(tag = 7)
  public final RespClearAllMsgs resp_clear_all_msgs;

  private RespInbox(Builder builder) {
      this(builder.err_no, builder.err_msg, builder.resp_get_inbox_msg, builder.resp_mark_as_read, builder.resp_create_msg, builder.resp_clear_all_msgs);
      setBuilder(builder);
  }

  public RespInbox(Integer err_no, String err_msg, RespGetInboxMsg resp_get_inbox_msg, RespMarkAsRead resp_mark_as_read, RespCreateMsg resp_create_msg, RespClearAllMsgs resp_clear_all_msgs) {
      this.err_no = err_no;
      this.err_msg = err_msg;
      this.resp_get_inbox_msg = resp_get_inbox_msg;
      this.resp_mark_as_read = resp_mark_as_read;
      this.resp_create_msg = resp_create_msg;
      this.resp_clear_all_msgs = resp_clear_all_msgs;
  }

  @Override
  public final boolean equals(Object o) {
      if (o == this) return true;
      if (!(o instanceof RespInbox)) return false;
      RespInbox other = (RespInbox) o;
      return equals(err_no, other.err_no)
              && equals(err_msg, other.err_msg)
              && equals(resp_get_inbox_msg, other.resp_get_inbox_msg)
              && equals(resp_mark_as_read, other.resp_mark_as_read)
              && equals(resp_create_msg, other.resp_create_msg)
              && equals(resp_clear_all_msgs, other.resp_clear_all_msgs);
  }

  @Override
  public final int hashCode() {
      int result = hashCode;
      if (result == 0) {
          result = err_no != null ? err_no.hashCode() : 0;
          result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
          // RespMarkAsRead and RespClearAllMsgs always hash to 0, so setting either one adds the
          // same as leaving it null. Only equals tells a filled slot from an empty one.
          result = result * 37 + (resp_get_inbox_msg != null ? resp_get_inbox_msg.hashCode() : 0);
          result = result * 37 + (resp_mark_as_read != null ? resp_mark_as_read.hashCode() : 0);
          result = result * 37 + (resp_create_msg != null ? resp_create_msg.hashCode() : 0);
          result = result * 37 + (resp_clear_all_msgs != null ? resp_clear_all_msgs.hashCode() : 0);
          hashCode = result;
      }
      return result;
  }

  public static final class Builder extends Message.Builder<RespInbox> {

    public Integer err_no;

    public String err_msg;

    public RespGetInboxMsg resp_get_inbox_msg;

    public RespMarkAsRead resp_mark_as_read;

    public RespCreateMsg resp_create_msg;

    public RespClearAllMsgs resp_clear_all_msgs;

    public Builder() {
    }

    /**
     * Only references are copied, so the sub-response objects are shared with the source message.
     * A null message leaves every field null, the same as the no-arg constructor.
     */
    public Builder(RespInbox message) {
        super(message);
        if (message == null) return;
        this.err_no = message.err_no;
        this.err_msg = message.err_msg;
        this.resp_get_inbox_msg = message.resp_get_inbox_msg;
        this.resp_mark_as_read = message.resp_mark_as_read;
        this.resp_create_msg = message.resp_create_msg;
        this.resp_clear_all_msgs = message.resp_clear_all_msgs;
    }

    public final com.fentario.proto.inbox.RespInbox.Builder err_no(Integer err_no) {
        this.err_no = err_no;
        return this;
    }

    public final com.fentario.proto.inbox.RespInbox.Builder err_msg(String err_msg) {
        this.err_msg = err_msg;
        return this;
    }

    public final com.fentario.proto.inbox.RespInbox.Builder resp_get_inbox_msg(RespGetInboxMsg resp_get_inbox_msg) {
        this.resp_get_inbox_msg = resp_get_inbox_msg;
        return this;
    }

    public final com.fentario.proto.inbox.RespInbox.Builder resp_mark_as_read(RespMarkAsRead resp_mark_as_read) {
        this.resp_mark_as_read = resp_mark_as_read;
        return this;
    }

    public final com.fentario.proto.inbox.RespInbox.Builder resp_create_msg(RespCreateMsg resp_create_msg) {
        this.resp_create_msg = resp_create_msg;
        return this;
    }

    public final com.fentario.proto.inbox.RespInbox.Builder resp_clear_all_msgs(RespClearAllMsgs resp_clear_all_msgs) {
        this.resp_clear_all_msgs = resp_clear_all_msgs;
        return this;
    }

    @Override
    public final RespInbox build() {
        // Fails when err_no was never set. The four sub-response slots are not checked.
        checkRequiredFields();
        return new RespInbox(this);
    }
}
}
