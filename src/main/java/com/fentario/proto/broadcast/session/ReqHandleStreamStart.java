/*
 * Immutable event message with four optional string fields tagged 1 to 4, built through the public
 * constructor or the nested Builder, whose setters each assign one field and return the same
 * builder. equals demands that all four fields match, and hashCode combines them in tag order.
 * Because equals tests for this concrete class, an instance never equals a ReqHandleStreamEnd
 * holding the same strings, so the two stay distinct keys in a map or set.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Stream start event
 */
public final class ReqHandleStreamStart extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * The constructors never substitute these defaults, so absent values are held as null.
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
    
    private ReqHandleStreamStart(ReqHandleStreamStart.Builder builder) {
        // The builder's fields are read in tag order and the builder is then passed to setBuilder;
        // only the public constructor skips that second step.
        this(builder.stream_key, builder.client_ip, builder.application, builder.codec_ip);
        setBuilder(builder);
    }
    
    public ReqHandleStreamStart(String stream_key, String client_ip, String application, String codec_ip) {
        this.stream_key = stream_key;
        this.client_ip = client_ip;
        this.application = application;
        this.codec_ip = codec_ip;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqHandleStreamStart)) return false;
        ReqHandleStreamStart o = (ReqHandleStreamStart) other;
        return equals(stream_key, o.stream_key)
                && equals(client_ip, o.client_ip)
                && equals(application, o.application)
                && equals(codec_ip, o.codec_ip);
    }
    
    @Override
    public final int hashCode() {
        // Worked case: with only application set to a string whose hash is h, the steps give 0,
        // then 0, then h, then h*37, so the result is 37h, wrapping on int overflow. When every
        // field is null the result is 0, which the cache treats as unset, so it is recomputed each
        // time.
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
    
    public static final class Builder extends Message.Builder<ReqHandleStreamStart> {
        
        public String stream_key;
        
        public String client_ip;
        
        public String application;
        
        public String codec_ip;
        
        public Builder() {
        }
        
        public Builder(ReqHandleStreamStart message) {
            super(message);
            // With a null message the builder stays empty.
            if (message == null) return;
            this.stream_key = message.stream_key;
            this.client_ip = message.client_ip;
            this.application = message.application;
            this.codec_ip = message.codec_ip;
        }
        
        public final ReqHandleStreamStart.Builder stream_key(String stream_key) {
            this.stream_key = stream_key;
            return this;
        }
        
        public final ReqHandleStreamStart.Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }
        
        public final ReqHandleStreamStart.Builder application(String application) {
            this.application = application;
            return this;
        }
        
        public final ReqHandleStreamStart.Builder codec_ip(String codec_ip) {
            this.codec_ip = codec_ip;
            return this;
        }
        
        @Override
        public final ReqHandleStreamStart build() {
            return new ReqHandleStreamStart(this);
        }
    }
    
}
