/*
 * Feeds a horizontal strip of photo thumbnails followed by one trailing add-more cell, and
 * highlights the selected position. Thumbnails are cached by gallery photo id. On a miss the cell
 * shows a loading image and starts an async load. The result reaches handlerTask, which finds the
 * view still tagged with that id through the weakly held list, then caches and shows the bitmap or
 * recycles it. getItemWidth and getItemHeight report per-position sizes that match the padding
 * getView applies. clearImages empties the caller's list, blanks the attached cells and clears the
 * cache.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ReferenceLruCache;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.mchatcore.ui.widget.HorizontalListView;
import fentario.rings.R;

/**
 * Photo Strip Adapter
 */
public final class PhotoStripAdapter extends BaseAdapter implements TaskHandler {
    private Context context = null;
    private ArrayList<PhotoData> photos = null;
    /**
     * The -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    // evicted bitmaps are recycled
    private final ReferenceLruCache<Long, Bitmap> cache = new ReferenceLruCache<Long, Bitmap>(30,
            new ReferenceLruCache.EvictionListener() {
                @Override
                public void onEvict(Object previousValue) {
                    if (previousValue != null) {
                        ((Bitmap) previousValue).recycle();
                    }
                }
            });
    /**
     * Weak, so a null from get() means the strip is gone and any loaded bitmap is recycled.
     */
    private final WeakReference<HorizontalListView> listView;

    final class StripViewHolder {
        View container;
        ImageView image;
    }

    /**
     * constructed function
     * 
     * @param context the context
     * @param photos photos which want choosed
     * @param listView listView which want show
     */
    public PhotoStripAdapter(Context context, ArrayList<PhotoData> photos, HorizontalListView listView) {
        this.context = context;
        this.photos = photos;
        this.listView = new WeakReference<HorizontalListView>(listView);
    }

    /**
     * clear the image resources
     */
    public void clearImages() {
        this.photos.clear();
        final HorizontalListView listView = this.listView.get();
        if (listView != null) {
            for (int i = 0; i < listView.getChildCount(); i++) {
                final View v = listView.getChildAt(i);
                // Every view from getView carries a StripViewHolder, including the add-more cell.
                StripViewHolder holder = (StripViewHolder) v.getTag();
                if (holder != null) {
                    holder.image.setImageBitmap(null);
                }
            }
        }
        // The eviction listener recycles the bitmaps cleared from the cache.
        this.cache.clear();
    }

    /**
     * set the selected index
     * 
     * @param index the selected index
     */
    public void setSelectedPosition(int index) {
        // Only stores the index; the highlight shows once getView runs again for that position.
        selectedPosition = index;
    }

    /**
     * @param position the position
     * @return the lay out width in position
     */
    public int getItemWidth(int position) {
        // Position 0 is narrower because it gets no left padding: at density 3 it is 180 wide
        // against 198, a 6-unit difference equal to the padding getView adds.
        if (position >= 0 && position < getCount()) {
            if (position > 0) {
                return (int) (66 * AppConfig.getScaledDensity());
            } else {
                return (int) (60 * AppConfig.getScaledDensity());
            }
        } else {
            return 0;
        }
    }

    /**
     * @param position the position
     * @return the lay out height in position
     */
    public int getItemHeight(int position) {
        // At density 3 position 0 is 90 tall and the others 108; out-of-range positions give 0 in
        // both size methods.
        if (position >= 0 && position < getCount()) {
            if (position > 0) {
                return (int) (36 * AppConfig.getScaledDensity());
            } else {
                return (int) (30 * AppConfig.getScaledDensity());
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getCount() {
        // The extra position is the add-more cell, so an empty photo list still yields a count of
        // 1.
        return photos.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < photos.size()) {
            return photos.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StripViewHolder viewHolder = null;
        // No tag check is needed here, since every view this adapter inflates gets a
        // StripViewHolder.
        if (convertView == null) {
            convertView = CoreApp.inflateLayout(context, R.layout.item_photo_multi_list_view);
            viewHolder = new StripViewHolder();
            viewHolder.container = convertView.findViewById(R.id.imageview_container);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StripViewHolder) convertView.getTag();
        }

        PhotoData photoData = (PhotoData) getItem(position);
        if (photoData != null) {
            // Runs before rebinding because a recycled view may last have shown the add-more icon
            // through the loader.
            ImageLoaderProxy.getInstance().cancelDisplay(viewHolder.image);
            // Tags the view with the photo id so handlerTask can find it; the add-more cell clears
            // any old tag.
            viewHolder.image.setTag(photoData.mGalleryPhotoNode.mId);
            // The cache key is the gallery node's id, the same id used as the view tag and in
            // handlerTask.
            Bitmap itemBitmap = this.cache.get(photoData.mGalleryPhotoNode.mId);
            if (itemBitmap != null) {
                // Unlike the grid, the tag stays set on a hit, so a late result for the same id
                // still reaches this view.
                viewHolder.image.setImageBitmap(itemBitmap);
            } else {
                viewHolder.image.setImageResource(R.drawable.ic_loading_images);
                GalleryPhotoUtils.loadThumbnailAsync(photoData.mGalleryPhotoNode, new WeakTask(this));
            }

            // The highlight is set on both branches because recycled views keep their previous
            // background.
            if (position == selectedPosition) {
                viewHolder.container.setBackgroundColor(context.getResources().getColor(
                        R.color.dj_photo_select_color));
            } else {
                viewHolder.container.setBackgroundColor(context.getResources().getColor(
                        R.color.no_color));
            }
        } else {
            // The add-more cell shows a loader-managed resource, so pending thumbnail work on the
            // view is cancelled first.
            ImageLoaderProxy.getInstance().cancelDisplay(viewHolder.image);
            viewHolder.image.setTag(null);
            ImageLoaderProxy.getInstance().displayResource(R.drawable.ic_add_more_photo,
                    viewHolder.image);

            viewHolder.container.setBackgroundColor(context.getResources().getColor(
                    R.color.no_color));
        }

        // Every cell after the first gets a 6-unit left gap, which getItemWidth counts.
        if (position > 0) {
            convertView.setPadding((int) (6 * AppConfig.getScaledDensity()), 0, 0, 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }

        return convertView;
    }

    @Override
    public void handlerTask(int msg, int arg1, int arg2, Object obj) {
        Object[] taskResult = (Object[]) obj;
        GalleryPhotoNode photo = (GalleryPhotoNode) taskResult[0];
        // A null or non-Bitmap result is ignored without touching the views.
        if (!(taskResult[1] != null && taskResult[1] instanceof Bitmap)) {
            return;
        }
        Bitmap itemBitmap = (Bitmap) taskResult[1];
        final HorizontalListView listView = this.listView.get();
        if (listView != null) {
            // A null result means no attached view still carries this photo id as its tag.
            final ImageView imageView = (ImageView) listView.findViewWithTag(photo.mId);
            if (imageView != null) {
                if (itemBitmap != null) {
                    // Putting a bitmap may evict the oldest of the 30 entries, and the eviction
                    // listener recycles its bitmap.
                    this.cache.put(photo.mId, itemBitmap);
                    imageView.setImageBitmap(itemBitmap);
                }
            } else {
                if (itemBitmap != null) {
                    // Recycled at once because neither a view nor the cache will hold this bitmap.
                    itemBitmap.recycle();
                }
            }
        } else {
            if (itemBitmap != null) {
                itemBitmap.recycle();
            }
        }
    }
}
