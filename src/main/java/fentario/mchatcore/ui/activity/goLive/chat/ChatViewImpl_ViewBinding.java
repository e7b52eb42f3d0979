/*
 * Butter Knife view binding for ChatViewImpl: the constructor finds the message RecyclerView under
 * the source view and writes it into the target's field, and unbind nulls that field and forgets
 * the target.
 */
package fentario.mchatcore.ui.activity.goLive.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

/**
 * Binds the message list of ChatViewImpl; unbind may run only once.
 */
public class ChatViewImpl_ViewBinding<T extends ChatViewImpl> implements Unbinder {
    protected T target;

    public ChatViewImpl_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerViewMsg = Utils.findRequiredViewAsType(source, R.id.chat_message_list, "field 'mRecyclerViewMsg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerViewMsg = null;

        // Clearing the target makes a second unbind fail at the check above.
        this.target = null;
    }
}
