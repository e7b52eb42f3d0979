/*
 * Asks for a page of inbox messages, given an int64 start, an int32 limit and a language string,
 * all optional. build skips the required-field check, so every field may be null. The defaults of
 * 0, 0 and an empty string are not applied to unset fields.
 */
package com.fentario.proto.inbox;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetInboxMsg
  extends Message
{
  @ProtoField(type=Message.Datatype.INT64, tag=1)
  public final Long start;
  public static final Long DEFAULT_START = Long.valueOf(0L);
  @ProtoField(type=Message.Datatype.INT32, tag=2)
  public final Integer limit;
  public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
  /**
   * Tag 4 follows tag 2, with no field on tag 3; tag numbers, not field order, decide the
   * encoding.
   */
  @ProtoField(type=Message.Datatype.STRING, tag=4)
  public final String language;
  public static final String DEFAULT_LANGUAGE = "";
  private static final long serialVersionUID = 0L;
  
  private ReqGetInboxMsg(Builder builder)
  {
    this(builder.start, builder.limit, builder.language);
    setBuilder(builder);
  }
  
  public ReqGetInboxMsg(Long start, Integer limit, String language)
  {
    this.start = start;
    this.limit = limit;
    this.language = language;
  }
  
  public final boolean equals(Object o)
  {
    boolean result = o == this;
    if (!result) {
      if ((o instanceof ReqGetInboxMsg))
      {
        ReqGetInboxMsg o2 = (ReqGetInboxMsg)o;
        // Compares each field with null-tolerant equality. A request with start null differs from
        // one with start 0, because defaults are not substituted.
        result = (equals(this.start, o2.start)) && (equals(this.limit, o2.limit)) && (equals(this.language, o2.language));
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
      // For example, start 5 with limit 10 and no language gives 5, then 5*37+10 = 195, then
      // 195*37 = 7215, which is then cached.
      result = this.start != null ? this.start.hashCode() : 0;
      result = result * 37 + (this.limit != null ? this.limit.hashCode() : 0);
      result = result * 37 + (this.language != null ? this.language.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public static final class Builder
    extends Message.Builder<ReqGetInboxMsg>
  {
    public Long start;
    public Integer limit;
    public String language;
    
    public Builder() {}
    
    public Builder(ReqGetInboxMsg message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.start = message.start;
      this.limit = message.limit;
      this.language = message.language;
    }
    
    public final Builder start(Long start)
    {
      this.start = start;
      return this;
    }
    
    public final Builder limit(Integer limit)
    {
      this.limit = limit;
      return this;
    }
    
    public final Builder language(String language)
    {
      this.language = language;
      return this;
    }
    
    public final ReqGetInboxMsg build()
    {
      return new ReqGetInboxMsg(this);
    }
  }
}
