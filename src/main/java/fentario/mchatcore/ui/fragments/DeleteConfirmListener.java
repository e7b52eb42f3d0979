/*
 * Positive-button handler of the delete dialog: it asks the broadcast manager to delete the chosen
 * event's replay media for the fragment's channel and reports the result to the fragment's
 * taskListener.
 */
package fentario.mchatcore.ui.fragments;

import android.content.DialogInterface;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;

final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    private ItemLongClickListener outer;
    private EventInfo info;

    DeleteConfirmListener(ItemLongClickListener owner, EventInfo originInfo)
    {
        outer = owner;
        info = originInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // media_id was checked as non-null by ItemLongClickListener before this listener was
        // created.
        PublicBroadcastManager.getInstance().deleteReplayMedia(new WeakTask(outer.fragment.taskListener), true, info.replay_stream_info.media_id.longValue(), outer.fragment.getChannelId());
    }
}
