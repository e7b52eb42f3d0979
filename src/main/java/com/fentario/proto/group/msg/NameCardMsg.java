/*
 * Immutable Wire protocol-buffer message for a user's card. It holds an int32 uid and name, tag
 * line and avatar strings, tagged 1 to 4 for encoding. Instances come from the public constructor
 * or from the nested Builder, whose build() hands itself to the private constructor. equals
 * compares all four fields. hashCode folds them in tag order and caches the result in the
 * inherited hashCode field.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NameCardMsg extends Message {

    /**
     * The code here never sets a field to these constants, so a builder field left unset stays
     * null.
     */
    public static final String DEFAULT_AVATAR = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_TAG_LINE = "";
    public static final Integer DEFAULT_UID = 0;
    private static final long serialVersionUID = 0L;

    /**
     * Declaration order differs from tag order; the constructor and the hash both follow tag
     * order: uid, name, tag_line, avatar.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String avatar;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String tag_line;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer uid;

    /**
     * Delegates field assignment to the public constructor, then passes the builder to the Message
     * base through setBuilder.
     */
    private NameCardMsg(Builder builder) {
        this(builder.uid, builder.name, builder.tag_line, builder.avatar);
        setBuilder(builder);
    }

    public NameCardMsg(Integer uid, String name, String tag_line, String avatar) {
        this.uid = uid;
        this.name = name;
        this.tag_line = tag_line;
        this.avatar = avatar;
    }

    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof NameCardMsg)) {
                result = false;
            }
            else {
                NameCardMsg other = (NameCardMsg)o;
                // Uses the base class's null-tolerant equals, so two null fields match and a null
                // never equals a set value.
                if ((equals(this.uid, other.uid)) &&
                    (equals(this.name, other.name)) &&
                    (equals(this.tag_line, other.tag_line)) &&
                    (equals(
                        this.avatar,
                        other.avatar))) {
                    return result;
                }
                result = false;
            }
        }
        return result;
    }

    public final int hashCode() {
        // A cached value of 0 means not yet computed, so a message whose hash really is 0 is
        // recomputed on every call. Example: uid 1 with all strings null gives 37, then 1369, then
        // 50653, plus 0, so 50653.
        int i = this.hashCode;
        if (i == 0) {
            int j;
            if (this.uid != null) {
                j = this.uid.hashCode();
            }
            else {
                j = 0;
            }
            i = j * 37;
            if (this.name != null) {
                j = this.name.hashCode();
            }
            else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.tag_line != null) {
                j = this.tag_line.hashCode();
            }
            else {
                j = 0;
            }
            i = (i + j) * 37;
            if (this.avatar != null) {
                j = this.avatar.hashCode();
            }
            else {
                j = 0;
            }
            i = i + j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder
        extends Message.Builder<NameCardMsg> {
        public String avatar;
        public String name;
        public String tag_line;
        public Integer uid;

        public Builder() {
        }

        /**
         * A null msg leaves every field null. Otherwise the four references are copied, so later
         * setter calls change only this builder and not msg.
         */
        public Builder(NameCardMsg msg) {
            super(msg);
            if (msg != null) {
                this.uid = msg.uid;
                this.name = msg.name;
                this.tag_line = msg.tag_line;
                this.avatar = msg.avatar;
            }
        }

        public final NameCardMsg.Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public final NameCardMsg build() {
            return new NameCardMsg(this);
        }

        public final NameCardMsg.Builder name(String name) {
            this.name = name;
            return this;
        }

        public final NameCardMsg.Builder tag_line(String tag_line) {
            this.tag_line = tag_line;
            return this;
        }

        public final NameCardMsg.Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }
    }
}
