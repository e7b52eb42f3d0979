/*
 * Immutable request pairing an optional channel id with an optional session id, built through the
 * public two-argument constructor or through the nested Builder. equals needs both fields to
 * match, and the hash folds them in tag order. The hash is kept in the inherited hashCode field
 * from the first nonzero result onward.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Get broadcast statistics
 */
public final class ReqHostGetBroadcastStat extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * Neither default is applied by the constructors, so unset fields stay null.
     */
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final String DEFAULT_SESSION_ID = "";
    
    /**
     * channel id
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer channel_id;
    
    /**
     * session id
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String session_id;
    
    private ReqHostGetBroadcastStat(ReqHostGetBroadcastStat.Builder builder) {
        this(builder.channel_id, builder.session_id);
        // setBuilder runs only on the builder path, after both fields have been taken from the
        // builder.
        setBuilder(builder);
    }
    
    public ReqHostGetBroadcastStat(Integer channel_id, String session_id) {
        this.channel_id = channel_id;
        this.session_id = session_id;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqHostGetBroadcastStat)) return false;
        ReqHostGetBroadcastStat o = (ReqHostGetBroadcastStat) other;
        return equals(channel_id, o.channel_id)
                && equals(session_id, o.session_id);
    }
    
    @Override
    public final int hashCode() {
        // Example: channel_id 2 with no session id gives 2*37 + 0 = 74, which is then cached. With
        // both fields null the result is 0, and it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqHostGetBroadcastStat> {
        
        public Integer channel_id;
        
        public String session_id;
        
        public Builder() {
        }
        
        public Builder(ReqHostGetBroadcastStat message) {
            super(message);
            // A null source message leaves both builder fields null.
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.session_id = message.session_id;
        }
        
        /**
         * channel id
         */
        public final ReqHostGetBroadcastStat.Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }
        
        /**
         * session id
         */
        public final ReqHostGetBroadcastStat.Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }
        
        /**
         * No field is required, and build() passes the builder on as it is.
         */
        @Override
        public final ReqHostGetBroadcastStat build() {
            return new ReqHostGetBroadcastStat(this);
        }
    }
    
}
