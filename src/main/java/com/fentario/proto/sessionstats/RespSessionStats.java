/*
 * Response envelope pairing an error number and message (tags 1 and 2) with up to three optional
 * sub-responses (tags 3 to 5) for entering the foreground, entering the background and getting
 * foreground users. Only resp_get_foreground_users carries data, a list of user ids; the other two
 * have no fields. Messages come from the Builder or the public constructor, and equality and
 * hashing cover all five fields.
 */
package com.fentario.proto.sessionstats;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespSessionStats extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are published but never applied in this class: an unset err_no or err_msg stays
   * null, so readers fall back to 0 and the empty string themselves.
   */
  public static final Integer DEFAULT_ERR_NO = 0;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   * 错误号
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer err_no;

  /**
   * 错误信息
   */
  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String err_msg;

  /**
   * 用户进入前台的响应
   */
  @ProtoField(tag = 3)
  public final RespUserEnterForeground resp_user_enter_foreground;

  /**
   * 用户进入后台的响应
   */
  @ProtoField(tag = 4)
  public final RespUserEnterBackground resp_user_enter_background;

  /**
   * 获取前台用户的响应
   */
  @ProtoField(tag = 5)
  public final RespGetForegroundUsers resp_get_foreground_users;

  /**
   * Delegates to the public constructor so both creation paths assign the five fields alike, then
   * attaches the builder.
   */
  private RespSessionStats(Builder builder) {
    this(builder.err_no, builder.err_msg, builder.resp_user_enter_foreground, builder.resp_user_enter_background, builder.resp_get_foreground_users);
    setBuilder(builder);
  }

  public RespSessionStats(Integer err_no, String err_msg, RespUserEnterForeground resp_user_enter_foreground, RespUserEnterBackground resp_user_enter_background, RespGetForegroundUsers resp_get_foreground_users) {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_user_enter_foreground = resp_user_enter_foreground;
    this.resp_user_enter_background = resp_user_enter_background;
    this.resp_get_foreground_users = resp_get_foreground_users;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespSessionStats)) return false;
    RespSessionStats o = (RespSessionStats) other;
    return equals(err_no, o.err_no)
        && equals(err_msg, o.err_msg)
        && equals(resp_user_enter_foreground, o.resp_user_enter_foreground)
        && equals(resp_user_enter_background, o.resp_user_enter_background)
        && equals(resp_get_foreground_users, o.resp_get_foreground_users);
  }

  @Override
  public final int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Hash over the five fields in declaration order, multiplying by 37 before each addition:
      // err_no 1 with the rest null gives 1*37^4 = 1874161, while err_no 0 with the rest null
      // gives 0 and leaves the cache unset.
      result = err_no != null ? err_no.hashCode() : 0;
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      // The two field-less sub-responses hash to 0, so their presence never changes the result,
      // though equals still tells a set field from a null one.
      result = result * 37 + (resp_user_enter_foreground != null ? resp_user_enter_foreground.hashCode() : 0);
      result = result * 37 + (resp_user_enter_background != null ? resp_user_enter_background.hashCode() : 0);
      result = result * 37 + (resp_get_foreground_users != null ? resp_get_foreground_users.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<RespSessionStats> {

    public Integer err_no;

    public String err_msg;

    public RespUserEnterForeground resp_user_enter_foreground;

    public RespUserEnterBackground resp_user_enter_background;

    public RespGetForegroundUsers resp_get_foreground_users;

    public Builder() {
    }

    public Builder(RespSessionStats message) {
      super(message);
      // With a null message every field stays null, giving an empty builder.
      if (message == null) return;
      this.err_no = message.err_no;
      this.err_msg = message.err_msg;
      this.resp_user_enter_foreground = message.resp_user_enter_foreground;
      this.resp_user_enter_background = message.resp_user_enter_background;
      this.resp_get_foreground_users = message.resp_get_foreground_users;
    }

    @Override
    public final RespSessionStats build() {
      return new RespSessionStats(this);
    }

    /**
     * 错误号
     */
    public final Builder err_no(Integer err_no) {
      // Setters accept null, which leaves that field unset in the built message, and return this
      // so calls chain, as in new Builder().err_no(0).resp_get_foreground_users(r).build().
      this.err_no = err_no;
      return this;
    }

    /**
     * 错误信息
     */
    public final Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    /**
     * 用户进入前台的响应
     */
    public final Builder resp_user_enter_foreground(RespUserEnterForeground resp_user_enter_foreground) {
      this.resp_user_enter_foreground = resp_user_enter_foreground;
      return this;
    }

    /**
     * 用户进入后台的响应
     */
    public final Builder resp_user_enter_background(RespUserEnterBackground resp_user_enter_background) {
      this.resp_user_enter_background = resp_user_enter_background;
      return this;
    }

    /**
     * 获取前台用户的响应
     */
    public final Builder resp_get_foreground_users(RespGetForegroundUsers resp_get_foreground_users) {
      this.resp_get_foreground_users = resp_get_foreground_users;
      return this;
    }
  }
}
