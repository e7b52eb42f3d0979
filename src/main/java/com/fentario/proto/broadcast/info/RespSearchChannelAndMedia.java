/*
 * Defines a Wire protobuf message that holds two repeated fields: ChannelInfoSimple entries at tag
 * 1 and MediaInfo entries at tag 2. Callers fill a Builder, which checks each list for null
 * elements. build() then goes through the private constructor, which delegates to the public one
 * and records the builder with setBuilder. The public constructor stores lists made by
 * immutableCopyOf. equals compares both lists, and hashCode caches its result in the inherited
 * hashCode field.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.broadcast.replay.MediaInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespSearchChannelAndMedia extends Message {
  public static final List<ChannelInfoSimple> DEFAULT_CHANNELS = Collections.emptyList();
  public static final List<MediaInfo> DEFAULT_MEDIA_INFOS = Collections.emptyList();
  private static final long serialVersionUID = 0L;
  @ProtoField(label = Message.Label.REPEATED, messageType = ChannelInfoSimple.class, tag = 1)
  public final List<ChannelInfoSimple> channels;
  @ProtoField(label = Message.Label.REPEATED, messageType = MediaInfo.class, tag = 2)
  public final List<MediaInfo> media_infos;

  private RespSearchChannelAndMedia(RespSearchChannelAndMedia.Builder builder) {
    this(builder.channels, builder.media_infos);
    setBuilder(builder);
  }

  public RespSearchChannelAndMedia(List<ChannelInfoSimple> channels, List<MediaInfo> media_infos) {
    this.channels = immutableCopyOf(channels);
    this.media_infos = immutableCopyOf(media_infos);
  }

  public final boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof RespSearchChannelAndMedia)) return false;
    RespSearchChannelAndMedia o = (RespSearchChannelAndMedia) obj;
    return equals(channels, o.channels) && equals(media_infos, o.media_infos);
  }

  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A null list adds 1 rather than 0. For two empty lists the result is 1 * 37 + 1 = 38,
      // because an empty List hashes to 1. A result of 0 is recomputed on every call, since 0 also
      // means "not cached yet".
      result =
          ((channels != null ? channels.hashCode() : 1) * 37
              + (media_infos != null ? media_infos.hashCode() : 1));
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespSearchChannelAndMedia> {
    public List<ChannelInfoSimple> channels;
    public List<MediaInfo> media_infos;

    public Builder() {}

    public Builder(RespSearchChannelAndMedia message) {
      super(message);
      // A null message leaves both builder lists null after super(message).
      if (message == null) return;
      // copyOf gives the builder its own lists, so edits made through the builder stay apart from
      // this message's fields.
      this.channels = copyOf(message.channels);
      this.media_infos = copyOf(message.media_infos);
    }

    public final RespSearchChannelAndMedia.Builder channels(List<ChannelInfoSimple> channels) {
      this.channels = checkForNulls(channels);
      return this;
    }

    public final RespSearchChannelAndMedia.Builder media_infos(List<MediaInfo> media_infos) {
      this.media_infos = checkForNulls(media_infos);
      return this;
    }

    public final RespSearchChannelAndMedia build() {
      return new RespSearchChannelAndMedia(this);
    }
  }
}
