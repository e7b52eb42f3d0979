/*
 * Holds a request with an integer target_id and four strings: title, content_en, content_ar and
 * entry, as a Wire protobuf message. A Builder receives the values through chained setters.
 * build() runs the private constructor, which assigns all five fields through the public
 * constructor and then calls setBuilder. equals and hashCode use the five fields in tag order.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqTaskCompleteNotify extends Message
{
	/**
	 * These defaults are only declared. Any field left unset on the builder is null in the built
	 * message.
	 */
	public static final Integer  DEFAULT_TARGET_ID  = 0;
	public static final String   DEFAULT_TITLE  = "";
	public static final String   DEFAULT_CONTENT_EN  = "";
	public static final String   DEFAULT_CONTENT_AR  = "";
	public static final String   DEFAULT_ENTRY  = "";
														 private static final long serialVersionUID  = 0L;
															/**
															 * Tags 1 to 5 are the wire field numbers;
															 * renumbering breaks decoding against peers built
															 * from the same schema.
															 */
															@ProtoField(tag  = 1 ,type  = Message.Datatype.INT32 )
																public final Integer target_id;
							@ProtoField(tag  = 2 ,type  = Message.Datatype.STRING )
																public final String title;
							@ProtoField(tag  = 3 ,type  = Message.Datatype.STRING )
																public final String content_en;
							@ProtoField(tag  = 4 ,type  = Message.Datatype.STRING )
																public final String content_ar;
							@ProtoField(tag  = 5 ,type  = Message.Datatype.STRING )
																public final String entry;
							private ReqTaskCompleteNotify( Builder builder )
							{
								this( builder.target_id ,builder.title ,builder.content_en ,builder.content_ar ,builder.entry);
								setBuilder( builder );
							}
							/**
							 * Four String arguments follow one another, and content_en comes
							 * before content_ar, the opposite of ReqOperationPushSpecificUsers. A
							 * positional mix-up compiles silently.
							 */
							public ReqTaskCompleteNotify( Integer target_id ,String title ,String content_en ,String content_ar ,String entry )
				{
								 this.target_id  = target_id;
								 this.title  = title;
								 this.content_en  = content_en;
								 this.content_ar  = content_ar;
								 this.entry  = entry;
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									// A null argument fails instanceof and returns false.
									if( !( o instanceof ReqTaskCompleteNotify ))
									{
										return false;
									}
									ReqTaskCompleteNotify o2  = ( ReqTaskCompleteNotify )o;
									return equals( target_id ,o2.target_id )
									 && equals( title ,o2.title )
									 && equals( content_en ,o2.content_en )
									 && equals( content_ar ,o2.content_ar )
									 && equals( entry ,o2.entry );
								}
								 @Override public final int hashCode( )
								{
									int result  = hashCode;
									if( result  == 0 )
									{
										result  = ( target_id != null ? target_id.hashCode( ): 0 );
										result  = result  * 37 + (( title != null ? title.hashCode( ): 0 ));
										result  = result  * 37 + (( content_en != null ? content_en.hashCode( ): 0 ));
										result  = result  * 37 + (( content_ar != null ? content_ar.hashCode( ): 0 ));
										// Each null adds 0. Example: target_id 1 with all strings
										// null gives 1, 37, 1369, 50653, then 50653*37 = 1874161,
										// which is then cached.
										result  = result  * 37 + (( entry != null ? entry.hashCode( ): 0 ));
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqTaskCompleteNotify>
							{
								public Integer target_id;
							public String title;
							public String content_en;
							public String content_ar;
							public String entry;
							public Builder( )
								{
								}
								public Builder( ReqTaskCompleteNotify message )
								{
									// super(message) runs first. A null message then returns early
									// and leaves all five builder fields null.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.target_id  = message.target_id;
									this.title  = message.title;
									this.content_en  = message.content_en;
									this.content_ar  = message.content_ar;
									this.entry  = message.entry;
								}
										public final ReqTaskCompleteNotify.Builder target_id( final Integer target_id )
					{
										this.target_id  = target_id;
										return this;
								}
										public final ReqTaskCompleteNotify.Builder title( final String title )
					{
										this.title  = title;
										return this;
								}
										public final ReqTaskCompleteNotify.Builder content_en( final String content_en )
					{
										this.content_en  = content_en;
										return this;
								}
										public final ReqTaskCompleteNotify.Builder content_ar( final String content_ar )
					{
										this.content_ar  = content_ar;
										return this;
								}
										public final ReqTaskCompleteNotify.Builder entry( final String entry )
					{
										this.entry  = entry;
										return this;
								}
										@Override public final ReqTaskCompleteNotify build( )
					{
										// No field is validated before construction.
										return new ReqTaskCompleteNotify( this );
								}
					}
}
