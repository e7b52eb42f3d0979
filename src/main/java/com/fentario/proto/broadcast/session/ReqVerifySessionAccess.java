/*
 * Immutable protobuf message pairing a video session id with an access code, both strings. Callers
 * build it with the public constructor or fill the nested Builder field by field and call build(),
 * which routes through the private constructor. Equality needs both strings to match. hashCode
 * folds them in a fixed order and caches the result in the inherited hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqVerifySessionAccess extends Message {

  private static final long serialVersionUID = 0L;
  public static final String DEFAULT_VIDEO_SESSION_ID = "";
  public static final String DEFAULT_ACCESS_CODE = "";
  /**
   * Field numbers 1 and 2 identify these values on the wire and must stay in step with the peer's
   * schema.
   */
  @ProtoField(tag = 1, type = Datatype.STRING)
  public final String video_session_id;
  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String access_code;

  private ReqVerifySessionAccess(com.fentario.proto.broadcast.session.ReqVerifySessionAccess.Builder builder) {
    this(builder.video_session_id, builder.access_code);
    setBuilder(builder);
  }

  /**
   * Stores the arguments as given, null included; the DEFAULT_ constants are not filled in here,
   * so a reader wanting the proto default for an unset field must apply it itself.
   */
  public ReqVerifySessionAccess(String video_session_id, String access_code) {
    this.video_session_id = video_session_id;
    this.access_code = access_code;
  }

  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof ReqVerifySessionAccess)) {
      return false;
    } else {
      ReqVerifySessionAccess o1 = (ReqVerifySessionAccess) o;
      return equals(this.video_session_id, o1.video_session_id) && equals(this.access_code, o1.access_code);
    }
  }

  public int hashCode() {
    int result = this.hashCode;
    if(result == 0) {
      // Example: video_session_id null and access_code "a" give 0 * 37 + 97 = 97. Swapping which
      // field holds "a" gives 97 * 37 + 0 = 3589, so field order matters to the hash.
      result = (this.video_session_id != null?this.video_session_id.hashCode():0) * 37 + (this.access_code != null?this.access_code.hashCode():0);
      this.hashCode = result;
    }

    return result;
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<ReqVerifySessionAccess> {

    public String video_session_id;
    public String access_code;

    public Builder() {
    }

    /**
     * A null message leaves both fields null, giving an empty builder. Because the message's
     * fields are final, later setter calls change only the builder, never the message it was
     * copied from.
     */
    public Builder(ReqVerifySessionAccess message) {
      super(message);
      if(message != null) {
        this.video_session_id = message.video_session_id;
        this.access_code = message.access_code;
      }

    }

    public ReqVerifySessionAccess.Builder video_session_id(String video_session_id) {
      this.video_session_id = video_session_id;
      return this;
    }

    public ReqVerifySessionAccess.Builder access_code(String access_code) {
      this.access_code = access_code;
      return this;
    }

    public ReqVerifySessionAccess build() {
      return new ReqVerifySessionAccess(this);
    }
  }
}
