/*
 * Defines an immutable Wire protocol-buffer message that acts as an envelope for up to 29 request
 * submessages, each an optional field with its own tag from 1 to 29. Callers usually fill the
 * nested Builder and call build(), which passes the builder's field references through the public
 * constructor into final fields and then hands the builder to the Message base class. Nothing here
 * limits how many of the fields may be set at once; a field left null is simply absent. equals
 * compares all 29 fields pairwise and hashCode folds them with a multiplier of 37, caching the
 * result in the base class's hashCode field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Final subclass of the Wire Message base, so the generated equality, hashing and builder contract
 * cannot be overridden further down.
 */
public final class ReqBroadcastSession extends Message {
  /**
   * Fixed serialization version for Java serialization of the message; changing it makes instances
   * serialized earlier unreadable.
   */
  private static final long serialVersionUID = 0L;
  /**
   * The tag is the protobuf field number used on the wire, not the declaration order; renumbering
   * any tag breaks compatibility with every peer that encodes or decodes this message.
   */
  @ProtoField(
    tag = 1
  )
  public final ReqEnterBroadcast req_enter_broadcast;
  @ProtoField(
    tag = 2
  )
  public final ReqLeaveBroadcast req_leave_broadcast;
  @ProtoField(
    tag = 3
  )
  public final ReqGetViewerList req_get_viewer_list;
  @ProtoField(
    tag = 4
  )
  public final ReqStartBroadcast req_start_broadcast;
  @ProtoField(
    tag = 5
  )
  public final ReqEndBroadcast req_end_broadcast;
  @ProtoField(
    tag = 6
  )
  public final ReqGetOnlineCount req_get_online_count;
  @ProtoField(
    tag = 7
  )
  public final ReqAdminGetBroadcastHistory req_admin_get_broadcast_history;
  @ProtoField(
    tag = 8
  )
  public final ReqOperationPushOnlineUsers req_operation_push_online_users;
  @ProtoField(
    tag = 9
  )
  public final ReqOperationPushSpecificUsers req_operation_push_specific_users;
  @ProtoField(
    tag = 10
  )
  public final ReqGeneralApnPush req_general_apn_push;
  /**
   * Each field is a reference to a separate message type and may be null, which the encoder treats
   * as the field not being present.
   */
  @ProtoField(
    tag = 11
  )
  public final ReqGoLive req_go_live;
  @ProtoField(
    tag = 12
  )
  public final ReqGetRandomLiveChannel req_get_random_live_channel;
  @ProtoField(
    tag = 13
  )
  public final ReqOperationPush req_operation_push;
  @ProtoField(
    tag = 14
  )
  public final ReqTaskCompleteNotify req_task_complete_notify;
  @ProtoField(
    tag = 15
  )
  public final ReqOperationSendMsg req_operation_send_msg;
  @ProtoField(
    tag = 16
  )
  public final ReqForwardWebViewRequest req_forward_web_view_request;
  @ProtoField(
    tag = 17
  )
  public final ReqUpdateTagForLive req_update_tag_for_live;
  @ProtoField(
    tag = 18
  )
  public final ReqUpdateSessionAccess req_update_session_access;
  @ProtoField(
    tag = 19
  )
  public final ReqVerifySessionAccess req_verify_session_access;
  @ProtoField(
    tag = 20
  )
  public final ReqUpdateCategoryForSession req_update_category_for_session;
  @ProtoField(
    tag = 21
  )
  public final ReqSendSessionLikes req_send_session_likes;
  @ProtoField(
    tag = 22
  )
  public final ReqHideBroadcast req_hide_broadcast;
  @ProtoField(
    tag = 23
  )
  public final ReqHandleStreamStart req_handle_stream_start;
  @ProtoField(
    tag = 24
  )
  public final ReqHandleStreamEnd req_handle_stream_end;
  @ProtoField(
    tag = 25
  )
  public final ReqEmbedAdInLive req_embed_ad_in_live;
  @ProtoField(
    tag = 26
  )
  public final ReqHostGetBroadcastStat req_host_get_broadcast_stat;
  @ProtoField(
    tag = 27
  )
  public final ReqGetEventTicketDetail req_get_event_ticket_detail;
  @ProtoField(
    tag = 28
  )
  public final ReqShareBroadcastEvent req_share_broadcast_event;
  /**
   * Highest tag in the message; a new request type added to this envelope needs a fresh tag above
   * 29 and a matching builder field, setter, constructor argument, equals term and hashCode term,
   * or those members fall out of step.
   */
  @ProtoField(
    tag = 29
  )
  public final ReqGetShareBroadcastUserList req_get_share_broadcast_user_list;

