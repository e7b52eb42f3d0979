package fentario.mchatcore.logic.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.fentario.proto.wallet.GoogleWalletInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fentario.mchatcore.model.gift.TTopUpType;
import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.activity.LoginActivity;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/** Wallet state of a signed-in user: the gift catalogue reaches its caller, a credited top-up shows "+N". */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest {

    @Test
    public void giftCatalogueAnswersItsCallerAndACreditedTopUpShowsTheReward() {
        NetTestSupport.startApp();
        NetTestSupport.signIn();
        NetTestSupport.Events login = new NetTestSupport.Events(1);
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.twitter_login_button).performClick();
        login.next();

        NetTestSupport.Results results = new NetTestSupport.Results();
        GiftManager.getInstance().updateGifts(results.task(), false);
        assertEquals(22085, results.next()[0]);
        NetTestSupport.waitFor(() -> GiftManager.getInstance().getGift("gift_rose") != null);
        assertEquals(10, GiftManager.getInstance().getGift("gift_rose").getCoins());

        int coins = CoinManager.getInstance().getCoins();
        Backend.start().verifyPurchase("reward-1");
        GoogleWalletInfo paid = new GoogleWalletInfo.Builder().data_signature("sig")
                .purchase_data("{\"productId\":\"coins_100\",\"purchaseToken\":\"reward-1\"}").build();
        CoinManager.getInstance().topUp(results.task(), true, TTopUpType.EGoogleWallet, paid, "coins_100");
        assertEquals(22091, results.next()[0]);
        NetTestSupport.waitFor(() -> CoinManager.getInstance().getCoins() == coins + 100);
        NetTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.toast_add_item_text) != null);
        assertEquals("+ 100", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_add_item_text)).getText().toString());
    }
}
