/*
 * Shows the profile of the user whose id AppConfig.getUserId returns: a header with avatar, name,
 * user ID, coin count and a login prompt for guest accounts, above a ViewPager of three child list
 * pages whose counts appear in three header tabs labelled Broadcast, Follower and Following.
 * onCreateView builds the views and calls loadProfile, whose asynchronous result arrives in
 * eventHandler and fills the header and tab numbers. Scroll callbacks from the current page's list
 * move the top container up through updateHeaderOffset, keep the other lists at the same offset
 * and fade in the toolbar title. Events observed between onStart and onStop are reposted as
 * WeakTask codes to handlerTask, which reloads the profile, rebuilds list headers or updates the
 * third tab's number.
 */
package fentario.mchatcore.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.model.contact.MonetPeer2;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.EditProfileActivity;
import fentario.mchatcore.ui.callback.OverlayController;
import fentario.mchatcore.ui.callback.PageStateListener;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.login.MainLoginView;
import fentario.mchatcore.ui.main.ActionBarHost;
import fentario.mchatcore.ui.main.BackConsumer;
import fentario.mchatcore.ui.main.BaseFragment;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.scroll.OnScrollListener;
import fentario.mchatcore.ui.scroll.ScrollableChild;
import fentario.mchatcore.ui.view.FragHomeHeaderBarLayout;
import fentario.mchatcore.ui.widget.SquareRoundImageView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class UserProfileFragment extends BaseFragment implements View.OnClickListener,
        EventObserver, TaskHandler, OnScrollListener, PageStateListener, BackConsumer
{
    /**
     * Child pages are created once by initFragments and kept on the fragment, so they survive
     * later onCreateView calls.
     */
    private ChannelBroadcastFragment profileTabFragment;
    private ChannelFollowingFragment friendsTabFragment;
    private ChannelFollowersFragment followersTabFragment;
    /**
     * Pager order is index 0 broadcasts, 1 followers, 2 following; the same index selects the
     * header tab, the headerViews slot and the tab1/tab2/tab3 texts.
     */
    Fragment[] fragments;
    ViewPager viewPager;
    private ProfilePagerAdapter pagerAdapter;
    /**
     * Id whose profile is requested; it is re-read from AppConfig in onCreateView and on task
     * codes 1 and 3, and compared with event 71's id.
     */
    private int userId;
    /**
     * Last profile received in eventHandler; null until the first result arrives.
     */
    private ProfileInfoWithChannelInfo profileInfo;
    private SquareRoundImageView avatarView;
    private TextView nameView;
    private MainLoginView loginView;
    private LoginFlowListener loginCallback;
    private FragHomeHeaderBarLayout headerBar;

    private TextView tab3NumberText;
    private TextView tab3LabelText;
    private ImageView tab3Progress;
    /**
     * Profile name from the last result, returned by getUserName; empty until then.
     */
    private String userName = "";

    ///top screen : just for header layout
    View topContainer;
    private View rootView;
    /**
     * Toolbar title opacity from 0 to 1, recomputed from the header offset in onScrolled.
     */
    private float headerAlpha = 1.0f;
    /**
     * Toolbar opacity applied in onStart; this class never changes it from 1.0, and onStop also
     * restores 1.
     */
    private float drawerAlpha = 1.0f;
    private View toolbarView;
    /**
     * Host activity captured in onAttach, used by getToolbarView to inflate its layout.
     */
    private Activity activity;

    /**
     * One list header per pager index, each as tall as the top container; slot 0 still being null
     * means the headers were never built.
     */
    View[] headerViews = new View[3];
    private TextView tab1NumberText;
    private TextView tab1LabelText;
    private ImageView tab1Progress;
    private TextView tab2NumberText;
    private TextView tab2LabelText;
    private ImageView tab2Progress;
    private TextView userIdText;

    /**
     * Creates the three pages, registers this fragment as page-state listener on each and
     * scrollListener on the two follow lists, then fixes the pager order in fragments.
     */
    private void initFragments()
    {
        profileTabFragment = new ChannelBroadcastFragment();
        friendsTabFragment = new ChannelFollowingFragment();
        followersTabFragment = new ChannelFollowersFragment();
        profileTabFragment.setPageStateListener((PageStateListener) this);
        followersTabFragment.setPageStateListener((PageStateListener) this);
        friendsTabFragment.setPageStateListener((PageStateListener) this);
        followersTabFragment.setPageListener(scrollListener);
        friendsTabFragment.setPageListener(scrollListener);
        fragments = new Fragment[] {profileTabFragment, followersTabFragment, friendsTabFragment};
    }

    /**
     * Listener with no overridden methods, handed to the followers and following pages.
     */
    private ProfileActionListener scrollListener = new ProfileActionListener()
    {
    };

    @Override
    public int getMenuResId()
    {
        return 0;
    }

    /**
     * Serves pages straight from the owner's fragments array; the state adapter on the child
     * fragment manager adds and removes them as the pager asks.
     */
    final class ProfilePagerAdapter extends FragmentStatePagerAdapter
    {
        private UserProfileFragment owner;

        public ProfilePagerAdapter(FragmentManager fm)
        {
            super(fm);
            owner = UserProfileFragment.this;
        }

        @Override
        public Fragment getItem(int pos)
        {
            // Out-of-range positions give null, for example position 3 of the three-page array.
            return pos < owner.fragments.length ? owner.fragments[pos] : null;
        }

        @Override
        public int getCount()
        {
            return owner.fragments.length;
        }
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);
        // Kept so getToolbarView can inflate even when no view has been created yet.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_user_profile, container, false);

        userId = AppConfig.getUserId();

        // Pages are built only when missing, so a rebuilt view reuses the existing child
        // fragments.
        if (fragments == null)
        {
            initFragments();
        }
        viewPager = (ViewPager) rootView.findViewById(R.id.my_profile_pager);
        // A fresh adapter on the child fragment manager; onStop detaches it from the pager and
        // onStart attaches the same one again.
        pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Passes the page index and swipe fraction on to the header bar.
                headerBar.onPageScrolled(arg0, arg1);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        avatarView = (SquareRoundImageView) rootView.findViewById(R.id.my_profile_avatar);
        nameView = (TextView) rootView.findViewById(R.id.my_profile_name);
        TextView coinCountTextView = (TextView) rootView.findViewById(R.id.my_profile_coins_count_text);
        // The coin count is read once here; nothing in this class refreshes it later.
        coinCountTextView.setText(String.valueOf(CoinManager.getInstance().getCoins()));

        ///init login
        TextView whyLogin = (TextView) rootView.findViewById(R.id.my_profile_please_login);
        whyLogin.setText(Localizer.translate("You are using a guest account.\nPlease login with followings."));
        loginView = (MainLoginView) rootView.findViewById(R.id.my_profile_login_view);
        // A callback given to setLoginCallback before the view existed is applied here.
        if(loginCallback != null)
            loginView.setLoginListener(loginCallback);

        ///user id
        userIdText = (TextView) rootView.findViewById(R.id.my_profile_user_id);
        headerBar = (FragHomeHeaderBarLayout) rootView.findViewById(R.id.my_profile_header);
        // Tab selection and recoloring come back through headerBarListener.
        headerBar.setOverlayController(headerBarListener);
        List<View> tabViews = new ArrayList<View>();
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        // Three copies of the same tab layout, one per page; their number, label and progress
        // views are kept for eventHandler and the color callbacks.
        View tabView = inflater2.inflate(R.layout.my_profile_tab_content, null);
        tab1NumberText = (TextView) tabView.findViewById(R.id.my_profile_tab_number);
        tab1LabelText = (TextView) tabView.findViewById(R.id.my_profile_tab_label);
        tab1Progress = (ImageView) tabView.findViewById(R.id.my_profile_tab_progress);
        tabViews.add(tabView);
        tabView = inflater2.inflate(R.layout.my_profile_tab_content, null);
        tab2NumberText = (TextView) tabView.findViewById(R.id.my_profile_tab_number);
        tab2LabelText = (TextView) tabView.findViewById(R.id.my_profile_tab_label);
        tab2Progress = (ImageView) tabView.findViewById(R.id.my_profile_tab_progress);
        tabViews.add(tabView);
        tabView = inflater2.inflate(R.layout.my_profile_tab_content, null);
        tab3NumberText = (TextView) tabView.findViewById(R.id.my_profile_tab_number);
        tab3LabelText = (TextView) tabView.findViewById(R.id.my_profile_tab_label);
        tab3Progress = (ImageView) tabView.findViewById(R.id.my_profile_tab_progress);
        tabViews.add(tabView);
        // Hands the three tab views to the header bar in pager order.
        headerBar.setTabs(0, tabViews);

        topContainer = rootView.findViewById(R.id.my_profile_top_container);
        // Heights are zero before layout, so the list headers are built after the first layout
        // pass, when topContainer and viewPager have measured sizes.
        topContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removed first so the callback runs only once for this registration.
                topContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Builds only when slot 0 is empty; headerViews lives on the fragment, so it keeps
                // its contents across later onCreateView calls.
                if (headerViews[0] == null)
                {
                    for (int i = 0; i < fragments.length; i++)
                    {
                        Fragment fragment = fragments[i];
                        if (fragment instanceof ScrollableChild)
                        {
                            ((ScrollableChild) fragment).setScrollListener(UserProfileFragment.this);
                            // Each header gets the full width and the top container's height; the
                            // last argument passed with it is the pager height less 56 dp.
                            View headerView = LayoutInflater.from(getActivity()).inflate(
                                    R.layout.double_scroll_list_view_header, null);
                            headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                                    topContainer.getHeight()));
                            headerViews[i] = headerView;
                            ((ScrollableChild) fragment).setHeaderViews(null, headerView,
                                    viewPager.getHeight() - CommonUtils.dpToPx(getActivity(), 56));
                        }
                    }
                }
            }
        });
        // Login prompt visibility is settled before the profile request starts.
        updateLoginVisibility();
        loadProfile();

        return rootView;
    }

    /**
     * Header-bar callbacks: a tab index selects a pager page, and two calls recolor one tab's
     * number and label.
     */
    private OverlayController headerBarListener = new OverlayController()
    {
        @Override
        public void setVisibilityState(int state)
        {
            // Indices at or past the page count are ignored, for example 3 with three pages.
            if(state < pagerAdapter.getCount()){
                viewPager.setCurrentItem(state);
            }
        }
        @Override
        public void setViewAt(int index, View convertView)
        {
            // Colors tab index 0, 1 or 2 with rgb 13,184,246; any other index changes nothing.
            switch (index)
            {
                case 0:
                    tab1NumberText.setTextColor(Color.rgb(13, 184, 246));
                    tab1LabelText.setTextColor(Color.rgb(13, 184, 246));
                    break;
                case 1:
                    tab2NumberText.setTextColor(Color.rgb(13, 184, 246));
                    tab2LabelText.setTextColor(Color.rgb(13, 184, 246));
                    break;
                case 2:
                    tab3NumberText.setTextColor(Color.rgb(13, 184, 246));
                    tab3LabelText.setTextColor(Color.rgb(13, 184, 246));
                    break;
                default:
                    break;
            }
        }
        @Override
        public boolean isAttached(View parent)
        {
            // True only when the parent is a RelativeLayout.
            return parent instanceof RelativeLayout;
        }
        @Override
        public void showViewAt(int state, View parent)
        {
            // Same index mapping as setViewAt, using rgb 44,44,48 instead.
            switch (state)
            {
                case 0:
                    tab1NumberText.setTextColor(Color.rgb(44, 44, 48));
                    tab1LabelText.setTextColor(Color.rgb(44, 44, 48));
                    break;
                case 1:
                    tab2NumberText.setTextColor(Color.rgb(44, 44, 48));
                    tab2LabelText.setTextColor(Color.rgb(44, 44, 48));
                    break;
                case 2:
                    tab3NumberText.setTextColor(Color.rgb(44, 44, 48));
                    tab3LabelText.setTextColor(Color.rgb(44, 44, 48));
                    break;
                default:
                    break;
            }
        }
        @Override
        public boolean showHistorySuggestions() { return false; }
        @Override
        public void setBounds(Rect rect) {}
    };

    /**
     * Starts both spinner animations and asks PublicBroadcastManager for the profile of userId
     * alone; the result reaches eventHandler through a WeakTask, and eventHandler hides the
     * spinners.
     */
    private void loadProfile()
    {
        ImageView progressImage = (ImageView) rootView.findViewById(R.id.my_profile_progress_main);
        progressImage.setVisibility(View.VISIBLE);
        ((AnimationDrawable) progressImage.getDrawable()).start();
        progressImage = (ImageView) rootView.findViewById(R.id.my_profile_progress_name);
        progressImage.setVisibility(View.VISIBLE);
        ((AnimationDrawable) progressImage.getDrawable()).start();
        ArrayList<Integer> target = new ArrayList<Integer>();
        target.add(userId);
        // The list holds only userId, which is why eventHandler reads just element 0 of the
        // result.
        PublicBroadcastManager.getInstance().getProfileInfos(new WeakTask(eventHandler), true, target);
    }

    private void updateLoginVisibility()
    {
        // The login area is hidden only when a contact entry exists for userId and is not a guest
        // join; a missing entry counts as not logged in.
        MonetPeer2 peer = ContactsManager.getInstance().getPeer(userId);
        if (peer != null && !peer.getIsGuestJoin()) //has login
        {
            rootView.findViewById(R.id.my_profile_login_root).setVisibility(View.GONE);
        }
        else
        {
            rootView.findViewById(R.id.my_profile_login_root).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the profile request result and fills the header; any other event code is ignored.
     */
    private TaskHandler eventHandler = new TaskHandler()
    {
        @SuppressWarnings("unchecked")
        @Override
        public void handlerTask(int event, int arg1, int arg2, Object obj)
        {
            switch (event)
            {
                // profile request result
                case 9532:
                    List<Object> args = (List<Object>) obj;
                    // Only the first element is read, and it becomes profileInfo.
                    ProfileInfoWithChannelInfo info = (ProfileInfoWithChannelInfo) args.get(0);
                    profileInfo = info;
                    rootView.findViewById(R.id.my_profile_progress_main).setVisibility(View.GONE);
                    rootView.findViewById(R.id.my_profile_progress_name).setVisibility(View.GONE);
                    // A null or empty avatar URL falls back to the bundled avatar; otherwise the
                    // network image loads with that avatar as placeholder.
                    if (CommonUtils.isNullOrEmpty(profileInfo.profile.avatar))
                    {
                        avatarView.setImageResource(R.drawable.profile_avatar);
                    }
                    else
                    {
                        ImageLoaderProxy.getInstance().displayWithPlaceholder(
                                ImageLoaderProxy.TUrlType.ENetUrl,
                                profileInfo.profile.avatar, avatarView,
                                R.drawable.profile_avatar);
                    }

                    // An empty name leaves the previous text in place.
                    if (!CommonUtils.isNullOrEmpty(profileInfo.profile.name))
                    {
                        nameView.setText(profileInfo.profile.name);
                    }
                    // user_id is a boxed value; when it is null the ID line keeps its old text.
                    if (profileInfo.profile.user_id != null)
                    {
                        userIdText.setText(String.format(Localizer.translate("User ID: %d"), profileInfo.profile.user_id));
                    }
                    int liveCount = 0;
                    boolean isLive = false;
                    // Any exception while reading the channel flag, for example from a null
                    // channel, leaves isLive false.
                    try
                    {
                        isLive = profileInfo.channel.is_broadcasting;
                    }
                    catch (Exception ex)
                    {
                    }
                    // A running broadcast counts as one more item: live with replay_count 4 gives
                    // 5, not live gives 4.
                    liveCount = (isLive ? 1 : 0) + profileInfo.profile.replay_count;

                    int followerCount = profileInfo.profile.follower_count;
                    int followingCount = profileInfo.profile.following_count;

                    tab1NumberText.setText(String.valueOf(liveCount));
                    tab1LabelText.setText(Localizer.translate("Broadcast"));
                    tab2NumberText.setText(String.valueOf(followerCount));
                    tab2LabelText.setText(Localizer.translate("Follower"));
                    tab3NumberText.setText(String.valueOf(followingCount));
                    tab3LabelText.setText(Localizer.translate("Following"));
                    // Tab spinners are hidden only here, once the counts are shown.
                    tab1Progress.setVisibility(View.GONE);
                    tab2Progress.setVisibility(View.GONE);
                    tab3Progress.setVisibility(View.GONE);

                    userName = profileInfo.profile.name;
                    // The toolbar title is set only when the host is a MainDrawerActivity.
                    String title = userName;
                    if (getActivity() != null && getActivity() instanceof MainDrawerActivity)
                    {
                        Toolbar toolbar = (Toolbar) ((MainDrawerActivity) getActivity()).findViewById(R.id.main_drawer_activity_toolbar);
                        toolbar.setTitle(title);
                    }

                    //just update Ringser info
                    MonetPeer2 peer = ContactsManager.getInstance().getPeer(AppConfig.getUserId());
                    // For the AppConfig user's contact entry, its avatar and name override those
                    // just taken from the profile; an empty contact name falls back to the
                    // translated "Ringser".
                    if (peer != null)
                    {
                        String avatarUrl = peer.getAvatarUrl();

                        if (!CommonUtils.isNullOrEmpty(avatarUrl))
                        {
                            // This load uses ARGB_8888 and replaces the avatar set above whenever
                            // the contact has a URL.
                            ImageLoaderProxy.getInstance().displayWithConfig(ImageLoaderProxy.TUrlType.ENetUrl,
                                    avatarUrl, avatarView, R.drawable.profile_avatar, null, Bitmap.Config.ARGB_8888);
                        }

                        String fName = Localizer.translate("Ringser");
                        String name = peer.getName();
                        if (!CommonUtils.isNullOrEmpty(name))
                        {
                            fName = name;
                        }
                        nameView.setText(fName);
                    }

                    break;
            }
        }
    };

    /**
     * Moves topContainer up through a negative top margin and returns how far it moved, clamped to
     * the header height. Example with a 300 px container and 56 dp as 168 px: headerHeight is 132;
     * delta -50 gives margin -50 and returns 50; delta -200, or force, gives margin -132 and
     * returns 132. A positive delta is used as is and returns a negative value.
     */
    private int updateHeaderOffset(int delta, boolean force)
    {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
        int headerHeight = getHeaderHeight();
        if (force || delta + headerHeight < 0)
        {
            p.topMargin = -headerHeight;
        }
        else
        {
            p.topMargin = delta;
        }
        topContainer.setLayoutParams(p);
        return -p.topMargin;
    }

    /**
     * Height of the part that can scroll away: the top container less a 56 dp strip.
     */
    private int getHeaderHeight()
    {
        return topContainer.getHeight() - CommonUtils.dpToPx(getActivity(), 56);
    }

    /**
     * Reacts only to the current page, only when that page's isAtTop accepts this list, and only
     * when the list has child rows.
     */
    @Override
    public void onScrolled(ListView listView)
    {
        int pi = viewPager.getCurrentItem();
        Fragment f = fragments[pi];
        if (f instanceof ScrollableChild)
        {
            ScrollableChild vs = (ScrollableChild) f;
            if (vs.isAtTop(listView) && listView.getChildCount() > 0)
            {
                View v = listView.getChildAt(0);
                int offset = 0;
                if (listView.getFirstVisiblePosition() == 0)
                {   // at pos 0, use the top to be the offset
                    offset = updateHeaderOffset(v.getTop(), false);
                }
                else
                {// pass 0 gone pass child 1, use 0 to be the offset
                    offset = updateHeaderOffset(0, true);
                }

                // Every other page whose isAtTop rejects this list is scrolled to the same offset,
                // so all pages share one header position.
                for (Fragment fragment : fragments)
                {
                    if (fragment instanceof ScrollableChild)
                    {
                        ScrollableChild vc = (ScrollableChild) fragment;
                        if (!vc.isAtTop(listView))
                        {
                            vc.scrollTo(offset);
                        }
                    }
                }
                // The title fades in over the second half of the header travel: with headerHeight
                // 132, offset 66 gives per 0.5 and alpha 0, offset 99 gives 0.5 (argb alpha 127),
                // offset 132 gives 1.
                float per = offset * 1.0f / getHeaderHeight();
                if (per >= 0.5)
                {
                    headerAlpha = (float) ((per - 0.5) * 2);
                }
                else
                {
                    headerAlpha = 0f;
                }
                float alpha = headerAlpha;
                if (getActivity() != null && getActivity() instanceof MainDrawerActivity)
                {
                    Toolbar toolbar = (Toolbar) ((MainDrawerActivity) getActivity()).findViewById(R.id.main_drawer_activity_toolbar);
                    toolbar.setTitleTextColor(Color.argb((int) (alpha * 255), 44, 44, 48));
                }
            }
        }
    }

    /**
     * May be called before or after onCreateView; the callback is stored and applied at once if
     * the login view already exists.
     */
    public void setLoginCallback(LoginFlowListener callback)
    {
        loginCallback = callback;
        if(loginView != null)
            loginView.setLoginListener(loginCallback);
    }

    @Override
    public void setupMenu(Menu menu)
    {
    }

    /**
     * Reports the current AppConfig user id, not the stored userId field.
     */
    @Override
    public int getState()
    {
        return AppConfig.getUserId();
    }

    @Override
    public void onStart2()
    {
    }

    @Override
    public void onStop2()
    {
    }

    /**
     * Inflated once from the activity captured in onAttach and reused afterwards; its edit button
     * is handled by onClick.
     */
    @Override
    public View getToolbarView()
    {
        if (toolbarView == null)
        {
            toolbarView = LayoutInflater.from(activity).inflate(R.layout.my_profile_page_tool_bar, null, false);
            toolbarView.findViewById(R.id.menu_my_profile_edit).setOnClickListener(this);
        }
        return toolbarView;
    }

    @Override
    public boolean consumesBack()
    {
        return false;
    }

    /**
     * Hosts implementing ActionBarHost get updateActionBar2; any other non-null host must be a
     * BaseActivity for the cast to succeed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity act = getActivity();
        if (act != null && act instanceof ActionBarHost)
        {
            ((ActionBarHost) act).updateActionBar2();
        }
        else if (act != null)
        {
            ((BaseActivity) act).updateActionBar();
        }
    }

    public String getUserName()
    {
        return userName;
    }


    /**
     * These are the ids onNotify switches on; the fragment is registered for them from onStart to
     * onStop.
     */
    @Override
    public ArrayList<Integer> getEventArrayList()
    {
        // ids of the events this fragment observes
        ArrayList<Integer> eventList = new ArrayList<Integer>();
        eventList.add(1);
        eventList.add(70);
        eventList.add(23);
        eventList.add(71);
        return eventList;
    }

    /**
     * Runs work posted by onNotify and onStart: code 1 re-reads the user, rebuilds list headers
     * after the next layout and reloads; code 2 shows an integer in the third tab; code 3 re-reads
     * the user and reloads.
     */
    @Override
    public void handlerTask(int event, int args, int notifySubEvent, Object object)
    {
        switch (event)
        {
            case 1:
                userId = AppConfig.getUserId();
                // rebuild the list headers once the top container is laid out again
                topContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // One-shot: unregistered on its first call.
                        topContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        for (int i = 0; i < fragments.length; i++)
                        {
                            Fragment fragment = fragments[i];
                            if (fragment instanceof ScrollableChild)
                            {
                                // Unlike the first build, every header is replaced here: the old
                                // one from headerViews[i] goes to setHeaderViews along with the
                                // new one, and only then is the slot overwritten.
                                View headerView = LayoutInflater.from(getActivity()).inflate(
                                        R.layout.double_scroll_list_view_header, null);
                                headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                                        topContainer.getHeight()));
                                ((ScrollableChild) fragment).setHeaderViews(headerViews[i], headerView,
                                        viewPager.getHeight() - CommonUtils.dpToPx(getActivity(), 56));
                                headerViews[i] = headerView;
                            }
                        }
                    }
                });
                updateLoginVisibility();
                loadProfile();
                break;
            case 2:
                // The tab text exists only after onCreateView, hence the null check.
                if (tab3NumberText != null)
                {
                    // Shows the first integer argument of the posted task.
                    tab3NumberText.setText(String.valueOf(args));
                }
                break;
            case 3:
                userId = AppConfig.getUserId();
                loadProfile();
                break;
            default:
                break;
        }
    }

    /**
     * Maps each observed event to a WeakTask with a local code for handlerTask: 70 becomes 2
     * carrying the event's integer, 1 becomes 1, 23 becomes 3, and 71 becomes 3 only when its
     * integer equals userId.
     */
    @Override
    public void onNotify(Object obj, int event, Object... args)
    {
        switch (event)
        {
            case 70:
                int uid = (Integer) args[0];
                new WeakTask(this, 2).postWithArgs(null, uid, 0);
                break;
            case 1:
                new WeakTask(this, 1).post(null);
                break;
            case 23:
                new WeakTask(this, 3).post(null);
                break;
            case 71:
                int oUid = (Integer) args[0];
                // Events for other users are dropped, so only a change to the shown user triggers
                // a reload.
                if (oUid == userId)
                {
                    new WeakTask(this, 3).post(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers for events and restores what onStop undid: the toolbar alpha, the pager adapter,
     * and a fresh profile load through code 3 once a view exists.
     */
    @Override
    public void onStart()
    {
        EventRegistration.register(this);
        float alpha = drawerAlpha;
        if (getActivity() != null && getActivity() instanceof MainDrawerActivity)
        {
            ((MainDrawerActivity) getActivity()).setToolbarAlpha(alpha);
        }

        if (fragments == null)
        {
            initFragments();
        }
        // onStop detached the adapter, so it is attached again here.
        if (viewPager != null && pagerAdapter != null)
        {
            viewPager.setAdapter(pagerAdapter);
        }

        // rootView is null before the first onCreateView; then there is nothing to refresh yet.
        if (rootView != null)
        {
            //reload profile
            updateLoginVisibility();
            new WeakTask(this, 3).post(null);
        }

        super.onStart();
    }

    /**
     * Unregisters so no event reaches the stopped fragment, resets the toolbar alpha to 1 and
     * detaches the pager adapter.
     */
    @Override
    public void onStop()
    {
        EventRegistration.unregister(this);
        if (getActivity() != null && getActivity() instanceof MainDrawerActivity)
        {
            ((MainDrawerActivity) getActivity()).setToolbarAlpha(1f);
        }
        viewPager.setAdapter(null);

        super.onStop();
    }

    /**
     * Only the toolbar's edit button is handled; it opens EditProfileActivity from the host
     * activity.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menu_my_profile_edit:
                Activity act = getActivity();
                act.startActivity(new Intent(act, EditProfileActivity.class));
                break;
            default:
                break;
        }
    }
}
