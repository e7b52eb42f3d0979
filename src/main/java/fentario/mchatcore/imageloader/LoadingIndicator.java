/*
 * Shows a spinning loading image in an ImageView and later restores the view's scale type. The
 * original scale type of each view is kept in static tables keyed by weak references, so collected
 * views drop out.
 */
package fentario.mchatcore.imageloader;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import fentario.mchatcore.CoreApp;
import fentario.rings.R;

public abstract class LoadingIndicator
{
	private static final Map<WeakReference<View>, ImageView.ScaleType> scaleTypes;
	private static final List<WeakReference<View>> loadingViews;
	
	static {
		scaleTypes = Collections.synchronizedMap(new HashMap<WeakReference<View>, ImageView.ScaleType>());
		loadingViews = Collections.synchronizedList(new LinkedList<WeakReference<View>>());
	}
	
	/**
	 * Calls hide first so a view is not listed twice and the saved scale type is the real one, not
	 * CENTER.
	 */
	public static void show(ImageView view){
		if (view != null){
			hide(view);
			WeakReference<View> wrappedKey = new WeakReference<View>(view);
			loadingViews.add(wrappedKey);
			scaleTypes.put(wrappedKey, view.getScaleType());
			view.setScaleType(ImageView.ScaleType.CENTER);
			view.setImageResource(R.drawable.dj_sending);
			view.startAnimation(AnimationUtils.loadAnimation(CoreApp.getInstance(), R.anim.dj_round_loading));
		}
	}
	
	/**
	 * Only stops the animation and restores the scale type; the image is left for the caller to
	 * replace. A view that is not showing the indicator is left untouched.
	 */
	public static void hide(ImageView view){
		if (view != null){
			WeakReference<View> wrappedKey;
			View keyView;
			for (int i = loadingViews.size() - 1; i >= 0; i--){
		    	wrappedKey = loadingViews.get(i);
		    	keyView = wrappedKey.get();
		    	if (keyView == null){
		    		loadingViews.remove(i);
		    		scaleTypes.remove(wrappedKey);
		    	}
		    	else if (keyView == (View)view){
					view.clearAnimation();
					view.setScaleType(scaleTypes.get(wrappedKey));
		    		loadingViews.remove(i);
		    		scaleTypes.remove(wrappedKey);
		    		return;
		    	}
		    }
		}
	}
}
