/*
 * Defines an immutable Wire protobuf message that bundles up to twelve category-related
 * sub-requests, each an optional message field with its own tag from 1 to 12. Callers fill the
 * nested Builder through chained setters and call build(), which hands the builder's fields to the
 * public constructor and then registers the builder with the Message base class. The Builder's
 * copy constructor runs the other way: it seeds a builder from an existing message so it can be
 * changed and rebuilt. Nothing here requires exactly one field to be set; none, one or several may
 * be non-null, and equals and hashCode take every field into account.
 */
package com.fentario.proto.category;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Fields are public and final, so an instance never changes after construction; to alter a
 * request, copy it into a Builder, edit it and build a new message.
 */
public final class ReqEventCategory extends Message
{

  /**
   * Mutable staging area whose public fields mirror the message's fields one for one; they may be
   * set directly or through the setters, and nothing is checked until build().
   */
  public static final class Builder extends com.squareup.wire.Message.Builder<ReqEventCategory>
  {

    /**
     * Each starts null, meaning that sub-request is absent, and build() passes nulls through to
     * the message unchanged.
     */
    public ReqGetEventCategoryList req_get_event_category_list;
    public ReqCreateNewEventCategory req_create_new_event_category;
    public ReqUpdateEventCategory req_update_event_category;
    public ReqDeleteEventCategory req_delete_event_category;
    public ReqUpdateUserFollowCategory req_update_user_follow_category;
    public ReqUpdateEventCategoryMapping req_update_event_category_mapping;
    public ReqGetEventCategoryById req_get_event_category_by_id;
    public ReqGetEventCategoryPairByEventId req_get_event_category_pair_by_event_id;
    public ReqGetUserFollowCategory req_get_user_follow_category;
    public ReqGetEventCategoryPairBySessionId req_get_event_category_pair_by_session_id;
    public ReqUpdateRecommendReplayUnderCategory req_update_recommend_replay_under_category;
    public ReqGetAllCategoryList req_get_all_category_list;

    public Builder()
    {
    }

    /**
     * Copies references rather than the sub-messages themselves, so builder and message share the
     * same nested instances; a null message skips the copy and leaves every field null.
     */
    public Builder(ReqEventCategory message)
    {
      super(message);
      if (message != null)
        {
          this.req_get_event_category_list = message.req_get_event_category_list;
          this.req_create_new_event_category = message.req_create_new_event_category;
          this.req_update_event_category = message.req_update_event_category;
          this.req_delete_event_category = message.req_delete_event_category;
          this.req_update_user_follow_category = message.req_update_user_follow_category;
          this.req_update_event_category_mapping = message.req_update_event_category_mapping;
          this.req_get_event_category_by_id = message.req_get_event_category_by_id;
          this.req_get_event_category_pair_by_event_id = message.req_get_event_category_pair_by_event_id;
          this.req_get_user_follow_category = message.req_get_user_follow_category;
          this.req_get_event_category_pair_by_session_id = message.req_get_event_category_pair_by_session_id;
          this.req_update_recommend_replay_under_category = message.req_update_recommend_replay_under_category;
          this.req_get_all_category_list = message.req_get_all_category_list;
        }
    }

    /**
     * Each setter stores its value, null included, and returns this for chaining, e.g. new
     * Builder().req_get_all_category_list(new ReqGetAllCategoryList()).build(); calling the same
     * setter again replaces the earlier value.
     */
    public final Builder req_get_event_category_list(ReqGetEventCategoryList value)
    {
      this.req_get_event_category_list = value;
      return this;
    }

    public final Builder req_create_new_event_category(ReqCreateNewEventCategory value)
    {
      this.req_create_new_event_category = value;
      return this;
    }

    public final Builder req_update_event_category(ReqUpdateEventCategory value)
    {
      this.req_update_event_category = value;
      return this;
    }

    public final Builder req_delete_event_category(ReqDeleteEventCategory value)
    {
      this.req_delete_event_category = value;
      return this;
    }

    public final Builder req_update_user_follow_category(ReqUpdateUserFollowCategory value)
    {
      this.req_update_user_follow_category = value;
      return this;
    }

    public final Builder req_update_event_category_mapping(ReqUpdateEventCategoryMapping value)
    {
      this.req_update_event_category_mapping = value;
      return this;
    }

    public final Builder req_get_event_category_by_id(ReqGetEventCategoryById value)
    {
      this.req_get_event_category_by_id = value;
      return this;
    }

