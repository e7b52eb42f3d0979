/*
 * Signs in through the login screen's social button, then checks two server round trips on the
 * shared GiftManager and CoinManager singletons. GiftManager.updateGifts must post its answer code
 * to the given task and fill the gift catalogue. CoinManager.topUp, given a Google Wallet purchase
 * the backend accepts, must post its own code, add the product's coins to the balance and show a
 * toast whose reward text reads "+ 100". Each step waits with AppTestSupport.runUntil, so later
 * steps see the state the earlier ones produced.
 */
package fentario.mchatcore.logic.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;

import com.fentario.proto.wallet.GoogleWalletInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.model.gift.TTopUpType;
import fentario.mchatcore.ui.activity.LoginActivity;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;
import fentario.standin.backend.Backend;

/** A signed-in user's wallet: the gift catalogue reaches its caller, a credited top-up raises the balance and shows "+N". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class CoinManagerTest {

    @Test
    public void giftCatalogueAnswersItsCallerAndACreditedTopUpShowsTheReward() {
        MainScreen.open();
        AppTestSupport.launch(LoginActivity.class, null).findViewById(R.id.facebook_login_button).performClick();
        // Both the main drawer and a logged-in session must hold before any gift or wallet request
        // is made.
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof MainDrawerActivity && CoreApp.isLoggedIn());

        List<Integer> answers = new ArrayList<>();
        // Only each answer's what code is kept, in the same list the top-up appends to later, so
        // the two waits look for different codes.
        GiftManager.getInstance().updateGifts(new StrongTask((what, a1, a2, data) -> answers.add(what)), false);
        AppTestSupport.runUntil(() -> answers.contains(22085) && GiftManager.getInstance().getGift("gift_rose") != null);
        assertEquals(10, GiftManager.getInstance().getGift("gift_rose").getCoins());

        // The balance is pinned at 50 first, so reaching 150 later shows exactly 100 coins were
        // added: 50 + 100 = 150.
        AppTestSupport.runUntil(() -> CoinManager.getInstance().getCoins() == 50);
        // The backend is told to accept the token reward-1, which matches the purchaseToken in the
        // purchase data below.
        Backend.start().verifyPurchase("reward-1");
        GoogleWalletInfo paid = new GoogleWalletInfo.Builder().data_signature("sig")
                .purchase_data("{\"productId\":\"coins_100\",\"purchaseToken\":\"reward-1\"}").build();
        CoinManager.getInstance().topUp(new StrongTask((what, a1, a2, data) -> answers.add(what)), true, TTopUpType.EGoogleWallet, paid, "coins_100");
        AppTestSupport.runUntil(() -> answers.contains(22091) && CoinManager.getInstance().getCoins() == 150);
        // The toast gets its own wait rather than a one-off assertion, because it can be shown
        // after the balance has already changed.
        AppTestSupport.runUntil(() -> "+ 100".equals(rewardText()));
    }

    private static String rewardText() {
        Toast toast = ShadowToast.getLatestToast();
        // Yields null when no toast has been shown or it has no custom view, so the wait above
        // keeps polling instead of throwing.
        TextView plus = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_add_item_text);
        return plus == null ? null : plus.getText().toString();
    }
}
