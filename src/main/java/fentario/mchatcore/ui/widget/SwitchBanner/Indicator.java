/*
 * Draws one dot per real page along the bottom of the banner and fills the dot of the current data
 * position. It reads styling, adapter and current item from the BannerView that BannerView.init
 * assigns, so that field must be set before the first draw.
 */
package fentario.mchatcore.ui.widget.SwitchBanner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Indicator extends View {
    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    BannerView bannerView;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bannerView.viewPager.getAdapter() == null) {
            return;
        }
        int count = bannerView.viewPager.getAdapter().getCount();
        // Dots are drawn only when enabled, when the adapter allows looping and when it has at
        // least one page.
        if (bannerView.dotEnabled && ((BannerAdapter) bannerView.viewPager.getAdapter()).canLoop() && count > 0) {
            // leave out the two copy pages
            if (count > 2) {
                count = count - 2;
            }
            int width = getMeasuredWidth();
            float radius = bannerView.dotRadius;
            // Shrinks the fill radius by half the stroke width, so a radius of 6 with a 2 px
            // stroke fills 5 and the ring is drawn at the full radius.
            if (bannerView.strokePaint.getStrokeWidth() > 0) {
                radius -= bannerView.strokePaint.getStrokeWidth() / 2;
            }
            int position = bannerView.viewPager.getCurrentItem();
            // Dot centers are 3 radii apart, for example 12 px for a radius of 4.
            float spaceSpace = bannerView.dotRadius * 3;
            float cy = getMeasuredHeight() - bannerView.dotMarginBottom;
            float dotStartPosition = getScrollX() + bannerView.dotRadius;
            position = bannerView.viewPager.toRealPosition(position);
            switch (bannerView.dotGravity) {
                case centry:
                    // Example: width 400 with 3 dots spaced 12 apart starts at radius + 200 - 18 =
                    // radius + 182.
                    dotStartPosition += (width >> 1) - ((count * spaceSpace) / 2);
                    break;
                case left:
                    dotStartPosition += bannerView.dotMarginHorizontal;
                    break;
                case right:
                    dotStartPosition += width - bannerView.dotMarginHorizontal - (count) * spaceSpace;
                    break;
            }
            for (int i = 0; i < count; i++) {
                float cx = dotStartPosition + i * spaceSpace;
                // When pagePaint is fully transparent, no fill is drawn, not even the selected
                // dot.
                if (bannerView.pagePaint.getAlpha() > 0) {
                    canvas.drawCircle(cx, cy, radius, position == i ? bannerView.fillPaint : bannerView.pagePaint);
                }
                // The ring is drawn only when the fill radius was reduced, which happens only when
                // the stroke width is above zero.
                if (radius != bannerView.dotRadius) {
                    canvas.drawCircle(cx, cy, bannerView.dotRadius, bannerView.strokePaint);
                }
            }
        }
    }


}
