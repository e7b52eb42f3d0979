package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.billing.inapp.util.BillingInventory;
import com.billing.inapp.util.BillingPurchase;
import com.billing.inapp.util.BillingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.standin.backend.Backend;
import fentario.standin.billing.PlayBilling;

/**
 * When the main screen starts, the billing helper hands on the unconsumed purchases whose signature passes the
 * app's check (none here: no key is made), and each one it hands on goes to the server and is credited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class GoogleWalletTopUpTest {

    @Test
    public void ownedPurchaseFailingTheSignatureCheckIsNotSentOneHandedOnIsCredited() throws Exception {
        // With the signature "sig" and no key made, this owned purchase fails the check and must
        // never reach the server.
        PlayBilling.addOwnedPurchase("coins_600", "{\"productId\":\"coins_600\",\"purchaseToken\":\"owned-1\"}", "sig");
        // The server accepts both tokens, so only the signature check decides which purchase is
        // credited.
        Backend.start().verifyPurchase("owned-1");
        Backend.start().verifyPurchase("paid-1");

        MainDrawerActivity main = MainScreen.open();
        // behind the check: the helper hands the app's listener a purchase whose signature passed
        BillingInventory inventory = new BillingInventory();
        // add is not public; reflection reaches it to build the inventory by hand.
        Method add = BillingInventory.class.getDeclaredMethod("add", BillingPurchase.class);
        add.setAccessible(true);
        add.invoke(inventory, new BillingPurchase("coins_100", "{\"productId\":\"coins_100\",\"purchaseToken\":\"paid-1\"}", "sig"));
        // Calling the private helper's listener directly hands on a purchase as if its signature
        // had passed.
        Field helper = MainDrawerActivity.class.getDeclaredField("liveHelper");
        helper.setAccessible(true);
        ((GoogleWalletTopUp) helper.get(main)).purchaseListener.onQueryInventoryFinished(
                new BillingResult(PlayBilling.RESULT_OK, "Inventory refresh successful."), inventory);

        // a new account's 50 coins plus the pack handed on; the owned one failed the check, so it was never sent
        AppTestSupport.runUntil(() -> CoinManager.getInstance().getCoins() >= 150);
        // Exactly 150 is 50 plus the 100-coin pack; a credit for coins_600 as well would push it
        // higher.
        assertEquals(150, CoinManager.getInstance().getCoins());
        // The owned purchase is still owned, so nothing consumed it.
        assertNotNull(PlayBilling.owned("coins_600"));
        // The owned purchase is cleared so it does not carry over into other tests.
        PlayBilling.reset();
    }
}
