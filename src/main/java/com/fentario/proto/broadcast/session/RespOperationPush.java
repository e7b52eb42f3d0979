/*
 * Wire message with no fields: equals accepts any instance of the class, hashCode is always 0, and
 * the Builder only passes base-class state through setBuilder.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;

/**
 * 推送操作的响应
 */
public final class RespOperationPush extends Message
{

	private static final long serialVersionUID = 0L;

	public RespOperationPush ()
	{
	}

	private RespOperationPush ( Builder builder )
	{
		setBuilder( builder );
	}

	@Override
	public boolean equals ( Object other )
	{
		// Any two instances are interchangeable, and null fails instanceof.
		return ( other instanceof RespOperationPush );
	}

	@Override
	public int hashCode ()
	{
		return 0;
	}

	public static final class Builder extends Message.Builder<RespOperationPush>
	{

		public Builder ()
		{
		}

		public Builder ( RespOperationPush message )
		{
			super( message );
		}

		@Override
		public RespOperationPush build ()
		{
			return new RespOperationPush( this );
		}
	}

}
