// Stand-in for the in-app billing helper under the name com.app.billing.util.BillingHelper, over the
// billing stand-in fentario.standin.billing.PlayBilling: setup, and an inventory query that gives
// the store details (price) of the asked SKUs the store lists. Answers come on the main thread.
package com.app.billing.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import fentario.standin.billing.PlayBilling;

public class BillingHelper {

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onInventoryLoaded(BillingResult result, ProductInventory inventory);
    }

    private final String publicKey;
    private boolean setUp;

    public BillingHelper(Context context, String base64PublicKey) {
        this.publicKey = base64PublicKey;
    }

    public void setUp(final SetupListener listener) {
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                setUp = true;
                listener.onSetupFinished(new BillingResult(PlayBilling.RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventory(boolean querySkuDetails, List<String> skus, final InventoryListener listener) {
        if (!setUp) {
            throw new IllegalStateException("Billing helper is not set up.");
        }
        final List<String> asked = skus == null ? new ArrayList<String>() : new ArrayList<String>(skus);
        final boolean details = querySkuDetails;
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                ProductInventory inventory = new ProductInventory();
                if (details) {
                    for (String sku : asked) {
                        String price = PlayBilling.price(sku);
                        if (price != null) {
                            inventory.add(new ProductDetails(sku, price));
                        }
                    }
                }
                listener.onInventoryLoaded(new BillingResult(PlayBilling.RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }
}
