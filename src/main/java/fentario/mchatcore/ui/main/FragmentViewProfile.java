/*
 * Shows a user's profile as a panel, either embedded in a host activity's container or as a
 * dialog, with a header and three pageable lists: replays, followers and followed users. The
 * static factory methods put the user id and options into the arguments bundle before attaching,
 * because onCreateView reads the bundle and calls loadProfile. Profile, list and follow requests
 * all go through PublicBroadcastManager with the single broadcastListener, and their results are
 * delivered there. dataSource decides which adapter, loader and end flag the pull-to-refresh and
 * load-more callbacks use. Static wrappers near the end expose private operations to other classes
 * in the package, given an instance.
 */
package fentario.mchatcore.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentario.proto.broadcast.info.ChannelInfoSimple;
import com.fentario.proto.broadcast.info.FollowerInfo;
import com.fentario.proto.broadcast.info.ProfileInfo;
import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;
import com.fentario.proto.broadcast.session.UserInfo;
import com.fentario.proto.event.EventInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.activity.ChatPublicBroadcastActivity;
import fentario.mchatcore.ui.adapter.FollowerAdapter;
import fentario.mchatcore.ui.adapter.FollowerAdapter2;
import fentario.mchatcore.ui.adapter.ReplayAdapter;
import fentario.mchatcore.ui.adapter.UserAdapter;
import fentario.mchatcore.ui.dialog.AbuseReportHelper;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.viewer.TopActionBarFragment;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class FragmentViewProfile extends DialogFragment
{
    /**
     * Fragment tag used by every factory method and by close; each factory removes any fragment
     * already under this tag in the same transaction, so a new profile replaces the previous one.
     */
    public static final String TAG = FragmentViewProfile.class.getSimpleName();

    /**
     * One listener for every header view, dispatching on view id. bindProfile attaches it to most
     * header views and loadProfile detaches them, so taps that dereference profileInfo cannot run
     * while the profile is still loading.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            int id = view.getId();
            if (id == R.id.fragment_view_profile_head_container) {
                // Tapping the head while the list is expanded collapses back to the bio view with
                // no tab selected.
                if ((rootView != null) && (rootView.findViewById(R.id.fragment_view_profile_list_material_style_ptr_frame).getVisibility() == View.VISIBLE)) {
                    updateTabs(false, false, false, false);
                }
            } else if (id == R.id.fragment_view_profile_image_follow) {
                // Offline, only a toast is shown, and the button stays enabled because the branch
                // below is skipped.
                if (!NetworkMonitor.isNetworkConnected())
                {
                    Toast.makeText(getActivity(), Localizer.translate("No Internet connection, please try again later."),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // comeFrom only changes the source label sent with the follow statistics.
                    if (comeFrom != null && comeFrom.equals(TopActionBarFragment.class.getSimpleName())) {
                        // Disabling and dimming to 0.3 alpha blocks repeat taps; the returned id,
                        // or -1 when no request was sent, is kept in pendingFollowRequestId.
                        view.setEnabled(false);
                        view.setAlpha(0.3F);
                        pendingFollowRequestId = followUser(profileInfo.profile.user_id, "ch.more.profile", "ch.more.profile");
                    } else {
                        view.setEnabled(false);
                        view.setAlpha(0.3F);
                        pendingFollowRequestId = followUser(profileInfo.profile.user_id, "user.profile", "user.profile");
                    }
                }
            } else if (id == R.id.fragment_view_profile_image_report) {
                // Report results come back through the same broadcastListener, wrapped in a
                // WeakTask like every request in this class.
                AbuseReportHelper.getInstance().reportAbuse(getActivity(), 12324, new WeakTask(broadcastListener), profileInfo.profile.user_id);
            } else if (id == R.id.fragment_view_profile_image_close) {
                close(getActivity(), view);
            } else if (id == R.id.fragment_view_profile_replay_container) {
                // Tab indices 1, 2 and 3 map to replays, followers and following in switchTab.
                StatLoggers.getLoginLogger().log(new StatEvent(242363).put("target_id", profileInfo.profile.user_id));
                switchTab(1);
            } else if (id == R.id.fragment_view_profile_fans_container) {
                StatLoggers.getLoginLogger().log(new StatEvent(242361).put("target_id", profileInfo.profile.user_id));
                switchTab(2);
            } else if (id == R.id.fragment_view_profile_following_container) {
                StatLoggers.getLoginLogger().log(new StatEvent(242362).put("target_id", profileInfo.profile.user_id));
                switchTab(3);
            }
        }
    };

    /**
     * Pull-to-refresh reloads the active list from index 0, passing refresh=true so the loader
     * records the request id.
     */
    private PtrHandler ptrHandler = new PtrHandler() {
        @Override
        public final void onRefreshBegin(PtrFrameLayout frame) {
            if (dataSource == DATA_SOURCE.REPLAY) {
                loadReplays(true);
            } else if (dataSource == DATA_SOURCE.FANS) {
                loadFans(true);
            } else if (dataSource == DATA_SOURCE.FOLLOW) {
                loadFollowing(true);
            }
        }

        @Override
        public final boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
            // A pull only starts a refresh when the list is already scrolled to its top.
            return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(view);
        }
    };

    /**
     * Load-more appends the next page of the active list, starting at the adapter's current count.
     */
    private MoListView.LoadMoreListener listLoadMoreListener = new MoListView.LoadMoreListener() {
        @Override
        public final void onLoadMore() {
            if (dataSource == DATA_SOURCE.REPLAY) {
                loadReplays(false);
            } else if (dataSource == DATA_SOURCE.FANS) {
                loadFans(false);
            } else if (dataSource == DATA_SOURCE.FOLLOW) {
                loadFollowing(false);
            }
        }

        @Override
        public final boolean hasMore() {
            // The end flags start as false and are never set in this class, so each list keeps
            // offering more until other code marks its end.
            boolean hasMore;
            if (dataSource == DATA_SOURCE.REPLAY) {
                hasMore = !replayEndReached;
            } else if (dataSource == DATA_SOURCE.FANS) {
                hasMore = !fansEndReached;
            } else if (dataSource == DATA_SOURCE.FOLLOW) {
                hasMore = !followingEndReached;
            } else {
                hasMore = false;
            }
            return hasMore;
        }
    };

    /**
     * A replay row opens that replay and closes the panel; a follower or following row reloads
     * this same panel for the tapped user instead of opening a new one.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // is_host is logged as 1 only when the tapped user is the logged-in user.
            boolean isHost = true;
            if (dataSource == DATA_SOURCE.REPLAY) {
                EventInfo replay = replayAdapter.getReplay(position);
                // A position with no replay just closes the panel.
                if (replay == null) {
                    dismissIfAttached();
                } else {
                    StatLoggers.getLoginLogger().log(new StatEvent(242357)
                            .put("ch", replay.channel.channel_id).put("is_online", 0).put("is_recommend", 0).put("f","profile.video_list")
                            .put("vid", replay.replay_stream_info.media_id).put("sid", replay.video_session_id));
                    // A host-supplied listener takes precedence over the default of opening the
                    // event activity.
                    if (replayClickListener != null) {
                        replayClickListener.onReplayClick(replay);
                    } else {
                        ChatPublicBroadcastActivity.openEvent(getActivity(), replay, "profile.video_list");
                    }
                    dismissIfAttached();
                }
            } else {
                final String userName, avatar;
                final int userId;
                if (dataSource == DATA_SOURCE.FANS) {
                    FollowerInfo follower = fansAdapter.getFollower(position);
                    userId = follower.user_id;
                    userName = follower.user_name;
                    avatar = follower.avatar;
                    if (AppConfig.getUserId() != userId)
                    {
                        isHost = false;
                    }
                    StatLoggers.getLoginLogger().log(new StatEvent(15201)
                            .put("target_id", userId).put("from", "profile.fan_list")
                            .put("is_host", isHost ? 1 : 0));
                    reportFrom = "profile.fan_list";
                } else {
                    UserInfo user = followingAdapter.getUser(position);
                    userId = user.user_id;
                    userName = user.name;
                    avatar = user.avatar;
                    if (AppConfig.getUserId() != userId)
                    {
                        isHost = false;
                    }
                    StatLoggers.getLoginLogger().log(new StatEvent(15201)
                            .put("target_id", userId).put("from", "profile.following_list")
                            .put("is_host", isHost ? 1 : 0));
                    reportFrom = "user.profile.following_list";
                }
                // Before switching user, all three cached lists and the ids tied to the old user
                // are dropped, and the panel is collapsed.
                updateTabs(false, false, false, false);
                replayAdapter.clear();
                fansAdapter.clear();
                followingAdapter.clear();
                resetCurrentUserId(-1);
                pendingFollowRequestId = -1;
                resetNavigateToTab(0);
                // loadProfile only requests data when profileInfo is null; without this reset it
                // would rebind the previous user's cached profile.
                profileInfo = null;
                // Storing the new id in the arguments makes a later onCreateView reload this user,
                // not the one the panel was opened with; for example, tapping a follower with id
                // 42 stores 42.
                getArguments().putInt("KEY_PROFILE_ID", userId);
                loadProfile(userId, userName, avatar);
            }
        }
    };

    /**
     * Long presses are delegated to a ReplayLongClickListener given this fragment.
     */
    private AdapterView.OnItemLongClickListener itemLongClickListener = new ReplayLongClickListener(this);

    /**
     * Follow buttons inside follower and following rows. The request id from followUser is
     * discarded here, so row actions never set pendingFollowRequestId.
     */
    private FollowerAdapter.FollowerClickListener adapterItemListener = new FollowerAdapter.FollowerClickListener() {
        @Override
        public final 		 void onFollowerClicked(FollowerInfo fanInfo) {
            // The follower's id is a boxed Integer and is unboxed for followUser.
            followUser(fanInfo.user_id.intValue(), "user.profile.fan_list", "user.profile.fan_list");
        }

        @Override
        public final			 void onUserClicked(UserInfo userInfo) {
            followUser(userInfo.user_id, "user.profile.following_list", "user.profile.following_list");
        }
    };

    /**
     * Lets the host handle a tapped replay itself instead of the default openEvent call.
     */
    public interface ReplayClickListener {
        public void onReplayClick(EventInfo eventInfo);
    }

    /**
     * The inflated tree survives onDestroyView and is reused by the next onCreateView; only
     * onDestroy drops it.
     */
    View rootView = null;
    PtrClassicFrameLayout ptrFrame = null;
    MoListView listView = null;
    View emptyView = null;

    /**
     * Null means the current user's profile has not been loaded; loadProfile branches on this.
     */
    ProfileInfoWithChannelInfo profileInfo;
    /**
     * Read from the arguments in onCreateView, defaulting to 0 when absent.
     */
    int navigateToTab = 0;
    /**
     * Set by the embedding factories; when present, close delegates to it. Like
     * replayClickListener, it is held only as a field, not in the arguments bundle.
     */
    private View.OnClickListener closeListener = null;
    private FragmentViewProfile.ReplayClickListener replayClickListener = null;

    // pending follow request
    int pendingFollowRequestId = -1;

    // the user id currently showing
    int currentUserId = -1;

    // replay related
    ReplayAdapter replayAdapter = null;
    /**
     * Only refresh loads store their request id here; ids from load-more requests are not kept.
     */
    int replayRequestId = -1;
    boolean replayEndReached = false;

    // fans related
    FollowerAdapter2 fansAdapter = null;
    int fansRequestId = -1;
    boolean fansEndReached = false;

    // following related
    UserAdapter followingAdapter = null;
    int followingRequestId = -1;
    boolean followingEndReached = false;

    // view params
    int channelId = -100;
    String reportFrom;
    // data that is in the listview
    FragmentViewProfile.DATA_SOURCE dataSource = FragmentViewProfile.DATA_SOURCE.REPLAY;

    // check whether there is any request pending.
    boolean requestPending = false;
    // onCreate
    @Override
    public void onCreate(Bundle savedBundle)
    {
        super.onCreate(savedBundle);
    }

    // When the activity is created
    @Override
    public void onActivityCreated(Bundle b)
    {
        super.onActivityCreated(b);
        // Created once and kept across view re-creation. In the fragment lifecycle this runs after
        // onCreateView, which therefore never touches replayAdapter.
        if (replayAdapter == null) { replayAdapter = new ReplayAdapter(getActivity()); }
    }

    // onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and wiring happen only once per fragment instance; later calls skip to
        // re-reading the arguments and return the same tree.
        if ( rootView == null )
        {
            rootView = inflater.inflate(R.layout.fragment_view_profile, container, false);
            // The close button is wired straight away so the panel can be closed before the
            // profile arrives; the other header views wait for bindProfile.
            rootView.findViewById(R.id.fragment_view_profile_image_close).setOnClickListener(headerClickListener);
            rootView.findViewById(R.id.diver_for_content).setVisibility(View.GONE);

            // init refresh layout
            ptrFrame = (PtrClassicFrameLayout)rootView.findViewById(R.id.fragment_view_profile_list_material_style_ptr_frame);
            PtrClassicFrameLayout frame = ptrFrame;
            PtrHandler handler = ptrHandler;
            Context context = frame.getContext();
            // Stops horizontal drags from being taken as a pull-to-refresh gesture.
            frame.disableWhenHorizontalMove(true);
            CustomPtrTitleNewView header = new CustomPtrTitleNewView(context);
            context.getResources().getIntArray(R.array.google_colors);
            header.invalidate();
            header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
            // The padding is 15dp on top and 10dp on the bottom, scaled to pixels: at density 2.0
            // that is 30 and 20 pixels.
            header.setPadding(0, (int) (15.0F * AppConfig.getDensity()), 0, (int) (10.0F * AppConfig.getDensity()));
            header.setPtrFrameLayout(frame);
            // Durations are in milliseconds.
            frame.setDurationToClose(200);
            frame.setDurationToCloseHeader(300);
            frame.setHeaderView((View) header);
            // The header is registered as a UI handler so it receives pull-progress callbacks from
            // the frame.
            frame.addPtrUIHandler((PtrUIHandler) header);
            frame.setPtrHandler(handler);

            // init empty view
            emptyView = rootView.findViewById(R.id.fragment_view_profile_list_empty_view);
            // EINIT blanks both the image and the text, so nothing is shown until a list state is
            // known.
            showEmptyState(emptyView, TEmptyState.EINIT);

            // init list view
            listView = (MoListView)rootView.findViewById(R.id.fragment_view_profile_list_view);
            // The scrollbar goes on the left in right-to-left locales.
            listView.setLeftScrollbar(AppConfig.isRtl());
            listView.setHeaderDividersEnabled(true);
            listView.setLoadMoreListener(listLoadMoreListener);
            // The list shows emptyView whenever its adapter has no rows.
            listView.setEmptyView( emptyView );
            listView.setOnItemClickListener(itemClickListener);
            listView.setOnItemLongClickListener(itemLongClickListener);

            // create list adapters
            fansAdapter = new FollowerAdapter2(adapterItemListener);
            followingAdapter = new UserAdapter(adapterItemListener);

            // update labels
            ((TextView) rootView.findViewById(R.id.fragment_view_profile_label_fan)).setText(Localizer.translate("Follower"));
            ((TextView) rootView.findViewById(R.id.fragment_view_profile_label_replay)).setText(Localizer.translate("Broadcast"));
            ((TextView) rootView.findViewById(R.id.fragment_view_profile_label_following)).setText(Localizer.translate("Following"));
        }

        // get required data from arguments
        Bundle argument = getArguments();
        // Arguments are read on every onCreateView, and loadProfile needs rootView, so this must
        // follow the inflation above. Every factory method sets arguments, which this code
        // requires. A missing KEY_PROFILE_ID reads as 0.
        navigateToTab = argument.getInt("KEY_NAVIGATE_TO_TAB", 0);
        int userId = argument.getInt("KEY_PROFILE_ID");
        // Empty name and avatar put blank names and the default avatar on screen until the profile
        // response arrives.
        loadProfile(userId, "", "");
        channelId = argument.getInt("KEY_CHANNEL_ID");
        reportFrom = argument.getString("KEY_REPORT_FROM");
        comeFrom = argument.getString("KEY_COME_FROM");
        return rootView;
    }

    // onDestroy
    @Override
    public void onDestroy()
    {
        // clear callback
        super.onDestroy();
        // Dropping closeListener releases the host's callback along with the fragment.
        closeListener = null;

        // release adapter
        if ( replayAdapter != null )
        {
            // Clearing and notifying before dropping the adapter lets any attached list redraw
            // empty.
            replayAdapter.clear();
            replayAdapter.notifyDataSetChanged();
            replayAdapter = null;
        }
        if ( fansAdapter != null )
        {
            fansAdapter.release();
            fansAdapter = null;
        }
        if ( followingAdapter != null )
        {
            followingAdapter.release();
            followingAdapter = null;
        }

        // release list view
        if ( listView != null )
        {
            // Detaches the adapter, load-more, item-click and empty-view hooks from the list
            // before it is dropped.
            listView.setAdapter(null);
            listView.setLoadMoreListener(null);
            listView.setOnItemClickListener(null);
            listView.setEmptyView(null);
            listView = null;
        }
        emptyView = null;

        // release refresh
        if ( ptrFrame != null )
        {
            ptrFrame.setPtrHandler((PtrHandler) null);
            ptrFrame = null;
        }

        // release others
        if ( rootView != null )
        {
            // Removes the header listeners, which refer to this fragment through
            // headerClickListener.
            rootView.findViewById(R.id.fragment_view_profile_head_container).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_image_report).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_image_close).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_image_follow).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_replay_container).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_fans_container).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_following_container).setOnClickListener(null);
            rootView = null;
        }

        pendingFollowRequestId = -1;
        currentUserId = -1;

        profileInfo = null;
    }

    // onDestroyView
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    // onStart
    @Override
    public void onStart()
    {
        super.onStart();
        // The dialog and its window are null when the fragment is embedded with
        // setShowsDialog(false), so the transparent background is only applied for dialogs,
        // letting just the layout's own shape show.
        if ( getDialog() != null && getDialog().getWindow() != null )
        {
            Drawable background = new ColorDrawable(Color.TRANSPARENT);
            getDialog().getWindow().setBackgroundDrawable(background);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog with the profile_dialog style and routes the back key to
        // handleBackPress.
        Dialog dialog = new Dialog(getActivity(), R.style.profile_dialog);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey( DialogInterface dialog, int keyCode, android.view.KeyEvent event ) {

                if ((keyCode == android.view.KeyEvent.KEYCODE_BACK))
                {
                    // Only the key-down event is consumed and acted on; every other key event
                    // returns false and is left to the dialog.
                    if ( event.getAction() == KeyEvent.ACTION_DOWN )
                    {
                        handleBackPress(getActivity());
                        return true;
                    }
                }
                return false;
            }
        });

        return dialog;
    }

    /**
     * Embeds the profile in R.id.page_view_profile_layout of the given activity.
     * setShowsDialog(false) makes this DialogFragment attach as an ordinary fragment, so close
     * removes it by tag unless closeListener is given.
     */
    public static final void addProfile(int profileId, int channelId, String stringExtra, FragmentActivity attachActity, int mode, View.OnClickListener closeListener, final FragmentViewProfile.ReplayClickListener replayClickListener) {
        // create a new instance of fragment
        FragmentViewProfile dialogProfile = new FragmentViewProfile();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PROFILE_ID", profileId);
        bundle.putInt("KEY_CHANNEL_ID", channelId);
        bundle.putString("KEY_REPORT_FROM", stringExtra);
        dialogProfile.setArguments(bundle);
        dialogProfile.closeListener = closeListener;
        dialogProfile.replayClickListener = replayClickListener;
        dialogProfile.setShowsDialog(false);

        FragmentManager fm = attachActity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG);
        if ( prev != null )
        {
            ft.remove(prev);
        }
        ft.add(R.id.page_view_profile_layout, dialogProfile, TAG);
        ft.commit();
    }

    /**
     * Same as addProfile, but also stores KEY_COME_FROM, which changes the statistics label the
     * header follow button uses.
     */
    public static final void addProfileWithComeFrom(int profileId, int channelId, String stringExtra, String profileComeFromTopActionBar, FragmentActivity attachActity, int mode, View.OnClickListener closeListener, final FragmentViewProfile.ReplayClickListener replayClickListener) {
        // create a new instance of fragment
        FragmentViewProfile dialogProfile = new FragmentViewProfile();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PROFILE_ID", profileId);
        bundle.putInt("KEY_CHANNEL_ID", channelId);
        bundle.putString("KEY_REPORT_FROM", stringExtra);
        bundle.putString("KEY_COME_FROM", profileComeFromTopActionBar);
        dialogProfile.setArguments(bundle);
        dialogProfile.closeListener = closeListener;
        dialogProfile.replayClickListener = replayClickListener;
        dialogProfile.setShowsDialog(false);

        FragmentManager fm = attachActity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG);
        if ( prev != null )
        {
            ft.remove(prev);
        }
        ft.add(R.id.page_view_profile_layout, dialogProfile, TAG);
        ft.commit();
    }

    /**
     * Embeds without channel or report source, so onCreateView reads channelId as 0 and reportFrom
     * as null.
     */
    public static final void addProfileWithoutChannel(int profileId, FragmentActivity attachActity, int mode, View.OnClickListener closeListener, final FragmentViewProfile.ReplayClickListener replayClickListener) {
        // create a new instance of fragment
        FragmentViewProfile dialogProfile = new FragmentViewProfile();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PROFILE_ID", profileId);
        dialogProfile.setArguments(bundle);
        dialogProfile.closeListener = closeListener;
        dialogProfile.replayClickListener = replayClickListener;
        dialogProfile.setShowsDialog(false);

        FragmentManager fm = attachActity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG);
        if ( prev != null )
        {
            ft.remove(prev);
        }
        ft.add(R.id.page_view_profile_layout, dialogProfile, TAG);
        ft.commit();
    }

    /**
     * Shows the profile as a real dialog. show commits the transaction, including the removal of
     * any previous profile, and close later dismisses the dialog because no closeListener is set.
     */
    public static final void showProfileDialog(int profileId, FragmentActivity attachActivity, int mode)
    {
        // create a new instance of fragment
        FragmentViewProfile dialogProfile = new FragmentViewProfile();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PROFILE_ID", profileId);
        // Explicitly stores 0, the same value onCreateView uses when the key is absent.
        bundle.putInt("KEY_NAVIGATE_TO_TAB", 0);
        dialogProfile.setArguments(bundle);

        FragmentManager fm = attachActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG);
        if ( prev != null )
        {
            ft.remove(prev);
        }

        dialogProfile.show( ft, TAG );
    }

    /**
     * Same as showProfileDialog, plus a listener that takes over replay taps.
     */
    public static final void showProfileDialogWithListener(int profileId, FragmentActivity attachActivity, final FragmentViewProfile.ReplayClickListener replayClickListener)
    {
        // create a new instance of fragment
        FragmentViewProfile dialogProfile = new FragmentViewProfile();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PROFILE_ID", profileId);
        dialogProfile.setArguments(bundle);

        FragmentManager fm = attachActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(TAG);
        if ( prev != null )
        {
            ft.remove(prev);
        }

        dialogProfile.replayClickListener = replayClickListener;
        dialogProfile.show(ft, TAG);
    }

    /**
     * Closes only when a view exists, passing the close button as the clicked view so a
     * closeListener sees it.
     */
    private void dismissIfAttached()
    {
        if ( rootView != null )
        {
            close(getActivity(), rootView.findViewById(R.id.fragment_view_profile_image_close));
        }
    }

    /**
     * Selects which list is active: REPLAY, FANS or FOLLOW.
     */
    enum DATA_SOURCE
    {
        REPLAY,
        FANS,
        FOLLOW
    }


    /**
     * With no cached profile, this requests the profile for a one-element id list, detaches header
     * actions, hides the follow button, shows the three count spinners and puts the provisional
     * name and avatar on screen. With a cached profile, it binds the cached data immediately.
     * Requires rootView.
     */
    private void loadProfile(int userId, String userName, String avatar)
    {
        if ( profileInfo == null )
        {
            ArrayList<Integer> list = new ArrayList<Integer>();
            list.add(userId);
            PublicBroadcastManager.getInstance().getProfileInfos(new WeakTask(broadcastListener), true, list);

            rootView.findViewById(R.id.fragment_view_profile_head_container).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_image_report).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_image_follow).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_replay_container).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_fans_container).setOnClickListener(null);
            rootView.findViewById(R.id.fragment_view_profile_following_container).setOnClickListener(null);

            rootView.findViewById(R.id.fragment_view_profile_image_follow_wrapper).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_view_profile_progress_replay).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_view_profile_progress_fan).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_view_profile_progress_following).setVisibility(View.VISIBLE);

            ((TextView)rootView.findViewById(R.id.fragment_view_profile_txt_name_top)).setText(userName);
            ((TextView)rootView.findViewById(R.id.fragment_view_profile_txt_name)).setText(userName);
            ((TextView) rootView.findViewById(R.id.fragment_view_profile_txt_fan)).setText("");
            ((TextView) rootView.findViewById(R.id.fragment_view_profile_txt_replay)).setText("");
            ((TextView) rootView.findViewById(R.id.fragment_view_profile_txt_following)).setText("");

            // A null or empty avatar shows the bundled default image; otherwise the URL loads with
            // that image as placeholder.
            if (CommonUtils.isNullOrEmpty(avatar))
            {
                ((ImageView)rootView.findViewById(R.id.fragment_view_profile_image_avatar)).setImageResource(R.drawable.profile_avatar);
            } else {
                ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, avatar, ((ImageView)rootView.findViewById(R.id.fragment_view_profile_image_avatar)), R.drawable.profile_avatar);
            }
        } else {
            bindProfile(profileInfo.profile, profileInfo.channel);
        }
    }
    private String comeFrom;
    /**
     * The single receiver for every request this class sends; it is built with a reference to this
     * fragment.
     */
    TaskHandler broadcastListener = new ProfileTaskHandler(this);



    /**
     * Closes in priority order: the host's closeListener, then dismissing the dialog, then
     * removing the embedded fragment by tag.
     */
    private void close(final FragmentActivity attachActity, View v) {
        // call close listener to close the profile
        if ( closeListener != null )
        {
            closeListener.onClick(v);
        } else if ( getShowsDialog() )
        {
            // in case it is a dialog fragment,
            if ( getDialog() != null )
            {
                getDialog().dismiss();
            }
        } else
        {
            // in case it is a container fragment
            try {
                // Any exception here is caught and printed, for example a null activity or a
                // commit after the activity has saved its state.
                Fragment profile = attachActity.getSupportFragmentManager().findFragmentByTag(FragmentViewProfile.TAG);
                if (profile != null)
                {
                    android.support.v4.app.FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.remove(profile);
                    ft.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // show the blank view of the list for the given state
    private void showEmptyState(View parent, TEmptyState emptyState )
    {
        switch (emptyState)
        {
            case EOFFLINE:
                CommonUtils.setBlankView( parent, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "" );
                break;
            case EINIT:
                CommonUtils.setBlankViewImage( parent, 0 );
                CommonUtils.setBlankViewText( parent, "" );
                break;
            // The empty message depends on which list is active when the empty result is reported.
            case ENULLDATA:
                if (dataSource==DATA_SOURCE.REPLAY)
                {
                    CommonUtils.setBlankView( parent, R.drawable.blank_profile_broadcast , Localizer.translate("No videos here"), "" );
                }else if (dataSource==DATA_SOURCE.FANS)
                {
                    CommonUtils.setBlankView( parent, R.drawable.blank_profile_follower , Localizer.translate("No follower"), "" );
                }else {
                    CommonUtils.setBlankView( parent, R.drawable.blank_profile_following , Localizer.translate("No follower"), "" );
                }
                break;
            default:
                break;
        }
    }

    // fill current profile data on UI
    private void bindProfile(ProfileInfo profile, ChannelInfoSimple channel) {
        // hide progress bar
        rootView.findViewById(R.id.fragment_view_profile_progress_replay).setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_view_profile_progress_fan).setVisibility(View.GONE);
        rootView.findViewById(R.id.fragment_view_profile_progress_following).setVisibility(View.GONE);

        // display basic profile
        if (profile.user_id==AppConfig.getUserId()) {
            rootView.findViewById(R.id.fragment_view_profile_image_follow_wrapper).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_view_profile_image_report).setVisibility(View.GONE);
        } else {
            TextView followButton = (TextView) rootView.findViewById(R.id.fragment_view_profile_image_follow);
            int channelId = 0;
            if (channel != null && channel.channel_id != null) {
                channelId = channel.channel_id;
            }
            // isHostUser decides the button state: a filled blue "Following" button with white
            // text, or an outlined "Follow" button with blue text. The same check decides in
            // followUser whether a tap unfollows or follows.
            if (PublicBroadcastManager.getInstance().isHostUser(profile.user_id)) {
                followButton.setBackgroundResource(R.drawable.bt_blue_full);
                followButton.setText(Localizer.translate("Following"));
                followButton.setTextColor(Color.rgb(255,255,255));
            } else {
                followButton.setBackgroundResource(R.drawable.bt_f_blue);
                followButton.setText(Localizer.translate("Follow"));
                followButton.setTextColor(Color.rgb(13, 184,246));
            }
            followButton.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_view_profile_image_follow_wrapper).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_view_profile_image_report).setVisibility(View.VISIBLE);
        }
        ((TextView)rootView.findViewById(R.id.fragment_view_profile_txt_name_top)).setText(profile.name);
        ((TextView)rootView.findViewById(R.id.fragment_view_profile_txt_name)).setText(profile.name);
        ((TextView) rootView.findViewById(R.id.fragment_view_profile_id)).setText(String.format(Localizer.translate("User ID: %d"), profile.user_id));

        // coins are read but not shown
        if (profile.coins != null)
        {
            String coins = "" + profile.coins;
        }

        // display avatar
        if (CommonUtils.isNullOrEmpty(profile.avatar))
        {
            ((ImageView)rootView.findViewById(R.id.fragment_view_profile_image_avatar)).setImageResource(R.drawable.profile_avatar);
        } else {
            ImageLoaderProxy.getInstance().displayWithPlaceholder(ImageLoaderProxy.TUrlType.ENetUrl, profile.avatar, ((ImageView)rootView.findViewById(R.id.fragment_view_profile_image_avatar)), R.drawable.profile_avatar);
        }

        // display counts
        ((TextView) rootView.findViewById(R.id.fragment_view_profile_txt_fan)).setText(profile.follower_count == null ? "0" : Integer.toString(profile.follower_count));
        ((TextView) rootView.findViewById(R.id.fragment_view_profile_txt_replay)).setText(profile.replay_count == null ? "0" : Integer.toString(profile.replay_count));
        ((TextView) rootView.findViewById(R.id.fragment_view_profile_txt_following)).setText(profile.following_count == null ? "0" : Integer.toString(profile.following_count));

        // add listeners
        rootView.findViewById(R.id.fragment_view_profile_head_container).setOnClickListener(headerClickListener);
        rootView.findViewById(R.id.fragment_view_profile_image_report).setOnClickListener(headerClickListener);
        rootView.findViewById(R.id.fragment_view_profile_image_follow).setOnClickListener(headerClickListener);
        rootView.findViewById(R.id.fragment_view_profile_replay_container).setOnClickListener(headerClickListener);
        rootView.findViewById(R.id.fragment_view_profile_fans_container).setOnClickListener(headerClickListener);
        rootView.findViewById(R.id.fragment_view_profile_following_container).setOnClickListener(headerClickListener);
    }

    /**
     * Offline, the offline blank state is shown and the refresh or footer indicator stops without
     * marking the end. Online, a page of 20 is requested from index 0 on refresh, or from the
     * current row count otherwise; with 40 rows loaded, the next page starts at 40. Needs
     * profileInfo.
     */
    private void loadReplays(boolean refresh)
    {
        if ( !NetworkMonitor.isNetworkConnected() )
        {
            showEmptyState(emptyView, TEmptyState.EOFFLINE);
            finishLoading(refresh, false);
        } else {
            currentUserId = profileInfo.profile.user_id;
            int startIndex = refresh?0:replayAdapter.getCount();
            int requestId = PublicBroadcastManager.getInstance().getUpcomingEvents(new WeakTask(broadcastListener), true, profileInfo.profile.user_id, startIndex, 20);
            if( refresh )
            {
                replayRequestId = requestId;
            }
            // Back to the blank state while the response is pending.
            showEmptyState(emptyView, TEmptyState.EINIT);
        }
    }

    /**
     * A refresh collapses the pull header; a load-more hides the list footer, passing whether the
     * end was reached.
     */
    private void finishLoading(boolean refresh, boolean reachEnd)
    {
        if ( refresh )
        {
            ptrFrame.refreshComplete();
        } else
        {
            listView.hideFooter(reachEnd);
        }
    }

    /**
     * expand=true switches to list mode: bio hidden, list and top name shown, follow button
     * hidden, full-screen bottom corners, any refresh or footer stopped, and tabs moved below the
     * head. expand=false restores the bio layout and dereferences profileInfo, so that branch
     * needs a loaded profile. The three flags then set each tab's selected state.
     */
    final void updateTabs(boolean expand, boolean replaySelected, boolean fansSelected, boolean followingSelected)
    {
        if ( expand )
        {
            rootView.findViewById(R.id.fragment_view_profile_bio_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_view_profile_list_material_style_ptr_frame).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_view_profile_txt_name_top).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_view_profile_image_follow_wrapper).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottom_radius_full_screen).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.bottom_radius).setVisibility(View.GONE);

            ptrFrame.refreshComplete();
            listView.hideFooter(true);
            ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.fragment_view_profile_tabs_container).getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.fragment_view_profile_head_container);
        } else {
            rootView.findViewById(R.id.fragment_view_profile_bio_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.fragment_view_profile_list_material_style_ptr_frame).setVisibility(View.GONE);
            rootView.findViewById(R.id.fragment_view_profile_txt_name_top).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottom_radius_full_screen).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottom_radius).setVisibility(View.VISIBLE);
            // The follow button comes back on collapse only for other users' profiles, matching
            // bindProfile.
            if (profileInfo.profile.user_id==AppConfig.getUserId()) {
                rootView.findViewById(R.id.fragment_view_profile_image_follow_wrapper).setVisibility(View.GONE);
            }else {
                rootView.findViewById(R.id.fragment_view_profile_image_follow_wrapper).setVisibility(View.VISIBLE);
            }
            ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.fragment_view_profile_tabs_container).getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.fragment_view_profile_bio_container);
        }
        rootView.findViewById(R.id.fragment_view_profile_replay_container).setSelected(replaySelected);
        rootView.findViewById(R.id.fragment_view_profile_fans_container).setSelected(fansSelected);
        rootView.findViewById(R.id.fragment_view_profile_following_container).setSelected(followingSelected);
    }

    /**
     * Returns true whenever a view exists. From list mode, the first back press collapses to the
     * bio view and a second one closes the panel.
     */
    private boolean handleBackPress(FragmentActivity attachActivity)
    {
        boolean isBackKeyDeal = false;
        if (rootView!=null) {
            isBackKeyDeal = true;
            if ( rootView.findViewById(R.id.fragment_view_profile_list_material_style_ptr_frame).getVisibility() == View.VISIBLE )
            {
                updateTabs(false, false, false, false);
            } else {
                close(attachActivity, rootView.findViewById(R.id.fragment_view_profile_image_close));
            }
        }
        return isBackKeyDeal;
    }

    // switch tab: replay / fan / following
    private void switchTab(int index) {
        if (index == 1) {
            updateTabs(true, true, false, false);
            listView.setAdapter(replayAdapter);
            dataSource = DATA_SOURCE.REPLAY;

            if (replayAdapter.getCount()==0) {
                ptrFrame.autoRefresh();
                loadReplays(true);
            }
        } else if (index == 2) {
            updateTabs(true, false, true, false);

            if (fansAdapter.getCount()==0)
            {
                ptrFrame.autoRefresh();
                loadFans(true);
            }
            listView.setAdapter(fansAdapter);
            dataSource = DATA_SOURCE.FANS;
        }  else if (index == 3) {
            updateTabs(true, false, false, true);

            if (followingAdapter.getCount()==0)
            {
                ptrFrame.autoRefresh();
                loadFollowing(true);
            }
            listView.setAdapter(followingAdapter);
            dataSource = DATA_SOURCE.FOLLOW;
        }
    }

    /**
     * Same paging as loadReplays, but with the follower adapter's count and fansRequestId; page
     * size 20.
     */
    final void loadFans(boolean refresh)
    {
        if ( !NetworkMonitor.isNetworkConnected() )
        {
            showEmptyState(emptyView, TEmptyState.EOFFLINE);
            finishLoading(refresh, false);
        } else {
            currentUserId = profileInfo.profile.user_id;
            int startIndex = refresh?0:fansAdapter.getCount();
            int requestId = PublicBroadcastManager.getInstance().getReplayMediaList(new WeakTask(broadcastListener), true, profileInfo.profile.user_id, startIndex, 20);
            if( refresh )
            {
                fansRequestId = requestId;
            }
            showEmptyState(emptyView, TEmptyState.EINIT);
        }
    }

    /**
     * Same paging as loadReplays, but with the following adapter's count and followingRequestId;
     * the boxed user id is unboxed for the call.
     */
    final void loadFollowing(boolean refresh)
    {
        if ( !NetworkMonitor.isNetworkConnected() )
        {
            showEmptyState(emptyView, TEmptyState.EOFFLINE);
            finishLoading(refresh, false);
        } else {
            currentUserId = profileInfo.profile.user_id;
            int startIndex = refresh?0:followingAdapter.getCount();
            int requestId = PublicBroadcastManager.getInstance().fetchChannelHosts(new WeakTask(broadcastListener), true, profileInfo.profile.user_id.intValue(), startIndex, 20);
            if( refresh )
            {
                followingRequestId = requestId;
            }
            showEmptyState(emptyView, TEmptyState.EINIT);
        }
    }

    // follow the user, or unfollow if already following; returns the request id or -1
    private int followUser(int userId, String followFrom, String unfollowFrom)
    {
        // Returns -1 when offline or when another follow request is still pending. The statistics
        // event is logged before the pending check, so a blocked second tap still logs but sends
        // nothing.
        int requestId = -1;
        if ( !NetworkMonitor.isNetworkConnected() )
        {
            Toast.makeText(getActivity(), Localizer.translate("No Internet connection, please try again later."),
                    Toast.LENGTH_SHORT).show();
        } else if (PublicBroadcastManager.getInstance().isHostUser(userId)) {
            if (unfollowFrom != null) {
                StatLoggers.getLoginLogger().log(new StatEvent(242376).put("f", unfollowFrom).put("target_id", userId));
            }
            if (!requestPending) {
                requestPending = true;
                requestId = PublicBroadcastManager.getInstance().unfollowChannel(new WeakTask(broadcastListener), true, userId);
            }
        } else {
            if (followFrom != null) {
                StatLoggers.getLoginLogger().log(new StatEvent(242356).put("f", followFrom).put("target_id", userId));
            }
            if (!requestPending) {
                requestPending = true;
                requestId = PublicBroadcastManager.getInstance().followChannel(new WeakTask(broadcastListener), true, userId);
            }
        }
        return requestId;
    }

    /**
     * Puts currentUserId back to its initial -1 whatever value is passed; item clicks use this
     * when switching user.
     */
    private void resetCurrentUserId(int userId) {
        currentUserId = -1;
    }

    /**
     * Puts navigateToTab back to 0 whatever value is passed.
     */
    private void resetNavigateToTab(int i) {
        navigateToTab = 0;
    }

    /**
     * Static entry points that take an instance, so other classes in this package can reach these
     * private operations.
     */
    static int followUser(FragmentViewProfile profile, int userId, String followFrom, String unfollowFrom) {
        return profile.followUser(userId, followFrom, unfollowFrom);
    }

    static void showEmptyState(FragmentViewProfile profile, View parent, TEmptyState emptyState) {
        profile.showEmptyState(parent, emptyState);
    }

    static void bindProfile(FragmentViewProfile profile, ProfileInfo info, ChannelInfoSimple channel) {
        profile.bindProfile(info, channel);
    }

    static void finishLoading(FragmentViewProfile profile, boolean refresh, boolean reachEnd) {
        profile.finishLoading(refresh, reachEnd);
    }

    /**
     * Always collapses to the bio view with no tab selected, whatever flags are passed.
     */
    static void updateTabs(FragmentViewProfile profile, boolean expand, boolean replaySelected, boolean fansSelected, boolean followingSelected) {
        profile.updateTabs(false, false, false, false);
    }

    static void switchTab(FragmentViewProfile profile, int index) {
        profile.switchTab(index);
    }

    /**
     * Returns -1, the value now stored, so a caller can assign it.
     */
    static int resetCurrentUserId(FragmentViewProfile profile, int userId) {
        profile.resetCurrentUserId(userId);
        return -1;
    }

    static int resetNavigateToTab(FragmentViewProfile profile, int tab) {
        profile.resetNavigateToTab(tab);
        return 0;
    }

    /**
     * Clears requestPending so followUser will send again, and returns false, the flag's new
     * value.
     */
    static boolean clearRequestPending(FragmentViewProfile profile, boolean pending) {
        profile.requestPending = false;
        return false;
    }

    static void dismissIfAttached(FragmentViewProfile profile) {
        profile.dismissIfAttached();
    }
}
