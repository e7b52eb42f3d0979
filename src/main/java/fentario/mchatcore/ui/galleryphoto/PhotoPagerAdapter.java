/*
 * Pages full-size photos, each scaled to fit the page minus a margin while keeping its aspect
 * ratio and loaded from its file path through ImageLoaderProxy. Each page's delete button goes
 * through PhotoPagerDeleteListener to the registered PageDeleteListener. Because getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page, so the positions
 * captured by delete listeners are created afresh. destroyItem detaches a page and clears its
 * image.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.model.gallery.PhotoData;
import fentario.rings.R;

/**
 * Photo page that is shown with pageviewer
 */
public final class PhotoPagerAdapter extends PagerAdapter {
    private Context context = null;
    private ArrayList<PhotoData> photos = null;
    private int pageWidth = 0;
    private int pageHeight = 0;

    /**
     * Package-private so PhotoPagerDeleteListener can read it; while null, delete clicks do
     * nothing.
     */
    PageDeleteListener pageListener = null;

    public interface PageDeleteListener {
        public void onDeleteClicked(int position);
    }

    public void setPageListener(PageDeleteListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * constructed function
     * 
     * @param context the context
     * @param pageWidth the view page width
     * @param pageHeight the view page height
     * @param photos photos which want choosed
     */
    public PhotoPagerAdapter(Context context, int pageWidth, int pageHeight,
            ArrayList<PhotoData> photos) {
        this.context = context;
        // Takes 48 scaled units off each side length: a 1080 by 1920 page at density 3 becomes 936
        // by 1776.
        this.pageWidth = (int) (pageWidth - 48 * AppConfig.getScaledDensity());
        this.pageHeight = (int) (pageHeight - 48 * AppConfig.getScaledDensity());
        this.photos = photos;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page counts as removed, so after a deletion no page keeps a stale
        // position or photo.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached from the container first, and then its bitmap is released.
        if (position >= 0 && null != object) {
            View view = (View) object;
            container.removeView(view);
            ((ImageView) view.findViewById(R.id.image_view)).setImageBitmap(null);
        }
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = CoreApp.inflateLayout(context, R.layout.item_photo_multi_view_page);
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
            ImageView deleteImageView = (ImageView) view.findViewById(R.id.delete_imageview);

            PhotoData photoData = null;
            if (position >= 0 && position < photos.size()) {
                photoData = photos.get(position);

                // Scale ImageView Size
                view.setTag(photoData);
                int actualViewWidth = 0;
                int actualViewHeight = 0;
                // The dimension with the larger image-to-page ratio is the one bound to the page:
                // a 4000 by 3000 image on a 936 by 1776 page gives 4.27 against 1.69, so the width
                // is 936 and the height 936 / 4000 * 3000 = 702.
                if ((photoData.mImageWidth / (double) pageWidth) > (photoData.mImageHeight / (double) pageHeight)) {
                    actualViewWidth = pageWidth;
                    actualViewHeight = (int) ((double) actualViewWidth / (double) photoData.mImageWidth * photoData.mImageHeight);
                } else {
                    actualViewHeight = pageHeight;
                    actualViewWidth = (int) ((double) actualViewHeight / (double) photoData.mImageHeight * photoData.mImageWidth);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView
                        .getLayoutParams();
                layoutParams.width = actualViewWidth;
                layoutParams.height = actualViewHeight;
                imageView.setLayoutParams(layoutParams);

                ImageLoaderProxy.getInstance().display(ImageLoaderProxy.TUrlType.EFile, photoData.mPhotoPath, imageView);

            }
            // The position is fixed when the page is built, which relies on the full rebuild
            // forced by getItemPosition.
            deleteImageView.setOnClickListener(new PhotoPagerDeleteListener(this, position));
        }
        container.addView(view);
        return view;
    }
}
