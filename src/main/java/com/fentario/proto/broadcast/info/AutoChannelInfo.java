/*
 * An immutable Wire protobuf message holding an int32 channel id and two strings, country and area
 * code, under tags 1 to 3. It is built either through the public constructor or by filling the
 * nested Builder and calling build.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AutoChannelInfo extends Message {

  /**
   * The constructors never apply these defaults, so a field left unset in the builder stays null
   * on the message.
   */
  public static final Integer DEFAULT_CHANNEL_ID = 0;
  public static final String DEFAULT_COUNTRY_CODE = "";
  public static final String DEFAULT_AREA_CODE = "";

  private static final long serialVersionUID = 0L;

  @ProtoField(tag = 1, type = Datatype.INT32)
  public final Integer channel_id;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String country_code;

  @ProtoField(tag = 3, type = Datatype.STRING)
  public final String area_code;

  /**
   * Java requires the this(...) call to come first, so the builder reaches the Wire base class
   * only after the fields are assigned.
   */
  private AutoChannelInfo(final Builder builder) {
    this(builder.channel_id, builder.country_code, builder.area_code);
    setBuilder(builder);
  }

  public AutoChannelInfo(final Integer channel_id, final String country_code, final String area_code) {
    this.channel_id = channel_id;
    this.country_code = country_code;
    this.area_code = area_code;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof AutoChannelInfo)) {
      return false;
    }
    AutoChannelInfo other = (AutoChannelInfo) obj;
    // Each pair goes through the base class's null-tolerant equals helper, so two null fields
    // compare equal.
    return equals(channel_id, other.channel_id)
    && equals(country_code, other.country_code)
    && equals(area_code, other.area_code);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. For
    // example, channel_id 5 with both codes "" gives (5*37+0)*37+0 = 6845. A message whose real
    // hash is 0 is recomputed on every call.
    return result != 0 ? result : (hashCode = ((channel_id != null ? channel_id.hashCode() : 0) * 37 + (country_code != null ? country_code.hashCode() : 0)) * 37 + (area_code != null ? area_code.hashCode() : 0));
  }

  public static final class Builder extends Message.Builder<AutoChannelInfo> {

    public Integer channel_id;
    public String country_code;
    public String area_code;

    public Builder() {
    }

    public Builder(final AutoChannelInfo message) {
      super(message);
      // A null message leaves every field null, the same as the no-argument builder.
      if (message == null) {
        return;
      }
      this.channel_id = message.channel_id;
      this.country_code = message.country_code;
      this.area_code = message.area_code;
    }

    public final Builder channel_id(final Integer channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public final Builder country_code(final String country_code) {
      this.country_code = country_code;
      return this;
    }

    public final Builder area_code(final String area_code) {
      this.area_code = area_code;
      return this;
    }

    @Override
    public final AutoChannelInfo build() {
      return new AutoChannelInfo(this);
    }
  }
}
