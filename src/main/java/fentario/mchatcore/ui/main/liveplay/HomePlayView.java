/*
 * Inflates the chat play layout, finds the stream player view inside it and registers a listener
 * that drives two loading overlays. On any status change the audio overlay is hidden and the video
 * overlay is shown and given the status, which lets it pick between cover, spinner and video.
 * Buffering updates write a progress string into the video overlay's tip text, and size changes
 * refit the video to the screen. The player's init casts the context to Activity, so this view
 * must be created with an activity context.
 */
package fentario.mchatcore.ui.main.liveplay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayInterface;
import com.fentario.libstreamplay.MoLiveStreamPlayListener;
import com.fentario.libstreamplay.TCurrentPlayStatus;

import fentario.rings.R;
import fentario.rings.libffmpeg.FFMPEGPlayer;

public class HomePlayView extends LinearLayout
{
    private MoLiveStreamPlayInterface playView = null;
    private HomeAudioLoadingView audioLoadingView = null;
    private HomeVideoLoadingView videoLoadingView = null;
    private MoLiveStreamPlayListener playListener = null;

    public HomePlayView(Context context)
    {
        // All three constructors funnel into the three-argument one, so setup happens in one
        // place.
        this(context, null);
    }

    public HomePlayView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HomePlayView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Lets the anonymous listener below reach this view's fields by name.
        final HomePlayView self = this;
        // Registered with the player once the player view is found below.
        MoLiveStreamPlayListener listener = new MoLiveStreamPlayListener()
        {
            @Override
            public final void onVideoSizeChanged(int videoWidth, int videoHeight)
            {
                // The video is refit to the screen on every size report, whatever the new
                // dimensions.
                self.playView.setVideoLayout(FFMPEGPlayer.VideoLayout.FIT_SCREEN, false);
            }

            @Override
            public final void onReportIntermission(long sumAudioIntermissionMs, long sumVideoIntermissionMs,
                    int countAudioIntermission, int countVideoIntermission)
            {
            }

            @Override
            public final void onDidLatencyOptimization(int optimizationCount, long sumLatencyMs)
            {
            }

            @Override
            public final void onCurrentPlayStatusChanged(TCurrentPlayStatus tCurrentPlayStatus)
            {
                // Each status change hides the audio overlay and shows the video overlay, and the
                // video overlay then sets its own parts from the status.
                self.audioLoadingView.setVisibility(TextView.INVISIBLE);
                self.videoLoadingView.setVisibility(TextView.VISIBLE);
                self.videoLoadingView.updatePlayStatus(tCurrentPlayStatus);

                switch (tCurrentPlayStatus)
                {
                    case EERROR:
                    case EIDLE:
                        // Error and idle re-enable the shuffle control and forward the status to
                        // playListener when one is set.
                        findViewById(R.id.chat_play_view_image_shuffle).setEnabled(true);
                        if (self.playListener != null)
                            self.playListener.onCurrentPlayStatusChanged(tCurrentPlayStatus);
                        break;
                    case EPREPARING:
                    case EPREPARED:
                    case EPLAYING:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public final void onBufferingUpdate(float percent)
            {
                // Above 95 the tip text is cleared; otherwise percent * 100 is shown as a float,
                // for example 0.5 becomes "50.0%".
                if (percent > 95.0f)
                {
                    ((TextView) self.videoLoadingView.findViewById(R.id.video_loading_tip_text_view)).setText("");
                }
                else
                {
                    ((TextView) self.videoLoadingView.findViewById(R.id.video_loading_tip_text_view)).setText(percent
                            * 100 + "%");
                }
            }

            @Override
            public final void onClickedVideoView()
            {

            }
        };

        View view = null;
        LinearLayout.LayoutParams params = null;

        view = LayoutInflater.from(context).inflate(R.layout.chat_play_view, null);
        // The inflated content spans the full width and takes only the height it needs.
        params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        this.addView(view, params);

        this.playView = (MoLiveStreamPlayInterface) this.findViewById(R.id.mo_live_stream_play_view);
        // Passes the listener built above; the two overlays it uses are looked up just after this
        // call.
        this.playView.init((Activity) context, listener);

        this.audioLoadingView = (HomeAudioLoadingView)this.findViewById(R.id.system_play_audio_loading_view);
        this.videoLoadingView = (HomeVideoLoadingView)this.findViewById(R.id.system_play_video_loading_view);

        // Both overlays start hidden until the player reports its first status.
        this.audioLoadingView.setVisibility(TextView.INVISIBLE);
        this.videoLoadingView.setVisibility(TextView.INVISIBLE);
    }
}
