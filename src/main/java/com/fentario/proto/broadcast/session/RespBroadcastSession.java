/*
 * Holds the reply to a broadcast-session request as an immutable Wire protobuf message. It carries
 * an error code and error text at tags 10 and 11, plus 29 optional nested reply slots. A Builder
 * collects values in public mutable fields. Its build() passes them to the private constructor,
 * which assigns them through the all-arguments constructor and then calls setBuilder. equals and
 * hashCode look only at the 31 declared fields, and the hash is computed lazily and cached in the
 * field inherited from Message. Nothing here limits how many reply slots may be set at once, so a
 * reader must test each slot for null.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespBroadcastSession
  extends Message
{
  public static final String DEFAULT_ERR_MSG = "";
  public static final Integer DEFAULT_ERR_NO = Integer.valueOf(0);
  /**
   * Pinned so Java serialization does not derive a version from the class shape. Adding or
   * changing fields changes the serialized layout without changing this number.
   */
  private static final long serialVersionUID = 0L;
  /**
   * Tag numbers, not declaration order, define the encoded form. err_no and err_msg are declared
   * first but take tags 10 and 11, and the reply slots jump from 9 to 12 around them. Tags 1
   * through 31 are all in use, so a new field needs a tag above 31. An existing tag must never be
   * renumbered or reused, or previously encoded data would decode into the wrong field.
   */
  @ProtoField(tag=10, type=Message.Datatype.INT32)
  public final Integer err_no;
  /**
   * Null when the field was not set or not present on the wire. Unlike err_no, it is carried as a
   * STRING field.
   */
  @ProtoField(tag=11, type=Message.Datatype.STRING)
  public final String err_msg;
  /**
   * Nested-message fields carry no type attribute because Wire takes the message type from the
   * declared Java type. Each slot is null when this reply does not include that nested message.
   */
  @ProtoField(tag=1)
  public final RespEnterBroadcast resp_enter_broadcast;
  @ProtoField(tag=2)
  public final RespLeaveBroadcast resp_leave_broadcast;
  @ProtoField(tag=3)
  public final RespGetViewerList resp_get_viewer_list;
  @ProtoField(tag=4)
  public final RespStartBroadcast resp_start_broadcast;
  @ProtoField(tag=5)
  public final RespEndBroadcast resp_end_broadcast;
  @ProtoField(tag=6)
  public final RespGetOnlineCount resp_get_online_count;
  @ProtoField(tag=7)
  public final RespAdminGetBroadcastHistory resp_admin_get_broadcast_history;
  @ProtoField(tag=8)
  public final RespOperationPushOnlineUsers resp_operation_push_online_users;
  @ProtoField(tag=9)
  public final RespOperationPushSpecificUsers resp_operation_push_specific_users;
  /**
   * Resumes the reply slots at tag 12, after the two error fields that occupy tags 10 and 11.
   */
  @ProtoField(tag=12)
  public final RespGeneralApnPush resp_general_apn_push;
  @ProtoField(tag=13)
  public final RespGoLive resp_go_live;
  @ProtoField(tag=14)
  public final RespGetRandomLiveChannel resp_get_random_live_channel;
  @ProtoField(tag=15)
  public final RespOperationPush resp_operation_push;
  @ProtoField(tag=16)
  public final RespTaskCompleteNotify resp_task_complete_notify;
  @ProtoField(tag=17)
  public final RespOperationSendMsg resp_operation_send_msg;
  @ProtoField(tag=18)
  public final RespForwardWebViewRequest resp_forward_web_view_request;
  @ProtoField(tag=19)
  public final RespUpdateTagForLive resp_update_tag_for_live;
  @ProtoField(tag=20)
  public final RespUpdateSessionAccess resp_update_session_access;
  @ProtoField(tag=21)
  public final RespVerifySessionAccess resp_verify_session_access;
  @ProtoField(tag=22)
  public final RespUpdateCategoryForSession resp_update_category_for_session;
  @ProtoField(tag=23)
  public final RespSendSessionLikes resp_send_session_likes;
  @ProtoField(tag=24)
  public final RespHideBroadcast resp_hide_broadcast;
  @ProtoField(tag=25)
  public final RespHandleStreamStart resp_handle_stream_start;
  @ProtoField(tag=26)
  public final RespHandleStreamEnd resp_handle_stream_end;
  @ProtoField(tag=27)
  public final RespEmbedAdInLive resp_embed_ad_in_live;
  @ProtoField(tag=28)
  public final RespHostGetBroadcastStat resp_host_get_broadcast_stat;
  @ProtoField(tag=29)
  public final RespGetEventTicketDetail resp_get_event_ticket_detail;
  @ProtoField(tag=30)
  public final RespShareBroadcastEvent resp_share_broadcast_event;
  /**
   * Highest tag in the class. Keep the Builder field, both constructors, equals, hashCode and the
   * copy constructor in step when adding one after it.
   */
  @ProtoField(tag=31)
  public final RespGetShareBroadcastUserList resp_get_share_broadcast_user_list;
  
  /**
   * Reached only from Builder.build(). It copies every builder field in the same order as the
   * public constructor's parameters.
   */
  private RespBroadcastSession(Builder builder)
  {
    // Routes through the public constructor so that both creation paths assign the final fields
    // the same way. Only references are stored, so the built message shares nested messages with
    // the builder. Later reassignment of builder fields does not affect it.
    this(builder.err_no, builder.err_msg, builder.resp_enter_broadcast, builder.resp_leave_broadcast, builder.resp_get_viewer_list, builder.resp_start_broadcast, builder.resp_end_broadcast, builder.resp_get_online_count, builder.resp_admin_get_broadcast_history, builder.resp_operation_push_online_users, builder.resp_operation_push_specific_users, builder.resp_general_apn_push, builder.resp_go_live, builder.resp_get_random_live_channel, builder.resp_operation_push, builder.resp_task_complete_notify, builder.resp_operation_send_msg, builder.resp_forward_web_view_request, builder.resp_update_tag_for_live, builder.resp_update_session_access, builder.resp_verify_session_access, builder.resp_update_category_for_session, builder.resp_send_session_likes, builder.resp_hide_broadcast, builder.resp_handle_stream_start, builder.resp_handle_stream_end, builder.resp_embed_ad_in_live, builder.resp_host_get_broadcast_stat, builder.resp_get_event_ticket_detail, builder.resp_share_broadcast_event, builder.resp_get_share_broadcast_user_list);
    // Runs after the fields are set. It hands over the builder's base-class state, which in Wire
    // holds unknown fields kept from parsing, so they travel with the new message.
    setBuilder(builder);
  }
  
  /**
   * All-arguments constructor: err_no, err_msg, then the reply slots in tag order 1 to 9 and 12 to
   * 31. Any argument may be null, and none is validated or replaced by a default. Every parameter
   * has a distinct type, so a misordered call fails to compile rather than silently swapping
   * fields. This path never calls setBuilder, so the message starts with no unknown fields.
   */
  public RespBroadcastSession(Integer err_no, String err_msg, RespEnterBroadcast resp_enter_broadcast, RespLeaveBroadcast resp_leave_broadcast, RespGetViewerList resp_get_viewer_list, RespStartBroadcast resp_start_broadcast, RespEndBroadcast resp_end_broadcast, RespGetOnlineCount resp_get_online_count, RespAdminGetBroadcastHistory resp_admin_get_broadcast_history, RespOperationPushOnlineUsers resp_operation_push_online_users, RespOperationPushSpecificUsers resp_operation_push_specific_users, RespGeneralApnPush resp_general_apn_push, RespGoLive resp_go_live, RespGetRandomLiveChannel resp_get_random_live_channel, RespOperationPush resp_operation_push, RespTaskCompleteNotify resp_task_complete_notify, RespOperationSendMsg resp_operation_send_msg, RespForwardWebViewRequest resp_forward_web_view_request, RespUpdateTagForLive resp_update_tag_for_live, RespUpdateSessionAccess resp_update_session_access, RespVerifySessionAccess resp_verify_session_access, RespUpdateCategoryForSession resp_update_category_for_session, RespSendSessionLikes resp_send_session_likes, RespHideBroadcast resp_hide_broadcast, RespHandleStreamStart resp_handle_stream_start, RespHandleStreamEnd resp_handle_stream_end, RespEmbedAdInLive resp_embed_ad_in_live, RespHostGetBroadcastStat resp_host_get_broadcast_stat, RespGetEventTicketDetail resp_get_event_ticket_detail, RespShareBroadcastEvent resp_share_broadcast_event, RespGetShareBroadcastUserList resp_get_share_broadcast_user_list)
  {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_enter_broadcast = resp_enter_broadcast;
    this.resp_leave_broadcast = resp_leave_broadcast;
    this.resp_get_viewer_list = resp_get_viewer_list;
    this.resp_start_broadcast = resp_start_broadcast;
    this.resp_end_broadcast = resp_end_broadcast;
    this.resp_get_online_count = resp_get_online_count;
    this.resp_admin_get_broadcast_history = resp_admin_get_broadcast_history;
    this.resp_operation_push_online_users = resp_operation_push_online_users;
    this.resp_operation_push_specific_users = resp_operation_push_specific_users;
    this.resp_general_apn_push = resp_general_apn_push;
    this.resp_go_live = resp_go_live;
    this.resp_get_random_live_channel = resp_get_random_live_channel;
    this.resp_operation_push = resp_operation_push;
    this.resp_task_complete_notify = resp_task_complete_notify;
    this.resp_operation_send_msg = resp_operation_send_msg;
    this.resp_forward_web_view_request = resp_forward_web_view_request;
    this.resp_update_tag_for_live = resp_update_tag_for_live;
    this.resp_update_session_access = resp_update_session_access;
    this.resp_verify_session_access = resp_verify_session_access;
    this.resp_update_category_for_session = resp_update_category_for_session;
    this.resp_send_session_likes = resp_send_session_likes;
    this.resp_hide_broadcast = resp_hide_broadcast;
    this.resp_handle_stream_start = resp_handle_stream_start;
    this.resp_handle_stream_end = resp_handle_stream_end;
    this.resp_embed_ad_in_live = resp_embed_ad_in_live;
    this.resp_host_get_broadcast_stat = resp_host_get_broadcast_stat;
    this.resp_get_event_ticket_detail = resp_get_event_ticket_detail;
    this.resp_share_broadcast_event = resp_share_broadcast_event;
    this.resp_get_share_broadcast_user_list = resp_get_share_broadcast_user_list;
  }
  
  /**
   * Value equality over all 31 declared fields. It is final so that subclasses cannot change it
   * out of step with hashCode.
   */
  public final boolean equals(Object o)
  {
    // Identity shortcut that skips 31 field comparisons when both references are the same object.
    if (o == this) {
      return true;
    }
    // Also covers a null argument, since instanceof is false for null.
    if (!(o instanceof RespBroadcastSession)) {
      return false;
    }
    RespBroadcastSession session = (RespBroadcastSession)o;
    // Each pair goes through Message's static null-safe equals helper. Two nulls count as equal,
    // and a null against a value does not. Nested messages use their own equals, so the comparison
    // descends into every non-null slot. The && chain stops at the first difference. Unknown
    // fields are not consulted, so two messages that differ only there are equal.
    return (equals(this.err_no, session.err_no)) && (equals(this.err_msg, session.err_msg)) && (equals(this.resp_enter_broadcast, session.resp_enter_broadcast)) && (equals(this.resp_leave_broadcast, session.resp_leave_broadcast)) && (equals(this.resp_get_viewer_list, session.resp_get_viewer_list)) && (equals(this.resp_start_broadcast, session.resp_start_broadcast)) && (equals(this.resp_end_broadcast, session.resp_end_broadcast)) && (equals(this.resp_get_online_count, session.resp_get_online_count)) && (equals(this.resp_admin_get_broadcast_history, session.resp_admin_get_broadcast_history)) && (equals(this.resp_operation_push_online_users, session.resp_operation_push_online_users)) && (equals(this.resp_operation_push_specific_users, session.resp_operation_push_specific_users)) && (equals(this.resp_general_apn_push, session.resp_general_apn_push)) && (equals(this.resp_go_live, session.resp_go_live)) && (equals(this.resp_get_random_live_channel, session.resp_get_random_live_channel)) && (equals(this.resp_operation_push, session.resp_operation_push)) && (equals(this.resp_task_complete_notify, session.resp_task_complete_notify)) && (equals(this.resp_operation_send_msg, session.resp_operation_send_msg)) && (equals(this.resp_forward_web_view_request, session.resp_forward_web_view_request)) && (equals(this.resp_update_tag_for_live, session.resp_update_tag_for_live)) && (equals(this.resp_update_session_access, session.resp_update_session_access)) && (equals(this.resp_verify_session_access, session.resp_verify_session_access)) && (equals(this.resp_update_category_for_session, session.resp_update_category_for_session)) && (equals(this.resp_send_session_likes, session.resp_send_session_likes)) && (equals(this.resp_hide_broadcast, session.resp_hide_broadcast)) && (equals(this.resp_handle_stream_start, session.resp_handle_stream_start)) && (equals(this.resp_handle_stream_end, session.resp_handle_stream_end)) && (equals(this.resp_embed_ad_in_live, session.resp_embed_ad_in_live)) && (equals(this.resp_host_get_broadcast_stat, session.resp_host_get_broadcast_stat)) && (equals(this.resp_get_event_ticket_detail, session.resp_get_event_ticket_detail)) && (equals(this.resp_share_broadcast_event, session.resp_share_broadcast_event)) && (equals(this.resp_get_share_broadcast_user_list, session.resp_get_share_broadcast_user_list));
  }
  
  /**
   * Computed once and stored in the hashCode field inherited from Message. Caching is consistent
   * because every field read here is final.
   */
  public final int hashCode()
  {
    // Zero doubles as "not computed yet". A message whose result is genuinely 0, for example one
    // with every field null, recomputes on every call. It returns the same value each time; it is
    // just never cached.
    int i = this.hashCode;
    if (i == 0)
    {
      // Each step adds a field's hash, with null counted as 0, then multiplies by 37, so earlier
      // fields end up scaled by higher powers of 37. Example: err_no = 1 and everything else null
      // gives 37 after this line. The next 29 lines each multiply by 37 again, and the last adds
      // 0, giving 37 to the 30th power. The int arithmetic wraps to 32 bits, and that overflow is
      // expected and harmless.
      i = (this.err_no != null ? this.err_no.hashCode() : 0) * 37;
      i = (i + (this.err_msg != null ? this.err_msg.hashCode() : 0)) * 37;
      i = (i + (this.resp_enter_broadcast != null ? this.resp_enter_broadcast.hashCode() : 0)) * 37;
      i = (i + (this.resp_leave_broadcast != null ? this.resp_leave_broadcast.hashCode() : 0)) * 37;
      i = (i + (this.resp_get_viewer_list != null ? this.resp_get_viewer_list.hashCode() : 0)) * 37;
      i = (i + (this.resp_start_broadcast != null ? this.resp_start_broadcast.hashCode() : 0)) * 37;
      i = (i + (this.resp_end_broadcast != null ? this.resp_end_broadcast.hashCode() : 0)) * 37;
      i = (i + (this.resp_get_online_count != null ? this.resp_get_online_count.hashCode() : 0)) * 37;
      i = (i + (this.resp_admin_get_broadcast_history != null ? this.resp_admin_get_broadcast_history.hashCode() : 0)) * 37;
      i = (i + (this.resp_operation_push_online_users != null ? this.resp_operation_push_online_users.hashCode() : 0)) * 37;
      i = (i + (this.resp_operation_push_specific_users != null ? this.resp_operation_push_specific_users.hashCode() : 0)) * 37;
      i = (i + (this.resp_general_apn_push != null ? this.resp_general_apn_push.hashCode() : 0)) * 37;
      i = (i + (this.resp_go_live != null ? this.resp_go_live.hashCode() : 0)) * 37;
      i = (i + (this.resp_get_random_live_channel != null ? this.resp_get_random_live_channel.hashCode() : 0)) * 37;
      i = (i + (this.resp_operation_push != null ? this.resp_operation_push.hashCode() : 0)) * 37;
      i = (i + (this.resp_task_complete_notify != null ? this.resp_task_complete_notify.hashCode() : 0)) * 37;
      i = (i + (this.resp_operation_send_msg != null ? this.resp_operation_send_msg.hashCode() : 0)) * 37;
      i = (i + (this.resp_forward_web_view_request != null ? this.resp_forward_web_view_request.hashCode() : 0)) * 37;
      i = (i + (this.resp_update_tag_for_live != null ? this.resp_update_tag_for_live.hashCode() : 0)) * 37;
      i = (i + (this.resp_update_session_access != null ? this.resp_update_session_access.hashCode() : 0)) * 37;
      i = (i + (this.resp_verify_session_access != null ? this.resp_verify_session_access.hashCode() : 0)) * 37;
      i = (i + (this.resp_update_category_for_session != null ? this.resp_update_category_for_session.hashCode() : 0)) * 37;
      i = (i + (this.resp_send_session_likes != null ? this.resp_send_session_likes.hashCode() : 0)) * 37;
      i = (i + (this.resp_hide_broadcast != null ? this.resp_hide_broadcast.hashCode() : 0)) * 37;
      i = (i + (this.resp_handle_stream_start != null ? this.resp_handle_stream_start.hashCode() : 0)) * 37;
      i = (i + (this.resp_handle_stream_end != null ? this.resp_handle_stream_end.hashCode() : 0)) * 37;
      i = (i + (this.resp_embed_ad_in_live != null ? this.resp_embed_ad_in_live.hashCode() : 0)) * 37;
      i = (i + (this.resp_host_get_broadcast_stat != null ? this.resp_host_get_broadcast_stat.hashCode() : 0)) * 37;
      i = (i + (this.resp_get_event_ticket_detail != null ? this.resp_get_event_ticket_detail.hashCode() : 0)) * 37;
      i = (i + (this.resp_share_broadcast_event != null ? this.resp_share_broadcast_event.hashCode() : 0)) * 37;
      // The last field is added without a trailing multiply, so 37 only separates fields. Any
      // field added after this one must first turn this line into the multiplying form.
      i = i + (this.resp_get_share_broadcast_user_list != null ? this.resp_get_share_broadcast_user_list.hashCode() : 0);
      // Two threads may both compute the value before either stores it. They write the same int,
      // so the race only wastes work.
      this.hashCode = i;
    }
    return i;
  }
  
  /**
   * Mutable collector for a RespBroadcastSession. Each build() call snapshots the current field
   * values into a new message. The builder can keep being changed and built again without
   * affecting messages already built.
   */
  public static final class Builder
    extends Message.Builder<RespBroadcastSession>
  {
    /**
     * The fields are public, so callers may assign them directly instead of through the setters,
     * with the same effect on build().
     */
    public Integer err_no;
    public String err_msg;
    public RespEnterBroadcast resp_enter_broadcast;
    public RespLeaveBroadcast resp_leave_broadcast;
    public RespGetViewerList resp_get_viewer_list;
    public RespStartBroadcast resp_start_broadcast;
    public RespEndBroadcast resp_end_broadcast;
    public RespGetOnlineCount resp_get_online_count;
    public RespAdminGetBroadcastHistory resp_admin_get_broadcast_history;
    public RespOperationPushOnlineUsers resp_operation_push_online_users;
    public RespOperationPushSpecificUsers resp_operation_push_specific_users;
    public RespGeneralApnPush resp_general_apn_push;
    public RespGoLive resp_go_live;
    public RespGetRandomLiveChannel resp_get_random_live_channel;
    public RespOperationPush resp_operation_push;
    public RespTaskCompleteNotify resp_task_complete_notify;
    public RespOperationSendMsg resp_operation_send_msg;
    public RespForwardWebViewRequest resp_forward_web_view_request;
    public RespUpdateTagForLive resp_update_tag_for_live;
    public RespUpdateSessionAccess resp_update_session_access;
    public RespVerifySessionAccess resp_verify_session_access;
    public RespUpdateCategoryForSession resp_update_category_for_session;
    public RespSendSessionLikes resp_send_session_likes;
    public RespHideBroadcast resp_hide_broadcast;
    public RespHandleStreamStart resp_handle_stream_start;
    public RespHandleStreamEnd resp_handle_stream_end;
    public RespEmbedAdInLive resp_embed_ad_in_live;
    public RespHostGetBroadcastStat resp_host_get_broadcast_stat;
    public RespGetEventTicketDetail resp_get_event_ticket_detail;
    public RespShareBroadcastEvent resp_share_broadcast_event;
    public RespGetShareBroadcastUserList resp_get_share_broadcast_user_list;
    
    /**
     * Starts with every field null. Building right away yields a message with no error code, no
     * error text and no reply slot set.
     */
    public Builder() {}
    
    /**
     * Copy constructor for deriving a modified message, e.g. new Builder(old).err_no(x).build()
     * keeps every other field of old.
     */
    public Builder(RespBroadcastSession session)
    {
      // The base Builder copies its own state from the session, such as unknown fields, before the
      // declared fields are copied below.
      super(session);
      // With a null session, every declared field stays null, the same as the no-argument
      // constructor.
      if (session != null)
      {
        this.err_no = session.err_no;
        this.err_msg = session.err_msg;
        this.resp_enter_broadcast = session.resp_enter_broadcast;
        this.resp_leave_broadcast = session.resp_leave_broadcast;
        this.resp_get_viewer_list = session.resp_get_viewer_list;
        this.resp_start_broadcast = session.resp_start_broadcast;
        this.resp_end_broadcast = session.resp_end_broadcast;
        this.resp_get_online_count = session.resp_get_online_count;
        this.resp_admin_get_broadcast_history = session.resp_admin_get_broadcast_history;
        this.resp_operation_push_online_users = session.resp_operation_push_online_users;
        this.resp_operation_push_specific_users = session.resp_operation_push_specific_users;
        this.resp_general_apn_push = session.resp_general_apn_push;
        this.resp_go_live = session.resp_go_live;
        this.resp_get_random_live_channel = session.resp_get_random_live_channel;
        this.resp_operation_push = session.resp_operation_push;
        this.resp_task_complete_notify = session.resp_task_complete_notify;
        this.resp_operation_send_msg = session.resp_operation_send_msg;
        this.resp_forward_web_view_request = session.resp_forward_web_view_request;
        this.resp_update_tag_for_live = session.resp_update_tag_for_live;
        this.resp_update_session_access = session.resp_update_session_access;
        this.resp_verify_session_access = session.resp_verify_session_access;
        this.resp_update_category_for_session = session.resp_update_category_for_session;
        this.resp_send_session_likes = session.resp_send_session_likes;
        this.resp_hide_broadcast = session.resp_hide_broadcast;
        this.resp_handle_stream_start = session.resp_handle_stream_start;
        this.resp_handle_stream_end = session.resp_handle_stream_end;
        this.resp_embed_ad_in_live = session.resp_embed_ad_in_live;
        this.resp_host_get_broadcast_stat = session.resp_host_get_broadcast_stat;
        this.resp_get_event_ticket_detail = session.resp_get_event_ticket_detail;
        this.resp_share_broadcast_event = session.resp_share_broadcast_event;
        this.resp_get_share_broadcast_user_list = session.resp_get_share_broadcast_user_list;
      }
    }
    
    /**
     * No field is required or checked, so build() cannot fail on missing values. It always returns
     * a new instance, even when the field values are unchanged since the last call.
     */
    public final RespBroadcastSession build()
    {
      return new RespBroadcastSession(this);
    }
    
    /**
     * The setters return this so calls can be chained. Passing null clears the field. They are
     * ordered alphabetically, not by tag.
     */
    public final Builder err_msg(String err_msg)
    {
      this.err_msg = err_msg;
      return this;
    }
    
    /**
     * Null here means "absent" and is kept distinct from an explicit 0. equals treats the two as
     * different.
     */
    public final Builder err_no(Integer err_no)
    {
      this.err_no = err_no;
      return this;
    }
    
    public final Builder resp_admin_get_broadcast_history(RespAdminGetBroadcastHistory resp_admin_get_broadcast_history)
    {
      this.resp_admin_get_broadcast_history = resp_admin_get_broadcast_history;
      return this;
    }
    
    public final Builder resp_embed_ad_in_live(RespEmbedAdInLive resp_embed_ad_in_live)
    {
      this.resp_embed_ad_in_live = resp_embed_ad_in_live;
      return this;
    }
    
    public final Builder resp_end_broadcast(RespEndBroadcast resp_end_broadcast)
    {
      this.resp_end_broadcast = resp_end_broadcast;
      return this;
    }
    
    public final Builder resp_enter_broadcast(RespEnterBroadcast resp_enter_broadcast)
    {
      this.resp_enter_broadcast = resp_enter_broadcast;
      return this;
    }
    
    public final Builder resp_forward_web_view_request(RespForwardWebViewRequest resp_forward_web_view_request)
    {
      this.resp_forward_web_view_request = resp_forward_web_view_request;
      return this;
    }
    
    public final Builder resp_general_apn_push(RespGeneralApnPush resp_general_apn_push)
    {
      this.resp_general_apn_push = resp_general_apn_push;
      return this;
    }
    
    public final Builder resp_get_event_ticket_detail(RespGetEventTicketDetail resp_get_event_ticket_detail)
    {
      this.resp_get_event_ticket_detail = resp_get_event_ticket_detail;
      return this;
    }
    
    public final Builder resp_get_online_count(RespGetOnlineCount resp_get_online_count)
    {
      this.resp_get_online_count = resp_get_online_count;
      return this;
    }
    
    public final Builder resp_get_random_live_channel(RespGetRandomLiveChannel resp_get_random_live_channel)
    {
      this.resp_get_random_live_channel = resp_get_random_live_channel;
      return this;
    }
    
    public final Builder resp_get_share_broadcast_user_list(RespGetShareBroadcastUserList resp_get_share_broadcast_user_list)
    {
      this.resp_get_share_broadcast_user_list = resp_get_share_broadcast_user_list;
      return this;
    }
    
    public final Builder resp_get_viewer_list(RespGetViewerList resp_get_viewer_list)
    {
      this.resp_get_viewer_list = resp_get_viewer_list;
      return this;
    }
    
    public final Builder resp_go_live(RespGoLive resp_go_live)
    {
      this.resp_go_live = resp_go_live;
      return this;
    }
    
    public final Builder resp_handle_stream_end(RespHandleStreamEnd resp_handle_stream_end)
    {
      this.resp_handle_stream_end = resp_handle_stream_end;
      return this;
    }
    
    public final Builder resp_handle_stream_start(RespHandleStreamStart resp_handle_stream_start)
    {
      this.resp_handle_stream_start = resp_handle_stream_start;
      return this;
    }
    
    public final Builder resp_hide_broadcast(RespHideBroadcast resp_hide_broadcast)
    {
      this.resp_hide_broadcast = resp_hide_broadcast;
      return this;
    }
    
    public final Builder resp_host_get_broadcast_stat(RespHostGetBroadcastStat resp_host_get_broadcast_stat)
    {
      this.resp_host_get_broadcast_stat = resp_host_get_broadcast_stat;
      return this;
    }
    
    public final Builder resp_leave_broadcast(RespLeaveBroadcast resp_leave_broadcast)
    {
      this.resp_leave_broadcast = resp_leave_broadcast;
      return this;
    }
    
    public final Builder resp_operation_push(RespOperationPush resp_operation_push)
    {
      this.resp_operation_push = resp_operation_push;
      return this;
    }
    
    public final Builder resp_operation_push_online_users(RespOperationPushOnlineUsers resp_operation_push_online_users)
    {
      this.resp_operation_push_online_users = resp_operation_push_online_users;
      return this;
    }
    
    public final Builder resp_operation_push_specific_users(RespOperationPushSpecificUsers resp_operation_push_specific_users)
    {
      this.resp_operation_push_specific_users = resp_operation_push_specific_users;
      return this;
    }
    
    public final Builder resp_operation_send_msg(RespOperationSendMsg resp_operation_send_msg)
    {
      this.resp_operation_send_msg = resp_operation_send_msg;
      return this;
    }
    
    public final Builder resp_send_session_likes(RespSendSessionLikes resp_send_session_likes)
    {
      this.resp_send_session_likes = resp_send_session_likes;
      return this;
    }
    
    public final Builder resp_share_broadcast_event(RespShareBroadcastEvent resp_share_broadcast_event)
    {
      this.resp_share_broadcast_event = resp_share_broadcast_event;
      return this;
    }
    
    public final Builder resp_start_broadcast(RespStartBroadcast resp_start_broadcast)
    {
      this.resp_start_broadcast = resp_start_broadcast;
      return this;
    }
    
    public final Builder resp_task_complete_notify(RespTaskCompleteNotify resp_task_complete_notify)
    {
      this.resp_task_complete_notify = resp_task_complete_notify;
      return this;
    }
    
    public final Builder resp_update_category_for_session(RespUpdateCategoryForSession resp_update_category_for_session)
    {
      this.resp_update_category_for_session = resp_update_category_for_session;
      return this;
    }
    
    public final Builder resp_update_session_access(RespUpdateSessionAccess resp_update_session_access)
    {
      this.resp_update_session_access = resp_update_session_access;
      return this;
    }
    
    public final Builder resp_update_tag_for_live(RespUpdateTagForLive resp_update_tag_for_live)
    {
      this.resp_update_tag_for_live = resp_update_tag_for_live;
      return this;
    }
    
    /**
     * Like every setter, it stores the reference without copying, so the built message shares this
     * nested instance with whoever passed it in.
     */
    public final Builder resp_verify_session_access(RespVerifySessionAccess resp_verify_session_access)
    {
      this.resp_verify_session_access = resp_verify_session_access;
      return this;
    }
  }
}
