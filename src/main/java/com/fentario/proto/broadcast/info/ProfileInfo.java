/*
 * Holds a user profile as an immutable Wire message with eleven tagged fields: int32 id, gender,
 * counts and coins; string name, avatar, pin and tagline; and a bool follow flag. The nested
 * Builder gathers values through chained setters. build() routes them through a private
 * constructor into the public eleven-argument constructor, then registers the builder with the
 * Message base. equals and hashCode both visit the fields in tag order, and the hash is cached in
 * the inherited hashCode field. The DEFAULT_ constants sit beside the fields but are not applied
 * here, so an unset builder field stays null.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/***
 * Class of user Profile Info
 */
public final class ProfileInfo extends Message {
    /**
     * Per-field defaults are declared for readers of the message; the constructors below store
     * whatever they receive, null included.
     */
    public static final Integer DEFAULT_USER_ID = 0;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_AVATAR = "";
    public static final Integer DEFAULT_GENDER = 0;
    public static final String DEFAULT_PIN = "";
    public static final String DEFAULT_TAGLINE = "";
    public static final Integer DEFAULT_FOLLOWER_COUNT = 0;
    public static final Integer DEFAULT_FOLLOWING_COUNT = 0;
    public static final Integer DEFAULT_REPLAY_COUNT = 0;
    public static final Integer DEFAULT_COINS = 0;
    public static final Boolean DEFAULT_IS_FOLLOWED_BY_USER = false;
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1 to 11 fix each field's identity in the encoded form; the Java declaration order
     * matches the tags but has no effect on the encoding.
     */
    @ProtoField(tag = 1, type = Datatype.INT32) public final Integer user_id;
    @ProtoField(tag = 2, type = Datatype.STRING) public final String name;
    @ProtoField(tag = 3, type = Datatype.STRING) public final String avatar;
    @ProtoField(tag = 4, type = Datatype.INT32) public final Integer gender;
    @ProtoField(tag = 5, type = Datatype.STRING) public final String pin;
    @ProtoField(tag = 6, type = Datatype.STRING) public final String tagline;
    @ProtoField(tag = 7, type = Datatype.INT32) public final Integer follower_count;
    @ProtoField(tag = 8, type = Datatype.INT32) public final Integer following_count;
    @ProtoField(tag = 9, type = Datatype.INT32) public final Integer replay_count;
    @ProtoField(tag = 10, type = Datatype.INT32) public final Integer coins;
    /**
     * This field is a boxed Boolean, so a built message holds null here when the builder never set
     * it, a state distinct from both true and false.
     */
    @ProtoField(tag = 11, type = Datatype.BOOL) public final Boolean is_followed_by_user;

    /**
     * Several parameters share a type (six Integer, four String), so swapping two of them still
     * compiles but stores values in the wrong fields; callers and the private constructor must
     * keep tag order.
     */
    public ProfileInfo(Integer user_id, String name, String avatar, Integer gender, String pin, String tagline,
            Integer follower_count, Integer following_count, Integer replay_count, Integer coins,
            Boolean is_followed_by_user) {
        this.user_id = user_id;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.pin = pin;
        this.tagline = tagline;
        this.follower_count = follower_count;
        this.following_count = following_count;
        this.replay_count = replay_count;
        this.coins = coins;
        this.is_followed_by_user = is_followed_by_user;
    }

    private ProfileInfo(Builder builder) {
        this(builder.user_id, builder.name, builder.avatar, builder.gender, builder.pin, builder.tagline,
                builder.follower_count, builder.following_count, builder.replay_count, builder.coins,
                builder.is_followed_by_user);
        // Registering the builder comes last, after the delegated constructor has assigned all
        // eleven final fields.
        setBuilder(builder);
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProfileInfo)) return false;
        ProfileInfo o2 = (ProfileInfo) o;
        // Fields are compared in tag order, and the && chain stops at the first mismatch, so
        // profiles with different ids are rejected before any string is compared.
        return equals(user_id, o2.user_id)
                && equals(name, o2.name)
                && equals(avatar, o2.avatar)
                && equals(gender, o2.gender)
                && equals(pin, o2.pin)
                && equals(tagline, o2.tagline)
                && equals(follower_count, o2.follower_count)
                && equals(following_count, o2.following_count)
                && equals(replay_count, o2.replay_count)
                && equals(coins, o2.coins)
                && equals(is_followed_by_user, o2.is_followed_by_user);
    }

    @Override public final int hashCode() {
        // Each step multiplies the running value by 37 and adds the next field's hash, so
        // user_id's hash is multiplied by 37 ten times. int arithmetic wraps on overflow, so large
        // products turn negative but stay deterministic. A computed 0 is indistinguishable from
        // the uncached state and is simply recomputed.
        int result = hashCode;
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            result = result * 37 + (pin != null ? pin.hashCode() : 0);
            result = result * 37 + (tagline != null ? tagline.hashCode() : 0);
            result = result * 37 + (follower_count != null ? follower_count.hashCode() : 0);
            result = result * 37 + (following_count != null ? following_count.hashCode() : 0);
            result = result * 37 + (replay_count != null ? replay_count.hashCode() : 0);
            result = result * 37 + (coins != null ? coins.hashCode() : 0);
            result = result * 37 + (is_followed_by_user != null ? is_followed_by_user.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ProfileInfo> {
        public Integer user_id;
        public String name;
        public String avatar;
        public Integer gender;
        public String pin;
        public String tagline;
        public Integer follower_count;
        public Integer following_count;
        public Integer replay_count;
        public Integer coins;
        public Boolean is_followed_by_user;

        public Builder() {
        }

        /**
         * References are copied, so the builder starts from the message's values and can change
         * some before build() makes a new message. The source message keeps its final fields
         * unchanged.
         */
        public Builder(ProfileInfo message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            this.name = message.name;
            this.avatar = message.avatar;
            this.gender = message.gender;
            this.pin = message.pin;
            this.tagline = message.tagline;
            this.follower_count = message.follower_count;
            this.following_count = message.following_count;
            this.replay_count = message.replay_count;
            this.coins = message.coins;
            this.is_followed_by_user = message.is_followed_by_user;
        }

        /**
         * ID of User.
         */
        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * Name of user.
         */
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Avatar of user.
         */
        public final Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * Stored as a raw int32 with no range check; like every setter here, it accepts any
         * Integer, including null, and returns the builder for chaining.
         */
        public final Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        /**
         * PIN of user.
         */
        public final Builder pin(String pin) {
            this.pin = pin;
            return this;
        }

        /**
         * Brief introduction.
         */
        public final Builder tagline(String tagline) {
            this.tagline = tagline;
            return this;
        }

        /**
         * Number of Follower.
         */
        public final Builder follower_count(Integer follower_count) {
            this.follower_count = follower_count;
            return this;
        }

        /**
         * Number of Following.
         */
        public final Builder following_count(Integer following_count) {
            this.following_count = following_count;
            return this;
        }

        /**
         * Number of Replay Video.
         */
        public final Builder replay_count(Integer replay_count) {
            this.replay_count = replay_count;
            return this;
        }

        /**
         * Number of coins of user.
         */
        public final Builder coins(Integer coins) {
            this.coins = coins;
            return this;
        }

        /**
         * Whether the user is followed by viewer.
         */
        public final Builder is_followed_by_user(Boolean is_followed_by_user) {
            this.is_followed_by_user = is_followed_by_user;
            return this;
        }

        /**
         * Each call builds a new ProfileInfo from the builder's current values, so one builder can
         * produce several messages, changing fields between calls.
         */
        @Override public final ProfileInfo build() {
            return new ProfileInfo(this);
        }
    }
}
