/*
 * Opens user 1001's profile card as a dialog from the main screen and waits for the name to load.
 * It then taps follow and waits until the fan count text changes.
 */
package fentario.mchatcore.ui.main;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

/** The profile card of another user loads and follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class FragmentViewProfileTest {

    /**
     * Throws if root has no view with this id or the view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void profileCardLoadsAndFollows() {
        MainDrawerActivity activity = MainScreen.open();
        FragmentViewProfile.showProfileDialog(1001, activity, 0);
        MainScreen.idle();
        FragmentViewProfile card = (FragmentViewProfile) activity.getSupportFragmentManager().findFragmentByTag(FragmentViewProfile.TAG);
        View root = card.getDialog().getWindow().getDecorView();
        // Each check drains the main looper first, so queued updates reach the card's views before
        // the text is read.
        AppTestSupport.runUntil(() -> {
            MainScreen.idle();
            return "Nora Stage".equals(text(root, R.id.fragment_view_profile_txt_name));
        });
        // The count is kept as text: any change after the follow tap ends the wait, whatever the
        // new value.
        String fans = text(root, R.id.fragment_view_profile_txt_fan);
        root.findViewById(R.id.fragment_view_profile_image_follow).performClick();
        AppTestSupport.runUntil(() -> {
            MainScreen.idle();
            return !fans.equals(text(root, R.id.fragment_view_profile_txt_fan));
        });
    }
}
