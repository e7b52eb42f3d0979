/*
 * Pages a list of gift lists into a ViewPager, building one RecyclableView per page backed by a
 * GiftSelectAdapter. All pages share the adapter's selectedGift. A tap on any page stores the gift
 * and calls notifyDataSetChanged, after which getItemPosition refreshes each recyclable page in
 * place, so every page redraws its highlight.
 */
package fentario.mchatcore.ui.chatbroadcast;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import fentario.mchatcore.event.EventObserver;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.ui.view.RecyclableView;

public final class GiftPagerAdapter extends PagerAdapter implements View.OnClickListener, EventObserver {
    private ArrayList<ArrayList<GiftObject>> giftPages;
    /**
     * Returns null until a gift has been tapped.
     */
    public final GiftObject getSelectedGift() {
        return selectedGift;
    }

    private GiftObject selectedGift = null;

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // A negative position or a null object is ignored rather than cast.
        if (position < 0 || object == null) {
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return giftPages.size();
    }
    @Override
    public final ArrayList<Integer> getEventArrayList() {
        ArrayList<Integer> events = new ArrayList<Integer>();
        return events;
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onNotify(Object sender, int eventId, Object... event) {

    }

    /**
     * Called for each live page after notifyDataSetChanged. RecyclableView pages are refreshed and
     * kept with POSITION_UNCHANGED. Anything else gets POSITION_NONE, so the pager destroys it and
     * instantiates it again.
     */
    @Override
    public final int getItemPosition(Object object) {
        if (object != null) {
            View view = (View) object;
            if (view instanceof RecyclableView) {
                ((RecyclableView) view).refresh();
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ArrayList<GiftObject> gifts = giftPages.get(position);

        RecyclableView view = new RecyclableView(null);
        // Each page's listener reads and writes the outer selectedGift, so selecting a gift on one
        // page drops the highlight on another page once that page refreshes. Passing false for
        // showDivider hides the top divider of items 3 to 5.
        view.setAdapter(new GiftSelectAdapter(null, gifts, new GiftSelectAdapter.GiftSelectListener() {
            @Override
            public GiftObject getSelectedGift() {
                return selectedGift;
            }

            @Override
            public void onGiftSelected(GiftObject g) {
                selectedGift = g;
                notifyDataSetChanged();
            }
        }, false), 0, -1);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
