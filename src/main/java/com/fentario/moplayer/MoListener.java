package com.fentario.moplayer;

/**
 * Notification interface that a caller should implement if it wants to obtain
 * notifications from the player.
 */
public interface MoListener {
    /**
     * when the play time change, then it is called.
     * 
     * @param currentDuration
     *            current duration of the playback
     */
    void onPlayTimeEvent(long currentDuration);

    /**
     * when there is error, it is called.
     */
    void onErrorEvent();

    /**
     * When the player is loading data, it will be called.
     * 
     * @param bufferingPresent
     *            the percent of buffering
     */
    void onBufferingEvent(float bufferingPresent);

    /**
     * when the playback finish normally, then it will be called.
     */
    void onEndEvent();

    /**
     * When the playback video size changed, it will be called.
     * 
     * @param width
     *            the width value for the video size after change
     * @param height
     *            the height value for the video size after change
     */
    void onVideoSizeChangedEvent(int width, int height, int type);

    /**
     * The debug message report
     * 
     * @param debugMsg
     *            the debug message for debugging
     */
    void onDebug(String debugMsg);

    /**
     * The callback when the player begin to play the video.
     */
    void onPlayEvent();

    /**
     * The callback when the player stop to play the video.
     */
    void onStopEvent();

    /**
     * The callback when the player pause to play the video.
     */
    void onPauseEvent();

    /**
     * The callback when the player resume to play the video.
     */
    void onResumeEvent();

    /**
     * The callback reporting a period of continuous watching of a video.
     *
     * @param startTimeInMilliSec
     *            start time in milliseconds
     * @param endTimeInMilliSec
     *            end time in milliseconds
     * @param timeSpentInSec
     *            the time spent on watching during the intermission
     * @param loopStackedCount
     *            the looped count watching this video during an intermission
     */
    void onReportIntermission(final long startTimeInMilliSec, final long endTimeInMilliSec, final int timeSpentInSec, final int loopStackedCount);

    /**
     * The callback when the playback has stalled.
     */
    void onReportStalled();

    /**
     * Called after a latency optimization has been done.
     * 
     * @param result
     *            the result code of the optimization
     * @param latencyMs
     *            the latency in milliseconds
     */
    void onDidLatencyOptimization(int result, long latencyMs);

}
