/*
 * Immutable Wire message for one store coin pack: seven string fields tagged 1 to 7 in declaration
 * order. The Builder or the positional public constructor supplies them, and equals and hashCode
 * cover all seven, with the hash cached after first use.
 */
package com.fentario.proto.wallet;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One coin pack of the store: store product id, picture name, names, descriptions and the server's price text.
 */
public final class ProductItem extends Message {

	private static final long serialVersionUID = 0L;

	/**
	 * Proto defaults only; no constructor applies them, so an absent field is null rather than
	 * empty.
	 */
	public static final String DEFAULT_ID = "";
	public static final String DEFAULT_PIC = "";
	public static final String DEFAULT_ENGLISHNAME = "";
	public static final String DEFAULT_ENGDESC = "";
	public static final String DEFAULT_ARABICNAME = "";
	public static final String DEFAULT_ARABICDESC = "";
	public static final String DEFAULT_PRICE = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String id;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String pic;

	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String englishName;

	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String engDesc;

	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String arabicName;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public final String arabicDesc;

	/**
	 * Held as a STRING on the wire, so code that needs a number must parse it and handle a null or
	 * unparsable value.
	 */
	@ProtoField(tag = 7, type = Datatype.STRING)
	public final String price;

	/**
	 * Positional hand-off of the seven builder fields. Since all of them are Strings, a reordering
	 * here or in the public constructor would compile and silently swap values, such as names and
	 * descriptions.
	 */
	private ProductItem(Builder builder) {
		this(builder.id, builder.pic, builder.englishName, builder.engDesc, builder.arabicName, builder.arabicDesc, builder.price);
		setBuilder(builder);
	}

	public ProductItem(String id, String pic, String englishName, String engDesc, String arabicName, String arabicDesc, String price) {
		this.id = id;
		this.pic = pic;
		this.englishName = englishName;
		this.engDesc = engDesc;
		this.arabicName = arabicName;
		this.arabicDesc = arabicDesc;
		this.price = price;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof ProductItem))
			return false;
		ProductItem o = (ProductItem) other;
		// Value equality across all seven fields, with null equal to null, stopping at the first
		// mismatch.
		return equals(id, o.id)
				&& equals(pic, o.pic)
				&& equals(englishName, o.englishName)
				&& equals(engDesc, o.engDesc)
				&& equals(arabicName, o.arabicName)
				&& equals(arabicDesc, o.arabicDesc)
				&& equals(price, o.price);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Hash in tag order with multiplier 37: id "a" (97) then a null pic gives 3589, and
			// each of the remaining five fields multiplies again. A result of 0 counts as not
			// cached, so an all-null product recomputes on every call.
			result = id != null ? id.hashCode() : 0;
			result = result * 37 + (pic != null ? pic.hashCode() : 0);
			result = result * 37 + (englishName != null ? englishName.hashCode() : 0);
			result = result * 37 + (engDesc != null ? engDesc.hashCode() : 0);
			result = result * 37 + (arabicName != null ? arabicName.hashCode() : 0);
			result = result * 37 + (arabicDesc != null ? arabicDesc.hashCode() : 0);
			result = result * 37 + (price != null ? price.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			com.squareup.wire.Message.Builder<ProductItem> {

		public String id;

		public String pic;

		public String englishName;

		public String engDesc;

		public String arabicName;

		public String arabicDesc;

		public String price;

		public Builder() {
		}

		/**
		 * Copies an existing product's fields for editing and rebuilding; null gives an empty
		 * builder.
		 */
		public Builder(ProductItem message) {
			super(message);
			if (message == null)
				return;
			id = message.id;
			pic = message.pic;
			englishName = message.englishName;
			engDesc = message.engDesc;
			arabicName = message.arabicName;
			arabicDesc = message.arabicDesc;
			price = message.price;
		}

		/**
		 * No validation: any unset field becomes null in the built message.
		 */
		@Override
		public final ProductItem build() {
			return new ProductItem(this);
		}

		public final Builder id(String id) {
			this.id = id;
			return this;
		}

		public final Builder pic(String pic) {
			this.pic = pic;
			return this;
		}

		public final Builder englishName(String englishName) {
			this.englishName = englishName;
			return this;
		}

		public final Builder engDesc(String engDesc) {
			this.engDesc = engDesc;
			return this;
		}

		public final Builder arabicName(String arabicName) {
			this.arabicName = arabicName;
			return this;
		}

		public final Builder arabicDesc(String arabicDesc) {
			this.arabicDesc = arabicDesc;
			return this;
		}

		public final Builder price(String price) {
			this.price = price;
			return this;
		}
	}

}
