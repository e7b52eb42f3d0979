/*
 * Carries four optional fields as a Wire request: keywords (string, tag 1), show_offline_channel
 * (bool, tag 2), and start and count (int32, tags 3 and 4). A Builder collects them through
 * chained setters, and build() passes the builder to the private constructor, which forwards all
 * four to the public one in tag order and then calls setBuilder. equals needs all four to match,
 * and hashCode folds them in the same order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSearchChannelAndMedia extends Message {

  /**
   * These defaults are never applied by the constructors, so any field left unset in the builder
   * is null in the built message.
   */
  public static final String DEFAULT_KEYWORDS = "";
  public static final Boolean DEFAULT_SHOW_OFFLINE_CHANNEL = false;
  public static final Integer DEFAULT_START = 0;
  public static final Integer DEFAULT_COUNT = 0;

  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String keywords;

  @ProtoField(tag = 2, type = Datatype.BOOL)
  public final Boolean show_offline_channel;

  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer start;

  @ProtoField(tag = 4, type = Datatype.INT32)
  public final Integer count;

  private static final long serialVersionUID = 0L;

  private ReqSearchChannelAndMedia(Builder builder) {
    // The arguments must follow the public constructor's parameter order; start and count are both
    // Integer, so swapping them would still compile but silently exchange the values.
    this(
        builder.keywords,
        builder.show_offline_channel,
        builder.start,
        builder.count
    );
    setBuilder(builder);
  }

  public ReqSearchChannelAndMedia(
      String keywords,
      Boolean show_offline_channel,
      Integer start,
      Integer count
  ) {
    this.keywords = keywords;
    this.show_offline_channel = show_offline_channel;
    this.start = start;
    this.count = count;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ReqSearchChannelAndMedia)) {
      return false;
    }
    ReqSearchChannelAndMedia o = (ReqSearchChannelAndMedia) other;
    return equals(keywords, o.keywords) &&
           equals(show_offline_channel, o.show_offline_channel) &&
           equals(start, o.start) &&
           equals(count, o.count);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: keywords "a" (97), show_offline_channel true (1231), start 0 and count 10 give
      // 97, then 97 * 37 + 1231 = 4820, then 4820 * 37 + 0 = 178340, then 178340 * 37 + 10 =
      // 6598590; each step multiplies by 37, so field order affects the result.
      result = keywords != null ? keywords.hashCode() : 0;
      result = result * 37 + (show_offline_channel != null ? show_offline_channel.hashCode() : 0);
      result = result * 37 + (start != null ? start.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends
      com.squareup.wire.Message.Builder<ReqSearchChannelAndMedia> {
    public String keywords;
    public Boolean show_offline_channel;
    public Integer start;
    public Integer count;

    public Builder() {
    }

    public Builder(ReqSearchChannelAndMedia message) {
      super(message);
      if (message == null) return;
      this.keywords = message.keywords;
      this.show_offline_channel = message.show_offline_channel;
      this.start = message.start;
      this.count = message.count;
    }

    public final Builder keywords(String keywords) {
      this.keywords = keywords;
      return this;
    }

    public final Builder show_offline_channel(Boolean show_offline_channel) {
      this.show_offline_channel = show_offline_channel;
      return this;
    }

    public final Builder start(Integer start) {
      this.start = start;
      return this;
    }

    public final Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public final ReqSearchChannelAndMedia build() {
      return new ReqSearchChannelAndMedia(this);
    }
  }
}
