/*
 * A protobuf response with a single is_opened flag at tag 1, built directly or through the nested
 * Builder. The Builder's build() passes through the private constructor, which assigns the field
 * and then calls setBuilder. equals and hashCode depend only on that flag.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;

public final class RespOpenMedia extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply this default, so an unset is_opened stays null. Readers must
     * fall back to DEFAULT_IS_OPENED themselves.
     */
    public static final Boolean DEFAULT_IS_OPENED = false;

    @ProtoField(tag = 1, type = BOOL)
    public final Boolean is_opened;

    private RespOpenMedia(Builder builder) {
        this(builder.is_opened);
        setBuilder(builder);
    }

    public RespOpenMedia(Boolean is_opened) {
        this.is_opened = is_opened;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespOpenMedia)) return false;
        return equals(is_opened, ((RespOpenMedia) other).is_opened);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // true hashes to 1231 and false to 1237. null gives 0, which is never cached and is
        // recomputed on each call.
        return result != 0 ? result : (hashCode = is_opened != null ? is_opened.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<RespOpenMedia> {

        public Boolean is_opened;

        public Builder() {
            super();
        }

        public Builder(RespOpenMedia message) {
            super(message);
            if (message == null) return;
            this.is_opened = message.is_opened;
        }

        public Builder is_opened(Boolean is_opened) {
            this.is_opened = is_opened;
            return this;
        }

        @Override
        public RespOpenMedia build() {
            return new RespOpenMedia(this);
        }
    }
}
