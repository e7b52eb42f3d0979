/*
 * Wire response message carrying an optional error number and error text, plus up to three
 * optional nested result lists, one per command kind, under tags 3 to 5. Results are set through
 * the Builder or the five-argument constructor, whose arguments follow tag order; build routes the
 * builder's fields through that constructor and then setBuilder. Equality and the cached hash
 * cover all five fields, so two responses differ if any error field or any nested list differs.
 */
package com.fentario.proto.algorithm;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespRecommendAlgorithm
        extends Message {
    /**
     * Fallbacks for callers when err_msg or err_no is null; neither constructor fills them in.
     */
    public static final String DEFAULT_ERR_MSG = "";
    public static final Integer DEFAULT_ERR_NO = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Message.Label.OPTIONAL, tag = 1, type = Message.Datatype.INT32)
    public final Integer err_no;
    @ProtoField(label = Message.Label.OPTIONAL, tag = 2, type = Message.Datatype.STRING)
    public final String err_msg;
    /**
     * Tags 3, 4 and 5 map to live, upcoming and replay; declaration order here differs, but the
     * wire and the constructor follow tag order.
     */
    @ProtoField(label = Message.Label.OPTIONAL, tag = 3)
    public final RespGetRecomLiveIdList resp_get_recom_live_id_list;
    @ProtoField(label = Message.Label.OPTIONAL, tag = 5)
    public final RespGetRecomReplayIdList resp_get_recom_replay_id_list;
    @ProtoField(label = Message.Label.OPTIONAL, tag = 4)
    public final RespGetRecomUpcomingIdList resp_get_recom_upcoming_id_list;

    private RespRecommendAlgorithm(Builder builder) {
        this(builder.err_no, builder.err_msg, builder.resp_get_recom_live_id_list, builder.resp_get_recom_upcoming_id_list, builder.resp_get_recom_replay_id_list);
        // Runs after this(...) has set all five fields, letting the base class take over builder
        // state beyond them, such as unknown fields.
        setBuilder(builder);
    }

    /**
     * Nested results are stored by reference, not copied; pass null for any result the response
     * omits.
     */
    public RespRecommendAlgorithm(Integer err_no, String err_msg, RespGetRecomLiveIdList resp_get_recom_live_id_list, RespGetRecomUpcomingIdList resp_get_recom_upcoming_id_list, RespGetRecomReplayIdList resp_get_recom_replay_id_list) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_get_recom_live_id_list = resp_get_recom_live_id_list;
        this.resp_get_recom_upcoming_id_list = resp_get_recom_upcoming_id_list;
        this.resp_get_recom_replay_id_list = resp_get_recom_replay_id_list;
    }

    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof RespRecommendAlgorithm)) {
            result = false;
        } else {
            other = (RespRecommendAlgorithm) other;
            // Compares in tag order with null-safe equals, so the error number and text are
            // checked before the nested list comparisons; any mismatch returns false.
            if ((!equals(this.err_no, ((RespRecommendAlgorithm) other).err_no)) || (!equals(this.err_msg, ((RespRecommendAlgorithm) other).err_msg)) || (!equals(this.resp_get_recom_live_id_list, ((RespRecommendAlgorithm) other).resp_get_recom_live_id_list)) || (!equals(this.resp_get_recom_upcoming_id_list, ((RespRecommendAlgorithm) other).resp_get_recom_upcoming_id_list)) || (!equals(this.resp_get_recom_replay_id_list, ((RespRecommendAlgorithm) other).resp_get_recom_replay_id_list))) {
                return false;
            }
        }
        return result;
    }

    public final int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int errNoHash;
            if (this.err_no != null) {
                errNoHash = this.err_no.hashCode();
            } else {
                errNoHash = 0;
            }
            int errMsgHash;
            if (this.err_msg != null) {
                errMsgHash = this.err_msg.hashCode();
            } else {
                errMsgHash = 0;
            }
            int liveHash;
            if (this.resp_get_recom_live_id_list != null) {
                liveHash = this.resp_get_recom_live_id_list.hashCode();
            } else {
                liveHash = 0;
            }
            int upcomingHash;
            if (this.resp_get_recom_upcoming_id_list != null) {
                upcomingHash = this.resp_get_recom_upcoming_id_list.hashCode();
            } else {
                upcomingHash = 0;
            }
            int replayHash;
            if (this.resp_get_recom_replay_id_list != null) {
                replayHash = this.resp_get_recom_replay_id_list.hashCode();
            } else {
                replayHash = 0;
            }
            // Folds five hashes with multiplier 37 in tag order, wrapping on overflow; err_no 1
            // with every other field null gives 37^4 = 1874161, and a result of 0 is never cached,
            // so it is recomputed on each call.
            result = ((((errNoHash * 37 + errMsgHash) * 37 + liveHash) * 37 + upcomingHash) * 37 + replayHash);
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespRecommendAlgorithm> {
        public String err_msg;
        public Integer err_no;
        public RespGetRecomLiveIdList resp_get_recom_live_id_list;
        public RespGetRecomReplayIdList resp_get_recom_replay_id_list;
        public RespGetRecomUpcomingIdList resp_get_recom_upcoming_id_list;

        public Builder() {
        }

        public Builder(RespRecommendAlgorithm message) {
            super(message);
            // Copies all five fields from the message, sharing the nested results; a null message
            // leaves every field null.
            if (message == null) {
                return;
            }
            this.err_no = message.err_no;
            this.err_msg = message.err_msg;
            this.resp_get_recom_live_id_list = message.resp_get_recom_live_id_list;
            this.resp_get_recom_upcoming_id_list = message.resp_get_recom_upcoming_id_list;
            this.resp_get_recom_replay_id_list = message.resp_get_recom_replay_id_list;
        }

        /**
         * No field is checked here, so build succeeds even with nothing set and gives a response
         * whose fields are all null.
         */
        public final RespRecommendAlgorithm build() {
            return new RespRecommendAlgorithm(this);
        }

        /**
         * Each setter returns the builder so calls chain, as in
         * err_no(0).resp_get_recom_live_id_list(list).build().
         */
        public final Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public final Builder err_no(Integer err_no) {
            this.err_no = err_no;
            return this;
        }

        public final Builder resp_get_recom_live_id_list(RespGetRecomLiveIdList resp_get_recom_live_id_list) {
            this.resp_get_recom_live_id_list = resp_get_recom_live_id_list;
            return this;
        }

        public final Builder resp_get_recom_replay_id_list(RespGetRecomReplayIdList resp_get_recom_replay_id_list) {
            this.resp_get_recom_replay_id_list = resp_get_recom_replay_id_list;
            return this;
        }

        public final Builder resp_get_recom_upcoming_id_list(RespGetRecomUpcomingIdList resp_get_recom_upcoming_id_list) {
            this.resp_get_recom_upcoming_id_list = resp_get_recom_upcoming_id_list;
            return this;
        }
    }
}
