/*
 * Builds an expandable panel below the broadcast input. It holds a two-page ViewPager, whose first
 * page carries a swipe hint and whose second carries voice, take-photo and select-image buttons,
 * plus a tip overlay about ending the broadcast. Selecting the second page can show the tip and
 * post a delayed task with id 9472. handlerTask receives that task after 3 seconds and fades the
 * tip out; tapping the tip fades it out sooner. endBroadcastTipStatus tracks whether the tip is
 * shown, fading or hidden, and both page views are built once in the constructor and reused by the
 * adapter.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a.e;

import java.util.ArrayList;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChatPublicBroadcastViewInputExpend extends LinearLayout implements View.OnClickListener, EventObserver,
        TaskHandler {
    /**
     * EShow while the tip is visible, EHiding during its fade-out, EHidden once it is gone.
     * hideEndBroadcastTip does nothing while the status is EHiding.
     */
    enum TCurrentEndBroadcastTipStatus {EShow, EHiding, EHidden}

    private View voiceButton = null;
    private View takePhotoButton = null;
    private View selectImageButton = null;


    private ViewPager viewPager = null;
    private Context context = null;

    private View page0View = null;
    private View page1View = null;
    private View endBroadcastTipLayout = null;
    /**
     * The pending auto-hide task. It is set in onPageSelected and cleared to null in
     * hideEndBroadcastTip before any fade starts.
     */
    private WeakTask countdownTimer = null;

    /**
     * Starts true. onClick shows the push-to-talk toast only when this is false.
     */
    private boolean isLive = true;
    private TCurrentEndBroadcastTipStatus endBroadcastTipStatus = TCurrentEndBroadcastTipStatus.EHidden;
    private e.b_2 listener = null;


    public ChatPublicBroadcastViewInputExpend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        View child = CoreApp.inflateLayout(context, R.layout.view_chat_public_broadcast_input_expend);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the panel is only as tall
        // as its content.
        addView(child, new LinearLayout.LayoutParams(-1, -2));

        TextView endBroadcastTipTextView = (TextView) findViewById(R.id.end_broadcast_tip_textview);
        endBroadcastTipTextView.setText(Localizer.translate("Swipe to the right to end broadcasting"));

        endBroadcastTipLayout = findViewById(R.id.end_broadcast_tip_layout);
        // The tip starts hidden, with the status and the visibility in agreement.
        endBroadcastTipStatus = TCurrentEndBroadcastTipStatus.EHidden;
        endBroadcastTipLayout.setVisibility(View.GONE);
        endBroadcastTipLayout.setOnClickListener(this);


        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // show the end-broadcast tip only the first time the second page is reached
                if (1 == position && !android.support.a.a.c_2.a_2.v(CoreApp.getInstance(), false)) {
                    // Removes any pending countdown and resets the tip without animation first, so
                    // only the countdown posted below can fire for this showing.
                    hideEndBroadcastTip(false);
                    endBroadcastTipStatus = TCurrentEndBroadcastTipStatus.EShow;
                    endBroadcastTipLayout.setVisibility(View.VISIBLE);
                    // The WeakTask carries this view as its handler and id 9472. After 3000 ms,
                    // handlerTask routes that id back to hideEndBroadcastTip(true).
                    countdownTimer = new WeakTask(ChatPublicBroadcastViewInputExpend.this, 9472);
                    countdownTimer.postDelayed(null, 3000L);
                    android.support.a.a.c_2.a_2.u(CoreApp.getInstance(), true);
                }
            }
        });

        // Both page fields start null, so these branches run during construction. Each page view
        // is then created once and reused by every adapter call.
        if (null == page0View) {
            page0View = CoreApp.inflateLayout(this.context, R.layout.view_chat_public_broadcast_input_expend_page0);
            TextView tipTextView = (TextView) page0View.findViewById(R.id.tip_textview);
            tipTextView.setText(Localizer.translate("Swipe to the left to start broadcasting"));
        }

        if (null == page1View) {
            page1View = CoreApp.inflateLayout(this.context, R.layout.view_chat_public_broadcast_input_expend_page1);

            voiceButton = page1View.findViewById(R.id.inputBarVoiceBtn);
            takePhotoButton = page1View.findViewById(R.id.inputBarTakePhotoBtn);
            selectImageButton = page1View.findViewById(R.id.inputBarSelectImageBtn);


            voiceButton.setOnClickListener(this);
            takePhotoButton.setOnClickListener(this);
            selectImageButton.setOnClickListener(this);
        }

        // Registers with the event system. getEventArrayList returns an empty list and onNotify
        // has no body.
        EventRegistration.register(this);
    }


    /**
     * Hides the tip either immediately or with a fade. Any pending countdown is removed from the
     * UI callbacks first, so it cannot fire after a manual hide. With animation, the tip stays
     * VISIBLE until the fade ends and only then becomes GONE with status EHidden.
     */
    private void hideEndBroadcastTip(boolean withAnimation) {
        if (endBroadcastTipStatus != TCurrentEndBroadcastTipStatus.EHiding) {
            if (null != countdownTimer) {
                CoreApp.getInstance().removeUiCallbacks(countdownTimer);
                countdownTimer = null;
            }
            if (withAnimation) {
                endBroadcastTipStatus = TCurrentEndBroadcastTipStatus.EHiding;

                Animation animation = AnimationUtils.loadAnimation(getContext(),
                        R.anim.fadeout);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        endBroadcastTipStatus = TCurrentEndBroadcastTipStatus.EHidden;
                        endBroadcastTipLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }
                });

                // Cancels any animation still running on the tip before the fade starts.
                endBroadcastTipLayout.clearAnimation();
                endBroadcastTipLayout.startAnimation(animation);
            } else {
                endBroadcastTipStatus = TCurrentEndBroadcastTipStatus.EHidden;
                endBroadcastTipLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps adapter positions to the two prebuilt pages; any other index gives null.
     */
    final View getPageView(int index) {
        if (0 == index) {
            return page0View;
        } else if (1 == index) {
            return page1View;
        } else {
            return null;
        }
    }

    /**
     * Serves the two fixed page views instead of creating a view per position. instantiateItem
     * removes the view before adding it because a View can have only one parent, and addView
     * throws if the same page is still attached. isViewFromObject compares identity because the
     * page view itself is the key object.
     */
    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(getPageView(position));
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = getPageView(position);
            container.removeView(v);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> list = new ArrayList<>();
        return list;
    }

    @Override
    public void onNotify(Object sender, final int eventId, final Object... event) {
    }

    /**
     * Tapping the tip fades it out and cancels its countdown.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inputBarVoiceBtn) {
            if (!isLive) {
                CoreApp.showToastMessage(Localizer.translate("Push to talk is unavailable during live broadcast"));
            }
        } else if (id == R.id.end_broadcast_tip_layout) {
            hideEndBroadcastTip(true);
        }
    }

    /**
     * Handles only id 9472, the countdown posted in onPageSelected, by fading the tip out.
     */
    @Override
    public void handlerTask(int taskId, int arg1, int arg2, Object obj) {
        switch (taskId) {
            case 9472:
                hideEndBroadcastTip(true);
                break;
        }
    }


}
