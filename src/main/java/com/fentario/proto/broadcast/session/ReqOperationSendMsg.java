/*
 * Holds a request with a sender id, a repeated list of channel ids and a text, as a Wire protobuf
 * message. A Builder collects the values through chained setters. build() passes the builder to
 * the private constructor, which fills the final fields through the public constructor and then
 * calls setBuilder. equals compares, and hashCode mixes, the three fields in tag order.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqOperationSendMsg extends Message
{
	/**
	 * The constructor does not apply these defaults, so unset fields remain null in the built
	 * message.
	 */
	public static final Integer  DEFAULT_SENDER  = 0;
	public static final List<Integer> DEFAULT_CHANNEL_IDS  = Collections.emptyList();
	public static final String   DEFAULT_TEXT  = "";
														 private static final long serialVersionUID  = 0L;
															/**
															 * Tags 1 to 3 are the wire field numbers and must
															 * match the peer's schema.
															 */
															@ProtoField(tag  = 1 ,type  = Message.Datatype.INT32 )
																public final Integer sender;
							@ProtoField(tag  = 2 ,type  = Message.Datatype.INT32 ,label  = Message.Label.REPEATED )
																public final List<Integer> channel_ids;
							@ProtoField(tag  = 3 ,type  = Message.Datatype.STRING )
																public final String text;
							private ReqOperationSendMsg( Builder builder )
							{
								this( builder.sender ,builder.channel_ids ,builder.text);
								setBuilder( builder );
							}
							/**
							 * channel_ids goes through immutableCopyOf, while sender and text are
							 * stored as given.
							 */
							public ReqOperationSendMsg( Integer sender ,List<Integer> channel_ids ,String text )
				{
								 this.sender  = sender;
								 this.channel_ids   = immutableCopyOf( channel_ids );
								 this.text  = text;
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									// A null argument fails this instanceof test and returns
									// false.
									if( !( o instanceof ReqOperationSendMsg ))
									{
										return false;
									}
									ReqOperationSendMsg o2  = ( ReqOperationSendMsg )o;
									return equals( sender ,o2.sender )
									 && equals( channel_ids ,o2.channel_ids )
									 && equals( text ,o2.text );
								}
								 @Override public final int hashCode( )
								{
									int result  = hashCode;
									if( result  == 0 )
									{
										result  = ( sender != null ? sender.hashCode( ): 0 );
										// A null list adds 1 rather than 0. Example: sender 2 with
										// channel_ids and text null gives 2, then 2*37+1 = 75,
										// then 75*37+0 = 2775. That value is cached in hashCode
										// until the next call.
										result  = result  * 37 + (( channel_ids != null ? channel_ids.hashCode( ): 1 ));
										result  = result  * 37 + (( text != null ? text.hashCode( ): 0 ));
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqOperationSendMsg>
							{
								public Integer sender;
							public List<Integer> channel_ids;
							public String text;
							public Builder( )
								{
								}
								public Builder( ReqOperationSendMsg message )
								{
									// The base constructor runs first, then a null message leaves
									// every builder field null.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.sender  = message.sender;
									this.channel_ids   = ReqOperationSendMsg.copyOf( message.channel_ids );
									this.text  = message.text;
								}
										public final ReqOperationSendMsg.Builder sender( final Integer sender )
					{
										this.sender  = sender;
										return this;
								}
										public final ReqOperationSendMsg.Builder channel_ids( final List<Integer> channel_ids )
					{
										// The list is checked by checkForNulls on the way in.
										// sender and text are stored without any check.
										this.channel_ids  = checkForNulls( channel_ids );
										return this;
								}
										public final ReqOperationSendMsg.Builder text( final String text )
					{
										this.text  = text;
										return this;
								}
										@Override public final ReqOperationSendMsg build( )
					{
										// No field is validated, so any field left unset ends up
										// null in the message.
										return new ReqOperationSendMsg( this );
								}
					}
}
