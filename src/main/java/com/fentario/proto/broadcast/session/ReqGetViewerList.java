/*
 * Request message holding one optional channel id, made either with the public constructor or
 * through the nested Builder, whose build() passes itself to the private constructor. Equality and
 * the cached hash depend on channel_id alone.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Get viewer list
 */
public final class ReqGetViewerList extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * Neither constructor applies this default, so a message built without a channel id keeps
     * channel_id as null.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    
    /**
     * channel id
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer channel_id;
    
    private ReqGetViewerList(ReqGetViewerList.Builder builder) {
        this(builder.channel_id);
        setBuilder(builder);
    }
    
    public ReqGetViewerList(Integer channel_id) {
        this.channel_id = channel_id;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGetViewerList)) return false;
        return equals(channel_id, ((ReqGetViewerList) other).channel_id);
    }
    
    @Override
    public final int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // null or zero channel_id hashes to 0, so such messages recompute it on every call.
        int result = hashCode;
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqGetViewerList> {
        
        public Integer channel_id;
        
        public Builder() {
        }
        
        public Builder(ReqGetViewerList message) {
            super(message);
            // A null source leaves the builder empty instead of failing.
            if (message == null) return;
            this.channel_id = message.channel_id;
        }
        
        /**
         * channel id
         */
        public final ReqGetViewerList.Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }
        
        @Override
        public final ReqGetViewerList build() {
            return new ReqGetViewerList(this);
        }
    }
    
}
