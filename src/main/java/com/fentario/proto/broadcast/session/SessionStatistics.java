/*
 * Holds a set of integer counters tied to a channel_id as an immutable Wire protobuf message, and
 * channel_id is the only field marked REQUIRED. The nested Builder collects the values, and its
 * build() checks the required field before passing its public fields to the private constructor.
 * The public constructor takes all seven values by position and does no check. equals and hashCode
 * cover all seven fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SessionStatistics extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor applies these DEFAULT_ values, so a field left unset stays null. equals
   * then treats null and 0 as different: gifts null against gifts 0 gives false.
   */
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final Integer DEFAULT_GIFTS = 0;
  public static final Integer DEFAULT_COINS = 0;
  public static final Integer DEFAULT_NEW_FANS = 0;
  public static final Integer DEFAULT_VIEWERS = 0;
  public static final Integer DEFAULT_DURATION_IN_SECONDS = 0;
  public static final Integer DEFAULT_LIKE_COUNT = 0;

  /**
   * Tag numbers fix the protobuf encoding, so changing one breaks compatibility with data already
   * encoded under it.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer gifts;

  @ProtoField(tag = 3, type = Message.Datatype.INT32)
  public final Integer coins;

  @ProtoField(tag = 4, type = Message.Datatype.INT32)
  public final Integer new_fans;

  @ProtoField(tag = 5, type = Message.Datatype.INT32)
  public final Integer viewers;

  @ProtoField(tag = 6, type = Message.Datatype.INT32)
  public final Integer duration_in_seconds;

  @ProtoField(tag = 7, type = Message.Datatype.INT32)
  public final Integer like_count;

  /**
   * setBuilder hands the builder to the base Message after the fields are set. Only this path
   * calls it, so a message made with the public constructor never gets it.
   */
  private SessionStatistics(Builder builder) {
    this(builder.channel_id, builder.gifts, builder.coins, builder.new_fans, builder.viewers, builder.duration_in_seconds, builder.like_count);
    setBuilder(builder);
  }

  /**
   * Argument order must match the field order, and because this constructor skips
   * checkRequiredFields it accepts a null channel_id.
   */
  public SessionStatistics(Integer channel_id, Integer gifts, Integer coins, Integer new_fans, Integer viewers, Integer duration_in_seconds, Integer like_count) {
    this.channel_id = channel_id;
    this.gifts = gifts;
    this.coins = coins;
    this.new_fans = new_fans;
    this.viewers = viewers;
    this.duration_in_seconds = duration_in_seconds;
    this.like_count = like_count;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SessionStatistics)) return false;
    SessionStatistics o = (SessionStatistics) other;
    return equals(channel_id, o.channel_id)
        && equals(gifts, o.gifts)
        && equals(coins, o.coins)
        && equals(new_fans, o.new_fans)
        && equals(viewers, o.viewers)
        && equals(duration_in_seconds, o.duration_in_seconds)
        && equals(like_count, o.like_count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A value of 0 means "not yet computed", so a message whose real hash is 0 recomputes it on
    // each call and gets the same answer. Each step multiplies by 37 and adds the next field's
    // hash, with null counting as 0, and int overflow wraps. For example, channel_id 1 with all
    // other fields null gives 37^6 = 2565726409, which is stored as -1729240887.
    if (result == 0) {
      result = channel_id != null ? channel_id.hashCode() : 0;
      result = result * 37 + (gifts != null ? gifts.hashCode() : 0);
      result = result * 37 + (coins != null ? coins.hashCode() : 0);
      result = result * 37 + (new_fans != null ? new_fans.hashCode() : 0);
      result = result * 37 + (viewers != null ? viewers.hashCode() : 0);
      result = result * 37 + (duration_in_seconds != null ? duration_in_seconds.hashCode() : 0);
      result = result * 37 + (like_count != null ? like_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SessionStatistics> {

    public Integer channel_id;
    public Integer gifts;
    public Integer coins;
    public Integer new_fans;
    public Integer viewers;
    public Integer duration_in_seconds;
    public Integer like_count;

    public Builder() {
    }

    /**
     * A null message returns early and leaves every field null, the same state the no-argument
     * constructor gives.
     */
    public Builder(SessionStatistics message) {
      super(message);
      if (message == null) return;
      this.channel_id = message.channel_id;
      this.gifts = message.gifts;
      this.coins = message.coins;
      this.new_fans = message.new_fans;
      this.viewers = message.viewers;
      this.duration_in_seconds = message.duration_in_seconds;
      this.like_count = message.like_count;
    }

    @Override
    public SessionStatistics build() {
      // Building fails here if channel_id, the one REQUIRED field, is still null.
      checkRequiredFields();
      return new SessionStatistics(this);
    }

    /**
     * Each setter returns this so calls can be chained, and passing null clears the field again.
     */
    public Builder channel_id(Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder coins(Integer coins) {
      this.coins = coins;
      return this;
    }

    public Builder duration_in_seconds(Integer duration_in_seconds) {
      this.duration_in_seconds = duration_in_seconds;
      return this;
    }

    public Builder gifts(Integer gifts) {
      this.gifts = gifts;
      return this;
    }

    public Builder like_count(Integer like_count) {
      this.like_count = like_count;
      return this;
    }

    public Builder new_fans(Integer new_fans) {
      this.new_fans = new_fans;
      return this;
    }

    public Builder viewers(Integer viewers) {
      this.viewers = viewers;
      return this;
    }
  }
}
