package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fentario.proto.wallet.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.ui.view.EmotionsView;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerGiftTest {

    @Test
    public void aGiftSentFromThePanelComesBackIntoTheChatAndOverTheVideo() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        RecyclerView chat = activity.findViewById(R.id.chat_down_recycler_view);
        AppTestSupport.runUntil(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() >= 2);
        int before = chat.getAdapter().getItemCount();
        activity.findViewById(R.id.input_normal_gift_icon).performClick();
        ViewGroup gifts = activity.findViewById(R.id.chat_vertical_gifts_layout);
        AppTestSupport.runUntil(() -> gifts.getChildCount() > 0);
        gifts.getChildAt(0).findViewById(R.id.item_vertical_gift_image).performClick();
        EmotionsView overlay = activity.findViewById(R.id.emotion_view);
        activity.findViewById(R.id.chat_vertical_gifts_specific_send).performClick();
        // the gift comes back into the chat and plays over the video
        AppTestSupport.runUntil(() -> chat.getAdapter().getItemCount() > before);
        // (the 3 s animation may run out within one step of app time: the image it got is looked at)
        AppTestSupport.runUntil(() -> overlay.isShown() && image(overlay) != null);
        // a special gift (id ending in "spe") that comes without the server's gift_type stays special
        assertEquals(GiftObject.TGiftType.ESpecial, GiftObject.doParse(new Item.Builder().id("gift_star_spe").coins(50).build()).getGiftType());
    }

    private static Object image(EmotionsView view) {
        try {
            java.lang.reflect.Field field = EmotionsView.class.getDeclaredField("bitmap");
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
