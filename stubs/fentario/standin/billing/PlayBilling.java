// Stand-in for Google Play in-app billing (the store side that the app's billing helper talks to,
// under its names com.a.a.a, com.billing.inapp.util and com.app.billing.util). It answers unpaid:
// no purchase is ever made through it, so a purchase flow ends with "payment not completed" and
// the inventory holds no purchase. Only a test's own call (addOwnedPurchase) puts a purchase in
// the inventory; listProduct gives a product its store price. The billing helpers over it hand the
// app only a purchase whose signature passes the app's check with the app's public key; the server
// verifies the payment. Nothing here checks either.
package fentario.standin.billing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayBilling {

    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    /** Answer of every purchase flow: no payment is taken by this stand-in. */
    public static final String UNPAID_MESSAGE = "Payment not completed";

    /** One owned purchase: its SKU, the purchase JSON and its signature. */
    public static final class Purchase {
        public final String sku;
        public final String originalJson;
        public final String signature;

        Purchase(String sku, String originalJson, String signature) {
            this.sku = sku;
            this.originalJson = originalJson;
            this.signature = signature;
        }
    }

    private static final Map<String, String> PRICES = new LinkedHashMap<String, String>();
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<String, Purchase>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlayBilling() {
    }

    /** Lists a product in the store with its price text. */
    public static synchronized void listProduct(String sku, String price) {
        PRICES.put(sku, price);
    }

    /** Puts an owned, unconsumed purchase in the inventory; only a test calls this. */
    public static synchronized void addOwnedPurchase(String sku, String originalJson, String signature) {
        OWNED.put(sku, new Purchase(sku, originalJson, signature));
    }

    /** Forgets products and purchases. */
    public static synchronized void reset() {
        PRICES.clear();
        OWNED.clear();
    }

    public static synchronized String price(String sku) {
        return PRICES.get(sku);
    }

    public static synchronized List<Purchase> owned() {
        return new ArrayList<Purchase>(OWNED.values());
    }

    public static synchronized Purchase owned(String sku) {
        return OWNED.get(sku);
    }

    /** Answer code of a purchase flow for the SKU: already owned, or unpaid. */
    public static synchronized int purchase(String sku) {
        // A SKU that is not owned always gives RESULT_ERROR here, whereas Play would open a
        // payment flow.
        return OWNED.containsKey(sku) ? RESULT_ITEM_ALREADY_OWNED : RESULT_ERROR;
    }

    /** Consumes an owned purchase; false when it is not owned (or already consumed). */
    public static synchronized boolean consume(String sku, String originalJson) {
        // This stub matches on the SKU and purchase JSON, whereas Play consumes by purchase token.
        Purchase p = OWNED.get(sku);
        if (p == null || !p.originalJson.equals(originalJson)) {
            return false;
        }
        OWNED.remove(sku);
        return true;
    }

    /** Delivers an answer later on the main thread, as the store service does. */
    public static void answer(Runnable r) {
        MAIN.post(r);
    }
}
