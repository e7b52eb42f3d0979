/*
 * View and presenter contract for the upload-video screen. Each side is typed to the other through
 * BaseView and BasePresenter. The View starts and stops the preview with streaming info, quality
 * and a record listener, and controls tips, orientation, flash, camera switching, recording and
 * audio. The Presenter receives lifecycle calls, streaming info, orientation and entry source,
 * relays preview setup, and exposes the StreamerService binder.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import com.fentario.recordinterface.model.MoVideoQuality;

import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.ui.activity.base.BasePresenter;
import fentario.mchatcore.ui.activity.base.BaseView;
import fentario.mchatcore.ui.activity.goLive.EVideoType;

public interface UploadVideoContract {

    interface View extends BaseView<Presenter> {

        /**
         * Takes the OnStreamRecordViewListener that will receive the recording view's events.
         */
        void initAndStartPreview(MoLiveStreamingInfo moLiveInfo, MoVideoQuality videoQuality, OnStreamRecordViewListener onStreamRecordViewListener);

        void stopPreview();

        void showGoliveTips(boolean isToShow);

        void setOrientation(EVideoType orientation);

        void end();

        void toggleFlash();

        void switchCamera();

        void showPreparingTips();

        /**
         * The network score is an int passed in when recording starts.
         */
        void startRecording(int networkScore);

        void stopAudioRecord();

        void startPreview();
    }

    interface Presenter extends BasePresenter<View> {

        void onResume();

        void onPause();

        void onDestroy();

        /**
         * Gives access to the StreamerService binder the presenter holds.
         */
        StreamerService.StreamerBinder getStreamerBinder();

        void setMoLiveStreamingInfo(MoLiveStreamingInfo moLiveStreamingInfo);

        void setOrientation(EVideoType orientation);

        void setIsFromHomePage(boolean isFromHomePage);

        /**
         * Has the same four-argument shape as OnCameraViewListener.onSetupPreview, so preview
         * setup can be relayed to the presenter argument for argument.
         */
        void onSetupPreviewCallback(int previewW, int previewH, int imgFormat, boolean isNeedReset);

        void startPreview();
    }
}
