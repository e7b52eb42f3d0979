/*
 * A custom FrameLayout shows a channel profile card over a list of viewers or replays. The list's
 * first row is a blank header that onLayout sizes to the whole list. As the list scrolls, the card
 * is placed so that it follows the header's bottom edge, but it never rises more than the avatar
 * radius above the list's top. handlerTask receives replay data, an offline signal and watch-count
 * updates as coded messages. Clicks on the card log statistics events or scroll the list.
 */
package fentario.mchatcore.ui.adapter.livechannel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentario.proto.broadcast.session.UserInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.adapter.ReplayAdapter;
import fentario.mchatcore.ui.adapter.UserProfileAdapter;
import fentario.mchatcore.ui.chatbroadcast.IChatPublicBroadcastAgent;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class LiveChannelInfoView
  extends FrameLayout
  implements View.OnClickListener, TaskHandler {
  /**
   * Stays -1 until the first replay message supplies a viewer count.
   */
  private int viewerCount = -1;
  /**
   * Set from replay messages; once true, the list reports no more items to load.
   */
  private boolean isLiveEnded = false;
  private LiveChannelInfoView.TAdapterStatus adapterStatus = LiveChannelInfoView.TAdapterStatus.EDefault;
  /**
   * When offline, hides the footer and shows the offline empty state; otherwise it only sets the
   * status text to a loading message.
   */
  private MoListView.LoadMoreListener loadMoreListener = new MoListView.LoadMoreListener() {
    public final boolean hasMore() {
      return !LiveChannelInfoView.this.isLiveEnded;
    }

    public final void onLoadMore() {
      if(!NetworkMonitor.isNetworkConnected()) {
        LiveChannelInfoView.this.listView.hideFooter(false);
        LiveChannelInfoView.this.showEmptyState(TEmptyState.EOFFLINE);
      } else {
        LiveChannelInfoView.this.showLoading(false);
      }
    }
  };
  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
      if(index - ((MoListView) adapterView).getHeaderViewsCount() >= 0) {
        UserProfileAdapter adapter = LiveChannelInfoView.this.watcherAdapter;
        // No viewer is resolved from the clicked position, so no profile is opened.
        UserInfo userInfo = null;
        if(userInfo != null) {
          StatLoggers.getLoginLogger().log(new StatEvent(15201).put("target_id", userInfo.user_id).put("from", "ch.online.viewer_list").put("is_host", 0));
          ((IChatPublicBroadcastAgent)null).showProfile(userInfo.user_id);
        }
      }

    }
  };
  private AdapterView.OnItemClickListener emptyItemClickListener = new AdapterView.OnItemClickListener() {
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
    }
  };
  /**
   * Blank list header whose size onLayout sets to the list's measured size; its bottom edge is
   * what the card follows.
   */
  private View headView;
  private View footView;
  private TextView countText;
  private TextView countInfo;
  private UserProfileAdapter watcherAdapter;
  private ReplayAdapter replayAdapter;
  private View channelInfoLayout;
  private View emptyView;
  private ImageView titleCover;
  private ImageView profileAvatar;
  private ImageView profileFollow;
  private TextView profileName;
  private TextView broadcastTitle;
  private TextView profileStatus;
  private MoListView listView;

  public LiveChannelInfoView(Context context) {
    this(context, null);
  }

  public LiveChannelInfoView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public LiveChannelInfoView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    inflate(this.getContext(), R.layout.pg_live_channel_profile_watcher_list, this);
    this.headView = new View(context);
    LayoutInflater.from(context);
    this.footView = CoreApp.inflateLayout(context, R.layout.viewer_info_foot);
    this.countText = (TextView)this.footView.findViewById(R.id.count_text);
    this.countInfo = (TextView)this.footView.findViewById(R.id.count_info);
    this.watcherAdapter = new UserProfileAdapter(context);
    this.replayAdapter = new ReplayAdapter(context);
    this.channelInfoLayout = this.findViewById(R.id.channel_info_layout);
    this.emptyView = this.findViewById(R.id.media_list_empty_view);
    this.emptyView.setBackgroundResource(R.color.main_content);
    // Starts with an empty state that has no image and no text.
    this.showEmptyState(TEmptyState.EINIT);
    this.titleCover = (ImageView)this.findViewById(R.id.title_cover);
    ((TextView)this.findViewById(R.id.profile_share)).setText(Localizer.translate("Share"));
    this.profileAvatar = (ImageView)this.findViewById(R.id.profile_avatar);
    this.profileFollow = (ImageView)this.findViewById(R.id.profile_follow);
    this.profileName = (TextView)this.findViewById(R.id.profile_name);
    this.broadcastTitle = (TextView)this.findViewById(R.id.broadcast_title);
    this.profileStatus = (TextView)this.findViewById(R.id.profile_status);
    this.findViewById(R.id.profile_share_layout).setOnClickListener(this);
    this.profileAvatar.setOnClickListener(this);
    this.profileName.setOnClickListener(this);
    this.profileFollow.setOnClickListener(this);
    this.profileStatus.setOnClickListener(this);
    this.listView = (MoListView) this.findViewById(R.id.channel_info_item);
    this.listView.setItemsCanFocus(false);
    this.listView.addHeaderView(this.headView);
    this.listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    this.listView.addFooterView(this.footView);
    // While the header is still the first visible child, each scroll event moves the card directly
    // with layout(), without waiting for a new layout pass.
    this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
      public final void onScrollStateChanged(AbsListView absListView, int i) {
      }

      public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if(firstVisibleItem == 0 && LiveChannelInfoView.this.listView.getChildAt(0) == LiveChannelInfoView.this.headView) {
          int top = LiveChannelInfoView.this.layoutInfoTopMargin();
          Log.d("LiveChannelInfoView", "onScroll firstVisibleItem = " + firstVisibleItem + " visibleItemCount = " + visibleItemCount + " totalItemCount = " + totalItemCount);
          Log.d("LiveChannelInfoView", "top = " + top);
          LiveChannelInfoView.this.channelInfoLayout.layout(0, top, LiveChannelInfoView.this.channelInfoLayout.getMeasuredWidth(), LiveChannelInfoView.this.channelInfoLayout.getMeasuredHeight() + top);
        }

      }
    });
    this.listView.setLoadMoreListener(this.loadMoreListener);
    this.listView.setOnItemClickListener(this.itemClickListener);
    // With status set to EWatchs and adapterStatus still EDefault, the watcher branch runs: the
    // footer is shown and the viewer adapter and its item listener are attached.
    LiveChannelInfoView.TAdapterStatus status = LiveChannelInfoView.TAdapterStatus.EWatchs;
    if(status != this.adapterStatus) {
      if(status == LiveChannelInfoView.TAdapterStatus.EWatchs) {
        if(this.footView != null) {
          this.footView.setVisibility(View.VISIBLE);
        }

        this.listView.setAdapter(this.watcherAdapter);
        this.adapterStatus = LiveChannelInfoView.TAdapterStatus.EWatchs;
        this.listView.setOnItemClickListener(this.itemClickListener);
      } else {
        if(this.footView != null) {
          this.footView.setVisibility(View.GONE);
        }

        this.listView.setAdapter(this.replayAdapter);
        this.adapterStatus = LiveChannelInfoView.TAdapterStatus.EMediaRePlay;
        this.listView.setOnItemClickListener(this.emptyItemClickListener);
      }

      if(this.adapterStatus == LiveChannelInfoView.TAdapterStatus.EWatchs) {
        this.watcherAdapter.notifyDataSetChanged();
      } else {
        this.replayAdapter.notifyDataSetChanged();
      }
    }

  }

  /**
   * The card's top is the header's bottom in parent coordinates minus the card's height, but never
   * more than the avatar radius above the list's top. Example: with the list top at 0, a card
   * height of 400 and a radius of 40, a header bottom of 1000 gives 600, while a header bottom of
   * 300 gives -100, which is clamped to -40. Only topMargin is written here, without asking for a
   * new layout. The method returns 0 when the header is not the first child.
   */
  private int layoutInfoTopMargin() {
    int top;
    if(this.listView != null && this.listView.getChildAt(0) == this.headView && this.channelInfoLayout != null) {
      FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.channelInfoLayout.getLayoutParams();
      Log.d("LiveChannelInfoView", "mListView.getTop() = " + this.listView.getTop());
      Log.d("LiveChannelInfoView", "mHeadView.getBottom() = " + this.headView.getBottom());
      Log.d("LiveChannelInfoView", "mChannelInfoLayout.getMeasuredHeight() = " + this.channelInfoLayout.getMeasuredHeight());
      top = this.listView.getTop() + this.headView.getBottom() - this.channelInfoLayout.getMeasuredHeight();
      int diff = this.getResources().getDimensionPixelOffset(R.dimen.profile_avatar_radius);
      if(top < this.listView.getTop() - diff) {
        top = this.listView.getTop() - diff;
      }

      params.topMargin = top;
    } else {
      top = 0;
    }

    return top;
  }

  private void showEmptyState(TEmptyState state) {
    // Any state other than these three leaves the empty view unchanged.
    switch(state) {
      case EINIT:
        CommonUtils.setBlankViewImage(this.emptyView, 0);
        CommonUtils.setBlankViewText(this.emptyView, "");
        break;
      case ENULLDATA:
        CommonUtils.setBlankViewText(this.emptyView, Localizer.translate("No videos here"));
        CommonUtils.setBlankViewImage(this.emptyView, R.drawable.ic_blank_follow);
        break;
      case EOFFLINE:
        CommonUtils.setBlankViewImage(this.emptyView, R.drawable.ic_blank_nointernet);
        CommonUtils.setBlankViewText(this.emptyView, Localizer.translate("No Internet Connection"));
    }

  }

  public final void showLoading(boolean relogin) {
    // Only the status text changes; the adapter's count is read and not used.
    this.replayAdapter.getCount();
    this.profileStatus.setText("Loading...");
  }

  @Override
  public void handlerTask(int what, int arg1, int arg2, Object obj) {
    // Message 9526 carries an Object[] of an ended flag (Boolean), a replay list and a viewer
    // count (Integer). Message 9527 hides the footer and shows the offline state. Message 9528
    // carries an Object[] of a broadcast id and a delete flag.
    switch(what) {
      case 9526:
        Object[] objs = (Object[])obj;
        this.isLiveEnded = ((Boolean)objs[0]).booleanValue();
        List repaly_lists = (List)objs[1];
        // An empty replay list shows the "No videos here" state in place of adding rows.
        if(repaly_lists.size() <= 0 || this.replayAdapter == null) {
          this.showEmptyState(TEmptyState.ENULLDATA);
        } else {
          this.replayAdapter.addReplays(repaly_lists);
        }
        this.viewerCount = ((Integer)objs[2]).intValue();
        this.listView.hideFooter(true);
        break;
      case 9527:
        this.listView.hideFooter(true);
        this.showEmptyState(TEmptyState.EOFFLINE);
        break;
      case 9528:
        if(obj != null) {
          objs = (Object[])obj;
          Long broadcast_id = (Long)objs[0];
          boolean isDelete = ((Boolean)objs[1]).booleanValue();
          // The watched count rises only when the update is not a deletion.
          if(!isDelete) {
            this.replayAdapter.incrementWatchedCount(broadcast_id);
          }
        }
    }

  }

  @Override
  public void onClick(View v) {
    // Follow and share taps log statistics events only. Name and avatar taps log a profile event
    // tagged offline or online, depending on which adapter is attached.
    if(v.getId() == R.id.profile_follow) {
      StatLoggers.getLoginLogger().log(new StatEvent(242356).put("f", "ch.online.bdc_card"));
    } else if(v.getId() == R.id.profile_share_layout) {
      StatLoggers.getLoginLogger().log((new StatEvent(242354)).put("target_id", 0).put("f", "ch.online.bdc_card"));
    } else if(v.getId() != R.id.profile_name && v.getId() != R.id.profile_avatar) {
      if(v.getId() == R.id.channel_info_layout) {
        if(this.listView.getChildAt(0) == this.headView) {
          // A gap of zero means the header exactly fills the list, so the card sits at the bottom
          // edge. Scrolling the header up by the list height minus the card height brings the card
          // to the top; for example, a list of 1000 and a card of 400 give an offset of -600. In
          // every other case the list scrolls back to the first row.
          if(this.listView.getMeasuredHeight() - this.headView.getBottom() == 0) {
            this.listView.smoothScrollToPositionFromTop(0, -this.listView.getMeasuredHeight() + this.channelInfoLayout.getMeasuredHeight());
          } else {
            this.listView.smoothScrollToPosition(0);
          }
        } else {
          this.listView.smoothScrollToPosition(0);
        }
      } else if(v.getId() == R.id.profile_status && (this.listView.getChildAt(0) == this.headView && this.listView.getMeasuredHeight() - this.headView.getBottom() == 0 && this.listView.getChildAt(0) == this.headView && this.listView.getMeasuredHeight() - this.headView.getBottom() == 0))  {
        this.listView.smoothScrollToPositionFromTop(0, -this.listView.getMeasuredHeight() + this.channelInfoLayout.getMeasuredHeight());
      }
    } else if(this.adapterStatus == LiveChannelInfoView.TAdapterStatus.EMediaRePlay) {
      StatLoggers.getLoginLogger().log(new StatEvent(15201).put("target_id", AppConfig.getUserId()).put("from", "ch.offline.bdc_card").put("is_host", 1));
    }else {
      StatLoggers.getLoginLogger().log(new StatEvent(15201).put("target_id", AppConfig.getUserId()).put("from", "ch.online.bdc_card").put("is_host", 1));
    }

  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    Log.d("LiveChannelInfoView", "onLayout");
    Log.d("LiveChannelInfoView", "changed:+" + changed);
    // When the size changes, the header is resized to match the list and the card's top is
    // recalculated from it.
    if(changed) {
      AbsListView.LayoutParams headerViewParams = new AbsListView.LayoutParams(this.listView.getMeasuredWidth(), this.listView.getMeasuredHeight());
      this.headView.setLayoutParams(headerViewParams);
      this.layoutInfoTopMargin();
    }

  }


  /**
   * Records which adapter is attached; EDefault means none has been attached yet.
   */
  enum TAdapterStatus {
    EDefault,
    EMediaRePlay,
    EWatchs
  }
}
