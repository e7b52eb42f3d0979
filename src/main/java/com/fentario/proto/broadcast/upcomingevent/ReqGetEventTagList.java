/*
 * Request message for a list of event tags, holding a search_type plus a start offset and a count
 * for paging, all three as optional integers. It is made with the public constructor or through
 * the nested Builder, whose setters return the builder so calls chain before build(). Equality and
 * the cached hash cover search_type, start and count in that order, so two requests that differ
 * only in paging are distinct keys.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetEventTagList extends Message
{
  /**
   * Defaults are declared but not applied by build(); unset fields remain null.
   */
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
  public static final Integer DEFAULT_SEARCH_TYPE = Integer.valueOf(0);
  public static final Integer DEFAULT_START = Integer.valueOf(0);

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer count;

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer search_type;

  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer start;

  private ReqGetEventTagList(Builder builder)
  {
    this(builder.search_type, builder.start, builder.count);
    setBuilder(builder);
  }

  public ReqGetEventTagList(Integer search_type, Integer start, Integer count)
  {
    this.search_type = search_type;
    this.start = start;
    this.count = count;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqGetEventTagList))
      {
        result = false;
      }
      else
      {
        ReqGetEventTagList that = (ReqGetEventTagList)other;
        // Stops at the first field that differs.
        if ((!equals(this.search_type, that.search_type)) || (!equals(this.start, that.start)) || (!equals(this.count, that.count)))
          result = false;
      }
    }
    return result;
  }

  public final int hashCode()
  {
    // Zero marks the cache as empty, so an all-null message, whose hash is 0, recomputes it each
    // time.
    int hash = this.hashCode;
    if (hash == 0)
    {
      int searchTypeHash = 0;
      if (this.search_type != null)
        searchTypeHash = this.search_type.hashCode();
      hash = searchTypeHash * 37;
      int startHash = 0;
      if (this.start != null)
        startHash = this.start.hashCode();
      // Example: search_type 1, start 0, count 50 give 1*37 = 37, then 37*(0+37) = 1369, then 50 +
      // 1369 = 1419.
      int combined = 37 * (startHash + hash);
      int countHash = 0;
      if (this.count != null)
        countHash = this.count.hashCode();
      hash = countHash + combined;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqGetEventTagList>
  {
    public Integer count;
    public Integer search_type;
    public Integer start;

    public Builder()
    {
    }

    public Builder(ReqGetEventTagList message)
    {
      super(message);
      // A null message leaves all three builder fields null.
      if (message == null)
        return;
      this.search_type = message.search_type;
      this.start = message.start;
      this.count = message.count;
    }

    public final ReqGetEventTagList build()
    {
      return new ReqGetEventTagList(this);
    }

    public final Builder count(Integer count)
    {
      this.count = count;
      return this;
    }

    public final Builder search_type(Integer search_type)
    {
      this.search_type = search_type;
      return this;
    }

    public final Builder start(Integer start)
    {
      this.start = start;
      return this;
    }
  }
}
