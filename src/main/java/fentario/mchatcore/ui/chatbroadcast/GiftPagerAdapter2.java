/*
 * Pages through lists of gifts, building each page as a RecyclableView grid whose
 * GiftSelectAdapter shows one list from giftPages. Every page shares one selection held in
 * selectedGift: the listener handed to each GiftSelectAdapter reads it and, on a pick, stores it
 * and calls notifyDataSetChanged. The pager then asks getItemPosition about each live page, which
 * recycles RecyclableView pages and keeps them in place instead of rebuilding them.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.ui.view.RecyclableView;

public final class GiftPagerAdapter2
        extends PagerAdapter
        implements View.OnClickListener, EventObserver {
    /**
     * One selection shared across all pages; it stays null until onGiftSelected stores a gift.
     */
    private GiftObject selectedGift;
    /**
     * The outer index is the pager position, and each inner list fills one page.
     */
    private ArrayList<ArrayList<GiftObject>> giftPages;

    @Override
    public final ArrayList<Integer> getEventArrayList() {
        return new ArrayList<>();
    }

    @Override
    public final void onNotify(Object observed, int type, Object... data) {
    }

    public final GiftObject getSelectedGift() {
        return selectedGift;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ArrayList<GiftObject> list = this.giftPages.get(position);
        RecyclableView recyclableView = new RecyclableView(null, "1,6");
        RecyclableView gridView = recyclableView;
        GiftSelectAdapter giftSelectAdapter = new GiftSelectAdapter(null, list, new GiftSelectAdapter.GiftSelectListener() {
            @Override
            public final GiftObject getSelectedGift() {
                return GiftPagerAdapter2.this.selectedGift;
            }

            @Override
            public final void onGiftSelected(GiftObject selected) {
                // Notifying makes the pager call getItemPosition on each live page, where
                // RecyclableView pages are recycled and kept.
                GiftPagerAdapter2.this.selectedGift = selected;
                GiftPagerAdapter2.this.notifyDataSetChanged();
            }
        }, true);
        gridView.setContent(giftSelectAdapter, 0, -1);
        container.addView(recyclableView);
        // The returned view doubles as the page key, so isViewFromObject can match it by identity.
        return recyclableView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Calls with a null object or a negative position are ignored, and the view stays in the
        // container.
        if (position >= 0 && object != null) {
            container.removeView((View)object);
        }

    }

    @Override
    public final int getCount() {
        return this.giftPages.size();
    }

    // Recycled pages keep their position; anything else is rebuilt.
    @Override
    public final int getItemPosition(Object object) {
        if (object != null) {
            View view = (View)object;
            if (view instanceof RecyclableView) {
                ((RecyclableView)view).recycle();
                return POSITION_UNCHANGED;
            }
        }

        return POSITION_NONE;
    }

    public GiftPagerAdapter2() {
    }
}
