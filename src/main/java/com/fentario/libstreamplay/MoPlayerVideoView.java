/*
 * Adapter that hosts an FFMPEGPlayer inflated from the mo_video_view layout and connects it to the
 * package's MoPlayerInterface and MoPlayerListener. Control calls go down almost unchanged, though
 * a few are renamed, and seek-bar show and hide become controller visibility. Player events come
 * up through the listener given at construction, with integer states converted to
 * TCurrentPlayStatus. The constructor registers this view as the player's listener, so no events
 * reach the upper layers from a player it did not set up.
 */
package com.fentario.libstreamplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.nio.ByteBuffer;

import fentario.rings.libffmpeg.FFMPEGPlayer;
import fentario.rings.R;

@SuppressLint({"ViewConstructor"})
class MoPlayerVideoView
  extends LinearLayout
  implements MoPlayerInterface, FFMPEGPlayer.PlayerListener
{
  private static final String TAG = "MoVideoPlayView";
  // Receives every translated event; it is set once in the constructor, and every callback uses it
  // without a null check.
  private MoPlayerListener mMoPlayerListener = null;
  private FFMPEGPlayer mVideoView;
  
  public MoPlayerVideoView(Context context, MoPlayerListener listener)
  {
    super(context);
    mMoPlayerListener = listener;
    // Inflates the layout without a parent and adds it at full size. The FFMPEGPlayer must sit
    // under R.id.video_player in that layout, or the lookup below returns null.
    addView(LayoutInflater.from(context).inflate(R.layout.mo_video_view, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    mVideoView = ((FFMPEGPlayer)findViewById(R.id.video_player));
    // Registering here routes the player callbacks, onStateChanged, onBufferingUpdate and the
    // rest, into this object.
    mVideoView.setPlayerListener(this);
  }
  
  public void closeAcousticEchoCancelation()
  {
    mVideoView.closeAcousticEchoCancelation();
  }
  
  public long getCurrentTime()
  {
    return mVideoView.getCurrentTime();
  }
  
  // The seek bar here is the player's media controller; showSeekBar is the matching call with
  // true.
  public void hideSeekBar()
  {
    if (mVideoView != null) {
      mVideoView.setMediaControllerVisible(false);
    }
  }
  
  // Calls a static FFMPEGPlayer method, so the result does not depend on this view's player
  // instance.
  public void onActivityStart()
  {
    FFMPEGPlayer.onActivityStart();
  }
  
  public void onBufferingUpdate(float progress)
  {
    mMoPlayerListener.onBufferingUpdate(progress);
  }
  
  // The player's click callback is passed up under the name onClickedVideoView.
  public void onClicked()
  {
    mMoPlayerListener.onClickedVideoView();
  }
  
  // Completion is only logged and is not passed to the listener.
  public void onCompletion()
  {
    Log.d("MoVideoPlayView", "onCompletion");
  }
  
  public void onDestroy()
  {
    mVideoView.onDestroy();
  }
  
  public void onDidLatencyOptimization(int type, long latency)
  {
    mMoPlayerListener.onDidLatencyOptimization(type, latency);
  }
  
  public void onPause()
  {
    mVideoView.onPause();
  }
  
  public void onReportIntermission(long startTime, long duration, int count, int threshold)
  {
    mMoPlayerListener.onReportIntermission(startTime, duration, count, threshold);
  }
  
  public void onResume()
  {
    mVideoView.onResume();
  }
  
  // Maps player state codes to TCurrentPlayStatus: -1 error, 0 idle, 1 preparing, 2 prepared, 3
  // playing, 4 paused, 5 stopping. For example, state 3 logs "playing" and reports EPLAYING
  // upward.
  public void onStateChanged(int state)
  {
    switch (state)
    {
    // Any other code is logged as an error and dropped, so the listener's last status stays as it
    // was.
    default: 
      Log.e("MoVideoPlayView", "Unknown Video Player state " + state);
      return;
    case -1: 
      Log.d("MoVideoPlayView", "Video Player error ");
      mMoPlayerListener.onCurrentPlayStatusChanged(TCurrentPlayStatus.EERROR);
      return;
    case 0: 
      Log.d("MoVideoPlayView", "Video Player idle ");
      mMoPlayerListener.onCurrentPlayStatusChanged(TCurrentPlayStatus.EIDLE);
      return;
    case 1: 
      Log.d("MoVideoPlayView", "Video Player preparing ");
      mMoPlayerListener.onCurrentPlayStatusChanged(TCurrentPlayStatus.EPREPARING);
      return;
    case 2: 
      Log.d("MoVideoPlayView", "Video Player prepared ");
      mMoPlayerListener.onCurrentPlayStatusChanged(TCurrentPlayStatus.EPREPARED);
      return;
    case 3: 
      Log.d("MoVideoPlayView", "Video Player playing ");
      mMoPlayerListener.onCurrentPlayStatusChanged(TCurrentPlayStatus.EPLAYING);
      return;
    case 4: 
      Log.d("MoVideoPlayView", "Video Player pause ");
      mMoPlayerListener.onCurrentPlayStatusChanged(TCurrentPlayStatus.EPAUSED);
      return;
    case 5: 
      Log.d("MoVideoPlayView", "Video Player stopping ");
      mMoPlayerListener.onCurrentPlayStatusChanged(TCurrentPlayStatus.ESTOPPING);
      return;
    }
  }
  
  public void onVideoSizeChanged(int width, int height)
  {
    mMoPlayerListener.onVideoSizeChanged(width, height);
  }
  
  public int openAcousticEchoCancelation(int sampleRate, int channels, int frameSize, int filterLength, int delay)
  {
    return mVideoView.openAcousticEchoCancelation(sampleRate, channels, frameSize, filterLength, delay);
  }
  
  public void seekToPosition(long position)
  {
    if (mVideoView != null) {
      mVideoView.seekToPosition(position);
    }
  }
  
  public void setLatencyOptimizationA(int mode, int minLatency, int maxLatency, int threshold, int interval)
  {
    // Only the name differs; the arguments pass through in the same order.
    mVideoView.setLatencyOptimization(mode, minLatency, maxLatency, threshold, interval);
  }
  
  public void setLoopA(boolean loop)
  {
    mVideoView.setLoop(loop);
  }
  
  public void setMediaControllerLeftMargin(int margin)
  {
    mVideoView.setMediaControllerLeftMargin(margin);
  }
  
  public void setMediaControllerRightMargin(int margin)
  {
    mVideoView.setMediaControllerRightMargin(margin);
  }
  
  public void setMediaControllerVisible(boolean visible)
  {
    mVideoView.setMediaControllerVisible(visible);
  }
  
  public void setStreamType(int streamType)
  {
    mVideoView.setStreamType(streamType);
  }
  
  public void setVideoLayout(int layoutMode, boolean keepAspectRatio)
  {
    if (mVideoView != null) {
      mVideoView.setVideoLayout(layoutMode, keepAspectRatio);
    }
  }
  
  public void setVolume(float volume)
  {
    mVideoView.setVolume(volume);
  }
  
  public void showSeekBar()
  {
    if (mVideoView != null) {
      mVideoView.setMediaControllerVisible(true);
    }
  }
  
  public void speexAECCapture(ByteBuffer captured, int length, ByteBuffer output)
  {
    mVideoView.speexAECCapture(captured, length, output);
  }
  
  public void speexAECReset()
  {
    mVideoView.speexAECReset();
  }
  
  public void startPlayer(String[] urls, FFMPEGPlayer.RenderMode renderMode, boolean hasMediaController, long overrideDuration, long seekToStart, int streamType, int audioChannels, int sampleRate, int reportIntermissionThreshold)
  {
    // stopPlayer hides the view, so it is shown again here.
    setVisibility(VISIBLE);
    // hasMediaController is not passed to the player; it is applied below as controller visibility
    // once the start call has returned.
    mVideoView.startPlayer(urls, renderMode, overrideDuration, seekToStart, streamType, audioChannels, sampleRate, reportIntermissionThreshold);
    mVideoView.requestFocus();
    if (hasMediaController) {
      mVideoView.setMediaControllerVisible(true);
    } else {
      mVideoView.setMediaControllerVisible(false);
    }
  }
  
  public void stopPlayer()
  {
    mVideoView.stopPlayer();
    // The view stays hidden until the next startPlayer.
    setVisibility(GONE);
  }
  
  public void togglePlayAndPause()
  {
    mVideoView.togglePlayAndPause();
  }
}
