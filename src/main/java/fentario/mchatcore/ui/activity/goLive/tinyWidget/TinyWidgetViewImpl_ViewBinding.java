/*
 * Connects a TinyWidgetViewImpl to the views under a root. The constructor finds each required
 * view by id, checks it against its field's type and stores it in the target. For the close,
 * share, switch-camera and flash views it also sets a click listener that calls the matching
 * target method. Those four views are kept here so that unbind can later detach their listeners.
 * unbind nulls every target field and may run only once.
 */
package fentario.mchatcore.ui.activity.goLive.tinyWidget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentario.mchatcore.ui.view.LikeAnimationView;
import fentario.rings.R;

public class TinyWidgetViewImpl_ViewBinding<T extends TinyWidgetViewImpl> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already used up.
   */
  protected T target;

  private View closeView;

  private View shareView;

  private View switchCameraView;

  private View flashView;

  public TinyWidgetViewImpl_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted description in the message.
    target.mFansListRecyclerView = Utils.findRequiredViewAsType(source, R.id.fans_list, "field 'mFansListRecyclerView'", RecyclerView.class);
    target.mCoinCount = Utils.findRequiredViewAsType(source, R.id.broadcast_coin_count, "field 'mCoinCount'", TextView.class);
    target.mWatcherount = Utils.findRequiredViewAsType(source, R.id.broadcast_live_count, "field 'mWatcherount'", TextView.class);
    target.mBroadcastTime = Utils.findRequiredViewAsType(source, R.id.broadcast_time, "field 'mBroadcastTime'", TextView.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.broadcast_like_count, "field 'mLikeCount'", TextView.class);
    View view;
    // Looked up as a plain View because mClose is typed View; the description names both the field
    // and the method, since both depend on this view.
    view = Utils.findRequiredView(source, R.id.activity_close, "field 'mClose' and method 'tryClose'");
    target.mClose = view;
    closeView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous click's re-enable
    // step has run on the main thread, so a fast double tap calls tryClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tryClose();
      }
    });
    target.mTopInfoContainer = Utils.findRequiredView(source, R.id.top_info_container, "field 'mTopInfoContainer'");
    view = Utils.findRequiredView(source, R.id.bottom_action_share, "field 'mShareButton' and method 'share'");
    // The view is kept untyped in shareView for unbind, so the cast to ImageButton for the field
    // is checked separately.
    target.mShareButton = Utils.castView(view, R.id.bottom_action_share, "field 'mShareButton'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_action_switch_camera, "field 'mSwitchCameraButton' and method 'switchCamera'");
    target.mSwitchCameraButton = Utils.castView(view, R.id.bottom_action_switch_camera, "field 'mSwitchCameraButton'", ImageButton.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_action_flash, "field 'mFlashButton' and method 'flash'");
    target.mFlashButton = Utils.castView(view, R.id.bottom_action_flash, "field 'mFlashButton'", ImageButton.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.flash();
      }
    });
    target.mBottomActionContainer = Utils.findRequiredView(source, R.id.bottom_action_container, "field 'mBottomActionContainer'");
    target.mLikeAnimationView = Utils.findRequiredViewAsType(source, R.id.like_animation_view, "field 'mLikeAnimationView'", LikeAnimationView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFansListRecyclerView = null;
    target.mCoinCount = null;
    target.mWatcherount = null;
    target.mBroadcastTime = null;
    target.mLikeCount = null;
    target.mClose = null;
    target.mTopInfoContainer = null;
    target.mShareButton = null;
    target.mSwitchCameraButton = null;
    target.mFlashButton = null;
    target.mBottomActionContainer = null;
    target.mLikeAnimationView = null;

    // Removing the listeners stops views that outlive this binding from calling into the target.
    closeView.setOnClickListener(null);
    closeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    flashView.setOnClickListener(null);
    flashView = null;

    // Cleared last, so any later unbind hits the guard above.
    this.target = null;
  }
}
