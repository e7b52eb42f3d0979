/*
 * Immutable Wire protobuf message with one repeated field: a list of HomepageTabInfo entries under
 * tag 1. Callers fill a Builder and call build(). That goes through the private constructor into
 * the public list constructor, so both paths store the list the same way.
 */
package com.fentario.proto.homepagetab;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RespGetHomepageTabList extends Message {

    public static final List<HomepageTabInfo> DEFAULT_HOMEPAGE_TAB_INFO = Collections.emptyList();

    public static final class Builder extends Message.Builder<RespGetHomepageTabList> {

        public List<HomepageTabInfo> homepage_tab_info;

        public Builder() {
        }

        public Builder(RespGetHomepageTabList message) {
            super(message);
            if (message == null) return;
            // Seeds the builder from an existing message through the base-class copyOf helper. A
            // null message leaves the field unset.
            this.homepage_tab_info = copyOf(message.homepage_tab_info);
        }

        @Override
        public RespGetHomepageTabList build() {
            return new RespGetHomepageTabList(this);
        }

        public Builder homepage_tab_info(List<HomepageTabInfo> homepage_tab_info) {
            // The base-class checkForNulls helper rejects a list that holds null elements before
            // it is stored.
            this.homepage_tab_info = checkForNulls(homepage_tab_info);
            return this;
        }
    }

    private static final long serialVersionUID = 0L;

    @ProtoField(
            label = Message.Label.REPEATED,
            messageType = HomepageTabInfo.class,
            tag = 1
    )
    public final List<HomepageTabInfo> homepage_tab_info;

    private RespGetHomepageTabList(Builder builder) {
        this(builder.homepage_tab_info);
        setBuilder(builder);
    }

    public RespGetHomepageTabList(List<HomepageTabInfo> homepage_tab_info) {
        // The list is stored through the base-class immutableCopyOf helper so the built field is
        // read-only, which equals and the cached hashCode depend on.
        this.homepage_tab_info = immutableCopyOf(homepage_tab_info);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RespGetHomepageTabList)) return false;
        return equals(homepage_tab_info, ((RespGetHomepageTabList) obj).homepage_tab_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The base-class hashCode field caches the result, with 0 meaning not yet computed. A null
        // list hashes to 1, so it still caches.
        return result != 0 ? result : (hashCode = homepage_tab_info != null ? homepage_tab_info.hashCode() : 1);
    }
}
