/*
 * Defines an immutable Wire message with a repeated string list urls (tag 1), an int32 flag (tag
 * 2), and two repeated int32 lists, length and height (tags 3 and 4). Builder collects the four
 * values, and build passes them through the private constructor, which delegates to the public one
 * and then calls setBuilder. Nothing in the code ties the sizes of urls, length and height
 * together, so lists of different lengths build without complaint.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ImgMsg extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<String> DEFAULT_URLS = Collections.emptyList();
    /**
     * DEFAULT_FLAG is 0, but the constructor stores flag unchanged, so a flag that was never set
     * stays null rather than 0.
     */
    public static final Integer DEFAULT_FLAG = 0;
    public static final List<Integer> DEFAULT_LENGTH = Collections.emptyList();
    public static final List<Integer> DEFAULT_HEIGHT = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> urls;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer flag;

    @ProtoField(tag = 3, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> length;

    @ProtoField(tag = 4, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> height;

    private ImgMsg(ImgMsg.Builder builder) {
        this(builder.urls, builder.flag, builder.length, builder.height);
        setBuilder(builder);
    }

    /**
     * The three lists go through immutableCopyOf, and flag is the only field assigned directly.
     */
    public ImgMsg(List<String> urls, Integer flag, List<Integer> length, List<Integer> height) {
        this.urls = immutableCopyOf(urls);
        this.flag = flag;
        this.length = immutableCopyOf(length);
        this.height = immutableCopyOf(height);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImgMsg)) return false;
        ImgMsg o = (ImgMsg) other;
        return equals(urls, o.urls)
                && equals(flag, o.flag)
                && equals(length, o.length)
                && equals(height, o.height);
    }

    @Override
    public final int hashCode() {
        // The cached value is reused only when nonzero; a computed hash of 0 is redone on each
        // call.
        int result = hashCode;
        if (result == 0) {
            // Null lists add 1 and a null flag adds 0, so with all four fields null the hash is
            // ((1 * 37 + 0) * 37 + 1) * 37 + 1 = 50691.
            result = (urls != null ? urls.hashCode() : 1);
            result = result * 37 + (flag != null ? flag.hashCode() : 0);
            result = result * 37 + (length != null ? length.hashCode() : 1);
            result = result * 37 + (height != null ? height.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ImgMsg> {

        public List<String> urls;
        public Integer flag;
        public List<Integer> length;
        public List<Integer> height;

        public Builder() {
        }

        /**
         * Fills a fresh builder from an existing message so a few fields can be changed and
         * rebuilt; a null message skips the copy and leaves every field null.
         */
        public Builder(ImgMsg message) {
            super(message);
            if (message == null) return;
            this.urls = copyOf(message.urls);
            this.flag = message.flag;
            this.length = copyOf(message.length);
            this.height = copyOf(message.height);
        }

        public ImgMsg.Builder urls(List<String> urls) {
            this.urls = checkForNulls(urls);
            return this;
        }

        /**
         * flag is the one setter here that stores its argument directly; the list setters below
         * run checkForNulls first.
         */
        public ImgMsg.Builder flag(Integer flag) {
            this.flag = flag;
            return this;
        }

        public ImgMsg.Builder length(List<Integer> length) {
            this.length = checkForNulls(length);
            return this;
        }

        public ImgMsg.Builder height(List<Integer> height) {
            this.height = checkForNulls(height);
            return this;
        }

        /**
         * Each call makes a new message from the builder's current fields, so the builder can be
         * changed and built again.
         */
        @Override
        public ImgMsg build() {
            return new ImgMsg(this);
        }
    }
}
