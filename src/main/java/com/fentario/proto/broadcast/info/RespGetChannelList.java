/*
 * Combines an end value and a total with two repeated lists, ChannelInfoSimple entries and
 * MediaInfo entries from the replay package, into one Wire response message. Scalars are stored as
 * given, while both lists pass through immutableCopyOf in the public constructor. The nested
 * Builder collects the four values, running checkForNulls on the list setters only. Its build()
 * goes through the private constructor, which delegates to the public one before calling
 * setBuilder. equals compares all four fields in declaration order, and hashCode folds them in the
 * same order.
 */
package com.fentario.proto.broadcast.info;

import com.fentario.proto.broadcast.replay.MediaInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.OPTIONAL;
import static com.squareup.wire.Message.Label.REPEATED;

public final class RespGetChannelList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_END = 0;
    public static final Integer DEFAULT_TOTAL = 0;
    public static final List<ChannelInfoSimple> DEFAULT_CHANNELS = Collections.emptyList();
    public static final List<MediaInfo> DEFAULT_MEDIA_INFOS = Collections.emptyList();

    @ProtoField(tag = 1, type = INT32, label = OPTIONAL)
    public final Integer end;
    @ProtoField(tag = 2, type = INT32, label = OPTIONAL)
    public final Integer total;
    @ProtoField(tag = 3, messageType = ChannelInfoSimple.class, label = REPEATED)
    public final List<ChannelInfoSimple> channels;
    @ProtoField(tag = 4, messageType = MediaInfo.class, label = REPEATED)
    public final List<MediaInfo> media_infos;

    private RespGetChannelList(Builder builder) {
        this(builder.end, builder.total, builder.channels, builder.media_infos);
        // setBuilder comes after delegation because the this(...) call must be the first statement
        // of the constructor.
        setBuilder(builder);
    }

    public RespGetChannelList(Integer end, Integer total, List<ChannelInfoSimple> channels, List<MediaInfo> media_infos) {
        this.end = end;
        this.total = total;
        this.channels = immutableCopyOf(channels);
        this.media_infos = immutableCopyOf(media_infos);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RespGetChannelList)) {
            return false;
        }
        RespGetChannelList other = (RespGetChannelList) obj;
        // Fields are compared in declaration order, and the first mismatch ends the comparison.
        return equals(end, other.end) && equals(total, other.total) && equals(channels, other.channels)
                && equals(media_infos, other.media_infos);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Scalars contribute 0 when null and lists contribute 1; with end 20, total 100 and
            // both lists empty the steps are 20*37+100 = 840, 840*37+1 = 31081 and 31081*37+1 =
            // 1149998, which is cached. With every field null the result is 0*37+0 = 0, then 1,
            // then 38.
            result = end != null ? end.hashCode() : 0;
            result = result * 37 + (total != null ? total.hashCode() : 0);
            result = result * 37 + (channels != null ? channels.hashCode() : 1);
            result = result * 37 + (media_infos != null ? media_infos.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetChannelList> {

        public Integer end;

        public Integer total;

        public List<ChannelInfoSimple> channels;

        public List<MediaInfo> media_infos;

        public Builder() {
            super();
        }

        public Builder(RespGetChannelList message) {
            super(message);
            if (message == null) {
                return;
            }
            // The Integers are assigned directly, while each list goes through copyOf.
            this.end = message.end;
            this.total = message.total;
            this.channels = copyOf(message.channels);
            this.media_infos = copyOf(message.media_infos);
        }

        public Builder channels(List<ChannelInfoSimple> channels) {
            this.channels = checkForNulls(channels);
            return this;
        }

        /**
         * end and total accept any Integer, including null, without checks.
         */
        public Builder end(Integer end) {
            this.end = end;
            return this;
        }

        public Builder media_infos(List<MediaInfo> media_infos) {
            this.media_infos = checkForNulls(media_infos);
            return this;
        }

        public Builder total(Integer total) {
            this.total = total;
            return this;
        }

        @Override
        public RespGetChannelList build() {
            return new RespGetChannelList(this);
        }
    }
}
