/*
 * Wire protobuf message describing one video tag: an ID, a name and a reference count at tags 1 to
 * 3. Builder collects the three values, and build passes them through the public constructor and
 * then setBuilder. Equality and the cached hash depend on these three fields only.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VideoTag extends Message {

  public static final Integer DEFAULT_TAG_ID = 0;
  public static final String DEFAULT_TAG_NAME = "";
  public static final Integer DEFAULT_TAG_REF = 0;

  private static final long serialVersionUID = 0L;

  /** tag ID */
  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer tag_id;

  /** tag 名字 */
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String tag_name;

  /** tag 引用个数 */
  @ProtoField(tag = 3, type = Datatype.INT32)
  public final Integer tag_ref;

  private VideoTag(Builder builder) {
    this(builder.tag_id, builder.tag_name, builder.tag_ref);
    setBuilder(builder);
  }

  public VideoTag(Integer tag_id, String tag_name, Integer tag_ref) {
    this.tag_id = tag_id;
    this.tag_name = tag_name;
    this.tag_ref = tag_ref;
  }

  @Override
  public final boolean equals(Object o) {
    // The identity check is a shortcut that runs before the type check and the field-by-field
    // comparison.
    if (o == this) return true;
    if (!(o instanceof VideoTag)) return false;
    VideoTag o2 = (VideoTag) o;
    return equals(tag_id, o2.tag_id)
        && equals(tag_name, o2.tag_name)
        && equals(tag_ref, o2.tag_ref);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached in the inherited field, and null fields count as 0.
    // Example: tag_id 2, tag_name null and tag_ref 3 give 2, then 74, then 2741. An all-null tag
    // hashes to 0 and is recomputed each time.
    if (result == 0) {
      result = tag_id != null ? tag_id.hashCode() : 0;
      result = result * 37 + (tag_name != null ? tag_name.hashCode() : 0);
      result = result * 37 + (tag_ref != null ? tag_ref.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<VideoTag> {

    public Integer tag_id;
    public String tag_name;
    public Integer tag_ref;

    public Builder() {
    }

    public Builder(VideoTag message) {
      super(message);
      // With a null source, the builder starts with all three fields null.
      if (message == null) return;
      this.tag_id = message.tag_id;
      this.tag_name = message.tag_name;
      this.tag_ref = message.tag_ref;
    }

    /** tag ID */
    public final Builder tag_id(Integer tag_id) {
      this.tag_id = tag_id;
      return this;
    }

    /** tag 名字 */
    public final Builder tag_name(String tag_name) {
      this.tag_name = tag_name;
      return this;
    }

    /** tag 引用个数 */
    public final Builder tag_ref(Integer tag_ref) {
      this.tag_ref = tag_ref;
      return this;
    }

    @Override
    public final VideoTag build() {
      return new VideoTag(this);
    }
  }
}
