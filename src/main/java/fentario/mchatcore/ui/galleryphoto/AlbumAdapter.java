/*
 * Shows photo albums in a ListView, each row with a cover thumbnail and a "name(count)" label, and
 * loads missing thumbnails in the background. getView uses a cached thumbnail when there is one.
 * Otherwise it shows a loading image, tags the cover ImageView with the album's bucket id, and
 * posts the album to a StrongTask. That task's handler loads the cover thumbnail and posts it back
 * through a WeakTask that wraps this adapter. handlerTask then finds the row still tagged with
 * that bucket id, caches the bitmap and shows it, or recycles the bitmap if no row matches.
 * releaseResources empties both the album list and the cache.
 */
package fentario.mchatcore.ui.galleryphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.ReferenceLruCache;
import fentario.mchatcore.handler.MessageTask;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.model.gallery.GalleryPhotoAlbumNode;
import fentario.mchatcore.model.gallery.GalleryPhotoNode;
import fentario.rings.R;

public final class AlbumAdapter extends BaseAdapter implements TaskHandler {
    /**
     * Cover thumbnails keyed by album bucket id; the eviction listener casts each evicted value to
     * Bitmap and recycles it, freeing its pixel memory.
     */
    private final ReferenceLruCache<Long, Bitmap> thumbnailCache = new ReferenceLruCache<>(30, new ReferenceLruCache.EvictionListener() {
        @Override
        public void onEvict(Object value) {
            ((Bitmap) value).recycle();
        }
    });
    private Context context = null;
    private final ArrayList<GalleryPhotoAlbumNode> albums = new ArrayList<>();
    /**
     * Held weakly so the adapter never keeps the ListView alive; both places that use it check for
     * null first.
     */
    private final WeakReference<ListView> listViewRef;

    /**
     * Lets the owner hand over its ListView once, at construction.
     */
    public interface ListViewProvider {
        ListView getListView();
    }

    public AlbumAdapter(Context context, ListViewProvider listviewProvider) {
        this.context = context;
        listViewRef = new WeakReference<>(listviewProvider.getListView());
    }

    /**
     * Each visible row drops its cover bitmap before the cache is cleared, so no row keeps drawing
     * a bitmap the cache is letting go. The album list is emptied without notifying the ListView.
     */
    public void releaseResources() {
        albums.clear();

        ListView listView = listViewRef.get();
        if(listView != null) {
            for(int i = 0; i < listView.getChildCount(); i++) {
                View childView = listView.getChildAt(i);
                ViewHolder holder = (ViewHolder) childView.getTag();
                if(holder != null) {
                    holder.coverImage.setImageBitmap(null);
                }
            }
        }

        thumbnailCache.clear();
    }

