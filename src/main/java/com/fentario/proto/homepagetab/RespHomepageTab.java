/*
 * Immutable Wire protobuf envelope for homepage-tab responses: an int32 error number under tag 1,
 * a string error message under tag 2, and five nested response messages under tags 3 to 7. Every
 * field is final. A message is built either directly through the seven-argument constructor or
 * through the Builder, whose build() passes its fields to that constructor in order. Nothing in
 * the class checks which nested responses are set, or whether they agree with err_no. equals and
 * hashCode both cover all seven fields, so two envelopes match only when every field matches.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Descriptions about general structure of response
 */
public final class RespHomepageTab extends Message {

    /**
     * These constants are not applied by this class: the constructor stores what it is given, so
     * an unset err_no or err_msg stays null.
     */
    public static final Integer DEFAULT_ERR_NO = 0;
    public static final String DEFAULT_ERR_MSG = "";

    public static final class Builder extends Message.Builder<RespHomepageTab> {

        public Integer err_no;
        public String err_msg;
        public RespGetHomepageTabList resp_get_homepage_tab_list;
        public RespCreateNewHomepageTab resp_create_new_homepage_tab;
        public RespUpdateHomepageTab resp_update_homepage_tab;
        public RespDeleteHomepageTab resp_delete_homepage_tab;
        public RespGetHomepageTabById resp_get_homepage_tab_by_id;

        public Builder() {
        }

        /**
         * Seeding from a message copies its seven field references, so the builder starts with the
         * same contents. A null message leaves every field null.
         */
        public Builder(RespHomepageTab message) {
            super(message);
            if (message == null) return;
            this.err_no = message.err_no;
            this.err_msg = message.err_msg;
            this.resp_get_homepage_tab_list = message.resp_get_homepage_tab_list;
            this.resp_create_new_homepage_tab = message.resp_create_new_homepage_tab;
            this.resp_update_homepage_tab = message.resp_update_homepage_tab;
            this.resp_delete_homepage_tab = message.resp_delete_homepage_tab;
            this.resp_get_homepage_tab_by_id = message.resp_get_homepage_tab_by_id;
        }

        @Override
        public RespHomepageTab build() {
            return new RespHomepageTab(this);
        }

        /**
         * Each setter assigns without validation and returns the builder so calls chain, for
         * example new Builder().err_no(0).resp_get_homepage_tab_list(list).build().
         */
        public Builder err_no(Integer err_no) {
            this.err_no = err_no;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder resp_get_homepage_tab_list(RespGetHomepageTabList resp_get_homepage_tab_list) {
            this.resp_get_homepage_tab_list = resp_get_homepage_tab_list;
            return this;
        }

        public Builder resp_create_new_homepage_tab(RespCreateNewHomepageTab resp_create_new_homepage_tab) {
            this.resp_create_new_homepage_tab = resp_create_new_homepage_tab;
            return this;
        }

        public Builder resp_update_homepage_tab(RespUpdateHomepageTab resp_update_homepage_tab) {
            this.resp_update_homepage_tab = resp_update_homepage_tab;
            return this;
        }

        public Builder resp_delete_homepage_tab(RespDeleteHomepageTab resp_delete_homepage_tab) {
            this.resp_delete_homepage_tab = resp_delete_homepage_tab;
            return this;
        }

        public Builder resp_get_homepage_tab_by_id(RespGetHomepageTabById resp_get_homepage_tab_by_id) {
            this.resp_get_homepage_tab_by_id = resp_get_homepage_tab_by_id;
            return this;
        }
    }

    private static final long serialVersionUID = 0L;

    @ProtoField(
            tag = 1,
            type = Message.Datatype.INT32
    )
    public final Integer err_no;

    @ProtoField(
            tag = 2,
            type = Message.Datatype.STRING
    )
    public final String err_msg;

    /**
     * The nested fields carry only a tag. The Java type of each field tells Wire which message
     * class to read and write for it.
     */
    @ProtoField(tag = 3)
    public final RespGetHomepageTabList resp_get_homepage_tab_list;

    @ProtoField(tag = 4)
    public final RespCreateNewHomepageTab resp_create_new_homepage_tab;

    @ProtoField(tag = 5)
    public final RespUpdateHomepageTab resp_update_homepage_tab;

    @ProtoField(tag = 6)
    public final RespDeleteHomepageTab resp_delete_homepage_tab;

    @ProtoField(tag = 7)
    public final RespGetHomepageTabById resp_get_homepage_tab_by_id;

    private RespHomepageTab(Builder builder) {
        this(builder.err_no, builder.err_msg, builder.resp_get_homepage_tab_list, builder.resp_create_new_homepage_tab, builder.resp_update_homepage_tab, builder.resp_delete_homepage_tab, builder.resp_get_homepage_tab_by_id);
        // setBuilder runs only after all seven fields are assigned by the public constructor,
        // handing the builder to the Message base.
        setBuilder(builder);
    }

    /**
     * Arguments are stored as given, with null allowed for any field; null is how an absent field
     * is represented here.
     */
    public RespHomepageTab(Integer err_no, String err_msg, RespGetHomepageTabList resp_get_homepage_tab_list, RespCreateNewHomepageTab resp_create_new_homepage_tab, RespUpdateHomepageTab resp_update_homepage_tab, RespDeleteHomepageTab resp_delete_homepage_tab, RespGetHomepageTabById resp_get_homepage_tab_by_id) {
        this.err_no = err_no;
        this.err_msg = err_msg;
        this.resp_get_homepage_tab_list = resp_get_homepage_tab_list;
        this.resp_create_new_homepage_tab = resp_create_new_homepage_tab;
        this.resp_update_homepage_tab = resp_update_homepage_tab;
        this.resp_delete_homepage_tab = resp_delete_homepage_tab;
        this.resp_get_homepage_tab_by_id = resp_get_homepage_tab_by_id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RespHomepageTab)) return false;
        RespHomepageTab o = (RespHomepageTab) obj;
        // Each field goes through the base-class equals(a, b) helper in tag order, and nested
        // messages compare through their own equals.
        return equals(err_no, o.err_no)
                && equals(err_msg, o.err_msg)
                && equals(resp_get_homepage_tab_list, o.resp_get_homepage_tab_list)
                && equals(resp_create_new_homepage_tab, o.resp_create_new_homepage_tab)
                && equals(resp_update_homepage_tab, o.resp_update_homepage_tab)
                && equals(resp_delete_homepage_tab, o.resp_delete_homepage_tab)
                && equals(resp_get_homepage_tab_by_id, o.resp_get_homepage_tab_by_id);
    }

    @Override
    public int hashCode() {
        // Cached in the base-class hashCode field, where 0 means not yet computed, so a message
        // whose fields all hash to 0 recomputes on each call.
        int result = hashCode;
        if (result == 0) {
            result = err_no != null ? err_no.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash, counting null as 0, and
            // int overflow wraps. Example: err_no 1 with all else null gives 1·37^6 = 2565726409,
            // which wraps to -1729240887.
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (resp_get_homepage_tab_list != null ? resp_get_homepage_tab_list.hashCode() : 0);
            result = result * 37 + (resp_create_new_homepage_tab != null ? resp_create_new_homepage_tab.hashCode() : 0);
            result = result * 37 + (resp_update_homepage_tab != null ? resp_update_homepage_tab.hashCode() : 0);
            result = result * 37 + (resp_delete_homepage_tab != null ? resp_delete_homepage_tab.hashCode() : 0);
            result = result * 37 + (resp_get_homepage_tab_by_id != null ? resp_get_homepage_tab_by_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
}
