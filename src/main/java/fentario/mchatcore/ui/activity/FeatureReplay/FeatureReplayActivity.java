package fentario.mchatcore.ui.activity.FeatureReplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fentario.proto.event.EventInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.enumtype.TSortOrderType;
import fentario.mchatcore.logic.recommend.RecommendManager;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.ChannelProfileActivity;
import fentario.mchatcore.ui.adapter.live.UserClickListener;
import fentario.mchatcore.ui.adapter.replay.VerticalReplayAdapter;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * The replays of one featured category (a category title on the Home REPLAY tab), newest first,
 * in pages of 20; without a category, the replays of all categories.
 */
public class FeatureReplayActivity extends BaseActivity implements TaskHandler {

    private static final String EXTRA_ID = "category_id";
    private static final String EXTRA_NAME = "category_name";

    private VerticalReplayAdapter adapter;
    private MoListView listView;
    private View emptyView;
    private Integer categoryId;
    private int loadedCount = 0;
    private boolean isEnd = false;

    public static void launch(Context context, int categoryId, String name) {
        Intent intent = new Intent(context, FeatureReplayActivity.class);
        intent.putExtra(EXTRA_ID, categoryId);
        intent.putExtra(EXTRA_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feature_replay);
        // hasExtra tells a missing id from 0. A missing id leaves categoryId null, the
        // all-categories case.
        categoryId = getIntent().hasExtra(EXTRA_ID) ? getIntent().getIntExtra(EXTRA_ID, 0) : null;
        listView = (MoListView) findViewById(R.id.feature_replay_list);
        emptyView = findViewById(R.id.feature_replay_empty_view);
        listView.setEmptyView(emptyView);
        adapter = new VerticalReplayAdapter(this);
        adapter.setListener(new UserClickListener() {
            @Override
            public void onUserClick(int userId, int channelId) {
                ChannelProfileActivity.launch(FeatureReplayActivity.this, userId, channelId);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventInfo replay = adapter.getReplay(position);
                if (replay != null) {
                    CommonUtils.openEventPage(FeatureReplayActivity.this, replay, "feature.replay", false);
                }
            }
        });
        listView.setLoadMoreListener(new MoListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                load();
            }

            @Override
            public boolean hasMore() {
                // Paging stops once a load reports the end.
                return !isEnd;
            }
        });
        // The first page starts at offset 0.
        load();
    }

    private void load() {
        // Offset is the number already loaded and the page size is 20, newest first. After two
        // full pages the next request starts at 40.
        RecommendManager.getInstance().getOrderedEventList(new WeakTask(this), true, loadedCount, 20, AppConfig.getUserId(), categoryId, TSortOrderType.ETime, false, "");
    }

    @Override
    public void handlerTask(int what, int arg1, int arg2, Object obj) {
        // The code for a loaded page. The one below shows the no-Internet view, and any other code
        // is ignored.
        if (what == 1996832785) {
            List<EventInfo> replays = (List<EventInfo>) obj;
            // Passes false only for the first page (loadedCount 0).
            adapter.setReplays(replays, loadedCount > 0);
            // A null page adds nothing. Pages of 20 and 7 give an offset of 27.
            loadedCount += replays == null ? 0 : replays.size();
            isEnd = arg2 != 0; // the task reports the end of the list as non-zero
            listView.hideFooter(true);
            // The blank view is filled only when nothing has been loaded at all.
            if (adapter.getCount() == 0) {
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_replay, Localizer.translate("No replay"), "");
            }
        } else if (what == 1996832786) {
            listView.hideFooter(false);
            CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
        }
    }

    @Override
    protected String getMainTitle() {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        return name != null ? name : Localizer.translate("All Replays");
    }
}
