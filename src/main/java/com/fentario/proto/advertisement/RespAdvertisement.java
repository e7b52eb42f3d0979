/*
 * Top-level advertisement response: an error number, an error message and one slot for each
 * operation's nested response. Callers fill a Builder field by field, or start from an existing
 * message through the copy constructor. build() then hands the builder to the private constructor,
 * which copies each field into the final fields. Equality and hashing cover all seven fields, and
 * the hash is computed once and cached. Nothing here limits how many slots may be set.
 */
package com.fentario.proto.advertisement;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RespAdvertisement extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied by the constructor or by build(). A builder that never sets
     * err_no or err_msg therefore yields a message whose fields are null.
     */
    public static final Integer DEFAULT_ERR_NO = 0;

    public static final String DEFAULT_ERR_MSG = "";

    /**
     * Tags 1 to 7 fix each field's identity in the encoding: err_no is a protobuf int32 and
     * err_msg a string. Reusing or renumbering a tag breaks the decoding of existing data.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer err_no;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String err_msg;

    @ProtoField(tag = 3)
    public final RespGetAdvertisementList resp_get_advertisement_list;

    @ProtoField(tag = 4)
    public final RespCreateAdvertisement resp_create_advertisement;

    @ProtoField(tag = 5)
    public final RespUpdateAdvertisement resp_update_advertisement;

    @ProtoField(tag = 6)
    public final RespDeleteAdvertisement resp_delete_advertisement;

    @ProtoField(tag = 7)
    public final RespGetAdvertisementById resp_get_advertisement_by_id;

    /**
     * Stores the references exactly as given, with no null checks or defaults. The nested response
     * objects are shared with the caller, not copied.
     */
    public RespAdvertisement(Integer err_no, String err_msg, RespGetAdvertisementList resp_get_advertisement_list, RespCreateAdvertisement resp_create_advertisement, RespUpdateAdvertisement resp_update_advertisement, RespDeleteAdvertisement resp_delete_advertisement, RespGetAdvertisementById resp_get_advertisement_by_id) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_get_advertisement_list = resp_get_advertisement_list;
        this.resp_create_advertisement = resp_create_advertisement;
        this.resp_update_advertisement = resp_update_advertisement;
        this.resp_delete_advertisement = resp_delete_advertisement;
        this.resp_get_advertisement_by_id = resp_get_advertisement_by_id;
    }

    private RespAdvertisement(RespAdvertisement.Builder builder) {
        // The builder's fields are read now, so later changes to the builder do not alter this
        // message's references.
        this(builder.err_no, builder.err_msg, builder.resp_get_advertisement_list, builder.resp_create_advertisement, builder.resp_update_advertisement, builder.resp_delete_advertisement, builder.resp_get_advertisement_by_id);
        setBuilder(builder);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RespAdvertisement)) return false;
        RespAdvertisement o = (RespAdvertisement) obj;
        // Compares fields with the Wire helper, which treats two nulls as equal. Two messages
        // match only when all seven fields match, including which slots are unset.
        return equals(err_no, o.err_no)
                && equals(err_msg, o.err_msg)
                && equals(resp_get_advertisement_list, o.resp_get_advertisement_list)
                && equals(resp_create_advertisement, o.resp_create_advertisement)
                && equals(resp_update_advertisement, o.resp_update_advertisement)
                && equals(resp_delete_advertisement, o.resp_delete_advertisement)
                && equals(resp_get_advertisement_by_id, o.resp_get_advertisement_by_id);
    }

    @Override
    public final int hashCode() {
        // Zero in the cached field means the hash has not been computed. Each field is folded in
        // declaration order with a multiplier of 37, and a null field counts as 0. Example: err_no
        // = 1 with every other field null gives 1, 37, 1369, 50653, 1874161, 69343957, then
        // 2565726409, which wraps in int arithmetic to -1729240887. A message that folds to 0,
        // such as err_no = 0 alone, is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (resp_get_advertisement_list != null ? resp_get_advertisement_list.hashCode() : 0);
            result = result * 37 + (resp_create_advertisement != null ? resp_create_advertisement.hashCode() : 0);
            result = result * 37 + (resp_update_advertisement != null ? resp_update_advertisement.hashCode() : 0);
            result = result * 37 + (resp_delete_advertisement != null ? resp_delete_advertisement.hashCode() : 0);
            result = result * 37 + (resp_get_advertisement_by_id != null ? resp_get_advertisement_by_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RespAdvertisement> {

        public Integer err_no;

        public String err_msg;

        public RespGetAdvertisementList resp_get_advertisement_list;

        public RespCreateAdvertisement resp_create_advertisement;

        public RespUpdateAdvertisement resp_update_advertisement;

        public RespDeleteAdvertisement resp_delete_advertisement;

        public RespGetAdvertisementById resp_get_advertisement_by_id;

        public Builder() {
        }

        /**
         * Copies an existing message's field references so that one field can be changed and a new
         * message built. A null message leaves every field null.
         */
        public Builder(RespAdvertisement message) {
            super(message);
            if (message == null) return;
            this.err_no = message.err_no;
            this.err_msg = message.err_msg;
            this.resp_get_advertisement_list = message.resp_get_advertisement_list;
            this.resp_create_advertisement = message.resp_create_advertisement;
            this.resp_update_advertisement = message.resp_update_advertisement;
            this.resp_delete_advertisement = message.resp_delete_advertisement;
            this.resp_get_advertisement_by_id = message.resp_get_advertisement_by_id;
        }

        /**
         * Each setter stores its value as given, null included, and returns this so calls can be
         * chained.
         */
        public final Builder err_no(Integer err_no) {
            this.err_no = err_no;
            return this;
        }

        public final Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public final Builder resp_get_advertisement_list(RespGetAdvertisementList resp_get_advertisement_list) {
            this.resp_get_advertisement_list = resp_get_advertisement_list;
            return this;
        }

        public final Builder resp_create_advertisement(RespCreateAdvertisement resp_create_advertisement) {
            this.resp_create_advertisement = resp_create_advertisement;
            return this;
        }

        public final Builder resp_update_advertisement(RespUpdateAdvertisement resp_update_advertisement) {
            this.resp_update_advertisement = resp_update_advertisement;
            return this;
        }

        public final Builder resp_delete_advertisement(RespDeleteAdvertisement resp_delete_advertisement) {
            this.resp_delete_advertisement = resp_delete_advertisement;
            return this;
        }

        public final Builder resp_get_advertisement_by_id(RespGetAdvertisementById resp_get_advertisement_by_id) {
            this.resp_get_advertisement_by_id = resp_get_advertisement_by_id;
            return this;
        }

        /**
         * Every call creates a new immutable message, so one builder can produce several messages,
         * each matching the builder's fields at that time.
         */
        @Override
        public final RespAdvertisement build() {
            return new RespAdvertisement(this);
        }
    }
}
