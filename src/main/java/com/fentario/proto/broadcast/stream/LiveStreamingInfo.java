/*
 * Describes a stream as an immutable Wire protobuf message. It holds a host, port, application and
 * stream name, uploader_username and uploader_password strings, audio and video flags, an HLS host
 * and port, an INT64 start time, and three repeated string lists. All fourteen fields are
 * optional, so the nested Builder's build() goes straight to the private constructor. Repeated
 * fields take a different path from scalars at each stage: the builder setters pass them through
 * checkForNulls, the constructor through immutableCopyOf, and the copying builder through copyOf.
 * equals and hashCode span all fourteen fields.
 */
package com.fentario.proto.broadcast.stream;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LiveStreamingInfo extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * None of these DEFAULT_ constants is applied by the constructors or the builder. hls_port's
   * default is 80, not 0 like port's, yet an unset hls_port is still null, so a reader that wants
   * 80 must supply it from DEFAULT_HLS_PORT.
   */
  public static final String DEFAULT_HOST = "";
  public static final Integer DEFAULT_PORT = 0;
  public static final String DEFAULT_APPLICATION = "";
  public static final String DEFAULT_STREAM = "";
  public static final String DEFAULT_UPLOADER_USERNAME = "";
  public static final String DEFAULT_UPLOADER_PASSWORD = "";
  public static final Boolean DEFAULT_HASAUDIO = false;
  public static final Boolean DEFAULT_HASVIDEO = false;
  public static final List<String> DEFAULT_AVAILABLE_UPLOAD_HOSTS = Collections.emptyList();
  public static final String DEFAULT_HLS_HOST = "";
  public static final Integer DEFAULT_HLS_PORT = 80;
  public static final List<String> DEFAULT_HLS_URL = Collections.emptyList();
  public static final Long DEFAULT_START_TIME = 0L;
  public static final List<String> DEFAULT_RTMP_URL = Collections.emptyList();

  @ProtoField(tag = 1, type = Message.Datatype.STRING)
  public final String host;

  @ProtoField(tag = 2, type = Message.Datatype.INT32)
  public final Integer port;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String application;

  @ProtoField(tag = 4, type = Message.Datatype.STRING)
  public final String stream;

  @ProtoField(tag = 5, type = Message.Datatype.STRING)
  public final String uploader_username;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String uploader_password;

  @ProtoField(tag = 7, type = Message.Datatype.BOOL)
  public final Boolean hasAudio;

  @ProtoField(tag = 8, type = Message.Datatype.BOOL)
  public final Boolean hasVideo;

  /**
   * A REPEATED field is encoded as zero or more tag-9 entries. List order is kept and matters to
   * equals.
   */
  @ProtoField(label = Message.Label.REPEATED, tag = 9, type = Message.Datatype.STRING)
  public final List<String> available_upload_hosts;

  @ProtoField(tag = 10, type = Message.Datatype.STRING)
  public final String hls_host;

  @ProtoField(tag = 11, type = Message.Datatype.INT32)
  public final Integer hls_port;

  @ProtoField(label = Message.Label.REPEATED, tag = 12, type = Message.Datatype.STRING)
  public final List<String> hls_url;

  /**
   * Declared INT64, so it is held as a Long rather than the Integer used for the other numbers.
   */
  @ProtoField(tag = 13, type = Message.Datatype.INT64)
  public final Long start_time;

  @ProtoField(label = Message.Label.REPEATED, tag = 14, type = Message.Datatype.STRING)
  public final List<String> rtmp_url;

  private LiveStreamingInfo(Builder builder) {
    this(builder.host, builder.port, builder.application, builder.stream, builder.uploader_username, builder.uploader_password, builder.hasAudio, builder.hasVideo, builder.available_upload_hosts, builder.hls_host, builder.hls_port, builder.hls_url, builder.start_time, builder.rtmp_url);
    setBuilder(builder);
  }

  /**
   * Scalars are stored exactly as given. Each of the three lists is stored as the result of
   * immutableCopyOf rather than as the caller's list object.
   */
  public LiveStreamingInfo(String host, Integer port, String application, String stream, String uploader_username, String uploader_password, Boolean hasAudio, Boolean hasVideo, List<String> available_upload_hosts, String hls_host, Integer hls_port, List<String> hls_url, Long start_time, List<String> rtmp_url) {
    this.host = host;
    this.port = port;
    this.application = application;
    this.stream = stream;
    this.uploader_username = uploader_username;
    this.uploader_password = uploader_password;
    this.hasAudio = hasAudio;
    this.hasVideo = hasVideo;
    this.available_upload_hosts = immutableCopyOf(available_upload_hosts);
    this.hls_host = hls_host;
    this.hls_port = hls_port;
    this.hls_url = immutableCopyOf(hls_url);
    this.start_time = start_time;
    this.rtmp_url = immutableCopyOf(rtmp_url);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveStreamingInfo)) return false;
    LiveStreamingInfo o = (LiveStreamingInfo) other;
    // List fields compare with List.equals, which checks order, so the same hosts in a different
    // order make two messages unequal.
    return equals(host, o.host)
        && equals(port, o.port)
        && equals(application, o.application)
        && equals(stream, o.stream)
        && equals(uploader_username, o.uploader_username)
        && equals(uploader_password, o.uploader_password)
        && equals(hasAudio, o.hasAudio)
        && equals(hasVideo, o.hasVideo)
        && equals(available_upload_hosts, o.available_upload_hosts)
        && equals(hls_host, o.hls_host)
        && equals(hls_port, o.hls_port)
        && equals(hls_url, o.hls_url)
        && equals(start_time, o.start_time)
        && equals(rtmp_url, o.rtmp_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Null scalars add 0, but null lists add 1. An empty list also hashes to 1 under
    // List.hashCode, so a null list and an empty one contribute the same. For example, with every
    // scalar null and every list null or empty, the steps give 1, 37, 1369, 50654, 1874198 and
    // finally 69345327.
    if (result == 0) {
      result = host != null ? host.hashCode() : 0;
      result = result * 37 + (port != null ? port.hashCode() : 0);
      result = result * 37 + (application != null ? application.hashCode() : 0);
      result = result * 37 + (stream != null ? stream.hashCode() : 0);
      result = result * 37 + (uploader_username != null ? uploader_username.hashCode() : 0);
      result = result * 37 + (uploader_password != null ? uploader_password.hashCode() : 0);
      result = result * 37 + (hasAudio != null ? hasAudio.hashCode() : 0);
      result = result * 37 + (hasVideo != null ? hasVideo.hashCode() : 0);
      result = result * 37 + (available_upload_hosts != null ? available_upload_hosts.hashCode() : 1);
      result = result * 37 + (hls_host != null ? hls_host.hashCode() : 0);
      result = result * 37 + (hls_port != null ? hls_port.hashCode() : 0);
      result = result * 37 + (hls_url != null ? hls_url.hashCode() : 1);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (rtmp_url != null ? rtmp_url.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<LiveStreamingInfo> {

    public String host;
    public Integer port;
    public String application;
    public String stream;
    public String uploader_username;
    public String uploader_password;
    public Boolean hasAudio;
    public Boolean hasVideo;
    public List<String> available_upload_hosts;
    public String hls_host;
    public Integer hls_port;
    public List<String> hls_url;
    public Long start_time;
    public List<String> rtmp_url;

    public Builder() {
    }

    /**
     * A null message returns early and leaves every field null. Otherwise scalars are assigned
     * directly, and the three lists go through copyOf instead of being shared with the message.
     */
    public Builder(LiveStreamingInfo message) {
      super(message);
      if (message == null) return;
      this.host = message.host;
      this.port = message.port;
      this.application = message.application;
      this.stream = message.stream;
      this.uploader_username = message.uploader_username;
      this.uploader_password = message.uploader_password;
      this.hasAudio = message.hasAudio;
      this.hasVideo = message.hasVideo;
      this.available_upload_hosts = copyOf(message.available_upload_hosts);
      this.hls_host = message.hls_host;
      this.hls_port = message.hls_port;
      this.hls_url = copyOf(message.hls_url);
      this.start_time = message.start_time;
      this.rtmp_url = copyOf(message.rtmp_url);
    }

    public Builder application(String application) {
      this.application = application;
      return this;
    }

    public Builder available_upload_hosts(List<String> available_upload_hosts) {
      // checkForNulls inspects the list for null elements at the moment it is stored, so a bad
      // list is caught at this call.
      this.available_upload_hosts = checkForNulls(available_upload_hosts);
      return this;
    }

    @Override
    public LiveStreamingInfo build() {
      // No checkRequiredFields call is made because no field here is REQUIRED, so even an empty
      // builder builds successfully.
      return new LiveStreamingInfo(this);
    }

    public Builder hasAudio(Boolean hasAudio) {
      this.hasAudio = hasAudio;
      return this;
    }

    public Builder hasVideo(Boolean hasVideo) {
      this.hasVideo = hasVideo;
      return this;
    }

    public Builder hls_host(String hls_host) {
      this.hls_host = hls_host;
      return this;
    }

    /**
     * A null argument clears hls_port. The 80 default is not filled in.
     */
    public Builder hls_port(Integer hls_port) {
      this.hls_port = hls_port;
      return this;
    }

    public Builder hls_url(List<String> hls_url) {
      // hls_url, like the other two list setters, replaces the whole list rather than appending to
      // it.
      this.hls_url = checkForNulls(hls_url);
      return this;
    }

    public Builder host(String host) {
      this.host = host;
      return this;
    }

    public Builder port(Integer port) {
      this.port = port;
      return this;
    }

    public Builder rtmp_url(List<String> rtmp_url) {
      this.rtmp_url = checkForNulls(rtmp_url);
      return this;
    }

    /**
     * start_time is stored as given; the code shows no unit or range check.
     */
    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder stream(String stream) {
      this.stream = stream;
      return this;
    }

    /**
     * uploader_password is an ordinary string field that takes part in equals and hashCode like
     * every other field.
     */
    public Builder uploader_password(String uploader_password) {
      this.uploader_password = uploader_password;
      return this;
    }

    public Builder uploader_username(String uploader_username) {
      this.uploader_username = uploader_username;
      return this;
    }
  }
}
