/*
 * Immutable Wire message for one page of share records: a repeated SessionShare list plus total
 * page and total record counts. The list passes through immutableCopyOf in the constructor and
 * through copyOf when a Builder is seeded from a message, while the two counts are assigned
 * directly. equals and hashCode cover all three fields, with the hash cached after first
 * computation.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

/**
 * 获取直播间分享列表
 */
public final class RespGetShareBroadcastUserList extends Message
{

	private static final long serialVersionUID = 0L;

	public static final List<SessionShare> DEFAULT_SESSION_SHARE = Collections.emptyList();
	public static final Integer DEFAULT_TOTAL_PAGE = 0;
	public static final Integer DEFAULT_TOTAL_RECORDS = 0;

	/**
	 * 分享列表
	 */
	@ProtoField(tag = 1, messageType = SessionShare.class, label = REPEATED)
	public final List<SessionShare> session_share;

	/**
	 * 总页数
	 */
	@ProtoField(tag = 2, type = INT32)
	public final Integer total_page;

	/**
	 * 总数目
	 */
	@ProtoField(tag = 3, type = INT32)
	public final Integer total_records;

	/**
	 * build() path: forwards the three builder fields in constructor order, then hands the builder
	 * to the Message base through setBuilder.
	 */
	private RespGetShareBroadcastUserList ( Builder builder )
	{
		this( builder.session_share, builder.total_page, builder.total_records );
		setBuilder( builder );
	}

	public RespGetShareBroadcastUserList ( List<SessionShare> session_share, Integer total_page, Integer total_records )
	{
		this.session_share = immutableCopyOf( session_share );
		this.total_page = total_page;
		this.total_records = total_records;
	}

	@Override
	public boolean equals ( Object other )
	{
		if ( other == this )
			return true;
		if ( !( other instanceof RespGetShareBroadcastUserList ) )
			return false;
		RespGetShareBroadcastUserList o = (RespGetShareBroadcastUserList)other;
		return equals( session_share, o.session_share ) && equals( total_page, o.total_page )
				&& equals( total_records, o.total_records );
	}

	@Override
	public int hashCode ()
	{
		int result = hashCode;
		if ( result == 0 )
		{
			// A null list hashes as 1, the same value an empty List gives, while null scalars add
			// 0; e.g. an empty list, total_page 3 and total_records 25 give 1*37+3 = 40, then
			// 40*37+25 = 1505.
			result = session_share != null ? session_share.hashCode() : 1;
			result = result * 37 + ( total_page != null ? total_page.hashCode() : 0 );
			result = result * 37 + ( total_records != null ? total_records.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespGetShareBroadcastUserList>
	{

		public List<SessionShare> session_share;
		public Integer total_page;
		public Integer total_records;

		public Builder ()
		{
		}

		public Builder ( RespGetShareBroadcastUserList message )
		{
			super( message );
			if ( message == null )
				return;
			this.session_share = copyOf( message.session_share );
			this.total_page = message.total_page;
			this.total_records = message.total_records;
		}

		public Builder session_share ( List<SessionShare> session_share )
		{
			// Only the list setter runs the base builder's checkForNulls; the two count setters
			// accept any value, null included.
			this.session_share = checkForNulls( session_share );
			return this;
		}

		public Builder total_page ( Integer total_page )
		{
			this.total_page = total_page;
			return this;
		}

		public Builder total_records ( Integer total_records )
		{
			this.total_records = total_records;
			return this;
		}

		@Override
		public RespGetShareBroadcastUserList build ()
		{
			return new RespGetShareBroadcastUserList( this );
		}
	}

}
