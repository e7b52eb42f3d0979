/*
 * Holds a request with two integer fields, source and host_id, and two string ids for a session
 * and an event, as a Wire protobuf message. A Builder receives the values by chained setters.
 * build() sends the builder to the private constructor, which assigns the fields through the
 * public constructor and then calls setBuilder. equals and hashCode take the four fields in tag
 * order.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqShareBroadcastEvent extends Message
{
	/**
	 * The defaults list host before source, but the tags put source first (1) and host_id second
	 * (2). The constructor, equals and hashCode follow tag order. These defaults are never written
	 * into the fields.
	 */
	public static final Integer  DEFAULT_HOST_ID  = 0;
	public static final Integer  DEFAULT_SOURCE  = 0;
	public static final String   DEFAULT_SESSION_ID  = "";
	public static final String   DEFAULT_EVENT_ID  = "";
														 private static final long serialVersionUID  = 0L;
															/**
															 * Tag numbers are the wire field numbers; changing
															 * them breaks interoperability with peers using the
															 * same schema.
															 */
															@ProtoField(tag  = 1 ,type  = Message.Datatype.INT32 )
																public final Integer source;
							@ProtoField(tag  = 2 ,type  = Message.Datatype.INT32 )
																public final Integer host_id;
							@ProtoField(tag  = 3 ,type  = Message.Datatype.STRING )
																public final String session_id;
							@ProtoField(tag  = 4 ,type  = Message.Datatype.STRING )
																public final String event_id;
							private ReqShareBroadcastEvent( Builder builder )
							{
								this( builder.source ,builder.host_id ,builder.session_id ,builder.event_id);
								setBuilder( builder );
							}
							/**
							 * source and host_id are both Integer, and session_id and event_id are
							 * both String. A positional swap within either pair compiles without
							 * error and mixes up the values.
							 */
							public ReqShareBroadcastEvent( Integer source ,Integer host_id ,String session_id ,String event_id )
				{
								 this.source  = source;
								 this.host_id  = host_id;
								 this.session_id  = session_id;
								 this.event_id  = event_id;
				}
								 @Override public final boolean equals( Object o )
								{
									if( o  == this )
									{
										return true;
									}
									// A null argument is not an instance, so it returns false
									// here.
									if( !( o instanceof ReqShareBroadcastEvent ))
									{
										return false;
									}
									ReqShareBroadcastEvent o2  = ( ReqShareBroadcastEvent )o;
									return equals( source ,o2.source )
									 && equals( host_id ,o2.host_id )
									 && equals( session_id ,o2.session_id )
									 && equals( event_id ,o2.event_id );
								}
								 @Override public final int hashCode( )
								{
									int result  = hashCode;
									if( result  == 0 )
									{
										result  = ( source != null ? source.hashCode( ): 0 );
										result  = result  * 37 + (( host_id != null ? host_id.hashCode( ): 0 ));
										result  = result  * 37 + (( session_id != null ? session_id.hashCode( ): 0 ));
										// Each null field adds 0. Example: source 1 with the rest
										// null gives 1, then 37, then 1369, then 50653, which is
										// cached in hashCode.
										result  = result  * 37 + (( event_id != null ? event_id.hashCode( ): 0 ));
										hashCode  = result;
									}
									return hashCode;
								}
								public static final class Builder extends Message.Builder<ReqShareBroadcastEvent>
							{
								public Integer source;
							public Integer host_id;
							public String session_id;
							public String event_id;
							public Builder( )
								{
								}
								public Builder( ReqShareBroadcastEvent message )
								{
									// The null check follows super(message), so a null message
									// gives a builder whose four fields are all null.
									super(message);
									if( message  == null )
									{
										return ;
									}
									this.source  = message.source;
									this.host_id  = message.host_id;
									this.session_id  = message.session_id;
									this.event_id  = message.event_id;
								}
										public final ReqShareBroadcastEvent.Builder source( final Integer source )
					{
										this.source  = source;
										return this;
								}
										public final ReqShareBroadcastEvent.Builder host_id( final Integer host_id )
					{
										this.host_id  = host_id;
										return this;
								}
										public final ReqShareBroadcastEvent.Builder session_id( final String session_id )
					{
										this.session_id  = session_id;
										return this;
								}
										public final ReqShareBroadcastEvent.Builder event_id( final String event_id )
					{
										this.event_id  = event_id;
										return this;
								}
										@Override public final ReqShareBroadcastEvent build( )
					{
										// No field is required, so build succeeds with any field
										// unset.
										return new ReqShareBroadcastEvent( this );
								}
					}
}
