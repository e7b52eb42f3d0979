/*
 * Long-click listener for a profile fragment's list. It offers to delete the pressed replay only
 * when the shown profile's id equals AppConfig.getUserId() and the replay tab is active.
 * Confirming calls PublicBroadcastManager.deleteReplayMedia with the replay's media id and the
 * profile's user id, passing a WeakTask over the fragment's broadcastListener.
 */
package fentario.mchatcore.ui.main;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.fentario.proto.event.EventInfo;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.util.Localizer;

final class ReplayLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragmentViewProfile fragment;

    ReplayLongClickListener(FragmentViewProfile fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        // Stays false in every other case, so the long click is left unconsumed for default
        // handling.
        boolean consumed = false;
        if (this.fragment.profileInfo.profile.user_id.intValue() == AppConfig.getUserId()) {
            if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.REPLAY) {
                // The replay is captured at long-click time, so confirming deletes this item even
                // if the list changes while the dialog is open.
                final EventInfo info = this.fragment.replayAdapter.getReplay(pos);
                //弹出删除对话框
                CoreApp.showDialog(this.fragment.getActivity(), null, Localizer.translate("Delete this archived broadcast?"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface i, int a) {
                        PublicBroadcastManager.getInstance().deleteReplayMedia(new WeakTask(fragment.broadcastListener), true, info.replay_stream_info.media_id.longValue(), fragment.profileInfo.profile.user_id.intValue());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface i, int a) {
                    }
                });
                consumed = true;
            }
        }
        return consumed;
    }
}
