/*
 * Defines an immutable Wire protobuf message with four follower fields: an int32 id, two strings
 * and an int32, each bound to a fixed tag. Callers fill the nested Builder through chained
 * setters. build() passes the builder to a private constructor, which copies every field and then
 * registers the builder with the Message base. equals and hashCode cover all four fields, and the
 * hash is cached in the inherited hashCode field. Nothing here substitutes the DEFAULT_ constants,
 * so a field never set on the builder is null in the built message.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/***
 * Class of Follower Info
 */
public final class FollowerInfo extends Message {
    public static final Integer DEFAULT_USER_ID = 0;
    public static final String DEFAULT_USER_NAME = "";
    public static final String DEFAULT_AVATAR = "";
    public static final Integer DEFAULT_GENDER = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers, not field names or declaration order, identify each field in the protobuf
     * encoding, so changing a tag breaks reading of data already encoded with it.
     */
    @ProtoField(tag = 1, type = Datatype.INT32) public final Integer user_id;
    @ProtoField(tag = 2, type = Datatype.STRING) public final String user_name;
    @ProtoField(tag = 3, type = Datatype.STRING) public final String avatar;
    @ProtoField(tag = 4, type = Datatype.INT32) public final Integer gender;

    public FollowerInfo(Integer user_id, String user_name, String avatar, Integer gender) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.avatar = avatar;
        this.gender = gender;
    }

    /**
     * setBuilder runs after the fields are assigned and hands the builder to the Message base; a
     * message made through the public constructor skips that step.
     */
    private FollowerInfo(Builder builder) {
        this(builder.user_id, builder.user_name, builder.avatar, builder.gender);
        setBuilder(builder);
    }

    @Override public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FollowerInfo)) return false;
        FollowerInfo o2 = (FollowerInfo) o;
        return equals(user_id, o2.user_id)
                && equals(user_name, o2.user_name)
                && equals(avatar, o2.avatar)
                && equals(gender, o2.gender);
    }

    @Override public final int hashCode() {
        // Zero means not yet computed, so a message whose real hash is 0 recomputes it on every
        // call, with the same result. Example: user_id 1 and the rest null gives 1, then 37, 1369
        // and 50653.
        int result = hashCode;
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            result = result * 37 + (gender != null ? gender.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FollowerInfo> {
        public Integer user_id;
        public String user_name;
        public String avatar;
        public Integer gender;

        public Builder() {
        }

        /**
         * super(message) must be the first statement in Java, so the null check follows it; a null
         * message leaves all four fields null, as the no-argument builder does.
         */
        public Builder(FollowerInfo message) {
            super(message);
            if (message == null) return;
            this.user_id = message.user_id;
            this.user_name = message.user_name;
            this.avatar = message.avatar;
            this.gender = message.gender;
        }

        /**
         * ID of Follower(User)
         */
        public final Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * Name of Follower(User)
         */
        public final Builder user_name(String user_name) {
            this.user_name = user_name;
            return this;
        }

        /**
         * Avatar of Follower(User)
         */
        public final Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        /**
         * Gender of Follower(User)
         */
        public final Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        @Override public final FollowerInfo build() {
            return new FollowerInfo(this);
        }
    }
}
