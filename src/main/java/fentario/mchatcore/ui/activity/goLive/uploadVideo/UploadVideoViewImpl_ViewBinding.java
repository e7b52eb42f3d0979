/*
 * Binds three views of an UploadVideoViewImpl by resource id and clears them again in unbind. The
 * constructor looks up each view under source and stores it in the target's field; the typed
 * lookups also check the view's class.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentario.rings.R;

public class UploadVideoViewImpl_ViewBinding<T extends UploadVideoViewImpl> implements Unbinder {
	protected T target;

	public UploadVideoViewImpl_ViewBinding(T target, View source) {
		this.target = target;

		target.mStreamRecordView = Utils.findRequiredViewAsType(source, R.id.mo_live_streaming_view, "field 'mStreamRecordView'", StreamRecordView.class);
		target.mGoLiveTips = Utils.findRequiredView(source, R.id.go_live_step_tips, "field 'mGoLiveTips'");
		target.mGoLiveTipsText = Utils.findRequiredViewAsType(source, R.id.go_live_step_text, "field 'mGoLiveTipsText'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The target reference is cleared at the end of unbind, so calling unbind a second time
		// throws instead of silently nulling fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mStreamRecordView = null;
		target.mGoLiveTips = null;
		target.mGoLiveTipsText = null;

		this.target = null;
	}
}
