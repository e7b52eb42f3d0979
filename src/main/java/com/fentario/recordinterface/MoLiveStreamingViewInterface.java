/*
 * Declares what a live-streaming capture view offers. A single init call takes an Activity, a
 * listener for callbacks, the record type, the stream target and the quality. It then exposes
 * recording, photo, flash and camera controls, plus lifecycle hooks.
 */
package com.fentario.recordinterface;

import android.app.Activity;

import com.fentario.recordinterface.model.MoLiveInfo;
import com.fentario.recordinterface.model.MoVideoQuality;
import com.fentario.recordinterface.status.TCurrentRecordStatus;
import com.fentario.recordinterface.status.TCurrentRecordType;

public interface MoLiveStreamingViewInterface {
	
	public void init(Activity activity, 
			OnMoLiveStreamingViewListener listener,
			TCurrentRecordType recordType,
			MoLiveInfo liveInfo,
			MoVideoQuality quality);
	public TCurrentRecordStatus getCurrentRecordStatus();
	/**
	 * Unlike stopRecording, starting reports success or failure as a boolean.
	 */
	public boolean startRecording();
	public void stopRecording();
	
	public void takePhotoAsync();
	public void toggleFlash();
	public void translateCamera();
	
	public void onStart();
	public void onRestart();
	public void onStop();
	public void onDestroy();
}
