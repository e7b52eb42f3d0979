/*
 * Immutable request with a single optional channel id field under tag 1, produced by the public
 * constructor or by the nested Builder. Equality and the cached hash are based on channel_id
 * alone.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request to leave a broadcast channel
 */
public final class ReqLeaveBroadcast extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * The constructors do not use this: an unset channel id is held as null, not 0.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    
    /**
     * channel id
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer channel_id;
    
    private ReqLeaveBroadcast(ReqLeaveBroadcast.Builder builder) {
        this(builder.channel_id);
        setBuilder(builder);
    }
    
    public ReqLeaveBroadcast(Integer channel_id) {
        this.channel_id = channel_id;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqLeaveBroadcast)) return false;
        return equals(channel_id, ((ReqLeaveBroadcast) other).channel_id);
    }
    
    @Override
    public final int hashCode() {
        // Because an Integer's hash is its value, a channel_id of 12 yields 12 and is cached. A
        // null or 0 yields 0, which marks the cache as empty, so those messages recompute it each
        // time.
        int result = hashCode;
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqLeaveBroadcast> {
        
        public Integer channel_id;
        
        public Builder() {
        }
        
        public Builder(ReqLeaveBroadcast message) {
            super(message);
            // A null argument yields a builder whose channel_id is null.
            if (message == null) return;
            this.channel_id = message.channel_id;
        }
        
        /**
         * channel id
         */
        public final ReqLeaveBroadcast.Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }
        
        @Override
        public final ReqLeaveBroadcast build() {
            return new ReqLeaveBroadcast(this);
        }
    }
    
}
