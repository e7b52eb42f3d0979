/*
 * Request message for fetching upcoming events, filtered by channel_id, a 64-bit filter_time and
 * an event_source string, and paged by start and limit. Callers make it with the five-argument
 * constructor, whose parameter order differs from the field declaration order, or with the nested
 * Builder, whose build() passes the fields in constructor order. equals and hashCode walk the
 * fields in tag-number order, channel_id, filter_time, start, limit, event_source, and the hash is
 * cached after its first computation.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetUpcomingEvent extends Message
{
  public static final Integer DEFAULT_CHANNEL_ID = Integer.valueOf(0);
  public static final String DEFAULT_EVENT_SOURCE = "";
  /**
   * Like the other defaults, filter_time's is declared but never applied by build(); an unset
   * filter_time stays null.
   */
  public static final Long DEFAULT_FILTER_TIME = Long.valueOf(0L);
  public static final Integer DEFAULT_LIMIT = Integer.valueOf(0);
  public static final Integer DEFAULT_START = Integer.valueOf(0);

  private static final long serialVersionUID = 0L;

  @ProtoField(tag=1, type=Message.Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String event_source;

  @ProtoField(tag=2, type=Message.Datatype.INT64)
  public final Long filter_time;

  @ProtoField(tag=4, type=Message.Datatype.INT32)
  public final Integer limit;

  @ProtoField(tag=3, type=Message.Datatype.INT32)
  public final Integer start;

  private ReqGetUpcomingEvent(Builder builder)
  {
    // Arguments must follow the constructor's order, channel_id, filter_time, start, limit,
    // event_source; swapping start and limit would still compile, since both are Integer.
    this(builder.channel_id, builder.filter_time, builder.start, builder.limit, builder.event_source);
    setBuilder(builder);
  }

  public ReqGetUpcomingEvent(Integer channel_id, Long filter_time, Integer start, Integer limit, String event_source)
  {
    this.channel_id = channel_id;
    this.filter_time = filter_time;
    this.start = start;
    this.limit = limit;
    this.event_source = event_source;
  }

  public final boolean equals(Object other)
  {
    boolean result = true;
    if (other != this)
    {
      if (!(other instanceof ReqGetUpcomingEvent))
      {
        result = false;
      }
      else
      {
        ReqGetUpcomingEvent that = (ReqGetUpcomingEvent)other;
        // All five fields must match; the check ends at the first one that doesn't.
        if ((!equals(this.channel_id, that.channel_id)) || (!equals(this.filter_time, that.filter_time)) || (!equals(this.start, that.start)) || (!equals(this.limit, that.limit)) || (!equals(this.event_source, that.event_source)))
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
      int channelIdHash = 0;
      if (this.channel_id != null)
        channelIdHash = this.channel_id.hashCode();
      hash = channelIdHash * 37;
      int filterTimeHash = 0;
      // Long.hashCode folds the high and low 32 bits together, so for a small non-negative time it
      // equals the value itself.
      if (this.filter_time != null)
        filterTimeHash = this.filter_time.hashCode();
      int afterFilterTime = 37 * (filterTimeHash + hash);
      int startHash = 0;
      if (this.start != null)
        startHash = this.start.hashCode();
      int afterStart = 37 * (startHash + afterFilterTime);
      int limitHash = 0;
      if (this.limit != null)
        limitHash = this.limit.hashCode();
      int afterLimit = 37 * (limitHash + afterStart);
      int eventSourceHash = 0;
      if (this.event_source != null)
        eventSourceHash = this.event_source.hashCode();
      // Example: channel_id 1, filter_time null, start 0, limit 20, event_source null give 37,
      // then 37*(0+37) = 1369, then 50653, then 37*(20+50653) = 1874901, plus 0 for the null
      // source.
      hash = afterLimit + eventSourceHash;
      this.hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ReqGetUpcomingEvent>
  {
    public Integer channel_id;
    public String event_source;
    public Long filter_time;
    public Integer limit;
    public Integer start;

    public Builder()
    {
    }

    public Builder(ReqGetUpcomingEvent message)
    {
      super(message);
      // A null message leaves all five builder fields null.
      if (message == null)
        return;
      this.channel_id = message.channel_id;
      this.filter_time = message.filter_time;
      this.start = message.start;
      this.limit = message.limit;
      this.event_source = message.event_source;
    }

    public final ReqGetUpcomingEvent build()
    {
      return new ReqGetUpcomingEvent(this);
    }

    public final Builder channel_id(Integer channel_id)
    {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder event_source(String event_source)
    {
      this.event_source = event_source;
      return this;
    }

    public final Builder filter_time(Long filter_time)
    {
      this.filter_time = filter_time;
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
