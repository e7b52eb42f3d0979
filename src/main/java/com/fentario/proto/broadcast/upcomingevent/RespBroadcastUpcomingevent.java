/*
 * Wire protobuf envelope that returns an error number and message, plus one slot for each of
 * fourteen sub-responses in tags 3 to 16. The slots cover event lookup and editing, tags,
 * registration, search and tickets. Each slot is an independent optional field, and the class
 * places no limit on how many are set at once. The nested Builder carries the same sixteen fields
 * and hands itself to the private constructor on build(); equals and hashCode walk those fields in
 * declaration order.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespBroadcastUpcomingevent extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Proto defaults for the status fields. Neither constructor applies them, so a builder that
   * never sets err_no or err_msg yields null fields.
   */
  public static final Integer DEFAULT_ERR_NO = 0;
  public static final String DEFAULT_ERR_MSG = "";

  /**
   * Status code of the reply. Nothing in this class ties its value to which sub-response slots are
   * filled.
   */
  @ProtoField(tag = 1, type = Message.Datatype.INT32)
  public final Integer err_no;

  @ProtoField(tag = 2, type = Message.Datatype.STRING)
  public final String err_msg;

  /**
   * Tags 3 to 16 each hold one distinct sub-response message type. They are plain fields, and
   * setting one never clears another.
   */
  @ProtoField(tag = 3)
  public final RespGetUpcomingEvent resp_get_upcoming_event;

  @ProtoField(tag = 4)
  public final RespUpdateUpcomingEvent resp_update_upcoming_event;

  @ProtoField(tag = 5)
  public final RespCreateUpcomingEvent resp_create_upcoming_event;

  @ProtoField(tag = 6)
  public final RespDeleteUpcomingEvent resp_delete_upcoming_event;

  @ProtoField(tag = 7)
  public final RespGetUpcomingEventById resp_get_upcoming_event_by_id;

  @ProtoField(tag = 8)
  public final RespUpdateTagForEvent resp_update_tag_for_event;

  @ProtoField(tag = 9)
  public final RespGetEventTagList resp_get_event_tag_list;

  @ProtoField(tag = 10)
  public final RespGetEventByTag resp_get_event_by_tag;

  @ProtoField(tag = 11)
  public final RespRegister resp_register;

  @ProtoField(tag = 12)
  public final RespUnregister resp_unregister;

  /**
   * The type held here has no fields of its own, so a set slot differs from a null one only by
   * being present.
   */
  @ProtoField(tag = 13)
  public final RespAdminPushEvent resp_admin_push_event;

  @ProtoField(tag = 14)
  public final RespSearchEvent resp_search_event;

  @ProtoField(tag = 15)
  public final RespUseEventTicket resp_use_event_ticket;

  @ProtoField(tag = 16)
  public final RespValidateEventTicket resp_validate_event_ticket;

  private RespBroadcastUpcomingevent(Builder builder) {
    // Arguments must follow the public constructor's parameter order: err_no, err_msg, then tags 3
    // to 16. Every sub-response has its own type, so a misordered sub-response argument fails to
    // compile rather than landing in the wrong slot.
    this(builder.err_no, builder.err_msg, builder.resp_get_upcoming_event, builder.resp_update_upcoming_event, builder.resp_create_upcoming_event, builder.resp_delete_upcoming_event, builder.resp_get_upcoming_event_by_id, builder.resp_update_tag_for_event, builder.resp_get_event_tag_list, builder.resp_get_event_by_tag, builder.resp_register, builder.resp_unregister, builder.resp_admin_push_event, builder.resp_search_event, builder.resp_use_event_ticket, builder.resp_validate_event_ticket);
    setBuilder(builder);
  }

  /**
   * Takes every field positionally in tag order and stores each reference as given, null included.
   * A new tag needs this list, the call above, equals, hashCode and the Builder extended together.
   */
  public RespBroadcastUpcomingevent(Integer err_no, String err_msg, RespGetUpcomingEvent resp_get_upcoming_event, RespUpdateUpcomingEvent resp_update_upcoming_event, RespCreateUpcomingEvent resp_create_upcoming_event, RespDeleteUpcomingEvent resp_delete_upcoming_event, RespGetUpcomingEventById resp_get_upcoming_event_by_id, RespUpdateTagForEvent resp_update_tag_for_event, RespGetEventTagList resp_get_event_tag_list, RespGetEventByTag resp_get_event_by_tag, RespRegister resp_register, RespUnregister resp_unregister, RespAdminPushEvent resp_admin_push_event, RespSearchEvent resp_search_event, RespUseEventTicket resp_use_event_ticket, RespValidateEventTicket resp_validate_event_ticket) {
    this.err_no = err_no;
    this.err_msg = err_msg;
    this.resp_get_upcoming_event = resp_get_upcoming_event;
    this.resp_update_upcoming_event = resp_update_upcoming_event;
    this.resp_create_upcoming_event = resp_create_upcoming_event;
    this.resp_delete_upcoming_event = resp_delete_upcoming_event;
    this.resp_get_upcoming_event_by_id = resp_get_upcoming_event_by_id;
    this.resp_update_tag_for_event = resp_update_tag_for_event;
    this.resp_get_event_tag_list = resp_get_event_tag_list;
    this.resp_get_event_by_tag = resp_get_event_by_tag;
    this.resp_register = resp_register;
    this.resp_unregister = resp_unregister;
    this.resp_admin_push_event = resp_admin_push_event;
    this.resp_search_event = resp_search_event;
    this.resp_use_event_ticket = resp_use_event_ticket;
    this.resp_validate_event_ticket = resp_validate_event_ticket;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RespBroadcastUpcomingevent)) return false;
    RespBroadcastUpcomingevent o = (RespBroadcastUpcomingevent) other;
    // Compares in tag order and stops at the first difference. Two envelopes with the same status
    // but different filled slots are unequal.
    return equals(err_no, o.err_no)
        && equals(err_msg, o.err_msg)
        && equals(resp_get_upcoming_event, o.resp_get_upcoming_event)
        && equals(resp_update_upcoming_event, o.resp_update_upcoming_event)
        && equals(resp_create_upcoming_event, o.resp_create_upcoming_event)
        && equals(resp_delete_upcoming_event, o.resp_delete_upcoming_event)
        && equals(resp_get_upcoming_event_by_id, o.resp_get_upcoming_event_by_id)
        && equals(resp_update_tag_for_event, o.resp_update_tag_for_event)
        && equals(resp_get_event_tag_list, o.resp_get_event_tag_list)
        && equals(resp_get_event_by_tag, o.resp_get_event_by_tag)
        && equals(resp_register, o.resp_register)
        && equals(resp_unregister, o.resp_unregister)
        && equals(resp_admin_push_event, o.resp_admin_push_event)
        && equals(resp_search_event, o.resp_search_event)
        && equals(resp_use_event_ticket, o.resp_use_event_ticket)
        && equals(resp_validate_event_ticket, o.resp_validate_event_ticket);
  }

  @Override
  public int hashCode() {
    // Folds the sixteen field hashes in tag order as result * 37 + next, with 0 for a null field,
    // and caches the total in the inherited hashCode field. Example: if only the last slot is set,
    // with hash h, the result is exactly h, because every earlier 0 stays 0 through the
    // multiplications. A total of 0 is never cached and is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = err_no != null ? err_no.hashCode() : 0;
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (resp_get_upcoming_event != null ? resp_get_upcoming_event.hashCode() : 0);
      result = result * 37 + (resp_update_upcoming_event != null ? resp_update_upcoming_event.hashCode() : 0);
      result = result * 37 + (resp_create_upcoming_event != null ? resp_create_upcoming_event.hashCode() : 0);
      result = result * 37 + (resp_delete_upcoming_event != null ? resp_delete_upcoming_event.hashCode() : 0);
      result = result * 37 + (resp_get_upcoming_event_by_id != null ? resp_get_upcoming_event_by_id.hashCode() : 0);
      result = result * 37 + (resp_update_tag_for_event != null ? resp_update_tag_for_event.hashCode() : 0);
      result = result * 37 + (resp_get_event_tag_list != null ? resp_get_event_tag_list.hashCode() : 0);
      result = result * 37 + (resp_get_event_by_tag != null ? resp_get_event_by_tag.hashCode() : 0);
      result = result * 37 + (resp_register != null ? resp_register.hashCode() : 0);
      result = result * 37 + (resp_unregister != null ? resp_unregister.hashCode() : 0);
      result = result * 37 + (resp_admin_push_event != null ? resp_admin_push_event.hashCode() : 0);
      result = result * 37 + (resp_search_event != null ? resp_search_event.hashCode() : 0);
      result = result * 37 + (resp_use_event_ticket != null ? resp_use_event_ticket.hashCode() : 0);
      result = result * 37 + (resp_validate_event_ticket != null ? resp_validate_event_ticket.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Mutable staging area with one public field per message field. Fields can be assigned directly
   * or through the chained setters, and build() reads them all at once.
   */
  public static final class Builder extends Message.Builder<RespBroadcastUpcomingevent> {

    public Integer err_no;

    public String err_msg;

    public RespGetUpcomingEvent resp_get_upcoming_event;

    public RespUpdateUpcomingEvent resp_update_upcoming_event;

    public RespCreateUpcomingEvent resp_create_upcoming_event;

    public RespDeleteUpcomingEvent resp_delete_upcoming_event;

    public RespGetUpcomingEventById resp_get_upcoming_event_by_id;

    public RespUpdateTagForEvent resp_update_tag_for_event;

    public RespGetEventTagList resp_get_event_tag_list;

    public RespGetEventByTag resp_get_event_by_tag;

    public RespRegister resp_register;

    public RespUnregister resp_unregister;

    public RespAdminPushEvent resp_admin_push_event;

    public RespSearchEvent resp_search_event;

    public RespUseEventTicket resp_use_event_ticket;

    public RespValidateEventTicket resp_validate_event_ticket;

    /**
     * Starts with every field null.
     */
    public Builder() {
    }

    public Builder(RespBroadcastUpcomingevent message) {
      super(message);
      // A null message leaves every field null, the same state as the no-argument constructor.
      if (message == null) return;
      this.err_no = message.err_no;
      this.err_msg = message.err_msg;
      // Copies references, not nested messages, so the builder shares each sub-response object
      // with the source message.
      this.resp_get_upcoming_event = message.resp_get_upcoming_event;
      this.resp_update_upcoming_event = message.resp_update_upcoming_event;
      this.resp_create_upcoming_event = message.resp_create_upcoming_event;
      this.resp_delete_upcoming_event = message.resp_delete_upcoming_event;
      this.resp_get_upcoming_event_by_id = message.resp_get_upcoming_event_by_id;
      this.resp_update_tag_for_event = message.resp_update_tag_for_event;
      this.resp_get_event_tag_list = message.resp_get_event_tag_list;
      this.resp_get_event_by_tag = message.resp_get_event_by_tag;
      this.resp_register = message.resp_register;
      this.resp_unregister = message.resp_unregister;
      this.resp_admin_push_event = message.resp_admin_push_event;
      this.resp_search_event = message.resp_search_event;
      this.resp_use_event_ticket = message.resp_use_event_ticket;
      this.resp_validate_event_ticket = message.resp_validate_event_ticket;
    }

    /**
     * Each setter overwrites one field and returns this builder so calls can be chained. Passing
     * null clears the field.
     */
    public Builder err_no(Integer err_no) {
      this.err_no = err_no;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    /**
     * Sub-response setters leave the other slots alone, so several may end up set on one envelope.
     */
    public Builder resp_get_upcoming_event(RespGetUpcomingEvent resp_get_upcoming_event) {
      this.resp_get_upcoming_event = resp_get_upcoming_event;
      return this;
    }

    public Builder resp_update_upcoming_event(RespUpdateUpcomingEvent resp_update_upcoming_event) {
      this.resp_update_upcoming_event = resp_update_upcoming_event;
      return this;
    }

    public Builder resp_create_upcoming_event(RespCreateUpcomingEvent resp_create_upcoming_event) {
      this.resp_create_upcoming_event = resp_create_upcoming_event;
      return this;
    }

    public Builder resp_delete_upcoming_event(RespDeleteUpcomingEvent resp_delete_upcoming_event) {
      this.resp_delete_upcoming_event = resp_delete_upcoming_event;
      return this;
    }

    public Builder resp_get_upcoming_event_by_id(RespGetUpcomingEventById resp_get_upcoming_event_by_id) {
      this.resp_get_upcoming_event_by_id = resp_get_upcoming_event_by_id;
      return this;
    }

    public Builder resp_update_tag_for_event(RespUpdateTagForEvent resp_update_tag_for_event) {
      this.resp_update_tag_for_event = resp_update_tag_for_event;
      return this;
    }

    public Builder resp_get_event_tag_list(RespGetEventTagList resp_get_event_tag_list) {
      this.resp_get_event_tag_list = resp_get_event_tag_list;
      return this;
    }

    public Builder resp_get_event_by_tag(RespGetEventByTag resp_get_event_by_tag) {
      this.resp_get_event_by_tag = resp_get_event_by_tag;
      return this;
    }

    public Builder resp_register(RespRegister resp_register) {
      this.resp_register = resp_register;
      return this;
    }

    public Builder resp_unregister(RespUnregister resp_unregister) {
      this.resp_unregister = resp_unregister;
      return this;
    }

    public Builder resp_admin_push_event(RespAdminPushEvent resp_admin_push_event) {
      this.resp_admin_push_event = resp_admin_push_event;
      return this;
    }

    public Builder resp_search_event(RespSearchEvent resp_search_event) {
      this.resp_search_event = resp_search_event;
      return this;
    }

    public Builder resp_use_event_ticket(RespUseEventTicket resp_use_event_ticket) {
      this.resp_use_event_ticket = resp_use_event_ticket;
      return this;
    }

    /**
     * Last of the sub-response setters. A new tag needs a matching field here, a setter, a line in
     * the copying constructor and an argument in the private message constructor.
     */
    public Builder resp_validate_event_ticket(RespValidateEventTicket resp_validate_event_ticket) {
      this.resp_validate_event_ticket = resp_validate_event_ticket;
      return this;
    }

    @Override
    public RespBroadcastUpcomingevent build() {
      // Creates a new message on each call. The builder keeps its values and can be changed and
      // built again.
      return new RespBroadcastUpcomingevent(this);
    }
  }
}
