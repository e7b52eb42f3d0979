/*
 * Feeds banner items to a ViewPager as fragments and wraps the list so the pager can loop. With
 * more than one item, a copy of the last item goes in front and a copy of the first goes at the
 * end, giving n + 2 pages. Subclasses turn each item into a BannerFragment through createFragment.
 */
package fentario.mchatcore.ui.widget.SwitchBanner;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerAdapter<T> extends FragmentStatePagerAdapter {


    public BannerAdapter(FragmentManager fm, BannerView bannerView) {
        super(fm);
        this.bannerView = bannerView;
        viewPager = bannerView.viewPager;
        items = new ArrayList<>();
    }

    private ArrayList<T> items;
    private BannerViewPager viewPager;
    private BannerView bannerView;

    public abstract BannerFragment createFragment(T o);

    /**
     * Example: data [A, B, C] becomes items [C, A, B, C, A] and the pager jumps to index 1 (A)
     * with no animation; a single item stays [A] at index 0; null leaves items empty. Auto play is
     * stopped whenever items end up with one entry or none.
     */
    public final void setData(List<T> data) {
        items.clear();
        if (data != null) {
            // add copies of the last and first items at both ends for looping
            if (data.size() > 1) {
                this.items.add(data.get(data.size() - 1));
            }
            this.items.addAll(data);
            if (data.size() > 1) {
                this.items.add(data.get(0));
            }
        }
        this.notifyDataSetChanged();
        if (data != null) {
            if (data.size() > 1) {
                viewPager.setCurrentItem(1, false);
            } else {
                viewPager.setCurrentItem(0, false);
            }
        }
        if (items.size() <= 1) {
            bannerView.viewPager.stopAutoPlay();
        }
        bannerView.invalidate();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            super.destroyItem(container, position, object);
        } catch (Exception e) {

        }
    }

    @Override
    public final Fragment getItem(int position) {
        return createFragment(items.get(position));
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after notifyDataSetChanged,
        // so setData always rebuilds the fragments.
        return POSITION_NONE;
    }

    /**
     * Always true here; Indicator draws dots only when this returns true.
     */
    public boolean canLoop() {
        return true;
    }
}
