/*
 * Wire message pairing a group id with a repeated list of int32 user ids under tag 3. The public
 * constructor freezes the list through immutableCopyOf, while the Builder keeps a separate list it
 * can change before build(). equals and the cached hashCode compare the id and the whole list, in
 * element order.
 */
package com.fentario.proto.group.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ReqInitClientCounter extends Message {

    public static final Integer DEFAULT_GROUP_ID = 0;
    /**
     * Empty-list constant; the constructor stores its own copied list, not this default.
     */
    public static final List<Integer> DEFAULT_USER_IDS = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer group_id;
    @ProtoField(tag = 3, label = Message.Label.REPEATED, type = Message.Datatype.INT32)
    public final List<Integer> user_ids;

    private ReqInitClientCounter(Builder builder) {
        this(builder.group_id, builder.user_ids);
        setBuilder(builder);
    }

    public ReqInitClientCounter(Integer group_id, List<Integer> user_ids) {
        this.group_id = group_id;
        this.user_ids = immutableCopyOf(user_ids);
    }

    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof ReqInitClientCounter)) {
                result = false;
            }
            else {
                ReqInitClientCounter other = (ReqInitClientCounter) o;
                if ((equals(this.group_id, other.group_id)) &&
                        (equals(
                                this.user_ids,
                                other.user_ids))) {
                    return result;
                }
                result = false;
            }
        }
        return result;
    }

    public final int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            int j;
            if (this.group_id != null) {
                j = this.group_id.hashCode();
            }
            else {
                j = 0;
            }
            // A null list adds 1, not 0, which is also what an empty List hashes to. Example:
            // group 2 and ids [7] give 2*37 = 74 and a list hash of 31*1+7 = 38, for a total of
            // 112.
            int k = j * 37;
            if (this.user_ids != null) {
                j = this.user_ids.hashCode();
            }
            else {
                j = 1;
            }
            this.hashCode = (k + j);
            i = this.hashCode;
        }
        return i;
    }

    public static final class Builder
        extends Message.Builder<ReqInitClientCounter> {
        public Integer group_id;
        public List<Integer> user_ids;

        public Builder() {
        }

        public Builder(ReqInitClientCounter counter) {
            super(counter);
            if (counter != null) {
                this.group_id = counter.group_id;
                // copyOf gives the builder its own list, so edits here do not reach counter's
                // frozen list.
                this.user_ids = ReqInitClientCounter.copyOf(counter.user_ids);
            }
        }

        public final ReqInitClientCounter build() {
            return new ReqInitClientCounter(this);
        }

        public final Builder group_id(Integer group_id) {
            this.group_id = group_id;
            return this;
        }

        public final Builder user_ids(List<Integer> user_ids) {
            // checkForNulls rejects a list that contains a null element, so a message built this
            // way holds no null user id.
            this.user_ids = checkForNulls(user_ids);
            return this;
        }
    }
}
