/*
 * Dispatches asynchronous task results for one profile fragment, where each task code selects a
 * branch that updates the fragment's views, adapters, paging flags or dialogs. The branches remove
 * a replay, append loaded replays, fill the following and fans lists, apply follow and unfollow
 * results, bind a loaded profile and send an abuse report. Most branches act only while the
 * fragment still has the views or adapters they touch, and list loads also require currentUserId
 * to match the loaded profile's user id. Some branches post further task codes through WeakTask,
 * either back to this handler (12327 with postBackground, then 12328 with post) or to the
 * fragment's broadcastListener (12325 and 12326).
 */
package fentario.mchatcore.ui.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.fentario.proto.broadcast.info.ProfileInfoWithChannelInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastTasks;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.net.http.ResponseListener;
import fentario.mchatcore.net.http.fun.AARequestWrapper;
import fentario.mchatcore.net.http.fun.AbuseReportRequest;
import fentario.mchatcore.ui.dialog.AbuseReportHelper;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * TaskHandler bound to a single FragmentViewProfile; apart from that reference it keeps no state,
 * so every branch reads and writes the fragment's package-visible fields directly.
 */
final class ProfileTaskHandler implements TaskHandler {
    final FragmentViewProfile fragment;

    ProfileTaskHandler(FragmentViewProfile fragment) {
        this.fragment = fragment;
    }

