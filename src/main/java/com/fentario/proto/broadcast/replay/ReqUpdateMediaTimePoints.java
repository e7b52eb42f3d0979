/*
 * Protobuf message carrying a 32-bit media_id and a repeated list of integer time_points. The
 * Builder holds a mutable list, while the public constructor stores an immutable copy. Because of
 * that copy, a built message does not change when the builder's list is edited later. equals and
 * hashCode include the list, compared element by element in order.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqUpdateMediaTimePoints extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_MEDIA_ID = 0;
    public static final List<Integer> DEFAULT_TIME_POINTS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.INT32, label = Message.Label.OPTIONAL )
    public final Integer media_id;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Message.Label.REPEATED )
    public final List<Integer> time_points;

    public static final class Builder extends Message.Builder<ReqUpdateMediaTimePoints> {

        public Integer media_id;
        public List<Integer> time_points;

        public Builder() {
        }

        public Builder(ReqUpdateMediaTimePoints message) {
            super(message);
            if (message == null) return;
            this.media_id = message.media_id;
            // copyOf gives the builder a separate list, so editing it leaves the source message's
            // list as it was.
            this.time_points = copyOf(message.time_points);
        }

        @Override
        public ReqUpdateMediaTimePoints build() {
            return new ReqUpdateMediaTimePoints( this);
        }

        public Builder media_id(Integer media_id) {
            this.media_id = media_id;
            return this;
        }

        public Builder time_points(List<Integer> time_points) {
            // checkForNulls rejects a list that contains a null element before the list is stored.
            this.time_points = checkForNulls(time_points);
            return this;
        }

    }

    private ReqUpdateMediaTimePoints( Builder builder) {
        this( builder.media_id, builder.time_points);
        setBuilder(builder);
    }

    public ReqUpdateMediaTimePoints( Integer media_id, List<Integer> time_points) {

        this.media_id = media_id;

        this.time_points = immutableCopyOf(time_points);
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) return true;
        if (!(o instanceof ReqUpdateMediaTimePoints)) return false;
        ReqUpdateMediaTimePoints other = (ReqUpdateMediaTimePoints) o;
        return equals(media_id, other.media_id)
            && equals(time_points, other.time_points);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = media_id != null ? media_id.hashCode() : 0;
            // A null list adds 1 rather than 0. Points [10, 20] have the list hash (31 + 10) * 31
            // + 20 = 1291, so with media_id 1 the result is 1 * 37 + 1291 = 1328.
            result = result * 37 + (time_points != null ? time_points.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }
}
