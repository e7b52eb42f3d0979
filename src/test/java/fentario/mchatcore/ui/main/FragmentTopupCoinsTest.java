/*
 * Drives the coin store end to end: it opens the main screen, goes through the More page's top-up
 * row to TopUpCoinsActivity, and checks the pack list and the coin balance. It then taps the first
 * pack and follows the purchase until billing reports it unpaid.
 */
package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.ui.activity.GiftGoogleWalletNoUIActivity;
import fentario.mchatcore.ui.activity.TopUpCoinsActivity;
import fentario.rings.R;
import fentario.standin.billing.PlayBilling;

/** The coin store from More lists the server's packs at store prices; buying one while billing answers unpaid ends cleanly. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FragmentTopupCoinsTest {

    @Test
    public void storeListsPacksAndAnUnpaidPurchaseEndsWithoutCoins() {
        MainDrawerActivity main = MainScreen.open();
        // The price is registered before the store opens, and the wait below expects it in row 1.
        PlayBilling.listProduct("coins_600", "EUR 4.49");
        main.findViewById(R.id.navigation_drawer_more).performClick();
        MainScreen.idle();
        main.findViewById(R.id.top_up).performClick();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof TopUpCoinsActivity);
        Activity store = AppTestSupport.top();
        ListView list = store.findViewById(R.id.top_up_coins_list);
        // Waits for more than one row and for row 1 to show the registered price, so the store's
        // price answer has reached the list before anything is asserted.
        AppTestSupport.runUntil(() -> list.getChildCount() > 1 && "EUR 4.49".equals(price(list, 1)));
        assertEquals("100 coins", ((TextView) list.getChildAt(0).findViewById(R.id.top_up_item_name)).getText().toString());
        assertEquals("$0.99", price(list, 0));
        // The balance before buying is kept so the last assertion can prove the unpaid purchase
        // credited nothing; the store's header must show the same number now.
        int coins = CoinManager.getInstance().getCoins();
        assertEquals(Integer.toString(coins), ((TextView) store.findViewById(R.id.my_coins_amount)).getText().toString());

        // The next two checks prove that tapping row 0 launches GiftGoogleWalletNoUIActivity with
        // PRODUCT_KEY coins_100.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTestSupport.runUntil(() -> AppTestSupport.launched.get(AppTestSupport.launched.size() - 1).getComponent()
                .getClassName().equals(GiftGoogleWalletNoUIActivity.class.getName()));
        assertEquals("coins_100", AppTestSupport.launched.get(AppTestSupport.launched.size() - 1).getStringExtra("PRODUCT_KEY"));
        // After the unpaid answer the store must be on top again, with the billing message as the
        // latest toast.
        AppTestSupport.runUntil(() -> AppTestSupport.top() == store);
        AppTestSupport.runUntil(() -> PlayBilling.UNPAID_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        // No purchase may stay marked in progress, and the balance must equal the one read before
        // the tap.
        assertFalse(CoinManager.getInstance().isPurchaseInProgress());
        assertEquals(coins, CoinManager.getInstance().getCoins());
    }

    /**
     * getChildAt counts only laid-out children, so row must be below getChildCount(), or the call
     * fails on a null row.
     */
    private static String price(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.price_button)).getText().toString();
    }
}
