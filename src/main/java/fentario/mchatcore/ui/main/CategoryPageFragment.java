/*
 * Holds three page fragments created together with this fragment and shows them in a ViewPager
 * built in onCreateView. Calls made before the view exists still take effect: category ids go
 * straight to every page, and the requested tab index is stored and applied when the pager is
 * created. Once the view is created, a host that is an ActionBarHost is asked to update its bar.
 */
package fentario.mchatcore.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fentario.mchatcore.ui.fragments.following.FollowingLiveFragment;
import fentario.mchatcore.ui.fragments.following.FollowingReplayFragment;
import fentario.mchatcore.ui.fragments.following.FollowingUpcomingFragment;
import fentario.mchatcore.ui.main.liveplay.SortableFragment;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

/**
 * The page of a drawer category: Live, Replay and Upcoming events of the chosen categories, one
 * tab each. The drawer hands in the category (setCategoryIds) and its name (setQuery, the title).
 */
public final class CategoryPageFragment extends BaseFragment implements CategoryFilterable {

    /**
     * getItem returns these same instances, so filters set before the pager exists reach the pages
     * it shows.
     */
    private final List<Fragment> pages = new ArrayList<Fragment>(Arrays.asList(
            new FollowingLiveFragment(), new FollowingReplayFragment(), new FollowingUpcomingFragment()));
    private final String[] titles = {"LIVE", "REPLAY", "UPCOMING"};
    private String query;
    private int pageIndex = 0;
    private ViewPager pager;

    @Override
    public void setCategoryIds(List<Integer> ids) {
        // Every page must implement SortableFragment, or this cast throws.
        for (Fragment page : pages) {
            ((SortableFragment) page).setFilters(ids);
        }
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void loadPage(int index) {
        pageIndex = index;
        // Before onCreateView only pageIndex changes; onCreateView applies it.
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_page, container, false);
        pager = (ViewPager) view.findViewById(R.id.category_page_pager);
        // With a limit of 2, all three pages stay loaded whichever tab is shown.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are translated each time the tab strip asks for them.
                return Localizer.translate(titles[position]);
            }
        });
        pager.setCurrentItem(pageIndex);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ActionBarHost) {
            ((ActionBarHost) getActivity()).updateActionBar2();
        }
    }
}
