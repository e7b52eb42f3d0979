/*
 * ViewPager that accepts only a BannerAdapter and hides the adapter's two copy pages from outside
 * code. Page callbacks go through an internal listener, which converts positions with
 * toRealPosition before passing them to the outer listener. When scrolling settles on a copy page,
 * it jumps to the matching real page. Auto play runs on a single-thread scheduler whose task posts
 * a one-page advance to the UI thread. A scroller installed by reflection applies the configured
 * duration to scrolls that are not drags. Dragging cancels the schedule, and going idle starts it
 * again.
 */
package fentario.mchatcore.ui.widget.SwitchBanner;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerViewPager extends ViewPager {

    /**
     * The values match the integers read from the gravity attribute in BannerView.
     */
    enum DotGravity {
        centry(0), left(1), right(2);
        int value;

        DotGravity(int value) {
            this.value = value;
        }
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The override below passes only internalListener to the superclass; any other listener is
        // stored in pageChangeListener.
        this.setOnPageChangeListener(internalListener);
        // replace the pager's scroller to control the scroll duration
        try {
            // If reflection fails, scroller stays null and the pager keeps its default scroll
            // timing; startAutoPlay checks for null.
            Field e = ViewPager.class.getDeclaredField("mScroller");
            e.setAccessible(true);
            SpeedScroller scroller = new SpeedScroller(this.getContext(), new AccelerateInterpolator());
            e.set(this, scroller);
            this.scroller = scroller;
        } catch (Exception e) {

        }
    }

    private boolean autoPlay;
    private int delay;
    private int scrollDuration;
    private BannerAdapter<?> adapter;
    private ScheduledExecutorService scheduler;
    private SpeedScroller scroller;
    private OnPageChangeListener pageChangeListener;

    /**
     * Shuts down any previous executor before creating a new one, so this pager keeps at most one
     * live schedule. The first run comes after delay and then repeats every delay +
     * scrollDuration, for example 4000 + 600 = 4600 ms.
     */
    private void scheduleAutoScroll() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(autoPlayTask, delay, delay + scrollDuration, TimeUnit.MILLISECONDS);
    }


    private void cancelScheduled() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    // maps a pager position (with the extra first and last copies) to the data position
    protected final int toRealPosition(int position) {
        // Example: with 5 pages (3 items), page 0 maps to 2, page 4 maps to 0 and page 2 maps to
        // 1. With one page or none, or in edit mode, the position is returned unchanged.
        if (!isInEditMode()) {
            int count = adapter.getCount();
            if (count > 1) {
                if (position == 0) {
                    position = count - 3;
                } else if (position == count - 1) {
                    position = 0;
                } else {
                    position = position - 1;
                }
            }
        }
        return position;
    }

    public final void stopAutoPlay() {
        autoPlay = false;
        cancelScheduled();
    }

    public final void startAutoPlay(int delayMillis, int scrollDuration) {
        delay = delayMillis;
        this.scrollDuration = scrollDuration;
        // The duration is applied even if the early return below skips scheduling.
        if (scroller != null) {
            scroller.setDuration(scrollDuration);
        }
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        autoPlay = true;
        scheduleAutoScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter is rejected, because the looping and position mapping depend on
        // BannerAdapter's copy pages.
        if (!(adapter instanceof BannerAdapter)) throw new IllegalArgumentException("Please use BannerAdapter<?>");
        this.adapter = (BannerAdapter<?>) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Compares by identity; only the internal listener reaches ViewPager itself.
        if (internalListener != listener) {
            pageChangeListener = listener;
        } else {
            super.setOnPageChangeListener(listener);
        }
    }

    private OnPageChangeListener internalListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(toRealPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
            // The dragging flag tells SpeedScroller to leave scroll durations as given while the
            // user moves the page.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                dragging = true;
                if (autoPlay) {
                    cancelScheduled();
                }
            }
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                dragging = false;
                // jump from the copy pages to the real ones to loop endlessly
                if (adapter.getCount() > 1) {
                    int position = getCurrentItem();
                    if (position == 0) {
                        setCurrentItem(adapter.getCount() - 2, false);
                    } else if (position == adapter.getCount() - 1) {
                        setCurrentItem(1, false);
                    }
                }
                if (autoPlay) {
                    scheduleAutoScroll();
                }
            }
        }
    };

    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the scheduler thread; post moves the page change onto the UI thread.
            BannerViewPager.this.post(new Runnable() {
                @Override
                public void run() {
                    // The context must be a FragmentActivity; once the activity is finishing, no
                    // further pages are advanced.
                    FragmentActivity activity = (FragmentActivity) getContext();
                    if (activity != null && !activity.isFinishing()) {
                        setCurrentItem(getCurrentItem() + 1, true);
                    }
                }
            });
        }
    };

    private boolean dragging;


    final class SpeedScroller extends Scroller {
        BannerViewPager pager;

        public SpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
            this.pager = BannerViewPager.this;
        }

        /**
         * 500 ms until startAutoPlay calls setDuration.
         */
        private int duration = 500;

        public final void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // During a drag the Scroller's default duration is used; otherwise the configured one
            // is used.
            if (pager.dragging) {
                super.startScroll(startX, startY, dx, dy);
            } else {
                super.startScroll(startX, startY, dx, dy, duration);
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration ViewPager passes is kept only while dragging; other scrolls use the
            // configured duration.
            super.startScroll(startX, startY, dx, dy, pager.dragging ? duration : this.duration);
        }
    }
}
