/*
 * Overlays the video with a cover image and a loading layout, toggled by the player status passed
 * to updatePlayStatus. Error and idle show only the cover. Preparing and prepared add the loading
 * layout on top of the cover, and prepared also clears the tip text. Playing hides both so the
 * video shows through. Before any status arrives, the cover is shown and the loading layout is
 * hidden.
 */
package fentario.mchatcore.ui.main.liveplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentario.libstreamplay.TCurrentPlayStatus;

import fentario.rings.R;

public class HomeVideoLoadingView extends LinearLayout
{
    private View loadingLayout = null;
    private View coverView = null;

    public HomeVideoLoadingView(Context context)
    {
        super(context);

        initView(context);
    }

    public HomeVideoLoadingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context);
    }

    public HomeVideoLoadingView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context)
    {
        View view = null;
        LinearLayout.LayoutParams params = null;

        view = LayoutInflater.from(context).inflate(R.layout.mo_video_player_loading_view, null);
        params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.addView(view, params);

        this.loadingLayout = this.findViewById(R.id.video_loading_layout);
        this.coverView = this.findViewById(R.id.video_view_cover);

        // Starting state: the loading layout is gone and the cover is visible, the same as the
        // error and idle states.
        this.loadingLayout.setVisibility(View.GONE);
        this.coverView.setVisibility(View.VISIBLE);
    }

    public void updatePlayStatus(TCurrentPlayStatus tCurrentPlayStatus)
    {
        switch (tCurrentPlayStatus)
        {
            case EERROR:
            case EIDLE:
                this.loadingLayout.setVisibility(View.GONE);
                this.coverView.setVisibility(View.VISIBLE);
                break;
            case EPREPARING:
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.coverView.setVisibility(View.VISIBLE);
                break;
            case EPREPARED:
                this.coverView.setVisibility(View.VISIBLE);
                this.loadingLayout.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.video_loading_tip_text_view)).setText("");
                break;
            case EPLAYING:
                this.coverView.setVisibility(View.GONE);
                this.loadingLayout.setVisibility(View.GONE);
                break;
            // Any other status leaves both parts as they were.
            default:
                break;
        }
    }
}
