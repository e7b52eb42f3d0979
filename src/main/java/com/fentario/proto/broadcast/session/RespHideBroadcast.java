/*
 * Wire message with no fields; any two instances are equal and hash to 0, and the Builder only
 * passes base state through setBuilder.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

/**
 * 隐藏直播的响应
 */
public final class RespHideBroadcast extends Message
{

	private static final long serialVersionUID = 0L;

	public RespHideBroadcast ()
	{
	}

	private RespHideBroadcast ( Builder builder )
	{
		setBuilder( builder );
	}

	@Override
	public boolean equals ( Object other )
	{
		// null fails instanceof, so it is never equal to a message.
		return ( other instanceof RespHideBroadcast );
	}

	@Override
	public int hashCode ()
	{
		return 0;
	}

	public static final class Builder extends Message.Builder<RespHideBroadcast>
	{

		public Builder ()
		{
		}

		public Builder ( RespHideBroadcast message )
		{
			super( message );
		}

		@Override
		public RespHideBroadcast build ()
		{
			return new RespHideBroadcast( this );
		}
	}

}