    public final Builder req_get_event_category_pair_by_event_id(ReqGetEventCategoryPairByEventId value)
    {
      this.req_get_event_category_pair_by_event_id = value;
      return this;
    }

    public final Builder req_get_user_follow_category(ReqGetUserFollowCategory value)
    {
      this.req_get_user_follow_category = value;
      return this;
    }

    public final Builder req_get_event_category_pair_by_session_id(ReqGetEventCategoryPairBySessionId value)
    {
      this.req_get_event_category_pair_by_session_id = value;
      return this;
    }

    public final Builder req_update_recommend_replay_under_category(ReqUpdateRecommendReplayUnderCategory value)
    {
      this.req_update_recommend_replay_under_category = value;
      return this;
    }

    public final Builder req_get_all_category_list(ReqGetAllCategoryList value)
    {
      this.req_get_all_category_list = value;
      return this;
    }

    /**
     * May be called more than once; each call makes a new message from the builder's current
     * fields, so later edits to the builder don't reach messages already built.
     */
    @Override
    public ReqEventCategory build()
    {
      return new ReqEventCategory(this);
    }
  }

  private static final long serialVersionUID = 0L;

  /**
   * Tag numbers, not field names, identify each field on the wire, so changing or reusing one
   * breaks exchange with peers using the same schema. Tags run 1 to 12 in declaration order, the
   * same order the constructor, equals and hashCode follow.
   */
  @ProtoField(tag = 1)
  public final ReqGetEventCategoryList req_get_event_category_list;

  @ProtoField(tag = 2)
  public final ReqCreateNewEventCategory req_create_new_event_category;

  @ProtoField(tag = 3)
  public final ReqUpdateEventCategory req_update_event_category;

  @ProtoField(tag = 4)
  public final ReqDeleteEventCategory req_delete_event_category;

  @ProtoField(tag = 5)
  public final ReqUpdateUserFollowCategory req_update_user_follow_category;

  @ProtoField(tag = 6)
  public final ReqUpdateEventCategoryMapping req_update_event_category_mapping;

  @ProtoField(tag = 7)
  public final ReqGetEventCategoryById req_get_event_category_by_id;

  @ProtoField(tag = 8)
  public final ReqGetEventCategoryPairByEventId req_get_event_category_pair_by_event_id;

  @ProtoField(tag = 9)
  public final ReqGetUserFollowCategory req_get_user_follow_category;

  @ProtoField(tag = 10)
  public final ReqGetEventCategoryPairBySessionId req_get_event_category_pair_by_session_id;

  @ProtoField(tag = 11)
  public final ReqUpdateRecommendReplayUnderCategory req_update_recommend_replay_under_category;

  @ProtoField(tag = 12)
  public final ReqGetAllCategoryList req_get_all_category_list;

  /**
   * Takes the twelve sub-requests in tag order and stores them as given, nulls included; every
   * parameter has a distinct type, so swapping two arguments fails to compile.
   */
  public ReqEventCategory(ReqGetEventCategoryList req_get_event_category_list, ReqCreateNewEventCategory req_create_new_event_category, ReqUpdateEventCategory req_update_event_category, ReqDeleteEventCategory req_delete_event_category, ReqUpdateUserFollowCategory req_update_user_follow_category, ReqUpdateEventCategoryMapping req_update_event_category_mapping, ReqGetEventCategoryById req_get_event_category_by_id, ReqGetEventCategoryPairByEventId req_get_event_category_pair_by_event_id, ReqGetUserFollowCategory req_get_user_follow_category, ReqGetEventCategoryPairBySessionId req_get_event_category_pair_by_session_id, ReqUpdateRecommendReplayUnderCategory req_update_recommend_replay_under_category, ReqGetAllCategoryList req_get_all_category_list)
  {
    this.req_get_event_category_list = req_get_event_category_list;
    this.req_create_new_event_category = req_create_new_event_category;
    this.req_update_event_category = req_update_event_category;
    this.req_delete_event_category = req_delete_event_category;
    this.req_update_user_follow_category = req_update_user_follow_category;
    this.req_update_event_category_mapping = req_update_event_category_mapping;
    this.req_get_event_category_by_id = req_get_event_category_by_id;
    this.req_get_event_category_pair_by_event_id = req_get_event_category_pair_by_event_id;
    this.req_get_user_follow_category = req_get_user_follow_category;
    this.req_get_event_category_pair_by_session_id = req_get_event_category_pair_by_session_id;
    this.req_update_recommend_replay_under_category = req_update_recommend_replay_under_category;
    this.req_get_all_category_list = req_get_all_category_list;
  }

