/*
 * Carries an operation message shown in the inbox: a required id and int64 timestamp, plus an
 * optional sender, body, open and icon URLs, and a title. It is created through Builder, which
 * checks the two required fields, or through the public constructor, which does not. All seven
 * fields are fixed once set and take part in equals and in the cached hashCode, in declaration
 * order.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class OperationMsg
  extends Message
{
  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.STRING, tag=1)
  public final String msg_id;
  /**
   * Neither constructor copies the DEFAULT_ constants into fields. A null field means unset, and
   * callers that need a value must substitute the matching constant, such as "Loading..." for a
   * missing title.
   */
  public static final String DEFAULT_MSG_ID = "";
  @ProtoField(label=Message.Label.REQUIRED, type=Message.Datatype.INT64, tag=2)
  public final Long timestamp;
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  @ProtoField(type=Message.Datatype.STRING, tag=3)
  public final String sender_name;
  public static final String DEFAULT_SENDER_NAME = "";
  @ProtoField(type=Message.Datatype.STRING, tag=4)
  public final String msg_body;
  public static final String DEFAULT_MSG_BODY = "";
  @ProtoField(type=Message.Datatype.STRING, tag=5)
  public final String open_url;
  public static final String DEFAULT_OPEN_URL = "";
  @ProtoField(type=Message.Datatype.STRING, tag=6)
  public final String icon_url;
  public static final String DEFAULT_ICON_URL = "";
  @ProtoField(type=Message.Datatype.STRING, tag=7)
  public final String default_title;
  public static final String DEFAULT_DEFAULT_TITLE = "Loading...";
  private static final long serialVersionUID = 0L;
  
  private OperationMsg(Builder builder)
  {
    // The argument order must match the public constructor's parameter order exactly. Swapping two
    // String fields would still compile but would store values in the wrong fields.
    this(builder.msg_id, builder.timestamp, builder.sender_name, builder.msg_body, builder.open_url, builder.icon_url, builder.default_title);
    
    setBuilder(builder);
  }
  
  public OperationMsg(String msg_id, Long timestamp, String sender_name, String msg_body, String open_url, String icon_url, String default_title)
  {
    this.msg_id = msg_id;
    this.timestamp = timestamp;
    this.sender_name = sender_name;
    this.msg_body = msg_body;
    this.open_url = open_url;
    this.icon_url = icon_url;
    this.default_title = default_title;
  }
  
  public final boolean equals(Object o)
  {
    boolean result = o == this;
    if (!result) {
      if ((o instanceof OperationMsg))
      {
        OperationMsg o2 = (OperationMsg)o;
        // Compares field by field with null-tolerant equality, so two messages with the same nulls
        // are equal. Defaults are not substituted, so a null title differs from an explicit
        // "Loading...".
        result = ((equals(this.msg_id, o2.msg_id)) && (equals(this.timestamp, o2.timestamp)) && (equals(this.sender_name, o2.sender_name)) && (equals(this.msg_body, o2.msg_body)) && (equals(this.open_url, o2.open_url)) && (equals(this.icon_url, o2.icon_url)) && (equals(this.default_title, o2.default_title)));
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
    // Computed once and then cached, though a result of exactly 0 is recomputed on every call.
    // Each step multiplies by 37: a msg_id hash of 5 with all else null gives 5, 185, 6845, and so
    // on through all seven fields.
    int result = this.hashCode;
    if (result == 0)
    {
      result = this.msg_id != null ? this.msg_id.hashCode() : 0;
      result = result * 37 + (this.timestamp != null ? this.timestamp.hashCode() : 0);
      result = result * 37 + (this.sender_name != null ? this.sender_name.hashCode() : 0);
      result = result * 37 + (this.msg_body != null ? this.msg_body.hashCode() : 0);
      result = result * 37 + (this.open_url != null ? this.open_url.hashCode() : 0);
      result = result * 37 + (this.icon_url != null ? this.icon_url.hashCode() : 0);
      result = result * 37 + (this.default_title != null ? this.default_title.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<OperationMsg>
  {
    public String msg_id;
    public Long timestamp;
    public String sender_name;
    public String msg_body;
    public String open_url;
    public String icon_url;
    public String default_title;
    
    public Builder() {}
    
    /**
     * A null message leaves every field null, the same state the no-argument constructor produces.
     */
    public Builder(OperationMsg message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.msg_id = message.msg_id;
      this.timestamp = message.timestamp;
      this.sender_name = message.sender_name;
      this.msg_body = message.msg_body;
      this.open_url = message.open_url;
      this.icon_url = message.icon_url;
      this.default_title = message.default_title;
    }
    
    public final Builder msg_id(String msg_id)
    {
      this.msg_id = msg_id;
      return this;
    }
    
    public final Builder timestamp(Long timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }
    
    public final Builder sender_name(String sender_name)
    {
      this.sender_name = sender_name;
      return this;
    }
    
    public final Builder msg_body(String msg_body)
    {
      this.msg_body = msg_body;
      return this;
    }
    
    public final Builder open_url(String open_url)
    {
      this.open_url = open_url;
      return this;
    }
    
    public final Builder icon_url(String icon_url)
    {
      this.icon_url = icon_url;
      return this;
    }
    
    public final Builder default_title(String default_title)
    {
      this.default_title = default_title;
      return this;
    }
    
    public final OperationMsg build()
    {
      // Throws unless both msg_id and timestamp are set. An empty string or 0 counts as set; only
      // null fails.
      checkRequiredFields();
      return new OperationMsg(this);
    }
  }
}
