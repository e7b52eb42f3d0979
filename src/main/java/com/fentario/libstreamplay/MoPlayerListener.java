/*
 * Package-private events that MoPlayerVideoView raises from its FFMPEGPlayer, with integer player
 * states already turned into TCurrentPlayStatus; MoLiveStreamPlayView supplies the implementation.
 */
package com.fentario.libstreamplay;

abstract interface MoPlayerListener
{
  public abstract void onBufferingUpdate(float progress);
  
  public abstract void onClickedVideoView();
  
  public abstract void onCurrentPlayStatusChanged(TCurrentPlayStatus status);
  
  public abstract void onDidLatencyOptimization(int type, long latency);
  
  public abstract void onReportIntermission(long startTime, long duration, int count, int threshold);
  
  public abstract void onVideoSizeChanged(int width, int height);
}
