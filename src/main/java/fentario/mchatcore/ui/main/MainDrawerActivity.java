/*
 * Hosts the main screen: a navigation drawer, a toolbar and one content container whose page
 * fragments are swapped through the support back stack, plus the multi-step flow that starts a
 * live broadcast. Drawer choices arrive in navigateTo, which pops or pushes back-stack entries
 * named after page titles. backStackListener keeps the drawer selection and the toolbar in step,
 * and rebuildToolbarMenu and updateActionBar2 rebuild the toolbar from the topmost BaseFragment.
 * Going live runs from requestBroadcastPermissions through beginGoLive and enterPage to
 * handlerTask, whose integer codes carry each asynchronous result and branch on the mode stored in
 * selectedPosition. goLivePending blocks a second start until a result code clears it, and the
 * static currentInstance exposes the running activity to other code.
 */
package fentario.mchatcore.ui.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.fentario.recordinterface.model.MoLiveInfo;
import com.fentario.recordinterface.status.TCurrentRecordType;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.config.SystemConfigManager;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.HostListRequest;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.CamcorderActivity;
import fentario.mchatcore.ui.activity.EditProfileActivitySP;
import fentario.mchatcore.ui.activity.LiveShellDashboardActivity;
import fentario.mchatcore.ui.activity.ReChooseCategoryActivity;
import fentario.mchatcore.ui.activity.channelList.ChannelListActivity;
import fentario.mchatcore.ui.activity.goLive.GoliveActivity;
import fentario.mchatcore.ui.dialog.ThirdPartyLoginDialog;
import fentario.mchatcore.ui.fragments.UserProfileFragment;
import fentario.mchatcore.ui.login.LoginFlowListener;
import fentario.mchatcore.ui.login.ThirdPartLoginManager;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.SmileyHelper;
import fentario.rings.R;

public class MainDrawerActivity extends BaseActivity implements EventObserver, TaskHandler, MainNavigationDrawerFragment.DrawerItemListener, ActionBarHost {

    /**
     * Set in onCreateCustom and cleared by closeInstance or by onDestroy. onDestroy clears it only
     * when it still points at the activity being destroyed, so a newer instance is not dropped.
     */
    private static MainDrawerActivity currentInstance;

    private MainNavigationDrawerFragment navigationDrawerFragment;
    /**
     * Page fragments from MainNavigationDrawerFragment.createPages, indexed by drawer position.
     * navigateTo also reads the inboxIndex, moreIndex and profileIndex slots, and the slot at
     * getPageCount for category-filtered pages. Set to null in onDestroy.
     */
    private Fragment fragments[] = null;
    private GoogleWalletTopUp liveHelper = null;
    private PushNotificationSetupHandler hostMonitor = null;
    private LoginFlowListener loginHandler = null;
    /**
     * Menu resource currently inflated on the toolbar, or -1 when there is none;
     * rebuildToolbarMenu compares it with the top page's menu id to skip rebuilds that would
     * change nothing.
     */
    private int currentMenuId = -1;
    private Menu optionsMenu;
    /**
     * True from the moment beginGoLive or pauseMusicPlayback starts a session fetch until code
     * 9494, 9495 or 9501 arrives, so repeated taps do not start a second fetch.
     */
    private boolean goLivePending = false;
    /**
     * Go-live mode stored by enterPage and read when code 9494 arrives: 0 opens GoliveActivity, 1
     * requests the host list for the dashboard, and 2 opens CamcorderActivity.
     */
    private int selectedPosition = 0;
    /**
     * Page last placed in the container by navigateTo; getCustomTitle asks it first for a toolbar
     * view.
     */
    private BaseFragment currentFragment = null;
    /**
     * Custom toolbar view added by updateActionBar2, kept so the next call can remove it before
     * adding a replacement.
     */
    private View customTitleView;
    /**
     * Filled by code 9500 and read for modes 0 and 2 and by code 8198; it stays null until that
     * code arrives with a MoLiveStreamingInfo.
     */
    private MoLiveStreamingInfo streamingInfo;

    /**
     * Toolbar item clicks go first to the topmost BaseFragment in the fragment manager's list. The
     * activity's own onOptionsItemSelected handles the item only when that fragment is absent or
     * returns false.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();

            BaseFragment currentPageFragment = null;
            // Scanning from the end finds the most recently added BaseFragment and skips entries
            // of other types.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f instanceof BaseFragment) {
                    currentPageFragment = (BaseFragment) f;
                    break;
                }
            }

            return (currentPageFragment != null && currentPageFragment.onOptionsItemSelected(menuItem))
                    || onOptionsItemSelected(menuItem);
        }
    };

    /**
     * Keeps the drawer highlight and the toolbar in step with the back stack; each entry is named
     * after the drawer title of its page, so the name alone selects the drawer item.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        // Id of the top entry the drawer already shows, so a change that leaves the same entry on
        // top does not reselect it; -1 means the stack was empty.
        private int lastId = -1;

        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getSupportFragmentManager();
            int fc = fm.getBackStackEntryCount();
            if (fc > 0) {
                // Entries are zero-based, so with three entries the top one is at index 2.
                fc--;
                FragmentManager.BackStackEntry ent = fm.getBackStackEntryAt(fc);
                if (lastId != ent.getId()) {
                    lastId = ent.getId();
                    navigationDrawerFragment.selectItem(ent.getName(), false);
                }
            } else {
                // An empty stack means the home page is showing, so the drawer is pointed at the
                // title of position 0.
                String name = navigationDrawerFragment.getTitleForPosition(0);
                navigationDrawerFragment.selectItem(name, false);
                lastId = -1;
            }
            // Runs on every change so the title and the custom toolbar view follow the page now on
            // top.
            updateActionBar2();
        }
    };

    /**
     * Shows a dialog with a single OK button; a non-empty server message replaces the built-in
     * localized text.
     */
    private void showGoLiveErrorDialog(String message) {
        String msg = Localizer.translate("GO LIVE feature is only available for user with RINGS.TV's Enterprise account." +
        		   "Please email support@rings.tv if you want to live stream your event on RINGS.TV.");

        if (!CommonUtils.isNullOrEmpty(message))
            msg = message;

        String okBtn = Localizer.translate("OK");
        CoreApp.showDialogWithLabels(this, null, msg, null, null, okBtn, null );
    }

