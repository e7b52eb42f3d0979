/*
 * Immutable request holding a single optional locale string, built directly or through the nested
 * Builder. Equality and the cached hash compare only that string.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Request to go live
 */
public final class ReqGoLive extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * Neither constructor applies this value, so an unset locale stays null instead of becoming
     * this string.
     */
    public static final String DEFAULT_LOCALE = "";
    
    /**
     * user locale
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String locale;
    
    private ReqGoLive(ReqGoLive.Builder builder) {
        this(builder.locale);
        // Only this path hands the builder to setBuilder, after the locale has been read from it.
        setBuilder(builder);
    }
    
    public ReqGoLive(String locale) {
        this.locale = locale;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqGoLive)) return false;
        return equals(locale, ((ReqGoLive) other).locale);
    }
    
    @Override
    public final int hashCode() {
        // Caches the string's hash in the inherited hashCode field, where 0 marks it as unset, so
        // a null locale is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = locale != null ? locale.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqGoLive> {
        
        public String locale;
        
        public Builder() {
        }
        
        public Builder(ReqGoLive message) {
            super(message);
            if (message == null) return;
            this.locale = message.locale;
        }
        
        /**
         * user locale
         */
        public final ReqGoLive.Builder locale(String locale) {
            this.locale = locale;
            return this;
        }
        
        @Override
        public final ReqGoLive build() {
            return new ReqGoLive(this);
        }
    }
    
}
