/*
 * Wires StartPageViewImpl's fields and click methods to views found under the given source view,
 * and undoes that in unbind. Each required view must exist, or the lookup throws, and each click
 * goes through a debouncing listener to the target's method. unbind nulls the fields, removes the
 * listeners and drops the target, so a second call throws IllegalStateException.
 */
package fentario.mchatcore.ui.activity.goLive.startPage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentario.rings.R;

public class StartPageViewImpl_ViewBinding<T extends StartPageViewImpl> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View startBtnView;
    private View switchCameraView;

    public StartPageViewImpl_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.start_broadcast_start_bt, "field 'mStartBtn' and method 'startBroadcast'");
        target.mStartBtn = Utils.castView(view, R.id.start_broadcast_start_bt, "field 'mStartBtn'", TextView.class);
        startBtnView = view;
        // The debouncing listener ignores a click that comes too soon after another, so a double
        // tap does not start the broadcast twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startBroadcast();
            }
        });
        // The title field only needs a typed lookup, since no click is bound to it.
        target.mStartTitle = Utils.findRequiredViewAsType(source, R.id.start_broadcast_title, "field 'mStartTitle'", EditText.class);

        view = Utils.findRequiredView(source, R.id.switch_camera, "field 'mSwitchCamera' and method 'switchCamera'");
        target.mSwitchCamera = Utils.castView(view, R.id.switch_camera, "field 'mSwitchCamera'", ImageButton.class);
        switchCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchCamera();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStartBtn = null;
        target.mStartTitle = null;
        target.mSwitchCamera = null;

        startBtnView.setOnClickListener(null);
        startBtnView = null;
        switchCameraView.setOnClickListener(null);
        switchCameraView = null;

        this.target = null;
    }
}
