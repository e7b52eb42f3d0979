/*
 * Runs the frame loop through a Handler created with the view, on the thread that builds it. Each
 * 8192 message shows the frame for frameIndex, advances the index modulo four and reposts itself
 * 400 ms later, so one full cycle takes 1.6 s. Attaching clears any pending message and sends one
 * at once, and detaching clears it, so the loop runs only while the view is in a window.
 */
package fentario.mchatcore.ui.main.liveplay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fentario.rings.R;

/**
 * Shows a four-frame voice animation driven by a Handler loop; the loop starts when the view is
 * attached to a window and stops when it is detached.
 */
public class HomeAudioLoadingView extends LinearLayout
{
    private ImageView imageView = null;
    /**
     * Index of the next frame to show, kept in 0..3.
     */
    private int frameIndex = 0;

    @SuppressLint("HandlerLeak")
    final class AudioLoadingHandler extends Handler
    {
        private HomeAudioLoadingView owner;

        AudioLoadingHandler()
        {
            super();

            this.owner = HomeAudioLoadingView.this;
        }

        @Override
        public final void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                // The only message this handler acts on; all other codes are ignored.
                case 8192:
                    // Cycle through the four voice animation frames
                    switch (owner.frameIndex) 
                    {
                        case 0:
                            owner.imageView.setImageResource(R.drawable.ic_voice_animation1);
                            break;
                        case 1:
                            owner.imageView.setImageResource(R.drawable.ic_voice_animation2);
                            break;
                        case 2:
                            owner.imageView.setImageResource(R.drawable.ic_voice_animation3);
                            break;
                        case 3:
                            owner.imageView.setImageResource(R.drawable.ic_voice_animation4);
                            break;
                    }

                    // Wraps after the fourth frame: index 3 becomes 4 and is reset to 0, so the
                    // next tick shows the first frame again.
                    owner.frameIndex++;
                    if (owner.frameIndex > 3) 
                    {
                        owner.frameIndex = 0;
                    }

                    // Removing before reposting leaves exactly one pending tick, so the loop never
                    // runs twice as fast.
                    owner.handler.removeMessages(8192);
                    owner.handler.sendEmptyMessageDelayed(8192, 400);
                    break;
                default:
                    break;
            }
        }
    }

    private AudioLoadingHandler handler = null;

    public HomeAudioLoadingView(Context context)
    {
        super(context);

        initView(context);
    }

    public HomeAudioLoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context);
    }

    public HomeAudioLoadingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * The inflated layout fills this view; the handler and image view are set here, before any
     * attach can start the loop.
     */
    private void initView(Context context)
    {
        View view = null;
        LinearLayout.LayoutParams params = null;

        view = LayoutInflater.from(context).inflate(R.layout.mo_audio_player_loading_view, null);
        params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.addView(view, params);

        this.handler = new AudioLoadingHandler();

        this.imageView = (ImageView) this.findViewById(R.id.audio_image_view);
        this.findViewById(R.id.audio_loading_progress_bar);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Clearing first means that attaching again does not start a second loop alongside one
        // that is still pending.
        this.handler.removeMessages(8192);
        this.handler.sendEmptyMessage(8192);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the loop so that no frames are posted while the view is off screen.
        this.handler.removeMessages(8192);

        super.onDetachedFromWindow();
    }
}
