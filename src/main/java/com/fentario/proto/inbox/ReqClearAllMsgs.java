/*
 * Requests removal of inbox messages, described by two repeated lists: integer types and string
 * message ids. Both lists are stored as immutable copies. build performs no required-field check,
 * so an empty request is valid.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqClearAllMsgs
  extends Message
{
  @ProtoField(label=Message.Label.REPEATED, type=Message.Datatype.INT32, tag=1)
  public final List<Integer> types;
  public static final List<Integer> DEFAULT_TYPES = Collections.emptyList();
  @ProtoField(label=Message.Label.REPEATED, type=Message.Datatype.STRING, tag=2)
  public final List<String> msg_ids;
  public static final List<String> DEFAULT_MSG_IDS = Collections.emptyList();
  private static final long serialVersionUID = 0L;
  
  private ReqClearAllMsgs(Builder builder)
  {
    this(builder.types, builder.msg_ids);
    setBuilder(builder);
  }
  
  public ReqClearAllMsgs(List<Integer> types, List<String> msg_ids)
  {
    // Copying here keeps later changes to the caller's lists from reaching the message.
    this.types = immutableCopyOf(types);
    this.msg_ids = immutableCopyOf(msg_ids);
  }
  
  public final boolean equals(Object o)
  {
    boolean result = o == this;
    if (!result) {
      if ((o instanceof ReqClearAllMsgs))
      {
        ReqClearAllMsgs o2 = (ReqClearAllMsgs)o;
        result = (equals(this.types, o2.types)) && (equals(this.msg_ids, o2.msg_ids));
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
      // An empty list hashes to 1, as java.util.List defines, so two empty lists give 1 and then
      // 1*37+1 = 38.
      result = this.types != null ? this.types.hashCode() : 1;
      result = result * 37 + (this.msg_ids != null ? this.msg_ids.hashCode() : 1);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqClearAllMsgs>
  {
    public List<Integer> types;
    public List<String> msg_ids;
    
    public Builder() {}
    
    public Builder(ReqClearAllMsgs message)
    {
      super(message);
      if (message == null) {
        return;
      }
      // Takes mutable copies, so edits made through the builder do not touch the built message's
      // lists.
      this.types = ReqClearAllMsgs.copyOf(message.types);
      this.msg_ids = ReqClearAllMsgs.copyOf(message.msg_ids);
    }
    
    public final Builder types(List<Integer> types)
    {
      // Rejects a list that contains a null element.
      this.types = checkForNulls(types);
      return this;
    }
    
    public final Builder msg_ids(List<String> msg_ids)
    {
      this.msg_ids = checkForNulls(msg_ids);
      return this;
    }
    
    public final ReqClearAllMsgs build()
    {
      return new ReqClearAllMsgs(this);
    }
  }
}
