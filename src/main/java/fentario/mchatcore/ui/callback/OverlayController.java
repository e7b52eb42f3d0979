package fentario.mchatcore.ui.callback;

import android.graphics.Rect;
import android.view.View;

/**
 * A common interface for a page allowing overlay control on elements.
 */
public interface OverlayController {

	/**
	 * Layer numbers are shared by the methods below that take one.
	 */
	public void setVisibilityState(int layer);

	public void setViewAt(int layer, View view);

	public void setBounds(Rect rect);

	/**
	 * Returns whether history suggestions are shown.
	 */
	public boolean showHistorySuggestions();

	public boolean isAttached(View view);

	public void showViewAt(int layer, View view);
}
