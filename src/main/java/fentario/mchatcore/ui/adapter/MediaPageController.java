/*
 * Drives one page of a media viewer: the constructor fills the page's PhotoView from a local
 * thumbnail, a local full image or a network URL, and tracks progress in loadState. Network loads
 * report back through the image loader listener. It posts task 2000 when loading starts, and task
 * 2001 on cancel, completion or failure, through WeakTask to handlerTask. handlerTask starts or
 * stops the spinning loading indicator and enables zoom for finished images. Video items get a
 * play button instead, and the pager adapter attaches tap and long-click listeners and calls
 * resetScale after construction.
 */
package fentario.mchatcore.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.handler.WeakTask;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.imageloader.ImageLoaderProxy.TUrlType;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.Localizer;
import fentario.mchatcore.util.VideoUtil;
import fentario.rings.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

final class MediaPageController implements TaskHandler{
	private final View view;
	// 0: loading, 1: thumbnail shown, 2: done
	private int loadState = 0;
	/**
	 * Spinner animation created on task 2000; it is kept so that a later start or finish can
	 * cancel it.
	 */
	private Animation loadingAnimation;
	private final MediaViewObject media;
	private final PhotoView photoView;
	private final ImageView loadingView;
	
	public MediaPageController(View view, MediaViewObject media){
		this.view = view;
		this.media = media;
		photoView = (PhotoView) view.findViewById(R.id.media_photo);
		loadingView = (ImageView) view.findViewById(R.id.media_loading);
		ImageView videoPlayView = (ImageView) view.findViewById(R.id.media_video_play);
		// Zoom stays off until a type 1 item reaches loadState 2, so a thumbnail or the
		// placeholder cannot be zoomed.
		photoView.setZoomable(false);
		if(null == media){
			loadState = 2;
			photoView.setImageResource(R.drawable.dj_default_picture);
		}else{
			// A thumbnail found on disk is shown first and raises loadState to 1; a full image
			// loaded next replaces it in the same view.
			if(!CommonUtils.isNullOrEmpty(media.getThumbnailPath())){
				if(loadLocalFile(media.getThumbnailPath())){
					loadState = 1;
				}
			}
			// A full image present on disk wins and the network is never asked; only when it is
			// missing does the URL branch run.
			if(!CommonUtils.isNullOrEmpty(media.getImagePath()) && loadLocalFile(media.getImagePath())){
				loadState = 2;
			}else if(!CommonUtils.isNullOrEmpty(media.getImageUrl())){
				final String url = media.getImageUrl();
				if (!CommonUtils.isNullOrEmpty(url)) {
					loadState = 0;
					final MediaPageController controller = this;
					// The callbacks only set loadState and post a task id, so every view change
					// for the spinner and zoom happens in handlerTask.
					ImageLoaderProxy.getInstance().displayWithListener(TUrlType.ENetUrl, url, photoView,
							R.drawable.dj_default_picture, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener(){
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
							controller.loadState = 2;
							new WeakTask(controller, 2001).post(null);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							if(null != loadedImage){
								controller.loadState = 2;
							}else{
								controller.loadState = 2;
							}
							new WeakTask(controller, 2001).post(null);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
							controller.loadState = 2;
							new WeakTask(controller, 2001).post(null);
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							new WeakTask(controller, 2000).post(null);
						}
					});
				} else {
					loadState = 2;
				}
			}
			// type 1: image, type 2: video
			if(media.getType() == 1 && loadState == 2){
				photoView.setZoomable(true);
				videoPlayView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
			}else if(media.getType() == 2){
				videoPlayView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				final MediaPageController controller = this;
				videoPlayView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						if(!CommonUtils.isNullOrEmpty(controller.media.getVideoPath())){
							VideoUtil.playVideo(CoreApp.getInstance(), controller.media.getVideoPath());
						}else{
							CoreApp.showToastMessage(Localizer.translate("File not exist"));
						}
					}
				});
			}else if(loadState == 2){
				photoView.setImageResource(R.drawable.dj_default_picture);
			}
		}
	}
	
	/**
	 * Shows the file in photoView and returns true, or returns false without touching the view
	 * when the file is not there, so the constructor can fall back to the next source.
	 */
	private boolean loadLocalFile(final String path){
		if(FileUtil.fileExists(path)){
			ImageLoaderProxy.getInstance().displayWithPlaceholder(TUrlType.EFile, path, photoView, 0);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Animates back to scale 1; the pager adapter calls this to undo zoom on a page.
	 */
	public void resetScale(){
		photoView.setScale(1, true);
	}
	
	public void setLongClickListener(View.OnLongClickListener longClickListener){
		if(null != longClickListener){
			photoView.setOnLongClickListener(longClickListener);
			view.setOnLongClickListener(longClickListener);
		}
	}

	/**
	 * The listener goes on both the PhotoView and the page root; a tap on the root reports
	 * coordinates 0, 0, since a plain click carries none.
	 */
	public void setViewTapListener(final PhotoViewAttacher.OnViewTapListener listener){
		if(null != listener){
			photoView.setOnViewTapListener(listener);
			view.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					listener.onViewTap(v, 0, 0);
				}
			});
		}
	}

	@Override
	public void handlerTask(int taskid, int arg1, int arg2, Object obj) {
		switch (taskid) {
		case 2001: // loading finished
		{
			// Task 2001 cancels and hides the spinner, then allows zoom only if this is an image
			// whose load has finished.
			if (loadingAnimation != null) {
				loadingAnimation.cancel();
			}
			loadingView.clearAnimation();
			loadingView.setVisibility(View.GONE);
			if(media.getType() == 1 && loadState == 2){
				photoView.setZoomable(true);
			}
			break;
		}
		case 2000: // loading started
		{
			// Task 2000 drops any earlier animation, detaching its listener first, so two start
			// events in a row never leave two animations running.
			if (loadingAnimation != null) {
				loadingAnimation.setAnimationListener(null);
				loadingAnimation.cancel();
				loadingAnimation = null;
			}
			loadingAnimation = AnimationUtils.loadAnimation(CoreApp.getInstance(), R.anim.dj_round_loading);
			loadingView.setBackgroundResource(R.drawable.dj_spinner);
			loadingView.startAnimation(loadingAnimation);
			loadingView.setVisibility(View.VISIBLE);
			break;
		}
		default:
			break;
		}
	}
}
