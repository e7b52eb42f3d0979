/*
 * Action dialog for a message in ChatDownFragment: reply, view profile, delete and report each
 * dismiss the dialog and then work on the target message and the fragment's fields directly.
 */
package fentario.mchatcore.ui.viewer;

import android.content.Context;
import android.widget.Toast;

import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.net.monet.task.DeleteMsgTask;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.dialog.AbuseReportHelper;
import fentario.mchatcore.ui.dialog.ChatMessageDialog;
import fentario.mchatcore.util.Localizer;

final class MessageActionDialog extends ChatMessageDialog {

    /**
     * Package access to the fragment's messages, messageAdapter, listener, publicBroadcast and
     * eventInfo lets the dialog change the list in place.
     */
    private ChatDownFragment fragment;

    private AChatMessage2 targetMessage;

    MessageActionDialog(ChatDownFragment fragment, Context context, AChatMessage2 message, boolean isOwner, boolean isLive, AChatMessage2 target) {
        super(context, message, isOwner, isLive);
        this.fragment = fragment;
        this.targetMessage = target;
    }

    @Override
    public final void onReply() {
        dismiss();
        // Without a listener, the reply only closes the dialog.
        if (fragment.listener != null)
            fragment.listener.onMessageReceived(targetMessage);
    }

    @Override
    public final void onViewProfile() {
        dismiss();
        // A profile is opened only when the host is a ChatPublicBroadcastActivity.
        if (fragment.getActivity() instanceof ChatPublicBroadcastActivity)
            ((ChatPublicBroadcastActivity) fragment.getActivity()).showProfile(targetMessage.getMsgOwnerMonetId());
    }

    @Override
    public final void onDelete() {
        dismiss();
        // The message is removed locally and the list refreshed before the delete request is sent,
        // so it disappears at once.
        fragment.messages.remove(targetMessage);
        fragment.messageAdapter.notifyDataSetChanged();
        Toast.makeText(fragment.getActivity(), Localizer.translate("Message deleted"), Toast.LENGTH_SHORT).show();
        ((ChatPublicBroadcastActivity) fragment.getActivity()).setStreamId(targetMessage.getSeq());
        new DeleteMsgTask(new DeleteMsgTask.DeleteMsgCallback() {
        }, fragment.publicBroadcast.getPublicBroadcastOwnerId(), fragment.eventInfo.video_session_id, targetMessage.getSeq()).execute();
    }

    @Override
    public final void onReport() {
        dismiss();
        AbuseReportHelper.getInstance();
        // Code 3 matches the fragment's handlerTask case that sends the report through
        // reportMessage with the chosen reason.
        AbuseReportHelper.reportAbuse(fragment.getActivity(), 3, new WeakTask(fragment), Integer.valueOf(targetMessage.getMsgOwner().getMsgOwnerMonetId()));
    }
}
