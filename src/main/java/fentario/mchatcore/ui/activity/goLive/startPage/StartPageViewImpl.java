/*
 * View side of the start page: binds the title field, start button and camera switch inside the
 * page container, fills the field with the stored title and hands the typed title to the presenter
 * on start. bindView must run before onConfigFinish or any click, since those use the bound
 * fields. clear hides the keyboard and drops the activity, after which the start button does
 * nothing.
 */
package fentario.mchatcore.ui.activity.goLive.startPage;

import android.app.Activity;
import android.support.pathutil.PathParser;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.ui.activity.goLive.event.SwitchCameraEvent;
import fentario.mchatcore.ui.activity.goLive.uploadVideo.CameraManager;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import org.greenrobot.eventbus.EventBus;

public class StartPageViewImpl implements StartPageContract.View {

    private View mRoot;

    private StartPageContract.Presenter mPresenter;
    /**
     * Stays vertical until setOrientation replaces it.
     */
    private EVideoType mEVideoType = EVideoType.EVertical;
    private Activity mActivity;

    @BindView(R.id.start_broadcast_start_bt)
    public TextView mStartBtn;

    @BindView(R.id.switch_camera)
    public ImageButton mSwitchCamera;

    @BindView(R.id.start_broadcast_title)
    public EditText mStartTitle;

    public StartPageViewImpl(Activity activity) {
        super();
        mActivity = activity;
    }

    @Override
    public void setPresenter(StartPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onConfigFinish() {
        mStartTitle.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        // Prefills the field with the title kept from the last start, so it shows again; the hint
        // appears only when no title is stored.
        String title = PathParser.PathSegment.getTempBroadcastTitle(mActivity);
        mStartTitle.setHint(Localizer.translate("Title your broadcast"));
        if (!CommonUtils.isNullOrEmpty(title)) {
            mStartTitle.setText(title);
        }

        mStartBtn.setText(Localizer.translate("Start broadcast"));
    }

    @Override
    public void clear() {
        if (mActivity != null) {
            CommonUtils.hideSoftKeyboard(mActivity);
            mActivity = null;
        }
    }

    @Override
    public void bindView(View mContentView) {
        mRoot = mContentView.findViewById(R.id.start_page_container);
        ButterKnife.bind(this, mRoot);
    }

    @Override
    public void setVisibleStatus(boolean visible) {
        // Before bindView, mRoot is null and the call does nothing.
        if (mRoot != null) {
            if (visible)
                mRoot.setVisibility(View.VISIBLE);
            else
                mRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void setOrientation(EVideoType eVideoType) {
        mEVideoType = eVideoType;
    }

    @OnClick(R.id.start_broadcast_start_bt)
    public void startBroadcast() {
        // A null activity means clear already ran, so the click is ignored.
        if (mActivity != null) {
            String title = mStartTitle.getText().toString();
            CommonUtils.hideSoftKeyboard(mActivity);
            if (mPresenter != null)
                mPresenter.startBroadcast(title);
            // The page hides itself even when no presenter is set.
            mRoot.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.switch_camera)
    public void switchCamera() {
        // Carries the camera index CameraManager reports at the moment of the click.
        EventBus.getDefault().post(new SwitchCameraEvent(CameraManager.getInstance().getCameIndex()));
    }

}
