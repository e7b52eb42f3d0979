/*
 * Wraps Universal Image Loader to show images in ImageViews. It records, for each view, the url
 * that view last asked for, so a repeated request is skipped and a late result can be dropped.
 * Plain images pass through buildUrl, which adds a scheme prefix, and then through
 * loadImageInternal, which tracks the view and hands the load to the library. GIFs go through
 * displayGif, which finds or downloads a local file and then hands a parameter array from one
 * handlerTask step to the next through StrongTask tokens; each step rechecks that the view still
 * wants the url. init must run before any load.
 */
package fentario.mchatcore.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.cache.GifCache;
import fentario.mchatcore.handler.StrongTask;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.logic.download.FileDownloader;
import fentario.mchatcore.logic.download.DownloadCallback;
import pl.droidsonroids.gif.GifDrawable;
import fentario.mchatcore.util.CommonUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Each instance keeps its own tracking tables. getInstance shares one instance, while the public
 * constructor makes independent ones whose GIF tasks report back to that same instance.
 */
public final class ImageLoaderProxy implements TaskHandler
{
	/**
	 * Hooks for displayGif: getDrawable builds the drawable from an asset url or a local file
	 * path, onDrawableReady follows setting it on the view, onLoadFailed follows a failed download
	 * or a null drawable, and onError means the view had already moved on to another url.
	 */
	public interface LoadCallback	{
		public GifDrawable getDrawable(TUrlType urlType, String urlOrFilePath);

		public void onError();
		public void onLoadFailed();
		public void onDrawableReady(GifDrawable drawable);
	}

	/**
	 * Tokens passed to StrongTask and dispatched by handlerTask; each one decides how the Object
	 * array sent with it is read.
	 */
	private static final int SPLASH_MSG_DISPLAY_FILE = 8192;
	private static final int SPLASH_MSG_LOAD_DRAWABLE_DONE = 8193;
	private static final int SPLASH_MSG_LOAD_DRAWABLE_START = 8194;
	private static final int SPLASH_MSG_LOAD_FAILED = 8195;
 
	public enum TUrlType {
		ENetUrl, EFile, EContent, EAssets
	}

	private static ImageLoaderProxy instance = null;

	/**
	 * Placeholder ids of 0 or below show nothing while loading, and cacheInMem turns on both the
	 * memory and the disk cache. Images are decoded at the exact target size with EXIF orientation
	 * applied.
	 */
	private static DisplayImageOptions buildDisplayOptions(int placeholderResId,int size, Bitmap.Config bitmapConfig, boolean cacheInMem)   {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		if (placeholderResId > 0)
			builder.showImageOnLoading(placeholderResId);

		if (cacheInMem) {
			builder.cacheInMemory(true);
			builder.cacheOnDisk(true);
		}

		builder.considerExifParams(true).bitmapConfig(bitmapConfig).imageScaleType(ImageScaleType.EXACTLY);

		return builder.build();
	}

	public static String buildUrl(TUrlType urlType, String originUrl) {
		String urlWithPrefix = "";
		if (CommonUtils.isNullOrEmpty(originUrl))
			urlWithPrefix = "";
		else
			switch (urlType)
			{
				case ENetUrl:
					urlWithPrefix = originUrl;
					break;

				case EFile:
					urlWithPrefix = "file://" + originUrl;
					break;

				case EContent:
					urlWithPrefix = "content://" + originUrl;
					break;

				case EAssets:
					urlWithPrefix = originUrl.startsWith("assets://") ? originUrl : "assets://" + originUrl;
					break;
			}

		return urlWithPrefix;
	}

	/**
	 * The key the disk cache files an image under: its full url.
	 */
	public final String getCacheKey(TUrlType urlType, String originUrl) {
		return buildUrl(urlType, originUrl);
	}

	//this map stores view->url info for ImageView target of download request, so that the result will only be display
	//if view still requires this url
	private final Map<WeakReference<View>, String> viewUrls;
	/**
	 * Holds the same WeakReference objects that key viewUrls. WeakReference compares by identity,
	 * so the map can only be reached through these entries, which is why every lookup walks this
	 * list and prunes cleared references.
	 */
	private final List<WeakReference<View>> trackedViews;

	/**
	 * Creates the shared instance on first use; the method is synchronized so that concurrent
	 * first calls get one object.
	 */
	public static synchronized ImageLoaderProxy getInstance() {
		if (instance == null) {
			instance = new ImageLoaderProxy();
		}
		return instance;
	}

