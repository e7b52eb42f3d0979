/*
 * Supplies list rows for public-broadcast messages. A recycled row is reused when its tag is a
 * ChatBroadcastMessageItem; otherwise the row layout is inflated and a new item is attached as its
 * tag. On each call the item's message content is re-inflated and bound without a timestamp, and
 * all three listeners are replaced with ones that capture the current message.
 */
package fentario.mchatcore.ui.chatbroadcast.content;

import android.content.Context;
import android.view.View;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.TMessageType;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class ChatBroadcastViewProvider {

    public final View getView(Context context, IChatPublicBroadcastAgent agent, final AChatMessage2 chatMessage, View convertView, boolean useCacheBuild) {

        final ChatBroadcastMessageItem tag;
        if (convertView != null && (convertView.getTag() instanceof ChatBroadcastMessageItem)) {
            tag = (ChatBroadcastMessageItem) convertView.getTag();
        } else {
            convertView = CoreApp.inflateLayout(context, R.layout.item_chat_broadcast_message);
            if (convertView != null) {
                tag = new ChatBroadcastMessageItem(context, agent, convertView, agent.getChatSessionPublicBroadcast());
                convertView.setTag(tag);
            } else {
                // If inflation gives no view, no item exists and the null view is returned without
                // binding.
                tag = null;
            }
        }
        if (tag != null) {
            tag.inflateMessage(chatMessage);
            // Passing false always hides the timestamp strip for these rows.
            tag.bindMessage(chatMessage, false);
            tag.holders.leftHolder.bubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A tap on a failed outgoing message asks to resend it, except for video and
                    // incoming messages. The ConfirmDialog carries task 8192 and the message back
                    // to the item's handlerTask. Any other tap goes to the system-message handler.
                    if (chatMessage.isOutgoingFail()) {
                        ChatBroadcastMessageItem chatBroadcastMessageItem = tag;
                        AChatMessage2 chatMessage2 = chatMessage;
                        if (chatMessage2.getMessageType() == TMessageType.VIDEO_MSG || chatMessage2.isIncoming() || !chatMessage2.isOutgoingFail()) {
                            return;
                        }
                        new ConfirmDialog(chatBroadcastMessageItem, 8192, 0, 0, 0, chatMessage2).showDialog(chatBroadcastMessageItem.context, Localizer.translate("Resend Message?"), "", Localizer.translate("Resend"), Localizer.translate("Cancel"), null);
                        return;
                    } else {
                        tag.onSystemMessageClick(chatMessage);
                        return;
                    }
                }
            });
            tag.holders.systemHolder.systemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    tag.onSystemMessageClick(chatMessage);
                }
            });
            tag.holders.leftHolder.bubbleLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    tag.showCopyMenu(chatMessage);
                    // Returns false, so the long press is left unconsumed after the copy menu is
                    // requested.
                    return false;
                }
            });
        }
        return convertView;
    }
}
