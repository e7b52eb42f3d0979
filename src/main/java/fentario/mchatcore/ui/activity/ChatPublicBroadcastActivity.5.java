package fentario.mchatcore.ui.activity;

import android.hardware.SensorEventListener;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.libstreamplay.MoLiveStreamPlayView;
import com.fentario.proto.event.EventInfo;
import java.util.List;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.MChatCore;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.prefs.EventPasswordStore;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.msg.AChatMessage2;
import fentario.mchatcore.model.publicbroadcast.MediaReplayInfo;
import fentario.mchatcore.model.publicbroadcast.MoPublicBroadcast;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.database.WatchingCodeStore;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.dialog.EventPasswordDialog;
import fentario.mchatcore.ui.dialog.EventWatchingCodeDialog;
import fentario.mchatcore.ui.dialog.VoteDialog;
import fentario.mchatcore.ui.dialog.WebViewNavigatorDialog;
import fentario.mchatcore.ui.main.FragmentViewProfile;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.mchatcore.ui.viewer.ChatDownFragment;
import fentario.mchatcore.ui.viewer.ChatUpwardsFragment;
import fentario.mchatcore.ui.viewer.MessageBatchListener;
import fentario.mchatcore.ui.viewer.ReplayMessageLoader;
import fentario.mchatcore.ui.viewer.ReplayPanelFragment;
import fentario.mchatcore.ui.viewer.TopFansFragment;
import fentario.mchatcore.ui.widget.ResizeFrameLayout;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * 用于不同Action的公共广播
 */
public class ChatPublicBroadcastActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, ChangeListener, TaskHandler, WebViewNavigatorDialog.NavigatorHost, VoteDialog.VoteInfo, TopFansFragment.FanCountListener, MessageBatchListener {
    public enum TEventModel {
        EYYShow(0),
        EEvent(1),
        EPureVideo(2),//纯视频
        EUnKnow(99);

        private final int value;

        TEventModel(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        public static TEventModel valueOf(int pageTypeID) {
            TEventModel eEventModel = EUnKnow;
            switch (pageTypeID) {
                case 0:
                    eEventModel = EYYShow;
                    break;
                case 1:
                    eEventModel = EEvent;
                    break;
                case 2:
                    eEventModel = EPureVideo;
                    break;
                default:
                    break;
            }
            return eEventModel;
        }
    }

    public enum TDeviceAndVideoType {
        ENone(0),
        EVerticalDeviceVerticalVideoFullScreen(1),
        EVerticalDeviceVerticalVideoHalfScreen(2),
        EVerticalDeviceLandscapeVideoHalfScreen(3),
        ELandscapeDeviceLandscapeVideoFullScreen(4);

        private final int value;

        TDeviceAndVideoType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    private static Boolean passwordRequired = false;

    private View footerView;
    private View headerView;
    private View footerView2;
    private LikeAnimationView likeAnimationView;
    private View bottomBarView;
    private View panelView;
    private View bottomBar;
    private ResizeFrameLayout resizeLayout;
    private ChatUpwardsFragment upwardsFragment;
    private ChatDownFragment halfChatFragment;
    private ReplayPanelFragment replayListView;
    private FrameLayout videoContainer;
    private FrameLayout bottomContainer;
    MoPublicBroadcast broadcast;
    private FrameLayout bottomContainer2;
    private FrameLayout chatLayer;
    private FrameLayout giftLayer;
    private FrameLayout fanContainer;
    private FrameLayout bottomContainer3;
    private TextView titleView;
    private TextView nameText;
    private FrameLayout liveLayer;
    private FrameLayout endLayer;
    private View closeButtonLayer;
    private View halfScreenLayout;
    private View emptyView;
    private TextView statusText;
    private ImageView avatarLarge;
    private ImageView avatarSmall;
    private ImageView closeIcon;
    private ImageView closeIcon2;
    private TextView actionBarTitle;
    private TextView likeCountText;
    private TextView likeCountView;
    private TextView hostText;
    private TextView giftCountText;
    private TextView followText;
    private View likeBackground;
    private FrameLayout chatContainer;
    private FrameLayout bottomLayer;
    private FrameLayout bannerLayout;
    private FrameLayout sideLayout;
    private FrameLayout replayContainer;
    MediaReplayInfo broadcastInfo;

