/*
 * Wire message with a single optional Integer status, set through the public constructor or the
 * Builder.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/**
 * 离开直播间
 */
public final class RespLeaveBroadcast extends Message
{

	private static final long serialVersionUID = 0L;

	/**
	 * The constructors do not apply this default; an unset status stays null and differs from 0
	 * under equals.
	 */
	public static final Integer DEFAULT_STATUS = 0;

	@ProtoField(tag = 1, type = INT32)
	public final Integer status;

	private RespLeaveBroadcast ( Builder builder )
	{
		this( builder.status );
		setBuilder( builder );
	}

	public RespLeaveBroadcast ( Integer status )
	{
		this.status = status;
	}

	@Override
	public boolean equals ( Object other )
	{
		if ( other == this )
			return true;
		if ( !( other instanceof RespLeaveBroadcast ) )
			return false;
		return equals( status, ( (RespLeaveBroadcast)other ).status );
	}

	@Override
	public int hashCode ()
	{
		int result = hashCode;
		if ( result == 0 )
		{
			// The hash is the status value itself, with null as 0; a status of 0 or null leaves
			// the cache at 0, so it is recomputed on each call.
			result = status != null ? status.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RespLeaveBroadcast>
	{

		public Integer status;

		public Builder ()
		{
		}

		public Builder ( RespLeaveBroadcast message )
		{
			super( message );
			if ( message == null )
				return;
			// This copy is skipped for a null message, leaving status null.
			this.status = message.status;
		}

		public Builder status ( Integer status )
		{
			this.status = status;
			return this;
		}

		@Override
		public RespLeaveBroadcast build ()
		{
			return new RespLeaveBroadcast( this );
		}
	}

}
