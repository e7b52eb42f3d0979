/*
 * Shows an action menu for a tapped chat message. The title is the sender's display name, with the
 * message text added for text messages, above Reply, View Profile, Report, Block and Delete
 * message rows. Subclasses supply the actions by implementing the four abstract hooks, and onClick
 * dispatches to them by view id. The constructor flags decide which rows are visible.
 */
package fentario.mchatcore.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.msg.MoChatGiftMessage;
import fentario.mchatcore.model.msg.MoChatTextMessage;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

abstract public class ChatMessageDialog extends Dialog implements View.OnClickListener
{
    public ChatMessageDialog(Context context, AChatMessage2 chatmessage, boolean delete_message, boolean show_reply)
    {

        super(context, R.style.ChatMessageItemClickDialog);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);


        this.setContentView(R.layout.dialog_chat_message_clicked);
        this.findViewById(R.id.chat_message_clicked_conatiner);

        // The display name comes from the contacts manager and falls back to the owner's numeric
        // id as a string.
        String title = ContactsManager.getInstance().getDisplayName(chatmessage.getMsgOwner().getMsgOwnerMonetId(), "" + chatmessage.getMsgOwnerMonetId());

        // Only text and gift messages set the title; for any other message type the title view
        // keeps whatever the layout gives it.
        if (chatmessage instanceof MoChatTextMessage)
        {
            title = title + ": " + ((MoChatTextMessage) chatmessage).getText();
            ((TextView) findViewById(R.id.chat_message_clicked_title)).setText(title);
        }
        else if (chatmessage instanceof MoChatGiftMessage)
        {
            ((TextView) findViewById(R.id.chat_message_clicked_title)).setText(title);
        }

        ((TextView) this.findViewById(R.id.chat_message_clicked_reply)).setText(Localizer.translate("Reply"));
        this.findViewById(R.id.chat_message_clicked_reply).setOnClickListener(this);

        // When show_reply is false the reply row is hidden but keeps its click listener.
        if(!show_reply)
            findViewById(R.id.chat_message_clicked_reply).setVisibility(View.GONE);

        ((TextView) this.findViewById(R.id.chat_message_clicked_view_profile)).setText(Localizer.translate("View Profile"));
        this.findViewById(R.id.chat_message_clicked_view_profile).setOnClickListener(this);

        ((TextView) this.findViewById(R.id.chat_message_clicked_report)).setText(Localizer.translate("Report"));
        this.findViewById(R.id.chat_message_clicked_report).setOnClickListener(this);

        ((TextView) this.findViewById(R.id.chat_message_clicked_block)).setText(Localizer.translate("Block"));
        this.findViewById(R.id.chat_message_clicked_block).setOnClickListener(this);

        ((TextView) this.findViewById(R.id.chat_message_clicked_delete_message)).setText(Localizer.translate("Delete message"));
        this.findViewById(R.id.chat_message_clicked_delete_message).setOnClickListener(this);

        // Block is hidden in both branches, so only the delete row differs: it is visible when
        // delete_message is true and gone otherwise.
        if (delete_message)
        {
            findViewById(R.id.chat_message_clicked_block).setVisibility(View.GONE);
            findViewById(R.id.chat_message_clicked_delete_message).setVisibility(View.VISIBLE);
        }
        else
        {
            findViewById(R.id.chat_message_clicked_block).setVisibility(View.GONE);
            findViewById(R.id.chat_message_clicked_delete_message).setVisibility(View.GONE);
        }

    }

    public abstract void onReply();

    public abstract void onViewProfile();

    public abstract void onDelete();

    public abstract void onReport();


    @Override
    public void onClick(View v)
    {
        // The block row has no case here, so a tap on it runs no hook. This method never dismisses
        // the dialog, which leaves that to the hook implementations.
        switch (v.getId())
        {
            case R.id.chat_message_clicked_reply:
                onReply();
                break;

            case R.id.chat_message_clicked_view_profile:
                onViewProfile();
                break;

            case R.id.chat_message_clicked_report:
                onReport();
                break;

            case R.id.chat_message_clicked_delete_message:
                onDelete();
                break;

        }
    }

    public void show()
    {
        super.show();
    }

}
