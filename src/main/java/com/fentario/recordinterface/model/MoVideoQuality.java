/*
 * Bundles the encoding settings for a stream: x264 preset, frame size and rate, audio sample rate,
 * three video bitrate levels and an audio bitrate. All values are set through the single
 * constructor and read back by getters. clone copies them into a new instance, and equality covers
 * only part of them.
 */
package com.fentario.recordinterface.model;

public class MoVideoQuality {
	private String mX264Preset = "superfast";
	private int mVideoWidth = 240;
	private int mVideoHeight = 320;
	private int mFrameRate = 30;
	private int mSampleAudioRateInHz = 22050;
	private int mVBHigh = 819200;
	private int mVBMedium = 512000;
	private int mVBLow = 307200;
	private int mAudioBitrate = 16000;
	
	public MoVideoQuality(int videoWidth, int videoHeight, int frameRate,
			int sampleAudioRateInHz, int vbHigh, int vbMedium, int vbLow, int audioBitrate, String preset) {
		mX264Preset = preset;
		mVideoWidth = videoWidth;
		mVideoHeight = videoHeight;
		mFrameRate = frameRate;
		mSampleAudioRateInHz = sampleAudioRateInHz;
		mVBHigh = vbHigh;
		mVBMedium = vbMedium;
		mVBLow = vbLow;
		mAudioBitrate = audioBitrate;
	}
	
	public int getAudioBitrate() {
		return mAudioBitrate;
	}
	
	public int getFrameRate() {
		return mFrameRate;
	}
	
	public int getSampleAudioRateInHz() {
		return mSampleAudioRateInHz;
	}
	
	public int getVideoBitrateHigh() {
		return mVBHigh;
	}
	
	public int getVideoBitrateLow() {
		return mVBLow;
	}
	
	public int getVideoBitrateMedium() {
		return mVBMedium;
	}
	
	public int getVideoHeight(){
		return mVideoHeight;
	}
	
	public int getVideoWidth() {
		return mVideoWidth;
	}
	
	public String getX264Preset() {
		return mX264Preset;
	}
	
	/**
	 * Passes every field through the constructor, so the copy is equal to this one and has the
	 * same hash.
	 */
	public MoVideoQuality clone() {
		return new MoVideoQuality(mVideoWidth, mVideoHeight, mFrameRate,
				mSampleAudioRateInHz, mVBHigh, mVBMedium, mVBLow, mAudioBitrate, mX264Preset);
	}
	
	/** must override both equals and hashCode **/
	public boolean equals(final Object obj) {
		// Only preset, width, height, frame rate and sample rate count, so two qualities that
		// differ only in bitrates are equal. A null argument fails instanceof and returns false.
		if (!(obj instanceof MoVideoQuality))
			return false;
		MoVideoQuality another = (MoVideoQuality) obj;

		if(!another.mX264Preset.equals(mX264Preset))
			return false;
		if(another.mVideoWidth != mVideoWidth)
			return false;
		if(another.mVideoHeight != mVideoHeight)
			return false;
		if(another.mFrameRate != mFrameRate)
			return false;
		if(another.mSampleAudioRateInHz != mSampleAudioRateInHz)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		  // Mixes the same fields that equals compares, so equal objects get equal hashes. The
		  // preset's hash is added last without the 31 multiplier.
		  int result = 17;
		  result = 31 * result + mVideoWidth;
		  result = 31 * result + mVideoHeight;
		  result = 31 * result + mFrameRate;
		  result = 31 * result + mSampleAudioRateInHz;
		  result = result + mX264Preset.hashCode();
		  return result;
	}
	
	/**
	 * Lists every field, including the bitrates that equals ignores.
	 */
	public String toString() {
		return "x264Preset = " + mX264Preset +
				"videoWidth = " + mVideoWidth + "; videoHeight = " + mVideoHeight  + "; "
				+ "frameRate = " + mFrameRate + "; audioSampleRate = " + mSampleAudioRateInHz + "; "
				+ "videoBitrateHigh = " + mVBHigh + "; videoBitrateMedium = "
				+ mVBMedium + "; videoBitrateLow = " + mVBLow + "; audioBitrate = " + mAudioBitrate;
	}
	
}
