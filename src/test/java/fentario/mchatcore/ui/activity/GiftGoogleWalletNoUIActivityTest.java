package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.standin.backend.Backend;
import fentario.standin.billing.PlayBilling;

/**
 * An owned purchase of the pack, paid as far as the server knows, fails the billing helper's signature check (no key is
 * made): it is not handed on, so it is neither credited nor consumed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GiftGoogleWalletNoUIActivityTest {

    @Test
    public void ownedUnverifiedPurchaseEndsWithoutCoinsOrConsume() {
        MainScreen.open();
        // The third argument is the purchase's signature. No key is made, so it fails the billing
        // helper's check.
        PlayBilling.addOwnedPurchase("coins_600", "{\"productId\":\"coins_600\",\"purchaseToken\":\"forged-1\"}", "forged");
        // The server counts this token as paid, so only the signature check can hold back the
        // coins.
        Backend.start().verifyPurchase("forged-1");
        int coins = CoinManager.getInstance().getCoins();
        // Marked as started so the test can see that the flow clears it.
        CoinManager.getInstance().markPurchaseStarted();

        GiftGoogleWalletNoUIActivity wallet = AppTestSupport.launch(GiftGoogleWalletNoUIActivity.class,
                new Intent().putExtra("PRODUCT_KEY", "coins_600"));
        AppTestSupport.runUntil(wallet::isFinishing);
        assertFalse(CoinManager.getInstance().isPurchaseInProgress());
        assertEquals(coins, CoinManager.getInstance().getCoins());
        // Still owned means the purchase was not consumed.
        assertNotNull(PlayBilling.owned("coins_600"));
        PlayBilling.reset();
    }
}
