package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.standin.backend.Backend;
import fentario.standin.billing.PlayBilling;

/** Job 3: unconsumed purchases go to the server when the main screen starts; only a credited one is consumed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoogleWalletTopUpTest {

    @Test
    public void verifiedPurchaseIsCreditedAndConsumedUnverifiedOneIsKept() {
        PlayBilling.addOwnedPurchase("coins_100", "{\"productId\":\"coins_100\",\"purchaseToken\":\"paid-1\"}", "sig");
        PlayBilling.addOwnedPurchase("coins_600", "{\"productId\":\"coins_600\",\"purchaseToken\":\"unpaid-1\"}", "sig");
        Backend.start().verifyPurchase("paid-1");

        MainScreen.open();
        AppTestSupport.runUntil(() -> PlayBilling.owned("coins_100") == null);
        // a new account's 50 coins plus the credited pack
        AppTestSupport.runUntil(() -> CoinManager.getInstance().getCoins() == 150);
        assertNotNull(PlayBilling.owned("coins_600"));
        PlayBilling.reset();
    }
}
