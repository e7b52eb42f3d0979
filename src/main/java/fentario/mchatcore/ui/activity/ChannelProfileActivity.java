/*
 * Shows one user's channel profile (avatar, name, user id, broadcast/follower/following counts, a
 * follow toggle and a vote button) above a three-page ViewPager whose lists scroll together under
 * a collapsing header. notifyChanged binds the views, builds the tabs and fragments, then calls
 * startLoading, which asks PublicBroadcastManager for the profile; profileTaskListener fills the
 * views from the reply and starts a vote lookup, and requestCallback may then reveal the vote
 * button. Follow clicks are answered through followTaskListener, which checks each reply against
 * followRequestId. Fragment scroll events reach onScrolled, which moves topContainer, aligns the
 * other pages and fades the head bar and the name in it.
 */
package fentario.mchatcore.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.model.RangeHolder;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.VoteCurrentRequest;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.callback.OverlayController;
import fentario.mchatcore.ui.callback.PageStateListener;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.fragments.ChannelBroadcastFragment;
import fentario.mchatcore.ui.fragments.ChannelFollowingFragment;
import fentario.mchatcore.ui.fragments.ChannelFollowersFragment;
import fentario.mchatcore.ui.scroll.OnScrollListener;
import fentario.mchatcore.ui.scroll.ScrollableChild;
import fentario.mchatcore.ui.view.FragHomeHeaderBarLayout;
import fentario.mchatcore.ui.widget.SquareRoundImageView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChannelProfileActivity extends BaseActivity implements View.OnClickListener, ChangeListener,
        OnScrollListener, PageStateListener, VoteDialog.VoteInfo{
    private SquareRoundImageView avatarView;
    private TextView nameView;
    private TextView nameAtHeadView;
    private TextView followButton;
    private ImageView followProgressView;
    ImageButton voteButton;

    /**
     * Id of the latest follow or unfollow request; -1 means none. Replies whose id differs are not
     * applied to the button.
     */
    private int followRequestId = -1;
    /**
     * Set by onNewIntent so that the next profile reply also refreshes the three fragment lists,
     * which still hold the previous user's data.
     */
    private boolean reloadPending = false;

    /**
     * Vote data from VoteCurrentRequest; null until a reply arrives and again after onNewIntent.
     * The vote button and getUrl read minValue, and the button's visibility depends on maxValue.
     */
    RangeHolder voteInfo;

    /**
     * Scroll distance in pixels at which the name starts fading into the head bar; -1 until
     * nameView has been laid out, and onScrolled keeps the name hidden while it is not positive.
     */
    private int nameScrollThreshold = -1;

    private View headBarView;
    private View topContainer;
    private FragHomeHeaderBarLayout headerBarLayout;
    private TextView replayCountView;
    private TextView followerCountView;
    private TextView followingCountView;
    private TextView broadcastLabel;
    private TextView followerLabel;
    private TextView followingLabel;

    private TextView userIdView;


    private ImageView replayProgress;
    private ImageView followerProgress;
    private ImageView followingProgress;

    private ViewPager viewPager;
    private ProfilePagerAdapter pagerAdapter;

    private ChannelBroadcastFragment broadcastFragment;
    private ChannelFollowingFragment followerFragment;
    private ChannelFollowersFragment followingFragment;
    /**
     * Page order for the adapter and the tabs: index 0 broadcasts, 1 followingFragment, 2
     * followerFragment.
     */
    private Fragment[] fragments;

    /**
     * Cached follow state for the shown user. It picks follow or unfollow on click and changes
     * only when a matching confirmation arrives.
     */
    private boolean isFollowing = false;

    private VoteDialog voteDialog;

    /**
     * Profile user id taken from the "uId" extra, 0 if absent; compared with AppConfig.getUserId()
     * to hide the follow button on one's own profile.
     */
    private int userId;
    /**
     * Null until the profile reply arrives and again after onNewIntent; follow clicks are ignored
     * while it is null.
     */
    ProfileInfoWithChannelInfo profileInfo;

    /* processing functions */

    // Moves the top container to the given offset, clamped to the scroll range; returns the scrolled distance.
    private int adjustHeaderTop(int headerTop, boolean reset)
    {
        // Example: with a 400px container and 56+61dp equal to 234px, the range is 166. Passing
        // -50 gives topMargin -50 and returns 50, while -200 gives -34 after adding the range, so
        // it clamps to -166 and returns 166.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
        int scrollRange = getHeaderScrollRange();
        if (reset || (headerTop+scrollRange) < 0)
        {
            lp.topMargin = -scrollRange;
        }
        else
        {
            lp.topMargin = headerTop;
        }
        topContainer.setLayoutParams(lp);
        return -lp.topMargin;
    }

    private void setHeadBarAlpha(float alpha)
    {
        // The drawable's alpha is an int from 0 to 255, so 0.5 becomes 127.
        headBarView.getBackground().setAlpha((int)(255*alpha));
    }

    /**
     * Both launchers write the same two extras; onCreateCustom and onNewIntent read "uId", and
     * they read "channelId" but do not keep it.
     */
    public static void launchForResult(Activity activity, int userId, int channelId, int requestCode) {
        Intent intent = new Intent(activity, ChannelProfileActivity.class);
        intent.putExtra("uId", userId);
        intent.putExtra("channelId", channelId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launch(Context context, int userId, int channelId) {
        Intent intent = new Intent(context, ChannelProfileActivity.class);
        intent.putExtra("uId", userId);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    /**
     * Fragments may be null when the activity is destroyed before notifyChanged has run.
     */
    private static void resetScrollState(ScrollableChild child)
    {
        if (null != child)
        {
            child.resetScroll();
        }
    }

    private void setNameTextAlpha(float alpha)
    {
        // Keeps the current colour and changes only its alpha, so the name fades in and out
        // without a hard-coded colour.
        ColorStateList textColors = nameAtHeadView.getTextColors();
        nameAtHeadView.setTextColor(textColors.withAlpha((int) (255 * alpha)));
    }

    /**
     * Returns the profile user id to the fragments, which received this activity as their
     * PageStateListener.
     */
    @Override
    public int getState() {
        return userId;
    }

    @Override
    public synchronized void onStart2() {
        try {
            int num = Integer.valueOf(followingCountView.getText().toString());
            num = num + 1;
            followingCountView.setText("" + num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void onStop2() {
        try {
            int num = Integer.valueOf(followingCountView.getText().toString());
            if (num > 0) {
                num = num - 1;
                followingCountView.setText("" + num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a follow is confirmed; the shown count is edited in place rather than reloaded,
     * so it can drift from the server until the next profile load.
     */
    public synchronized void incrementFollowerCount() {
        try {
            int num = Integer.valueOf(followerCountView.getText().toString());
            num = num + 1;
            followerCountView.setText("" + num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when an unfollow is confirmed; at zero the text is left as it is, so the count never
     * turns negative.
     */
    public synchronized void decrementFollowerCount() {
        try {
            int num = Integer.valueOf(followerCountView.getText().toString());
            if (num > 0) {
                num = num - 1;
                followerCountView.setText("" + num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* override functions */
    @Override
    public void notifyChanged() {
        // Head bar starts fully transparent; onScrolled raises its alpha once the header has
        // collapsed halfway.
        headBarView = findViewById(R.id.channel_profile_head_bar);
        setHeadBarAlpha(0);
        topContainer = findViewById(R.id.channel_profile_top_container);

        headerBarLayout = (FragHomeHeaderBarLayout) findViewById(R.id.channel_profile_header);
        headerBarLayout.setOverlayController(headerBarListener);
        // Each tab is inflated from the same layout, so each one's number, label and progress
        // views must be kept right after its inflation, before the next one is created.
        List<View> tabList = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        View tabContent1 = inflater.inflate(R.layout.channel_profile_tab_content, null);
        replayCountView = (TextView) tabContent1.findViewById(R.id.channel_profile_tab_number);
        broadcastLabel = (TextView) tabContent1.findViewById(R.id.channel_profile_tab_label);
        replayProgress = (ImageView) tabContent1.findViewById(R.id.channel_profile_tab_progress);
        tabList.add(tabContent1);
        View tabContent2 = inflater.inflate(R.layout.channel_profile_tab_content, null);
        followerCountView = (TextView) tabContent2.findViewById(R.id.channel_profile_tab_number);
        followerLabel = (TextView) tabContent2.findViewById(R.id.channel_profile_tab_label);
        followerProgress = (ImageView) tabContent2.findViewById(R.id.channel_profile_tab_progress);
        tabList.add(tabContent2);
        View tabContent3 = inflater.inflate(R.layout.channel_profile_tab_content, null);
        followingCountView = (TextView) tabContent3.findViewById(R.id.channel_profile_tab_number);
        followingLabel = (TextView) tabContent3.findViewById(R.id.channel_profile_tab_label);
        followingProgress = (ImageView) tabContent3.findViewById(R.id.channel_profile_tab_progress);
        tabList.add(tabContent3);
        // Tab order must match the fragments array, because the header bar's tab index is used
        // directly as the pager index in setVisibilityState.
        headerBarLayout.setTabs(0, tabList);

        viewPager = (ViewPager) findViewById(R.id.channel_profile_pager);
        broadcastFragment = new ChannelBroadcastFragment();
        followerFragment = new ChannelFollowingFragment();
        followingFragment = new ChannelFollowersFragment();
        broadcastFragment.setPageStateListener(this);
        followingFragment.setPageStateListener(this);
        followerFragment.setPageStateListener(this);
        // The array order, not the field names, sets which page each fragment is: page 1 is the
        // ChannelFollowersFragment held in followingFragment.
        fragments = new Fragment[]{broadcastFragment, followingFragment, followerFragment};
        topContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removed on its first call, so the list headers are added only once; later layout
                // passes would otherwise add another header to every list each time.
                topContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                for (Fragment frag: fragments)
                {
                    if (frag instanceof ScrollableChild)
                    {
                        ScrollableChild childFragment = (ScrollableChild) frag;
                        childFragment.setScrollListener(ChannelProfileActivity.this);
                        // Each list gets a blank header exactly as tall as topContainer, so its
                        // first row starts below the overlaid profile header and scrolling the
                        // list moves the header through onScrolled.
                        View header = LayoutInflater.from(ChannelProfileActivity.this).inflate(
                                R.layout.double_scroll_list_view_header, null);
                        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                topContainer.getHeight()));
                        childFragment.setHeaderViews(null, header,
                                viewPager.getHeight() - CommonUtils.dpToPx(ChannelProfileActivity.this, 56 + 61));
                    }
                }
            }
        });
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // Forwards the swipe position and fraction so the header bar can move its tab
                // indicator during the drag, not only after the page is selected.
                headerBarLayout.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        findViewById(R.id.channel_profile_ic_back).setOnClickListener(this);

        avatarView = (SquareRoundImageView) findViewById(R.id.channel_profile_avatar);
        nameView = (TextView) findViewById(R.id.channel_profile_name);
        nameAtHeadView = (TextView) findViewById(R.id.channel_profile_name_at_head);
        followButton = (TextView) findViewById(R.id.channel_profile_btn_follow);
        followProgressView = (ImageView)findViewById(R.id.channel_profile_btn_follow_progress);
        // The copy of the name in the head bar starts invisible; onScrolled fades it in past
        // nameScrollThreshold.
        setNameTextAlpha(0);
        nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                nameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                View viewTop = (View) nameView.getParent();
                // Threshold is the name's vertical centre inside topContainer plus 28dp. For
                // example, a parent top of 100, a name top of 40 and a height of 30 give 155, plus
                // 28dp.
                nameScrollThreshold = viewTop.getTop() + nameView.getTop() + nameView.getHeight()/2;
                nameScrollThreshold += CommonUtils.dpToPx(ChannelProfileActivity.this, 28);
            }
        });
        userIdView = (TextView) findViewById(R.id.channel_profile_user_id);

        // Needs followButton bound above; it also attaches the click listener, but only when the
        // follow button is shown.
        showFollowButton();

        voteButton = (ImageButton)findViewById(R.id.channel_profile_vote);
        // Hidden until requestCallback confirms that a current vote matches this channel.
        voteButton.setVisibility(View.GONE);
        voteButton.setOnClickListener(this);

        // Must come last, since it starts the progress views bound above.
        startLoading();
    }

    @Override
    public void onClose() {

        // Releases the dialog and drops the reference, so the next vote click builds a new one.
        if (voteDialog != null) {
            voteDialog.dismiss();
            voteDialog.release();
            voteDialog = null;
        }
    }

    @Override
    protected View getCustomTitle() {
        return null;
    }

    @Override
    protected String getMainTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        // voteInfo is non-null here because onClick creates the dialog only when voteInfo and its
        // minValue are set.
        return AppConfig.getVoteHost() + "vote/?id=" + voteInfo.minValue + "&userId=" + AppConfig.getUserId();
    }

    @Override
    public int getHeight() {
        // Dialog height is the full screen less the status bar, so the dialog sits just below it.
        return AppConfig.getScreenHeight() - CommonUtils.getStatusBarHeight((Context) this);
    }

    @Override
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /* override below */

    @Override protected void onActionBarUpButtonClick()
    {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.channel_profile_ic_back:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.channel_profile_btn_follow:
                // With no network the request is never sent, so the button keeps its state and no
                // progress is shown.
                if (!NetworkMonitor.isNetworkConnected()) {
                    Toast.makeText(this, Localizer.translate("No Internet Connection"), Toast.LENGTH_LONG).show();
                } else {
                    if (profileInfo != null && profileInfo.profile != null) {
                        // The id is read from the loaded profile, not the intent field, so
                        // confirmations are compared with the same id that was sent.
                        int userId = profileInfo.profile.user_id;
                        if (isFollowing) {
                            startFollowLoading();
                            // The returned id is stored before any reply can be handled, so
                            // followTaskListener can drop replies to older requests.
                            followRequestId = PublicBroadcastManager.getInstance().unfollowChannel(
                                    new WeakTask(followTaskListener), true, userId);
                        } else {
                            startFollowLoading();
                            followRequestId = PublicBroadcastManager.getInstance().followChannel(
                                    new WeakTask(followTaskListener), true, userId);
                        }
                    }
                }
                break;
            case R.id.channel_profile_vote:
                // A missing vote id hides the button instead of opening a dialog with an
                // incomplete URL.
                if(voteInfo == null || voteInfo.minValue == null) {
                    voteButton.setVisibility(View.GONE);
                } else {
                    voteDialog = new VoteDialog(this, this);
                    voteDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_channel_profile);
        Intent intent = getIntent();
        // Without the extra the id is 0, which then loads profile 0.
        userId = intent.getIntExtra("uId", 0);
        intent.getIntExtra("channelId", 0);

        // Registers for CoreApp changes; if initialization has already finished, the setup runs at
        // once.
        CoreApp.addListener(this);
        if (CoreApp.isInitComplete())
        {
            notifyChanged();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Restores the head bar to full opacity and resets each fragment's scroll before teardown.
        setHeadBarAlpha(1.0f);
        resetScrollState(broadcastFragment);
        resetScrollState(followingFragment);
        resetScrollState(followerFragment);
        requestCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed because true is returned; only a back press on ACTION_DOWN closes
        // the screen, with the same slide animation as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return true;
    }

    /**
     * The follow button is hidden on the user's own profile; on another's it shows whether the
     * user follows them.
     */
    private void showFollowButton()
    {
        if (userId == AppConfig.getUserId()) {
            // Hide follow button for the current user
            followButton.setVisibility(View.GONE);
        } else {
            // The follow state comes from PublicBroadcastManager's answer for this user; the
            // server is not queried here.
            isFollowing = PublicBroadcastManager.getInstance().isHostUser(userId);
            followButton.setVisibility(View.VISIBLE);
            if (isFollowing) {
                followButton.setText(Localizer.translate("Following"));
                followButton.setTextColor(Color.parseColor("#ffffff"));
                followButton.setBackgroundResource(R.drawable.bt_blue_full);
            } else {
                followButton.setText(Localizer.translate("Follow"));
                followButton.setTextColor(Color.parseColor("#0db8f6"));
                followButton.setBackgroundResource(R.drawable.bt_f_blue);
            }
            followButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        Intent i = getIntent();
        // The activity is reused for another user, so every value tied to the old profile is
        // cleared before reloading.
        userId = i.getIntExtra("uId", 0);
        i.getIntExtra("channelId", 0);
        profileInfo = null;
        // Resetting the id makes follow replies still on the way for the previous user fail the
        // followRequestId check.
        followRequestId = -1;
        voteInfo = null;
        voteButton.setVisibility(View.GONE);
        showFollowButton();
        reloadPending = true;
        startLoading();
        // Back to the broadcast page, since the other pages hold lists of the previous user until
        // the reload refreshes them.
        viewPager.setCurrentItem(0);
    }

    @Override public void onScrolled(ListView listView)
    {
        int pageIndex = viewPager.getCurrentItem();
        Fragment currFragment = fragments[pageIndex];
        // Only events from the current page's list move the header; other pages follow through the
        // scrollTo calls below.
        if (currFragment instanceof ScrollableChild
                && ((ScrollableChild) currFragment).isAtTop(listView))
        {
            boolean resetMode = true;
            int headerTop = 0;
            // With no rows yet the header and alphas are left untouched.
            if (0 < listView.getChildCount())
            {
                if (0 == listView.getFirstVisiblePosition())
                {
                    resetMode = false;
                    // While the blank header row is still the first visible row, its top (0 or
                    // negative) is how far the list has scrolled, and adjustHeaderTop turns it
                    // into a positive scrolled distance.
                    headerTop = listView.getChildAt(0).getTop();
                    headerTop = adjustHeaderTop(headerTop, resetMode);
                }
                else
                {
                    // Once the blank header has scrolled out, the header is pinned fully collapsed
                    // and the distance is the whole range.
                    headerTop = adjustHeaderTop(0, true);
                }
                for (Fragment f: fragments)
                {
                    if (f instanceof ScrollableChild)
                    {
                        ScrollableChild child = (ScrollableChild) f;
                        if (!child.isAtTop(listView))
                        {
                            // Every other page is moved to the same distance, so swiping to it
                            // shows its list aligned with the header.
                            child.scrollTo(headerTop);
                        }
                    }
                }
                int scrollDelta = getHeaderScrollRange();
                // Fraction of the range scrolled; with a 166px range, 100px gives about 0.6 and
                // the bar takes that alpha, while 50px gives about 0.3, below the 0.5 cut-off, so
                // the bar stays transparent.
                float headBarAlpha = (float) headerTop*1.0f/(float) scrollDelta;
                if (headBarAlpha >= 0.5f)
                {
                    setHeadBarAlpha(headBarAlpha);
                }
                else
                {
                    setHeadBarAlpha(0.0f);
                }
                if (0 < nameScrollThreshold && headerTop >= nameScrollThreshold)
                {
                    // Rises from 0 at the threshold to 1 at full collapse. With range 166 and
                    // threshold 120, a distance of 150 gives 1 - 16/46, about 0.65.
                    setNameTextAlpha(1.0f - (float)(scrollDelta - headerTop)*1.0f /
                            (float)(scrollDelta - nameScrollThreshold));
                }
                else
                {
                    setNameTextAlpha(0.0f);
                }
                // Both dividers are made visible on every handled scroll event; no code here hides
                // them again.
                findViewById(R.id.divider_between_custom_actionbar_profile_header)
                        .setVisibility(View.VISIBLE);
                findViewById(R.id.divider_below_profile_header)
                        .setVisibility(View.VISIBLE);
            }
        }
    }

    /* private below */

    private OverlayController headerBarListener = new OverlayController()
    {
        @Override
        public void setBounds(Rect rect)
        {

        }

        @Override
        public boolean isAttached(View v)
        {
            return v instanceof RelativeLayout;
        }

        @Override
        public boolean showHistorySuggestions()
        {
            return true;
        }

        @Override
        public void setVisibilityState(int state)
        {
            // Values at or past the page count are ignored, so an unexpected state cannot set an
            // invalid pager index.
            if (state < pagerAdapter.getCount())
            {
                viewPager.setCurrentItem(state);
            }
        }

        @Override
        public void setViewAt(int index, View layout)
        {
            // Indexes follow the tab order from notifyChanged; anything other than 0 to 2 is
            // ignored.
            switch (index) {
                case 0:
                    replayCountView.setTextColor(Color.rgb(13, 184, 246));
                    broadcastLabel.setTextColor(Color.rgb(13, 184, 246));
                    break;
                case 1:
                    followerCountView.setTextColor(Color.rgb(13, 184, 246));
                    followerLabel.setTextColor(Color.rgb(13, 184, 246));
                    break;
                case 2:
                    followingCountView.setTextColor(Color.rgb(13, 184, 246));
                    followingLabel.setTextColor(Color.rgb(13, 184, 246));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void showViewAt(int index, View layout)
        {
            // Same mapping as setViewAt, with the other colour.
            switch (index) {
                case 0:
                    replayCountView.setTextColor(Color.rgb(44, 44, 48));
                    broadcastLabel.setTextColor(Color.rgb(44, 44, 48));
                    break;
                case 1:
                    followerCountView.setTextColor(Color.rgb(44, 44, 48));
                    followerLabel.setTextColor(Color.rgb(44, 44, 48));
                    break;
                case 2:
                    followingCountView.setTextColor(Color.rgb(44, 44, 48));
                    followingLabel.setTextColor(Color.rgb(44, 44, 48));
                    break;
                default:
                    break;
            }
        }
    };

    private int getHeaderScrollRange()
    {
        // Height of the header that can scroll away; a 56+61dp band stays on screen. Before layout
        // the height is 0, so the result is negative.
        return topContainer.getHeight() - CommonUtils.dpToPx(this, 56+61);
    }

    private void startFollowLoading()
    {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the spinner shows.
        followButton.setVisibility(View.INVISIBLE);
        followProgressView.setVisibility(View.VISIBLE);
        // The cast needs the progress view's drawable to be an AnimationDrawable, as the layout is
        // expected to set.
        AnimationDrawable followImg = (AnimationDrawable) followProgressView.getDrawable();
        followImg.start();
    }

    private TaskHandler followTaskListener = new TaskHandler()
    {
        @Override
        public void handlerTask(int taskId, int arg1, int arg2, Object obj)
        {
            // Every case stops the spinner and brings back the button; only the two confirmation
            // cases change the follow state.
            switch (taskId)
            {
                case 9514:
                {
                    // request ended, only hide the progress
                    AnimationDrawable followImg = (AnimationDrawable) followProgressView.getDrawable();
                    followImg.stop();
                    followButton.setVisibility(View.VISIBLE);
                    followProgressView.setVisibility(View.GONE);
                }
                break;
                case 9515:
                {
                    // follow confirmed
                    AnimationDrawable followImg = (AnimationDrawable) followProgressView.getDrawable();
                    followImg.stop();
                    followButton.setVisibility(View.VISIBLE);
                    followProgressView.setVisibility(View.GONE);
                    // obj is unboxed as an int holding the user id the request was for.
                    int hostId = (int) obj;
                    // Both checks must pass. For example, after a click stored id 7, a reply with
                    // arg1 7 for this profile's user id marks it followed and adds one follower; a
                    // reply with arg1 6 is not applied.
                    if (followRequestId == arg1 && hostId == profileInfo.profile.user_id)
                    {
                        isFollowing = true;
                        incrementFollowerCount();
                        followButton.setText(Localizer.translate("Following"));
                        followButton.setTextColor(Color.parseColor("#ffffff"));
                        followButton.setBackgroundResource(R.drawable.bt_blue_full);
                    }
                }
                break;
                case 9516:
                {
                    // request ended, only hide the progress
                    AnimationDrawable followImg = (AnimationDrawable) followProgressView.getDrawable();
                    followImg.stop();
                    followButton.setVisibility(View.VISIBLE);
                    followProgressView.setVisibility(View.GONE);
                }
                break;
                case 9517:
                {
                    // unfollow confirmed
                    AnimationDrawable followImg = (AnimationDrawable) followProgressView.getDrawable();
                    followImg.stop();
                    followButton.setVisibility(View.VISIBLE);
                    followProgressView.setVisibility(View.GONE);
                    int hostId = (int) obj;
                    // Mirrors the follow case: only the reply to the latest request, for the shown
                    // user, sets the button back to Follow and takes one follower away.
                    if (followRequestId == arg1 &&  hostId == profileInfo.profile.user_id)
                    {
                        isFollowing = false;
                        decrementFollowerCount();
                        followButton.setText(Localizer.translate("Follow"));
                        followButton.setTextColor(Color.parseColor("#0db8f6"));
                        followButton.setBackgroundResource(R.drawable.bt_f_blue);
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    private ResponseListener requestCallback = new ResponseListener()
    {

        @Override
        public void onStatus(int i, int i2, int status)
        {
        }

        @Override
        public void onResponse(int i, int i2, Object o,
                               AARequestWrapper aaRequestWrapper2)
        {
            // A null result leaves voteInfo and the button unchanged.
            if(o != null) {
                voteInfo = (RangeHolder) o;
                // The visibility change is passed to a StrongTask instead of touching the view
                // directly in this callback.
                new StrongTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int what, int arg1, int arg2, Object obj) {
                        // The button appears only when the vote's maxValue equals the channel's
                        // user id and a profile is still loaded; profileInfo may have been cleared
                        // by onNewIntent in the meantime.
                        if(voteInfo != null && profileInfo != null &&
                                voteInfo.maxValue.equals(profileInfo.channel.user_id)) {
                            voteButton.setVisibility(View.VISIBLE);
                        }
                    }
                }).post(null);
            }
        }
    };

    /**
     * Serves the pages straight from the activity's fragments array, so the page count and order
     * always match it.
     */
    final class ProfilePagerAdapter extends FragmentStatePagerAdapter
    {
        private ChannelProfileActivity activity;

        public ProfilePagerAdapter(FragmentManager fm)
        {
            super(fm);
            activity = ChannelProfileActivity.this;
        }

        @Override
        public Fragment getItem(int pos)
        {
            // Positions past the array give null.
            if (pos < activity.fragments.length)
            {
                return activity.fragments[pos];
            }
            else
            {
                return null;
            }
        }

        @Override
        public int getCount()
        {
            return activity.fragments.length;
        }
    }

    private void startLoading()
    {
        // Shows and starts every spinner for the profile, name and the three tab counts;
        // profileTaskListener hides them once the reply arrives.
        ImageView mainProgress = (ImageView)findViewById(R.id.channel_profile_progress_main);
        mainProgress.setVisibility(View.VISIBLE);
        AnimationDrawable mainImg = (AnimationDrawable) mainProgress.getDrawable();
        mainImg.start();

        ImageView firstProgress = (ImageView)findViewById(R.id.channel_profile_progress_name);
        firstProgress.setVisibility(View.VISIBLE);
        AnimationDrawable first = (AnimationDrawable) firstProgress.getDrawable();
        first.start();

        replayProgress.setVisibility(View.VISIBLE);
        followerProgress.setVisibility(View.VISIBLE);
        followingProgress.setVisibility(View.VISIBLE);

        AnimationDrawable replayAnimationDrawable = (AnimationDrawable)replayProgress.getDrawable();
        replayAnimationDrawable.start();

        AnimationDrawable followerAnimationDrawable = (AnimationDrawable)followerProgress.getDrawable();
        followerAnimationDrawable.start();

        AnimationDrawable followingAnimationDrawable = (AnimationDrawable)followingProgress.getDrawable();
        followingAnimationDrawable.start();

        // The manager takes a list of ids, so the single user id is wrapped in a one-element list.
        List<Integer> list = new ArrayList<Integer>();
        list.add(userId);
        PublicBroadcastManager.getInstance().getProfileInfos(new WeakTask(profileTaskListener)
                , true, list);
    }

    private TaskHandler profileTaskListener = new TaskHandler() {
        @Override
        public void handlerTask(int taskId, int arg1, int arg2, Object obj)
        {
            switch (taskId)
            {
                // profile info loaded
                case 9532: {
                    List<ProfileInfoWithChannelInfo> listData = (List<ProfileInfoWithChannelInfo>) obj;
                    // Only the first entry is used, as exactly one id was requested.
                    profileInfo = listData.get(0);

                    findViewById(R.id.channel_profile_progress_main).setVisibility(View.GONE);
                    findViewById(R.id.channel_profile_progress_name).setVisibility(View.GONE);

                    // With no avatar URL the default image is shown; otherwise the loader shows it
                    // as a placeholder while the URL loads.
                    if (CommonUtils.isNullOrEmpty(profileInfo.profile.avatar)) {
                        avatarView.setImageResource(R.drawable.profile_avatar);
                    } else {
                        ImageLoaderProxy.getInstance().displayWithPlaceholder(
                                ImageLoaderProxy.TUrlType.ENetUrl,
                                profileInfo.profile.avatar,
                                avatarView,
                                R.drawable.profile_avatar);
                    }

                    // An empty name leaves the previous text in place, which after onNewIntent can
                    // be the earlier user's name.
                    if (!CommonUtils.isNullOrEmpty(profileInfo.profile.name)) {
                        nameView.setText(profileInfo.profile.name);
                        nameAtHeadView.setText(profileInfo.profile.name);
                    }

                    // user_id is an object here, so it is checked for null before being formatted
                    // with %d.
                    if (profileInfo.profile.user_id!=null) {
                        userIdView.setText(String.format(Localizer.translate("User ID: %d"), profileInfo.profile.user_id));
                    }

                    int repayCount = profileInfo.profile.replay_count;
                    int followCount = profileInfo.profile.follower_count;
                    int followingCount = profileInfo.profile.following_count;

                    replayCountView.setText(repayCount + "");
                    broadcastLabel.setText(Localizer.translate("Broadcast"));
                    followerCountView.setText(followCount + "");
                    followerLabel.setText(Localizer.translate("Follower"));
                    followingCountView.setText(followingCount + "");
                    followingLabel.setText(Localizer.translate("Following"));

                    replayProgress.setVisibility(View.GONE);
                    followerProgress.setVisibility(View.GONE);
                    followingProgress.setVisibility(View.GONE);

                    if (profileInfo != null &&profileInfo.channel != null) {
                        // Looks up the channel's current vote; the reply goes to requestCallback,
                        // which may show the vote button.
                        new VoteCurrentRequest(requestCallback, profileInfo.channel.user_id, null).schedule(0L);

                    }

                    // Runs only after onNewIntent, so the first load does not refresh fragments
                    // that are still loading for the first time.
                    if (reloadPending)
                    {
                        reloadPending = false;
                        broadcastFragment.refresh();
                        followerFragment.refreshList();
                        followingFragment.loadFirstPage();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

}
