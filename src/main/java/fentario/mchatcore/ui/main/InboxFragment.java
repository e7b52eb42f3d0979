/*
 * Shows the inbox in a pull-to-refresh list that pages twenty messages at a time from
 * InboxManager, and lets the user open, delete or clear messages. Requests go out through
 * loadMessages. Replies, dialog choices and events posted from onNotify all arrive in handlerTask
 * as numeric task ids, and that is where loaded pages, deletions and clearing reach the adapter.
 * The fields lastMessageId, isLoading, hasMore, pendingRefresh and isOffline are shared by the
 * request, the reply handling and the list callbacks. onViewCreated has to run before any reply or
 * user action, because it builds the list, the adapter and the empty view that the other methods
 * use.
 */
package fentario.mchatcore.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.inbox.InboxManager;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.pushnotification.NotificationHelper;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.inbox.MoInboxMsgBase;
import fentario.mchatcore.model.inbox.OperationInboxMsg;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.adapter.InboxAdapter;
import fentario.mchatcore.ui.dialog.ConfirmDialog;
import fentario.mchatcore.ui.dialog.ItemListDialog;
import fentario.mchatcore.ui.main.action.WebJsBridge;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public final class InboxFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, ChangeListener, EventObserver, TaskHandler, BackConsumer {
    private PtrClassicFrameLayout refreshLayout = null;
    private MoListView listView = null;
    private InboxAdapter adapter = null;
    /**
     * Timestamp of the oldest message shown, used as the paging cursor. A value of 0 marks the
     * next reply as a first page, which replaces the list.
     */
    private long lastMessageId = 0;
    /**
     * Set by notifyChanged when there is no network, and by task 2000; only task 2001 (event 1)
     * clears it. While it is set, refresh and load-more show the offline state but still send the
     * request.
     */
    private boolean isOffline = false;
    /**
     * Allows one request at a time; both reply tasks, 18245 and 18246, reset it.
     */
    private boolean isLoading = false;
    /**
     * Read by the list's load-more listener. It is true only when the last page came back full,
     * with 20 messages.
     */
    private boolean hasMore = false;
    /**
     * Set when a refresh starts. Task 2002 clears it and closes the pull-to-refresh header, so a
     * first-page reply with no refresh pending leaves the header alone.
     */
    private boolean pendingRefresh = false;
    private WebJsBridge messageActionHelper;
    private View toolbarView;
    /**
     * Captured in onAttach so that getToolbarView can inflate with it.
     */
    private Activity hostActivity;
    /**
     * The list's empty view. showEmptyState swaps its image and text, and the list shows it only
     * while the adapter is empty.
     */
    private View emptyView;

    /**
     * A head load resets the cursor to 0 and asks for the newest 20 messages; a tail load asks for
     * 20 starting from lastMessageId. A call made while a request is out is dropped, not queued.
     */
    private void loadMessages(boolean isHead) {
        if (!isLoading) {
            if(isHead) {
                lastMessageId = 0;
                InboxManager.getInstance().loadMessages(new WeakTask(this), 20, true, isOffline);
                isLoading = true;
            }
            else {
                InboxManager.getInstance().loadMessagesFrom(new WeakTask(this), lastMessageId, 20, true, isOffline);
                isLoading = true;
            }
        }
    }

    @Override
    public void setupMenu(Menu menu) {
        menu.findItem(R.id.menu_clear_all).setTitle(Localizer.translate("Clear All"));
        // Clear All is shown only when the adapter holds at least one message.
        if(adapter != null && adapter.getCount() > 0) {
            menu.findItem(R.id.menu_clear_all).setVisible(true);
        }
        else {
            menu.findItem(R.id.menu_clear_all).setVisible(false);
        }
    }

    public void showEmptyState(TEmptyState state) {
        // Only EOFFLINE and ENULLDATA change the view; any other state leaves it as it is.
        switch (state) {
            case EOFFLINE:
                CommonUtils.setBlankView(emptyView, R.drawable.ic_blank_internet, Localizer.translate("No Internet"), "");
                break;
            case ENULLDATA:
                CommonUtils.setBlankView(emptyView, R.drawable.blank_inbox, Localizer.translate("No Messages"), "");
                break;
        }
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_public_group_notification;
    }

    @Override
    public void notifyChanged() {
        // With no network nothing is requested, and the flag set here stays until event 1 clears
        // it.
        if(!NetworkMonitor.isNetworkConnected()) {
            isOffline = true;
            showEmptyState(TEmptyState.EOFFLINE);
        }
        else {
            // Marks the coming first-page reply as the end of a refresh, so that task 2002 closes
            // the header.
            pendingRefresh = true;

            // A network is present in this branch, so this shows the offline state only while
            // isOffline is still set from an earlier call.
            if(!NetworkMonitor.isNetworkConnected() || isOffline) {
                showEmptyState(TEmptyState.EOFFLINE);
            }
            loadMessages(true);
        }
    }

    @Override
    public View getToolbarView() {
        // Inflated once from hostActivity, then cached.
        if(toolbarView == null) {
            toolbarView = LayoutInflater.from(hostActivity).inflate(R.layout.inbox_page_tool_bar, null, false);
            ((TextView)toolbarView.findViewById(R.id.inbox_menu_title)).setText(Localizer.translate("Inbox"));
        }
        return toolbarView;
    }

    @Override
    public boolean consumesBack() {
        // This fragment never takes back presses.
        return false;
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // Event 1: onNotify turns it into task 2001, which clears isOffline. Event 82 (new messages
        // stored by InboxManager): task 2006 loads the first page again.
        ArrayList<Integer> eventArrayList = new ArrayList<>();
        eventArrayList.add(1);
        eventArrayList.add(82);
        return eventArrayList;
    }

    @Override
    public void handlerTask(int taskId, int optionA, int optionB, Object obj) {
        // Loader replies (18245, 18246), dialog choices (2003, 2004, 2005) and posted events
        // (2001, 2006) are all handled here.
        switch (taskId) {
            // a page of messages has been loaded
            case 18245:
                isLoading = false;
                ArrayList<MoInboxMsgBase> list = (ArrayList<MoInboxMsgBase>) obj;
                // Must be read before lastMessageId is overwritten below. A head load has reset it
                // to 0, so this reply replaces the list.
                boolean isFirst = (lastMessageId == 0);
                if(list != null) {
                    // Example: a full page of 20 allows another load-more, while a page of 12
                    // means the end has been reached.
                    hasMore = list.size() >= 20;
                    if (list.size() > 0) {
                        if (isFirst) {
                            // The list is cleared only once new rows exist, so a refresh that
                            // returns nothing keeps the old list.
                            adapter.clear();
                        }
                        // The last item's timestamp becomes the cursor for the next tail load: if
                        // the page ends at timestamp T, the next page starts from T.
                        lastMessageId = list.get(list.size() - 1).getTimestamp();
                        adapter.addMessages(list);
                        adapter.notifyDataSetChanged();

                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // Rebuilds the menu so that Clear All appears now that rows exist.
                            activity.invalidateOptionsMenu();
                        }
                        if (activity != null && activity instanceof ActionBarHost) {
                            ((ActionBarHost) activity).restoreActionBar();
                        } else if (activity != null) {
                            activity.supportInvalidateOptionsMenu();
                        }
                    } else {
                        // An empty page chooses between the no-messages text and the offline text.
                        // The empty view appears only if the adapter is empty as well.
                        if (NetworkMonitor.isNetworkConnected()) {
                            showEmptyState(TEmptyState.ENULLDATA);
                        } else {
                            showEmptyState(TEmptyState.EOFFLINE);
                        }
                    }
                }
                else {
                    // A null list stops further load-more but keeps the rows already shown.
                    hasMore = false;
                }
                if (isFirst) {
                    // A first page ends the pull-to-refresh through task 2002; a later page closes
                    // the list footer instead.
                    new WeakTask(this, 2002).post(null);
                } else {
                    listView.hideFooter(true);
                }
                break;

            // finish the pull-to-refresh
            case 2002:
                if (pendingRefresh) {
                    pendingRefresh = false;
                    refreshLayout.refreshComplete();
                }
                break;

            // loading the messages failed
            case 18246:
                // On failure the loading bar is dismissed and the offline state is shown. The same
                // first-page or later-page split as on success then decides what to close.
                if(getActivity() != null) {
                    ((BaseActivity)(getActivity())).dismissLoadingBar();
                }
                isLoading = false;
                showEmptyState(TEmptyState.EOFFLINE);
                boolean isFirstArriving = (lastMessageId == 0);
                if (isFirstArriving) {
                    new WeakTask(this, 2002).post(null);
                } else {
                    listView.hideFooter(false);
                }
                break;

            case 2000:
                isOffline = true;
                break;

            case 2001:
                isOffline = false;
                break;

            case 2006:
                loadMessages(true);
                break;

            // clear all messages
            case 2003:
                // save to a temp array
                ArrayList<MoInboxMsgBase> messages = new ArrayList<>();
                // Items are copied before clear, because clear empties the adapter they are read
                // from. The copy is what gets passed to replaceMessages.
                for(int i = 0 ; i < adapter.getCount(); i++) {
                    messages.add((MoInboxMsgBase)adapter.getItem(i));
                }

                if(adapter != null) {
                    adapter.clear();
                    adapter.notifyDataSetChanged();

                    FragmentActivity activity = getActivity();
                    if(activity != null && activity instanceof ActionBarHost) {
                        ((ActionBarHost)activity).restoreActionBar();
                    }
                    else if(activity != null) {
                        activity.supportInvalidateOptionsMenu();
                    }

                }
                InboxManager.getInstance().replaceMessages(messages);
                break;

            // "Delete" chosen on a long-pressed message
            case 2004: {
                if (obj instanceof MoInboxMsgBase) {
                    MoInboxMsgBase inboxMessage = (MoInboxMsgBase) obj;
                    StatLoggers.getLoginLogger().log(new StatEvent(24083));

                    // The dialog carries the message and task id 2005; case 2005 expects that
                    // message as obj.
                    ConfirmDialog confirmDialog = new ConfirmDialog(this, 2005, 0, 0, 0, inboxMessage);

                    String message = "";
                    // Only operation messages get prompt text; other types show the dialog with an
                    // empty message.
                    switch (inboxMessage.getType()) {
                        case EOperationMsg:
                            message = Localizer.translate("Delete this message?");
                            break;
                    }

                    confirmDialog.showDialog(getActivity(), "", message, Localizer.translate("Delete"), Localizer.translate("Cancel"), null);
                }
                break;
            }

            // remove a single message
            case 2005: {
                if (obj instanceof MoInboxMsgBase) {
                    MoInboxMsgBase inboxMessage = (MoInboxMsgBase) obj;

                    if (adapter != null) {
                        // The message is removed from the view first, then from InboxManager. The
                        // action bar is refreshed because the list may now be empty.
                        adapter.removeMessage(inboxMessage);

                        FragmentActivity activity = getActivity();
                        if (activity != null && activity instanceof ActionBarHost) {
                            ((ActionBarHost) activity).restoreActionBar();
                        } else if (activity != null) {
                            activity.supportInvalidateOptionsMenu();
                        }
                    }

                    InboxManager.getInstance().deleteMessage(inboxMessage);
                }
                break;
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that setupMenu and onOptionsItemSelected take part in the options menu.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onViewCreated looks up the list, the refresh frame and the empty view from this layout.
        View view = inflater.inflate(R.layout.pg_public_group_request, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the event and change callbacks registered in onViewCreated before the list is
        // emptied.
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
        adapter.clear();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views. Subtracting them gives the adapter index, and a
        // negative result (a tap on a header) does nothing.
        position = position - listView.getHeaderViewsCount();

        if (position >= 0) {
            MoInboxMsgBase inboxMessage = (MoInboxMsgBase) adapter.getItem(position);

            // The logged type is "task" for operation messages and "event" for any other item or a
            // missing one.
            String type = "event";
            if (inboxMessage != null) {
                switch (inboxMessage.getType()) {
                    case EOperationMsg:
                        type = "task";
                        break;
                }
            }
            StatLoggers.getLoginLogger().log(new StatEvent(242367).put("type", type));

            if (inboxMessage == null) {
                return;
            }

            // Opening an unread message marks it read in InboxManager (by local id) and here.
            if (!inboxMessage.isRead()) {
                InboxManager.getInstance().deleteMessageById(inboxMessage.getLocalId());
                inboxMessage.markRead();
                adapter.notifyDataSetChanged();
            }

            switch (inboxMessage.getType()) {
                case EOperationMsg: {
                    OperationInboxMsg operationInboxMsg = (OperationInboxMsg) inboxMessage;
                    if (messageActionHelper != null) {
                        // Operation messages open their URL through WebJsBridge, which
                        // onViewCreated creates.
                        messageActionHelper.handleScheme(operationInboxMsg.getOpenUrl(), null, null);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same header offset as onItemClick. The chosen message travels with the dialog,
        // whose single Delete item maps to task 2004.
        MoInboxMsgBase inboxMessage = (MoInboxMsgBase) adapter.getItem(position - listView.getHeaderViewsCount());

        new ItemListDialog(this, inboxMessage).showItemsNoCancelCallback(getActivity(), Localizer.translate("Select an action"), new String[]{Localizer.translate("Delete")}, new int[]{2004}, true);
        return true;
    }

    @Override
    public void onNotify(Object sender, int eventId, Object... args) {
        switch (eventId) {
            case 1:
                new WeakTask(this, 2001).post(null);
                break;
            case 82:
                new WeakTask(this, 2006).post(null);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Leaving through home cancels any pending push, as onStart does.
            NotificationHelper.cancelPendingPush();
        }else if(item.getItemId() == R.id.menu_clear_all) {
            StatLoggers.getLoginLogger().log(new StatEvent(24082));

            // Clearing happens only after confirmation, which arrives as task 2003 with no object.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, 2003, 0, 0, 0, null);
            confirmDialog.showDialog(getActivity(), "", Localizer.translate("Clear all messages?"), Localizer.translate("Clear"), Localizer.translate("Cancel"), null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        if(adapter != null) {
            // Redraws the rows from the current message state when the fragment becomes visible
            // again.
            adapter.notifyDataSetChanged();
        }

        NotificationHelper.cancelPendingPush();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (MoListView) view.findViewById(R.id.pull_refresh_list);
        // The scrollbar moves to the left in right-to-left layouts.
        listView.setLeftScrollbar(AppConfig.isRtl());

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.material_style_ptr_frame);
        // Horizontal drags do not start a pull.
        refreshLayout.disableWhenHorizontalMove(true);
        final CustomPtrTitleNewView header = new CustomPtrTitleNewView(view.getContext());

        getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Padding is 15 and 10 scaled by AppConfig.getScaledDensity(); at a factor of 2 that is 30
        // px on top and 20 px at the bottom.
        header.setPadding(0, (int) (15 * AppConfig.getScaledDensity()), 0, (int) (10 * AppConfig.getScaledDensity()));
        header.setPtrFrameLayout(refreshLayout);
        // Close timings in milliseconds: 200 for the frame and 300 for the header.
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(300);
        refreshLayout.setHeaderView((View) header);
        // The header is also registered as a UI handler, so it follows changes in pull state.
        refreshLayout.addPtrUIHandler((PtrUIHandler) header);
        final InboxFragment fragment = this;
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Set before loading so that the first-page reply closes this refresh through task
                // 2002.
                fragment.pendingRefresh = true;
                if(!NetworkMonitor.isNetworkConnected() || fragment.isOffline) {
                    fragment.showEmptyState(TEmptyState.EOFFLINE);
                }
                loadMessages(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list cannot scroll further up, that is, when it is
                // at the top.
                return !in.srain.cube.views.ptr.PtrDefaultHandler.canChildScrollUp(content);
            }
        });


        listView.setLoadMoreListener(new MoListView.LoadMoreListener() {
            @Override
            public boolean hasMore() {
                return fragment.hasMore;
            }

            @Override
            public void onLoadMore() {
                // The request is still sent when offline; the offline state only changes the empty
                // view's text.
                if(!NetworkMonitor.isNetworkConnected() || fragment.isOffline) {
                    fragment.showEmptyState(TEmptyState.EOFFLINE);
                }
                loadMessages(false);
            }
        });

        adapter = new InboxAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        emptyView = view.findViewById(R.id.list_empty_view);
        listView.setEmptyView(emptyView);
        // Starts with the no-messages look until a load or notifyChanged changes it.
        showEmptyState(TEmptyState.ENULLDATA);

        // Registered only after the adapter exists, because events lead to loads that fill it.
        EventRegistration.register(this);
        CoreApp.addListener(this);

        // If CoreApp is already initialized, the first load starts now; otherwise it is left to a
        // later notifyChanged.
        if(CoreApp.isInitComplete()) {
            this.notifyChanged();
        }

        Activity activity = getActivity();
        // Activities that implement ActionBarHost use updateActionBar2; any other activity is cast
        // to BaseActivity.
        if(activity != null && activity instanceof ActionBarHost) {
            ((ActionBarHost)activity).updateActionBar2();
        }
        else if(activity != null){
            ((BaseActivity)activity).updateActionBar();
        }

        if(messageActionHelper == null) {
            // Created once per fragment instance; later view creations reuse it.
            messageActionHelper = new WebJsBridge(this.getActivity());
        }
    }
}