    private TextView profileNameView;
    private TextView broadcastCountView;
    private TextView followersCountView;
    private TextView followButton;
    private View replayCommentTabWrap;
    private TextView leftTab;
    private TextView commentTabView;
    ImageButton backButton;
    View backOverlay;
    private GifImageView loadingGif;
    private View chatContainer2;
    EventInfo eventInfo;
    private View bottomOverlay;
    private View replayAnchor;

    private TextView nicknameText;
    private TextView introTitle;
    private TextView countText;
    private ImageView avatarImage;
    private ImageView coverImage;
    private View coverMaskView;
    private BallPulseLoadingView loadingView2;
    private View errorView2;
    private View headerView2;
    private View contentView;
    private View controlView;
    private View extraView1;
    private View extraView2;
    private View eventDetailView;
    private View contentView2;
    private View bottomBarView3;
    private View bannerView;
    Long replayDuration = 0l;
    private MoLiveStreamPlayView streamPlayView = null;

    int pendingCount = 0;

    private boolean isReplay = false;
    private boolean forceLandscape = false;

    private boolean isKeyboardShown;
    private TDeviceAndVideoType deviceVideoType;
    private TEventModel eventModel2;
    private boolean isBackPressed;
    private boolean isFullLandscape;
    private GestureDetector gestureDetector;

    private void setupViews() {
        if (videoContainer == null) {
            resizeLayout = (ResizeFrameLayout)findViewById(R.id.viewer_root);
            resizeLayout.setOnResizeListener(new ResizeFrameLayout.ResizeListener() {
                @Override
                public void onResize(int resizedWidth, int resizedHeight) {
                    if (!deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen)){
                        if (isKeyboardShown != (resizedHeight < resizedWidth) ) {
                            isKeyboardShown = (resizedHeight < resizedWidth);

                            new StrongTask(new TaskHandler() {
                                @Override
                                public void handlerTask(int what, int fromwhere, int param, Object obj) {
                                    if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen)) {
                                        if (isKeyboardShown) {
                                            chatContainer.setVisibility(View.GONE);
                                            bottomContainer3.setVisibility(View.VISIBLE);
                                        } else {
                                            chatContainer.setVisibility(View.VISIBLE);
                                            bottomContainer3.setVisibility(View.GONE);
                                            upwardsFragment.scrollToLastMessage();
                                        }
                                    }else if (deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                                        if (isKeyboardShown) {
                                            bannerLayout.setVisibility(View.GONE);
                                            bottomContainer.setVisibility(View.VISIBLE);
                                        } else {
                                            bannerLayout.setVisibility(View.VISIBLE);
                                            bottomContainer.setVisibility(View.GONE);
                                            halfChatFragment.scrollToLastMessage();
                                        }

                                        updateInfoVisibility(isKeyboardShown);
                                    }
                                }
                            }).postDelayed(null, 400);
                        }
                    }
                }
            });
            chatContainer2 = this.findViewById(R.id.video_load_cover_wrap);
            videoContainer = (FrameLayout)findViewById(R.id.full_video_container);

            bottomContainer = (FrameLayout)findViewById(R.id.half_video_end_pic_container);
            bottomContainer3 = (FrameLayout)findViewById(R.id.full_video_end_pic_container);

            bottomContainer.setOnClickListener(this);
            bottomContainer3.setOnClickListener(this);

            titleView = (TextView)findViewById(R.id.half_video_end_pic_text);
            nameText = (TextView)findViewById(R.id.full_video_end_pic_text);

