/*
 * Immutable Wire protobuf message with a repeated list of RecommendMiniature messages (tag 1) and
 * an optional boolean has_next (tag 2). The Builder holds both values in public fields. build()
 * routes them through the private constructor, where the list is stored as an immutable copy and
 * has_next is assigned as given, and then setBuilder is called. equals and hashCode cover both
 * fields.
 */
package com.fentario.proto.broadcast.info;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetRecommendMiniature extends Message
{

    private static final long serialVersionUID = 0;

    public static final List<RecommendMiniature> DEFAULT_RECOMMENDMINIATURE = Collections.emptyList();
    /**
     * Default of false for has_next; the field itself remains null when not set.
     */
    public static final Boolean DEFAULT_HAS_NEXT = Boolean.valueOf(false);

    @ProtoField(tag = 1, messageType = RecommendMiniature.class, label = Message.Label.REPEATED)
    public final List<RecommendMiniature> recommendMiniature;

    @ProtoField(tag = 2, type = Message.Datatype.BOOL)
    public final Boolean has_next;

    private RespGetRecommendMiniature(Builder builder)
    {
        this(builder.recommendMiniature, builder.has_next);
        setBuilder(builder);
    }

    public RespGetRecommendMiniature(List<RecommendMiniature> recommendMiniature, Boolean has_next)
    {
        this.recommendMiniature = immutableCopyOf(recommendMiniature);
        this.has_next = has_next;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof RespGetRecommendMiniature))
            return false;
        RespGetRecommendMiniature o = (RespGetRecommendMiniature) other;
        return equals(recommendMiniature, o.recommendMiniature) && equals(has_next, o.has_next);
    }

    @Override
    public int hashCode()
    {
        int result = hashCode;
        if (result == 0)
        {
            result = recommendMiniature != null ? recommendMiniature.hashCode() : 1;
            // A null list counts as 1 and a null flag as 0. With a null list and has_next false,
            // Boolean.hashCode gives 1237, so the hash is 37*1+1237 = 1274.
            result = 37 * result + (has_next != null ? has_next.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespGetRecommendMiniature>
    {

        public List<RecommendMiniature> recommendMiniature;
        public Boolean has_next;

        public Builder()
        {
        }

        public Builder(RespGetRecommendMiniature message)
        {
            super(message);
            if (message == null)
                return;
            this.recommendMiniature = copyOf(message.recommendMiniature);
            // has_next is taken from the source as is; only the list goes through copyOf.
            this.has_next = message.has_next;
        }

        public Builder recommendMiniature(List<RecommendMiniature> recommendMiniature)
        {
            this.recommendMiniature = checkForNulls(recommendMiniature);
            return this;
        }

        /**
         * Stores the flag without a null check, so passing null clears it.
         */
        public Builder has_next(Boolean has_next)
        {
            this.has_next = has_next;
            return this;
        }

        @Override
        public RespGetRecommendMiniature build()
        {
            return new RespGetRecommendMiniature(this);
        }
    }

}
