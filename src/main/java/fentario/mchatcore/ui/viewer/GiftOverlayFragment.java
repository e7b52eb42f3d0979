/*
 * Shows gift animations in a full-screen overlay, one gift at a time, taken in order from a queue
 * of gift ids. addGift adds an id and starts a handler loop on message 8214 that schedules itself
 * again. Each tick takes the next id only when the EmotionsView reports ready, preloads that
 * gift's small image and plays it. The loop posts itself again every second while ids remain.
 * onDestroy cancels the loop and releases the view. The EmotionsView is looked up once the view
 * exists and CoreApp has finished initializing, and addGift drops gifts until then.
 */
package fentario.mchatcore.ui.viewer;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.LinkedList;
import java.util.Queue;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.imageloader.ImageLoaderProxy;
import fentario.mchatcore.logic.wallet.GiftManager;
import fentario.mchatcore.model.gift.GiftObject;
import fentario.mchatcore.ui.view.EmotionsView;
import fentario.rings.R;

public final class GiftOverlayFragment extends Fragment {
	private View rootView;
	
	EmotionsView emotionsView;
    /**
     * Pending gift ids in arrival order; addGift appends one and each ready handler tick removes
     * one.
     */
    Queue<String> giftQueue = new LinkedList<String>();
    private DisplayMetrics displayMetrics=null;
    /**
     * Animation parameters that are passed unchanged, in this order, to EmotionsView.setEmotion
     * for every gift.
     */
    int emotionCount=7,emotionSpacing=30,emotionPadding=15,emotionWidth=200,emotionHeight=150;
    float emotionScale=0.5f;
    int emotionRadius=30;
    /**
     * These start from AppConfig and are replaced by the current display size in
     * onConfigurationChanged.
     */
    int screenWidth= AppConfig.getScreenWidth(), screenHeight=AppConfig.getScreenHeight();

    Handler giftHandler=new android.os.Handler(){
        public void handleMessage(Message msg) {
        	if(!giftQueue.isEmpty()){
        		// When the view is not ready, the id stays queued and the tick only schedules the
        		// next one, so a busy view delays gifts by whole seconds instead of dropping them.
        		if(emotionsView.isReady()) {
        			String giftId = giftQueue.poll();
        			GiftObject gift = GiftManager.getInstance().getGift(giftId);
                    // An unknown id returns before the next tick is scheduled, so the loop stops
                    // even if ids remain; the next addGift finds no pending 8214 and restarts it.
                    if(gift == null) return;

        			// Playback waits for the image load; on failure or cancellation the gift is
        			// not played, and its id has already left the queue.
        			ImageLoaderProxy.getInstance().preload(ImageLoaderProxy.TUrlType.ENetUrl, gift.getGiftImageSmallURL(),
							new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									if (loadedImage != null) {
										emotionsView.setEmotion(loadedImage, screenWidth,
												screenHeight, emotionCount, emotionSpacing,
												emotionPadding, emotionWidth, emotionHeight, emotionScale,
												emotionRadius);
										emotionsView.play();
									}
								}

								@Override
								public void onLoadingCancelled(String imageUri,
										View view) {
								}
							});
        		}
        		
        		// Checked again after the poll so that taking the last gift schedules no empty
        		// extra tick.
        		if (!giftQueue.isEmpty()) {
        			// Continue queue with a 1 second delay.
        			giftHandler.sendMessageDelayed(giftHandler.obtainMessage(8214), 1000);
        		}
        	}else{
        		// Stop looping.
        		giftHandler.removeMessages(8214);
        	}
        	
        }
    };	
    
    private boolean viewInitialized = false;
    private boolean viewCreated = false;

    public static void resetAll() {
    }

    public static void refreshAll() {
    }

    public static void clearAll() {
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	displayMetrics = getResources().getDisplayMetrics();
        screenWidth=displayMetrics.widthPixels;
        screenHeight=displayMetrics.heightPixels;
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// The layout is inflated once per fragment instance and the same view is returned by later
    	// onCreateView calls.
    	if (rootView == null) {
    		rootView = inflater.inflate(R.layout.viewer_fg_fullscreen_gift, container, false);
    	}
        return rootView;
    }
    
    @Override
	public void onDestroy() {
    	// Removing pending ticks stops the loop before the view is released.
    	giftHandler.removeMessages(8214);
    	if (emotionsView != null) emotionsView.release();
		super.onDestroy();
	}
    
    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewCreated = true;
		// If CoreApp is not initialized yet, the lookup waits for startGiftQueueIfReady, which
		// viewCreated then permits.
		if (CoreApp.isInitComplete() && !viewInitialized) {
			viewInitialized = true;
			initEmotionsView();
		}
	}
    
    private void initEmotionsView() {
    	displayMetrics=getResources().getDisplayMetrics();
        emotionsView=(EmotionsView) rootView.findViewById(R.id.emotion_view);
    }
	
    public void startGiftQueueIfReady() {
    	// viewCreated ensures rootView has been inflated before findViewById runs on it.
    	if (!viewInitialized && viewCreated) initEmotionsView();
    }

    /**
     * Queues one gift for the overlay and starts the 8214 loop unless it is already running.
     */
    public void addGift(String giftId) {
        startGiftQueueIfReady();
        // Gifts that arrive before the view has been found are dropped, not queued.
        if (emotionsView == null) return;
        giftQueue.add(giftId);
        // hasMessages keeps a single loop running; for example, three quick calls post one
        // message, and if the view stays ready the three gifts start about a second apart.
        if (!giftHandler.hasMessages(8214)) {
            giftHandler.sendMessage(giftHandler.obtainMessage(8214));
        }
    }
}