    /**
     * Starts the broadcast screen for the given mode after marking the go-live terms as read, so
     * showGuidelinesIfNeeded does not show them again. Mode 0 hands the streaming info to
     * GoliveActivity. Mode 2 builds an audio-and-video RTMP link and opens CamcorderActivity with
     * the flv format. Any other mode starts nothing, but still sets the flag and the fade
     * transition.
     */
    final void startGoLive(MoLiveStreamingInfo streamingInfo, int goLiveMode) {
        Context context = this;

        android.support.pathutil.PathParser.PathSegment.setHaveReadGoLiveTos(context, true);

        if (goLiveMode == 0) {
            Intent goliveIntent = new Intent(this, GoliveActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing GoliveActivity forward and closes the
            // activities above it, instead of creating another copy.
            goliveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            goliveIntent.putExtra("EXT_MOLIVE_STREAMINFO", streamingInfo);
            startActivity(goliveIntent);
        } else if (goLiveMode == 2) {
            String rtmpUrl = streamingInfo.toMoLiveInfo().getRTMPLink(TCurrentRecordType.EAudioAndVideo);
            Intent goliveIntent = CamcorderActivity.createIntent(this, rtmpUrl, "flv");
            goliveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(goliveIntent);
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // always checks the guidelines for go-live mode 0, whatever mode is passed
    static boolean showGuidelinesIfNeeded(MainDrawerActivity activity, MoLiveStreamingInfo streamingInfo, int goLiveMode) {
        return activity.showGuidelinesIfNeeded(streamingInfo, 0);
    }

    /**
     * Remembers the go-live mode and fetches the session list.
     * @param pos    go-live mode handled once the session check completes
     */
    private void enterPage(final int pos) {
        selectedPosition = pos;
        // Looks up the current user's own peer through ContactsManager before the session list is
        // fetched.
        ContactsManager.getInstance().getPeer(AppConfig.getUserId());
        StatLoggers.getLoginLogger().log(new StatEvent(24225).put("from","home_page"));
        // goLivePending, set by the callers, stays true until handlerTask receives code 9494, 9495
        // or 9501.
        PublicBroadcastManager.getInstance().fetchSessionList(new WeakTask(this), true);
    }


    /**
     * Rebuilds the toolbar menu from the topmost BaseFragment's menu resource. Unless force is
     * set, it returns early when neither the page nor the toolbar has a menu (both ids at or below
     * 0), or when the page's id equals currentMenuId. For example, with currentMenuId 5 a page
     * menu of 5 returns at once, while a page menu of 7 clears the toolbar and inflates the new
     * menu.
     */
    private void rebuildToolbarMenu(final boolean force) {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.main_drawer_activity_toolbar);
        if (toolbar == null)
            return;

        int targetMenuId = -1;
        BaseFragment existingPageFragment = null;
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof BaseFragment) {
                existingPageFragment = (BaseFragment) f;
                targetMenuId = existingPageFragment.getMenuResId();
                break;
            }
        }

        if (((targetMenuId <= 0 && this.currentMenuId <= 0) || targetMenuId == this.currentMenuId) && !force)
            return;

        Menu menu = toolbar.getMenu();
        menu.clear();

        if (targetMenuId > 0) {
            toolbar.inflateMenu(targetMenuId);
            this.currentMenuId = targetMenuId;
            // The page receives the inflated menu so it can adjust its items, and the shared click
            // listener routes clicks back to the page first.
            if (existingPageFragment != null)
                existingPageFragment.setupMenu(toolbar.getMenu());
            toolbar.setOnMenuItemClickListener(menuItemClickListener);

        } else {
            // With no page menu, the listener is detached so stale items cannot be dispatched.
            // currentMenuId is reset, so the next page with a menu is always rebuilt.
            this.currentMenuId = -1;
            toolbar.setOnMenuItemClickListener(null);
        }
    }

