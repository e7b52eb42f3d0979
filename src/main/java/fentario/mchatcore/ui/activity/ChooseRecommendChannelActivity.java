/*
 * Shows channels recommended for the categories saved on the previous screen, and lets the user
 * follow them one by one or all at once before entering the main page. The view setup in
 * notifyChanged requests recommendations directly when categories are cached, or loads categories
 * first and requests from handlerTask. Results and failures arrive in handlerTask and toggle
 * between the list, a loading animation and a no-internet page. The follow-all button's text,
 * colour and background are kept in step with allFollowed by both the button click and the
 * adapter's follow callbacks.
 */
package fentario.mchatcore.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.pathutil.PathParser.PathSegment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fentario.proto.category.EventCategoryInfo;
import com.fentario.proto.recommend.RespGetRecommendChannelListByCategoryForNewUser;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.FileCache;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.publicbroadcast.PublicBroadcastManager;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.adapter.RecommendChannelAdapter;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.view.BallPulseLoadingView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChooseRecommendChannelActivity
  extends BaseActivity
  implements ChangeListener, TaskHandler
{
  /**
   * Tracks whether the follow-all button is in its "Unfollow all" state; each toggle and adapter
   * callback updates it together with the button style.
   */
  private boolean allFollowed = false;
  private RecommendChannelAdapter channelAdapter;
  private View.OnClickListener clickListener;
  private View emptyPageView;
  private TextView followAllButton;
  private BallPulseLoadingView loadingView;
  private RecyclerView recommendList;
  
  public ChooseRecommendChannelActivity()
  {
    final ChooseRecommendChannelActivity activity = this;
    // Built in the constructor so that one listener serves the follow-all, back and done buttons,
    // which are told apart by view id.
    this.clickListener = new View.OnClickListener()
    {
      @Override
      public final void onClick(View view)
      {
        switch (view.getId())
        {
        case R.id.follow_all: 
          // Pressing in the "Unfollow all" state logs one event, restores the outlined blue
          // "Follow all" style and unfollows every channel. The other state logs a different
          // event, switches to the filled style and follows every channel.
          if (activity.allFollowed)
          {
            StatLoggers.getLoginLogger().log(new StatEvent(242411));
            if (activity.channelAdapter != null)
            {
              activity.followAllButton.setText(Localizer.translate("Follow all"));
              activity.followAllButton.setTextColor(Color.parseColor("#0db8f6"));
              activity.followAllButton.setBackgroundResource(R.drawable.bt_f_blue);
              activity.allFollowed = false;
              activity.channelAdapter.unfollowAll();
            }
            // Cleared even when the adapter is null, so the state still flips on every press.
            activity.allFollowed = false;
            break;
          }
          StatLoggers.getLoginLogger().log(new StatEvent(242410));
          if (activity.channelAdapter != null)
          {
            activity.followAllButton.setText(Localizer.translate("Unfollow all"));
            activity.followAllButton.setTextColor(Color.parseColor("#ffffff"));
            activity.followAllButton.setBackgroundResource(R.drawable.bt_blue_full);
            activity.channelAdapter.followAll();
          }
          activity.allFollowed = true;
          break;
        case R.id.back: 
          activity.finish();
          activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
          break;
        case R.id.done: 
          // The flag is set first; both id lists are then handed to PublicBroadcastManager with
          // null callbacks, and the screen leaves without waiting for them.
          PathSegment.setChooseRecommendChannel(activity, true);
          if (activity.channelAdapter != null)
          {
            List<Integer> followedIds = activity.channelAdapter.getFollowedUserIds();
            PublicBroadcastManager.getInstance().unfollowChannels(null, false, followedIds);
            PublicBroadcastManager.getInstance().removeHostChannels(null, false, activity.channelAdapter.getUnfollowedUserIds());
          }
          activity.goToMainPage();
          break;
        default: 
          break;
        }
      }
    };
  }
  
  private void goToMainPage()
  {
    // This action is what ChooseCategoryActivity's receiver listens for, so the category screen
    // finishes too.
    Intent broadcast = new Intent("android.intent.action.GO_MAIN_PAGE_BROADCAST");
    broadcast.putExtra("msg", "go main");
    sendBroadcast(broadcast);
    Intent intent = new Intent(this, MainDrawerActivity.class);
    // CLEAR_TASK with NEW_TASK empties the current task, so back from the main page cannot return
    // to onboarding.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finish();
  }
  
  @Override
  public final void notifyChanged()
  {
    ((TextView)findViewById(R.id.choose_recommend_channels_title)).setText(Localizer.translate("Recommended Channels"));
    ((TextView)findViewById(R.id.back)).setText(Localizer.translate("Back"));
    ((TextView)findViewById(R.id.done)).setText(Localizer.translate("Done"));
    findViewById(R.id.back).setOnClickListener(this.clickListener);
    findViewById(R.id.done).setOnClickListener(this.clickListener);
    this.followAllButton = ((TextView)findViewById(R.id.follow_all));
    this.followAllButton.setText(Localizer.translate("Follow all"));
    this.followAllButton.setTextColor(Color.parseColor("#0db8f6"));
    this.followAllButton.setBackgroundResource(R.drawable.bt_f_blue);
    this.emptyPageView = findViewById(R.id.empty_page);
    // The loading animation is shown by default and the empty page is prepared with the
    // no-internet content. When offline the page is shown at once, but the request below is still
    // sent.
    this.loadingView = ((BallPulseLoadingView)findViewById(R.id.loading));
    this.loadingView.setVisibility(View.VISIBLE);
    this.loadingView.startAnimations();
    CommonUtils.setBlankView(this.emptyPageView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
    if (!NetworkMonitor.isNetworkConnected())
    {
      this.loadingView.setVisibility(View.GONE);
      this.loadingView.stopAnimations();
      this.emptyPageView.setVisibility(View.VISIBLE);
    }
    this.followAllButton.setOnClickListener(this.clickListener);
    this.recommendList = ((RecyclerView)findViewById(R.id.recommend_list));
    this.recommendList.setOverScrollMode(View.OVER_SCROLL_NEVER);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recommendList.setLayoutManager(layoutManager);
    this.channelAdapter = new RecommendChannelAdapter(this);
    final ChooseRecommendChannelActivity activity = this;
    this.channelAdapter.setFollowListener(new RecommendChannelAdapter.FollowChangeListener()
    {
      @Override
      public final void onFollow()
      {
        // A single follow switches the button only when the adapter reports that every channel is
        // now followed.
        if (activity.channelAdapter.isAllFollowed())
        {
          activity.followAllButton.setText(Localizer.translate("Unfollow all"));
          activity.followAllButton.setTextColor(Color.parseColor("#ffffff"));
          activity.followAllButton.setBackgroundResource(R.drawable.bt_blue_full);
          activity.allFollowed = true;
        }
      }
      
      @Override
      public final void onUnfollow()
      {
        // Any unfollow means not all channels are followed, so the button always goes back to
        // "Follow all".
        activity.followAllButton.setText(Localizer.translate("Follow all"));
        activity.followAllButton.setTextColor(Color.parseColor("#0db8f6"));
        activity.followAllButton.setBackgroundResource(R.drawable.bt_f_blue);
        activity.allFollowed = false;
      }
    });
    this.recommendList.setAdapter(this.channelAdapter);
    CategoryManager.getInstance();
    // Reads the ids that ChooseCategoryActivity saved as a comma-joined string.
    List<Integer> selectedIds = CategoryManager.loadSelectedIds();
    // With categories cached, recommendations are requested at once; otherwise categories are
    // loaded first and the request is made when handlerTask receives the list.
    if ((CategoryManager.getInstance().getCategories() != null) && (CategoryManager.getInstance().getCategories().size() > 0)) {
      RecommendManager.getInstance().getRecommendChannels(new WeakTask(this), true, AppConfig.getUserId(), selectedIds);
    } else {
      CategoryManager.getInstance().loadCategories(new StrongTask(this), true, true, FileCache.categoryFileName);
    }
  }
  
  @Override
  protected View getCustomTitle()
  {
    return null;
  }
  
  @Override
  protected String getMainTitle()
  {
    return Localizer.translate("Recommended Channels");
  }
  
  @Override
  public void handlerTask(int what, int arg1, int arg2, Object data)
  {
    switch (what)
    {
    case 30721: 
      if ((data instanceof List))
      {
        // The channels are requested for the user's saved selection.
        List<Integer> categoryIds = CategoryManager.loadSelectedIds();
        RecommendManager.getInstance().getRecommendChannels(new WeakTask(this), true, AppConfig.getUserId(), categoryIds);
      }
      break;
    case 30722: 
      goToMainPage();
      break;
    case 1996832791: 
      // A result hides both the empty page and the loader. The list and the follow-all button
      // appear only when the data is the expected response type.
      this.emptyPageView.setVisibility(View.GONE);
      this.loadingView.setVisibility(View.GONE);
      this.loadingView.stopAnimations();
      if ((data instanceof RespGetRecommendChannelListByCategoryForNewUser))
      {
        RespGetRecommendChannelListByCategoryForNewUser response = (RespGetRecommendChannelListByCategoryForNewUser)data;
        this.channelAdapter.setChannels(response, true);
        this.followAllButton.setVisibility(View.VISIBLE);
      }
      break;
    case 1996832792: 
      // On this code the loader stops and the empty page is shown in its place.
      this.loadingView.setVisibility(View.GONE);
      this.loadingView.stopAnimations();
      this.emptyPageView.setVisibility(View.VISIBLE);
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected void onActionBarUpButtonClick()
  {
    finish();
    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  }
  
  @Override
  protected void onCreateCustom(Bundle savedInstanceState)
  {
    setContentView(R.layout.pg_choose_recommend_channel);
    // Unlike the category screen, this registers as a listener even when init is already complete,
    // and then runs the setup directly.
    CoreApp.addListener((ChangeListener)this);
    if (CoreApp.isInitComplete()) {
      notifyChanged();
    }
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // loadingView is null if notifyChanged never ran.
    if (this.loadingView != null) {
      this.loadingView.stopAnimations();
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the back key's down action closes the screen; the method returns true for every key.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
    {
      finish();
      overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    return true;
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
  }
}
