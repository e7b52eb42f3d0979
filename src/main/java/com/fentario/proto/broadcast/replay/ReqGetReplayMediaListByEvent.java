/*
 * Immutable Wire protobuf request that carries two strings, event_id and order_type, and two INT32
 * values, start and count, at tags 1 to 4. The Builder collects the four values, and build() goes
 * through the private constructor, which assigns them through the public one and then calls
 * setBuilder. equals compares all four fields in tag order, and hashCode combines them in that
 * same order, caching the result in the base class's hashCode field.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqGetReplayMediaListByEvent extends Message {

    /**
     * These defaults are not applied by either constructor, so an unset field stays null.
     */
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_COUNT = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String event_id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String order_type;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer start;
    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer count;
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_EVENT_ID = "";
    public static final String DEFAULT_ORDER_TYPE = "";

    /**
     * The public constructor runs first so both creation paths assign fields the same way;
     * setBuilder then passes the builder to the Message base.
     */
    private ReqGetReplayMediaListByEvent(Builder builder) {
        this(builder.event_id, builder.order_type, builder.start, builder.count);
        setBuilder(builder);
    }

    public ReqGetReplayMediaListByEvent(String event_id, String order_type, Integer start, Integer count) {
        this.event_id = event_id;
        this.order_type = order_type;
        this.start = start;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReqGetReplayMediaListByEvent)) {
            return false;
        }
        ReqGetReplayMediaListByEvent o = (ReqGetReplayMediaListByEvent) other;
        // Each comparison is null-safe through the base class, and the string comparisons are
        // exact and case-sensitive.
        return equals(this.event_id, o.event_id) && equals(this.order_type, o.order_type) && equals(this.start, o.start) && equals(this.count, o.count);
    }

    public final int hashCode() {
        int i = this.hashCode;
        // A hash of 0 is treated as "not cached", so a request with all fields null recomputes it
        // on every call.
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        // The first two fields are combined as hash(event_id)*37 + hash(order_type), and a null
        // string counts as 0.
        i = ((this.event_id != null ? this.event_id.hashCode() : 0) * 37) + (this.order_type != null ? this.order_type.hashCode() : 0);
        // Here the multiplication by 37 for count happens before count is added, which is the same
        // per-field pattern as the three-field requests. Example: both strings null, start 1,
        // count 5 gives 0, then (0*37+1)*37 = 37, then 37+5 = 42.
        i = ((i * 37) + (this.start != null ? this.start.hashCode() : 0)) * 37;
        if (this.count != null) {
            i2 = this.count.hashCode();
        }
        i = i + i2;
        this.hashCode = i;
        return i;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ReqGetReplayMediaListByEvent> {
        public Integer count;
        public String event_id;
        public String order_type;
        public Integer start;

        public Builder() {
        }

        /**
         * A null message gives a builder with all four fields null.
         */
        public Builder(ReqGetReplayMediaListByEvent message) {
            super(message);
            if (message != null) {
                this.event_id = message.event_id;
                this.order_type = message.order_type;
                this.start = message.start;
                this.count = message.count;
            }
        }

        public final ReqGetReplayMediaListByEvent build() {
            return new ReqGetReplayMediaListByEvent(this);
        }

        public final Builder event_id(String event_id) {
            this.event_id = event_id;
            return this;
        }

        /**
         * The value is stored without any check, so any string or null is accepted.
         */
        public final Builder order_type(String order_type) {
            this.order_type = order_type;
            return this;
        }

        public final Builder start(Integer start) {
            this.start = start;
            return this;
        }

        public final Builder count(Integer count) {
            this.count = count;
            return this;
        }
    }
}
