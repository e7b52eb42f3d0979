/*
 * Package-private contract between MoLiveStreamPlayView and its inner MoPlayerVideoView, which
 * implements it by forwarding to an FFMPEGPlayer. It repeats the public control and
 * echo-cancellation calls and adds seek-bar show and hide, controller margins, an activity-start
 * hook and setLoopA.
 */
package com.fentario.libstreamplay;

import java.nio.ByteBuffer;

import fentario.rings.libffmpeg.FFMPEGPlayer;

abstract interface MoPlayerInterface
{
  public abstract void closeAcousticEchoCancelation();
  
  public abstract long getCurrentTime();
  
  public abstract void hideSeekBar();
  
  public abstract void onActivityStart();
  
  public abstract void onDestroy();
  
  public abstract void onPause();
  
  public abstract void onResume();
  
  public abstract int openAcousticEchoCancelation(int sampleRate, int channels, int frameSize, int filterLength, int delay);
  
  public abstract void seekToPosition(long position);
  
  public abstract void setLatencyOptimizationA(int mode, int minLatency, int maxLatency, int threshold, int interval);
  
  /**
   * MoLiveStreamPlayView calls this only while in the foreground; otherwise it keeps the flag and
   * applies it on a later resume.
   */
  public abstract void setLoopA(boolean loop);
  
  public abstract void setMediaControllerLeftMargin(int margin);
  
  public abstract void setMediaControllerRightMargin(int margin);
  
  public abstract void setMediaControllerVisible(boolean visible);
  
  public abstract void setStreamType(int streamType);
  
  public abstract void setVideoLayout(int layoutMode, boolean keepAspectRatio);
  
  public abstract void setVolume(float volume);
  
  public abstract void showSeekBar();
  
  public abstract void speexAECCapture(ByteBuffer captured, int length, ByteBuffer output);
  
  public abstract void speexAECReset();
  
  /**
   * hasMediaController is kept apart from the player settings because MoPlayerVideoView applies it
   * as controller visibility after starting.
   */
  public abstract void startPlayer(String[] urls, FFMPEGPlayer.RenderMode renderMode, boolean hasMediaController, long overrideDuration, long seekToStart, int streamType, int audioChannels, int sampleRate, int reportIntermissionThreshold);
  
  public abstract void stopPlayer();
  
  public abstract void togglePlayAndPause();
}
