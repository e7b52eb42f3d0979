// Stand-in for the obfuscated in-app billing helper (com.a.a.a.e = IabHelper) over the billing
// stand-in fentario.standin.billing.PlayBilling: a(d) setup, a(e_2) query inventory,
// a(activity, sku, requestCode, c_2, payload) purchase flow, a(requestCode, resultCode, data)
// activity result, a(purchase, a_2) consume. Answers come on the main thread. As the real helper
// does, the inventory holds only the purchases whose signature the app's public key verifies
// (PathParser.PathSegment.verifyPurchase).
package com.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.pathutil.PathParser;

import fentario.standin.billing.PlayBilling;

public class e {

    /** Setup finished. */
    public interface d {
        void a(f result);
    }

    /** Inventory query finished. */
    public interface e_2 {
        void a(f result, g inventory);
    }

    /** Purchase finished. */
    public interface c_2 {
        void a(f result, h purchase);
    }

    /** Consume finished. */
    public interface a_2 {
        void a(h purchase, f result);
    }

    /** Listener of the helper's asynchronous operations. */
    public interface b_2 {
    }

    private final String publicKey;
    private boolean setUp;

    public e(Context context, String base64PublicKey) {
        this.publicKey = base64PublicKey;
    }

    public void a(final d listener) {
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                setUp = true;
                listener.a(new f(PlayBilling.RESULT_OK, "Setup successful."));
            }
        });
    }

    public void a(final e_2 listener) {
        checkSetUp();
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                g inventory = new g();
                for (PlayBilling.Purchase p : PlayBilling.owned()) {
                    if (PathParser.PathSegment.verifyPurchase(publicKey, p.originalJson, p.signature)) {
                        inventory.add(new h(p.sku, p.originalJson, p.signature));
                    }
                }
                listener.a(new f(PlayBilling.RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void a(Activity activity, final String sku, int requestCode, final c_2 listener, String payload) {
        checkSetUp();
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                int code = PlayBilling.purchase(sku);
                String message = code == PlayBilling.RESULT_ITEM_ALREADY_OWNED ? "Item Already Owned" : PlayBilling.UNPAID_MESSAGE;
                // The listener always gets a null purchase here; the real helper hands over the
                // bought purchase once the activity result arrives.
                listener.a(new f(code, message), null);
            }
        });
    }

    /**
     * Always false, unlike the real helper, which returns true for the purchase flow's request
     * code.
     */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void a(final h purchase, final a_2 listener) {
        checkSetUp();
        PlayBilling.answer(new Runnable() {
            @Override
            public void run() {
                boolean ok = PlayBilling.consume(purchase.a(), purchase.b());
                f result = ok ? new f(PlayBilling.RESULT_OK, "Successful consume of sku " + purchase.a())
                        : new f(PlayBilling.RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.a());
                if (listener != null) {
                    listener.a(purchase, result);
                }
            }
        });
    }

    private void checkSetUp() {
        if (!setUp) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
    }
}
