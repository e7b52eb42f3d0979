package fentario.mchatcore.ui.activity;

/**
 * The recommended channels opened again from the Following pages: the same screen and flow as
 * onboarding.
 */
public class ReChooseRecommendChannelActivity extends ChooseRecommendChannelActivity {
}
