/*
 * Message with final fields that combines a repeated list of int user ids with three optional
 * nested fields, built directly or through the nested Builder. The list passes through
 * immutableCopyOf in the constructor, and through checkForNulls or copyOf on the builder side. The
 * three nested fields are stored by reference. equals compares all four fields, and the hash folds
 * them in tag order, starting the list term at 1 when the list is null.
 */
package com.fentario.proto.broadcast.session;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/**
 * Operation push to users
 */
public final class ReqOperationPush extends Message {
    private static final long serialVersionUID = 0L;
    
    /**
     * The constructors do not use this, since they pass user_ids to immutableCopyOf as given.
     */
    public static final List<Integer> DEFAULT_USER_IDS = Collections.emptyList();
    
    /**
     * users to push to
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REPEATED)
    public final List<Integer> user_ids;
    
    /**
     * No type is given here, so the annotation's default field type applies to this field and the
     * next two.
     */
    @ProtoField(tag = 2)
    public final OpenApp open_app;
    
    @ProtoField(tag = 3)
    public final EnterChannel enter_channel;
    
    @ProtoField(tag = 4)
    public final GoToWebview go_to_webview;
    
    private ReqOperationPush(ReqOperationPush.Builder builder) {
        this(builder.user_ids, builder.open_app, builder.enter_channel, builder.go_to_webview);
        setBuilder(builder);
    }
    
    public ReqOperationPush(List<Integer> user_ids, OpenApp open_app, EnterChannel enter_channel, GoToWebview go_to_webview) {
        this.user_ids = immutableCopyOf(user_ids);
        this.open_app = open_app;
        this.enter_channel = enter_channel;
        this.go_to_webview = go_to_webview;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ReqOperationPush)) return false;
        ReqOperationPush o = (ReqOperationPush) other;
        return equals(user_ids, o.user_ids)
                && equals(open_app, o.open_app)
                && equals(enter_channel, o.enter_channel)
                && equals(go_to_webview, o.go_to_webview);
    }
    
    @Override
    public final int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list counts as 1, the same value java.util.List gives an empty list, so null
            // and empty lists start alike. With an empty list and no nested fields the result is
            // ((1*37)*37)*37 = 50653, which is nonzero and is therefore cached.
            result = user_ids != null ? user_ids.hashCode() : 1;
            result = result * 37 + (open_app != null ? open_app.hashCode() : 0);
            result = result * 37 + (enter_channel != null ? enter_channel.hashCode() : 0);
            result = result * 37 + (go_to_webview != null ? go_to_webview.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    public static final class Builder extends Message.Builder<ReqOperationPush> {
        
        public List<Integer> user_ids;
        
        public OpenApp open_app;
        
        public EnterChannel enter_channel;
        
        public GoToWebview go_to_webview;
        
        public Builder() {
        }
        
        public Builder(ReqOperationPush message) {
            super(message);
            if (message == null) return;
            // The list goes through copyOf, while the nested fields are assigned as they are.
            this.user_ids = copyOf(message.user_ids);
            this.open_app = message.open_app;
            this.enter_channel = message.enter_channel;
            this.go_to_webview = message.go_to_webview;
        }
        
        /**
         * users to push to
         */
        public final ReqOperationPush.Builder user_ids(List<Integer> user_ids) {
            // Only this setter runs its argument through checkForNulls; the other setters assign
            // directly.
            this.user_ids = checkForNulls(user_ids);
            return this;
        }
        
        public final ReqOperationPush.Builder open_app(OpenApp open_app) {
            this.open_app = open_app;
            return this;
        }
        
        public final ReqOperationPush.Builder enter_channel(EnterChannel enter_channel) {
            this.enter_channel = enter_channel;
            return this;
        }
        
        public final ReqOperationPush.Builder go_to_webview(GoToWebview go_to_webview) {
            this.go_to_webview = go_to_webview;
            return this;
        }
        
        @Override
        public final ReqOperationPush build() {
            return new ReqOperationPush(this);
        }
    }
    
}
