/*
 * Immutable Wire protobuf message for an image payload: a repeated list of ImgBody entries, each
 * with a url, length and height, plus an integer flag. ImgMsg and the nested ImgBody each have a
 * Builder, whose build() runs a private constructor that assigns the fields and then calls
 * setBuilder; the public constructors do the same without a builder. equals compares fields in
 * declaration order and stops at the first mismatch. So two ImgMsg are equal only when their body
 * lists match element by element, in order, through ImgBody.equals. hashCode values are cached in
 * the base-class field.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ImgMsg extends Message {

    public static final List<ImgBody> DEFAULT_BODYS = Collections.emptyList();

    /**
     * The constructor does not apply these defaults, so an unset flag stays null.
     */
    public static final Integer DEFAULT_FLAG = 0;

    private static final long serialVersionUID = 0L;

    /**
     * messageType names the element class of the repeated list.
     */
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = ImgBody.class)
    public final List<ImgBody> bodys;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer flag;

    private ImgMsg(Builder builder) {
        this(builder.bodys, builder.flag);
        setBuilder(builder);
    }

    public ImgMsg(List<ImgBody> list, Integer flag) {
        // The caller's list goes through immutableCopyOf instead of being stored exactly as
        // passed.
        this.bodys = ImgMsg.immutableCopyOf(list);
        this.flag = flag;
    }

    public final boolean equals(Object object) {
        boolean isEqual;
        if (object == this) {
            isEqual = true;
        } else if (!(object instanceof ImgMsg)) {
            isEqual = false;
        } else {
            ImgMsg imgMsg = (ImgMsg)object;
            // List equality is ordered, so the same bodies in another order make the messages
            // unequal.
            boolean sameBodys = this.equals(this.bodys, imgMsg.bodys);
            isEqual = false;
            if (sameBodys) {
                boolean sameFlag = this.equals(this.flag, imgMsg.flag);
                isEqual = false;
                if (sameFlag) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    public final int hashCode() {
        int result = this.hashCode;
        // Example: an empty bodys list (hash 1) and flag 2 give 1 * 37 + 2 = 39. A null list also
        // counts as 1 and a null flag as 0, and a computed 0 is recomputed on every call.
        if (result == 0) {
            int bodysHash = this.bodys != null ? this.bodys.hashCode() : 1;
            result = bodysHash * 37 + (this.flag != null ? this.flag.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
    extends Message.Builder<ImgMsg> {

        public List<ImgBody> bodys;

        public Integer flag;

        public Builder() {
        }

        public Builder(ImgMsg imgMsg) {
            super(imgMsg);
            if (imgMsg != null) {
                this.bodys = ImgMsg.copyOf(imgMsg.bodys);
                this.flag = imgMsg.flag;
            }
        }

        public final Builder bodys(List<ImgBody> list) {
            // checkForNulls screens the list before the builder keeps it, and build() later passes
            // it through immutableCopyOf.
            this.bodys = Message.Builder.checkForNulls(list);
            return this;
        }

        public final ImgMsg build() {
            return new ImgMsg(this);
        }

        public final Builder flag(Integer flag) {
            this.flag = flag;
            return this;
        }
    }

    /**
     * One image entry inside ImgMsg. It compares and hashes url, length and height, so ImgMsg's
     * list equality and hash reach down to these three fields.
     */
    public static final class ImgBody extends Message {

        public static final String DEFAULT_URL = "";

        private static final long serialVersionUID = 0L;

        /**
         * The constructor does not apply these defaults, so an unset length or height reads as
         * null.
         */
        public static final Integer DEFAULT_LENGTH = 0;

        public static final Integer DEFAULT_HEIGHT = 0;

        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String url;

        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public final Integer length;

        @ProtoField(tag = 3, type = Message.Datatype.INT32)
        public final Integer height;

        private ImgBody(Builder builder) {
            this(builder.url, builder.length, builder.height);
            setBuilder(builder);
        }

        public ImgBody(String url, Integer length, Integer height) {
            this.url = url;
            this.length = length;
            this.height = height;
        }

        public final boolean equals(Object object) {
            boolean isEqual;
            if (object == this) {
                isEqual = true;
            } else if (!(object instanceof ImgBody)) {
                isEqual = false;
            } else {
                ImgBody imgBody = (ImgBody)object;
                boolean sameUrl = this.equals(this.url, imgBody.url);
                isEqual = false;
                if (sameUrl) {
                    boolean sameLength = this.equals(this.length, imgBody.length);
                    isEqual = false;
                    if (sameLength) {
                        boolean sameHeight = this.equals(this.height, imgBody.height);
                        isEqual = false;
                        if (sameHeight) {
                            isEqual = true;
                        }
                    }
                }
            }
            return isEqual;
        }

        public final int hashCode() {
            int result = this.hashCode;
            // Example: null url, length 100 and height 50 give (0 * 37 + 100) * 37 + 50 = 3750.
            if (result == 0) {
                int urlHash = this.url != null ? this.url.hashCode() : 0;
                result = urlHash * 37 + (this.length != null ? this.length.hashCode() : 0);
                result = result * 37 + (this.height != null ? this.height.hashCode() : 0);
                this.hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<ImgBody> {

            public String url;

            public Integer length;

            public Integer height;

            public Builder() {
            }

            /**
             * A null source skips the copy and leaves all three fields null.
             */
            public Builder(ImgBody imgBody) {
                super(imgBody);
                if (imgBody != null) {
                    this.url = imgBody.url;
                    this.length = imgBody.length;
                    this.height = imgBody.height;
                }
            }

            public final ImgBody build() {
                return new ImgBody(this);
            }

            public final Builder height(Integer height) {
                this.height = height;
                return this;
            }

            public final Builder length(Integer length) {
                this.length = length;
                return this;
            }

            public final Builder url(String url) {
                this.url = url;
                return this;
            }
        }

    }

}
