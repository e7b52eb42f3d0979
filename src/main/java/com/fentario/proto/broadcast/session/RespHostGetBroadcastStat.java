/*
 * Immutable Wire message with three INT32 counters, received_coins, watched_pvs and like_count,
 * plus a Builder that fills them and builds through the private constructor. equals compares all
 * three counters and hashCode mixes them in tag order, caching the result in the base class field.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

public final class RespHostGetBroadcastStat extends Message
{

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors do not apply these zero defaults; a counter left unset is null, which
	 * equals does not treat as 0.
	 */
	public static final Integer DEFAULT_RECEIVED_COINS = 0;
	public static final Integer DEFAULT_WATCHED_PVS = 0;
	public static final Integer DEFAULT_LIKE_COUNT = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer received_coins;

	@ProtoField(tag = 2, type = INT32)
	public final Integer watched_pvs;

	@ProtoField(tag = 3, type = INT32)
	public final Integer like_count;

	private RespHostGetBroadcastStat ( Builder builder )
	{
		// Argument order is received_coins, watched_pvs, like_count, matching tags 1 to 3;
		// swapping two would still compile, since all three are Integer.
		this( builder.received_coins, builder.watched_pvs, builder.like_count );
		setBuilder( builder );
	}

	public RespHostGetBroadcastStat ( Integer received_coins, Integer watched_pvs, Integer like_count )
	{
		this.received_coins = received_coins;
		this.watched_pvs = watched_pvs;
		this.like_count = like_count;
	}

	@Override
	public boolean equals ( Object other )
	{
		if ( other == this )
			return true;
		if ( !( other instanceof RespHostGetBroadcastStat ) )
			return false;
		RespHostGetBroadcastStat o = (RespHostGetBroadcastStat)other;
		return equals( received_coins, o.received_coins ) && equals( watched_pvs, o.watched_pvs )
				&& equals( like_count, o.like_count );
	}

	@Override
	public int hashCode ()
	{
		int result = hashCode;
		if ( result == 0 )
		{
			// e.g. 10 coins, 2 page views and 1 like give 10, then 10*37+2 = 372, then 372*37+1 =
			// 13765; all three at 0 give 0, which is recomputed on every call.
			result = received_coins != null ? received_coins.hashCode() : 0;
			result = result * 37 + ( watched_pvs != null ? watched_pvs.hashCode() : 0 );
			result = result * 37 + ( like_count != null ? like_count.hashCode() : 0 );
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespHostGetBroadcastStat>
	{

		public Integer received_coins;
		public Integer watched_pvs;
		public Integer like_count;

		public Builder ()
		{
		}

		public Builder ( RespHostGetBroadcastStat message )
		{
			super( message );
			if ( message == null )
				return;
			this.received_coins = message.received_coins;
			this.watched_pvs = message.watched_pvs;
			this.like_count = message.like_count;
		}

		public Builder like_count ( Integer like_count )
		{
			this.like_count = like_count;
			return this;
		}

		public Builder received_coins ( Integer received_coins )
		{
			this.received_coins = received_coins;
			return this;
		}

		public Builder watched_pvs ( Integer watched_pvs )
		{
			this.watched_pvs = watched_pvs;
			return this;
		}

		@Override
		public RespHostGetBroadcastStat build ()
		{
			return new RespHostGetBroadcastStat( this );
		}
	}

}
