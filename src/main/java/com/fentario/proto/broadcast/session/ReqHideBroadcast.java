/*
 * Immutable request carrying a single optional host id, created directly or through the nested
 * Builder. equals and the cached hashCode look only at host_id.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request to hide a broadcast
 */
public final class ReqHideBroadcast extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * The constructors leave host_id null when it is unset; this constant is not applied here.
     */
    public static final Integer DEFAULT_HOST_ID = 0;
    
    /**
     * host id
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer host_id;
    
    private ReqHideBroadcast(ReqHideBroadcast.Builder builder) {
        this(builder.host_id);
        // Only messages made by the builder are handed to setBuilder, after host_id has been
        // copied out of the builder.
        setBuilder(builder);
    }
    
    public ReqHideBroadcast(Integer host_id) {
        this.host_id = host_id;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqHideBroadcast)) return false;
        return equals(host_id, ((ReqHideBroadcast) other).host_id);
    }
    
    @Override
    public final int hashCode() {
        // An Integer hashes to its own value, so a host_id of 7 gives 7 and is cached. A null or
        // zero host_id gives 0, which the cache reads as unset, so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = host_id != null ? host_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqHideBroadcast> {
        
        public Integer host_id;
        
        public Builder() {
        }
        
        public Builder(ReqHideBroadcast message) {
            super(message);
            if (message == null) return;
            this.host_id = message.host_id;
        }
        
        /**
         * host id
         */
        public final ReqHideBroadcast.Builder host_id(Integer host_id) {
            this.host_id = host_id;
            return this;
        }
        
        @Override
        public final ReqHideBroadcast build() {
            return new ReqHideBroadcast(this);
        }
    }
    
}
