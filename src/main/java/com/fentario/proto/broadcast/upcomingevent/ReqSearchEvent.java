/*
 * Request message for a keyword search over events, carrying the keywords string and a start
 * offset and limit for paging. It is made with the public constructor, whose order is keywords,
 * start, limit, or through the nested Builder, whose setters chain before build(). equals and the
 * cached hashCode cover the three fields in that same order.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSearchEvent extends Message
{
  /**
   * Defaults are declared only; build() leaves any unset field null.
   */
  public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
  public static final String DEFAULT_KEYWORDS = "";
  public static final Integer DEFAULT_START = Integer.valueOf(0);

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String keywords;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer limit;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer start;

  private ReqSearchEvent(Builder builder)
  {
    this(builder.keywords, builder.start, builder.limit);
    setBuilder(builder);
  }

  public ReqSearchEvent(String keywords, Integer start, Integer limit)
  {
    this.keywords = keywords;
    this.start = start;
    this.limit = limit;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqSearchEvent))
      {
        result = false;
      }
      else
      {
        ReqSearchEvent that = (ReqSearchEvent)other;
        // Any differing field among keywords, start and limit makes the requests unequal.
        if ((!equals(this.keywords, that.keywords)) || (!equals(this.start, that.start)) || (!equals(this.limit, that.limit)))
          result = false;
      }
    }
    return result;
  }

  public final int hashCode()
  {
    int hash = this.hashCode;
    if (hash == 0)
    {
      int keywordsHash = 0;
      if (this.keywords != null)
        keywordsHash = this.keywords.hashCode();
      hash = keywordsHash * 37;
      int startHash = 0;
      if (this.start != null)
        startHash = this.start.hashCode();
      // Example: keywords "a" (hash 97), start 0, limit 10 give 97*37 = 3589, then 37*(0+3589) =
      // 132793, then 10 + 132793 = 132803.
      int combined = 37 * (startHash + hash);
      int limitHash = 0;
      if (this.limit != null)
        limitHash = this.limit.hashCode();
      hash = limitHash + combined;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqSearchEvent>
  {
    public String keywords;
    public Integer limit;
    public Integer start;

    public Builder()
    {
    }

    /**
     * Copying from an existing message lets a caller change start to fetch the next page while
     * keeping keywords and limit; a null message leaves all fields null.
     */
    public Builder(ReqSearchEvent message)
    {
      super(message);
      if (message == null)
        return;
      this.keywords = message.keywords;
      this.start = message.start;
      this.limit = message.limit;
    }

    public final ReqSearchEvent build()
    {
      return new ReqSearchEvent(this);
    }

    public final Builder keywords(String keywords)
    {
      this.keywords = keywords;
      return this;
    }

    public final Builder limit(Integer limit)
    {
      this.limit = limit;
      return this;
    }

    public final Builder start(Integer start)
    {
      this.start = start;
      return this;
    }
  }
}
