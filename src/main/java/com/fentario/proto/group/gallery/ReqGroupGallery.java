/*
 * Wraps up to thirteen gallery sub-requests in one Wire message, each an optional nested message
 * under tags 1 to 13. A caller either sets the wanted sub-requests on Builder and calls build(),
 * or passes all thirteen to the public constructor with null for the unused ones. The private
 * constructor forwards the builder fields in tag order and then keeps unknown fields through
 * setBuilder. Nothing here limits how many sub-requests are set at once, so readers must handle
 * zero, one or several being present.
 */
package com.fentario.proto.group.gallery;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGroupGallery extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * These ProtoField annotations give no type, so Wire takes the nested message type from the
	 * declared field type. Each tag must stay unique and unchanged, since it is the key on the
	 * wire.
	 */
	@ProtoField(tag = 1)
	public final ReqGetLatestMedia req_get_latest_media;

	@ProtoField(tag = 2)
	public final ReqGetHottestMedia req_get_hottest_media;

	@ProtoField(tag = 3)
	public final ReqLikeMedia req_like_media;

	@ProtoField(tag = 4)
	public final ReqUnlikeMedia req_unlike_media;

	@ProtoField(tag = 5)
	public final ReqDeleteMedia req_delete_media;

	@ProtoField(tag = 6)
	public final ReqAddMedia req_add_media;

	@ProtoField(tag = 7)
	public final ReqGetHottestMediaBatch req_get_hottest_media_batch;

	@ProtoField(tag = 8)
	public final ReqAddMediaBatch req_add_media_batch;

	@ProtoField(tag = 9)
	public final ReqGetLatestAdmin req_get_latest_admin;

	@ProtoField(tag = 10)
	public final ReqGetHottestAdmin req_get_hottest_admin;

	@ProtoField(tag = 11)
	public final ReqGetUncensoredAdmin req_get_uncensored_admin;

	@ProtoField(tag = 12)
	public final ReqSetAcceptedAdmin req_set_accepted_admin;

	@ProtoField(tag = 13)
	public final ReqGetCensorStatusAdmin req_get_censor_status_admin;

	/**
	 * Parameters follow tag order 1 to 13. Any of them may be null, meaning that sub-request is
	 * absent, and no check is made here.
	 */
	public ReqGroupGallery(ReqGetLatestMedia req_get_latest_media,
			ReqGetHottestMedia req_get_hottest_media, ReqLikeMedia req_like_media,
			ReqUnlikeMedia req_unlike_media , ReqDeleteMedia req_delete_media,
			ReqAddMedia req_add_media, ReqGetHottestMediaBatch req_get_hottest_media_batch, 
			ReqAddMediaBatch req_add_media_batch,
			ReqGetLatestAdmin req_get_latest_admin, 
			ReqGetHottestAdmin req_get_hottest_admin, 
			ReqGetUncensoredAdmin req_get_uncensored_admin, 
			ReqSetAcceptedAdmin req_set_accepted_admin,
			ReqGetCensorStatusAdmin req_get_censor_status_admin) {
		this.req_get_latest_media = req_get_latest_media;
		this.req_get_hottest_media = req_get_hottest_media;
		this.req_like_media = req_like_media;
		this.req_unlike_media = req_unlike_media;
		this.req_delete_media = req_delete_media;
		this.req_add_media = req_add_media;
		this.req_get_hottest_media_batch = req_get_hottest_media_batch;
		this.req_add_media_batch = req_add_media_batch;
		this.req_get_latest_admin = req_get_latest_admin;
		this.req_get_hottest_admin = req_get_hottest_admin;
		this.req_get_uncensored_admin = req_get_uncensored_admin;
		this.req_set_accepted_admin = req_set_accepted_admin;
		this.req_get_censor_status_admin = req_get_censor_status_admin;
	}

	/**
	 * Passes the builder fields in the public constructor's tag order. Every parameter has a
	 * distinct type, so a misplaced argument fails to compile rather than landing in the wrong
	 * field.
	 */
	private ReqGroupGallery(Builder builder) {
		this(builder.req_get_latest_media, builder.req_get_hottest_media,
				builder.req_like_media, builder.req_unlike_media, builder.req_delete_media, builder.req_add_media,
				builder.req_get_hottest_media_batch, builder.req_add_media_batch, builder.req_get_latest_admin,
				builder.req_get_hottest_admin, builder.req_get_uncensored_admin, builder.req_set_accepted_admin,
				builder.req_get_censor_status_admin);
		setBuilder(builder);
	}

	/**
	 * Two messages are equal only when all thirteen sub-requests match pairwise, with null equal
	 * only to null, using each nested message's own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof ReqGroupGallery))
			return false;
		ReqGroupGallery o = (ReqGroupGallery) obj;
		return equals(req_get_latest_media, o.req_get_latest_media)
				&& equals(req_get_hottest_media, o.req_get_hottest_media)
				&& equals(req_like_media, o.req_like_media)
				&& equals(req_unlike_media, o.req_unlike_media)
				&& equals(req_delete_media, o.req_delete_media)
				&& equals(req_add_media, o.req_add_media)
				&& equals(req_get_hottest_media_batch, o.req_get_hottest_media_batch)
				&& equals(req_add_media_batch, o.req_add_media_batch)
				&& equals(req_get_latest_admin, o.req_get_latest_admin)
				&& equals(req_get_hottest_admin, o.req_get_hottest_admin)
				&& equals(req_get_uncensored_admin, o.req_get_uncensored_admin)
				&& equals(req_set_accepted_admin, o.req_set_accepted_admin)
				&& equals(req_get_censor_status_admin, o.req_get_censor_status_admin);
	}

	@Override
	public int hashCode() {
		// hashCode is cached in the base-class field, where 0 means not yet computed. Each step
		// multiplies by 37 and adds the next field's hash, or 0 for null, in tag order, with int
		// overflow wrapping.
		int result = hashCode;
		if (result == 0) {
			result = req_get_latest_media != null ? req_get_latest_media
					.hashCode() : 0;
			result = result * 37
					+ (req_get_hottest_media != null ? req_get_hottest_media
							.hashCode() : 0);
			result = result * 37
					+ (req_like_media != null ? req_like_media.hashCode() : 0);
			result = result * 37
					+ (req_unlike_media != null ? req_unlike_media.hashCode()
							: 0);
			result = result * 37
					+ (req_delete_media != null ? req_delete_media.hashCode()
							: 0);
			result = result * 37
					+ (req_add_media != null ? req_add_media.hashCode() : 0);
			result = result * 37
					+ (req_get_hottest_media_batch != null ? req_get_hottest_media_batch.hashCode() : 0);
			result = result * 37
					+ (req_add_media_batch != null ? req_add_media_batch.hashCode() : 0);
			result = result * 37
					+ (req_get_latest_admin != null ? req_get_latest_admin.hashCode() : 0);
			result = result * 37
					+ (req_get_hottest_admin != null ? req_get_hottest_admin.hashCode() : 0);
			result = result * 37
					+ (req_get_uncensored_admin != null ? req_get_uncensored_admin.hashCode() : 0);
			result = result * 37
					+ (req_set_accepted_admin != null ? req_set_accepted_admin.hashCode() : 0);
			// If only req_get_censor_status_admin is set, with hash h, every earlier step stays 0
			// and the result is h. If only req_get_latest_media is set, its hash is multiplied by
			// 37 twelve times.
			result = result * 37
					+ (req_get_censor_status_admin != null ? req_get_censor_status_admin.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	/**
	 * Mutable holder for the thirteen optional sub-requests. Adding a field to the message means
	 * adding it here, in the copy constructor, in a setter, in both constructors, in equals and in
	 * hashCode, keeping tag order throughout.
	 */
	public static final class Builder extends Message.Builder<ReqGroupGallery> {

		public ReqGetLatestMedia req_get_latest_media;

		public ReqGetHottestMedia req_get_hottest_media;

		public ReqLikeMedia req_like_media;

		public ReqUnlikeMedia req_unlike_media;

		public ReqDeleteMedia req_delete_media;

		public ReqAddMedia req_add_media;
		
		public ReqGetHottestMediaBatch req_get_hottest_media_batch;
		
		public ReqAddMediaBatch req_add_media_batch;
		
		public ReqGetLatestAdmin req_get_latest_admin;
		
		public ReqGetHottestAdmin req_get_hottest_admin;
		
		public ReqGetUncensoredAdmin req_get_uncensored_admin;

		public ReqSetAcceptedAdmin req_set_accepted_admin;
		
		public ReqGetCensorStatusAdmin req_get_censor_status_admin;

		public Builder() {
		}

		/**
		 * Copies each sub-request reference from message so an existing request can be edited and
		 * rebuilt. The early return skips the copying when message is null.
		 */
		public Builder(ReqGroupGallery message) {
			super(message);
			if (message == null)
				return;
			this.req_get_latest_media = message.req_get_latest_media;
			this.req_get_hottest_media = message.req_get_hottest_media;
			this.req_like_media = message.req_like_media;
			this.req_unlike_media = message.req_unlike_media;
			this.req_delete_media = message.req_delete_media;
			this.req_add_media = message.req_add_media;
			this.req_get_hottest_media_batch = message.req_get_hottest_media_batch;
			this.req_add_media_batch = message.req_add_media_batch;
			this.req_get_latest_admin = message.req_get_latest_admin;
			this.req_get_hottest_admin = message.req_get_hottest_admin;
			this.req_get_uncensored_admin = message.req_get_uncensored_admin;
			this.req_set_accepted_admin = message.req_set_accepted_admin;
			this.req_get_censor_status_admin = message.req_get_censor_status_admin;
		}

		/**
		 * Each setter stores its argument as given, null included, which clears a previously set
		 * sub-request, and returns this for chaining.
		 */
		public Builder req_get_latest_media(
				ReqGetLatestMedia req_get_latest_media) {
			this.req_get_latest_media = req_get_latest_media;
			return this;
		}

		public Builder req_get_hottest_media(
				ReqGetHottestMedia req_get_hottest_media) {
			this.req_get_hottest_media = req_get_hottest_media;
			return this;
		}

		public Builder req_like_media(ReqLikeMedia req_like_media) {
			this.req_like_media = req_like_media;
			return this;
		}

		public Builder req_unlike_media(ReqUnlikeMedia req_unlike_media) {
			this.req_unlike_media = req_unlike_media;
			return this;
		}

		public Builder req_delete_media(ReqDeleteMedia req_delete_media) {
			this.req_delete_media = req_delete_media;
			return this;
		}

		public Builder req_add_media(ReqAddMedia req_add_media) {
			this.req_add_media = req_add_media;
			return this;
		}
		
		public Builder req_get_hottest_media_batch(ReqGetHottestMediaBatch req_get_hottest_media_batch)
		{
			this.req_get_hottest_media_batch = req_get_hottest_media_batch;
			return this;
		}
		
		public Builder req_add_media_batch(ReqAddMediaBatch req_add_media_batch)
		{
			this.req_add_media_batch = req_add_media_batch;
			return this;
		}
		
		public Builder req_get_latest_admin(ReqGetLatestAdmin req_get_latest_admin)
		{
			this.req_get_latest_admin = req_get_latest_admin;
			return this;
		}
		
		public Builder req_get_hottest_admin(ReqGetHottestAdmin req_get_hottest_admin)
		{
			this.req_get_hottest_admin = req_get_hottest_admin;
			return this;
		}
		
		public Builder req_get_uncensored_admin(ReqGetUncensoredAdmin req_get_uncensored_admin)
		{
			this.req_get_uncensored_admin = req_get_uncensored_admin;
			return this;
		}

		public Builder req_set_accepted_admin(ReqSetAcceptedAdmin req_set_accepted_admin)
		{
			this.req_set_accepted_admin = req_set_accepted_admin;
			return this;
		}
		
		public Builder req_get_censor_status_admin(ReqGetCensorStatusAdmin req_get_censor_status_admin)
		{
			this.req_get_censor_status_admin = req_get_censor_status_admin;
			return this;
		}

		/**
		 * No required-field check runs here, so an empty builder yields a message with all
		 * thirteen fields null.
		 */
		@Override
		public ReqGroupGallery build() {
			return new ReqGroupGallery(this);
		}
	}

}
