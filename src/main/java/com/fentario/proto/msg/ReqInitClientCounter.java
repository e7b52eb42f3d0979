/*
 * Immutable Wire protobuf request with an optional 32-bit target id and a repeated list of 32-bit
 * user ids. The list goes through checkForNulls when set on the Builder. It is stored through
 * immutableCopyOf in the constructor. equals and hashCode cover the target id and the list, the
 * list by List equality, which depends on order.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqInitClientCounter extends Message
{

    public static final Integer DEFAULT_TARGET_ID=Integer.valueOf(0);
    public static final List<Integer> DEFAULT_USER_IDS = Collections.emptyList();
    @ProtoField(tag=1, type=Datatype.INT32)
    public final Integer target_id;
    /**
     * REPEATED encodes the list as a run of values under field number 3; this message uses no
     * field 2.
     */
    @ProtoField(tag=3, label= Label.REPEATED, type=Datatype.INT32)
    public final List<Integer> user_ids;
    private static final long serialVersionUID = 0L;

    private ReqInitClientCounter(ReqInitClientCounter.Builder builder)
    {
        this(builder.target_id, builder.user_ids);
        setBuilder(builder);
    }

    public ReqInitClientCounter(Integer target_id, List<Integer> list)
    {
        this.target_id = target_id;
        // The public constructor also runs immutableCopyOf, so a list passed here directly is
        // handled the same way as one from the Builder.
        this.user_ids = immutableCopyOf(list);
    }

    public final boolean equals(Object other)
    {
        boolean bool = true;
        if (other == this)
        {
            bool = true;
        }
        else
        {
            if (!(other instanceof ReqInitClientCounter))
            {
              bool = false;
            }
            else
            {
              ReqInitClientCounter counter = (ReqInitClientCounter)other;
              // Because the lists compare as Lists, the same user ids in a different order make
              // two messages unequal.
              if ((!equals(this.target_id, counter.target_id)) || (!equals(this.user_ids, counter.user_ids)))
              {
                bool = false;
              }
            }
        }
        return bool;
    }

    public final int hashCode()
    {
        int i = this.hashCode;
        int j;
        if (i == 0)
        {
            if (this.target_id != null)
            {
                j = this.target_id.hashCode();
            }
            else
            {
                j = 0;
            }

            i = j * 37;

            // A null list contributes 1, the same as an empty list's hashCode, so null and empty
            // hash alike. Example: target_id 4 with an empty list gives 4 * 37 + 1 = 149.
            if (this.user_ids == null)
            {
                j = 1;
            }
            else
            {
                j = this.user_ids.hashCode();
            }

            i += j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReqInitClientCounter>
    {
        public Integer target_id;
        public List<Integer> user_ids;

        public Builder()
        {
        }

        /**
         * A null counter leaves both fields null; otherwise the list is taken through copyOf.
         */
        public Builder(ReqInitClientCounter counter)
        {
            super(counter);
            if (counter != null)
            {
                this.target_id = counter.target_id;
                this.user_ids = ReqInitClientCounter.copyOf(counter.user_ids);
            }
        }

        public final ReqInitClientCounter build()
        {
            return new ReqInitClientCounter(this);
        }

        public final Builder target_id(Integer target_id)
        {
            this.target_id = target_id;
            return this;
        }

        /**
         * checkForNulls runs on the incoming list here; build() later passes it through
         * immutableCopyOf.
         */
        public final Builder user_ids(List<Integer> list)
        {
            this.user_ids = checkForNulls(list);
            return this;
        }
    }
}
