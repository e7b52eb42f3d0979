/*
 * A protobuf response holding a repeated list of int32 time points at tag 1. The nested Builder
 * collects the list, and build() goes through the private constructor. That constructor stores the
 * list via immutableCopyOf through the public constructor, then calls setBuilder. equals and the
 * cached hashCode depend only on the list.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetTimePointsByMediaId extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Integer> DEFAULT_TIME_POINTS = Collections.emptyList();

    /**
     * Each element is encoded as a protobuf int32 under this same tag.
     */
    @ProtoField(tag = 1, label = REPEATED, type = INT32)
    public final List<Integer> time_points;

    private RespGetTimePointsByMediaId(Builder builder) {
        this(builder.time_points);
        setBuilder(builder);
    }

    public RespGetTimePointsByMediaId(List<Integer> time_points) {
        this.time_points = immutableCopyOf(time_points);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RespGetTimePointsByMediaId)) return false;
        return equals(time_points, ((RespGetTimePointsByMediaId) other).time_points);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // This is the standard List hash: for [10, 20] it is (31 * 1 + 10) * 31 + 20 = 1291. A
        // null list gives 1.
        return result != 0 ? result : (hashCode = time_points != null ? time_points.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<RespGetTimePointsByMediaId> {

        public List<Integer> time_points;

        public Builder() {
            super();
        }

        public Builder(RespGetTimePointsByMediaId message) {
            super(message);
            if (message == null) return;
            this.time_points = copyOf(message.time_points);
        }

        public Builder time_points(List<Integer> time_points) {
            this.time_points = checkForNulls(time_points);
            return this;
        }

        @Override
        public RespGetTimePointsByMediaId build() {
            return new RespGetTimePointsByMediaId(this);
        }
    }
}
