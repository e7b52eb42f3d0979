/*
 * Immutable Wire protobuf message for a shared sticker set, with four string fields in tags 1 to
 * 4: set_id, sticker_set_titile, sticker_set_description and list_icon_id. Builder's build()
 * routes them through the private constructor into the public one. equals and hashCode cover the
 * four fields in that order, and the hash is cached in the base class.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StickerShareMsg extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors apply none of these DEFAULT_ constants, so unset fields stay null.
	 */
	public static final String DEFAULT_SET_ID = "";
	public static final String DEFAULT_STICKER_SET_TITILE = "";
	public static final String DEFAULT_STICKER_SET_DESCRIPTION = "";
	public static final String DEFAULT_LIST_ICON_ID = "";
	

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String set_id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String sticker_set_titile;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String sticker_set_description;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String list_icon_id;

	
	private StickerShareMsg(Builder builder) {
		// All four arguments are Strings, so the compiler does not check their order. It must
		// match the public constructor's set_id, sticker_set_titile, sticker_set_description,
		// list_icon_id sequence.
		this(builder.set_id, builder.sticker_set_titile, builder.sticker_set_description, 
				builder.list_icon_id);
		setBuilder(builder);
	}

	public StickerShareMsg(String set_id, String sticker_set_titile, String sticker_set_description, 
			String list_icon_id) {
		this.set_id = set_id;
		this.sticker_set_titile = sticker_set_titile;
		this.sticker_set_description = sticker_set_description;
		this.list_icon_id = list_icon_id;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof StickerShareMsg))
			return false;
		StickerShareMsg o = (StickerShareMsg) other;
		return equals(set_id, o.set_id) && equals(sticker_set_titile, o.sticker_set_titile)
				&& equals(sticker_set_description, o.sticker_set_description) 
				&& equals(list_icon_id, o.list_icon_id);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// With only list_icon_id set, the first three steps give 0, so the hash equals that
			// string's own hash. A result of exactly 0 is left uncached and recomputed on each
			// call.
			result = set_id != null ? set_id.hashCode() : 0;
			result = result * 37 + (sticker_set_titile != null ? sticker_set_titile.hashCode() : 0);
			result = result * 37	+ (sticker_set_description != null ? sticker_set_description.hashCode() : 0);
			result = result * 37 + (list_icon_id != null ? list_icon_id.hashCode() : 0);
			
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<StickerShareMsg> {

		public String set_id;
		public String sticker_set_titile;
		public String sticker_set_description;
		public String list_icon_id;
		
		public Builder() {
		}

		/**
		 * Passing null yields an empty builder. Otherwise the four strings are taken from the
		 * message so they can be edited and rebuilt.
		 */
		public Builder(StickerShareMsg message) {
			super(message);
			if (message == null)
				return;
			this.set_id = message.set_id;
			this.sticker_set_titile = message.sticker_set_titile;
			this.sticker_set_description = message.sticker_set_description;
			this.list_icon_id = message.list_icon_id;
		}

		public Builder set_id(String set_id) {
			this.set_id = set_id;
			return this;
		}

		public Builder sticker_set_titile(String sticker_set_titile) {
			this.sticker_set_titile = sticker_set_titile;
			return this;
		}

		public Builder sticker_set_description(String sticker_set_description) {
			this.sticker_set_description = sticker_set_description;
			return this;
		}

		public Builder list_icon_id(String list_icon_id) {
			this.list_icon_id = list_icon_id;
			return this;
		}
		
		@Override
		public StickerShareMsg build() {
			return new StickerShareMsg(this);
		}

	}

}
