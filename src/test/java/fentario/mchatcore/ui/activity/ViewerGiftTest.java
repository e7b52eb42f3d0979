package fentario.mchatcore.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerGiftTest {

    @Test
    public void aGiftSentFromThePanelComesBackIntoTheChat() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Friday", "ev-live-2001"));
        RecyclerView chat = activity.findViewById(R.id.chat_down_recycler_view);
        AppTestSupport.runUntil(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() >= 2);
        int before = chat.getAdapter().getItemCount();
        activity.findViewById(R.id.input_normal_gift_icon).performClick();
        ViewGroup gifts = activity.findViewById(R.id.chat_vertical_gifts_layout);
        AppTestSupport.runUntil(() -> gifts.getChildCount() > 0);
        gifts.getChildAt(0).findViewById(R.id.item_vertical_gift_image).performClick();
        activity.findViewById(R.id.chat_vertical_gifts_specific_send).performClick();
        AppTestSupport.runUntil(() -> chat.getAdapter().getItemCount() > before);
    }
}
