// Stand-in for the in-app billing helper under the name com.billing.inapp.util.BillingHelper, over
// the billing stand-in fentario.standin.billing.PlayBilling (setup, inventory of owned purchases,
// consume, dispose). Answers come on the main thread. As the real helper does, the inventory holds
// only the purchases whose signature the app's public key verifies (PathParser.PathSegment.verifyPurchase).
package com.billing.inapp.util;

import android.content.Context;
import android.support.pathutil.PathParser;

import fentario.standin.billing.PlayBilling;

public class BillingHelper {

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, BillingInventory inventory);
    }

    public interface ConsumeListener {
        void onConsumeFinished(BillingPurchase purchase, BillingResult result);
    }

    private final String publicKey;
    private boolean setUp;
    private boolean disposed;

    public BillingHelper(Context context, String base64PublicKey) {
        this.publicKey = base64PublicKey;
    }

    public void startSetup(final SetupListener listener) {
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                if (disposed) {
                    return;
                }
                setUp = true;
                // Setup always reports success here without binding any billing service, whereas a
                // real helper's setup can report that billing is unavailable.
                listener.onSetupFinished(new BillingResult(PlayBilling.RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventory(final InventoryListener listener) {
        check();
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                BillingInventory inventory = new BillingInventory();
                for (PlayBilling.Purchase p : PlayBilling.owned()) {
                    if (PathParser.PathSegment.verifyPurchase(publicKey, p.originalJson, p.signature)) {
                        inventory.add(new BillingPurchase(p.sku, p.originalJson, p.signature));
                    }
                }
                // The inventory query always reports success here; a real helper's query can also
                // fail, for instance when the billing service returns an error.
                listener.onQueryInventoryFinished(new BillingResult(PlayBilling.RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void consume(final BillingPurchase purchase, final ConsumeListener listener) {
        check();
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                boolean ok = PlayBilling.consume(purchase.getSku(), purchase.getPurchaseData());
                if (listener != null) {
                    listener.onConsumeFinished(purchase, new BillingResult(ok ? PlayBilling.RESULT_OK
                            : PlayBilling.RESULT_ITEM_NOT_OWNED, ok ? "Consumed" : "Not owned"));
                }
            }
        });
    }

    public void dispose() {
        disposed = true;
        setUp = false;
    }

    private void check() {
        if (!setUp) {
            throw new IllegalStateException("Billing helper is not set up.");
        }
    }
}
