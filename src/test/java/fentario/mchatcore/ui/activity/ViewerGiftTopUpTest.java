/*
 * Checks that a gift priced above the user's coins is not sent. Gifts in the panel are tapped in
 * order until the shown price exceeds the balance, and send then raises an alert. Confirming the
 * alert opens the top-up screen, while the coins and the chat item count stay as they were.
 */
package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.logic.wallet.CoinManager;
import fentario.rings.R;

/** A gift that costs more coins than the user has opens the top-up page instead of being sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerGiftTopUpTest {

    @Test
    public void aGiftDearerThanTheCoinsLeadsToTopUp() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        RecyclerView chat = activity.findViewById(R.id.chat_down_recycler_view);
        AppTestSupport.runUntil(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() >= 2);
        int messages = chat.getAdapter().getItemCount();
        // The balance is read once, before the panel opens, so the choice of gift and the final
        // check both use the same number.
        int coins = CoinManager.getInstance().getCoins();
        activity.findViewById(R.id.input_normal_gift_icon).performClick();
        ViewGroup gifts = activity.findViewById(R.id.chat_vertical_gifts_layout);
        AppTestSupport.runUntil(() -> gifts.getChildCount() > 0);
        TextView price = activity.findViewById(R.id.chat_vertical_gifts_specific_price);
        // The "0" prefix lets an empty price text parse as 0. The loop stops as soon as the
        // selected price beats the balance; with 40 coins it stops on the first gift that shows
        // 50.
        for (int i = 0; i < gifts.getChildCount() && !(Integer.parseInt("0" + price.getText()) > coins); i++) {
            gifts.getChildAt(i).findViewById(R.id.item_vertical_gift_image).performClick();
        }
        // Fails if no gift in the panel costs more than the balance.
        assertTrue(Integer.parseInt(price.getText().toString()) > coins);
        activity.findViewById(R.id.chat_vertical_gifts_specific_send).performClick();
        AppTestSupport.runUntil(() -> ViewerScreen.gate() instanceof AlertDialog);
        ((AlertDialog) ViewerScreen.gate()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof GiftTopUpCoinsActivity);
        // Settling after the top-up screen opens gives a gift sent by mistake time to show in the
        // chat count or the balance.
        AppTestSupport.settle(500);
        assertEquals(coins, CoinManager.getInstance().getCoins());
        assertEquals(messages, chat.getAdapter().getItemCount());
    }
}
