/*
 * Wraps one inbox command request, with a separate optional slot for each of four sub-requests:
 * get messages, mark as read, create and clear all. Nothing here requires that only one slot be
 * set. build performs no required-field check, so zero, one or several sub-requests may be filled.
 * equals and the cached hashCode go through the four sub-messages in turn, delegating to their own
 * equals and hashCode.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqInbox
  extends Message
{
  @ProtoField(tag=1)
  public final ReqGetInboxMsg req_get_inbox_msg;
  @ProtoField(tag=3)
  public final ReqMarkAsRead req_mark_as_read;
  @ProtoField(tag=4)
  public final ReqCreateMsg req_create_msg;
  @ProtoField(tag=5)
  public final ReqClearAllMsgs req_clear_all_msgs;
  private static final long serialVersionUID = 0L;
  
  /**
   * Stores the four references as given, with no validation, and without the builder path's
   * carry-over of unknown fields.
   */
  public ReqInbox(ReqGetInboxMsg req_get_inbox_msg, ReqMarkAsRead req_mark_as_read, ReqCreateMsg req_create_msg, ReqClearAllMsgs req_clear_all_msgs)
  {
    this.req_get_inbox_msg = req_get_inbox_msg;
    this.req_mark_as_read = req_mark_as_read;
    this.req_create_msg = req_create_msg;
    this.req_clear_all_msgs = req_clear_all_msgs;
  }
  
  private ReqInbox(Builder builder)
  {
    this(builder.req_get_inbox_msg, builder.req_mark_as_read, builder.req_create_msg, builder.req_clear_all_msgs);
    // Carries over any unknown fields the builder collected, which the public constructor path
    // leaves out.
    setBuilder(builder);
  }
  
  public final boolean equals(Object o)
  {
    boolean result = o == this;
    if (!result) {
      if ((o instanceof ReqInbox))
      {
        ReqInbox o2 = (ReqInbox)o;
        result = (equals(this.req_get_inbox_msg, o2.req_get_inbox_msg)) && (equals(this.req_mark_as_read, o2.req_mark_as_read)) && (equals(this.req_create_msg, o2.req_create_msg)) && (equals(this.req_clear_all_msgs, o2.req_clear_all_msgs));
      }
      else
      {
        result = false;
      }
    }
    return result;
  }
  
  public final int hashCode()
  {
    int result = this.hashCode;
    if (result == 0)
    {
      // With only req_create_msg set and hashing to h, the steps give 0, 0, h and finally 37*h,
      // which wraps around on int overflow.
      result = this.req_get_inbox_msg != null ? this.req_get_inbox_msg.hashCode() : 0;
      result = result * 37 + (this.req_mark_as_read != null ? this.req_mark_as_read.hashCode() : 0);
      result = result * 37 + (this.req_create_msg != null ? this.req_create_msg.hashCode() : 0);
      result = result * 37 + (this.req_clear_all_msgs != null ? this.req_clear_all_msgs.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqInbox>
  {
    public ReqGetInboxMsg req_get_inbox_msg;
    public ReqMarkAsRead req_mark_as_read;
    public ReqCreateMsg req_create_msg;
    public ReqClearAllMsgs req_clear_all_msgs;
    
    public Builder() {}
    
    public Builder(ReqInbox message)
    {
      super(message);
      if (message == null) {
        return;
      }
      // Copies references only, so the old message and the builder share the same sub-messages.
      this.req_get_inbox_msg = message.req_get_inbox_msg;
      this.req_mark_as_read = message.req_mark_as_read;
      this.req_create_msg = message.req_create_msg;
      this.req_clear_all_msgs = message.req_clear_all_msgs;
    }
    
    public final Builder req_get_inbox_msg(ReqGetInboxMsg req_get_inbox_msg)
    {
      this.req_get_inbox_msg = req_get_inbox_msg;
      return this;
    }
    
    public final Builder req_mark_as_read(ReqMarkAsRead req_mark_as_read)
    {
      this.req_mark_as_read = req_mark_as_read;
      return this;
    }
    
    public final Builder req_create_msg(ReqCreateMsg req_create_msg)
    {
      this.req_create_msg = req_create_msg;
      return this;
    }
    
    public final Builder req_clear_all_msgs(ReqClearAllMsgs req_clear_all_msgs)
    {
      this.req_clear_all_msgs = req_clear_all_msgs;
      return this;
    }
    
    public final ReqInbox build()
    {
      // Has no required-field check, so an empty builder yields a ReqInbox with all four slots
      // null.
      return new ReqInbox(this);
    }
  }
}
