/*
 * ListView with an automatic "load more" footer. It installs its own ScrollListener on the
 * superclass and keeps any listener passed to setOnScrollListener as a secondary one that receives
 * every callback afterwards. When scrolling stops with the footer as the last visible row, loading
 * is false and hasMore() is true, the footer slides up, the progress bar shows, and onLoadMore
 * runs when the slide ends. The caller then calls hideFooter, which collapses the footer and posts
 * a WeakTask carrying code 8192, the code handlerTask handles by clearing loading; the loading
 * flag blocks a second load in between.
 */
package fentario.mchatcore.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ListView;


import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.rings.R;
import fentario.rings.Styleable;

public class MoListView extends ListView implements TaskHandler {
    /**
     * Blocks a new load while one is in progress; it is set by the scroll listener and cleared by
     * handlerTask or setLoading.
     */
    private boolean loading = false;
    private View footerView = null;
    private View progressBar = null;
    private LoadMoreListener loadMoreListener = null;
    private AbsListView.OnScrollListener scrollListener = null;

    public final void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Lets the owner reset the flag directly, without the 8192 path through handlerTask.
     */
    public final void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    public final void setLeftScrollbar(boolean scrollBarLeft) {
        if (scrollBarLeft) {
            moveScrollbarToLeft();
        }
    }

    public MoListView(Context context) {
        super(context);
        initView(context, null);
    }

    public MoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void moveScrollbarToLeft() {
        // Only API 11 and later are handled here; on older versions the scrollbar stays where it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: Trying API Level >=11");
                setVerticalScrollbarPosition(SCROLLBAR_POSITION_LEFT);
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: API Level >=11 success");
            } catch (Throwable e) {
                Log.d("ListViewWithLeftScrollBar", "moveVerticalScrollbarToTheLeft: API Level >=11 FAILED");
                e.printStackTrace();
            }
        }
    }
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.LeftScrollBarListView);
            boolean scrollBarLeft = typedArray.getBoolean(0, false);
            typedArray.recycle();
            if (scrollBarLeft) {
                moveScrollbarToLeft();
            }
        }
        loading = false;
        // The footer is added during construction, before any adapter is set, and starts hidden
        // with its progress bar gone.
        footerView = CoreApp.inflateLayout(context, R.layout.view_load_more);
        progressBar = footerView.findViewById(R.id.progress_bar_view);
        footerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        addFooterView(footerView);
        // The setOnScrollListener override below only stores its argument, so the internal
        // listener must be installed through super.
        super.setOnScrollListener(new ScrollListener());
    }

    public final void hideFooter(boolean shouldRemoveImmediately) {
        // Does nothing when no load is in progress.
        if (loading) {
            final View aFooter = footerView;
            final MoListView self = this;

            Animation.AnimationListener animListener = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    self.footerView.clearAnimation();
                    self.progressBar.setVisibility(View.GONE);
                    // 8192 is the code handlerTask handles by clearing loading, posted 200 ms
                    // after the footer finishes hiding.
                    new WeakTask(self, 8192).postDelayed(null, 200L);
                }

            };
            if (shouldRemoveImmediately) {
                // Skips the collapse and runs the end steps at once; the listener never reads its
                // argument, so null is accepted.
                animListener.onAnimationEnd(null);
            } else {
                // Starting height in pixels; with a scaled density of 2 it is 80 px.
                int dim = (int) (40.0f * AppConfig.getScaledDensity());
                // Collapses the footer height to zero, then hides it
                Animation anim = new Animation() {
                    private View _view = aFooter;
                    private int _height = dim;
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // At the end the footer is hidden and its height reset to WRAP_CONTENT so
                        // the next reveal uses its natural size; before that the height shrinks
                        // linearly, so 80 px at time 0.5 gives 40 px.
                        if (interpolatedTime == 1) {
                            _view.setVisibility(View.GONE);
                            _view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            _view.requestLayout();
                        } else {
                            _view.getLayoutParams().height = _height - (int) (_height * interpolatedTime);
                            _view.requestLayout();
                        }
                    }
                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                anim.setAnimationListener(animListener);
                anim.setDuration(300);
                aFooter.startAnimation(anim);
            }
        }
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            case 8192:
                this.loading = false;
                break;
            default:
                break;
        }
    }

    final class ScrollListener implements AbsListView.OnScrollListener {
        private int lastVisibleItem;

        public ScrollListener() {
            super();
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    // getAdapter returns the adapter wrapped with the footer, so count - 1 is the
                    // footer row: with 20 items the count is 21, and the check passes when
                    // lastVisibleItem is 20.
                    if (lastVisibleItem == getAdapter().getCount() - 1 && !loading && loadMoreListener != null) {
                        if (loadMoreListener.hasMore()) {
                            footerView.setVisibility(View.VISIBLE);
                            loading = true;
                            final ScrollListener self = this;
                            Animation.AnimationListener animListener = new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    self.getOuter().progressBar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    self.getOuter().footerView.clearAnimation();
                                    self.getOuter().loadMoreListener.onLoadMore();
                                }

                            };

                            Animation animSlideUp = null;
                            float dim = 40.0f * AppConfig.getScaledDensity();
                            // Slides the footer up over 300 ms, from dim pixels below its place to
                            // its place.
                            animSlideUp = new TranslateAnimation(0.0f, 0.0f, dim, 0.0f);
                            footerView.setVisibility(View.VISIBLE);
                            animSlideUp.setAnimationListener(animListener);
                            animSlideUp.setDuration(300);
                            animSlideUp.setInterpolator(new AccelerateInterpolator(.5f));
                            footerView.startAnimation(animSlideUp);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    if (loadMoreListener != null) {
                        if (loadMoreListener.hasMore()) {
                            if (!loading) {
                                // INVISIBLE keeps the bar's space in the footer while it is
                                // hidden, and GONE removes it; hasMore picks which one applies
                                // when a drag starts, and an ongoing load leaves the bar
                                // untouched.
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (!loading) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Index of the bottom visible row: first 15 with 6 visible gives 20;
            // onScrollStateChanged reads it when scrolling goes idle.
            lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
        }

        final MoListView getOuter() {
            return MoListView.this;
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Does not replace the internal listener; the argument becomes the secondary listener that
        // ScrollListener forwards to.
        this.scrollListener = listener;
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        super.invalidate(l, t, r, b);
    }

    @Override
    public void invalidate(Rect rect) {
        invalidate(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * hasMore is asked when a drag starts and when scrolling stops at the footer; onLoadMore runs
     * after the slide-up ends, and hideFooter or setLoading(false) must follow, or no further load
     * starts.
     */
    public interface LoadMoreListener {
        public void onLoadMore();

        public boolean hasMore();
    }
}
