package fentario.mchatcore.ui.main;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import fentario.mchatcore.logic.stats.StatLoggers;
import fentario.mchatcore.model.statistics.StatEvent;
import fentario.rings.R;

/**
 * Drawer toggle that brings the action bar back in step when the drawer opens or closes.
 */
final class MainNavigationDrawerFragmentClosure2 extends ActionBarDrawerToggle {
    private MainNavigationDrawerFragment fragment;

    MainNavigationDrawerFragmentClosure2(MainNavigationDrawerFragment mainNavigationDrawerFragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int i, int i2) {
        // The last two int arguments are ignored; the open and close descriptions always come from
        // R.string.open and R.string.close.
        super(activity, drawerLayout, toolbar, R.string.open, R.string.close);
        this.fragment = mainNavigationDrawerFragment;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // Callbacks can arrive after the fragment is detached, so nothing is done unless it is
        // still added.
        if (this.fragment.isAdded()) {
            FragmentActivity activity = this.fragment.getActivity();
            // Hosts implementing ActionBarHost restore their own bar; any other activity just has
            // its options menu invalidated.
            if (activity == null || !(activity instanceof ActionBarHost)) {
                if (activity != null) {
                    activity.supportInvalidateOptionsMenu();
                }
            } else {
                ((ActionBarHost) activity).restoreActionBar();
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The drawer opening is logged before the bar is updated, and is logged even if the
        // fragment is no longer added.
        StatLoggers.getLoginLogger().log(new StatEvent(242340));
        if (this.fragment.isAdded()) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity == null || !(activity instanceof ActionBarHost)) {
                if (activity != null) {
                    activity.supportInvalidateOptionsMenu();
                }
            } else {
                ((ActionBarHost) activity).restoreActionBar();
            }
        }
    }
}
