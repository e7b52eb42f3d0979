package fentario.mchatcore.ui.activity.AllReplay;

import fentario.mchatcore.ui.activity.FeatureReplay.FeatureReplayActivity;

/**
 * "Watch all" on the Home REPLAY tab: the replays of every category (a featured-replay page
 * without a category).
 */
public final class AllReplayActivity extends FeatureReplayActivity {
}