            if (!NetworkMonitor.isNetworkConnected()) {
                titleView.setText(Localizer.translate("Please check your network"));
                nameText.setText(Localizer.translate("Please check your network"));
            }else {
                titleView.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
                nameText.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            }

            videoContainer.setVisibility(View.VISIBLE);

            liveLayer = (FrameLayout)this.findViewById(R.id.full_screen_gift_container);
            endLayer = (FrameLayout)this.findViewById(R.id.page_top_container);

            chatContainer = (FrameLayout)this.findViewById(R.id.vertical_full_chat_container);
            bottomLayer = (FrameLayout)this.findViewById(R.id.vertical_full_bottom_action_panel_container);
            bannerLayout = (FrameLayout)this.findViewById(R.id.vertical_half_chat_container);
            replayContainer = (FrameLayout)this.findViewById(R.id.vertical_replay_list_container);
            chatLayer = (FrameLayout)this.findViewById(R.id.event_detail_replay_container);
            sideLayout = (FrameLayout)this.findViewById(R.id.landscape_full_chat_container);
            bottomContainer2 = (FrameLayout)this.findViewById(R.id.landscape_replay_list_container);
            giftLayer = (FrameLayout)this.findViewById(R.id.page_top_fans_container);
            fanContainer = (FrameLayout)this.findViewById(R.id.page_center_fans_container);

            controlView = findViewById(R.id.page_top_screen_control_full);
            extraView1 = findViewById(R.id.page_top_screen_control_min);
            headerView2 = findViewById(R.id.page_top_share_wrap);
            contentView = (FrameLayout)this.findViewById(R.id.half_screen_control_wrap);
            bottomBarView = findViewById(R.id.page_top_share);

            controlView.setOnClickListener(this);
            extraView1.setOnClickListener(this);

            extraView2 = findViewById(R.id.page_center_container);
            eventDetailView = findViewById(R.id.page_top_info_container);
            contentView2 = findViewById(R.id.page_top_detail_info_container);

            closeButtonLayer = findViewById(R.id.page_top_close_image_button);
            closeButtonLayer.setOnClickListener(this);
            actionBarTitle = (TextView)findViewById(R.id.page_top_title);
            likeCountText = (TextView)findViewById(R.id.page_center_title_text);
            headerView = findViewById(R.id.page_top_mask);

            bottomBarView.setOnClickListener(this);

            closeIcon = (ImageView)findViewById(R.id.page_top_video_type);
            closeIcon2 = (ImageView)findViewById(R.id.page_center_video_type);

            halfScreenLayout = findViewById(R.id.page_top_half_follow);
            findViewById(R.id.page_top_half_follow_text);
            halfScreenLayout.setOnClickListener(this);

            likeCountView = (TextView)findViewById(R.id.top_page_watcher_count);
            hostText = (TextView)findViewById(R.id.top_page_like_count);
            giftCountText = (TextView)findViewById(R.id.center_page_watcher_count);
            followText = (TextView)findViewById(R.id.center_page_like_count);


            likeBackground = findViewById(R.id.page_center_like);
            likeBackground.setOnClickListener(this);

            emptyView = findViewById(R.id.page_top_full_follow);
            statusText = (TextView)findViewById(R.id.page_top_full_follow_text);
            emptyView.setOnClickListener(this);

            avatarLarge = (ImageView)findViewById(R.id.page_top_half_watcher_profile_image);
            avatarSmall = (ImageView) findViewById(R.id.page_top_full_watcher_profile_image);
            avatarLarge.setOnClickListener(this);
            avatarSmall.setOnClickListener(this);

            coverImage = (ImageView)findViewById(R.id.page_chat_big_cover);
            coverImage.setOnClickListener(this);
            coverMaskView = findViewById(R.id.page_chat_big_cover_mask);
            coverMaskView.setOnClickListener(this);

            if (eventInfo != null) {
                String post = eventInfo.event_poster1;

                if (CommonUtils.isNullOrEmpty(post)) {
                    post = eventInfo.event_poster2;
                }

                if (!CommonUtils.isNullOrEmpty(post)) {
                    ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.ENetUrl, post, coverImage);
                }
            }

