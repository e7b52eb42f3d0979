/*
 * Pager adapter that gives each MediaViewObject its own page, driven by a MediaPageController.
 * instantiateItem inflates a page and passes on whichever long-click and tap listeners were set
 * beforehand. It also records the controller by position in holders so that resetItemScale can
 * reach it, and destroyItem drops that record. A listener set after a page is created does not
 * reach that page.
 */
package fentario.mchatcore.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import fentario.mchatcore.CoreApp;
import fentario.rings.R;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class MediaViewPagerAdapter extends PagerAdapter{
	private final ArrayList<MediaViewObject> items = new ArrayList<MediaViewObject>();
	/**
	 * Controllers of the pages currently instantiated, keyed by pager position.
	 */
	private final SparseArray<MediaPageController> holders = new SparseArray<MediaPageController>();
	private View.OnLongClickListener longClickListener;
	private PhotoViewAttacher.OnViewTapListener viewTapListener;
	private Context context = null;

	public MediaViewPagerAdapter(Context context, List<MediaViewObject> resources){
		this.context = context;
		// Items are copied into the adapter's own list, so later changes to the caller's list are
		// not seen here.
		this.items.addAll(resources);
	}
	
	public MediaViewObject getMediaViewObject(int index){
		return items.get(index);
	}
	
	public void setLongClickListener(View.OnLongClickListener longClickListener){
		this.longClickListener = longClickListener;
	}

	public void setViewTapListener(PhotoViewAttacher.OnViewTapListener viewTapListener){
		this.viewTapListener = viewTapListener;
	}

	/**
	 * An out-of-range index removes nothing but still notifies the pager.
	 */
	public void removeItem(int index) {
		if (index>=0 && index < items.size()) {
			items.remove(index);
		}
		notifyDataSetChanged();
	}

	/**
	 * Does nothing for a position whose page is not currently instantiated.
	 */
	public void resetItemScale(int index){
		MediaPageController holder = holders.get(index);
		if(null != holder){
			holder.resetScale();
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if(position >= 0 && object != null){
			View view = (View) object;
			holders.remove(position);
			container.removeView(view);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		if(object != null){
			View view = (View) object;
			if(this.items.contains(view.getTag()))
			{
				return POSITION_UNCHANGED;
			}
		}
		return POSITION_NONE;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = CoreApp.inflateLayout(context, R.layout.item_media_view);
		MediaPageController holder = new MediaPageController(view, items.get(position));
		if(null != longClickListener){
			holder.setLongClickListener(longClickListener);
		}
		if(null != viewTapListener){
			holder.setViewTapListener(viewTapListener);
		}
		container.addView(view);
		holders.put(position, holder);
		return view;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
