/*
 * Feeds a three-column photo grid. Each photo cell is a square a third of the screen wide, and the
 * first and last rows get extra padding; in selection mode each cell also shows a selected or
 * unselected marker. Thumbnails come from an LRU cache keyed by photo id. On a miss the cell shows
 * a loading image, tags its ImageView with the id and starts an async load. The result comes back
 * through handlerTask, which finds the still-tagged view via the weakly held GridView and either
 * caches and shows the bitmap or recycles it. In selection mode one extra trailing cell works as a
 * bottom spacer.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ReferenceLruCache;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.mchatcore.ui.widget.RectImageView;
import fentario.rings.R;

/**
 * Choose Photo Grid Adapter
 */
public final class PhotoGridAdapter extends BaseAdapter implements TaskHandler {
    private final Context context;
    /**
     * Held weakly so the adapter does not keep the grid alive, so each get() may return null and
     * both users check for that.
     */
    private final WeakReference<GridView> gridView;
    private ArrayList<GalleryPhotoNode> photos = new ArrayList<GalleryPhotoNode>();
    /**
     * Thumbnails keyed by photo id, with 30 passed as the cache size; only bitmaps that reached a
     * visible cell are put here.
     */
    private final ReferenceLruCache<Long, Bitmap> cache = new ReferenceLruCache<Long, Bitmap>(30);
    private boolean selectionMode = false;
    /**
     * Side of a square cell in pixels; the constructor always overwrites the 120.
     */
    private int itemSize = 120;

    /**
     * constructed function
     * 
     * @param context the context
     * @param multiSelect multi picture or single picture
     * @param photos photos which want choosed
     * @param provider supplies the grid view that shows the photos
     */
    public PhotoGridAdapter(Context context, boolean multiSelect, ArrayList<GalleryPhotoNode> photos,
            GridViewProvider provider) {
        this.context = context;
        this.selectionMode = multiSelect;
        this.photos = photos;
        this.gridView = new WeakReference<GridView>(provider.getGridView());
        // Removes 10 scaled units twice from the screen width, then splits the rest into three
        // columns: width 1080 at scaled density 3 gives (1080 - 60) / 3 = 340.
        this.itemSize = (int) ((AppConfig.getScreenWidth() - 10 * AppConfig.getScaledDensity() * 2) / 3);
    }

