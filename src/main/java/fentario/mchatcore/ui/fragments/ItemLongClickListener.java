/*
 * Offers to delete an archived broadcast on a long press. It first checks that the viewer owns a
 * channel with a positive id, that the device is online, and that the press hit an event item
 * rather than a header. For status 3 events with a replay media id, it shows a confirm dialog
 * whose positive button is a DeleteConfirmListener. The press is consumed (true) only when the
 * dialog is shown.
 */
package fentario.mchatcore.ui.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.Localizer;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final ChannelBroadcastFragment fragment;

    ItemLongClickListener(ChannelBroadcastFragment owner)
    {
        fragment = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // only the owner of the channel may delete its archived broadcasts
        if(fragment.getChannelId() != AppConfig.getUserId() || fragment.getChannelId() <= 0)
            return false;

        // When offline, a toast is shown and the press is not consumed.
        if(!NetworkMonitor.isNetworkConnected())
        {
            Toast.makeText(fragment.getActivity(), Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
            return false;
        }

        // Header views count in the position, so they are subtracted; a press on a header gives a
        // negative index and is ignored.
        final int headCount = ((MoListView) parent).getHeaderViewsCount();
        final int idx = position - headCount;
        if(idx < 0)
            return false;
        Object obj = fragment.adapter.getItem(idx);
        if(obj == null)
            return false;
        if(obj instanceof EventInfo)
        {
            final EventInfo info = (EventInfo) obj;
            // Only events with status 3 that have a replay media id qualify for deletion.
            if(info.event_status.intValue() == 3 && info.replay_stream_info != null && info.replay_stream_info.media_id != null)
            {
                // The negative button does nothing, so cancelling just closes the dialog.
                CoreApp.showDialog(fragment.getActivity(), null, Localizer.translate("Delete this archived broadcast?"), new DeleteConfirmListener(this, info),
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                            }
                        });
                return true;
            }
        }
        return false;
    }

}
