/*
 * Wire protobuf request with final fields that carries three strings, name_en, name_ar and icon,
 * on tags 1 to 3, with no type number of its own. It is created through the public constructor or
 * the nested Builder's build(). The class stores values as given, applying neither the
 * empty-string defaults nor any checks, and equals and hashCode compare exactly these three
 * fields.
 */
package com.fentario.proto.group.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminAddType extends Message {
    private static final long serialVersionUID = 0L;

    /**
     * Empty-string defaults are for readers of unset fields; a field that is never set is null in
     * the message itself.
     */
    public static final String DEFAULT_NAME_EN = "";

    public static final String DEFAULT_NAME_AR = "";

    public static final String DEFAULT_ICON = "";

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String name_en;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name_ar;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String icon;

    /**
     * Reached only through build(), and the only constructor that passes the builder on to the
     * base Message with setBuilder.
     */
    private ReqAdminAddType(Builder builder) {
        this(builder.name_en, builder.name_ar, builder.icon);
        setBuilder(builder);
    }

    public ReqAdminAddType(String name_en, String name_ar, String icon) {
        this.name_en = name_en;
        this.name_ar = name_ar;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReqAdminAddType)) {
            return false;
        }
        ReqAdminAddType other = (ReqAdminAddType) obj;
        return equals(name_en, other.name_en)
                && equals(name_ar, other.name_ar)
                && equals(icon, other.icon);
    }

    @Override
    public final int hashCode() {
        // Cached and recomputed while 0. Example: all three fields null gives 0, so such a message
        // is rehashed on every call.
        int result = hashCode;
        if (result == 0) {
            result = name_en != null ? name_en.hashCode() : 0;
            result = result * 37 + (name_ar != null ? name_ar.hashCode() : 0);
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAdminAddType> {

        public String name_en;
        public String name_ar;
        public String icon;

        public Builder() {
        }

        /**
         * Copies every field from a non-null message; a null message leaves all three null.
         */
        public Builder(ReqAdminAddType message) {
            super(message);
            if (message != null) {
                this.name_en = message.name_en;
                this.name_ar = message.name_ar;
                this.icon = message.icon;
            }
        }

        @Override
        public final ReqAdminAddType build() {
            return new ReqAdminAddType(this);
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

    }
}