    /**
     * Free image memory resource
     */
    public void clearImages() {
        // Empties the very list the caller passed in, since the constructor keeps that reference
        // rather than copying it.
        photos.clear();
        final GridView gridView = this.gridView.get();
        if (gridView != null) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                final View v = gridView.getChildAt(i);
                // The holder is null on the spacer cell, whose view never gets a tag.
                GridViewHolder holder = (GridViewHolder) v.getTag();
                if (holder != null) {
                    holder.photoImage.setImageBitmap(null);
                }
            }
        }
        // Runs after the visible cells drop their bitmaps, so no attached cell still shows a
        // cached bitmap.
        this.cache.clear();
    }

    public interface GridViewProvider {
        GridView getGridView();
    }

    final class GridViewHolder {
        View contentLayout;
        RectImageView photoImage;
        ImageView selectStatus;
        View imageLayout;
    }

    @Override
    public int getCount() {
        // In selection mode the extra position equals photos.size() and has no photo: 7 photos
        // give a count of 8, and position 7 becomes the spacer.
        int count = photos.size();
        if (selectionMode) {
            return count + 1;
        } else {
            return count;
        }
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, including the spacer position, return null, and getView uses
        // that null to choose the spacer layout.
        if (position >= 0 && position < photos.size()) {
            return photos.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;

        GalleryPhotoNode photo = (GalleryPhotoNode) getItem(position);
        if (photo != null) {
            // A recycled view may be a spacer, whose tag is not a GridViewHolder, so it cannot be
            // reused as a photo cell and a new one is inflated.
            if (convertView == null || !(convertView.getTag() instanceof GridViewHolder)) {
                convertView = CoreApp.inflateLayout(context, R.layout.item_choose_photo);
                holder = new GridViewHolder();
                holder.contentLayout = convertView.findViewById(R.id.content_layout);
                holder.imageLayout = convertView.findViewById(R.id.image_layout);
                holder.photoImage = (RectImageView) convertView.findViewById(R.id.ablumPhotoItem);
                holder.selectStatus = (ImageView) convertView.findViewById(R.id.select_status);
                convertView.setTag(holder);
            } else {
                holder = (GridViewHolder) convertView.getTag();
            }

            // Reset first because a recycled view may carry first-row or last-row padding from an
            // earlier position.
            convertView.setPadding(0, 0, 0, 0);
            if(position<3) {
                convertView.setPadding(convertView.getPaddingLeft(), (int)(10 * AppConfig.getScaledDensity()),convertView.getPaddingRight(), convertView.getPaddingBottom());
            }
            // Finds the first position of the last row: 9 photos give (9 / 3 - 1) * 3 = 6, padding
            // positions 6 to 8; 7 photos give (7 / 3) * 3 = 6, padding only position 6.
            if(photos.size()%3 == 0) {
                if(position >= ((photos.size() / 3 - 1) * 3)) {
                    convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), (int)(10 * AppConfig.getScaledDensity()));
                }
            } else {
                if(position >= ((photos.size() / 3) * 3)) {
                    convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), convertView.getPaddingRight(), (int)(10 * AppConfig.getScaledDensity()));
                }
            }
            
            if (selectionMode) {
                holder.selectStatus.setVisibility(View.VISIBLE);
                if (photo.mIsSelected) {
                    holder.selectStatus.setImageResource(R.drawable.ic_photo_selected);
                    holder.imageLayout.setBackgroundColor(context.getResources().getColor(
                            R.color.dj_photo_select_color));
                } else {
                    holder.selectStatus.setImageResource(R.drawable.ic_photo_not_selected);
                    holder.imageLayout.setBackgroundColor(context.getResources().getColor(
                            R.color.no_color));
                }
            } else {
                holder.selectStatus.setVisibility(View.GONE);
                holder.imageLayout.setBackgroundColor(context.getResources()
                        .getColor(R.color.no_color));
            }
            
            // The cast requires content_layout to sit inside a RelativeLayout in
            // item_choose_photo.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)holder.contentLayout.getLayoutParams();
            layoutParams.width = itemSize;
            layoutParams.height = itemSize;

            holder.contentLayout.setLayoutParams(layoutParams);
            
            // set the image
            Bitmap itemBitmap = this.cache.get(photo.mId);
            if (itemBitmap != null) {
                // On a hit the tag is cleared, so a late load result for some earlier photo's id
                // no longer matches this reused view.
                holder.photoImage.setTag(null);
                holder.photoImage.setImageBitmap(itemBitmap);
            } else {
                holder.photoImage.setImageResource(R.drawable.ic_loading_images);
                // The id tag is the only link between this view and the pending load: if the view
                // is rebound to another photo, handlerTask's lookup by the old id fails.
                holder.photoImage.setTag(photo.mId);
                // WeakTask wraps this adapter as the TaskHandler, and the loaded bitmap arrives in
                // handlerTask.
                GalleryPhotoUtils.loadThumbnailAsync(photo, new WeakTask(this));
            }
        } else {
            // The spacer is inflated anew each time and left untagged, which is why clearImages
            // and the reuse check must tolerate it.
            convertView = CoreApp.inflateLayout(context,
                    R.layout.item_choose_photo_bottom_empty);
            View textView = convertView.findViewById(R.id.empty_text_view);
            
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)textView.getLayoutParams();
            layoutParams.width = itemSize;
            // When the last row is partial the spacer shares it, so it adds a full cell height: at
            // density 3 with itemSize 340 that is 147 + 340 + 30 = 517 pixels, against 147 + 30 =
            // 177 after a full row.
            if(photos.size() % 3 != 0) {
                layoutParams.height = (int)((int)(49 * AppConfig.getScaledDensity() + 0.5f) + itemSize + 10 * AppConfig.getScaledDensity());
            } else {
                layoutParams.height = (int)((int)(49 * AppConfig.getScaledDensity() + 0.5f) + 10 * AppConfig.getScaledDensity());
            }
            textView.setLayoutParams(layoutParams);

        }
        return convertView;
    }

    @Override
    public void handlerTask(int msg, int arg1, int arg2, Object obj) {
        // obj is expected to be an array holding the photo node first and the load result second.
        Object[] taskResult = (Object[]) obj;
        GalleryPhotoNode photo = (GalleryPhotoNode) taskResult[0];
        // A null or non-Bitmap result is dropped before any view or cache is touched.
        if (!(taskResult[1] != null && taskResult[1] instanceof Bitmap)) {
            return;
        }
        Bitmap itemBitmap = (Bitmap) taskResult[1];
        final GridView gridView = this.gridView.get();
        if (gridView != null) {
            // A null result means no attached view is still tagged with this id, because it was
            // rebound or scrolled away.
            final ImageView imageView = (ImageView) gridView.findViewWithTag(photo.mId);
            if (imageView != null) {
                if (itemBitmap != null) {
                    // A bitmap enters the cache only when a view shows it, so later rebinds of the
                    // same photo skip the reload.
                    this.cache.put(photo.mId, itemBitmap);
                    imageView.setImageBitmap(itemBitmap);
                }
            } else {
                if (itemBitmap != null) {
                    // A bitmap that no view shows and no cache holds is recycled at once.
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
