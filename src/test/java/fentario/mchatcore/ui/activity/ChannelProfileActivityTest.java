package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.mchatcore.ui.main.MainScreen;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ChannelProfileActivityTest {

    @Test
    public void profileHeaderLoadsAndFollowToggles() {
        MainDrawerActivity home = MainScreen.open();
        ChannelProfileActivity.launch(home, 1001, 2001);
        AppTestSupport.runUntil(() -> AppTestSupport.top() instanceof ChannelProfileActivity);
        ChannelProfileActivity profile = (ChannelProfileActivity) AppTestSupport.top();
        TextView name = profile.findViewById(R.id.channel_profile_name);
        AppTestSupport.runUntil(() -> "Nora Stage".equals(name.getText().toString()));
        TextView follow = profile.findViewById(R.id.channel_profile_btn_follow);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        AppTestSupport.runUntil(() -> "Following".equals(follow.getText().toString()));
        follow.performClick();
        AppTestSupport.runUntil(() -> "Follow".equals(follow.getText().toString()));
    }
}
