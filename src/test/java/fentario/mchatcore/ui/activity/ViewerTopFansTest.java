package fentario.mchatcore.ui.activity;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fentario.mchatcore.AppTestSupport;
import fentario.mchatcore.StandInApp;
import fentario.rings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ViewerTopFansTest {

    @Test
    public void topFansAreFetchedAndShowTheListOrTheTip() {
        ChatPublicBroadcastActivity activity = ViewerScreen.open(ViewerScreen.event("Cup final", "ev-rep-2002"));
        View list = activity.findViewById(R.id.top_fan_list_wrap);
        View tip = activity.findViewById(R.id.top_fan_become_top_fan);
        AppTestSupport.runUntil(() -> list.getVisibility() == View.VISIBLE || tip.getVisibility() == View.VISIBLE);
    }
}
