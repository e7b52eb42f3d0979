/*
 * Immutable Wire protobuf response envelope holding an error number and message, plus up to three
 * nested replies: a stream-id reply, an upload reply and a disconnect reply. Instances come from
 * the public five-argument constructor or from a Builder. The Builder's build() goes through the
 * private constructor, which assigns all fields and then calls setBuilder. equals walks the five
 * fields in declaration order and stops at the first mismatch. hashCode folds the same five fields
 * with multiplier 37 and caches the result; nested messages are held by reference and compared
 * through their own equals.
 */
package com.fentario.proto.mena.broadcast;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespMenaBroadcast extends Message {

    /**
     * The constructors do not apply these defaults, so an unset err_no or err_msg stays null.
     */
    public static final Integer DEFAULT_ERR_NO = 0;

    public static final String DEFAULT_ERR_MSG = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer err_no;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String err_msg;

    /**
     * Tags 3 to 5 hold nested messages, so their annotations give no scalar datatype.
     */
    @ProtoField(tag = 3)
    public final RespGetStreamId resp_get_stream_id;

    @ProtoField(tag = 4)
    public final RespUploadStream resp_upload_stream;

    @ProtoField(tag = 5)
    public final RespDisconnectStream resp_disconnect_stream;

    /**
     * this(...) assigns every field before setBuilder runs, so the builder is passed to the base
     * class only after the message's own state is complete.
     */
    private RespMenaBroadcast(Builder builder) {
        this(builder.err_no, builder.err_msg, builder.resp_get_stream_id, builder.resp_upload_stream, builder.resp_disconnect_stream);
        setBuilder(builder);
    }

    public RespMenaBroadcast(Integer errNo, String errMsg, RespGetStreamId respGetStreamId, RespUploadStream respUploadStream, RespDisconnectStream respDisconnectStream) {
        this.err_no = errNo;
        this.err_msg = errMsg;
        this.resp_get_stream_id = respGetStreamId;
        this.resp_upload_stream = respUploadStream;
        this.resp_disconnect_stream = respDisconnectStream;
    }

    public final boolean equals(Object object) {
        boolean isEqual;
        if (object == this) {
            isEqual = true;
        } else if (!(object instanceof RespMenaBroadcast)) {
            isEqual = false;
        } else {
            RespMenaBroadcast respMenaBroadcast = (RespMenaBroadcast)object;
            // Checks run err_no, err_msg, then the three nested replies; the first unequal field
            // leaves isEqual false and skips the rest.
            boolean sameErrNo = this.equals(this.err_no, respMenaBroadcast.err_no);
            isEqual = false;
            if (sameErrNo) {
                boolean sameErrMsg = this.equals(this.err_msg, respMenaBroadcast.err_msg);
                isEqual = false;
                if (sameErrMsg) {
                    boolean sameGetStreamId = this.equals(this.resp_get_stream_id, respMenaBroadcast.resp_get_stream_id);
                    isEqual = false;
                    if (sameGetStreamId) {
                        boolean sameUploadStream = this.equals(this.resp_upload_stream, respMenaBroadcast.resp_upload_stream);
                        isEqual = false;
                        if (sameUploadStream) {
                            boolean sameDisconnectStream = this.equals(this.resp_disconnect_stream, respMenaBroadcast.resp_disconnect_stream);
                            isEqual = false;
                            if (sameDisconnectStream) {
                                isEqual = true;
                            }
                        }
                    }
                }
            }
        }
        return isEqual;
    }

    public final int hashCode() {
        int result = this.hashCode;
        // Each null field contributes 0 here, so an all-null message hashes to 0 and, since 0
        // means not cached, is recomputed on each call. Example: err_no 1 with the other four
        // fields null gives 1 * 37^4 = 1874161.
        if (result == 0) {
            int errNoHash = this.err_no != null ? this.err_no.hashCode() : 0;
            result = errNoHash * 37 + (this.err_msg != null ? this.err_msg.hashCode() : 0);
            result = result * 37 + (this.resp_get_stream_id != null ? this.resp_get_stream_id.hashCode() : 0);
            result = result * 37 + (this.resp_upload_stream != null ? this.resp_upload_stream.hashCode() : 0);
            result = result * 37 + (this.resp_disconnect_stream != null ? this.resp_disconnect_stream.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespMenaBroadcast> {

        public Integer err_no;

        public String err_msg;

        public RespGetStreamId resp_get_stream_id;

        public RespUploadStream resp_upload_stream;

        public RespDisconnectStream resp_disconnect_stream;

        public Builder() {
        }

        /**
         * The five references are assigned directly, so nested messages are shared between the
         * source and the new builder; a null source skips the copy and leaves an empty builder.
         */
        public Builder(RespMenaBroadcast respMenaBroadcast) {
            super(respMenaBroadcast);
            if (respMenaBroadcast != null) {
                this.err_no = respMenaBroadcast.err_no;
                this.err_msg = respMenaBroadcast.err_msg;
                this.resp_get_stream_id = respMenaBroadcast.resp_get_stream_id;
                this.resp_upload_stream = respMenaBroadcast.resp_upload_stream;
                this.resp_disconnect_stream = respMenaBroadcast.resp_disconnect_stream;
            }
        }

        public final RespMenaBroadcast build() {
            return new RespMenaBroadcast(this);
        }

        /**
         * Setters return this so calls can be chained before build(); none of them checks its
         * argument.
         */
        public final Builder err_msg(String errMsg) {
            this.err_msg = errMsg;
            return this;
        }

        public final Builder err_no(Integer errNo) {
            this.err_no = errNo;
            return this;
        }

        public final Builder resp_disconnect_stream(RespDisconnectStream respDisconnectStream) {
            this.resp_disconnect_stream = respDisconnectStream;
            return this;
        }

        public final Builder resp_get_stream_id(RespGetStreamId respGetStreamId) {
            this.resp_get_stream_id = respGetStreamId;
            return this;
        }

        public final Builder resp_upload_stream(RespUploadStream respUploadStream) {
            this.resp_upload_stream = respUploadStream;
            return this;
        }
    }

}
