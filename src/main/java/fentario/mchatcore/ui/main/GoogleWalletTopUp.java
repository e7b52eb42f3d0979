/*
 * Connects to in-app billing and reports owned Google purchases to the server as coin top-ups,
 * then consumes them on request. startConnection builds a BillingHelper with the app public key.
 * When setup succeeds, it queries the inventory with purchaseListener, which sends a CoinManager
 * top-up for each owned SKU that has a purchase record. Task 22091, carrying a SKU, re-queries the
 * inventory and consumes that purchase. handlerTask dereferences billingClient, so it relies on
 * startConnection having run and endConnection not yet having cleared the field.
 */
package fentario.mchatcore.ui.main;

import android.content.Context;

import com.billing.inapp.util.BillingHelper;
import com.billing.inapp.util.BillingInventory;
import com.billing.inapp.util.BillingResult;
import com.fentario.proto.wallet.GoogleWalletInfo;

import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.model.gift.TTopUpType;

public final class GoogleWalletTopUp implements TaskHandler {
    /**
     * Null before startConnection and after endConnection; shared by the setup callback and the
     * consume path.
     */
    BillingHelper billingClient;
    private Context context;
    /**
     * Built once in the constructor and reused for the inventory query that follows each
     * successful setup.
     */
    final BillingHelper.InventoryListener purchaseListener;

    public GoogleWalletTopUp(Context context) {
        // Reports every owned purchase to the server as a top-up.
        this.purchaseListener = new BillingHelper.InventoryListener() {
            @Override
            public final void onQueryInventoryFinished(BillingResult result, BillingInventory inv) {
                if (result.isFailure()) {
                    AppConfig.isTestMode();
                } else {
                    AppConfig.isTestMode();
                    List<String> skuLst = inv.getAllOwnedSkus();
                    if (!skuLst.isEmpty()) {
                        for (String sku : skuLst) {
                            // getAllOwnedSkus may list SKUs without a purchase record here; only
                            // those with one are reported.
                            if (inv.hasPurchase(sku)) {
                                AppConfig.isTestMode();
                                // The server receives the raw purchase JSON and its signature, so
                                // it can check the purchase itself.
                                GoogleWalletInfo info = new GoogleWalletInfo.Builder().purchase_data(inv.getPurchase(sku).getPurchaseData()).data_signature(inv.getPurchase(sku).getSignature()).build();
                                // This object is passed as the task handler, so any reply from the
                                // top-up comes back through handlerTask.
                                CoinManager.getInstance().topUp(new WeakTask(GoogleWalletTopUp.this), true, TTopUpType.EGoogleWallet, info, sku);
                            } else {
                                AppConfig.isTestMode();
                            }
                        }
                    }
                }
            }
        };
        this.context = context;
    }

    public final void startConnection() {
        try {
            this.billingClient = new BillingHelper(this.context, AppConfig.getAppPublicKey());
            try {
                // Setup completes asynchronously, and the inventory is queried only from its
                // success callback.
                this.billingClient.startSetup(new BillingHelper.SetupListener() {
                    @Override
                    public final void onSetupFinished(BillingResult result) {
                        if (result.isFailure()) {
                            AppConfig.isTestMode();
                        } else {
                            AppConfig.isTestMode();
                            GoogleWalletTopUp.this.billingClient.queryInventory(GoogleWalletTopUp.this.purchaseListener);
                        }
                    }
                });
            } catch (Exception e) {
                e.toString();
                AppConfig.isTestMode();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void endConnection() {
        try {
            // The null check makes repeated calls harmless; clearing the field afterwards means a
            // second call skips dispose.
            if (this.billingClient != null) {
                this.billingClient.dispose();
                this.billingClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void handlerTask(int taskId, int arg1, int arg2, Object o) {
        switch (taskId) {
            // The task's object must be the SKU String; any other type fails the cast.
            case 22091:
                final String sku = (String) o;
                AppConfig.isTestMode();
                // Consumes the given purchase once the inventory shows it as owned.
                this.billingClient.queryInventory(new BillingHelper.InventoryListener() {
                    @Override
                    public final void onQueryInventoryFinished(BillingResult result, BillingInventory inv) {
                        if (result.isFailure()) {
                            AppConfig.isTestMode();
                        } else {
                            AppConfig.isTestMode();
                            if (inv.hasPurchase(sku)) {
                                AppConfig.isTestMode();
                                // A null listener means no completion callback is received for the
                                // consume.
                                GoogleWalletTopUp.this.billingClient.consume(inv.getPurchase(sku), null);
                            } else {
                                AppConfig.isTestMode();
                            }
                        }
                    }
                });
                return;
            // Every other task id is ignored.
            default:
                return;
        }
    }
}
