package fentario.rings;

/**
 * The attribute sets of the app's own views, as aapt writes them into R.styleable.
 */
public final class Styleable {
    /**
     * These hold the same array objects as R.styleable, not copies, so index them with the
     * matching R.styleable attribute constants.
     */
    public static final int[] BallPulseLoadingView = R.styleable.BallPulseLoadingView;
    public static final int[] DotView = R.styleable.DotView;
    public static final int[] LeftScrollBarListView = R.styleable.LeftScrollBarListView;
    public static final int[] HorizontalPageIndicator = R.styleable.HorizontalPageIndicator;
    public static final int[] BannerViewAttrs = R.styleable.BannerViewAttrs;

    private Styleable() {
    }
}
