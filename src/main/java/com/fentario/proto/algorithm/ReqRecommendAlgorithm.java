/*
 * Wire message that wraps up to three optional sub-requests, one per command kind, under tags 1 to
 * 3, each a nested message holding a user id. Callers set whichever sub-requests they need through
 * the Builder or the public constructor; build passes them to the constructor and then to
 * setBuilder. Equality and the cached hash combine all three fields, treating a null field as
 * absent.
 */
package com.fentario.proto.algorithm;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqRecommendAlgorithm
        extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers, not declaration order, fix the wire layout: live is 1, upcoming 2, replay 3,
     * and the public constructor takes its arguments in that tag order.
     */
    @ProtoField(tag = 1)
    public final ReqGetRecomLiveIdList req_get_recom_live_id_list;
    @ProtoField(tag = 3)
    public final ReqGetRecomReplayIdList req_get_recom_replay_id_list;
    @ProtoField(tag = 2)
    public final ReqGetRecomUpcomingIdList req_get_recom_upcoming_id_list;

    /**
     * Arguments run live, upcoming, replay; mixing up the sub-request types is caught by the
     * compiler, since each has its own class.
     */
    public ReqRecommendAlgorithm(ReqGetRecomLiveIdList req_get_recom_live_id_list, ReqGetRecomUpcomingIdList req_get_recom_upcoming_id_list, ReqGetRecomReplayIdList req_get_recom_replay_id_list) {
        this.req_get_recom_live_id_list = req_get_recom_live_id_list;
        this.req_get_recom_upcoming_id_list = req_get_recom_upcoming_id_list;
        this.req_get_recom_replay_id_list = req_get_recom_replay_id_list;
    }

    private ReqRecommendAlgorithm(Builder builder) {
        this(builder.req_get_recom_live_id_list, builder.req_get_recom_upcoming_id_list, builder.req_get_recom_replay_id_list);
        // Runs after this(...) assigns the fields, letting the base class take over builder state
        // beyond the three fields, such as unknown fields.
        setBuilder(builder);
    }

    public final boolean equals(Object other) {
        boolean result = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqRecommendAlgorithm)) {
            result = false;
        } else {
            other = (ReqRecommendAlgorithm) other;
            // Fields are compared in tag order with the base class's null-safe equals, and the
            // first mismatch returns false; two messages with all three fields null are equal.
            if ((!equals(this.req_get_recom_live_id_list, ((ReqRecommendAlgorithm) other).req_get_recom_live_id_list)) || (!equals(this.req_get_recom_upcoming_id_list, ((ReqRecommendAlgorithm) other).req_get_recom_upcoming_id_list)) || (!equals(this.req_get_recom_replay_id_list, ((ReqRecommendAlgorithm) other).req_get_recom_replay_id_list))) {
                return false;
            }
        }
        return result;
    }

    public final int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            int liveHash;
            if (this.req_get_recom_live_id_list != null) {
                liveHash = this.req_get_recom_live_id_list.hashCode();
            } else {
                liveHash = 0;
            }
            int upcomingHash;
            if (this.req_get_recom_upcoming_id_list != null) {
                upcomingHash = this.req_get_recom_upcoming_id_list.hashCode();
            } else {
                upcomingHash = 0;
            }
            int replayHash;
            if (this.req_get_recom_replay_id_list != null) {
                replayHash = this.req_get_recom_replay_id_list.hashCode();
            } else {
                replayHash = 0;
            }
            // Folds the three hashes with multiplier 37 in tag order, wrapping on int overflow;
            // live user 5, upcoming null and replay user 2 give (5*37+0)*37+2 = 6847.
            result = (liveHash * 37 + upcomingHash) * 37 + replayHash;
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<ReqRecommendAlgorithm> {
        public ReqGetRecomLiveIdList req_get_recom_live_id_list;
        public ReqGetRecomReplayIdList req_get_recom_replay_id_list;
        public ReqGetRecomUpcomingIdList req_get_recom_upcoming_id_list;

        public Builder() {
        }

        public Builder(ReqRecommendAlgorithm message) {
            super(message);
            // A null message leaves every field null; otherwise the nested sub-requests are
            // shared, not copied.
            if (message == null) {
                return;
            }
            this.req_get_recom_live_id_list = message.req_get_recom_live_id_list;
            this.req_get_recom_upcoming_id_list = message.req_get_recom_upcoming_id_list;
            this.req_get_recom_replay_id_list = message.req_get_recom_replay_id_list;
        }

        public final ReqRecommendAlgorithm build() {
            return new ReqRecommendAlgorithm(this);
        }

        public final Builder req_get_recom_live_id_list(ReqGetRecomLiveIdList req_get_recom_live_id_list) {
            this.req_get_recom_live_id_list = req_get_recom_live_id_list;
            return this;
        }

        public final Builder req_get_recom_replay_id_list(ReqGetRecomReplayIdList req_get_recom_replay_id_list) {
            this.req_get_recom_replay_id_list = req_get_recom_replay_id_list;
            return this;
        }

        public final Builder req_get_recom_upcoming_id_list(ReqGetRecomUpcomingIdList req_get_recom_upcoming_id_list) {
            this.req_get_recom_upcoming_id_list = req_get_recom_upcoming_id_list;
            return this;
        }
    }
}