  /**
   * Used only by build(); it copies the builder's current references in tag order through the
   * public constructor, which Java requires to be the first statement, and only afterwards calls
   * setBuilder.
   */
  private ReqBroadcastSession(Builder builder) {
    this(builder.req_enter_broadcast, builder.req_leave_broadcast, builder.req_get_viewer_list, builder.req_start_broadcast, builder.req_end_broadcast, builder.req_get_online_count, builder.req_admin_get_broadcast_history, builder.req_operation_push_online_users, builder.req_operation_push_specific_users, builder.req_general_apn_push, builder.req_go_live, builder.req_get_random_live_channel, builder.req_operation_push, builder.req_task_complete_notify, builder.req_operation_send_msg, builder.req_forward_web_view_request, builder.req_update_tag_for_live, builder.req_update_session_access, builder.req_verify_session_access, builder.req_update_category_for_session, builder.req_send_session_likes, builder.req_hide_broadcast, builder.req_handle_stream_start, builder.req_handle_stream_end, builder.req_embed_ad_in_live, builder.req_host_get_broadcast_stat, builder.req_get_event_ticket_detail, builder.req_share_broadcast_event, builder.req_get_share_broadcast_user_list);
    // Hands the builder to the Message base class so state the base class keeps alongside the
    // declared fields, such as unknown fields read during decoding, carries over to the new
    // message.
    setBuilder(builder);
  }

  /**
   * Stores each argument reference directly into the matching final field with no copying or
   * validation, so null arguments are allowed and mean absent. Arguments follow tag order 1 to 29;
   * because every parameter has a distinct type, a misordered call fails to compile rather than
   * silently swapping fields.
   */
  public ReqBroadcastSession(ReqEnterBroadcast req_enter_broadcast, ReqLeaveBroadcast req_leave_broadcast, ReqGetViewerList req_get_viewer_list, ReqStartBroadcast req_start_broadcast, ReqEndBroadcast req_end_broadcast, ReqGetOnlineCount req_get_online_count, ReqAdminGetBroadcastHistory req_admin_get_broadcast_history, ReqOperationPushOnlineUsers req_operation_push_online_users, ReqOperationPushSpecificUsers req_operation_push_specific_users, ReqGeneralApnPush req_general_apn_push, ReqGoLive req_go_live, ReqGetRandomLiveChannel req_get_random_live_channel, ReqOperationPush req_operation_push, ReqTaskCompleteNotify req_task_complete_notify, ReqOperationSendMsg req_operation_send_msg, ReqForwardWebViewRequest req_forward_web_view_request, ReqUpdateTagForLive req_update_tag_for_live, ReqUpdateSessionAccess req_update_session_access, ReqVerifySessionAccess req_verify_session_access, ReqUpdateCategoryForSession req_update_category_for_session, ReqSendSessionLikes req_send_session_likes, ReqHideBroadcast req_hide_broadcast, ReqHandleStreamStart req_handle_stream_start, ReqHandleStreamEnd req_handle_stream_end, ReqEmbedAdInLive req_embed_ad_in_live, ReqHostGetBroadcastStat req_host_get_broadcast_stat, ReqGetEventTicketDetail req_get_event_ticket_detail, ReqShareBroadcastEvent req_share_broadcast_event, ReqGetShareBroadcastUserList req_get_share_broadcast_user_list) {
    this.req_enter_broadcast = req_enter_broadcast;
    this.req_leave_broadcast = req_leave_broadcast;
    this.req_get_viewer_list = req_get_viewer_list;
    this.req_start_broadcast = req_start_broadcast;
    this.req_end_broadcast = req_end_broadcast;
    this.req_get_online_count = req_get_online_count;
    this.req_admin_get_broadcast_history = req_admin_get_broadcast_history;
    this.req_operation_push_online_users = req_operation_push_online_users;
    this.req_operation_push_specific_users = req_operation_push_specific_users;
    this.req_general_apn_push = req_general_apn_push;
    this.req_go_live = req_go_live;
    this.req_get_random_live_channel = req_get_random_live_channel;
    this.req_operation_push = req_operation_push;
    this.req_task_complete_notify = req_task_complete_notify;
    this.req_operation_send_msg = req_operation_send_msg;
    this.req_forward_web_view_request = req_forward_web_view_request;
    this.req_update_tag_for_live = req_update_tag_for_live;
    this.req_update_session_access = req_update_session_access;
    this.req_verify_session_access = req_verify_session_access;
    this.req_update_category_for_session = req_update_category_for_session;
    this.req_send_session_likes = req_send_session_likes;
    this.req_hide_broadcast = req_hide_broadcast;
    this.req_handle_stream_start = req_handle_stream_start;
    this.req_handle_stream_end = req_handle_stream_end;
    this.req_embed_ad_in_live = req_embed_ad_in_live;
    this.req_host_get_broadcast_stat = req_host_get_broadcast_stat;
    this.req_get_event_ticket_detail = req_get_event_ticket_detail;
    this.req_share_broadcast_event = req_share_broadcast_event;
    this.req_get_share_broadcast_user_list = req_get_share_broadcast_user_list;
  }

