/*
 * Dialog button listener that, when clicked, starts going live with the stored streaming info
 * unless showGuidelinesIfNeeded handles the click first.
 */
package fentario.mchatcore.ui.main;

import android.content.DialogInterface;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;

final class DataUsageProceedListener implements DialogInterface.OnClickListener {
    private MainDrawerActivity activity;
    private MoLiveStreamingInfo info;
    DataUsageProceedListener(MainDrawerActivity mainDrawerActivity, MoLiveStreamingInfo moLiveStreamingInfo) {
        this.activity = mainDrawerActivity;
        this.info = moLiveStreamingInfo;
    }

    @Override
    public void onClick(DialogInterface i, int a) {
        // A true return from showGuidelinesIfNeeded skips startGoLive; both calls pass 0 as their
        // last argument.
        if (!MainDrawerActivity.showGuidelinesIfNeeded(this.activity, this.info, 0)) {
            this.activity.startGoLive(this.info, 0);
        }
    }
}
