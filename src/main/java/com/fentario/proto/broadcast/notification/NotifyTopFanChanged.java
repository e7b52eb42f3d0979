/*
 * Carries a channel ID, the top fan's user ID and a coin count as an immutable Wire message with
 * three 32-bit fields. Instances come from the three-argument constructor or from a Builder whose
 * public fields are set by chained calls; build() then passes them through the private
 * constructor. Equality compares all three fields with null-safe checks. The hash combines them in
 * tag order and is cached after the first nonzero result.
 */
package com.fentario.proto.broadcast.notification;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * topfan发生变化时的通知
 */
public final class NotifyTopFanChanged extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_CHANNEL_ID = 0;
    public static final Integer DEFAULT_TOP_FAN_USER_ID = 0;
    public static final Integer DEFAULT_COINS = 0;

    /**
     * 频道ID
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer channel_id;

    /**
     * topfan的userid
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer top_fan_user_id;

    /**
     * Tag numbers identify fields on the wire, so changing 1, 2 or 3 would break the reading of
     * data encoded with the current numbers.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer coins;

    public NotifyTopFanChanged(Integer channel_id, Integer top_fan_user_id, Integer coins) {
        this.channel_id = channel_id;
        this.top_fan_user_id = top_fan_user_id;
        this.coins = coins;
    }

    private NotifyTopFanChanged(Builder builder) {
        this(builder.channel_id, builder.top_fan_user_id, builder.coins);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NotifyTopFanChanged)) return false;
        NotifyTopFanChanged o = (NotifyTopFanChanged) other;
        return equals(channel_id, o.channel_id)
                && equals(top_fan_user_id, o.top_fan_user_id)
                && equals(coins, o.coins);
    }

    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: channel_id 5, top_fan_user_id 7 and coins 3 give 5, then 5 * 37 + 7 = 192,
            // then 192 * 37 + 3 = 7107.
            result = channel_id != null ? channel_id.hashCode() : 0;
            result = result * 37 + (top_fan_user_id != null ? top_fan_user_id.hashCode() : 0);
            result = result * 37 + (coins != null ? coins.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<NotifyTopFanChanged> {

        public Integer channel_id;
        public Integer top_fan_user_id;
        public Integer coins;

        public Builder() {
        }

        /**
         * Copies every field from the given message, so a caller can change one field and rebuild;
         * a null message returns an empty builder.
         */
        public Builder(NotifyTopFanChanged message) {
            super(message);
            if (message == null) return;
            this.channel_id = message.channel_id;
            this.top_fan_user_id = message.top_fan_user_id;
            this.coins = message.coins;
        }

        public final Builder channel_id(Integer channel_id) {
            this.channel_id = channel_id;
            return this;
        }

        public final Builder top_fan_user_id(Integer top_fan_user_id) {
            this.top_fan_user_id = top_fan_user_id;
            return this;
        }

        public final Builder coins(Integer coins) {
            this.coins = coins;
            return this;
        }

        @Override
        public final NotifyTopFanChanged build() {
            // build() performs no checks, so any field that was never set becomes null in the
            // message.
            return new NotifyTopFanChanged(this);
        }
    }

}
