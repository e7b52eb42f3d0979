/*
 * Immutable message holding an optional channel id and two optional content strings, created
 * through the public constructor or the nested Builder. equals requires all three fields to match,
 * and hashCode folds them in tag order into the inherited cache field. Each builder setter assigns
 * one field and returns the builder, so calls can be chained before build().
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Operation push to online users
 */
public final class ReqOperationPushOnlineUsers extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * The constructors never fill in these defaults, so any field left unset is null in the built
     * message.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final String DEFAULT_CONTENT_AR = "";
    public static final String DEFAULT_CONTENT_EN = "";
    
    /**
     * channel id
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer channel_id;
    
    /**
     * content in arabian
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String content_ar;
    
    /**
     * content in english
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String content_en;
    
    private ReqOperationPushOnlineUsers(ReqOperationPushOnlineUsers.Builder builder) {
        // Arguments are read in tag order; the two content strings share a type, so swapping them
        // would still compile.
        this(builder.channel_id, builder.content_ar, builder.content_en);
        setBuilder(builder);
    }
    
    public ReqOperationPushOnlineUsers(Integer channel_id, String content_ar, String content_en) {
        this.channel_id = channel_id;
        this.content_ar = content_ar;
        this.content_en = content_en;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqOperationPushOnlineUsers)) return false;
        ReqOperationPushOnlineUsers o = (ReqOperationPushOnlineUsers) other;
        return equals(channel_id, o.channel_id)
                && equals(content_ar, o.content_ar)
                && equals(content_en, o.content_en);
    }
    
    @Override
    public final int hashCode() {
        int result = hashCode;
        // Example: channel_id 1 with both texts null gives (1*37 + 0)*37 + 0 = 1369, which is
        // cached. With all three fields null the result is 0, which the cache treats as unset, so
        // it is recomputed on each call.
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (content_ar != null ? content_ar.hashCode() : 0);
            result = result * 37 + (content_en != null ? content_en.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqOperationPushOnlineUsers> {
        
        public Integer channel_id;
        
        public String content_ar;
        
        public String content_en;
        
        public Builder() {
        }
        
        public Builder(ReqOperationPushOnlineUsers message) {
            super(message);
            // A null source leaves all three builder fields null.
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.content_ar = message.content_ar;
            this.content_en = message.content_en;
        }
        
        /**
         * channel id
         */
        public final ReqOperationPushOnlineUsers.Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }
        
        /**
         * content in arabian
         */
        public final ReqOperationPushOnlineUsers.Builder content_ar(String content_ar) {
            this.content_ar = content_ar;
            return this;
        }
        
        /**
         * content in english
         */
        public final ReqOperationPushOnlineUsers.Builder content_en(String content_en) {
            this.content_en = content_en;
            return this;
        }
        
        /**
         * build() performs no checks, so a message may carry any mix of null fields.
         */
        @Override
        public final ReqOperationPushOnlineUsers build() {
            return new ReqOperationPushOnlineUsers(this);
        }
    }
    
}
