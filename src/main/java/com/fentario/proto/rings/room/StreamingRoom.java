/*
 * Immutable protobuf message for a streaming room that bundles four sub-messages (basic info,
 * detail, host and event) under tags 1 to 4. Instances come either from the public constructor or
 * from a filled Builder whose build runs the private constructor. Equality and hashing cover all
 * four fields, and any of them may be null.
 */
package com.fentario.proto.rings.room;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 推流直播房间 RoomBasic + RoomDetail + RoomHost + RoomEvent
 */
public final class StreamingRoom extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * 房间基本信息
   */
  @ProtoField(tag = 1)
  public final RoomBasic room_basic;

  @ProtoField(tag = 2)
  public final RoomDetail room_detail;

  /**
   * 主播信息
   */
  @ProtoField(tag = 3)
  public final RoomHost room_host;

  @ProtoField(tag = 4)
  public final RoomEvent room_event;

  public StreamingRoom(RoomBasic room_basic, RoomDetail room_detail, RoomHost room_host, RoomEvent room_event) {
    this.room_basic = room_basic;
    this.room_detail = room_detail;
    this.room_host = room_host;
    this.room_event = room_event;
  }

  /**
   * Assigns the fields through the public constructor first, so both creation paths set them the
   * same way, then hands the builder to the base Message.
   */
  private StreamingRoom(Builder builder) {
    this(builder.room_basic, builder.room_detail, builder.room_host, builder.room_event);
    setBuilder(builder);
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StreamingRoom)) return false;
    StreamingRoom o = (StreamingRoom) other;
    return equals(room_basic, o.room_basic)
        && equals(room_detail, o.room_detail)
        && equals(room_host, o.room_host)
        && equals(room_event, o.room_event);
  }

  @Override
  public final int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a room
    // whose four fields are all null hashes to 0 and is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = room_basic != null ? room_basic.hashCode() : 0;
      // Each running result is multiplied by 37 before the next field is added, so field order
      // matters: with only room_basic set and hashing to 1, the result is 1*37*37*37 = 50653.
      result = result * 37 + (room_detail != null ? room_detail.hashCode() : 0);
      result = result * 37 + (room_host != null ? room_host.hashCode() : 0);
      result = result * 37 + (room_event != null ? room_event.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<StreamingRoom> {

    public RoomBasic room_basic;

    public RoomDetail room_detail;

    public RoomHost room_host;

    public RoomEvent room_event;

    public Builder() {
    }

    /**
     * With a null message the copy steps are skipped and every field stays null; otherwise the
     * four references are shared with the message as they are.
     */
    public Builder(StreamingRoom message) {
      super(message);
      if (message == null) return;
      this.room_basic = message.room_basic;
      this.room_detail = message.room_detail;
      this.room_host = message.room_host;
      this.room_event = message.room_event;
    }

    @Override
    public final StreamingRoom build() {
      // Each call makes a new message from the current field values, so later changes to the
      // builder do not reach messages already built.
      return new StreamingRoom(this);
    }

    /**
     * 房间基本信息
     */
    public final Builder room_basic(RoomBasic room_basic) {
      this.room_basic = room_basic;
      return this;
    }

    /**
     * Setters store the value as given, null included, and return this builder so calls chain, as
     * in new Builder().room_detail(d).room_event(e).build().
     */
    public final Builder room_detail(RoomDetail room_detail) {
      this.room_detail = room_detail;
      return this;
    }

    /**
     * 主播信息
     */
    public final Builder room_host(RoomHost room_host) {
      this.room_host = room_host;
      return this;
    }

    public final Builder room_event(RoomEvent room_event) {
      this.room_event = room_event;
      return this;
    }
  }
}
