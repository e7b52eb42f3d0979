/*
 * Public control surface of the stream player, implemented by MoLiveStreamPlayView: lifecycle
 * hooks, a start call carrying URLs with audio and stream settings, stop, seek, play/pause, and
 * display, volume, loop and latency settings. In that implementation init must run before most
 * other calls, because it creates the inner player view they forward to.
 */
package com.fentario.libstreamplay;

import android.app.Activity;

import fentario.rings.libffmpeg.FFMPEGPlayer;

public abstract interface MoLiveStreamPlayInterface
{
  public abstract long getCurrentTime();
  
  public abstract void init(Activity activity, MoLiveStreamPlayListener listener);
  
  public abstract void onDestroy();
  
  public abstract void onPause();
  
  public abstract void onResume();
  
  public abstract void onStart();
  
  public abstract void seekToPosition(long position);
  
  public abstract void setLatencyOptimizationA(int mode, int minLatency, int maxLatency, int threshold, int interval);
  
  public abstract void setLoop(boolean loop);
  
  public abstract void setMediaControllerVisible(boolean visible);
  
  public abstract void setVideoLayout(int layoutMode, boolean keepAspectRatio);
  
  public abstract void setVolume(float volume);
  
  public abstract void startPlayer(String[] urls, FFMPEGPlayer.RenderMode renderMode, boolean hasMediaController, long overrideDuration, long seekToStart, int streamType, int audioChannels, int sampleRate, int reportIntermissionThreshold);
  
  public abstract void stopPlayer();
  
  public abstract void togglePlayAndPause();
}
