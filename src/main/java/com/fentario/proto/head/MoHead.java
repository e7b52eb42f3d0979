/*
 * Common packet header as an immutable Wire protobuf message: twelve optional scalar fields, tags
 * 1 to 12, of int32, string and int64 types. A header comes from the public constructor or from
 * the Builder, whose build() runs the private constructor. Builder(MoHead) copies an existing
 * header so single fields can be replaced before a new header is built. equals and hashCode cover
 * all twelve fields in tag order.
 */
package com.fentario.proto.head;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 统一包头定义
 */
public final class MoHead extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The string defaults are empty and the numeric ones zero. This class never reads them, so an
     * unset field stays null rather than taking its default.
     */
    public static final Integer DEFAULT_SEQ = Integer.valueOf(0);
    public static final Integer DEFAULT_VER = Integer.valueOf(0);
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_CMD = Integer.valueOf(0);
    public static final Integer DEFAULT_UID = Integer.valueOf(0);
    public static final Integer DEFAULT_ERR_NO = Integer.valueOf(0);
    public static final String DEFAULT_CLIENT_IP = "";
    public static final String DEFAULT_SIG = "";
    public static final Long DEFAULT_ROUTING_KEY = 0L;
    public static final String DEFAULT_SERVER_ADDR = "";
    public static final Integer DEFAULT_FORMAT = Integer.valueOf(0);
    public static final String DEFAULT_USER_AGENT = "";

    /** 包序列号 */
    @ProtoField(tag=1, type=Datatype.INT32)
    public final Integer seq;

    /** 协议版本 */
    @ProtoField(tag=2, type=Datatype.INT32)
    public final Integer ver;

    /** 业务名 */
    @ProtoField(tag=3, type=Datatype.STRING)
    public final String name;

    /** 协议号 */
    @ProtoField(tag=4, type=Datatype.INT32)
    public final Integer cmd;

    /** 用户id */
    @ProtoField(tag=5, type=Datatype.INT32)
    public final Integer uid;

    /** 错误码 */
    @ProtoField(tag=6, type=Datatype.INT32)
    public final Integer err_no;

    /** 客户端IP */
    @ProtoField(tag=7, type=Datatype.STRING)
    public final String client_ip;

    /** 签名 */
    @ProtoField(tag=8, type=Datatype.STRING)
    public final String sig;

    /** routing key */
    @ProtoField(tag=9, type=Datatype.INT64)
    public final Long routing_key;

    /** 经过的svr地址 */
    @ProtoField(tag=10, type=Datatype.STRING)
    public final String server_addr;

    /** 数据格式 */
    @ProtoField(tag=11, type=Datatype.INT32)
    public final Integer format;

    /** 浏览器agent */
    @ProtoField(tag=12, type=Datatype.STRING)
    public final String user_agent;

    /**
     * Fills the twelve fields through the public constructor in tag order, then gives the builder
     * to the Wire base class.
     */
    private MoHead(Builder builder) {
        this(builder.seq, builder.ver, builder.name, builder.cmd, builder.uid, builder.err_no, builder.client_ip, builder.sig, builder.routing_key, builder.server_addr, builder.format, builder.user_agent);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given, with no checks. Nulls are allowed and leave those fields
     * unset, so they are left out when the message is encoded.
     */
    public MoHead(Integer seq, Integer ver, String name, Integer cmd, Integer uid, Integer err_no, String client_ip, String sig, Long routing_key, String server_addr, Integer format, String user_agent) {
        this.seq = seq;
        this.ver = ver;
        this.name = name;
        this.cmd = cmd;
        this.uid = uid;
        this.err_no = err_no;
        this.client_ip = client_ip;
        this.sig = sig;
        this.routing_key = routing_key;
        this.server_addr = server_addr;
        this.format = format;
        this.user_agent = user_agent;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MoHead)) return false;
        MoHead o = (MoHead) other;
        // Compares all twelve fields with the base class's null-tolerant equals. Two headers that
        // differ only in seq are therefore unequal.
        return equals(seq, o.seq)
                && equals(ver, o.ver)
                && equals(name, o.name)
                && equals(cmd, o.cmd)
                && equals(uid, o.uid)
                && equals(err_no, o.err_no)
                && equals(client_ip, o.client_ip)
                && equals(sig, o.sig)
                && equals(routing_key, o.routing_key)
                && equals(server_addr, o.server_addr)
                && equals(format, o.format)
                && equals(user_agent, o.user_agent);
    }

    @Override
    public final int hashCode() {
        // Cached in the base class's hashCode field, where 0 means not yet computed.
        int result = hashCode;
        if (result == 0) {
            result = seq != null ? seq.hashCode() : 0;
            result = result * 37 + (ver != null ? ver.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (cmd != null ? cmd.hashCode() : 0);
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (err_no != null ? err_no.hashCode() : 0);
            result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
            result = result * 37 + (sig != null ? sig.hashCode() : 0);
            // Long.hashCode folds the high and low 32 bits together, so a routing_key of 5
            // contributes 5. If no other field is set, that 5 is then multiplied by 37 for each of
            // the three later fields, giving 253265.
            result = result * 37 + (routing_key != null ? routing_key.hashCode() : 0);
            result = result * 37 + (server_addr != null ? server_addr.hashCode() : 0);
            result = result * 37 + (format != null ? format.hashCode() : 0);
            // The user_agent term is added last, so a header holding only a user_agent hashes to
            // that string's own hash code.
            result = result * 37 + (user_agent != null ? user_agent.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Public mutable fields plus chained setters. Every setter overwrites the earlier value and
     * returns the same builder.
     */
    public static final class Builder extends Message.Builder<MoHead> {

        public Integer seq;
        public Integer ver;
        public String name;
        public Integer cmd;
        public Integer uid;
        public Integer err_no;
        public String client_ip;
        public String sig;
        public Long routing_key;
        public String server_addr;
        public Integer format;
        public String user_agent;

        public Builder() {
        }

        /**
         * Copies all twelve values from an existing header and shares its String and boxed values,
         * which are immutable. A null header leaves every field null.
         */
        public Builder(MoHead message) {
            super(message);
            if (message == null) return;
            this.seq = message.seq;
            this.ver = message.ver;
            this.name = message.name;
            this.cmd = message.cmd;
            this.uid = message.uid;
            this.err_no = message.err_no;
            this.client_ip = message.client_ip;
            this.sig = message.sig;
            this.routing_key = message.routing_key;
            this.server_addr = message.server_addr;
            this.format = message.format;
            this.user_agent = message.user_agent;
        }

        public final Builder seq(Integer seq) {
            this.seq = seq;
            return this;
        }

        public final Builder ver(Integer ver) {
            this.ver = ver;
            return this;
        }

        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final Builder cmd(Integer cmd) {
            this.cmd = cmd;
            return this;
        }

        public final Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public final Builder err_no(Integer err_no) {
            this.err_no = err_no;
            return this;
        }

        public final Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }

        public final Builder sig(String sig) {
            this.sig = sig;
            return this;
        }

        /**
         * Takes a Long to match the int64 tag 9. An int argument does not autobox to Long, so
         * callers pass a long value such as 5L.
         */
        public final Builder routing_key(Long routing_key) {
            this.routing_key = routing_key;
            return this;
        }

        public final Builder server_addr(String server_addr) {
            this.server_addr = server_addr;
            return this;
        }

        public final Builder format(Integer format) {
            this.format = format;
            return this;
        }

        public final Builder user_agent(String user_agent) {
            this.user_agent = user_agent;
            return this;
        }

        @Override
        public final MoHead build() {
            // Each call yields a new immutable header, so later changes to the builder do not
            // affect headers already built.
            return new MoHead(this);
        }
    }
}
