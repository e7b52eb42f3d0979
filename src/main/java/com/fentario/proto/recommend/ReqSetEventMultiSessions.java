/*
 * Carries an event identifier and a list of int32 media IDs as an immutable Wire protobuf message.
 * Callers fill a Builder through its chained setters and call build. Build hands the builder to
 * the private constructor, which delegates to the public constructor and then passes the builder
 * to setBuilder. Equality and hashing cover both fields, and the hash is cached in the inherited
 * hashCode field.
 */
package com.fentario.proto.recommend;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqSetEventMultiSessions extends Message {

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_EVENT_ID = "";
  public static final List<Integer> DEFAULT_MEDIA_IDS = Collections.emptyList();

  /**
   * Tags 1 and 2 identify these fields on the wire, so renumbering either one breaks exchange with
   * peers that use the old numbers.
   */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String event_id;

  @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REPEATED)
  public final List<Integer> media_ids;

  private ReqSetEventMultiSessions(Builder builder) {
    this(builder.event_id, builder.media_ids);
    setBuilder(builder);
  }

  public ReqSetEventMultiSessions(String event_id, List<Integer> media_ids) {
    this.event_id = event_id;
    this.media_ids = immutableCopyOf(media_ids);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqSetEventMultiSessions)) return false;
    ReqSetEventMultiSessions o = (ReqSetEventMultiSessions) other;
    return equals(event_id, o.event_id)
        && equals(media_ids, o.media_ids);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = event_id != null ? event_id.hashCode() : 0;
      // A null list adds 1 rather than 0. For example, event_id null and media_ids [5] give 0*37 +
      // (31+5) = 36, which is stored for later calls.
      result = result * 37 + (media_ids != null ? media_ids.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqSetEventMultiSessions> {

    public String event_id;

    public List<Integer> media_ids;

    public Builder() {
    }

    public Builder(ReqSetEventMultiSessions message) {
      super(message);
      if (message == null) return;
      this.event_id = message.event_id;
      this.media_ids = copyOf(message.media_ids);
    }

    public Builder event_id(String event_id) {
      this.event_id = event_id;
      return this;
    }

    public Builder media_ids(List<Integer> media_ids) {
      this.media_ids = checkForNulls(media_ids);
      return this;
    }

    @Override
    public ReqSetEventMultiSessions build() {
      return new ReqSetEventMultiSessions(this);
    }
  }
}
