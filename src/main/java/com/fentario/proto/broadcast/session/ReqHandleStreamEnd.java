/*
 * Immutable event message holding four optional strings under tags 1 to 4, built directly or
 * through the nested Builder, whose fluent setters return the builder for chaining. Equality
 * requires all four fields to match, compared through the inherited two-argument equals helper,
 * and the hash mixes all four in declaration order. The field layout, constructors and hash
 * formula match ReqHandleStreamStart field for field. Yet the two types never compare equal,
 * because equals checks for this concrete class.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Stream end event
 */
public final class ReqHandleStreamEnd extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * The constructors apply none of these defaults, so fields left unset in the builder stay
     * null.
     */
    public static final String DEFAULT_STREAM_KEY = "";
    public static final String DEFAULT_CLIENT_IP = "";
    public static final String DEFAULT_APPLICATION = "";
    public static final String DEFAULT_CODEC_IP = "";
    
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String stream_key;
    
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String client_ip;
    
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String application;
    
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String codec_ip;
    
    private ReqHandleStreamEnd(ReqHandleStreamEnd.Builder builder) {
        // Arguments follow tag order; swapping two of these same-typed strings would still compile
        // and would quietly misplace values.
        this(builder.stream_key, builder.client_ip, builder.application, builder.codec_ip);
        setBuilder(builder);
    }
    
    public ReqHandleStreamEnd(String stream_key, String client_ip, String application, String codec_ip) {
        this.stream_key = stream_key;
        this.client_ip = client_ip;
        this.application = application;
        this.codec_ip = codec_ip;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqHandleStreamEnd)) return false;
        ReqHandleStreamEnd o = (ReqHandleStreamEnd) other;
        return equals(stream_key, o.stream_key)
                && equals(client_ip, o.client_ip)
                && equals(application, o.application)
                && equals(codec_ip, o.codec_ip);
    }
    
    @Override
    public final int hashCode() {
        // Folds the fields as ((stream_key*37 + client_ip)*37 + application)*37 + codec_ip, with
        // null counting as 0 and int overflow wrapping. For example, with only codec_ip set the
        // result is just codec_ip.hashCode(). A result of 0 is never cached and is recomputed on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = stream_key != null ? stream_key.hashCode() : 0;
            result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
            result = result * 37 + (application != null ? application.hashCode() : 0);
            result = result * 37 + (codec_ip != null ? codec_ip.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqHandleStreamEnd> {
        
        public String stream_key;
        
        public String client_ip;
        
        public String application;
        
        public String codec_ip;
        
        public Builder() {
        }
        
        public Builder(ReqHandleStreamEnd message) {
            super(message);
            // A null source gives an empty builder.
            if (message == null) return;
            this.stream_key = message.stream_key;
            this.client_ip = message.client_ip;
            this.application = message.application;
            this.codec_ip = message.codec_ip;
        }
        
        public final ReqHandleStreamEnd.Builder stream_key(String stream_key) {
            this.stream_key = stream_key;
            return this;
        }
        
        public final ReqHandleStreamEnd.Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }
        
        public final ReqHandleStreamEnd.Builder application(String application) {
            this.application = application;
            return this;
        }
        
        public final ReqHandleStreamEnd.Builder codec_ip(String codec_ip) {
            this.codec_ip = codec_ip;
            return this;
        }
        
        /**
         * Fields left null in the builder stay null in the message, since no field is validated
         * here.
         */
        @Override
        public final ReqHandleStreamEnd build() {
            return new ReqHandleStreamEnd(this);
        }
    }
    
}
