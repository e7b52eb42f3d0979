/*
 * Holds an admin request with an int64 start_id, an int32 count and a bool query_backwords flag as
 * an immutable Wire protobuf message. Instances come from the public constructor or from
 * Builder.build, which passes through the private constructor so that setBuilder can attach the
 * builder's unknown fields. equals and hashCode both cover all three fields.
 */
package com.fentario.proto.broadcast.replay;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqAdminGetDeletedMediaInfo extends Message {

    /**
     * Fields are stored exactly as given, so an unset field stays null and is not replaced by one
     * of these DEFAULT_ values.
     */
    public static final Long DEFAULT_START_ID = 0L;
    public static final Integer DEFAULT_COUNT = 0;
    public static final Boolean DEFAULT_QUERY_BACKWORDS = false;

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long start_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer count;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean query_backwords;

    /**
     * The builder's fields are copied first, and then setBuilder takes the unknown fields it
     * collected, so rebuilding a parsed message keeps tags that this class does not declare.
     */
    private ReqAdminGetDeletedMediaInfo(Builder builder) {
        this(builder.start_id, builder.count, builder.query_backwords);
        setBuilder(builder);
    }

    public ReqAdminGetDeletedMediaInfo(Long start_id, Integer count, Boolean query_backwords) {
        this.start_id = start_id;
        this.count = count;
        this.query_backwords = query_backwords;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (!(obj instanceof ReqAdminGetDeletedMediaInfo))
                return false;
            ReqAdminGetDeletedMediaInfo o = (ReqAdminGetDeletedMediaInfo) obj;
            // Message.equals(Object, Object) treats two nulls as equal, so an unset field matches
            // only another unset field.
            return equals(this.start_id, o.start_id) && equals(this.count, o.count) && equals(this.query_backwords, o.query_backwords);
        }
    }

    @Override
    public final int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed. For
        // example, start_id 5, count 10 and true give 5, then 5*37+10=195, then 195*37+1231=8446.
        int result = hashCode;
        if (result == 0) {
            result = start_id != null ? start_id.hashCode() : 0;
            result = result * 37 + (count != null ? count.hashCode() : 0);
            result = result * 37 + (query_backwords != null ? query_backwords.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ReqAdminGetDeletedMediaInfo> {

        public Long start_id;

        public Integer count;

        public Boolean query_backwords;

        public Builder() {
        }

        public Builder(ReqAdminGetDeletedMediaInfo message) {
            super(message);
            // A null message gives an empty builder.
            if (message == null)
                return;
            this.start_id = message.start_id;
            this.count = message.count;
            this.query_backwords = message.query_backwords;
        }

        public final Builder start_id(Long value) {
            this.start_id = value;
            return this;
        }

        public final Builder count(Integer value) {
            this.count = value;
            return this;
        }

        public final Builder query_backwords(Boolean value) {
            this.query_backwords = value;
            return this;
        }

        @Override
        public final ReqAdminGetDeletedMediaInfo build() {
            return new ReqAdminGetDeletedMediaInfo(this);
        }
    }

}