    /**
     * Appends to the existing list; the ListView only shows the new albums after
     * notifyDataSetChanged.
     */
    public void addAlbums(ArrayList<GalleryPhotoAlbumNode> albums) {
        this.albums.addAll(albums);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        ViewHolder newHolder;

        // New rows inflate the right-to-left layout when AppConfig.isRtl() is true, then store a
        // ViewHolder in the view's tag so recycled rows skip findViewById.
        if (view == null) {
            if (AppConfig.isRtl())
                view = CoreApp.inflateLayout(context, R.layout.item_choose_album_rtl);
            else
                view = CoreApp.inflateLayout(context, R.layout.item_choose_album);

            newHolder = new ViewHolder();
            newHolder.coverImage = (ImageView)view.findViewById(R.id.cover_image_view);

            newHolder.nameText = (TextView)view.findViewById(R.id.name);

            view.setTag(newHolder);
        } else {
            newHolder = (ViewHolder)view.getTag();
        }

        GalleryPhotoAlbumNode albumNode = (GalleryPhotoAlbumNode)getItem(position);
        Bitmap bitmap = thumbnailCache.get(albumNode.mBucketId);

        if (bitmap != null) {
            // A cache hit clears the tag, so a load still running for this recycled row's previous
            // album can no longer find the row through findViewWithTag.
            newHolder.coverImage.setTag(null);
            newHolder.coverImage.setImageBitmap(bitmap);
        } else {
            newHolder.coverImage.setImageResource(R.drawable.ic_loading_images);
            // The tag ties this ImageView to the album being loaded; if the row is recycled for
            // another album before the load finishes, the tag changes and handlerTask discards the
            // result.
            newHolder.coverImage.setTag(albumNode.mBucketId);

            WeakTask weakTask = new WeakTask(this);
            // Background handler: it acts only when what equals the 4096 passed to the StrongTask.
            // It loads the cover photo's thumbnail and posts {album node, bitmap} to the WeakTask,
            // the same two-element array that handlerTask below unpacks.
            new StrongTask(new TaskHandler() {
                @Override
                public void handlerTask(int what, int arg1, int arg2, Object message) {
                    final Object[] params = (Object[])message;
                    final GalleryPhotoAlbumNode nodeData = (GalleryPhotoAlbumNode)params[0];
                    final MessageTask callbackTask = (MessageTask)params[1];


                    switch (what) {
                        case 4096:
                            GalleryPhotoNode cover = nodeData.mCoverGalleryPhotoNode;

                            String logMessage = "albumNode111  ================ " + nodeData.toString();
                            if (callbackTask != null) {
                                callbackTask.post(new Object[]{nodeData, GalleryPhotoUtils.loadThumbnail(cover)});
                            }
                            break;
                    }
                }
            }, 4096).postAtFront(new Object[]{albumNode, weakTask});
        }

        // The label is the bucket name followed by the count in brackets: "Camera" with 12 images
        // gives "Camera(12)", with characters 0–6 black and 6–10, the "(12)", gray.
        String destString = albumNode.mBucketDisplayName +
                "(" + albumNode.mCounter + ")";

        Spannable textSpan = new SpannableStringBuilder(destString);
        textSpan.setSpan(new ForegroundColorSpan(CoreApp.getInstance().getResources().getColor(R.color.Black)), 0,
                    albumNode.mBucketDisplayName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textSpan.setSpan(new ForegroundColorSpan(CoreApp.getInstance().getResources().getColor(R.color.text_color_gray)), albumNode.mBucketDisplayName.length(),
                destString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        newHolder.nameText.setText(textSpan, TextView.BufferType.SPANNABLE);

        return view;
    }

    /**
     * Receives {album node, thumbnail} from the loader. The bitmap is cached and shown only if an
     * ImageView in the list still carries this album's bucket id as its tag. When no such view
     * exists or the ListView has been collected, the bitmap is recycled, since it was never put in
     * the cache.
     */
    @Override
    public void handlerTask(int what, int arg1, int arg2, Object message) {
        final Object[] params = (Object[])message;
        final GalleryPhotoAlbumNode albumNode = (GalleryPhotoAlbumNode)params[0];

        Bitmap bitmap = null;
        if (params[1] != null && params[1] instanceof Bitmap) {
            bitmap = (Bitmap)params[1];
            ListView listView = listViewRef.get();

            if(listView != null) {
                ImageView imageView = (ImageView) listView.findViewWithTag(albumNode.mBucketId);
                if(imageView != null) {
                    if (bitmap == null) {
                        String logMessage = "bitmap is null   albumNode3 ============ " + albumNode.toString();
                    } else {
                        thumbnailCache.put(albumNode.mBucketId, bitmap);
                        imageView.setImageBitmap(bitmap);
                        String logMessage = "set bitmap success  albumNode3 ============ " + albumNode.toString();
                    }
                } else {
                    String logMessage = "find imageview failured  albumNode3 ============ " + albumNode.toString();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }else {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        } else {
            AppConfig.isTestMode();
        }
    }

    /**
     * Per-row view references, kept in the row's tag by getView.
     */
    final class ViewHolder {
        ImageView coverImage;
        TextView nameText;
    }
}
