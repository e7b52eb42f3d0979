/*
 * Keeps the process-wide category state: the full category list, the categories the current user
 * follows, and a cache of color tag drawables keyed by category name. loadCategories fills the
 * full list from the server and writes the raw response bytes to a file. getCategories reads that
 * file back when the in-memory list is empty. Each change to the followed set calls
 * CategoryTaskSender.requestCategories so that listeners refresh. Results reach the caller's
 * MessageTask under paired ids: 30721/30722 for the full list, 30723/30724 for fetching followed
 * categories, and 30725/30726 for updating them.
 */
package fentario.mchatcore.logic.category;

import android.support.pathutil.PathParser;
import android.graphics.drawable.Drawable;

import com.fentario.proto.category.EventCategoryInfo;
import com.fentario.proto.category.RespEventCategory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.cache.FileCache;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.net.monet.task.EventCategoryListTask;
import fentario.mchatcore.net.monet.task.UpdateUserFollowCategoryTask;
import fentario.mchatcore.net.monet.task.UserFollowCategoryTask;
import fentario.mchatcore.net.monet.task.WireHolder;
import fentario.mchatcore.ui.widget.ColorTagDrawable;
import fentario.mchatcore.util.CommonUtils;

public final class CategoryManager implements TaskHandler {
    private static String TAG = "CategoryManager";
    private static CategoryManager instance;
    /**
     * Replaced wholesale by loadCategories and lazily restored from the file cache by
     * getCategories. While it is empty, setSelectedCategories does nothing.
     */
    List<EventCategoryInfo> categories = new ArrayList();
    /**
     * Only handlerTask fills this map. The first drawable made for a name is kept, even if a later
     * list gives that name another color.
     */
    private Map<String, Drawable> drawableCache = new HashMap();
    ArrayList<EventCategoryInfo> selectedCategories = new ArrayList();

    public static synchronized CategoryManager getInstance() {
        CategoryManager categoryManager;
        synchronized (CategoryManager.class) {
            if (instance == null) {
                instance = new CategoryManager();
            }
            categoryManager = instance;
        }
        return categoryManager;
    }

    public static void saveSelectedIds(String idList) {
        PathParser.PathSegment.setSelectCategoryIds(CoreApp.getInstance(), AppConfig.getUserId(), idList);
        CategoryTaskSender.getInstance().requestCategories(0);
    }

    /**
     * Splits the stored string on commas and skips any piece that is not an integer, so "3,x,7"
     * yields [3, 7]. A missing or empty string yields an empty list.
     */
    public static List<Integer> loadSelectedIds() {
        List<Integer> ids = new ArrayList();
        String selectedIds = PathParser.PathSegment.getSelectCategoryIds(CoreApp.getInstance(), AppConfig.getUserId());
        if (!CommonUtils.isNullOrEmpty(selectedIds)) {
            for (String one : new ArrayList<String>(Arrays.asList(selectedIds.split(",")))) {
                try {
                    ids.add(Integer.valueOf(Integer.parseInt(one)));
                } catch (Exception e) {
                    String tag = TAG;
                    e.toString();
                }
            }
        }
        return ids;
    }

    /**
     * Keeps each loaded category whose id is in ids, in the full list's order. For example, ids
     * [5, 2] with loaded ids 2, 3, 5 selects 2 then 5. With null ids or no loaded categories, the
     * method returns without clearing the list or notifying listeners.
     */
    public final void setSelectedCategories(List<Integer> ids) {
        if (ids != null && this.categories != null && this.categories.size() != 0) {
            this.selectedCategories.clear();
            for (EventCategoryInfo category : this.categories) {
                if (ids.contains(category.id)) {
                    this.selectedCategories.add(category);
                }
            }
            CategoryTaskSender.getInstance().requestCategories(0);
        }
    }

    public final void fetchCategoryList(final MessageTask task, boolean isUINotify) {
        new UserFollowCategoryTask(new UserFollowCategoryTask.Callback() {
            @Override
            public void onStart(UserFollowCategoryTask request) {
                MessageTask.sendError(task, true, 30724, "timeout", request.getTaskId(), -1);
            }

            @Override
            public void onError(UserFollowCategoryTask request, int errorCode) {
                MessageTask.sendError(task, true, 30724, "failed", request.getTaskId(), errorCode);
            }

            @Override
            public void onSuccess(UserFollowCategoryTask request, int result, String resultMsg, List<EventCategoryInfo> infos) {
                // A nonzero server result is passed to the caller with the server's message and
                // code, and the followed list is left untouched.
                if (result != 0) {
                    MessageTask.sendError(task, true, 30724, resultMsg, request.getTaskId(), result);
                    return;
                }
                // A null list still gets a 30723 reply, but it changes nothing locally.
                if (infos != null) {
                    CategoryManager.this.selectedCategories.clear();
                    CategoryManager.this.selectedCategories.addAll(infos);
                    CategoryTaskSender.getInstance().requestCategories(0);
                }
                MessageTask.sendResult(task, true, 30723, infos);
            }
        }).start2();
    }