  /**
   * Two messages are equal when every one of the 29 declared fields is pairwise equal, with two
   * nulls counting as equal.
   */
  @Override
  public final boolean equals(Object o) {
    // Identity shortcut that skips the field comparisons when an instance is compared with itself.
    if(o == this) {
      return true;
    }
    // The instanceof test also returns false for null, so no separate null check is needed before
    // the cast.
    if(!(o instanceof ReqBroadcastSession)) {
      return false;
    }
    ReqBroadcastSession o2 = (ReqBroadcastSession)o;
    // Uses the base class's two-argument equals helper, which tolerates null on either side; the
    // chain stops at the first differing field, so a mismatch in req_enter_broadcast costs a
    // single comparison.
    return (equals(req_enter_broadcast, o2.req_enter_broadcast))
    	&& (equals(req_leave_broadcast, o2.req_leave_broadcast))
    	&& (equals(req_get_viewer_list, o2.req_get_viewer_list))
    	&& (equals(req_start_broadcast, o2.req_start_broadcast))
    	&& (equals(req_end_broadcast, o2.req_end_broadcast))
    	&& (equals(req_get_online_count, o2.req_get_online_count))
    	&& (equals(req_admin_get_broadcast_history, o2.req_admin_get_broadcast_history))
    	&& (equals(req_operation_push_online_users, o2.req_operation_push_online_users))
    	&& (equals(req_operation_push_specific_users, o2.req_operation_push_specific_users))
    	&& (equals(req_general_apn_push, o2.req_general_apn_push))
    	&& (equals(req_go_live, o2.req_go_live))
    	&& (equals(req_get_random_live_channel, o2.req_get_random_live_channel))
    	&& (equals(req_operation_push, o2.req_operation_push))
    	&& (equals(req_task_complete_notify, o2.req_task_complete_notify))
    	&& (equals(req_operation_send_msg, o2.req_operation_send_msg))
    	&& (equals(req_forward_web_view_request, o2.req_forward_web_view_request))
    	&& (equals(req_update_tag_for_live, o2.req_update_tag_for_live))
    	&& (equals(req_update_session_access, o2.req_update_session_access))
    	&& (equals(req_verify_session_access, o2.req_verify_session_access))
    	&& (equals(req_update_category_for_session, o2.req_update_category_for_session))
    	&& (equals(req_send_session_likes, o2.req_send_session_likes))
    	&& (equals(req_hide_broadcast, o2.req_hide_broadcast))
    	&& (equals(req_handle_stream_start, o2.req_handle_stream_start))
    	&& (equals(req_handle_stream_end, o2.req_handle_stream_end))
    	&& (equals(req_embed_ad_in_live, o2.req_embed_ad_in_live))
    	&& (equals(req_host_get_broadcast_stat, o2.req_host_get_broadcast_stat))
    	&& (equals(req_get_event_ticket_detail, o2.req_get_event_ticket_detail))
    	&& (equals(req_share_broadcast_event, o2.req_share_broadcast_event))
    	&& (equals(req_get_share_broadcast_user_list, o2.req_get_share_broadcast_user_list));
  }

