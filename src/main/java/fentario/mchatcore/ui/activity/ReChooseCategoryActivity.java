package fentario.mchatcore.ui.activity;

/**
 * The category choice opened again from the drawer: the same screen and flow as onboarding.
 */
public class ReChooseCategoryActivity extends ChooseCategoryActivity {
}