            errorView2 = findViewById(R.id.page_poor_connection_tips);
            loadingView2 = (BallPulseLoadingView)findViewById(R.id.page_loading_icon);
            panelView = findViewById(R.id.page_view_profile_layout);
            panelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            bottomOverlay = findViewById(R.id.event_detail_wrap);
            replayAnchor = View.inflate(ChatPublicBroadcastActivity.this, R.layout.pg_chat_public_broadcast_event_introduce_widget, null);
            nicknameText = (TextView)replayAnchor.findViewById(R.id.event_detail_replay_label);
            introTitle = (TextView)replayAnchor.findViewById(R.id.event_detail_title);
            countText = (TextView)replayAnchor.findViewById(R.id.event_detail_content);
            replayAnchor.findViewById(R.id.event_detail_divider_first);
            replayAnchor.findViewById(R.id.event_detail_host_info);
            avatarImage = (ImageView)replayAnchor.findViewById(R.id.event_detail_host_info_avatar);
            avatarImage.setOnClickListener(this);
            profileNameView = (TextView)replayAnchor.findViewById(R.id.event_detail_host_info_name);
            broadcastCountView = (TextView)replayAnchor.findViewById(R.id.event_detail_host_info_broadcast);
            followersCountView = (TextView)replayAnchor.findViewById(R.id.event_detail_host_info_followers);
            followButton = (TextView)replayAnchor.findViewById(R.id.event_detail_follow);
            followButton.setOnClickListener(this);
            replayAnchor.findViewById(R.id.event_detail_divider_second);

            bottomBar = findViewById(R.id.page_gift_wrap);
            findViewById(R.id.page_gift_user_avatar);
            findViewById(R.id.page_gift_message);
            findViewById(R.id.page_gift_image);
            findViewById(R.id.page_gif_gift_image);

            bottomBarView3 = findViewById(R.id.page_bottom_action);
            bannerView = findViewById(R.id.bottom_action_min);
            bannerView.setOnClickListener(this);
            footerView = findViewById(R.id.bottom_action_like);
            footerView.setOnClickListener(this);
            footerView2 = findViewById(R.id.page_like_animation);
            likeAnimationView = (LikeAnimationView)findViewById(R.id.page_like_animation_view);

            replayCommentTabWrap = findViewById(R.id.page_center_replay_comments_tab_wrap);
            replayCommentTabWrap.setVisibility(View.GONE);

            leftTab = (TextView)findViewById(R.id.page_center_replay_tab);

            leftTab.setText(Localizer.translate("Replays"));
            leftTab.setOnClickListener(this);
            commentTabView = (TextView)findViewById(R.id.page_center_comment_tab);
            commentTabView.setText(Localizer.translate("Comments"));
            commentTabView.setOnClickListener(this);
            backButton = (ImageButton)findViewById(R.id.page_wrap_vote);
            backOverlay = findViewById(R.id.page_extra_info_wrap);
            backButton.setVisibility(View.GONE);
            backButton.setOnClickListener(this);

