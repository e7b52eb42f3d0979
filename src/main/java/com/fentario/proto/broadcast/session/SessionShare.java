/*
 * Wire protobuf message describing a share, with six optional fields at tags 1 to 6: three int32,
 * two strings and one int64. The Builder collects values through chained setters, and build passes
 * them in order to the public six-argument constructor before setBuilder runs. equals compares
 * every field null-safely, and hashCode folds all six into one cached value.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SessionShare extends Message {
  /**
   * Neither the constructor nor the Builder applies these defaults, so unset fields stay null.
   */
  public static final Integer DEFAULT_USER_ID = 0;

  public static final Integer DEFAULT_STREAM_TYPE = 0;

  public static final String DEFAULT_EVENT_ID = "";

  public static final String DEFAULT_SESSION_ID = "";

  public static final Integer DEFAULT_HOST_ID = 0;

  public static final Long DEFAULT_CREATE_TIME = 0L;

  private static final long serialVersionUID = 0L;

  /**
   * Tags 1 to 6 are the wire field numbers, and renumbering any of them breaks data encoded
   * earlier.
   */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer user_id;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer stream_type;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String event_id;

  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String session_id;

  @ProtoField(tag = 5, type = Datatype.INT32)
  public final Integer host_id;

  @ProtoField(tag = 6, type = Datatype.INT64)
  public final Long create_time;

  private SessionShare(SessionShare.Builder builder) {
    // The argument order here must match the public constructor's parameters. Swapping two
    // arguments of the same type, such as user_id and host_id, would still compile but would store
    // values in the wrong fields.
    this(builder.user_id, builder.stream_type, builder.event_id, builder.session_id, builder.host_id, builder.create_time);
    setBuilder(builder);
  }

  public SessionShare(final Integer user_id, final Integer stream_type, final String event_id, final String session_id, final Integer host_id, final Long create_time) {
    this.user_id = user_id;
    this.stream_type = stream_type;
    this.event_id = event_id;
    this.session_id = session_id;
    this.host_id = host_id;
    this.create_time = create_time;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof SessionShare)) {
      return false;
    }
    SessionShare other = (SessionShare) object;
    // Stops at the first field that differs, and each check counts two nulls as equal.
    return equals(user_id, other.user_id)
        && equals(stream_type, other.stream_type)
        && equals(event_id, other.event_id)
        && equals(session_id, other.session_id)
        && equals(host_id, other.host_id)
        && equals(create_time, other.create_time);
  }

  /**
   * Starts with the hash of user_id, then for each later field multiplies by 37 and adds that
   * field's hash, with nulls counting as 0. With user_id 1 and the rest null this gives 1, 37,
   * 1369, 50653, 1874161 and then 69343957, which is cached. All-null fields give 0 and are
   * recomputed on every call, and large values wrap around in int arithmetic.
   */
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = user_id != null ? user_id.hashCode() : 0;
      result = result * 37 + (stream_type != null ? stream_type.hashCode() : 0);
      result = result * 37 + (event_id != null ? event_id.hashCode() : 0);
      result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
      result = result * 37 + (host_id != null ? host_id.hashCode() : 0);
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SessionShare> {
    public Integer user_id;

    public Integer stream_type;

    public String event_id;

    public String session_id;

    public Integer host_id;

    public Long create_time;

    public Builder() {
      super();
    }

    /**
     * Copies all six fields from an existing message so they can be edited; a null message gives
     * an all-null builder.
     */
    public Builder(SessionShare message) {
      super(message);
      if (message == null) {
        return;
      }
      this.user_id = message.user_id;
      this.stream_type = message.stream_type;
      this.event_id = message.event_id;
      this.session_id = message.session_id;
      this.host_id = message.host_id;
      this.create_time = message.create_time;
    }

    /**
     * Each setter stores its value, null included, and returns the builder so calls can be chained
     * before build.
     */
    public SessionShare.Builder user_id(Integer user_id) {
      this.user_id = user_id;
      return this;
    }

    public SessionShare.Builder stream_type(Integer stream_type) {
      this.stream_type = stream_type;
      return this;
    }

    public SessionShare.Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    public SessionShare.Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public SessionShare.Builder host_id(Integer host_id) {
      this.host_id = host_id;
      return this;
    }

    public SessionShare.Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    public SessionShare build() {
      return new SessionShare(this);
    }
  }
}
