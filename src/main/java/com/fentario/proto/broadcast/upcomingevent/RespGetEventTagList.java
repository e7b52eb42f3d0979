/*
 * An immutable Wire message pairing a repeated EventTag list (tag 1) with a bool (tag 2). The
 * Builder collects the values. Its build runs the private constructor, which stores them through
 * the public constructor and then calls setBuilder. equals checks both fields, and hashCode mixes
 * them with multiplier 37, caching the result in the base class's field.
 */
package com.fentario.proto.broadcast.upcomingevent;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetEventTagList extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply these defaults, so an unset has_next stays null.
     */
    public static final List<EventTag> DEFAULT_TAGS = Collections.emptyList();
    public static final Boolean DEFAULT_HAS_NEXT = false;

    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = EventTag.class)
    public final List<EventTag> tags;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean has_next;

    private RespGetEventTagList(Builder builder) {
        this(builder.tags, builder.has_next);
        // setBuilder comes after this(...) because the delegating call must be the constructor's
        // first statement.
        setBuilder(builder);
    }

    public RespGetEventTagList(List<EventTag> tags, Boolean has_next) {
        this.tags = immutableCopyOf(tags);
        this.has_next = has_next;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof RespGetEventTagList))
            return false;
        RespGetEventTagList other = (RespGetEventTagList) obj;
        return equals(tags, other.tags) && equals(has_next, other.has_next);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // 0 doubles as "not computed", so a true hash of 0 is recomputed each call. Example: an
        // empty tags list (hash 1) with has_next true (1231) gives 1*37+1231 = 1268.
        if (result == 0) {
            result = tags != null ? tags.hashCode() : 1;
            result = result * 37 + (has_next != null ? has_next.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetEventTagList> {

        public List<EventTag> tags;
        public Boolean has_next;

        public Builder() {
            super();
        }

        public Builder(RespGetEventTagList message) {
            super(message);
            // A null message leaves both builder fields null after super(message).
            if (message == null)
                return;
            // The list is passed through copyOf, while the Boolean is shared as is.
            this.tags = copyOf(message.tags);
            this.has_next = message.has_next;
        }

        @Override
        public RespGetEventTagList build() {
            return new RespGetEventTagList(this);
        }

        public Builder tags(List<EventTag> tags) {
            // Replaces the whole list. The argument goes through checkForNulls before it is kept.
            this.tags = checkForNulls(tags);
            return this;
        }

        public Builder has_next(Boolean has_next) {
            this.has_next = has_next;
            return this;
        }
    }

}