            loadingGif = (GifImageView)findViewById(R.id.page_wrap_ad);
            loadingGif.setOnClickListener(this);

        }

        loadingView2.startAnimations();

        if (panelView.getVisibility() == View.VISIBLE) {
            removeSideFragment();
        }

        footerView2.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        coverMaskView.setVisibility(View.VISIBLE);
        eventDetailView.setVisibility(View.VISIBLE);
        contentView2.setVisibility(View.GONE);
        headerView.setVisibility(View.VISIBLE);

        if (isReplay) {
            bottomLayer.setVisibility(View.GONE);
        }else if(!forceLandscape){
            bottomLayer.setVisibility(View.VISIBLE);
        }

        bottomBarView3.setVisibility(View.GONE);

        findViewById(R.id.page_wrap).setVisibility(View.VISIBLE);

        bottomContainer.setVisibility(View.GONE);
        bottomContainer3.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);

        bottomBarView3.setBackgroundResource(R.drawable.transparenttoblack);

        if (!NetworkMonitor.isNetworkConnected()) {
            titleView.setText(Localizer.translate("Please check your network"));
            nameText.setText(Localizer.translate("Please check your network"));
        }else {
            titleView.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
            nameText.setText(Localizer.translate(isReplay ? "Replay has ended" : "Live broadcast has ended"));
        }

        hideLoadingDelayed();
    }

    private void requestChannelInfo() {
        if (eventInfo != null && eventInfo.channel != null && eventInfo.channel.channel_id != null && !CommonUtils.isNullOrEmpty(eventInfo.video_session_id)) {
            RecommendManager.getInstance().getEventInfo(new WeakTask(ChatPublicBroadcastActivity.this), true, eventInfo.channel.channel_id.intValue(), eventInfo.video_session_id);
        }
    }

    public void onSwipeProgress(float v) {
        MChatCore.onUserInteraction();
        isKeyboardShown = true;
        isBackPressed = false;
        // post an empty task right away
        new StrongTask(new TaskHandler() {
            @Override
            public void handlerTask(int what, int fromwhere, int param, Object obj) {
            }
        }).postDelayed(null, 0L);
    }

    //show user profile
    public void showProfile(final int userId) {
        panelView.setVisibility(View.VISIBLE);
        StatLoggers.getLoginLogger().log(new StatEvent(15201).put("from", "ch.stream").put("target_id",userId).put("is_host",0));

        FragmentViewProfile.addProfileWithoutChannel(userId, this, R.id.page_view_profile_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSideFragment();
            }
        }, new FragmentViewProfile.ReplayClickListener() {
            @Override
            public void onReplayClick(EventInfo eventInfo) {
                checkAccess(eventInfo);
            }
        });
    }

    public void loadReplayMessages(long messageId) {
        ReplayMessageLoader.loadMessages(eventInfo.video_session_id, this, false, messageId);
    }

    public void forwardTouchEvent(MotionEvent event) {
        if (deviceVideoType.equals(TDeviceAndVideoType.ELandscapeDeviceLandscapeVideoFullScreen) ||
            deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceVerticalVideoFullScreen))
        {
            gestureDetector.onTouchEvent(event);
        }
    }

    public void checkAccess(final EventInfo eventInfo) {
        final ChatPublicBroadcastActivity activity = this;
        passwordRequired = false;
        String title = Localizer.translate("This event is private , please enter the password.");

        //is private broadcast
        if (!CommonUtils.isNullOrEmpty(eventInfo.access_code) && !CommonUtils.isNullOrEmpty(eventInfo.event_id)) {
            passwordRequired = true;
            String password = EventPasswordStore.getInstance().getPassword(activity, eventInfo.event_id);
            if (!CommonUtils.isNullOrEmpty(password)) {
                if (password.equals(eventInfo.access_code)) {
                    passwordRequired = false;
                } else {
                    title = Localizer.translate("Password has been changed, Please enter the new password.");
                }
            }
        }

        //check watching code
        if (eventInfo.payment_info != null && !CommonUtils.isNullOrEmpty(eventInfo.payment_info.ticket_payment_url) && eventInfo.payment_info.ticket_price != null &&  !CommonUtils.isNullOrEmpty(eventInfo.event_id)) {
            boolean needCheckWatchCode = !WatchingCodeStore.getInstance().hasWatchingCode(eventInfo.event_id);
            //need input watch code
            if (needCheckWatchCode) {
                watchingCodeDialog = new EventWatchingCodeDialog(activity, eventInfo, new EventWatchingCodeDialog.DismissCallback() {
                    @Override
                    public void onVerified() {
                        watchingCodeDialog.dismiss();
                        showReplay(eventInfo);
                    }
                });
                watchingCodeDialog.show();
            } else {

                showReplay(eventInfo);
            }
        } else {
            if (!passwordRequired) {
                showReplay(eventInfo);
            } else {
                passwordDialog = new EventPasswordDialog(activity, title, new EventPasswordDialog.PasswordListener() {
                    // Password form confirmed
                    @Override
                    public void onConfirm(String password) {
                        if (!CommonUtils.isNullOrEmpty(password) && password.equals(eventInfo.access_code)) {
                            saveEventPassword(activity, eventInfo.event_id, password);
                            passwordRequired = false;
                            showReplay(eventInfo);
                        } else if (!CommonUtils.isNullOrEmpty(password)) {
                            String pwd = EventPasswordStore.getInstance().getPassword(activity, eventInfo.event_id);
                            if (!CommonUtils.isNullOrEmpty(pwd) && pwd.equals(password)) {
                                showPasswordTip(Localizer.translate("Password has been changed, Please enter the new password."));
                            } else {
                                showPasswordTip(Localizer.translate("Password incorrect, please try again."));
                            }
                        }
                    }

                    // Password form cancelled
                    @Override
                    public void onCancel() {
                        passwordDialog.dismiss();
                    }
                });

                passwordDialog.show();
            }
        }
    }

    static EventPasswordDialog passwordDialog;

    static EventWatchingCodeDialog watchingCodeDialog;

    //show user profile
    public void showUserProfile(final Integer targetUid, final String uidType) {
        int uid = targetUid;
        panelView.setVisibility(View.VISIBLE);
        StatLoggers.getLoginLogger().log(new StatEvent(15201).put("from", "ch.stream").put("target_id",uid).put("is_host",0));

        FragmentViewProfile.addProfile(uid, broadcast.getPublicBroadcastId(), uidType, this, R.id.page_view_profile_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSideFragment();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSideFragment();
            }
        });

    }

    //show user profile
    public void showUserProfileWithReport(final Integer targetUid, final String fromType, final String uidType) {
        int uid = targetUid;
        panelView.setVisibility(View.VISIBLE);
        StatLoggers.getLoginLogger().log(new StatEvent(15201).put("from", "ch.stream").put("target_id",uid).put("is_host",0));

        FragmentViewProfile.addProfileWithComeFrom(uid, broadcast.getPublicBroadcastId(), fromType, uidType, this, R.id.page_view_profile_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeSideFragment();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSideFragment();
            }
        });

    }

    @Override
    public void onMessagesAdded(List<AChatMessage2> list, boolean isTail, boolean isHead) {
        halfChatFragment.addMessages(list, isTail, isHead);
        upwardsFragment.addMessages(list, isTail, isHead);
    }
    public void updateInfoVisibility(boolean isKeyboardShown)
    {
        if(this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen) || eventDetailView == null)
            return;

        if(isKeyboardShown){
            eventDetailView.setVisibility(View.GONE);
            contentView2.setVisibility(View.GONE);
            headerView2.setVisibility(View.GONE);
        }else {
            if (isFullLandscape) {
                eventDetailView.setVisibility(View.GONE);
                contentView2.setVisibility(View.GONE);
                headerView2.setVisibility(View.GONE);
            } else {
                headerView2.setVisibility(View.VISIBLE);
                if (eventModel2.equals(TEventModel.EPureVideo)
                        && this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)) {
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                } else if (eventModel2.equals(TEventModel.EEvent)
                        && this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)
                        && isReplay) {
                    eventDetailView.setVisibility(View.GONE);
                    contentView2.setVisibility(View.GONE);
                } else {
                    if (this.deviceVideoType.equals(TDeviceAndVideoType.EVerticalDeviceLandscapeVideoHalfScreen)
                            || this.deviceVideoType.equals(TDeviceAndVideoType.ENone))
                    {
                        eventDetailView.setVisibility(View.VISIBLE);
                        contentView2.setVisibility(View.GONE);
                    } else {
                        eventDetailView.setVisibility(View.GONE);
                        contentView2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
