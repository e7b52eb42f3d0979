/*
 * Reacts to size changes of a ResizeFrameLayout by deciding whether the soft keyboard is open. It
 * stores that in the activity's isPaused field and shows or hides backOverlay to match.
 */
package fentario.mchatcore.ui.activity;

import android.view.View;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.ui.widget.ResizeFrameLayout;
import fentario.mchatcore.util.CommonUtils;

final class KeyboardResizeListener
  implements ResizeFrameLayout.ResizeListener
{
  private ChatPublicBroadcastActivity activity;
  
  KeyboardResizeListener(ChatPublicBroadcastActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onResize(int height, int oldHeight)
  {
    // Reset on every resize, so the flag stays set only when the shrink check below passes for
    // this call.
    this.activity.isPaused = false;
    // Stores the first nonzero height seen and leaves it unchanged after that.
    if (this.activity.pendingCount == 0) {
      this.activity.pendingCount = height;
    }
    // A shrink larger than the status bar plus 10dp means the soft keyboard opened
    if (oldHeight - height > CommonUtils.getStatusBarHeight(this.activity) + CommonUtils.dpToPx(this.activity, 10)) {
      this.activity.isPaused = true;
    }
    if (this.activity.isPaused)
    {
      // While the keyboard is open, the overlay is hidden only when the new height differs from
      // the screen width.
      if ((height != AppConfig.getScreenWidth()) && (this.activity.backOverlay != null)) {
        this.activity.backOverlay.setVisibility(View.GONE);
      }
    }
    else if (this.activity.backOverlay != null) {
      this.activity.backOverlay.setVisibility(View.VISIBLE);
    }
    String openMessage = "key board is open  = " + this.activity.isPaused;
  }
}
