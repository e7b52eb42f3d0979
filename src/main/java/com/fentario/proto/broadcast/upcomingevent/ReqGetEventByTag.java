/*
 * Request message asking for events under one tag, paged by a start offset and a count, made with
 * the public constructor or through the nested Builder. The Builder's copy constructor lets a
 * caller take an existing request, change one field such as start, and build a new one, since the
 * built fields are final. equals and hashCode cover all three fields in tag-number order, and the
 * hash is cached after its first computation.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetEventByTag extends Message
{
  /**
   * These defaults are declarations only; build() leaves unset fields null.
   */
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
  public static final Integer DEFAULT_START = Integer.valueOf(0);
  public static final String DEFAULT_TAG = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer count;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer start;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String tag;

  private ReqGetEventByTag(Builder builder)
  {
    this(builder.tag, builder.start, builder.count);
    setBuilder(builder);
  }

  public ReqGetEventByTag(String tag, Integer start, Integer count)
  {
    this.tag = tag;
    this.start = start;
    this.count = count;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqGetEventByTag))
      {
        result = false;
      }
      else
      {
        ReqGetEventByTag that = (ReqGetEventByTag)other;
        // Any one of tag, start or count differing makes the requests unequal.
        if ((!equals(this.tag, that.tag)) || (!equals(this.start, that.start)) || (!equals(this.count, that.count)))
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
      int tagHash = 0;
      if (this.tag != null)
        tagHash = this.tag.hashCode();
      hash = tagHash * 37;
      int startHash = 0;
      if (this.start != null)
        startHash = this.start.hashCode();
      // Example: tag null, start 2, count 10 give hash 0, then combined 37*(2+0) = 74, then 10 +
      // 74 = 84.
      int combined = 37 * (startHash + hash);
      int countHash = 0;
      if (this.count != null)
        countHash = this.count.hashCode();
      hash = countHash + combined;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqGetEventByTag>
  {
    public Integer count;
    public Integer start;
    public String tag;

    public Builder()
    {
    }

    public Builder(ReqGetEventByTag message)
    {
      super(message);
      // A null message leaves every builder field null, the same as the no-argument constructor.
      if (message == null)
        return;
      this.tag = message.tag;
      this.start = message.start;
      this.count = message.count;
    }

    public final ReqGetEventByTag build()
    {
      return new ReqGetEventByTag(this);
    }

    public final Builder count(Integer count)
    {
      this.count = count;
      return this;
    }

    public final Builder start(Integer start)
    {
      this.start = start;
      return this;
    }

    public final Builder tag(String tag)
    {
      this.tag = tag;
      return this;
    }
  }
}
