/*
 * Immutable Wire message describing an event tag by three optional fields: a numeric id, a name
 * and a numeric reference. It is built directly or through Builder, and its equals and hashCode
 * cover all three fields.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class EventTag extends Message {

    /**
     * Declared but not applied here; an unset field is null, not these values.
     */
    public static final Integer DEFAULT_TAG_ID = 0;
    public static final String DEFAULT_TAG_NAME = "";
    public static final Integer DEFAULT_TAG_REF = 0;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer tag_id;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String tag_name;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer tag_ref;

    private EventTag(EventTag.Builder builder) {
        this(builder.tag_id, builder.tag_name, builder.tag_ref);
        this.setBuilder(builder);
    }

    public EventTag(Integer tag_id, String tag_name, Integer tag_ref) {
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.tag_ref = tag_ref;
    }

    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof EventTag)) {
            return false;
        } else {
            EventTag eventTag = (EventTag)object;
            return this.equals(this.tag_id, eventTag.tag_id) && this.equals(this.tag_name, eventTag.tag_name) && this.equals(this.tag_ref, eventTag.tag_ref);
        }
    }

    public final int hashCode() {
        // Recomputes whenever the cached value is zero, for instance when all three fields are
        // null.
        if (this.hashCode != 0) {
            return this.hashCode;
        } else {
            // Example: tag_id 1, tag_name null, tag_ref 2 gives 1, then 1*37+0 = 37, then 37*37+2
            // = 1371, which is cached for later calls.
            int result = this.tag_id != null ? this.tag_id.hashCode() : 0;
            result = result * 37 + (this.tag_name != null ? this.tag_name.hashCode() : 0);
            result = result * 37 + (this.tag_ref != null ? this.tag_ref.hashCode() : 0);
            this.hashCode = result;
            return result;
        }
    }

    public static final class Builder extends Message.Builder<EventTag> {

        public Integer tag_id;
        public String tag_name;
        public Integer tag_ref;

        public Builder() {
        }

        /**
         * Copies the three fields of an existing tag, or leaves them null when given null.
         */
        public Builder(EventTag eventTag) {
            super(eventTag);
            if (eventTag != null) {
                this.tag_id = eventTag.tag_id;
                this.tag_name = eventTag.tag_name;
                this.tag_ref = eventTag.tag_ref;
            }
        }

        /**
         * Builds with no checks, so a tag may lack an id or a name.
         */
        public final EventTag build() {
            return new EventTag(this);
        }

        public final EventTag.Builder tag_id(Integer tag_id) {
            this.tag_id = tag_id;
            return this;
        }

        public final EventTag.Builder tag_name(String tag_name) {
            this.tag_name = tag_name;
            return this;
        }

        public final EventTag.Builder tag_ref(Integer tag_ref) {
            this.tag_ref = tag_ref;
            return this;
        }
    }
}
