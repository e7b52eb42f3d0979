/*
 * Banner container that inflates a layout holding a BannerViewPager and an Indicator and reads dot
 * styling from XML attributes, falling back to resource defaults. It gives the indicator a
 * back-reference, and the indicator draws from this class's package-visible paints, radius,
 * margins and gravity. The page listener redraws the indicator on each selection. startPlay and
 * stopPlay hand auto play to the pager, and detaching from the window stops it. A positive aspect
 * ratio fixes the height from the measured width.
 */
package fentario.mchatcore.ui.widget.SwitchBanner;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import fentario.rings.R;
import fentario.rings.Styleable;

public class BannerView extends FrameLayout {

    BannerViewPager viewPager;
    Indicator indicator;
    /**
     * Paint for the dots of unselected pages; strokePaint draws a ring around each dot, and
     * fillPaint marks the selected dot.
     */
    final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    float dotRadius;
    boolean dotEnabled;
    BannerViewPager.DotGravity dotGravity;
    float dotMarginBottom;
    float dotMarginHorizontal;

    /**
     * -1 means no ratio; only values above zero change measuring.
     */
    private float aspectRatio = -1;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In edit mode init is skipped, so viewPager and indicator stay null.
        if (!this.isInEditMode()) {
            init(context, attrs);
        }
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.banner_view_layout, this, true);
        viewPager = (BannerViewPager) findViewById(R.id.viewPager);
        // Gives each inflated pager its own id instead of the shared id from the layout.
        viewPager.setId(ViewCompat.generateViewId());
        indicator = (Indicator) findViewById(R.id.indicator);
        // The pager's override stores this as its outer listener, so it receives data positions
        // rather than pager positions.
        viewPager.setOnPageChangeListener(pageChangeListener);
        findViewById(R.id.close);

        Resources resources = getResources();
        int defaultDotPageColor = resources.getColor(R.color.default_banner_dot_page_color);
        int defaultDotFillColor = resources.getColor(R.color.default_banner_dot_fill_color);
        int defaultDotStrokeColor = resources.getColor(R.color.default_banner_dot_stroke_color);
        float defaultDotStrokeWidth = resources.getDimension(R.dimen.default_banner_dot_stroke_width);
        float defaultDotRadius = resources.getDimension(R.dimen.default_banner_dot_radius);
        float defaultDotMarginBottom = resources.getDimension(R.dimen.default_banner_dot_margin_bottom);
        float defaultDotMarginLR = resources.getDimension(R.dimen.default_banner_dot_margin_left_right);
        boolean defaultDotEnable = resources.getBoolean(R.bool.default_banner_dot_enable);

        // The numeric indices below are positions in Styleable.BannerViewAttrs; each read falls
        // back to the resource default when the attribute is absent, and the aspect ratio falls
        // back to -1.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.BannerViewAttrs);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(ta.getColor(3, defaultDotPageColor));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ta.getColor(5, defaultDotStrokeColor));
        strokePaint.setStrokeWidth(ta.getDimension(6, defaultDotStrokeWidth));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ta.getColor(2, defaultDotFillColor));
        dotRadius = ta.getDimension(4, defaultDotRadius);
        dotEnabled = ta.getBoolean(0, defaultDotEnable);
        dotMarginHorizontal = ta.getDimension(8, defaultDotMarginLR);
        dotMarginBottom = ta.getDimension(7, defaultDotMarginBottom);
        aspectRatio = ta.getFloat(9, aspectRatio);
        // Any gravity value other than left or right falls back to centry.
        int gravity = ta.getInteger(1, BannerViewPager.DotGravity.centry.value);
        if (gravity == BannerViewPager.DotGravity.left.value) {
            dotGravity = BannerViewPager.DotGravity.left;
        } else if (gravity == BannerViewPager.DotGravity.right.value) {
            dotGravity = BannerViewPager.DotGravity.right;
        } else {
            dotGravity = BannerViewPager.DotGravity.centry;
        }
        ta.recycle();
        indicator.bannerView = this;
    }

    public final void startPlay() {
        // A banner that is invisible or gone does not start; each cycle waits 4000 ms and then
        // scrolls for 600 ms.
        if (getVisibility() == VISIBLE) {
            viewPager.startAutoPlay(4000, 600);
        }
    }

    public final void stopPlay() {
        viewPager.stopAutoPlay();
    }

    public final void setAdapter(BannerAdapter<?> adapter) {
        viewPager.setAdapter(adapter);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            indicator.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // stop auto play when the view leaves the window
        viewPager.stopAutoPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a width of 1080 with a ratio of 2.0 gives an exact height of 540; the int cast
        // truncates, so 1000 with a ratio of 3 gives 333.
        if (aspectRatio > 0) {
            // getDefaultSize returns the spec's size for AT_MOST and EXACTLY, and 0 for
            // UNSPECIFIED.
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            setMeasuredDimension(width, height);
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = (int) (measuredWidth / aspectRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
