package fentario.mchatcore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fentario.mchatcore.net.NetTestSupport;
import fentario.mchatcore.ui.main.MainDrawerActivity;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
public class ChannelProfileActivityTest {

    @Test
    public void profileHeaderLoadsAndFollowToggles() {
        NetTestSupport.startApp();
        NetTestSupport.signIn();
        MainDrawerActivity home = Robolectric.buildActivity(MainDrawerActivity.class).setup().get();
        ChannelProfileActivity.launch(home, 1001, 2001);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ChannelProfileActivity profile = Robolectric.buildActivity(ChannelProfileActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.channel_profile_name);
        NetTestSupport.waitFor(() -> "Nora Stage".equals(name.getText().toString()));
        TextView follow = profile.findViewById(R.id.channel_profile_btn_follow);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        NetTestSupport.waitFor(() -> "Following".equals(follow.getText().toString()));
        follow.performClick();
        NetTestSupport.waitFor(() -> "Follow".equals(follow.getText().toString()));
    }
}
