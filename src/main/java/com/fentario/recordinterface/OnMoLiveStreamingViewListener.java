/*
 * Declares the callbacks a streaming view reports through. They cover connection, camera and
 * stream-write errors, free-form error logging, AEC start and stop, speed-test results, camera
 * switches, photo-capture steps, and record and flash status changes. It also holds one query,
 * isStartFinish, that the view asks of the listener.
 */
package com.fentario.recordinterface;

import com.fentario.recordinterface.status.TCurrentFlashStatus;
import com.fentario.recordinterface.status.TCurrentRecordStatus;
import com.fentario.recordinterface.status.TCurrentTakePictureStatus;

import java.util.ArrayList;

public interface OnMoLiveStreamingViewListener {
	public void onErrorConnectFailed(String uploadHostFailedDescription);
	public void onErrorCameraAlreadyInUse(String errorDescription);
	public void onErrorFailedToWriteStream();
	public void logError(String errorDescription);

	public void onAECStarted();
	public void onAECStopped();
	public void onFailedToStartAEC();

	/**
	 * The three lists arrive together, side by side.
	 */
	public void onSpeedTestResult(ArrayList<String> mHostList,
			ArrayList<String> mIPList, ArrayList<Long> mRTTList);
	public void onCameraChanged(int switchCameraIndex);
	public void onTakePictureStepChanged(TCurrentTakePictureStatus step, byte[] data);
	public void onRecordStatusChanged(TCurrentRecordStatus currentRecordStatus);

	public boolean isStartFinish();
	public void onFlashStatusChanged(TCurrentFlashStatus currentFlashStatus);
}
