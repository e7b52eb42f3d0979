/*
 * Holds a request with a channel id, two texts in content_ar and content_en, and a repeated list
 * of user ids, as a Wire protobuf message. Callers set fields on a Builder through chained setters
 * and then call build(). build() passes the builder to the private constructor. That constructor
 * forwards the four values to the public constructor and only then hands the builder to the base
 * class through setBuilder. The message fields are final, and the user_id list is stored through
 * immutableCopyOf rather than assigned directly. equals and hashCode both cover all four fields.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqOperationPushSpecificUsers extends Message
{
	/**
	 * These defaults are only declared. The constructor stores exactly what it is given, so a
	 * field left unset on the builder stays null in the message and does not take these values.
	 */
	public static final Integer  DEFAULT_CHANNEL_ID  = 0;
	public static final String   DEFAULT_CONTENT_AR  = "";
	public static final String   DEFAULT_CONTENT_EN  = "";
	public static final List<Integer> DEFAULT_USER_ID  = Collections.emptyList();
														 private static final long serialVersionUID  = 0L;
															/**
															 * Tag numbers are the protobuf field numbers on the
															 * wire. Changing one breaks decoding against any
															 * peer built from the same schema.
															 */
															@ProtoField(tag  = 1 ,type  = Message.Datatype.INT32 )
																public final Integer channel_id;
							@ProtoField(tag  = 2 ,type  = Message.Datatype.STRING )
																public final String content_ar;
							@ProtoField(tag  = 3 ,type  = Message.Datatype.STRING )
																public final String content_en;
							@ProtoField(tag  = 4 ,type  = Message.Datatype.INT32 ,label  = Message.Label.REPEATED )
																public final List<Integer> user_id;
							private ReqOperationPushSpecificUsers( Builder builder )
							{
								this( builder.channel_id ,builder.content_ar ,builder.content_en ,builder.user_id);
								setBuilder( builder );
							}
							/**
							 * Arguments are positional, and content_ar comes before content_en.
							 * Both are String, so swapping them compiles and silently exchanges
							 * the two texts.
							 */
							public ReqOperationPushSpecificUsers( Integer channel_id ,String content_ar ,String content_en ,List<Integer> user_id )
				{
								 this.channel_id  = channel_id;
								 this.content_ar  = content_ar;
								 this.content_en  = content_en;
								 this.user_id   = immutableCopyOf( user_id );
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									// instanceof is false for null, so a null argument returns
									// false here and never reaches the field comparisons.
									if( !( o instanceof ReqOperationPushSpecificUsers ))
									{
										return false;
									}
									ReqOperationPushSpecificUsers o2  = ( ReqOperationPushSpecificUsers )o;
									return equals( channel_id ,o2.channel_id )
									 && equals( content_ar ,o2.content_ar )
									 && equals( content_en ,o2.content_en )
									 && equals( user_id ,o2.user_id );
								}
								 @Override public final int hashCode( )
								{
									// The hash is cached in the inherited hashCode field, and 0
									// means not yet computed. A message whose hash really is 0
									// recomputes it on every call; the result is the same each
									// time because the fields are final.
									int result  = hashCode;
									if( result  == 0 )
									{
										result  = ( channel_id != null ? channel_id.hashCode( ): 0 );
										result  = result  * 37 + (( content_ar != null ? content_ar.hashCode( ): 0 ));
										result  = result  * 37 + (( content_en != null ? content_en.hashCode( ): 0 ));
										// A null list adds 1, where a null scalar adds 0. Example:
										// channel_id 2 with every other field null gives 2, then
										// 74, then 2738, then 2738*37+1 = 101307.
										result  = result  * 37 + (( user_id != null ? user_id.hashCode( ): 1 ));
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqOperationPushSpecificUsers>
							{
								public Integer channel_id;
							public String content_ar;
							public String content_en;
							public List<Integer> user_id;
							public Builder( )
								{
								}
								public Builder( ReqOperationPushSpecificUsers message )
								{
									// super(message) runs before the null check, so a null message
									// gives a builder with every field null.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.channel_id  = message.channel_id;
									this.content_ar  = message.content_ar;
									this.content_en  = message.content_en;
									// The list is passed through copyOf, while the scalar fields
									// are assigned directly.
									this.user_id   = ReqOperationPushSpecificUsers.copyOf( message.user_id );
								}
										public final ReqOperationPushSpecificUsers.Builder channel_id( final Integer channel_id )
					{
										this.channel_id  = channel_id;
										return this;
								}
										public final ReqOperationPushSpecificUsers.Builder content_ar( final String content_ar )
					{
										this.content_ar  = content_ar;
										return this;
								}
										public final ReqOperationPushSpecificUsers.Builder content_en( final String content_en )
					{
										this.content_en  = content_en;
										return this;
								}
										public final ReqOperationPushSpecificUsers.Builder user_id( final List<Integer> user_id )
					{
										// Unlike the other setters, this one passes its list
										// through checkForNulls before keeping it.
										this.user_id  = checkForNulls( user_id );
										return this;
								}
										@Override public final ReqOperationPushSpecificUsers build( )
					{
										// No field is checked here, so build succeeds whichever
										// fields were left null.
										return new ReqOperationPushSpecificUsers( this );
								}
					}
}
