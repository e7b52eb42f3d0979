/*
 * Describes a paged, sorted query as an immutable Wire protobuf message with six fields at tags 1
 * to 6: two string ids, int32 page_no and page_size, an order_direction string, and a repeated
 * string sort_fields. Values reach the message either through the six-argument constructor or
 * through Builder, whose setters can be chained and whose copy constructor seeds it from an
 * existing message. The list field is the only one passed through Wire's list helpers:
 * checkForNulls in the builder setter, copyOf when seeding a builder, and immutableCopyOf in the
 * constructor. Equality and the cached hash cover all six fields.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqGetShareBroadcastUserList extends Message {
	public static final String DEFAULT_EVENT_ID = "";
	public static final String DEFAULT_ORDER_DIRECTION = "";
	public static final String DEFAULT_SESSION_ID = "";
	private static final long serialVersionUID = 0L;
	public static final Integer DEFAULT_PAGE_NO = 0;
	public static final Integer DEFAULT_PAGE_SIZE = 0;
	/**
	 * A shared empty list; it is immutable, so adding to it throws UnsupportedOperationException.
	 */
	public static final List<String> DEFAULT_SORT_FIELDS = Collections.emptyList();
	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String event_id;
	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String session_id;
	@ProtoField(tag = 3, type = Datatype.INT32)
	public final Integer page_no;
	@ProtoField(tag = 4, type = Datatype.INT32)
	public final Integer page_size;
	@ProtoField(tag = 5, type = Datatype.STRING)
	public final String order_direction;
	@ProtoField(label = Label.REPEATED, tag = 6, type = Datatype.STRING)
	public final List<String> sort_fields;

	public ReqGetShareBroadcastUserList(String event_id, String session_id, Integer page_no, Integer page_size, String order_direction, List<String> sort_fields) {
		this.event_id = event_id;
		this.session_id = session_id;
		this.page_no = page_no;
		this.page_size = page_size;
		this.order_direction = order_direction;
		// Unlike the five scalar fields, the list passes through immutableCopyOf rather than being
		// stored as given.
		this.sort_fields = immutableCopyOf(sort_fields);
	}

	private ReqGetShareBroadcastUserList(Builder builder) {
		this(builder.event_id, builder.session_id, builder.page_no, builder.page_size, builder.order_direction, builder.sort_fields);
		setBuilder(builder);
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof ReqGetShareBroadcastUserList)) {
			return false;
		}
		ReqGetShareBroadcastUserList o = (ReqGetShareBroadcastUserList) other;
		return equals(event_id, o.event_id) && equals(session_id, o.session_id) && equals(page_no, o.page_no) && equals(page_size, o.page_size) && equals(order_direction, o.order_direction) && equals(sort_fields, o.sort_fields);
	}

	@Override
	public final int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = event_id != null ? event_id.hashCode() : 0;
			result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
			result = result * 37 + (page_no != null ? page_no.hashCode() : 0);
			result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
			result = result * 37 + (order_direction != null ? order_direction.hashCode() : 0);
			// Unlike the other fields, a null list adds 1, not 0. Example: with every field null,
			// the scalars leave 0 and the last step gives 0*37+1 = 1.
			result = result * 37 + (sort_fields != null ? sort_fields.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<ReqGetShareBroadcastUserList> {
		public String event_id;
		public String order_direction;
		public Integer page_no;
		public Integer page_size;
		public String session_id;
		public List<String> sort_fields;

		public Builder() {
		}

		public Builder(ReqGetShareBroadcastUserList message) {
			super(message);
			if (message != null) {
				event_id = message.event_id;
				session_id = message.session_id;
				page_no = message.page_no;
				page_size = message.page_size;
				order_direction = message.order_direction;
				// The builder holds copyOf's result rather than the message's own list reference.
				sort_fields = copyOf(message.sort_fields);
			}
		}

		@Override
		public ReqGetShareBroadcastUserList build() {
			return new ReqGetShareBroadcastUserList(this);
		}

		public Builder event_id(String event_id) {
			this.event_id = event_id;
			return this;
		}

		public Builder order_direction(String order_direction) {
			this.order_direction = order_direction;
			return this;
		}

		public Builder page_no(Integer page_no) {
			this.page_no = page_no;
			return this;
		}

		public Builder page_size(Integer page_size) {
			this.page_size = page_size;
			return this;
		}

		public Builder session_id(String session_id) {
			this.session_id = session_id;
			return this;
		}

		public Builder sort_fields(List<String> sort_fields) {
			// checkForNulls screens the list's elements before the list is stored. The list is
			// then kept as passed until the constructor runs it through immutableCopyOf.
			this.sort_fields = checkForNulls(sort_fields);
			return this;
		}
	}
}
