/*
 * Shows the coin top-up screen: the user's coin balance, a list of coin products that can be
 * bought, and pull-to-refresh to reload them. notifyChanged starts billing setup and asks
 * CoinManager for the product list, and the reply arrives in handlerTask. If setup succeeded,
 * store prices are looked up through inventoryListener before the list is filled; otherwise the
 * list shows the prices the server sent. A tap on a product posts a message back to handlerTask,
 * which opens the purchase activity. Balance events and delayed messages also pass through
 * handlerTask, so list, balance and refresh spinner updates all go through one switch.
 */
package fentario.mchatcore.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.billing.util.BillingHelper;
import com.app.billing.util.BillingResult;
import com.app.billing.util.ProductDetails;
import com.app.billing.util.ProductInventory;
import com.fentario.proto.wallet.ProductItem;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ChangeListener;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.event.EventRegistration;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.network.NetworkMonitor;
import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.model.gift.MoAvailablePurchaseItem;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.mchatcore.ui.BaseActivity;
import fentario.mchatcore.ui.activity.GiftGoogleWalletNoUIActivity;
import fentario.mchatcore.ui.adapter.GiftTopUpAdapter;
import fentario.mchatcore.ui.view.TEmptyState;
import fentario.mchatcore.ui.widget.CustomPtrTitleNewView;
import fentario.mchatcore.ui.widget.MoListView;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

