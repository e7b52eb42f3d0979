/*
 * Immutable Wire message carrying a 32-bit uid and three strings: name, tag_line and avatar.
 * MsgBody holds it as one of its content kinds under tag 8. Instances come from the public
 * constructor or the Builder, and equality and the cached hash cover the four fields in order.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NameCardMsg extends Message
{
    private static final long serialVersionUID = 0;
    public static final Integer DEFAULT_UID = 0;

    @ProtoField( tag = 1, type = Message.Datatype.INT32) public final Integer uid;
    /**
     * The string defaults are empty strings, but the constructors don't fall back to them. An
     * omitted name is null here, not empty, and equals treats null and the empty string as
     * different.
     */
    public static final String DEFAULT_NAME = "";

    @ProtoField( tag = 2, type = Message.Datatype.STRING) public final String name;
    public static final String DEFAULT_TAG_LINE = "";

    @ProtoField( tag = 3, type = Message.Datatype.STRING) public final String tag_line;
    public static final String DEFAULT_AVATAR = "";

    @ProtoField( tag = 4, type = Message.Datatype.STRING) public final String avatar;

    public NameCardMsg(Integer uid, String name, String tag_line, String avatar)
    {
        this.uid = uid;
        this.name = name;
        this.tag_line = tag_line;
        this.avatar = avatar;
    }

    private NameCardMsg(Builder builder)
    {
        // setBuilder hands the builder to the base class after the four fields are set.
        this(builder.uid, builder.name, builder.tag_line, builder.avatar);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof NameCardMsg)) return false;
        NameCardMsg o2 = (NameCardMsg)o;
        return equals(uid, o2.uid) &&
                equals(name, o2.name) &&
                equals(tag_line, o2.tag_line) &&
                equals(avatar, o2.avatar);
    }

    @Override
    public int hashCode()
    {
        int hashCode = this.hashCode;
        // Example with uid 5 and all three strings null: 5, 185, 6845, 253265.
        if (hashCode == 0) {
            int result = uid != null ? uid.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (tag_line != null ? tag_line.hashCode() : 0);
            result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
            this.hashCode = hashCode = result;
        }
        return hashCode;
    }

    public static final class Builder extends Message.Builder<NameCardMsg>
    {

        public Integer uid;
        public String name;
        public String tag_line;
        public String avatar;

        public Builder() {
        }

        /**
         * A null source returns before copying, so the builder starts blank.
         */
        public Builder(NameCardMsg message) {
            super(message);
            if (message == null) return;
            this.uid = message.uid;
            this.name = message.name;
            this.tag_line = message.tag_line;
            this.avatar = message.avatar;
        }

        public Builder uid(Integer uid)
        {
            this.uid = uid;
            return this;
        }

        public Builder name(String name)
        {
            this.name = name;
            return this;
        }

        public Builder tag_line(String tag_line)
        {
            this.tag_line = tag_line;
            return this;
        }

        public Builder avatar(String avatar)
        {
            this.avatar = avatar;
            return this;
        }

        /**
         * No validation is done. The same builder can be changed and built again to produce a
         * separate card.
         */
        @Override public NameCardMsg build() {
            return new NameCardMsg(this);
        }
    }
}
