/*
 * Lets a new user pick interest categories and then moves on to the recommended-channel screen.
 * The view setup in notifyChanged runs straight away if CoreApp has finished initialising;
 * otherwise the activity registers itself as a ChangeListener. Categories come from
 * CategoryManager's cache, or from a load that reports back through handlerTask. Pressing next
 * stores the selection, pushes it through CategoryManager behind a loading dialog when it is
 * non-empty, and then calls openRecommendChannels. A GoMainPageReceiver registered in
 * notifyChanged finishes this screen when ChooseRecommendChannelActivity broadcasts that it is
 * leaving for the main page.
 */
package fentario.mchatcore.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.pathutil.PathParser.PathSegment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.a.d;

import java.util.List;

import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.FileCache;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.category.CategoryManager;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.adapter.CategoryAdapter;
import fentario.mchatcore.ui.dialog.LoadingDialog;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class ChooseCategoryActivity
  extends BaseActivity
  implements d, ChangeListener, TaskHandler
{
  /**
   * Created in notifyChanged, so it is null until setup has run; the click handler and
   * openRecommendChannels both read the selection from it.
   */
  CategoryAdapter categoryAdapter;
  @BindView(R.id.category_list)
  public RecyclerView categoryList;
  /**
   * Stays null if notifyChanged never ran, which is why onDestroy checks it before unregistering.
   */
  private GoMainPageReceiver mainPageReceiver;
  private View.OnClickListener nextClickListener = new View.OnClickListener()
  {
    @Override
    public final void onClick(final View view)
    {
      switch (view.getId())
      {
      case R.id.next: 
        // Disabled so a second tap cannot start another update while one is in flight; each path
        // below enables it again.
        view.setEnabled(false);
        // The flag is set before the selection is checked, so an empty selection still counts as
        // having chosen.
        PathSegment.setHasChooseCategory(ChooseCategoryActivity.this, true);
        CategoryManager.getInstance().setSelectedCategories(ChooseCategoryActivity.this.categoryAdapter.getSelectedIds());
        if ((ChooseCategoryActivity.this.categoryAdapter.getSelectedIds() != null) && (ChooseCategoryActivity.this.categoryAdapter.getSelectedIds().size() > 0))
        {
          // The dialog is captured by the task handler below, which dismisses it when the update
          // reports back.
          final LoadingDialog dialog = LoadingDialog.showLoading(ChooseCategoryActivity.this);
          CategoryManager.getInstance().updateSelectedCategories(new StrongTask(new TaskHandler()
          {
            @Override
            public final void handlerTask(int what, int arg1, int arg2, Object data)
            {
              switch (what)
              {
              // Both handled result codes do the same thing, so the flow moves on to the next
              // screen whichever one arrives; any other code leaves the dialog showing.
              case 30725: 
                dialog.dismiss();
                view.setEnabled(true);
                ChooseCategoryActivity.this.openRecommendChannels();
                break;
              case 30726: 
                dialog.dismiss();
                view.setEnabled(true);
                ChooseCategoryActivity.this.openRecommendChannels();
                break;
              default: 
                break;
              }
            }
          }), true, ChooseCategoryActivity.this.categoryAdapter.getSelectedIds());
          // The break skips the lines below, which handle the empty-selection case by moving on
          // without a server update.
          break;
        }
        view.setEnabled(true);
        ChooseCategoryActivity.this.openRecommendChannels();
        break;
      default: 
        break;
      }
    }
  };
  
  final void openRecommendChannels()
  {
    // Set to 1 when at least one category is chosen, 0 otherwise; for example three selected ids
    // give 1.
    int hasInterest = (this.categoryAdapter.getSelectedIds() != null) && (this.categoryAdapter.getSelectedIds().size() > 0) ? 1 : 0;
    StatLoggers.getLoginLogger().log(new StatEvent(242409).put("hasInterest", hasInterest));
    Intent intent = new Intent(this, ChooseRecommendChannelActivity.class);
    CategoryManager.getInstance();
    // The ids are stored as one comma-joined string, e.g. [2, 5, 9] becomes "2,5,9".
    // ChooseRecommendChannelActivity reads them back with loadSelectedIds.
    CategoryManager.saveSelectedIds(TextUtils.join(",", this.categoryAdapter.getSelectedIds().toArray()));
    startActivity(intent);
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
  
  @Override
  public final void notifyChanged()
  {
    // Binding must come first, because categoryList is filled in by the generated view binding and
    // is used a few lines below.
    ButterKnife.bind(this);
    ((TextView)findViewById(R.id.activity_choose_category_title1)).setText(Localizer.translate("Select interested categories"));
    ((TextView)findViewById(R.id.activity_choose_category_title2)).setText(Localizer.translate("to personalise video listing"));
    ((TextView)findViewById(R.id.next)).setText(Localizer.translate("Next"));
    this.categoryAdapter = new CategoryAdapter(this, this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.categoryList.setLayoutManager(layoutManager);
    this.categoryList.setAdapter(this.categoryAdapter);
    this.mainPageReceiver = new GoMainPageReceiver();
    IntentFilter filter = new IntentFilter();
    // This action string must match the one ChooseRecommendChannelActivity.goToMainPage
    // broadcasts.
    filter.addAction("android.intent.action.GO_MAIN_PAGE_BROADCAST");
    registerReceiver(this.mainPageReceiver, filter);
    // Uses the cached categories when there are any; otherwise it starts a load, and the result
    // reaches handlerTask.
    if ((CategoryManager.getInstance().getCategories() != null) && (CategoryManager.getInstance().getCategories().size() > 0)) {
      this.categoryAdapter.setCategories(CategoryManager.getInstance().getCategories());
    } else {
      CategoryManager.getInstance().loadCategories(new StrongTask(this), true, true, FileCache.categoryFileName);
    }
    findViewById(R.id.next).setOnClickListener(this.nextClickListener);
  }
  
  @Override
  protected View getCustomTitle()
  {
    return null;
  }
  
  @Override
  protected String getMainTitle()
  {
    return Localizer.translate("Select interested categories");
  }
  
  @Override
  public void handlerTask(int what, int arg1, int arg2, Object data)
  {
    switch (what)
    {
    // The category load delivers its list as data; anything that is not a List is ignored.
    case 30721: 
      if ((data instanceof List))
      {
        List list = (List)data;
        this.categoryAdapter.setCategories(list);
      }
      break;
    case 30722: 
      // This path opens the next screen without the update flow that the next button uses.
      openRecommendChannels();
      break;
    default: 
      break;
    }
  }
  
  @Override
  protected void onCreateCustom(Bundle savedInstanceState)
  {
    setContentView(R.layout.pg_choose_category);
    // If init is not yet complete, the setup in notifyChanged is deferred and this activity is
    // registered with CoreApp as a listener.
    if (CoreApp.isInitComplete()) {
      notifyChanged();
    } else {
      CoreApp.addListener((ChangeListener)this);
    }
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (this.mainPageReceiver != null) {
      unregisterReceiver(this.mainPageReceiver);
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the back key's down action closes the screen, with a slide-right transition.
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
  
  /**
   * Finishes the owning activity when the main-page broadcast arrives. This removes the category
   * screen once the user reaches the main page.
   */
  public class GoMainPageReceiver
    extends BroadcastReceiver
  {
    private ChooseCategoryActivity activity;
    
    public GoMainPageReceiver()
    {
      this.activity = ChooseCategoryActivity.this;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
      // The extra is read, but its value is not used.
      intent.getStringExtra("msg");
      this.activity.finish();
    }
  }
}
