/*
 * Operations a stream recording view offers: a single init with activity, listener, record type,
 * live info, video quality and presenter, then photo, recording, flash and camera-switch controls,
 * and lifecycle hooks named after the activity lifecycle.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.app.Activity;

import com.fentario.recordinterface.model.MoLiveInfo;
import com.fentario.recordinterface.model.MoVideoQuality;
import com.fentario.recordinterface.status.TCurrentRecordStatus;
import com.fentario.recordinterface.status.TCurrentRecordType;

public interface StreamRecordViewInterface {

    TCurrentRecordStatus getCurrentRecordStatus();

    /**
     * The listener given here receives the events declared in OnStreamRecordViewListener.
     */
    void init(Activity activity, OnStreamRecordViewListener listener, TCurrentRecordType recordType, MoLiveInfo moLiveInfo, MoVideoQuality videoQuality, UploadVideoContract.Presenter presenter);

    void takePhotoAsync();

    /**
     * Takes an orientation value and reports success as a boolean.
     */
    boolean startRecording(int orientation);

    void stopRecording();

    void onStart();

    void onRestart();

    void onStop();

    void onDestroy();

    void toggleFlash();

    void translateCamera();

}