    public final void updateSelectedCategories(final MessageTask task, final boolean isUINotify, final List<Integer> ids) {
        new UpdateUserFollowCategoryTask(new UpdateUserFollowCategoryTask.Callback() {
            @Override
            public void onStart(UpdateUserFollowCategoryTask request) {
                MessageTask.sendError(task, isUINotify, 30726, "timeout", request.getTaskId(), -1);
            }

            @Override
            public void onError(UpdateUserFollowCategoryTask request, int errorCode) {
                // This reports failure under 30726, as the other error paths here do.
                MessageTask.sendError(task, isUINotify, 30726, "failed", request.getTaskId(), errorCode);
            }

            @Override
            public void onSuccess(UpdateUserFollowCategoryTask request, int result, String resultMsg) {
                if (result != 0) {
                    MessageTask.sendError(task, isUINotify, 30726, resultMsg, request.getTaskId(), result);
                    return;
                }
                // The rebuild runs only after the server confirms, so a failed update leaves the
                // local selection unchanged. Ids of categories that are not loaded yet are dropped
                // from the local list.
                CategoryManager.this.setSelectedCategories(ids);
                MessageTask.sendResult(task, isUINotify, 30725, null);
            }
        }, ids).start2();
    }

    public final void loadCategories(final MessageTask task, final boolean isUINotifyForDownload, boolean needCache, final String fileName) {
        new EventCategoryListTask(new EventCategoryListTask.Callback() {
            @Override
            public void onStart(EventCategoryListTask request) {
                MessageTask.sendError(task, isUINotifyForDownload, 30722, "timeout", request.getTaskId(), -1);
            }

            @Override
            public void onError(EventCategoryListTask request, int errorCode) {
                MessageTask.sendError(task, isUINotifyForDownload, 30722, "failed", request.getTaskId(), errorCode);
            }

            @Override
            public void onSuccess(EventCategoryListTask request, int result, String resultMsg, List<EventCategoryInfo> infos, byte[] image) {
                if (result != 0) {
                    MessageTask.sendError(task, isUINotifyForDownload, 30722, resultMsg, request.getTaskId(), result);
                    return;
                }
                // The new list replaces the old one rather than being merged into it.
                // selectedCategories keeps whatever objects it already held.
                CategoryManager.this.categories = infos;
                if (true) {
                    FileCache.getInstance().writeBytes(fileName, image);
                }
                MessageTask.sendResult(task, isUINotifyForDownload, 30721, infos);
            }
        }, true).start2();
    }

    /**
     * Returns the in-memory list when it is non-empty. Otherwise it parses the cached file as a
     * RespEventCategory and adopts event_category_info only when both the response and its list
     * part are present. On an IOException it prints the trace and returns the current list, which
     * may be empty or null.
     */
    public final List<EventCategoryInfo> getCategories() {
        if (this.categories != null && this.categories.size() > 0) {
            return this.categories;
        }
        FileCache.getInstance();
        byte[] bytes = FileCache.readBytes(FileCache.categoryFileName);
        if (bytes != null) {
            try {
                RespEventCategory res = WireHolder.getInstance().getWire().parseFrom(bytes, RespEventCategory.class);
                if (!(res == null || res.resp_get_event_category_list == null)) {
                    this.categories = res.resp_get_event_category_list.event_category_info;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this.categories;
    }

    /**
     * Both requests report back to this manager through WeakTask, so the 30721 result reaches
     * handlerTask and drawables get built. The file written is the same one getCategories reads.
     */
    public final void refreshCategories() {
        loadCategories(new WeakTask(this), false, true, FileCache.categoryFileName);
        fetchCategoryList(new WeakTask(this), true);
    }

    /**
     * Only 30721 is handled: each category name without a cached drawable gets a ColorTagDrawable
     * built from its color. Other ids, and payloads that are not a List, are ignored.
     */
    @Override
    public final void handlerTask(int messageId, int notifyUI, int success, Object msgObj) {
        switch (messageId) {
            case 30721:
                if (msgObj != null && (msgObj instanceof List)) {
                    List<EventCategoryInfo> categories = (List) msgObj;
                    if (categories != null) {
                        for (EventCategoryInfo category : categories) {
                            String keyColor = category.name;
                            if (!this.drawableCache.containsKey(keyColor)) {
                                this.drawableCache.put(category.name, new ColorTagDrawable(category.color));
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