    /**
     * Returns true when the guidelines dialog is shown, which tells the caller not to start the
     * broadcast itself. AGREE then calls startGoLive with the same info and mode, and DECLINE
     * posts code 8194 for logging. Returns false at once when the terms were already read, which
     * startGoLive records.
     */
    final boolean showGuidelinesIfNeeded(final MoLiveStreamingInfo streamingInfo, final int goLiveMode) {
        boolean result = false;
        Context context = this;
        if (!android.support.pathutil.PathParser.PathSegment.hasReadGoLiveTos(context)) {
            final String title = Localizer.translate("Rings Community Guideline & User Agreements");
            String msg = "\u2022 No violence and/or self harm" 
            		+ "\n\u2022 Absolutely no nudity or sexually explicit behavior" 
            		+ "\n\u2022 No bullying, harassment, or hate speech" 
            		+ "\n\u2022 No on-screen substance use"
            		+ "\n\u2022 No underage users" 
            		+ "\n\u2022 No posting of private contact information" 
            		+ "\n\u2022 No prank calls to emergency authorities or hotlines" 
            		+ "\n\u2022 No soliciation or encouragement of rule-breaking" 
            		+ "\n\u2022 By starting broadcast, you authorize Rings to display and archive your broadcast content." 
            		+ "\n \nRings team reserve the right to ban any account or that they deem necessary for the benefit of the community.";

            // The whole bullet list is translated as one string, so the localization lookup must
            // match the full text.
            msg = Localizer.translate(msg);

            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    startGoLive(streamingInfo, goLiveMode);
                }
            };

            DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    new WeakTask(MainDrawerActivity.this, 8194).post(null);
                }
            };

            String yes = Localizer.translate("AGREE");
            String no = Localizer.translate("DECLINE");

            CoreApp.showDialogWithLabels(this, title, msg, yesListener, noListener, yes, no);
            result = true;
        }
        return result;
    }

    public static MainDrawerActivity getInstance() {
        return currentInstance;
    }
    /**
     * Finishes the registered activity and clears the reference; does nothing when no activity is
     * registered.
     */
    public static void closeInstance() {
        if (currentInstance != null) {
            currentInstance.finish();
            currentInstance = null;
        }
    }

    /**
     * The same topmost-BaseFragment scan the toolbar code uses; returns null when no page fragment
     * is attached.
     */
    private BaseFragment getCurrentPageFragment() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof BaseFragment) {
                return (BaseFragment) f;
            }
        }
        return null;
    }

    /**
     * Offered when a go-live result under code 9495 or 9501 carries event 410. Edit Profile opens
     * EditProfileActivitySP only while the network is connected, and Cancel just closes the
     * dialog.
     */
    private void showEditProfileDialog() {
        String title = Localizer.translate("Complete Profile First");
        String msg = "Pleas upload profile photo before you go live.";
        msg = Localizer.translate(msg);

        final Context context = this;
        DialogInterface.OnClickListener uploadListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                StatLoggers.getLoginLogger().log(new StatEvent(24226));
                if (NetworkMonitor.isNetworkConnected()) {
                    Intent loginIntent = new Intent(context, EditProfileActivitySP.class);
                    context.startActivity(loginIntent);
                } else {
                    CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        String upload = Localizer.translate("Edit Profile");
        String cancel = Localizer.translate("Cancel");
        CoreApp.showDialogWithLabels(this, title, msg, uploadListener, cancelListener, upload, cancel);
    }

    /**
     * Second step of going live, reached once the permissions are held. With no network it only
     * shows a toast. Otherwise, when no fetch is pending, it stores mode 0, starts the session
     * fetch and broadcasts the standard music-service pause command so other players stop before
     * the broadcast.
     */
    private void beginGoLive() {
        if (!NetworkMonitor.isNetworkConnected()) {
            CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
        } else if (!goLivePending) {
            goLivePending = true;

            enterPage(0);
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            sendBroadcast(i);
        }
    }

    /**
     * Rebuilds the toolbar title area for the current page. Without a custom view it shows the
     * drawer title with smileys and the subtitle. With a custom view it clears the toolbar menu,
     * fills the toolbar with the view and calls updateActionBarCustom.
     */
    @Override
    public final void updateActionBar2() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_drawer_activity_toolbar);
        if (toolbar == null)
            return;

        View view = getCustomTitle();

        // Any previous custom view is removed first, so switching pages does not leave two views
        // on the toolbar.
        if (customTitleView != null) {
            toolbar.removeView(customTitleView);
        }
        customTitleView = view;
        if (view == null) {
            toolbar.setNavigationIcon(toolbar.getNavigationIcon());
            // Scaled density converts the base size of 22: at a scaled density of 2.0 the size
            // passed to SmileyHelper is 44.
            final int titleSize = (int)(22.0F * AppConfig.getScaledDensity());
            toolbar.setTitle(SmileyHelper.toSmileySpannable(this.getMainTitle(), titleSize));
            toolbar.setTitleTextColor(Color.parseColor("#2c2c30"));

            toolbar.setSubtitle(getSubTitle());
        } else {
            Drawable backIcon = toolbar.getNavigationIcon();
            // The page menu is cleared while a custom view fills the toolbar.
            optionsMenu = toolbar.getMenu();
            if (optionsMenu != null)
                optionsMenu.clear();
            toolbar.setNavigationIcon(backIcon);
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            toolbar.addView(view);
            updateActionBarCustom();
        }
    }

    /**
     * Fades the toolbar background and title together; alpha is expected between 0 and 1, so 0.5
     * gives (int) 127.5 = 127. The title keeps the same RGB 44, 44, 48 that updateActionBar2 sets
     * as #2c2c30.
     */
    public final void setToolbarAlpha(float alpha ){
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_drawer_activity_toolbar);
        toolbar.getBackground().setAlpha((int)(alpha*255));

        toolbar.setTitleTextColor(Color.argb((int)(alpha*255),44,44,48));
    }

    /**
     * Shows the page for a drawer position. It looks up the drawer title for the position and pops
     * the back stack down to and including the newest entry with that name, or every entry for
     * position 0, so returning to a page already in the stack discards the pages above it.
     * Position 0 replaces the container without a back-stack entry, and 2 and 3 open separate
     * activities. Other in-range positions and -2, -3 and -4 push their fragment under a name, and
     * any remaining position goes to the category-filtered page.
     */
    @Override
    public final void navigateTo(int position) {
        FragmentManager fm = getSupportFragmentManager();

        // Fallback title used while the drawer fragment is not attached.
        String name = Localizer.translate("RINGS.TV");
        if ( null != navigationDrawerFragment ) {
            name =  navigationDrawerFragment.getTitleForPosition(position);
        }

        int cc = fm.getBackStackEntryCount();
        // Example: with entries named A, B and C and the target name B, the search stops at index
        // 1 and the loop below pops C and B; a name that is not found leaves targetIndex at -1,
        // and nothing is popped.
        int targetIndex = cc - 1;
        if (position != 0) {
            while (targetIndex >= 0) {
                FragmentManager.BackStackEntry ent = fm.getBackStackEntryAt(targetIndex);
                if (name.equals(ent.getName()))
                    break;
                targetIndex--;
            }
        } else {
            targetIndex = 0;
        }

        // pop the back stack down to and including the target entry
        while (targetIndex >= 0 && cc - 1 >= targetIndex) {
            // Popping immediately rather than asynchronously keeps the stack count accurate for
            // the replace transaction that follows.
            boolean ret = fm.popBackStackImmediate();
            cc -= ret ? 1 : 0;
        }

        // reinsert
        if (position == 0) {
            // Home is committed without addToBackStack, so it sits at the base of the stack, and
            // an empty stack means home is showing.
            currentFragment = (BaseFragment) fragments[position];
            fm.beginTransaction()
                    .replace(R.id.main_drawer_activity_container, fragments[position])
                    .commit();
        } else if (position == 2){

            startActivity(new Intent(this, ChannelListActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (position == 3){

            startActivity(new Intent(this, ReChooseCategoryActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (position > 0 && position < MainNavigationDrawerFragment.getPageCount()) {
            currentFragment = (BaseFragment) fragments[position];
            fm.beginTransaction()
                    .replace(R.id.main_drawer_activity_container, fragments[position])
                    .addToBackStack(name)
                    .commit();
        } else if (position == -2) {
            // Positions -2, -3 and -4 map to the inbox, more and profile slots and push under
            // fixed names rather than a drawer title; the profile page is given loginHandler
            // before it is shown.
            currentFragment = (BaseFragment) fragments[MainNavigationDrawerFragment.inboxIndex];
            fm.beginTransaction()
                    .replace(R.id.main_drawer_activity_container, fragments[MainNavigationDrawerFragment.inboxIndex])
                    .addToBackStack("Inbox")
                    .commit();
        }else if (position == -3) {
            currentFragment = (BaseFragment) fragments[MainNavigationDrawerFragment.moreIndex];
            fm.beginTransaction()
                    .replace(R.id.main_drawer_activity_container, fragments[MainNavigationDrawerFragment.moreIndex])
                    .addToBackStack("More")
                    .commit();
        }else if (position == -4) {
            ((UserProfileFragment)fragments[MainNavigationDrawerFragment.profileIndex]).setLoginCallback(loginHandler);
            currentFragment = (BaseFragment) fragments[MainNavigationDrawerFragment.profileIndex];
            fm.beginTransaction()
                    .replace(R.id.main_drawer_activity_container, fragments[MainNavigationDrawerFragment.profileIndex])
                    .addToBackStack("My Profile")
                    .commit();
        } else {
            // Any other position reuses the single extra page stored after the regular pages. When
            // that page is CategoryFilterable, it gets one category id from the drawer and the
            // title as its query, and reloads from page 0. If the page is already on top, only the
            // toolbar is refreshed, so repeated category picks do not stack duplicate entries.
            Fragment nextFragment = fragments[MainNavigationDrawerFragment.getPageCount()];
            currentFragment = (BaseFragment) fragments[MainNavigationDrawerFragment.getPageCount()];
            if (nextFragment instanceof CategoryFilterable) {
                Integer id = navigationDrawerFragment.getPageId(position);

                List<Integer> cats = new ArrayList<Integer>();
                cats.add(id);
                ((CategoryFilterable)nextFragment).setCategoryIds(cats);
                ((CategoryFilterable) nextFragment).setQuery(name);

                    ((CategoryFilterable)fragments[MainNavigationDrawerFragment.getPageCount()]).loadPage(0);
            }
            if (getCurrentPageFragment() != fragments[MainNavigationDrawerFragment.getPageCount()]) {
                fm.beginTransaction()
                        .replace(R.id.main_drawer_activity_container, fragments[MainNavigationDrawerFragment.getPageCount()])
                        .addToBackStack(name)
                        .commit();
            } else {
                updateActionBar2();
            }
        }


    }

    public final void setHostMonitorActive(boolean enabled) {
        hostMonitor.setPendingEnable(true);
    }

    /**
     * Rebuilds the menu only when the top page's menu id has changed.
     */
    @Override
    public final void restoreActionBar() {
       rebuildToolbarMenu(false);
    }

    public final LoginFlowListener getLoginHandler() {
        return loginHandler;
    }

    /**
     * Starts the same way as beginGoLive but without the network check: it stores mode 0, fetches
     * the session list and pauses music, guarded by goLivePending.
     */
    public final void pauseMusicPlayback() {
        if (!goLivePending) {
            goLivePending = true;

            enterPage(0);
            Intent i = new Intent("com.android.music.musicservicecommand");
            i.putExtra("command", "pause");
            sendBroadcast(i);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Entry point for the go-live action; everything starts with the permission check.
     */
    public final void onGoLiveRequested() {
        requestBroadcastPermissions();
    }


    /**
     * Returns the view the current page wants in the toolbar, or null for a plain title.
     * currentFragment is asked first. If that call throws, or if currentFragment is null, the
     * topmost BaseFragment in the fragment manager is asked instead.
     */
    @Override
    protected View getCustomTitle() {
        View view = null;

        BaseFragment fragment;
        int i;
        if (currentFragment != null) {
            try {
                view = currentFragment.getToolbarView();
            } catch (Exception e) {
                FragmentManager fm = getSupportFragmentManager();
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    for (i = fragments.size() - 1; i >= 0; i--) {
                        Fragment f = fragments.get(i);
                        if (f instanceof BaseFragment) {
                            fragment = (BaseFragment) f;
                            view = fragment.getToolbarView();
                            break;
                        }
                    }
                }
            }
        } else {    // currentFragment is null, try to get from fragments
            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (i = fragments.size() - 1; i >= 0; i--) {
                    Fragment f = fragments.get(i);
                    if (f instanceof BaseFragment) {
                        fragment = (BaseFragment) f;
                        return fragment.getToolbarView();
                    }
                }
            }
        }

        return view;
    }

    /**
     * Adds events 21 and 81 to the base list; onNotify acts on 81 by calling enterPage with the
     * mode given in its first argument.
     */
    @Override
    public ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> list = super.getEventArrayList();
        list.add(21);
        list.add(81);
        return list;
    }

    /**
     * Toolbar title: on the profile position (-4) it is the profile page's user name, and
     * otherwise the drawer title for the current position.
     */
    @Override
    protected String getMainTitle() {
        //check for my profile
        if(navigationDrawerFragment.getCurrentPosition() == -4){
            Fragment fragment = fragments[MainNavigationDrawerFragment.profileIndex];
            if(fragment!=null && fragment instanceof UserProfileFragment )
            return (((UserProfileFragment)fragment)).getUserName();
        }
        return null != navigationDrawerFragment? navigationDrawerFragment.getTitleForPosition(navigationDrawerFragment.getCurrentPosition())
                : navigationDrawerFragment.getTitleForPosition(99);
    }

    /**
     * Shows the third-party login dialog, wired to the same loginHandler that receives activity
     * results.
     */
    public final void showLoginDialog() {
        ThirdPartyLoginDialog dialog = new ThirdPartyLoginDialog(this, loginHandler);
        dialog.show();
    }

    /**
     * Central dispatcher for posted tasks: each code stands for one asynchronous result, and the
     * go-live steps chain through it. Code 9494 continues according to the mode in
     * selectedPosition, 8196 and 8198 finish mode 1, and 9495 and 9501 end a failed attempt. Codes
     * 9494, 9495 and 9501 each clear goLivePending and the loading bar.
     */
    @Override
    public void handlerTask(int which, int arg1, int arg2, Object obj) {
        switch (which) {
            case 8192: { // logged in
                AppConfig.setLoggedIn(true);
                break;
            }
            case 8194: { // go-live guidelines declined
                StatLoggers.getLoginLogger().log(new StatEvent(24228));
                break;
            }
            case 8195: { // permissions denied
                String msg = "You must accept the authorization to continue";
                msg = Localizer.translate(msg);

                // OK asks for the permissions again, which returns through
                // onRequestPermissionsResult.
                DialogInterface.OnClickListener accept = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestBroadcastPermissions();
                    }
                };

                DialogInterface.OnClickListener decline = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };

                String okBtn = Localizer.translate("OK");
                String cancelBtn = Localizer.translate("Cancel");
                CoreApp.showDialogWithLabels(this, msg, "", accept, decline, okBtn, cancelBtn);
                break;
            }
            case 8196: { // host list received
                dismissLoadingBar();

                // Code 8198 is posted with the chosen device, either by HostChoiceListener or
                // directly below.
                final StrongTask task = new StrongTask(this, 8198);
                ArrayList<HostListRequest.StreamingDevice> hostList = (ArrayList<HostListRequest.StreamingDevice>) obj;
                // Two or more devices show a chooser that lists each name and device id on two
                // lines. Exactly one device is used without asking. None resets the task and shows
                // an error.
                if (hostList.size() > 1) {
                    String[] items = new String[hostList.size()];
                    for (int i = 0; i < hostList.size(); i++) {
                        items[i] = hostList.get(i).getName() + "\n" + hostList.get(i).getDeviceId();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(Localizer.translate("Please choose"));
                    builder.setItems(items, new HostChoiceListener(hostList, task));
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    // Back can cancel the chooser but a touch outside it cannot; cancelling posts
                    // nothing, so the flow stops there.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else if (hostList.size() > 0) {
                    task.post(hostList.get(0));
                } else {
                    task.reset();
                    String title = Localizer.translate("You don't have any Ribox registered, please email to support@rings.tv for more details");
                    CoreApp.showDialog(this, null, title, null, null);
                }
                break;
            }
            case 8197: { // host list request failed
                Log.e("MainDrawer", "failed to query ribox info");
                dismissLoadingBar();
                CoreApp.showDialog(this, null, Localizer.translate("An error occurred, please try again later."), null, null);
                break;
            }
            case 8198: { // host chosen
                HostListRequest.StreamingDevice info = (HostListRequest.StreamingDevice) obj;

                // Needs the streaming info stored by code 9500; without it only an error toast is
                // shown.
                if (streamingInfo != null) {
	                MoLiveInfo moLiveInfo = streamingInfo.toMoLiveInfo();
	
	                ArrayList<String> availableHosts = moLiveInfo.getAvailableHosts();
	
	                // Builds three values from the first available host. Example with host H, port
	                // P, application A and stream name s1_x: the base URL is rtmp with H, P and A.
	                // The play URL uses A_adapter and s1, the part before the first underscore.
	                // The stream key is the full s1_x, and a name with no underscore is used
	                // whole.
	                String rtmpBaseUrl = String.format("rtmp://%s:%s/%s",
	                        availableHosts.get(0), moLiveInfo.getPort(), moLiveInfo.getApplication());
	
	                String fullStreamName = moLiveInfo.getStreamName();
	                int index = fullStreamName.indexOf('_');
	                String streamName = (index >= 0) ?
	                        fullStreamName.substring(0, index) :
	                        fullStreamName;
	                String rtmpPlayUrl = String.format("rtmp://%s:%s/%s_adapter/%s",
	                        availableHosts.get(0), moLiveInfo.getPort(), moLiveInfo.getApplication(), streamName);
	
	                String streamKey = moLiveInfo.getStreamName();
	
	                // The device's secret id and key travel to the dashboard as credentials in the
	                // intent extras.
	                String acct = info.getSecretId();
	                String pass = info.getSecretKey();
	                String deviceId = info.getDeviceId();
	
	                Intent intent = new Intent(this, LiveShellDashboardActivity.class);
	                intent.putExtra("EXT_RTMP_BASE_URL", rtmpBaseUrl);
	                intent.putExtra("EXT_RTMP_STREAM_KEY", streamKey);
	                intent.putExtra("EXT_RTMP_PLAY_URL", rtmpPlayUrl);
	                intent.putExtra("EXT_DASHBOARD_ACCT", acct);
	                intent.putExtra("EXT_DASHBOARD_PASS", pass);
	                intent.putExtra("EXT_DASHBOARD_DEVICE_ID", deviceId);
	                startActivity(intent);
	
                } else {
                    CoreApp.showToastMessage(Localizer.translate("An error occurred, please try again later."));
                }
                break;
            }
            case 9494: { // session check passed
                dismissLoadingBar();
                goLivePending = false;

                switch (selectedPosition) {
                    case 0: {
                        MoLiveStreamingInfo streamingInfo = this.streamingInfo;
                        // Mode 0 checks the connection type. No network gives a toast, Wi-Fi goes
                        // straight to the guidelines or the broadcast, and any other connection
                        // first asks the user to accept the data usage.
                        if (!NetworkMonitor.isNetworkConnected()) {
                            CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                        } else if (NetworkMonitor.isWifiConnected()) {
                            if (!showGuidelinesIfNeeded(streamingInfo, 0))
                                startGoLive(streamingInfo, 0);
                        } else {
                            String title = Localizer.translate("Data Usage Reminder");
                            String msg = Localizer.translate("You are not connected to Wifi. Broadcast may cause high data usage.");

                            String proceed = Localizer.translate("Proceed anyway");
                            String cancel = Localizer.translate("Cancel");
                            CoreApp.showDialogWithLabels(this, title, msg, new DataUsageProceedListener(this, streamingInfo),
                                    new DataUsageCancelListener(this), proceed, cancel);
                        }
                    }
                    break;
                    case 1:
                        // Mode 1 shows the loading bar and asks for the user's streaming devices;
                        // Requester turns the reply into code 8196 or 8197.
                        showLoadingBar();
                        new HostListRequest(requestListener, AppConfig.getUserId()).execute();
                        break;
                    case 2:
                        MoLiveStreamingInfo streamingInfo = this.streamingInfo;
                        // Mode 2 goes through the same guidelines check; the broadcast starts here
                        // only when no dialog was shown, and otherwise AGREE starts it.
                        if (!showGuidelinesIfNeeded(streamingInfo, 2)) {
                            startGoLive(streamingInfo, 2);
                        }
                        break;
                }



                break;
            }
            case 9495: {
                dismissLoadingBar();
                goLivePending = false;
                // obj is expected as an Object array holding an Integer event and a String
                // message. Event 410 asks for a profile photo, 450 shows the server message, and
                // anything else shows a generic toast.
                if (obj instanceof Object[]) {
                    int ev = (Integer) ((Object[]) obj)[0];
                    String data = (String) ((Object[]) obj)[1];
                    if (ev == 410) {
                        showEditProfileDialog();
                    } else if (ev == 450) {
                        showGoLiveErrorDialog(data);
                    } else {
                        CoreApp.showToastMessage(Localizer.translate("Failed to go live"));
                    }
                }
                break;
            }
            case 9500: { // streaming info acquired
                // A payload that is not a MoLiveStreamingInfo keeps the previously stored info.
                if (obj != null && obj instanceof MoLiveStreamingInfo) {
                    this.streamingInfo = (MoLiveStreamingInfo) obj;
                }

                // now that we got streaminginfo, query public broadcast info
                PublicBroadcastManager.getInstance().fetchBroadcastDetails
                        (new WeakTask(this), true, streamingInfo.getPublicBroadcastId());
                break;
            }
            case 9501: {
                dismissLoadingBar();
                goLivePending = false;


                // Handled the same way as code 9495: event 410 leads to the profile dialog, 450 to
                // the message dialog, and any other event to a toast.
                if (obj instanceof Object[]) {
                    int ev = (Integer) ((Object[]) obj)[0];
                    String data = (String) ((Object[]) obj)[1];
                    if (ev == 410) {
                        showEditProfileDialog();
                    } else if (ev == 450) {
                        showGoLiveErrorDialog(data);
                    } else {
                        CoreApp.showToastMessage(Localizer.translate("Failed to go live"));
                    }
                }
                break;
            }
        }
    }

    /**
     * Chooser callback that forwards the tapped device to the StrongTask; the index check ignores
     * values outside the list, such as negative dialog button ids.
     */
    static final class HostChoiceListener implements DialogInterface.OnClickListener {
        private ArrayList<HostListRequest.StreamingDevice> hosts;
        private StrongTask requestTask;

        private HostChoiceListener(ArrayList<HostListRequest.StreamingDevice> hosts, StrongTask requestTask) {
            this.hosts = hosts;
            this.requestTask = requestTask;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which >= 0 && which < hosts.size()) {
                if (requestTask != null) {
                    HostListRequest.StreamingDevice selectedHost = hosts.get(which);
                    requestTask.post(selectedHost);
                }
            }
        }
    }

    /**
     * First step of going live. It collects CAMERA when the helper reports no camera permission
     * and RECORD_AUDIO when that is not granted. It then requests the missing permissions, or
     * calls beginGoLive directly when none are missing. Below Android M audio is treated as
     * granted, because permissions are granted at install there.
     */
    public final void requestBroadcastPermissions() {
        ArrayList<String> permisAlbumAndCamera = new ArrayList<String>();
        boolean hasCameraStoragePermission = android.support.pathutil.PathParser.PathSegment.hasCameraPermission(this);
        boolean hasAudioPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasAudioPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (!hasCameraStoragePermission) {
            permisAlbumAndCamera.add(Manifest.permission.CAMERA);

        }
        if (!hasAudioPermission) {
            permisAlbumAndCamera.add(Manifest.permission.RECORD_AUDIO);
        }

        if (permisAlbumAndCamera.size() > 0) {
            String[] permissions = permisAlbumAndCamera.toArray(new String[permisAlbumAndCamera.size()]);
            android.support.pathutil.PathParser.PathSegment.requestPermissions(this, permissions);
        } else {
            // We already have permission, so handle as normal
            beginGoLive();
        }
    }

    /**
     * The up button toggles the drawer open or closed.
     */
    @Override
    protected void onActionBarUpButtonClick() {
        if (navigationDrawerFragment.isDrawerOpen()) {
            navigationDrawerFragment.closeDrawer();
        } else {
            navigationDrawerFragment.openDrawer();
        }
    }

    /**
     * After the base handling, every result is also passed to loginHandler.
     */
    @Override
    public void onActivityResult(int reqId, int resultCode, Intent intent) {
        super.onActivityResult(reqId, resultCode, intent);
        loginHandler.onActivityResult(reqId, resultCode, intent);
    }

    /**
     * Back closes an open drawer first. Otherwise the last fragment in the manager's list may
     * consume it through BackConsumer. If it is not consumed, back on the home page (fragments[0])
     * finishes the activity, and on any other page it returns home through the drawer.
     */
    @Override
    public void onBackPressed() {
    	
        if (navigationDrawerFragment.isDrawerOpen()) {
            navigationDrawerFragment.closeDrawer();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            boolean hasPop = true;
            if (fm.getFragments().size() > 0) {
                Fragment f = fm.getFragments().get(fm.getFragments().size() - 1);
                if (f == null && fm.getFragments().size() >= 0) {
                    f = fm.getFragments().get(fm.getFragments().size() - 2);
                }
                if (f != null && f instanceof BackConsumer) {
                    hasPop = !((BackConsumer) f).consumesBack();
                }
            }
            if (hasPop) {
                if (getCurrentPageFragment() == fragments[0]) {
                    finish();
                } else {
                    if (navigationDrawerFragment != null) {
                        navigationDrawerFragment.selectHome();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Setup runs here rather than in onCreate. Pages are created before the layout is set, and the
     * toolbar becomes the action bar before the drawer fragment is set up with it.
     * updateActionBar2 runs last, once the drawer and the pages exist.
     */
    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        currentInstance = this;

        StatLoggers.getLoginLogger().log(new StatEvent(242394));

        fragments = MainNavigationDrawerFragment.createPages();
        setContentView(R.layout.activity_main_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_drawer_activity_toolbar);
        setSupportActionBar(toolbar);


        //Gesture Detector
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
            public boolean onDoubleTap(MotionEvent e) {

                FragmentManager fm = getSupportFragmentManager();
                // refresh the first search page found
                List<Fragment> fragmentList = fm.getFragments() ;

                for ( Fragment fragment:fragmentList ){
                    if(fragment instanceof HomeSearchFragment ){

                        ((HomeSearchFragment) fragment).refreshCurrentPage();
                        break;
                    }
                }

                return true;
            }
        });

        // Returning true consumes every toolbar touch after feeding it to the gesture detector, so
        // a double tap anywhere on the toolbar refreshes the first HomeSearchFragment found.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });

        navigationDrawerFragment = (MainNavigationDrawerFragment) getSupportFragmentManager().findFragmentById(
                R.id.main_drawer_activity_navigation_drawer);

        // set up the drawer.

        loginHandler = new ThirdPartLoginManager();
        loginHandler.attach(this, this, savedInstanceState);

        navigationDrawerFragment.setUp(R.id.main_drawer_activity_navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        liveHelper = new GoogleWalletTopUp(this);
        liveHelper.startConnection();

        hostMonitor = new PushNotificationSetupHandler(this);
        // Code 8192 is posted to hostMonitor rather than to this activity.
        new WeakTask(hostMonitor, 8192).post(null);

        SystemConfigManager.getInstance().showUpdateDialog(this);


        StatLoggers.getLoginLogger().log(new StatEvent(242372));

        updateActionBar2();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title goes first: a page's custom title view clears the menu, and the page's menu
        // is built after it.
        updateActionBar2();

        rebuildToolbarMenu(true);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Undoes the setup from onCreateCustom: it removes the back-stack listener and drops the page
     * array. It clears the static instance only when that is this activity, and ends liveHelper's
     * connection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        StatLoggers.getLoginLogger().log(new StatEvent(242397));

        loginHandler.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        fragments = null;

        if (currentInstance == this) {
            currentInstance = null;
        }

        // release GoogleWalletTopUp api
        if (liveHelper != null) {
            liveHelper.endConnection();
            liveHelper = null;
        }
    }

    /**
     * Posts code 8192, which handlerTask turns into AppConfig.setLoggedIn(true).
     */
    @Override
    protected void onLoginSuccess(boolean autoLogin) {
        new WeakTask(this, 8192).post(null);
    }

    /**
     * Event 1 reports a login, with the auto-login flag in args[0]; event 81 starts a session
     * fetch for the mode in args[0].
     */
    @Override
    public void onNotify(Object sender, int notifyType, Object... args) {
        switch (notifyType) {
            case 1: {
                onLoginSuccess((Boolean) args[0]);
                break;
            }
            case 81: {
                enterPage(((Integer) args[0]));
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 32898 is handled. Any entry that is not granted posts 8195, which
        // shows the retry dialog, and otherwise the flow continues to beginGoLive.
        switch (requestCode) {
            case 32898: {
                boolean isPermissionExplicitlyDenied = false;
                // If request is cancelled, the result arrays are empty.
                for (int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        // permission was denied
                        isPermissionExplicitlyDenied = true;
                    }
                }

                if (isPermissionExplicitlyDenied) {
                    // permission denied, show the alert
                    new StrongTask(this, 8195).post(null);
                } else {
                    // permission granted
                    beginGoLive();
                }
            }
        }
    }

	/**
	 * Response listener for the HostListRequest that mode 1 sends.
	 */
	private Requester requestListener = new Requester();

	private class Requester implements ResponseListener {

        @Override
        public void onResponse(int reqId, int commandName, Object object, AARequestWrapper request) {
            // Only command 45 is handled: a response posts the device list as 8196, and a status
            // report posts 8197.
            if (commandName == 45) {
                new StrongTask(MainDrawerActivity.this, 8196).post(object);
            }
        }

        @Override
        public void onStatus(int reqId, int commandName, int error) {
            if (commandName == 45) {
                new StrongTask(MainDrawerActivity.this, 8197).post(null);
            }
        }
    }

    /**
     * When the activity comes back, hostMonitor applies the enable state set earlier through
     * setHostMonitorActive.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        this.hostMonitor.applyPendingEnable();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        loginHandler.onRestoreState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        loginHandler.onCreate();
    }

    /**
     * Delegates to updateActionBar2.
     */
    @Override
    public void updateActionBar() {
        updateActionBar2();
    }
}
