/*
 * PtrFrameLayout calls these PtrUIHandler hooks to switch the header text, through Localizer,
 * between the pull, release and loading prompts. Reset and prepare show the pull prompt. Position
 * changes during a touch choose between the pull and release prompts. Refresh begin shows the
 * loading text and calls onLoadingStart. Completion only calls onLoadingStop, so the loading text
 * stays until the next reset or prepare.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import fentario.mchatcore.util.Localizer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header: a line of text that follows the pull ("Pull down to refresh",
 * "Release to refresh", "Loading..."), and tells a listener when loading starts and stops.
 */
public class CustomPtrTitleNewView extends LinearLayout implements PtrUIHandler {

    public interface TitleLoadingListener {
        void onLoadingStart();
        void onLoadingStop();
    }

    private final TextView titleView;
    /**
     * When set, its refresh offset is used in place of the offset of the frame that reports the
     * change.
     */
    private PtrFrameLayout frameLayout;
    private TitleLoadingListener loadingListener;

    public CustomPtrTitleNewView(Context context) {
        this(context, null);
    }

    public CustomPtrTitleNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#6d6d72"));
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPtrFrameLayout(PtrFrameLayout frame) {
        this.frameLayout = frame;
    }

    public void setTitleLoadingListener(TitleLoadingListener listener) {
        this.loadingListener = listener;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        titleView.setText(Localizer.translate("Pull down to refresh"));
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        titleView.setText(Localizer.translate("Pull down to refresh"));
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setText(Localizer.translate("Loading..."));
        if (loadingListener != null) {
            loadingListener.onLoadingStart();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (loadingListener != null) {
            loadingListener.onLoadingStop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // The prompt changes only while a finger is down and the frame is still preparing. After
        // release the status changes and the last prompt stays.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            int offset = frameLayout != null ? frameLayout.getOffsetToRefresh() : frame.getOffsetToRefresh();
            // The threshold is inclusive. With an offset of 120, a Y of 120 or 130 shows the
            // release prompt and a Y of 80 shows the pull prompt.
            titleView.setText(Localizer.translate(indicator.getCurrentPosY() >= offset ? "Release to refresh" : "Pull down to refresh"));
        }
    }
}