  /**
   * Used only by build(). Java requires the this(...) call first, so the fields are assigned
   * before setBuilder registers the builder with the Message base class.
   */
  private ReqEventCategory(Builder builder)
  {
    this(builder.req_get_event_category_list, builder.req_create_new_event_category, builder.req_update_event_category, builder.req_delete_event_category, builder.req_update_user_follow_category, builder.req_update_event_category_mapping, builder.req_get_event_category_by_id, builder.req_get_event_category_pair_by_event_id, builder.req_get_user_follow_category, builder.req_get_event_category_pair_by_session_id, builder.req_update_recommend_replay_under_category, builder.req_get_all_category_list);
    setBuilder(builder);
  }

  /**
   * Two requests are equal when both are this class and all twelve fields match pairwise through
   * the base class's two-argument equals; the && chain stops at the first mismatch.
   */
  @Override
  public boolean equals(Object other)
  {
    if (other == this)
      {
        return true;
      }
    // Also covers null, since instanceof is false for null.
    if (!(other instanceof ReqEventCategory))
      {
        return false;
      }
    ReqEventCategory o = (ReqEventCategory) other;
    return equals(req_get_event_category_list, o.req_get_event_category_list)
        && equals(req_create_new_event_category, o.req_create_new_event_category)
        && equals(req_update_event_category, o.req_update_event_category)
        && equals(req_delete_event_category, o.req_delete_event_category)
        && equals(req_update_user_follow_category, o.req_update_user_follow_category)
        && equals(req_update_event_category_mapping, o.req_update_event_category_mapping)
        && equals(req_get_event_category_by_id, o.req_get_event_category_by_id)
        && equals(req_get_event_category_pair_by_event_id, o.req_get_event_category_pair_by_event_id)
        && equals(req_get_user_follow_category, o.req_get_user_follow_category)
        && equals(req_get_event_category_pair_by_session_id, o.req_get_event_category_pair_by_session_id)
        && equals(req_update_recommend_replay_under_category, o.req_update_recommend_replay_under_category)
        && equals(req_get_all_category_list, o.req_get_all_category_list);
  }

  /**
   * Folds the field hashes in tag order with multiplier 37, counting a null field as 0; overflow
   * wraps silently. Example: if only req_get_all_category_list is set and its hash is 5, the
   * eleven earlier steps stay 0 and the result is 5; if only req_get_event_category_list is set
   * with hash 1, that 1 is multiplied by 37 eleven times and wraps.
   */
  @Override
  public int hashCode()
  {
    int result = hashCode;
    // 0 in the cached field means not yet computed, so a message whose hash really is 0, such as
    // one with no fields set, is recomputed on every call, always with the same result.
    if (result == 0)
      {
        result = req_get_event_category_list != null ? req_get_event_category_list.hashCode() : 0;
        result = result * 37 + (req_create_new_event_category != null ? req_create_new_event_category.hashCode() : 0);
        result = result * 37 + (req_update_event_category != null ? req_update_event_category.hashCode() : 0);
        result = result * 37 + (req_delete_event_category != null ? req_delete_event_category.hashCode() : 0);
        result = result * 37 + (req_update_user_follow_category != null ? req_update_user_follow_category.hashCode() : 0);
        result = result * 37 + (req_update_event_category_mapping != null ? req_update_event_category_mapping.hashCode() : 0);
        result = result * 37 + (req_get_event_category_by_id != null ? req_get_event_category_by_id.hashCode() : 0);
        result = result * 37 + (req_get_event_category_pair_by_event_id != null ? req_get_event_category_pair_by_event_id.hashCode() : 0);
        result = result * 37 + (req_get_user_follow_category != null ? req_get_user_follow_category.hashCode() : 0);
        result = result * 37 + (req_get_event_category_pair_by_session_id != null ? req_get_event_category_pair_by_session_id.hashCode() : 0);
        result = result * 37 + (req_update_recommend_replay_under_category != null ? req_update_recommend_replay_under_category.hashCode() : 0);
        result = result * 37 + (req_get_all_category_list != null ? req_get_all_category_list.hashCode() : 0);
        hashCode = result;
      }
    return result;
  }
}
