/*
 * Callbacks a stream recording view uses to report camera, flash, recording, photo, connection,
 * write, speed-test and echo-cancellation events to its host, plus an isStartFinish query the host
 * answers.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import com.fentario.recordinterface.status.TCurrentFlashStatus;
import com.fentario.recordinterface.status.TCurrentRecordStatus;
import com.fentario.recordinterface.status.TCurrentTakePictureStatus;

import java.util.ArrayList;

public interface OnStreamRecordViewListener {

    void onErrorCameraAlreadyInUse(String err);

    void onCameraChanged(int cameIndex);

    void onFlashStatusChanged(TCurrentFlashStatus currentFlashStatus);

    void onRecordStatusChanged(TCurrentRecordStatus currentRecordStatus);

    void onTakePictureStepChanged(TCurrentTakePictureStatus currentTakePictureStatus, byte[] data);

    /**
     * The one query in this contract; the host answers it rather than being notified.
     */
    boolean isStartFinish();

    void onSpeedTestResult(ArrayList<String> listHost, ArrayList<String> listIP, ArrayList<Long> listTime);

    void logError(String err);

    void onErrorConnectFailed(String err);

    void onErrorFailedToWriteStream();

    void onAECStarted();

    void onAECStopped();

    void onFailedToStartAEC();
}
