package fentario.mchatcore.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.ui.fragments.UserProfileFragment;
import fentario.rings.R;
import fentario.mchatcore.StandInApp;

/** Jobs 9 and 10: My Profile and the profile card of another user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ProfileTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myProfileShowsTheGuestAndItsTabs() {
        MainDrawerActivity activity = MainScreen.open();
        activity.findViewById(R.id.navigation_drawer_profile).performClick();
        assertTrue(MainDrawerActivityTest.page(activity) instanceof UserProfileFragment);
        AppTestSupport.runUntil(() -> {
            MainScreen.idle();
            return text(activity.getWindow().getDecorView(), R.id.my_profile_user_id).contains(String.valueOf(AppConfig.getUserId()));
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_profile_login_root).getVisibility());
        assertEquals("0", text(activity.getWindow().getDecorView(), R.id.my_profile_tab_number));
    }

    @Test
    public void profileCardLoadsAndFollows() {
        MainDrawerActivity activity = MainScreen.open();
        FragmentViewProfile.showProfileDialog(1001, activity, 0);
        MainScreen.idle();
        FragmentViewProfile card = (FragmentViewProfile) activity.getSupportFragmentManager().findFragmentByTag(FragmentViewProfile.TAG);
        View root = card.getDialog().getWindow().getDecorView();
        AppTestSupport.runUntil(() -> {
            MainScreen.idle();
            return "Nora Stage".equals(text(root, R.id.fragment_view_profile_txt_name));
        });
        String fans = text(root, R.id.fragment_view_profile_txt_fan);
        root.findViewById(R.id.fragment_view_profile_image_follow).performClick();
        AppTestSupport.runUntil(() -> {
            MainScreen.idle();
            return !fans.equals(text(root, R.id.fragment_view_profile_txt_fan));
        });
    }
}
