/*
 * Finds the four views of a text chat row inside a given item view and stores them on the holder's
 * public fields. It uses ButterKnife's required-view lookups, so a missing id or a wrong type
 * throws during construction. unbind clears those fields and then drops the target.
 */
package fentario.mchatcore.ui.activity.goLive.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.mchatcore.ui.view.LeftRoundedImageView;
import fentario.rings.R;

public class MessageAdapter$TextMessageHolder_ViewBinding<T extends MessageAdapter.TextMessageHolder> implements Unbinder {
    protected T target;

    public MessageAdapter$TextMessageHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.item_chat_layout, "field 'mRoot'");
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.item_chat_text_avatar, "field 'mAvatarView'", LeftRoundedImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.item_chat_name, "field 'mNameView'", TextView.class);
        target.mBodyView = Utils.findRequiredViewAsType(source, R.id.item_chat_text_message_body, "field 'mBodyView'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so calling unbind again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoot = null;
        target.mAvatarView = null;
        target.mNameView = null;
        target.mBodyView = null;

        this.target = null;
    }
}
