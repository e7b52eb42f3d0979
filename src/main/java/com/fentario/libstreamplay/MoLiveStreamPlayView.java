/*
 * Public player widget that hosts an inner MoPlayerVideoView and defers playback until that view
 * exists and the widget is flagged as foreground. Every startPlayer call records its arguments in
 * fields, and init and onResume replay those stored arguments, so a start requested early is not
 * lost. stopPlayer clears the started flag, and the next onResume then starts again with the
 * stored settings. Player events come up through an anonymous MoPlayerListener that tracks status
 * and load timing, then hands each event to the client listener.
 */
package com.fentario.libstreamplay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import java.nio.ByteBuffer;

import fentario.rings.libffmpeg.FFMPEGPlayer;

public class MoLiveStreamPlayView
  extends LinearLayout
  implements IAcousticEchoCanceler, MoLiveStreamPlayInterface
{
  private static final String TAG = "MoLiveStreamPlayView";
  /**
   * mAudioChannels through mUrls, plus mOverrideDuration and mSeekToStart, keep the latest
   * startPlayer arguments so init and onResume can replay them.
   */
  private int mAudioChannels;
  private FFMPEGPlayer.RenderMode mRenderMode = FFMPEGPlayer.RenderMode.ENORMAL;
  private int mReportIntermissionThreshold;
  private int mSampleRate;
  private int mStreamType;
  /**
   * Wall-clock millis of the last playback request; 0 means no timing is in progress.
   */
  private long mTimeStartPlay = 0L;
  private String[] mUrls = null;
  /**
   * True once startPlayer has run in the foreground, even with no URLs; stopPlayer clears it, and
   * onResume starts playback only while it is false.
   */
  private boolean mIsHasStartPlay = false;
  private boolean mLoop = false;
  private long mOverrideDuration = 0L;
  private long mSeekToStart = 0L;
  private MoPlayerInterface mPlayerInterface = null;
  /**
   * -1 marks an unset volume; the check at EPREPARED applies only values above it.
   */
  private float mVolume = -1.0F;
  private MoLiveStreamPlayListener mOnMoLiveStreamPlayListener = null;
  private Context mContext = null;
  /**
   * Set by onResume and cleared by onPause; it decides whether startPlayer and setLoop reach the
   * player.
   */
  private boolean mIsInForeground = false;
  private boolean mIsHasMediaController = false;
  /**
   * Last status seen from the inner view, starting at EIDLE; the listener compares against it to
   * detect real changes.
   */
  private volatile TCurrentPlayStatus mCurrentPlayStatus = TCurrentPlayStatus.EIDLE;
  /**
   * Relays inner-view events to the client listener stored by init, and the inner view that raises
   * them is itself created in init.
   */
  private MoPlayerListener mMoPlayerListener = new MoPlayerListener()
  {
    public void onBufferingUpdate(float progress)
    {
      mOnMoLiveStreamPlayListener.onBufferingUpdate(progress);
    }
    
    public void onClickedVideoView()
    {
      mOnMoLiveStreamPlayListener.onClickedVideoView();
    }
    
    public void onCurrentPlayStatusChanged(TCurrentPlayStatus status)
    {
      Log.d("MoLiveStreamPlayView", "MoPlayerListener  1111 currentPlayStatus = " + status);
      // Logging and volume reapplication run only on a real change, but the client listener is
      // told on every call, repeats included.
      if (mCurrentPlayStatus != status)
      {
        mCurrentPlayStatus = status;
        Log.d("MoLiveStreamPlayView", "MoPlayerListener  2222 currentPlayStatus = " + status);
        switch (mCurrentPlayStatus)
        {
        default: 
          break;
        case EPREPARED: 
          // mTimeStartPlay is kept here so that EPLAYING later logs the whole time since the
          // request. For example, requested at 1000 ms, prepared at 1300 and playing at 1500 logs
          // 300, then 500.
          if (mTimeStartPlay > 0L) {
            Log.d("MoLiveStreamPlayView", "prepare time: " + (System.currentTimeMillis() - mTimeStartPlay));
          }
          // apply a volume that was set before the player was ready
          if (mVolume > -1.0F) {
            mPlayerInterface.setVolume(mVolume);
          }
          break;
        case EPLAYING: 
          if (mTimeStartPlay > 0L)
          {
            Log.d("MoLiveStreamPlayView", "loading time: " + (System.currentTimeMillis() - mTimeStartPlay));
            // Cleared so that a later EPLAYING, such as after EPAUSED, logs nothing until
            // startPlayer sets a new start time.
            mTimeStartPlay = 0L;
          }
          break;
        }
      }
      mOnMoLiveStreamPlayListener.onCurrentPlayStatusChanged(mCurrentPlayStatus);
    }
    
    public void onDidLatencyOptimization(int type, long latency)
    {
      mOnMoLiveStreamPlayListener.onDidLatencyOptimization(type, latency);
    }
    
    public void onReportIntermission(long startTime, long duration, int count, int threshold)
    {
      mOnMoLiveStreamPlayListener.onReportIntermission(startTime, duration, count, threshold);
    }
    
    public void onVideoSizeChanged(int width, int height)
    {
      mOnMoLiveStreamPlayListener.onVideoSizeChanged(width, height);
    }
  };
  
  public MoLiveStreamPlayView(Context context)
  {
    this(context, null);
  }
  
  public MoLiveStreamPlayView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public MoLiveStreamPlayView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initUI(context);
  }
  
  /**
   * Only keeps the context; init uses it to build the inner player view.
   */
  private void initUI(Context context)
  {
    mContext = context;
  }
  
  /**
   * Like the other calls here that have no null check, this needs init to have created the inner
   * view.
   */
  public void closeAcousticEchoCancelation()
  {
    mPlayerInterface.closeAcousticEchoCancelation();
  }
  
  public long getCurrentTime()
  {
    return mPlayerInterface.getCurrentTime();
  }
  
  /**
   * Does nothing before init, when there is no inner view yet.
   */
  public void hideSeekBar()
  {
    if (mPlayerInterface != null) {
      mPlayerInterface.hideSeekBar();
    }
  }
  
  public void init(Activity activity, MoLiveStreamPlayListener listener)
  {
    mOnMoLiveStreamPlayListener = listener;
    MoPlayerVideoView view = new MoPlayerVideoView(mContext, mMoPlayerListener);
    addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    mPlayerInterface = view;
    // Replays the arguments stored by an earlier startPlayer; playback still starts only if
    // onResume has already set the foreground flag.
    startPlayer(mUrls, mRenderMode, mIsHasMediaController, mOverrideDuration, mSeekToStart, mStreamType, mAudioChannels, mSampleRate, mReportIntermissionThreshold);
  }
  
  public void onDestroy()
  {
    if (mPlayerInterface != null) {
      mPlayerInterface.onDestroy();
    }
  }
  
  /**
   * Only clears the flag, so the player keeps its current state and only later startPlayer and
   * setLoop calls are affected.
   */
  public void onPause()
  {
    mIsInForeground = false;
  }
  
  public void onResume()
  {
    mIsInForeground = true;
    // start the playback that was deferred while in the background
    if (!mIsHasStartPlay)
    {
      startPlayer(mUrls, mRenderMode, mIsHasMediaController, mOverrideDuration, mSeekToStart, mStreamType, mAudioChannels, mSampleRate, mReportIntermissionThreshold);
      // Reapplies the loop flag, which setLoop only stored while in the background.
      setLoop(mLoop);
    }
  }
  
  public void onStart()
  {
    if (mPlayerInterface != null) {
      mPlayerInterface.onActivityStart();
    }
  }
  
  public int openAcousticEchoCancelation(int sampleRate, int channels, int frameSize, int filterLength, int delay)
  {
    return mPlayerInterface.openAcousticEchoCancelation(sampleRate, channels, frameSize, filterLength, delay);
  }
  
  public void seekToPosition(long position)
  {
    mPlayerInterface.seekToPosition(position);
  }
  
  public void setLatencyOptimizationA(int mode, int minLatency, int maxLatency, int threshold, int interval)
  {
    mPlayerInterface.setLatencyOptimizationA(mode, minLatency, maxLatency, threshold, interval);
  }
  
  /**
   * The flag is always stored but reaches the player only in the foreground; onResume reapplies it
   * when it starts deferred playback.
   */
  public void setLoop(boolean loop)
  {
    mLoop = loop;
    if (mIsInForeground) {
      mPlayerInterface.setLoopA(loop);
    }
  }
  
  public void setMediaControllerMarginLeft(int margin)
  {
    mPlayerInterface.setMediaControllerLeftMargin(margin);
  }
  
  public void setMediaControllerMarginRight(int margin)
  {
    mPlayerInterface.setMediaControllerRightMargin(margin);
  }
  
  public void setMediaControllerVisible(boolean visible)
  {
    mPlayerInterface.setMediaControllerVisible(visible);
  }
  
  public void setStreamType(int streamType)
  {
    mPlayerInterface.setStreamType(streamType);
  }
  
  public void setVideoLayout(int layoutMode, boolean keepAspectRatio)
  {
    if (mPlayerInterface != null) {
      mPlayerInterface.setVideoLayout(layoutMode, keepAspectRatio);
    }
  }
  
  /**
   * Stores the value for the EPREPARED check and applies it at once, which needs the inner view
   * from init.
   */
  public void setVolume(float volume)
  {
    mVolume = volume;
    mPlayerInterface.setVolume(mVolume);
  }
  
  public void showSeekBar()
  {
    if (mPlayerInterface != null) {
      mPlayerInterface.showSeekBar();
    }
  }
  
  public void speexAECCapture(ByteBuffer captured, int length, ByteBuffer output)
  {
    mPlayerInterface.speexAECCapture(captured, length, output);
  }
  
  public void speexAECReset()
  {
    mPlayerInterface.speexAECReset();
  }
  
  public void startPlayer(String[] urls, FFMPEGPlayer.RenderMode renderMode, boolean hasMediaController, long overrideDuration, long seekToStart, int streamType, int audioChannels, int sampleRate, int reportIntermissionThreshold)
  {
    mUrls = urls;
    mRenderMode = renderMode;
    mIsHasMediaController = hasMediaController;
    mOverrideDuration = overrideDuration;
    mSeekToStart = seekToStart;
    mStreamType = streamType;
    mAudioChannels = audioChannels;
    mSampleRate = sampleRate;
    mReportIntermissionThreshold = reportIntermissionThreshold;
    // while in the background the settings are only stored; onResume starts playback
    if (mIsInForeground)
    {
      mIsHasStartPlay = true;
      // mIsHasStartPlay is already true here, so with a null or empty URL array nothing plays, and
      // onResume does not try again until stopPlayer clears the flag.
      if ((mUrls != null) && (mUrls.length > 0))
      {
        // Taken just before the inner start so that the EPREPARED and EPLAYING logs measure from
        // this request.
        mTimeStartPlay = System.currentTimeMillis();
        mPlayerInterface.startPlayer(urls, renderMode, hasMediaController, overrideDuration, seekToStart, streamType, audioChannels, sampleRate, reportIntermissionThreshold);
      }
    }
  }
  
  public void stopPlayer()
  {
    // remember the position so a later restart continues from here
    mSeekToStart = mPlayerInterface.getCurrentTime();
    // Cleared so that the next onResume starts again with the saved offset and the other stored
    // settings.
    mIsHasStartPlay = false;
    mPlayerInterface.stopPlayer();
  }
  
  public void togglePlayAndPause()
  {
    mPlayerInterface.togglePlayAndPause();
  }
}
