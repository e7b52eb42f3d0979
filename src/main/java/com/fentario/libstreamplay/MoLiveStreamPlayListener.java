/*
 * Callbacks that a MoLiveStreamPlayView client receives. The view passes each inner-player event
 * through unchanged, and it notes status changes on the way but still delivers every status
 * report.
 */
package com.fentario.libstreamplay;

public abstract interface MoLiveStreamPlayListener
{
  public abstract void onBufferingUpdate(float progress);
  
  public abstract void onClickedVideoView();
  
  public abstract void onCurrentPlayStatusChanged(TCurrentPlayStatus status);
  
  public abstract void onDidLatencyOptimization(int type, long latency);
  
  public abstract void onReportIntermission(long startTime, long duration, int count, int threshold);
  
  public abstract void onVideoSizeChanged(int width, int height);
}
