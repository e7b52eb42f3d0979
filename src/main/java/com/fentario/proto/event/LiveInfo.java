/*
 * Holds live-stream connection and audience data as an immutable Wire protocol-buffer message with
 * 11 tagged fields, two of them repeated string lists. Values flow from the nested Builder through
 * build() to a private constructor that forwards them to the public constructor. That constructor
 * passes both lists through immutableCopyOf and assigns the rest as given. equals and hashCode
 * cover all 11 fields, with hashCode caching its result in the inherited hashCode field. List
 * handling differs from the scalar fields at each step: the list setters run checkForNulls and
 * Builder(LiveInfo) passes the lists through copyOf.
 */
package com.fentario.proto.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class LiveInfo extends Message
{

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_APPLICATION = "";

    public static final String DEFAULT_STREAM = "";

    public static final String DEFAULT_UPLOADER_USERNAME = "";

    public static final String DEFAULT_UPLOADER_PASSWORD = "";

    /**
     * List defaults are the shared empty list from Collections.emptyList(), which is unmodifiable.
     */
    public static final List<String> DEFAULT_AVAILABLE_UPLOAD_HOSTS = Collections.emptyList();

    public static final String DEFAULT_HLS_HOST = "";

    /**
     * Unlike the other defaults here, the port default is 80, not 0; as with the rest, the
     * constructor does not apply it, so an unset hls_port stays null.
     */
    public static final Integer DEFAULT_HLS_PORT = 80;

    public static final List<String> DEFAULT_HLS_URL = Collections.emptyList();

    public static final Long DEFAULT_START_TIME = 0L;

    public static final Integer DEFAULT_VIEWER_COUNT = 0;

    public static final Integer DEFAULT_WEBVIEWER_COUNT = 0;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String application;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String stream;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String uploader_username;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String uploader_password;

    /**
     * REPEATED marks a protobuf repeated field: each string is written as its own tag-5 entry, and
     * element order is kept.
     */
    @ProtoField(tag = 5, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> available_upload_hosts;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String hls_host;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer hls_port;

    @ProtoField(tag = 8, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> hls_url;

    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long start_time;

    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer viewer_count;

    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer webviewer_count;

    /**
     * Called only from Builder.build(); routing through the public constructor gives the builder's
     * lists the same immutableCopyOf treatment whichever constructor is used.
     */
    private LiveInfo(Builder builder) {
        this(builder.application, builder.stream, builder.uploader_username, builder.uploader_password,
                builder.available_upload_hosts, builder.hls_host, builder.hls_port, builder.hls_url,
                builder.start_time, builder.viewer_count, builder.webviewer_count);
        setBuilder(builder);
    }

    public LiveInfo(String application, String stream, String uploader_username, String uploader_password,
                    List<String> available_upload_hosts, String hls_host, Integer hls_port,
                    List<String> hls_url, Long start_time, Integer viewer_count, Integer webviewer_count) {
        this.application = application;
        this.stream = stream;
        this.uploader_username = uploader_username;
        this.uploader_password = uploader_password;
        // Only the two list fields pass through immutableCopyOf; strings and numbers are stored as
        // given, null included.
        this.available_upload_hosts = immutableCopyOf(available_upload_hosts);
        this.hls_host = hls_host;
        this.hls_port = hls_port;
        this.hls_url = immutableCopyOf(hls_url);
        this.start_time = start_time;
        this.viewer_count = viewer_count;
        this.webviewer_count = webviewer_count;
    }

    /**
     * Compares all 11 fields through Message's equals helpers, stopping at the first that differs;
     * since LiveInfo is final, instanceof alone settles the type check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof LiveInfo))
            return false;
        LiveInfo o = (LiveInfo) obj;
        return equals(application, o.application)
                && equals(stream, o.stream)
                && equals(uploader_username, o.uploader_username)
                && equals(uploader_password, o.uploader_password)
                && equals(available_upload_hosts, o.available_upload_hosts)
                && equals(hls_host, o.hls_host)
                && equals(hls_port, o.hls_port)
                && equals(hls_url, o.hls_url)
                && equals(start_time, o.start_time)
                && equals(viewer_count, o.viewer_count)
                && equals(webviewer_count, o.webviewer_count);
    }

    /**
     * Uses the same 37-multiplier fold as EventInfo, but a null list adds 1 instead of 0; an empty
     * list also hashes to 1 by the List contract, so null and empty lists feed the same term.
     * Example with every field null: the first four terms leave 0, available_upload_hosts gives 0
     * * 37 + 1 = 1, hls_host 37, hls_port 1369, and hls_url 1369 * 37 + 1 = 50654. The result goes
     * into the cached hashCode field unless it is 0.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = application != null ? application.hashCode() : 0;
            result = result * 37 + (stream != null ? stream.hashCode() : 0);
            result = result * 37 + (uploader_username != null ? uploader_username.hashCode() : 0);
            result = result * 37 + (uploader_password != null ? uploader_password.hashCode() : 0);
            result = result * 37 + (available_upload_hosts != null ? available_upload_hosts.hashCode() : 1);
            result = result * 37 + (hls_host != null ? hls_host.hashCode() : 0);
            result = result * 37 + (hls_port != null ? hls_port.hashCode() : 0);
            result = result * 37 + (hls_url != null ? hls_url.hashCode() : 1);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (viewer_count != null ? viewer_count.hashCode() : 0);
            result = result * 37 + (webviewer_count != null ? webviewer_count.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, unsynchronized collector for LiveInfo; each build() call makes a new message from
     * the current field values.
     */
    public static final class Builder extends Message.Builder<LiveInfo> {

        public String application;

        public String stream;

        public String uploader_username;

        public String uploader_password;

        /**
         * Holds whatever List the caller supplied, or null; the message receives its own list from
         * immutableCopyOf at build time.
         */
        public List<String> available_upload_hosts;

        public String hls_host;

        public Integer hls_port;

        public List<String> hls_url;

        public Long start_time;

        public Integer viewer_count;

        public Integer webviewer_count;

        /**
         * Starts with all fields null, so building right away gives hls_port null rather than
         * DEFAULT_HLS_PORT.
         */
        public Builder() {
        }

        /**
         * Copies strings and numbers by reference but passes each list through copyOf instead of
         * sharing the message's list object. super(message) sees the argument even when it is
         * null, after which all fields stay null.
         */
        public Builder(LiveInfo message) {
            super(message);
            if (message == null)
                return;
            this.application = message.application;
            this.stream = message.stream;
            this.uploader_username = message.uploader_username;
            this.uploader_password = message.uploader_password;
            this.available_upload_hosts = copyOf(message.available_upload_hosts);
            this.hls_host = message.hls_host;
            this.hls_port = message.hls_port;
            this.hls_url = copyOf(message.hls_url);
            this.start_time = message.start_time;
            this.viewer_count = message.viewer_count;
            this.webviewer_count = message.webviewer_count;
        }

        public Builder application(String application) {
            this.application = application;
            return this;
        }

        public Builder stream(String stream) {
            this.stream = stream;
            return this;
        }

        public Builder uploader_username(String uploader_username) {
            this.uploader_username = uploader_username;
            return this;
        }

        public Builder uploader_password(String uploader_password) {
            this.uploader_password = uploader_password;
            return this;
        }

        /**
         * Runs checkForNulls on the list before storing it; none of the scalar setters perform any
         * check.
         */
        public Builder available_upload_hosts(List<String> available_upload_hosts) {
            this.available_upload_hosts = checkForNulls(available_upload_hosts);
            return this;
        }

        public Builder hls_host(String hls_host) {
            this.hls_host = hls_host;
            return this;
        }

        public Builder hls_port(Integer hls_port) {
            this.hls_port = hls_port;
            return this;
        }

        /**
         * Same checkForNulls step as available_upload_hosts, applied to the second repeated field.
         */
        public Builder hls_url(List<String> hls_url) {
            this.hls_url = checkForNulls(hls_url);
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder viewer_count(Integer viewer_count) {
            this.viewer_count = viewer_count;
            return this;
        }

        public Builder webviewer_count(Integer webviewer_count) {
            this.webviewer_count = webviewer_count;
            return this;
        }

        /**
         * Each call builds a new LiveInfo from the current fields, with both lists going through
         * immutableCopyOf in the constructor.
         */
        @Override
        public LiveInfo build() {
            return new LiveInfo(this);
        }
    }

}