  /**
   * Lazily computes and caches the hash in the inherited hashCode field, where 0 means not yet
   * computed. The fields are final, so the references behind the cached value never change after
   * construction. If the combined value happens to be 0, it is recomputed on every call, which
   * gives the same result but no caching.
   */
  @Override
  public final int hashCode() {
    int result = hashCode;
    // Only the first call, or any call while the cache still holds 0, enters this block; later
    // calls return the stored value directly.
    if(result == 0) {
      // The first field seeds the result without a multiply, and each null field contributes 0.
      // Example: if only req_leave_broadcast is set and its hash is h, the result is 0 after this
      // line, h after the next, and then h times 37 to the power 27 once the remaining 27 fields
      // are folded in, wrapping around on int overflow as Java arithmetic does.
      result = req_enter_broadcast != null ? req_enter_broadcast.hashCode() : 0;
      // Multiplying by 37 before each addition makes the hash depend on which tag holds a value,
      // so the same submessage under two different fields usually hashes differently.
      result = result * 37 + (req_leave_broadcast != null ? req_leave_broadcast.hashCode() : 0);
      result = result * 37 + (req_get_viewer_list != null ? req_get_viewer_list.hashCode() : 0);
      result = result * 37 + (req_start_broadcast != null ? req_start_broadcast.hashCode() : 0);
      result = result * 37 + (req_end_broadcast != null ? req_end_broadcast.hashCode() : 0);
      result = result * 37 + (req_get_online_count != null ? req_get_online_count.hashCode() : 0);
      result = result * 37 + (req_admin_get_broadcast_history != null ? req_admin_get_broadcast_history.hashCode() : 0);
      result = result * 37 + (req_operation_push_online_users != null ? req_operation_push_online_users.hashCode() : 0);
      result = result * 37 + (req_operation_push_specific_users != null ? req_operation_push_specific_users.hashCode() : 0);
      result = result * 37 + (req_general_apn_push != null ? req_general_apn_push.hashCode() : 0);
      result = result * 37 + (req_go_live != null ? req_go_live.hashCode() : 0);
      result = result * 37 + (req_get_random_live_channel != null ? req_get_random_live_channel.hashCode() : 0);
      result = result * 37 + (req_operation_push != null ? req_operation_push.hashCode() : 0);
      result = result * 37 + (req_task_complete_notify != null ? req_task_complete_notify.hashCode() : 0);
      result = result * 37 + (req_operation_send_msg != null ? req_operation_send_msg.hashCode() : 0);
      result = result * 37 + (req_forward_web_view_request != null ? req_forward_web_view_request.hashCode() : 0);
      result = result * 37 + (req_update_tag_for_live != null ? req_update_tag_for_live.hashCode() : 0);
      result = result * 37 + (req_update_session_access != null ? req_update_session_access.hashCode() : 0);
      result = result * 37 + (req_verify_session_access != null ? req_verify_session_access.hashCode() : 0);
      result = result * 37 + (req_update_category_for_session != null ? req_update_category_for_session.hashCode() : 0);
      result = result * 37 + (req_send_session_likes != null ? req_send_session_likes.hashCode() : 0);
      result = result * 37 + (req_hide_broadcast != null ? req_hide_broadcast.hashCode() : 0);
      result = result * 37 + (req_handle_stream_start != null ? req_handle_stream_start.hashCode() : 0);
      result = result * 37 + (req_handle_stream_end != null ? req_handle_stream_end.hashCode() : 0);
      result = result * 37 + (req_embed_ad_in_live != null ? req_embed_ad_in_live.hashCode() : 0);
      result = result * 37 + (req_host_get_broadcast_stat != null ? req_host_get_broadcast_stat.hashCode() : 0);
      result = result * 37 + (req_get_event_ticket_detail != null ? req_get_event_ticket_detail.hashCode() : 0);
      result = result * 37 + (req_share_broadcast_event != null ? req_share_broadcast_event.hashCode() : 0);
      // The last term must stay in the same tag order as the other terms; reordering them changes
      // every hash value even though equals still agrees.
      result = result * 37 + (req_get_share_broadcast_user_list != null ? req_get_share_broadcast_user_list.hashCode() : 0);
      // Writes the cache only after the full value is ready, so a caller never sees a partly
      // folded hash through this field.
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable counterpart of the message. Fields can be assigned directly or through the chained
   * setters, and build() snapshots them into a new immutable instance.
   */
  public static final class Builder extends Message.Builder<ReqBroadcastSession> {
    /**
     * Builder fields are public and non-final, so code can assign them directly; a directly
     * assigned value takes effect at build() exactly as one passed through the setter.
     */
    public ReqEnterBroadcast req_enter_broadcast;
    public ReqLeaveBroadcast req_leave_broadcast;
    public ReqGetViewerList req_get_viewer_list;
    public ReqStartBroadcast req_start_broadcast;
    public ReqEndBroadcast req_end_broadcast;
    public ReqGetOnlineCount req_get_online_count;
    public ReqAdminGetBroadcastHistory req_admin_get_broadcast_history;
    public ReqOperationPushOnlineUsers req_operation_push_online_users;
    public ReqOperationPushSpecificUsers req_operation_push_specific_users;
    public ReqGeneralApnPush req_general_apn_push;
    public ReqGoLive req_go_live;
    public ReqGetRandomLiveChannel req_get_random_live_channel;
    public ReqOperationPush req_operation_push;
    public ReqTaskCompleteNotify req_task_complete_notify;
    public ReqOperationSendMsg req_operation_send_msg;
    public ReqForwardWebViewRequest req_forward_web_view_request;
    public ReqUpdateTagForLive req_update_tag_for_live;
    public ReqUpdateSessionAccess req_update_session_access;
    public ReqVerifySessionAccess req_verify_session_access;
    public ReqUpdateCategoryForSession req_update_category_for_session;
    public ReqSendSessionLikes req_send_session_likes;
    public ReqHideBroadcast req_hide_broadcast;
    public ReqHandleStreamStart req_handle_stream_start;
    public ReqHandleStreamEnd req_handle_stream_end;
    public ReqEmbedAdInLive req_embed_ad_in_live;
    public ReqHostGetBroadcastStat req_host_get_broadcast_stat;
    public ReqGetEventTicketDetail req_get_event_ticket_detail;
    public ReqShareBroadcastEvent req_share_broadcast_event;
    public ReqGetShareBroadcastUserList req_get_share_broadcast_user_list;

    /**
     * Starts with every field null, so build() called right away yields a message with no request
     * set.
     */
    public Builder() {
    }

    /**
     * Copy constructor that seeds the builder from an existing message so a few fields can be
     * changed and a new message built, leaving the original untouched.
     */
    public Builder(ReqBroadcastSession message) {
      // The base Builder constructor runs first, as Java requires, and receives the message so the
      // base class can carry over state it keeps itself.
      super(message);
      // A null message yields an empty builder, the same as the no-argument constructor, instead
      // of throwing on the field reads below.
      if (message == null) return;
      // Copies references, not deep copies; the new builder and the source message share the same
      // submessage instances.
      this.req_enter_broadcast = message.req_enter_broadcast;
      this.req_leave_broadcast = message.req_leave_broadcast;
      this.req_get_viewer_list = message.req_get_viewer_list;
      this.req_start_broadcast = message.req_start_broadcast;
      this.req_end_broadcast = message.req_end_broadcast;
      this.req_get_online_count = message.req_get_online_count;
      this.req_admin_get_broadcast_history = message.req_admin_get_broadcast_history;
      this.req_operation_push_online_users = message.req_operation_push_online_users;
      this.req_operation_push_specific_users = message.req_operation_push_specific_users;
      this.req_general_apn_push = message.req_general_apn_push;
      this.req_go_live = message.req_go_live;
      this.req_get_random_live_channel = message.req_get_random_live_channel;
      this.req_operation_push = message.req_operation_push;
      this.req_task_complete_notify = message.req_task_complete_notify;
      this.req_operation_send_msg = message.req_operation_send_msg;
      this.req_forward_web_view_request = message.req_forward_web_view_request;
      this.req_update_tag_for_live = message.req_update_tag_for_live;
      this.req_update_session_access = message.req_update_session_access;
      this.req_verify_session_access = message.req_verify_session_access;
      this.req_update_category_for_session = message.req_update_category_for_session;
      this.req_send_session_likes = message.req_send_session_likes;
      this.req_hide_broadcast = message.req_hide_broadcast;
      this.req_handle_stream_start = message.req_handle_stream_start;
      this.req_handle_stream_end = message.req_handle_stream_end;
      this.req_embed_ad_in_live = message.req_embed_ad_in_live;
      this.req_host_get_broadcast_stat = message.req_host_get_broadcast_stat;
      this.req_get_event_ticket_detail = message.req_get_event_ticket_detail;
      this.req_share_broadcast_event = message.req_share_broadcast_event;
      this.req_get_share_broadcast_user_list = message.req_get_share_broadcast_user_list;
    }

    /**
     * Each setter assigns one field and returns this, so calls can be chained, for example new
     * Builder().req_enter_broadcast(x).build(). Passing null clears the field.
     */
    public final Builder req_enter_broadcast(ReqEnterBroadcast req_enter_broadcast) {
      this.req_enter_broadcast = req_enter_broadcast;
      return this;
    }

    public final Builder req_leave_broadcast(ReqLeaveBroadcast req_leave_broadcast) {
      this.req_leave_broadcast = req_leave_broadcast;
      return this;
    }

    public final Builder req_get_viewer_list(ReqGetViewerList req_get_viewer_list) {
      this.req_get_viewer_list = req_get_viewer_list;
      return this;
    }

    public final Builder req_start_broadcast(ReqStartBroadcast req_start_broadcast) {
      this.req_start_broadcast = req_start_broadcast;
      return this;
    }

    /**
     * Setting this field does not clear req_start_broadcast or any other field; the builder keeps
     * whatever was assigned earlier.
     */
    public final Builder req_end_broadcast(ReqEndBroadcast req_end_broadcast) {
      this.req_end_broadcast = req_end_broadcast;
      return this;
    }

    public final Builder req_get_online_count(ReqGetOnlineCount req_get_online_count) {
      this.req_get_online_count = req_get_online_count;
      return this;
    }

    public final Builder req_admin_get_broadcast_history(
        ReqAdminGetBroadcastHistory req_admin_get_broadcast_history) {
      this.req_admin_get_broadcast_history = req_admin_get_broadcast_history;
      return this;
    }

    public final Builder req_operation_push_online_users(
        ReqOperationPushOnlineUsers req_operation_push_online_users) {
      this.req_operation_push_online_users = req_operation_push_online_users;
      return this;
    }

    public final Builder req_operation_push_specific_users(
        ReqOperationPushSpecificUsers req_operation_push_specific_users) {
      this.req_operation_push_specific_users = req_operation_push_specific_users;
      return this;
    }

    /**
     * Like every setter here it does no validation; whatever reference it receives is what build()
     * stores.
     */
    public final Builder req_general_apn_push(ReqGeneralApnPush req_general_apn_push) {
      this.req_general_apn_push = req_general_apn_push;
      return this;
    }

    public final Builder req_go_live(ReqGoLive req_go_live) {
      this.req_go_live = req_go_live;
      return this;
    }

    public final Builder req_get_random_live_channel(
        ReqGetRandomLiveChannel req_get_random_live_channel) {
      this.req_get_random_live_channel = req_get_random_live_channel;
      return this;
    }

    public final Builder req_operation_push(ReqOperationPush req_operation_push) {
      this.req_operation_push = req_operation_push;
      return this;
    }

    public final Builder req_task_complete_notify(ReqTaskCompleteNotify req_task_complete_notify) {
      this.req_task_complete_notify = req_task_complete_notify;
      return this;
    }

    public final Builder req_operation_send_msg(ReqOperationSendMsg req_operation_send_msg) {
      this.req_operation_send_msg = req_operation_send_msg;
      return this;
    }

    public final Builder req_forward_web_view_request(
        ReqForwardWebViewRequest req_forward_web_view_request) {
      this.req_forward_web_view_request = req_forward_web_view_request;
      return this;
    }

    public final Builder req_update_tag_for_live(ReqUpdateTagForLive req_update_tag_for_live) {
      this.req_update_tag_for_live = req_update_tag_for_live;
      return this;
    }

    public final Builder req_update_session_access(
        ReqUpdateSessionAccess req_update_session_access) {
      this.req_update_session_access = req_update_session_access;
      return this;
    }

    public final Builder req_verify_session_access(
        ReqVerifySessionAccess req_verify_session_access) {
      this.req_verify_session_access = req_verify_session_access;
      return this;
    }

    /**
     * Calling a setter twice keeps only the later value.
     */
    public final Builder req_update_category_for_session(
        ReqUpdateCategoryForSession req_update_category_for_session) {
      this.req_update_category_for_session = req_update_category_for_session;
      return this;
    }

    public final Builder req_send_session_likes(ReqSendSessionLikes req_send_session_likes) {
      this.req_send_session_likes = req_send_session_likes;
      return this;
    }

    public final Builder req_hide_broadcast(ReqHideBroadcast req_hide_broadcast) {
      this.req_hide_broadcast = req_hide_broadcast;
      return this;
    }

    public final Builder req_handle_stream_start(ReqHandleStreamStart req_handle_stream_start) {
      this.req_handle_stream_start = req_handle_stream_start;
      return this;
    }

    public final Builder req_handle_stream_end(ReqHandleStreamEnd req_handle_stream_end) {
      this.req_handle_stream_end = req_handle_stream_end;
      return this;
    }

    public final Builder req_embed_ad_in_live(ReqEmbedAdInLive req_embed_ad_in_live) {
      this.req_embed_ad_in_live = req_embed_ad_in_live;
      return this;
    }

    public final Builder req_host_get_broadcast_stat(
        ReqHostGetBroadcastStat req_host_get_broadcast_stat) {
      this.req_host_get_broadcast_stat = req_host_get_broadcast_stat;
      return this;
    }

    public final Builder req_get_event_ticket_detail(
        ReqGetEventTicketDetail req_get_event_ticket_detail) {
      this.req_get_event_ticket_detail = req_get_event_ticket_detail;
      return this;
    }

    public final Builder req_share_broadcast_event(
        ReqShareBroadcastEvent req_share_broadcast_event) {
      this.req_share_broadcast_event = req_share_broadcast_event;
      return this;
    }

    /**
     * Last setter, matching tag 29; it has the same chaining and null behavior as the others.
     */
    public final Builder req_get_share_broadcast_user_list(
        ReqGetShareBroadcastUserList req_get_share_broadcast_user_list) {
      this.req_get_share_broadcast_user_list = req_get_share_broadcast_user_list;
      return this;
    }

    /**
     * Builds a new message from the builder's current references each time it is called. Later
     * changes to the builder do not affect messages already built, since the constructor stores
     * the references in final fields. No field is checked for presence, so any combination,
     * including none, builds without error.
     */
    @Override
    public final ReqBroadcastSession build() {
      // Goes through the private constructor so the base class's builder hand-off in setBuilder
      // also runs.
      return new ReqBroadcastSession(this);
    }
  }
}