	public ImageLoaderProxy() {
		// The wrappers synchronize single collection calls; the multi-step walks over both
		// collections run inside this class's synchronized methods.
		viewUrls = Collections.synchronizedMap(new HashMap<WeakReference<View>, String>());
		trackedViews = Collections.synchronizedList(new LinkedList<WeakReference<View>>());
	}

	/**
	 * Configures the shared ImageLoader: logging off, cached files under imgcachedir in the app
	 * cache dir named by url hash, three threads, newest requests first and a weak-reference
	 * memory cache. Must run before any display or load call.
	 */
	public static void init(Context context) {
		L.writeLogs(false);
		File cacheDir = new File(context.getCacheDir(), "imgcachedir");
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(AppConfig.getScreenWidth(), AppConfig.getScreenHeight())
				.threadPoolSize(3)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache())
				.diskCacheSize(10 * 1024 * 1024)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.build();

		ImageLoader.getInstance().init(config);
	}

	// load the url into the view, optionally showing the loading indicator meanwhile
	private void loadImageInternal(String url, ImageView view, int placeHolderResId, ImageLoadingListener listener, boolean showLoading, int size, boolean cacheInMem, Bitmap.Config bitmapConfig, boolean cache) {
		// A null view is ignored entirely.
		if (view != null) {
			// An empty url clears the view: tracking and any pending load stop, then the
			// placeholder, or no bitmap, is shown.
			if (CommonUtils.isNullOrEmpty(url)) {
				untrackView(((View)(view)));
				ImageLoader.getInstance().cancelDisplayTask(view);

				if (placeHolderResId <= 0)
					view.setImageBitmap(null);
				else
					view.setImageResource(placeHolderResId);
			} else {
				//no need to reload for a already-loaded request
				String urlAlreadyLoaded = getUrlOf(view);
				// Tracked urls are full urls from buildUrl, so a repeat request for the same
				// prefixed url leaves the current load or image alone.
				if (CommonUtils.isNullOrEmpty(urlAlreadyLoaded) || !urlAlreadyLoaded.equals(url)) {
					ImageLoader.getInstance().cancelDisplayTask(view);
					// Clears the old image so it is not shown while the new one loads.
					if (cacheInMem)
						view.setImageBitmap(null);

					//track this request
					WeakReference<View> wrappedKey = trackView(view, url);
					// Null here means the same url is already tracked, so no second load starts.
					if (wrappedKey != null){
						//start loading; a failed load untracks the view again
						if (showLoading){
							// With the indicator shown, the placeholder is dropped so that the
							// library's loading image does not replace the spinner.
							placeHolderResId = 0;
							LoadingIndicator.show(view);
						}
						else{
							LoadingIndicator.hide(view);
						}
						ImageLoaderProxy proxy = this;
						// Options are built from the cache flag, not cacheInMem. The wrapper
						// listener updates tracking and the indicator before passing each event on
						// to the caller's listener.
						ImageLoader.getInstance().displayImage(url, view, buildDisplayOptions(placeHolderResId, size, bitmapConfig, cache), new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {
								if (listener != null) {
									listener.onLoadingStarted(imageUri, view);
								}
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								// The view stays tracked after success, so later requests for the
								// same url are skipped.
								LoadingIndicator.hide((ImageView) view);
								if (listener != null) {
									listener.onLoadingComplete(imageUri, view, loadedImage);
								}
							}

							@Override
							public void onLoadingCancelled(String imageUri, View view) {
								if(listener != null) {
									listener.onLoadingCancelled(imageUri, view);
								}
							}

							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								// Untracking on failure lets a later request for the same url try
								// again.
								proxy.untrackView(view);
								LoadingIndicator.hide((ImageView)view);
								if(listener != null) {
									listener.onLoadingFailed(imageUri, view, failReason);
								}
							}
						});
					} 
				}
			}
		}
	}

	private void loadImageByUrl(TUrlType urlType, String originUrl, ImageView view, int placeHolderResId, ImageLoadingListener listener, boolean showLoading, int size, boolean cacheInMem, Bitmap.Config bitmapConfig) {
		// Caching is always enabled on this path.
		String fullUrl = buildUrl(urlType, originUrl);
		loadImageInternal(fullUrl, view, placeHolderResId, listener, showLoading, size, cacheInMem, bitmapConfig, true);
	}

	/**
	 * Returns the url tracked for the view, or null. It walks from the end and drops entries whose
	 * view was collected.
	 */
	private synchronized String getUrlOf(View view) {
		String result = null;
		if (view != null) {
			WeakReference<View> wrappedKey;
			View keyView;
			// Walking backwards keeps the indices of unvisited entries valid after remove(i).
			for (int i = trackedViews.size() - 1; i >= 0; i--) {
				wrappedKey = trackedViews.get(i);
				keyView = wrappedKey.get();
				if (keyView == null) {
					trackedViews.remove(i);
					viewUrls.remove(wrappedKey);
				} else if (keyView == view) {
					result = viewUrls.get(wrappedKey);
					return result;
				}
			}
		}
		return result;
	}

	public final Bitmap loadBitmap(TUrlType urlType, String originUrl, int placeHolderResId,  int requiredWidth, int requiredHeight, Bitmap.Config bitmapConfig) {
		Bitmap bmp = null;
		String fullUrl = buildUrl(urlType, originUrl);
		DisplayImageOptions opts = buildDisplayOptions(placeHolderResId, 0, bitmapConfig, true);
		// Loads on the calling thread and blocks until decoding ends, scaling toward the given
		// size.
		bmp = ImageLoader.getInstance().loadImageSync(fullUrl, new ImageSize(requiredWidth, requiredHeight), opts);
		return bmp;
	}

	public final void displayResource(int resDrawableId, ImageView view) {
		String url = (resDrawableId == 0) ? "" : "drawable://"+resDrawableId;
		loadImageInternal(url, view, 0, null, false, 0, true, Bitmap.Config.RGB_565, true);
	}

	/**
	 * Removes the view's entry if there is one, pruning collected entries met on the way; an
	 * untracked view is left unchanged.
	 */
	final synchronized void untrackView(View view){
		if (view != null) {
			WeakReference<View> wrappedKey;
			View keyView;
			for (int i = trackedViews.size() - 1; i >= 0; i--) {
				wrappedKey = trackedViews.get(i);
				keyView = wrappedKey.get();
				if (keyView == null) {
					trackedViews.remove(i);
					viewUrls.remove(wrappedKey);
				} else if (keyView == view) {
					trackedViews.remove(i);
					viewUrls.remove(wrappedKey);
					return;
				}
			}
		}
	}

	/**
	 * Records the url for the view and returns the new key. It returns null if the view or url is
	 * empty, or if the view already has this exact url.
	 */
	private synchronized WeakReference<View> trackView(View view, String url){
		WeakReference<View> wrappedKey = null;
		if (view != null && !CommonUtils.isNullOrEmpty(url)){
			for (int i = trackedViews.size() - 1; i >= 0; i--) {
				wrappedKey = trackedViews.get(i);
				View keyView = wrappedKey.get();
				if (keyView == null) {
					trackedViews.remove(i);
					viewUrls.remove(wrappedKey);
				} else if (keyView == view) {
					if (viewUrls.get(wrappedKey).equals(url))
						return null;
					else{
						// A different url replaces the old entry; the loop stops here, so earlier
						// entries are not pruned.
						trackedViews.remove(i);
						viewUrls.remove(wrappedKey);
						break;
					}
				}
			}
			wrappedKey = new WeakReference<View>(view);
			trackedViews.add(wrappedKey);
			viewUrls.put(wrappedKey, url);
		}
		
		return wrappedKey;
	}
	
	/**
	 * Stops the library's pending display and forgets the url, so the next request loads again
	 * whatever its url.
	 */
	public final void cancelDisplay(ImageView view) {
		if (view != null) {
			ImageLoader.getInstance().cancelDisplayTask(view);
			untrackView((View) view);
		}
	}

	public final void display(TUrlType urlType, String originUrl, ImageView view) {
		displayWithPlaceholder(urlType, originUrl, view, 0);
	}

	public final void displayWithPlaceholder(TUrlType urlType, String originUrl, ImageView view, int placeHolderResId) {
		displayWithListener(urlType, originUrl, view, placeHolderResId, null);
	}

	public final void displayWithListener(TUrlType urlType, String originUrl, ImageView view, int placeHolderResId, ImageLoadingListener listener) {
		// Defaults: no loading indicator, memory caching and RGB_565 bitmaps, which use 2 bytes
		// per pixel.
		loadImageByUrl(urlType, originUrl, view, placeHolderResId, listener, false, 0, true, Bitmap.Config.RGB_565);
	}

	public final void displayWithConfig(TUrlType urlType, String originUrl, ImageView view, int placeHolderResId, ImageLoadingListener listener, Bitmap.Config bitmapConfig) {
		loadImageByUrl(urlType, originUrl, view, placeHolderResId, listener, false, 0, true, bitmapConfig);
	}

	/**
	 * Fetches into the caches without a view and without tracking.
	 */
	public final void preload(TUrlType urlType, String originUrl, ImageLoadingListener listener) {
		String fullUrl = buildUrl(urlType, originUrl);
		ImageLoader.getInstance().loadImage(fullUrl, listener);
	}
	
	/**
	 * Assets are handed to the callback directly; other urls are looked up in the local gif cache
	 * and downloaded to it when missing. The drawable built by the callback is shown only if the
	 * view still requests this url.
	 */
	public final void displayGif(TUrlType urlType, String originUrl, pl.droidsonroids.gif.GifImageView view, int placeHolderResId, LoadCallback callback, boolean onlyMemoryCache, int width){
		// GIF requests track the raw originUrl, not a prefixed one, and handlerTask compares
		// against that same raw value.
		String urlAlreadyLoaded = getUrlOf(view);
		//no need to reload for a already-loaded request
		if (!CommonUtils.isNullOrEmpty(urlAlreadyLoaded) && urlAlreadyLoaded.equals(originUrl))
			return;
		
		WeakReference<View> viewRef = trackView((View) view, originUrl);
		if (viewRef == null)
			return;

		// Assets need no download. The indicator is shown only when onlyMemoryCache is set, and
		// handlerTask hides it under the same flag.
		if (urlType == TUrlType.EAssets){
			LoadingIndicator.hide((ImageView) view);
			if (onlyMemoryCache)
				LoadingIndicator.show((ImageView) view);
			// Array layout: type, url, view reference, callback, flag and width (0); file-based
			// requests add the local path at index 6.
			new StrongTask(this, SPLASH_MSG_LOAD_DRAWABLE_DONE).runInBackground(new Object[]{urlType, originUrl, viewRef, callback, onlyMemoryCache, 0});
		}
		else{
			// Looks for a copy already downloaded into the GIF cache.
			String resolvedPath = CommonUtils.isNullOrEmpty(null) ? GifCache.findGifPath(originUrl) : null;
			LoadingIndicator.hide((ImageView) view);
			if (onlyMemoryCache)
				LoadingIndicator.show((ImageView) view);
			if(!CommonUtils.isNullOrEmpty(resolvedPath)) {
				new StrongTask(this, SPLASH_MSG_LOAD_DRAWABLE_DONE).runInBackground(new Object[]{urlType, originUrl, viewRef, callback, onlyMemoryCache, 0, resolvedPath});
			}
			else{
				// Downloads to the cache path. On success the drawable is built from that file; on
				// failure the request goes to SPLASH_MSG_LOAD_FAILED with 0 as the resource id.
				final String filePath = GifCache.buildGifPath(originUrl);
				final ImageLoaderProxy self = this;
				FileDownloader.download(originUrl, filePath, new DownloadCallback() {
					@Override
					public void onDownloaded(String url, boolean success) {
						if (success)
							new StrongTask(self, SPLASH_MSG_LOAD_DRAWABLE_DONE).runInBackground(new Object[]{urlType, url, viewRef, callback, onlyMemoryCache, 0, filePath});
						else
							new StrongTask(self, SPLASH_MSG_LOAD_FAILED).runOnUi(new Object[]{url, viewRef, callback, onlyMemoryCache, 0});
					}
				});
			}
		}
	}


	/**
	 * Each case unpacks the Object array built by its sender. The GIF cases check that the view is
	 * alive and still tracked for the url before touching it.
	 */
	@Override
	public void handlerTask(int token, int subToken, int uid, Object data){
		switch(token){
		case SPLASH_MSG_DISPLAY_FILE:
			Object[] objs = (Object[])data;
			String key = (String)objs[0];
			String filePath = (String)objs[1];
			WeakReference<ImageView> viewRef2 = (WeakReference<ImageView>) objs[2];
			int placeHolderResId = (Integer)objs[3];
			ImageView view = viewRef2.get();
			// Shows the file only if the view's tag still equals the key, so a reused view is not
			// given a stale image.
			if (view != null && view.getTag().equals(key))
				displayWithConfig(TUrlType.EFile, filePath, view, placeHolderResId, null, Bitmap.Config.ARGB_8888);
			break;

		// Builds the drawable through the callback if the view still wants this url, then hands it
		// to SPLASH_MSG_LOAD_DRAWABLE_START; a collected view ends the request silently.
		case SPLASH_MSG_LOAD_DRAWABLE_DONE:
			objs = (Object[])data;
			ImageLoaderProxy.TUrlType urlType = (ImageLoaderProxy.TUrlType)objs[0];
			String originUrl = (String)objs[1];
			WeakReference<GifImageView> viewRef = (WeakReference<GifImageView>) objs[2];
			LoadCallback callback = (LoadCallback)objs[3];
			boolean cacheInMem = (Boolean)objs[4];
			int width = (Integer) objs[5];
			GifImageView view2 = viewRef.get();
			if (view2 != null){
				String urlAlreadyLoaded = getUrlOf(view2);
				if (!CommonUtils.isNullOrEmpty(urlAlreadyLoaded) && urlAlreadyLoaded.equals(originUrl)){
                    GifDrawable drawable;
					if (urlType == ImageLoaderProxy.TUrlType.EAssets)
						drawable = callback.getDrawable(urlType, originUrl);
					else
						drawable = callback.getDrawable(urlType, (String)objs[6]);
					
					// A null drawable is treated as a failed load.
					if (drawable != null)
						new StrongTask(this, SPLASH_MSG_LOAD_DRAWABLE_START).runOnUi(new Object[]{originUrl, viewRef, callback, cacheInMem, width, drawable});
					else
						new StrongTask(this, SPLASH_MSG_LOAD_FAILED).runOnUi(new Object[]{originUrl, viewRef, callback, cacheInMem, width});
				}
				else if (callback != null)
					callback.onError();
			}
			break;

			case SPLASH_MSG_LOAD_DRAWABLE_START:
				objs = (Object[])data;
				String originUrl1 = (String)objs[0];
				WeakReference<GifImageView> viewRef3 = (WeakReference<GifImageView>) objs[1];
				LoadCallback callback2 = (LoadCallback)objs[2];
				boolean cacheInMem2 = (Boolean)objs[3];
				int width2 = (Integer) objs[4];
				GifDrawable drawable = (GifDrawable)objs[5];
				GifImageView view3 = viewRef3.get();
				// No view is left to show the drawable, so it is recycled.
				if(view3 == null){
					if(drawable != null)
						drawable.recycle();
				}else{
					String urlAlreadyLoaded2 = getUrlOf(view3);
					// The url is checked again because the view may have been given another url
					// while the drawable was built. After success the view stays tracked.
					if (!CommonUtils.isNullOrEmpty(urlAlreadyLoaded2) && urlAlreadyLoaded2.equals(originUrl1)){
						if (cacheInMem2)
							LoadingIndicator.hide((ImageView) view3);
						view3.setImageDrawable(drawable);
						if (callback2 != null)
							callback2.onDrawableReady(drawable);
					}
					else{
						if (callback2 != null)
							callback2.onError();
						if(drawable != null){
							drawable.recycle();
						}
					}
				}
				break;

			case SPLASH_MSG_LOAD_FAILED:
				objs = (Object[])data;
				String originUrl2 = (String)objs[0];
				WeakReference<GifImageView> viewRef4 = (WeakReference<GifImageView>) objs[1];
				LoadCallback callback3 = (LoadCallback)objs[2];
				boolean cacheInMem3 = (Boolean)objs[3];
				// Slot 4 is read as a resource id; a nonzero id is shown in place of the GIF.
				int resId = (Integer) objs[4];
				GifImageView view4 = viewRef4.get();
				if (view4 != null){
					String urlAlreadyLoaded3 = getUrlOf(view4);
					if (!CommonUtils.isNullOrEmpty(urlAlreadyLoaded3) && urlAlreadyLoaded3.equals(originUrl2)){
						// Untracking lets a later displayGif for the same url try again.
						untrackView(view4);
						if (cacheInMem3)
							LoadingIndicator.hide((ImageView) view4);
						if (resId != 0)
							view4.setImageResource(resId);
						if (callback3 != null)
							callback3.onLoadFailed();
					}
					else if (callback3 != null)
						callback3.onError();
				}
				break;
		
		default:
			break;
		}
	}
}
