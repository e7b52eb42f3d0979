/*
 * Immutable Wire message with a repeated string field of session ids at tag 1. The constructor
 * keeps an unmodifiable copy of its list, while the Builder checks for null elements and starts
 * from a fresh copy of an existing message's list. Equality and the cached hash are taken from the
 * list.
 */
package com.fentario.proto.algorithm;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetRecomReplayIdList
        extends Message {
    /**
     * Empty list for callers to fall back on; nothing here assigns it to session_id.
     */
    public static final List<String> DEFAULT_SESSION_ID = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Message.Label.REPEATED, tag = 1, type = Message.Datatype.STRING)
    public final List<String> session_id;

    private RespGetRecomReplayIdList(Builder builder) {
        this(builder.session_id);
        setBuilder(builder);
    }

    public RespGetRecomReplayIdList(List<String> session_id) {
        // The copy detaches the message from the list passed in, so editing a builder afterwards
        // cannot alter a built message.
        this.session_id = immutableCopyOf(session_id);
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RespGetRecomReplayIdList)) {
            return false;
        }
        return equals(this.session_id, ((RespGetRecomReplayIdList) other).session_id);
    }

    public final int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            if (this.session_id != null) {
                result = this.session_id.hashCode();
            } else {
                // 1 matches the hash of an empty List, so null and empty collide; the list ["a"]
                // hashes to 31 + "a".hashCode() by the List contract.
                result = 1;
            }
            this.hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<RespGetRecomReplayIdList> {
        public List<String> session_id;

        public Builder() {
        }

        public Builder(RespGetRecomReplayIdList message) {
            super(message);
            if (message == null) {
                return;
            }
            // A fresh list lets the builder change its ids without touching the source message.
            this.session_id = RespGetRecomReplayIdList.copyOf(message.session_id);
        }

        public final RespGetRecomReplayIdList build() {
            return new RespGetRecomReplayIdList(this);
        }

        public final Builder session_id(List<String> session_id) {
            this.session_id = checkForNulls(session_id);
            return this;
        }
    }
}
