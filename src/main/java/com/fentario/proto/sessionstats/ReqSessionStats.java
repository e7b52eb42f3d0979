/*
 * Request envelope that carries up to three optional sub-requests under tags 1 to 3: enter
 * foreground, enter background and get foreground users. Each sub-request has no fields, so which
 * fields are non-null is all the envelope conveys, and nothing here limits it to one. Instances
 * come from the Builder or the public constructor and are compared field by field.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqSessionStats extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * 用户进入前台的请求
   */
  @ProtoField(tag = 1)
  public final ReqUserEnterForeground req_user_enter_foreground;

  /**
   * 用户进入后台的请求
   */
  @ProtoField(tag = 2)
  public final ReqUserEnterBackground req_user_enter_background;

  /**
   * 获取前台的用户列表
   */
  @ProtoField(tag = 3)
  public final ReqGetForegroundUsers req_get_foreground_users;

  /**
   * Routes through the public constructor so both creation paths assign fields identically, then
   * attaches the builder to the base Message.
   */
  private ReqSessionStats(Builder builder) {
    this(builder.req_user_enter_foreground, builder.req_user_enter_background, builder.req_get_foreground_users);
    setBuilder(builder);
  }

  public ReqSessionStats(ReqUserEnterForeground req_user_enter_foreground, ReqUserEnterBackground req_user_enter_background, ReqGetForegroundUsers req_get_foreground_users) {
    this.req_user_enter_foreground = req_user_enter_foreground;
    this.req_user_enter_background = req_user_enter_background;
    this.req_get_foreground_users = req_get_foreground_users;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ReqSessionStats)) return false;
    ReqSessionStats o = (ReqSessionStats) other;
    return equals(req_user_enter_foreground, o.req_user_enter_foreground)
        && equals(req_user_enter_background, o.req_user_enter_background)
        && equals(req_get_foreground_users, o.req_get_foreground_users);
  }

  @Override
  public final int hashCode() {
    // Cached hash, with 0 meaning not yet computed. Every sub-request hashes to 0, so setting one
    // never changes the result: an envelope with only req_get_foreground_users set still hashes to
    // 0 and is recomputed each call, yet equals still separates it from an envelope with that
    // field null.
    int result = hashCode;
    if (result == 0) {
      result = req_user_enter_foreground != null ? req_user_enter_foreground.hashCode() : 0;
      result = result * 37 + (req_user_enter_background != null ? req_user_enter_background.hashCode() : 0);
      result = result * 37 + (req_get_foreground_users != null ? req_get_foreground_users.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ReqSessionStats> {

    public ReqUserEnterForeground req_user_enter_foreground;

    public ReqUserEnterBackground req_user_enter_background;

    public ReqGetForegroundUsers req_get_foreground_users;

    public Builder() {
    }

    public Builder(ReqSessionStats message) {
      super(message);
      // A null message leaves every field null, giving an empty builder.
      if (message == null) return;
      this.req_user_enter_foreground = message.req_user_enter_foreground;
      this.req_user_enter_background = message.req_user_enter_background;
      this.req_get_foreground_users = message.req_get_foreground_users;
    }

    @Override
    public final ReqSessionStats build() {
      return new ReqSessionStats(this);
    }

    /**
     * 用户进入前台的请求
     */
    public final Builder req_user_enter_foreground(ReqUserEnterForeground req_user_enter_foreground) {
      // Passing null clears the sub-request, so a builder copied from a message can drop one
      // before build; each setter returns this for chaining.
      this.req_user_enter_foreground = req_user_enter_foreground;
      return this;
    }

    /**
     * 用户进入后台的请求
     */
    public final Builder req_user_enter_background(ReqUserEnterBackground req_user_enter_background) {
      this.req_user_enter_background = req_user_enter_background;
      return this;
    }

    /**
     * 获取前台的用户列表
     */
    public final Builder req_get_foreground_users(ReqGetForegroundUsers req_get_foreground_users) {
      this.req_get_foreground_users = req_get_foreground_users;
      return this;
    }
  }
}