    /**
     * The meaning of requestId, status and obj depends on the task code. obj is an Object[] for
     * 8197 and 8215, a List for 9532, 9535 and 9537, and an Integer user id for 9515, 9517 and
     * 12324; status is an end-of-list flag for 9535 and 9537 and a following count for 9515 and
     * 9517.
     */
    @Override
    public void handlerTask(int task, int requestId, int status, Object obj) {
        // Used only by the follow and unfollow branches; it starts at 0, so an empty fan label
        // counts as zero fans.
        int fanCount = 0;
        switch (task) {
            // Shows a message dialog, and confirming it dismisses the fragment if it is still
            // attached.
            case 8196:
                CoreApp.showDialog(this.fragment.getActivity(), null,
                        Localizer.translate("Unable to delete archived broadcast? Please try later"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface i, int a) {
                                FragmentViewProfile.dismissIfAttached(fragment);
                            }
                        }, null);
                break;
            case 8197:
                // Acts only while the replay tab is active and its adapter exists; obj must be a
                // two-element array, with an Integer at index 0 and the removed replay's Long id
                // at index 1.
                if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.REPLAY && this.fragment.replayAdapter != null) {
                    Object[] result = (Object[]) obj;
                    if (result != null && result.length == 2) {
                        this.fragment.replayAdapter.removeReplay((Long) result[1]);
                        // The replay count is not stored anywhere and is read back from the label
                        // text, so "5" becomes 4; the label must hold plain integer text for
                        // parseInt.
                        int replayCount = Integer.parseInt(((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_replay))
                                .getText().toString()) - 1;
                        // When the label already read 0 the result is -1, and it is left unchanged
                        // rather than shown.
                        if (replayCount >= 0) {
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_replay))
                                    .setText(Integer.toString(replayCount));
                        }
                        // Passes both array values on after the local removal, so the change also
                        // reaches PublicBroadcastTasks beyond this fragment.
                        PublicBroadcastTasks.getInstance()
                                .updateBroadcastTime(((Integer) result[0]).intValue(), ((Long) result[1]).longValue());
                    }
                }
                break;
            case 8215:
                // Applies the result only when the list view and replay adapter exist and the
                // fragment's currentUserId equals the loaded profile's user id.
                if (this.fragment.listView != null && this.fragment.replayAdapter != null && this.fragment.profileInfo != null
                        && this.fragment.currentUserId == this.fragment.profileInfo.profile.user_id.intValue()) {
                    // obj is [Boolean endReached, List replays]; the replays go to addReplays and
                    // the flag is stored for later paging.
                    Object[] result = (Object[]) obj;
                    this.fragment.replayAdapter.addReplays((List) result[1]);
                    this.fragment.replayEndReached = (Boolean) result[0];
                    if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.REPLAY) {
                        // The second argument tells finishLoading whether this response matches
                        // the latest replayRequestId; this branch passes true as the third
                        // argument, while the 8216 branch passes false.
                        FragmentViewProfile.finishLoading(this.fragment, requestId == this.fragment.replayRequestId, true);
                    }
                    // Sits outside the tab check, so the empty state appears whenever the replay
                    // adapter ends up with no rows.
                    if (this.fragment.replayAdapter.getCount() == 0) {
                        FragmentViewProfile.showEmptyState(this.fragment, this.fragment.emptyView, TEmptyState.ENULLDATA);
                    }
                }
                break;
            case 8216:
                // Ends loading for the replay tab with false as the last argument, then shows the
                // empty state if no replays were loaded earlier.
                if (this.fragment.ptrFrame != null && this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.REPLAY) {
                    FragmentViewProfile.finishLoading(this.fragment, requestId == this.fragment.replayRequestId, false);
                    if (this.fragment.replayAdapter.getCount() == 0) {
                        FragmentViewProfile.showEmptyState(this.fragment, this.fragment.emptyView, TEmptyState.ENULLDATA);
                    }
                }
                break;
            case 9514:
            // 9514 and 9516 share one path: clear the pending request and restore the follow
            // button, with no label or list changes.
            case 9516:
                {
                    // Runs before the rootView check, so the pending state is cleared even when
                    // the view is already gone.
                    FragmentViewProfile.clearRequestPending(this.fragment, false);
                    if (this.fragment.rootView != null) {
                        // A new anonymous handler restores the follow button's full opacity and
                        // enabled state after a 600 delay; it reads fragment.rootView when it
                        // runs, not when it is posted.
                        new WeakTask(new TaskHandler() {
                            @Override
                            public void handlerTask(int task, int requestId, int status, Object obj) {
                                // re-enable the follow button
                                fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow).setAlpha(1.0f);
                                fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow).setEnabled(true);
                            }
                        }).postDelayed(null, 600L);
                    }
                    break;
                }
            // Follow result: obj is the followed user's id, and status carries the following count
            // used further down.
            case 9515:
                {
                    FragmentViewProfile.clearRequestPending(this.fragment, false);
                    if (this.fragment.rootView != null) {
                        new WeakTask(new TaskHandler() {
                            @Override
                            public void handlerTask(int task, int requestId, int status, Object obj) {
                                // re-enable the follow button
                                fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow).setAlpha(1.0f);
                                fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow).setEnabled(true);
                            }
                        }).postDelayed(null, 600L);
                        int userId = (Integer) obj;
                        // Button and fan label updates apply only if requestId matches
                        // pendingFollowRequestId; stale responses skip them but still reach the
                        // list refresh below.
                        if (this.fragment.pendingFollowRequestId == requestId) {
                            // The fan label changes only when the followed user is the profile
                            // being shown; "12" becomes "13", and an empty label becomes "1".
                            if (userId == this.fragment.profileInfo.profile.user_id.intValue()) {
                                String fans = ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_fan))
                                        .getText().toString();
                                if (!CommonUtils.isNullOrEmpty(fans)) {
                                    fanCount = Integer.parseInt(fans);
                                }
                                fanCount++;
                                ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_fan)).setText("" + fanCount);
                            }
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow))
                                    .setBackgroundResource(R.drawable.bt_blue_full);
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow))
                                    .setText(Localizer.translate("Following"));
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow))
                                    .setTextColor(Color.rgb(255, 255, 255));
                        }
                        // Reloads whichever of the following or fans tabs is active, so the
                        // followed user's row reflects the new state; other tabs are left alone.
                        if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FOLLOW && this.fragment.followingAdapter != null) {
                            this.fragment.loadFollowing(true);
                            this.fragment.followingAdapter.notifyDataSetChanged();
                        } else if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FANS && this.fragment.fansAdapter != null) {
                            this.fragment.loadFans(true);
                            this.fragment.fansAdapter.notifyDataSetChanged();
                        }
                        // When the shown profile's id equals AppConfig.getUserId(), status
                        // replaces the following count label.
                        if (this.fragment.profileInfo.profile.user_id.intValue() == AppConfig.getUserId()) {
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_following))
                                    .setText(Integer.toString(status));
                        }
                        // Starts a two-step chain: 12327 is posted to this handler with
                        // postBackground, and that branch posts 12328, which notifies the active
                        // list adapter.
                        new WeakTask(this, 12327).postBackground(null);
                    }
                    break;
                }
            // Unfollow result; same as 9515 except that the fan count is decremented and the
            // button returns to the follow style and colors.
            case 9517:
                {
                    FragmentViewProfile.clearRequestPending(this.fragment, false);
                    if (this.fragment.rootView != null) {
                        new WeakTask(new TaskHandler() {
                            @Override
                            public void handlerTask(int task, int requestId, int status, Object obj) {
                                // re-enable the follow button
                                fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow).setAlpha(1.0f);
                                fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow).setEnabled(true);
                            }
                        }).postDelayed(null, 600L);
                        int userId = (Integer) obj;
                        if (this.fragment.pendingFollowRequestId == requestId) {
                            if (userId == this.fragment.profileInfo.profile.user_id.intValue()) {
                                String fans = ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_fan))
                                        .getText().toString();
                                if (!CommonUtils.isNullOrEmpty(fans)) {
                                    fanCount = Integer.parseInt(fans);
                                }
                                // The pre-decrement with a >= 0 check keeps the label from showing
                                // -1: "3" becomes "2", but "0" or an empty label gives -1 and the
                                // label stays as it was.
                                if (--fanCount >= 0) {
                                    ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_fan))
                                            .setText("" + fanCount);
                                }
                            }
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow))
                                    .setBackgroundResource(R.drawable.bt_f_blue);
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow))
                                    .setText(Localizer.translate("Follow"));
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_image_follow))
                                    .setTextColor(Color.rgb(13, 184, 246));
                        }
                        if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FOLLOW && this.fragment.followingAdapter != null) {
                            this.fragment.loadFollowing(true);
                            this.fragment.followingAdapter.notifyDataSetChanged();
                        } else if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FANS && this.fragment.fansAdapter != null) {
                            this.fragment.loadFans(true);
                            this.fragment.fansAdapter.notifyDataSetChanged();
                        }
                        if (this.fragment.profileInfo.profile.user_id.intValue() == AppConfig.getUserId()) {
                            ((TextView) this.fragment.rootView.findViewById(R.id.fragment_view_profile_txt_following))
                                    .setText(Integer.toString(status));
                        }
                        new WeakTask(this, 12327).postBackground(null);
                    }
                    break;
                }
            // obj is a list whose first element becomes profileInfo; it is stored before binding
            // and switching to navigateToTab, because the other branches read profileInfo later.
            case 9532:
                {
                    List list = (List) obj;
                    this.fragment.profileInfo = (ProfileInfoWithChannelInfo) list.get(0);
                    FragmentViewProfile.bindProfile(this.fragment, this.fragment.profileInfo.profile, this.fragment.profileInfo.channel);
                    FragmentViewProfile.switchTab(this.fragment, this.fragment.navigateToTab);
                    break;
                }
            // Dismisses the fragment if it is still attached.
            case 9533:
                FragmentViewProfile.dismissIfAttached(this.fragment);
                break;
            case 9534:
                // Ends loading for the following tab with false as the last argument, comparing
                // requestId with followingRequestId, then shows the empty state if the adapter has
                // no rows.
                if (this.fragment.ptrFrame != null && this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FOLLOW) {
                    FragmentViewProfile.finishLoading(this.fragment, requestId == this.fragment.followingRequestId, false);
                    if (this.fragment.followingAdapter.getCount() == 0) {
                        FragmentViewProfile.showEmptyState(this.fragment, this.fragment.emptyView, TEmptyState.ENULLDATA);
                    }
                }
                break;
            case 9535:
                // Same guard as the replay load, but against the following adapter.
                if (this.fragment.listView != null && this.fragment.followingAdapter != null && this.fragment.profileInfo != null
                        && this.fragment.currentUserId == this.fragment.profileInfo.profile.user_id.intValue()) {
                    // A nonzero status marks the end of the following list.
                    this.fragment.followingEndReached = status != 0;
                    List list = (List) obj;
                    // The second argument is true when this response is not the latest following
                    // request, for example requestId 8 while followingRequestId is 7.
                    this.fragment.followingAdapter.setUsers(list, this.fragment.followingRequestId != requestId);
                    if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FOLLOW) {
                        FragmentViewProfile.finishLoading(this.fragment, this.fragment.followingRequestId == requestId, true);
                    }
                    if (this.fragment.followingAdapter.getCount() == 0) {
                        FragmentViewProfile.showEmptyState(this.fragment, this.fragment.emptyView, TEmptyState.ENULLDATA);
                    }
                }
                break;
            case 9536:
                // Fans counterpart of the 9534 branch, using fansRequestId and the fans adapter.
                if (this.fragment.ptrFrame != null && this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FANS) {
                    FragmentViewProfile.finishLoading(this.fragment, requestId == this.fragment.fansRequestId, false);
                    if (this.fragment.fansAdapter.getCount() == 0) {
                        FragmentViewProfile.showEmptyState(this.fragment, this.fragment.emptyView, TEmptyState.ENULLDATA);
                    }
                }
                break;
            case 9537:
                // Fans counterpart of 9535: a nonzero status marks the end of the list, and
                // setFollowers gets true when requestId differs from fansRequestId.
                if (this.fragment.listView != null && this.fragment.fansAdapter != null && this.fragment.profileInfo != null
                        && this.fragment.currentUserId == this.fragment.profileInfo.profile.user_id.intValue()) {
                    this.fragment.fansEndReached = status != 0;
                    List list = (List) obj;
                    this.fragment.fansAdapter.setFollowers(list, this.fragment.fansRequestId != requestId);
                    if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FANS) {
                        FragmentViewProfile.finishLoading(this.fragment, this.fragment.fansRequestId == requestId, true);
                    }
                    if (this.fragment.fansAdapter.getCount() == 0) {
                        FragmentViewProfile.showEmptyState(this.fragment, this.fragment.emptyView, TEmptyState.ENULLDATA);
                    }
                }
                break;
            case 12324:
                {
                    // Report request: obj is the reported user's id, and requestId carries the
                    // value that getAbuseKey turns into the reason string.
                    final int targetId = (Integer) obj;
                    AbuseReportHelper.getInstance();
                    String reason = AbuseReportHelper.getAbuseKey(requestId);
                    // Without a network connection nothing is logged or sent; only a toast is
                    // shown.
                    if (NetworkMonitor.isNetworkConnected()) {
                        // Stat event 24025 records the target, the source (an empty string when
                        // reportFrom is null) and the reason; ch is added only for a positive
                        // channelId.
                        StatEvent event = new StatEvent(24025)
                                .put("target_id", targetId).put("from", this.fragment.reportFrom == null ? "" : this.fragment.reportFrom).put("reason", reason);
                        if (this.fragment.channelId > 0) {
                            event.put("ch", this.fragment.channelId);
                        }
                        StatLoggers.getLoginLogger().log(event);
                        // Both callbacks post to fragment.broadcastListener with the target id:
                        // onResponse posts 12325 and onStatus posts 12326, the codes whose
                        // branches below show the thank-you and try-later dialogs.
                        new AbuseReportRequest(new ResponseListener() {
                            @Override
                            public void onStatus(int requestId, int status, int responseCode) {
                                new WeakTask(fragment.broadcastListener, 12326).post(Integer.valueOf(targetId));
                            }

                            @Override
                            public void onResponse(int requestId, int status, Object data, AARequestWrapper wrapper) {
                                new WeakTask(fragment.broadcastListener, 12325).post(Integer.valueOf(targetId));
                            }
                        }, targetId, reason).execute();
                        // This break inside the connected path skips the offline toast.
                        break;
                    }
                    CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));
                    break;
                }
            // Both report outcome dialogs dismiss the fragment once confirmed.
            case 12325:
                CoreApp.showDialog(this.fragment.getActivity(), null,
                        Localizer.translate("Thanks for your report.\nThis user will be investigated for any policy violation."),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface i, int a) {
                                FragmentViewProfile.dismissIfAttached(fragment);
                            }
                        }, null);
                break;
            case 12326:
                CoreApp.showDialog(this.fragment.getActivity(), null,
                        Localizer.translate("Unable to report at the moment.\nPlease try again later."),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface i, int a) {
                                FragmentViewProfile.dismissIfAttached(fragment);
                            }
                        }, null);
                break;
            // Second step of the chain started by 9515 and 9517: after arriving through
            // postBackground, it re-posts as 12328 with post so that the adapter refresh goes
            // through post.
            case 12327:
                new WeakTask(this, 12328).post(null);
                break;
            case 12328:
                // Only the active tab's adapter is notified; the early break stops the fans check
                // from running once the following adapter has been refreshed.
                if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FOLLOW && this.fragment.followingAdapter != null) {
                    this.fragment.followingAdapter.notifyDataSetChanged();
                    break;
                }
                if (this.fragment.dataSource == FragmentViewProfile.DATA_SOURCE.FANS && this.fragment.fansAdapter != null) {
                    this.fragment.fansAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
