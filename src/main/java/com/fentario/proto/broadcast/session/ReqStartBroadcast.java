/*
 * Holds a request with a single integer channel_id, as a Wire protobuf message. A Builder sets it.
 * build() passes the builder to the private constructor, which assigns the field and then calls
 * setBuilder. equals and hashCode depend on channel_id alone.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqStartBroadcast extends Message
{
	/**
	 * The constructor does not apply this default, so an unset channel_id stays null.
	 */
	public static final Integer  DEFAULT_CHANNEL_ID  = 0;
														 private static final long serialVersionUID  = 0L;
															@ProtoField(tag  = 1 ,type  = Message.Datatype.INT32 )
																public final Integer channel_id;
							private ReqStartBroadcast( Builder builder )
							{
								this( builder.channel_id);
								setBuilder( builder );
							}
							public ReqStartBroadcast( Integer channel_id )
				{
								 this.channel_id  = channel_id;
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									if( !( o instanceof ReqStartBroadcast ))
									{
										// null and other types fail instanceof and return false.
										return false;
									}
									ReqStartBroadcast o2  = ( ReqStartBroadcast )o;
									return equals( channel_id ,o2.channel_id );
								}
								 @Override public final int hashCode( )
								{
									int result  = hashCode;
									if( result  == 0 )
									{
										// The hash is channel_id's own hash, so channel_id 5 gives
										// 5. A null or 0 channel_id gives 0, and because 0 marks
										// an uncached hash it is recomputed on each call.
										result  = ( channel_id != null ? channel_id.hashCode( ): 0 );
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqStartBroadcast>
							{
								public Integer channel_id;
							public Builder( )
								{
								}
								public Builder( ReqStartBroadcast message )
								{
									// For a null message the base constructor still runs, and
									// channel_id stays null.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.channel_id  = message.channel_id;
								}
										public final ReqStartBroadcast.Builder channel_id( final Integer channel_id )
					{
										this.channel_id  = channel_id;
										return this;
								}
										@Override public final ReqStartBroadcast build( )
					{
										// build does not check that channel_id was set.
										return new ReqStartBroadcast( this );
								}
					}
}
