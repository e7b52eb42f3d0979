/*
 * Finds the five views of a gift chat row inside a given item view and stores them on the holder's
 * public fields. It uses ButterKnife's required-view lookups, so a missing id or a wrong view type
 * throws while the binding is being built. unbind clears the same fields and then its own target
 * reference.
 */
package fentario.mchatcore.ui.activity.goLive.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.mchatcore.ui.view.LeftRoundedImageView;
import fentario.rings.R;

public class MessageAdapter$GiftHolder_ViewBinding<T extends MessageAdapter.GiftHolder> implements Unbinder {
    protected T target;

    public MessageAdapter$GiftHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredView(source, R.id.item_chat_gift_layout, "field 'mRoot'");
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_avatar, "field 'mAvatarView'", LeftRoundedImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_name, "field 'mNameView'", TextView.class);
        target.mBodyView = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_message_body, "field 'mBodyView'", TextView.class);
        target.mGiftImg = Utils.findRequiredViewAsType(source, R.id.item_chat_gift_img, "field 'mGiftImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of the first unbind, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRoot = null;
        target.mAvatarView = null;
        target.mNameView = null;
        target.mBodyView = null;
        target.mGiftImg = null;

        this.target = null;
    }
}
