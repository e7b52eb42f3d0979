/*
 * Holds a response with three repeated fields, channel ids, integer statuses and boolean flags,
 * created through the public constructor or through the nested Builder. The Builder's setters
 * store each list after checkForNulls. build() hands the builder to the private constructor, which
 * delegates to the public one, where every list passes through immutableCopyOf, and then calls
 * setBuilder. Nothing in the class checks that the three lists have the same length. equals and
 * hashCode cover the fields in declaration order.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespCheckChannelStatus extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Integer> DEFAULT_CHANNEL_IDS = Collections.emptyList();
    public static final List<Integer> DEFAULT_STATUS = Collections.emptyList();
    public static final List<Boolean> DEFAULT_IS_MANNUAL_END = Collections.emptyList();

    @ProtoField(tag = 1, type = INT32, label = REPEATED)
    public final List<Integer> channel_ids;
    @ProtoField(tag = 2, type = INT32, label = REPEATED)
    public final List<Integer> status;
    @ProtoField(tag = 3, type = BOOL, label = REPEATED)
    public final List<Boolean> is_mannual_end;

    private RespCheckChannelStatus(Builder builder) {
        this(builder.channel_ids, builder.status, builder.is_mannual_end);
        // setBuilder runs only after the delegated constructor has assigned every field, since the
        // this(...) call has to come first.
        setBuilder(builder);
    }

    public RespCheckChannelStatus(List<Integer> channel_ids, List<Integer> status, List<Boolean> is_mannual_end) {
        this.channel_ids = immutableCopyOf(channel_ids);
        this.status = immutableCopyOf(status);
        this.is_mannual_end = immutableCopyOf(is_mannual_end);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespCheckChannelStatus)) {
            return false;
        }
        RespCheckChannelStatus other = (RespCheckChannelStatus) obj;
        return equals(channel_ids, other.channel_ids) && equals(status, other.status)
                && equals(is_mannual_end, other.is_mannual_end);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a
        // result that itself works out to 0 would be recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // A null list contributes 1, the same as the hash of an empty list, so with all three
            // lists empty or null the result is 1*37+1 = 38, then 38*37+1 = 1407.
            result = channel_ids != null ? channel_ids.hashCode() : 1;
            result = result * 37 + (status != null ? status.hashCode() : 1);
            result = result * 37 + (is_mannual_end != null ? is_mannual_end.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespCheckChannelStatus> {

        public List<Integer> channel_ids;

        public List<Integer> status;

        public List<Boolean> is_mannual_end;

        public Builder() {
            super();
        }

        public Builder(RespCheckChannelStatus message) {
            super(message);
            // A null source leaves every field unset, giving the same state as the no-argument
            // constructor.
            if (message == null) {
                return;
            }
            this.channel_ids = copyOf(message.channel_ids);
            this.status = copyOf(message.status);
            this.is_mannual_end = copyOf(message.is_mannual_end);
        }

        public Builder channel_ids(List<Integer> channel_ids) {
            // Each list setter passes its argument through checkForNulls before storing it, and
            // returns this so calls can be chained before build().
            this.channel_ids = checkForNulls(channel_ids);
            return this;
        }

        public Builder is_mannual_end(List<Boolean> is_mannual_end) {
            this.is_mannual_end = checkForNulls(is_mannual_end);
            return this;
        }

        public Builder status(List<Integer> status) {
            this.status = checkForNulls(status);
            return this;
        }

        @Override
        public RespCheckChannelStatus build() {
            return new RespCheckChannelStatus(this);
        }
    }
}