public class FragmentTopupCoins extends BaseFragment implements View.OnClickListener,
                                                        android.widget.AdapterView.OnItemClickListener,
                                                        ChangeListener,
                                                        EventObserver,
                                                        TaskHandler,
                                                        BackConsumer {

    /**
     * Billing client built in onCreate. notifyChanged sets it up, and the product-list case
     * queries it for prices only when dataState is 1.
     */
    private BillingHelper billingHelper;
    private MoListView listView = null;
    GiftTopUpAdapter adapter = null;
    private View emptyView = null;
    private PtrClassicFrameLayout refreshLayout = null;
    /**
     * Set only when the user pulls to refresh, so the stop-refresh message closes the header only
     * for a real pull and does nothing after the first automatic load.
     */
    private boolean refreshPending = false;
    private TextView coinsAmountView;
    /**
     * Billing setup result: 0 means not yet known, 1 means setup succeeded, 2 means it failed or
     * threw. The product-list case picks its path from this value.
     */
    private int dataState = 0;

    /**
     * Product ids that are passed to queryInventory so store prices can be fetched for them.
     */
    private List<String> productIds = new ArrayList<String>();
    /**
     * Items built from the last product reply. The same list object is handed to the adapter and
     * later given store prices in place by inventoryListener.
     */
    ArrayList<MoAvailablePurchaseItem> purchaseItems = new ArrayList<MoAvailablePurchaseItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        billingHelper = new BillingHelper(getActivity(), AppConfig.getAppPublicKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View fragment_item_grid = inflater.inflate(R.layout.pg_gift_top_up_coins,
                container,
                false);

        return fragment_item_grid;
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in onViewCreated, so CoreApp and the event bus no longer
        // call this fragment after it is gone.
        EventRegistration.unregister(this);
        CoreApp.removeListener(this);
        adapter.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {}

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coinsAmountView = (TextView) view.findViewById(R.id.my_coins_amount);

        this.listView = (MoListView) view.findViewById(R.id.top_up_coins_list);
        // Puts the scrollbar on the left when the app runs right-to-left.
        listView.setLeftScrollbar(AppConfig.isRtl());

        this.emptyView = view.findViewById(R.id.list_empty_view);
        // The empty view starts blank (no image, empty text) until the first load ends in offline
        // or no-data.
        showEmptyState(TEmptyState.EINIT);
        // The list shows emptyView only while the adapter has no rows, so later calls to
        // showEmptyState change text that is hidden once products are shown.
        listView.setEmptyView(emptyView);

        adapter = new GiftTopUpAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ((TextView) view.findViewById(R.id.my_coins_hint)).setText(Localizer.translate("My coins:"));
        ((TextView) view.findViewById(R.id.my_coins_amount)).setText(Integer.toString(CoinManager.getInstance()
                .getCoins()));

        // refresh layout
        this.refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.material_style_ptr_frame);

        // Keeps the header visible while a refresh runs. It closes when the stop-refresh message
        // calls refreshComplete.
        this.refreshLayout.setKeepHeaderWhenRefresh(true);

        CustomPtrTitleNewView header = new CustomPtrTitleNewView(view.getContext());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.invalidate();
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding scales with density: at a scaled density of 2.0 the header gets 30 px of padding
        // on top and 20 px below.
        header.setPadding(0,
                (int) (15 * AppConfig.getScaledDensity()),
                0,
                (int) (10 * AppConfig.getScaledDensity()));

        header.setPtrFrameLayout(refreshLayout);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(300);

        refreshLayout.setHeaderView((View) header);
        // The header is added both as the header view and as a UI handler, so it can follow pull
        // and refresh state changes and draw them.
        refreshLayout.addPtrUIHandler((PtrUIHandler) header);

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Marks the refresh as user-started so that the later stop-refresh message will
                // close the header.
                refreshPending = true;
                if (!NetworkMonitor.isNetworkConnected()) {
                    showEmptyState(TEmptyState.EOFFLINE);
                    // Offline: show the offline state and close the spinner after 100 ms instead
                    // of sending a request that cannot succeed.
                    new WeakTask(FragmentTopupCoins.this, 38147)
                            .postDelayed(null, 100);
                } else {
                    // A WeakTask with no message id is the reply target. The reply comes back
                    // through handlerTask as the product-list case or the request-failed case.
                    CoinManager.getInstance().requestProducts(new WeakTask(FragmentTopupCoins.this), true, 0);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View head) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, head);
            }
        });

        CoreApp.addListener(this);
        EventRegistration.register(this);

        // If the core has already finished initialising, load now; if not, the CoreApp listener
        // added just above can call notifyChanged later.
        if (CoreApp.isInitComplete()) {
            notifyChanged();
        }
        {
            FragmentActivity activity = getActivity();
            // Hosts that implement ActivityCallback are told the view exists. Any other host is
            // cast to BaseActivity so its action bar can be refreshed.
            if (activity != null && activity instanceof ActivityCallback) {
                ((ActivityCallback) activity).onFragmentViewCreated();
            } else if (activity != null) {
                ((BaseActivity) activity).updateActionBar();
            }
        }
    }

    @Override
    public ArrayList<Integer> getEventArrayList() {
        // Event ids this observer takes from EventRegistration. Only the wallet-balance id is
        // listed, and onNotify acts only on that id.
        ArrayList<Integer> eventIds = new ArrayList<Integer>();
        // wallet balance changed
        eventIds.add(64);
        return eventIds;
    }

    @Override
    public void onNotify(Object sender, int eventId, Object... args) {

        switch (eventId) {

        case 64:
            // update the coin balance text
            new WeakTask(this, 38146).post(null);
            break;

        default:
            break;
        }

    }

    public int getTitleRes() {
        return 0;
    }

    /**
     * Sets the image and text of emptyView for a given state. States without a case leave the view
     * as it is.
     */
    public void showEmptyState(TEmptyState state) {

        switch (state) {
        case EINIT:
            // init
            CommonUtils.setBlankViewImage(emptyView, 0);
            CommonUtils.setBlankViewText(emptyView, "");
            break;

        case EOFFLINE:
            // no internet
            CommonUtils.setBlankViewImage(emptyView, R.drawable.ic_blank_internet);
            CommonUtils.setBlankViewText(emptyView, Localizer.translate("No Internet Connection"));
            break;

        case ENULLDATA:
            // no coins data
            CommonUtils.setBlankViewText(emptyView, Localizer.translate("No coins data"));
            CommonUtils.setBlankViewImage(emptyView, R.drawable.ic_blank_internet);
            break;

        default:
            break;
        }
    }

    @Override
    public void handlerTask(int msgId, int arg1, int arg2, Object obj) {
        switch (msgId) {
        case 22089: {
            // product list received: { code, List<ProductItem> }
            int codeId = ((Integer) ((Object[]) obj)[0]).intValue();
            List<ProductItem> itemList = (List<ProductItem>) ((Object[]) obj)[1];

            purchaseItems.clear();
            for (ProductItem cateoriesItem : itemList) {

                // Products with a null or empty id are skipped, so they never reach the list or
                // the inventory query.
                if (!CommonUtils.isNullOrEmpty(cateoriesItem.id)) {
                    MoAvailablePurchaseItem av = new MoAvailablePurchaseItem(cateoriesItem.id,
                            cateoriesItem.pic,
                            cateoriesItem.englishName,
                            cateoriesItem.engDesc,
                            cateoriesItem.arabicName,
                            cateoriesItem.arabicDesc,
                            cateoriesItem.price);

                    purchaseItems.add(av);

                    productIds.add(av.getProductId());
                }
            }

            // Setup succeeded: prices come from the store inventory, and inventoryListener fills
            // the list.
            if (dataState == 1) {
                billingHelper.queryInventory(true, productIds, inventoryListener);
            } else if (dataState == 2) {
                if (!purchaseItems.isEmpty()) {
                    adapter.setItems(purchaseItems);
                    adapter.notifyDataSetChanged();
                }
                new WeakTask(this, 38147).postDelayed(null, 100);
                showEmptyState(TEmptyState.ENULLDATA);
            } else {
                // billing setup not finished yet, check again later
                new StrongTask(new TaskHandler() {
                    @Override
                    public void handlerTask(int msgId, int arg1, int arg2, Object obj) {
                        if (dataState == 1) {
                            billingHelper.queryInventory(true,
                                    productIds,
                                    inventoryListener);
                        } else {

                            if (!purchaseItems.isEmpty()) {
                                adapter.setItems(purchaseItems);
                                adapter.notifyDataSetChanged();
                            }
                            new WeakTask(FragmentTopupCoins.this, 38147).postDelayed(null,
                                    100);
                            showEmptyState(TEmptyState.ENULLDATA);
                        }
                    }
                }).postAtFrontDelayed(null, 1000);
            }

        }
            break;

        case 22090: {
            // request failed

            CoreApp.showToastMessage(Localizer.translate("No Internet Connection"));

            // A failed request shows the offline state and closes any pull-to-refresh header, in
            // the same way as the no-network branch.
            showEmptyState(TEmptyState.EOFFLINE);
            new WeakTask(this, 38147).postDelayed(null, 100);
        }
            break;

        case 38145: {
            // start purchase

            MoAvailablePurchaseItem marketItem = (MoAvailablePurchaseItem) obj;
            if (marketItem != null) {
                // Starts no second purchase while CoinManager reports one in progress, so a quick
                // double tap opens the purchase screen only once.
                if (CoinManager.getInstance().isPurchaseInProgress()) {
                    if (AppConfig.isTestMode()) {

                    }

                } else {
                    // Marks the purchase as started before the activity opens, so taps that arrive
                    // in the meantime go into the in-progress branch above.
                    CoinManager.getInstance().markPurchaseStarted();

                    StatLoggers.getLoginLogger()
                            .log(new StatEvent(24116)
                                    .put("pkg", marketItem.getProductId()), true);

                    Intent intent = new Intent(getActivity(), GiftGoogleWalletNoUIActivity.class);
                    // The purchase activity gets the product id under the PRODUCT_KEY extra.
                    intent.putExtra("PRODUCT_KEY",
                            marketItem.getProductId());
                    startActivity((intent));

                }
            }

        }
            break;

        case 38147:
            // stop refresh
            if (refreshPending) {
                refreshPending = false;
                // Closes the header only if a pull started it. Without the flag check, every
                // delayed stop message would call refreshComplete.
                refreshLayout.refreshComplete();
            }
            break;

        case 38146: {
            // update coin balance
            coinsAmountView.setText(Integer.toString(CoinManager.getInstance().getCoins()));

        }
            break;

        default:
            break;
        }

    }

    @Override
    public void notifyChanged() {

        // Offline: only the offline state is shown. Billing setup and the balance and product
        // requests wait for a later call.
        if (!NetworkMonitor.isNetworkConnected()) {
            showEmptyState(TEmptyState.EOFFLINE);

        } else {

            try {
                // Setup runs asynchronously. dataState stays 0 until the callback runs, which is
                // why the product-list case can wait and check again.
                billingHelper.setUp(new BillingHelper.SetupListener() {
                    @Override
                    public void onSetupFinished(BillingResult result) {
                        if (result.isSuccess()) {
                            dataState = 1;

                        } else {
                            dataState = 2;
                        }
                    }
                });
            } catch (Exception e) {
                dataState = 2;
            }

            // Asks for a fresh balance. When it changes, the wallet-balance event updates the
            // label through onNotify.
            CoinManager.getInstance().requestBalance(null, false);
            showEmptyState(TEmptyState.EINIT);
            // The network is checked a second time because it may drop while billing setup is
            // starting.
            if (!NetworkMonitor.isNetworkConnected()) {
                showEmptyState(TEmptyState.EOFFLINE);
                new WeakTask(this, 38147).postDelayed(null, 100);
            } else {
                CoinManager.getInstance().requestProducts(new WeakTask(this), true, 0);
            }
        }
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> adapterView,
                            View view,
                            int position,
                            long id) {
        // Header rows take the first positions, so they are subtracted first. With one header,
        // position 3 maps to adapter index 2, and tapping the header gives -1 and is ignored.
        int trueIndex = position - listView.getHeaderViewsCount();
        if (trueIndex >= 0) {
            Object obj = adapter.getItem(trueIndex);
            if (obj != null) {

                MoAvailablePurchaseItem item = (MoAvailablePurchaseItem) obj;

                // Items with an empty product id cannot be bought, so the tap is dropped.
                if (!item.getProductId().equals("")) {
                    if (AppConfig.isTestMode()) {
                        String s = "Start purchase item with productId:" + item.getProductId();

                    }
                    // The purchase is not started here. It is posted to the purchase case in
                    // handlerTask, which checks whether a purchase is already running.
                    new WeakTask(this, 38145).post(item);
                }

            }
        }
    }

    /**
     * Receives the billing inventory query. Either way it ends by filling the list and stopping
     * the refresh; on success, prices are first replaced with store prices.
     */
    private final BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {

        @Override
        public final void onInventoryLoaded(BillingResult result, ProductInventory inventory) {
            if (!result.isFailure()) {

                if (AppConfig.isTestMode()) {

                }

                if (purchaseItems != null) {

                    for (MoAvailablePurchaseItem ps : purchaseItems) {

                        // A product the store does not know keeps its server price, so prices can
                        // be mixed when the inventory covers only some items.
                        ProductDetails item = inventory.getDetails((ps.getProductId()));
                        if (item != null) {
                            ps.setPrice(item.getPrice());
                        }

                    }

                    if (getActivity() != null) {
                        // Adapter changes are posted with runOnUiThread because the listener is
                        // not assumed to run on the UI thread. When the fragment is detached,
                        // getActivity() is null and the list update is skipped.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {

                                if (!purchaseItems.isEmpty()) {

                                    adapter.setItems(purchaseItems);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        });
                    }

                    new WeakTask(FragmentTopupCoins.this, 38147).postDelayed(null,
                            100);
                    showEmptyState(TEmptyState.ENULLDATA);
                }

            } else {
                // Query failed: show the items with server prices instead of leaving the list
                // empty.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            if (!purchaseItems.isEmpty()) {

                                adapter.setItems(purchaseItems);
                                adapter.notifyDataSetChanged();
                            }

                        }
                    });
                }

                new WeakTask(FragmentTopupCoins.this, 38147).postDelayed(null,
                        100);
                showEmptyState(TEmptyState.ENULLDATA);

            }

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            // Redraws rows when the fragment comes back into view, for example after returning
            // from the purchase activity.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean consumesBack() {
        // Returns false so that the back key is handled by the host, not by this fragment.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onCreateOptionsMenu(Menu menu) {
    }
}
