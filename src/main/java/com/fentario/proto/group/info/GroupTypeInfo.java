/*
 * Wire protobuf message with final fields that describes one group type: an int32 type number on
 * tag 1 and three strings, name_en, name_ar and icon, on tags 2 to 4. It is built either from the
 * public constructor or by filling the nested Builder and calling build(). Values are stored as
 * given, with no defaulting, and equals and hashCode cover exactly these four fields.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GroupTypeInfo extends Message {
    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_TYPE = 0;

    public static final String DEFAULT_NAME_EN = "";

    public static final String DEFAULT_NAME_AR = "";

    public static final String DEFAULT_ICON = "";

    /**
     * ReqAdminAddType carries the same three strings without this field, and its tags start with
     * name_en at 1, so the two messages' encodings are not interchangeable.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer type;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name_en;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String name_ar;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String icon;

    /**
     * Reached only through build(); it also passes the builder to the base Message via setBuilder.
     */
    private GroupTypeInfo(Builder builder) {
        this(builder.type, builder.name_en, builder.name_ar, builder.icon);
        setBuilder(builder);
    }

    public GroupTypeInfo(Integer type, String name_en, String name_ar, String icon) {
        this.type = type;
        this.name_en = name_en;
        this.name_ar = name_ar;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupTypeInfo)) {
            return false;
        }
        GroupTypeInfo other = (GroupTypeInfo) obj;
        return equals(type, other.type)
                && equals(name_en, other.name_en)
                && equals(name_ar, other.name_ar)
                && equals(icon, other.icon);
    }

    @Override
    public final int hashCode() {
        // Cached, with 0 as the not-yet-computed mark. Example: type 1 with all strings null gives
        // 1, then 37, then 1369, then 50653.
        int result = hashCode;
        if (result == 0) {
            result = type != null ? type.hashCode() : 0;
            result = result * 37 + (name_en != null ? name_en.hashCode() : 0);
            result = result * 37 + (name_ar != null ? name_ar.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GroupTypeInfo> {

        public Integer type;
        public String name_en;
        public String name_ar;
        public String icon;

        public Builder() {
        }

        /**
         * Seeds all four fields from an existing message; with a null message, every field stays
         * null.
         */
        public Builder(GroupTypeInfo message) {
            super(message);
            if (message != null) {
                this.type = message.type;
                this.name_en = message.name_en;
                this.name_ar = message.name_ar;
                this.icon = message.icon;
            }
        }

        @Override
        public final GroupTypeInfo build() {
            return new GroupTypeInfo(this);
        }

        public final Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public final Builder name_ar(String name_ar) {
            this.name_ar = name_ar;
            return this;
        }

        public final Builder name_en(String name_en) {
            this.name_en = name_en;
            return this;
        }

        public final Builder type(Integer type) {
            this.type = type;
            return this;
        }

    }
}
