/*
 * Envelope request holding six optional nested messages of different request types, tagged 1 to 6.
 * Nothing in this class limits how many of them are set at once. Builder setters fill the fields
 * one by one, and build() hands them to the private constructor. equals and hashCode recurse into
 * each nested message's own equals and hashCode. The hash is cached in the inherited hashCode
 * field only when it is non-zero.
 */
package com.fentario.proto.msg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReqMsg extends Message
{

    /**
     * No type attribute is given, so each field is encoded as a nested message of its declared
     * type; a field is null unless its setter ran with a non-null value.
     */
    @ProtoField(tag = 1)
    public final ReqSendMsg req_send_msg;
    @ProtoField(tag = 2)
    public final ReqGetMsg req_get_msg;
    @ProtoField(tag = 3)
    public final ReqGetMsgUpdate req_get_msg_update;
    @ProtoField(tag = 4)
    public final ReqInitClientCounter req_init_client_counter;
    @ProtoField(tag = 5)
    public final ReqGetSessionMsg req_get_session_msg;
    @ProtoField(tag = 6)
    public final ReqDeleteMsg req_delete_msg;
    private static final long serialVersionUID = 0L;

    /**
     * Passes all six fields to the public constructor before setBuilder, since Java requires
     * this(...) first.
     */
    private ReqMsg(ReqMsg.Builder builder)
    {
        this(builder.req_send_msg, builder.req_get_msg, builder.req_get_msg_update, builder.req_init_client_counter, builder.req_get_session_msg, builder.req_delete_msg);
        setBuilder(builder);
    }

    public ReqMsg(ReqSendMsg req_send_msg, ReqGetMsg req_get_msg, ReqGetMsgUpdate req_get_msg_update, ReqInitClientCounter req_init_client_counter, ReqGetSessionMsg req_get_session_msg, ReqDeleteMsg req_delete_msg)
    {
        this.req_send_msg = req_send_msg;
        this.req_get_msg = req_get_msg;
        this.req_get_msg_update = req_get_msg_update;
        this.req_init_client_counter = req_init_client_counter;
        this.req_get_session_msg = req_get_session_msg;
        this.req_delete_msg = req_delete_msg;
    }

    public final boolean equals(Object other)
    {
        boolean bool = true;
        if (other == this)
        {
            bool = true;
        }
        else if (!(other instanceof ReqMsg))
        {
            bool = false;
        }
        else
        {
            ReqMsg msg = (ReqMsg)other;
            // Equality is delegated to each nested type, so a difference anywhere inside a
            // sub-message makes the envelopes unequal.
            if ((!equals(this.req_send_msg, msg.req_send_msg)) || (!equals(this.req_get_msg, msg.req_get_msg)) || (!equals(this.req_get_msg_update, msg.req_get_msg_update)) || (!equals(this.req_init_client_counter, msg.req_init_client_counter)) || (!equals(this.req_get_session_msg, msg.req_get_session_msg)) || (!equals(this.req_delete_msg, msg.req_delete_msg)))
            {
                bool = false;
            }
        }
        return bool;
    }

    public final int hashCode()
    {
        // A cached value of 0 counts as not computed, so a hash that comes out as 0 is recomputed
        // on each call.
        int i = this.hashCode;
        int j;
        if (i == 0)
        {
            if (this.req_send_msg != null)
            {
                j = this.req_send_msg.hashCode();
            }
            else
            {
                j = 0;
            }
            // Example: with only req_get_msg_update set, every step stays 0 because that type's
            // hashCode is always 0. The envelope hashes to 0, the same as an all-null envelope,
            // and is recomputed on each call; equals still tells the two apart.
            i = j * 37;
            if (this.req_get_msg != null)
            {
                j = this.req_get_msg.hashCode();
            }
            else
            {
                j = 0;
            }
            i = (j + i) * 37;
            if (this.req_get_msg_update != null)
            {
                j = this.req_get_msg_update.hashCode();
            }
            else
            {
                j = 0;
            }
            i = (j + i) * 37;
            if (this.req_init_client_counter != null)
            {
                j = this.req_init_client_counter.hashCode();
            }
            else
            {
                j = 0;
            }
            i = (j + i) * 37;
            if (this.req_get_session_msg != null)
            {
                j = this.req_get_session_msg.hashCode();
            }
            else
            {
                j = 0;
            }
            i = (j + i) * 37;
            // The last field is added without a final multiply by 37, so its hash enters the
            // result directly.
            if (this.req_delete_msg != null)
            {
                j = this.req_delete_msg.hashCode();
            }
            else
            {
                j = 0;
            }
            i += j;
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ReqMsg>
    {
        public ReqSendMsg req_send_msg;
        public ReqGetMsg req_get_msg;
        public ReqGetMsgUpdate req_get_msg_update;
        public ReqInitClientCounter req_init_client_counter;
        public ReqGetSessionMsg req_get_session_msg;
        public ReqDeleteMsg req_delete_msg;

        public Builder()
        {
        }

        /**
         * The builder holds the same sub-message objects that msg holds; a null msg leaves all six
         * null.
         */
        public Builder(ReqMsg msg)
        {
            super(msg);
            if (msg != null)
            {
                this.req_send_msg = msg.req_send_msg;
                this.req_get_msg = msg.req_get_msg;
                this.req_get_msg_update = msg.req_get_msg_update;
                this.req_init_client_counter = msg.req_init_client_counter;
                this.req_get_session_msg = msg.req_get_session_msg;
                this.req_delete_msg = msg.req_delete_msg;
            }
        }

        public final ReqMsg build()
        {
            return new ReqMsg(this);
        }

        /**
         * Setters appear in alphabetical order, not tag order; each stores its argument, null
         * included, and returns this.
         */
        public final Builder req_delete_msg(ReqDeleteMsg req_delete_msg)
        {
            this.req_delete_msg = req_delete_msg;
            return this;
        }

        public final Builder req_get_msg(ReqGetMsg req_get_msg)
        {
            this.req_get_msg = req_get_msg;
            return this;
        }

        public final Builder req_get_msg_update(ReqGetMsgUpdate req_get_msg_update)
        {
            this.req_get_msg_update = req_get_msg_update;
            return this;
        }

        public final Builder req_get_session_msg(ReqGetSessionMsg req_get_session_msg)
        {
            this.req_get_session_msg = req_get_session_msg;
            return this;
        }

        public final Builder req_init_client_counter(ReqInitClientCounter req_init_client_counter)
        {
            this.req_init_client_counter = req_init_client_counter;
            return this;
        }

        public final Builder req_send_msg(ReqSendMsg req_send_msg)
        {
            this.req_send_msg = req_send_msg;
            return this;
        }
    }
}
