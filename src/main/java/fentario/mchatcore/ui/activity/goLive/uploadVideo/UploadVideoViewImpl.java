/*
 * Wraps the layout's StreamRecordView and the go-live tip banner for the presenter. bindView must
 * run first, because it binds the fields and sets the initial tip text. Most commands forward to
 * StreamRecordView only while it is non-null, and clear() sets it to null. The tip methods fade
 * the banner, and the failure tip ends the live session once its fade finishes.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentario.recordinterface.model.MoVideoQuality;
import com.fentario.recordinterface.status.TCurrentRecordType;

import fentario.mchatcore.handler.TaskHandler;
import fentario.mchatcore.model.publicbroadcast.MoLiveStreamingInfo;
import fentario.mchatcore.ui.activity.goLive.EVideoType;
import fentario.mchatcore.ui.activity.goLive.event.EndLiveEvent;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.Localizer;
import fentario.rings.R;

import org.greenrobot.eventbus.EventBus;

public class UploadVideoViewImpl implements UploadVideoContract.View, TaskHandler {
    UploadVideoContract.Presenter mPresenter;
    private Activity mActivity;
    private View mRoot;
    private EVideoType mEVideoType = EVideoType.EVertical;
    @BindView(R.id.mo_live_streaming_view)
    public StreamRecordView mStreamRecordView = null;
    @BindView(R.id.go_live_step_tips)
    public View mGoLiveTips;
    @BindView(R.id.go_live_step_text)
    public TextView mGoLiveTipsText;

    public UploadVideoViewImpl(Activity pActivity) {
        this.mActivity = pActivity;
    }

    @Override
    public void setPresenter(UploadVideoContract.Presenter pPresenter) {
        this.mPresenter = pPresenter;
    }

    @Override
    public void bindView(View parentView) {
        mRoot = parentView.findViewById(R.id.upload_video_container);
        // Binds the annotated fields from the upload_video_container subtree rather than from
        // parentView itself.
        ButterKnife.bind(this, mRoot);
        mGoLiveTipsText.setText(Localizer.translate("Preparing to go live"));
    }

    @Override
    public void onConfigFinish() {
    }

    @Override
    public void handlerTask(int msg, int arg1, int arg2, Object obj) {

    }

    @Override
    public void showGoliveTips(boolean pSuccessful) {
        if(mGoLiveTips != null) {
            if (pSuccessful) {
                mGoLiveTipsText.setText(Localizer.translate("You are LIVE now"));
                CommonUtils.fadeOutViewAfterDelay(500, mGoLiveTips, 2000, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (mGoLiveTips != null) {
                            mGoLiveTips.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

            } else {
                mGoLiveTipsText.setText(Localizer.translate("Failed to go live, please try again"));
                CommonUtils.fadeOutViewAfterDelay(500, mGoLiveTips, 2000, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (mGoLiveTips != null) {
                            mGoLiveTips.setVisibility(View.GONE);
                        }
                        // Posted only when the fade animation ends, so the live session closes
                        // after the failure text has been shown.
                        EventBus.getDefault().post(new EndLiveEvent(false, null));
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        }
    }

    @Override
    public void setOrientation(EVideoType pVideoType) {
        mEVideoType = pVideoType;
    }

    @Override
    public void end() {
        if(mStreamRecordView != null) {
            mStreamRecordView.stopRecording();
        }
    }

    @Override
    public void showPreparingTips() {
        // No null check here, unlike the other methods; it relies on bindView having run.
        mGoLiveTips.setVisibility(View.VISIBLE);
        CommonUtils.fadeInView(500, mGoLiveTips, null);
    }

    @Override
    public void switchCamera() {
        if (mStreamRecordView != null) {
            mStreamRecordView.translateCamera();
        }
    }

    @Override
    public void startPreview() {
        if (mStreamRecordView != null) {
            mStreamRecordView.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (mStreamRecordView != null) {
            mStreamRecordView.stopPreview();
        }
    }

    @Override
    public void toggleFlash() {
        if (mStreamRecordView != null) {
            mStreamRecordView.toggleFlash();
        }
    }

    @Override
    public void initAndStartPreview(MoLiveStreamingInfo pMoLiveStreamingInfo, MoVideoQuality pTargetMoVideoQuality, OnStreamRecordViewListener pOnOnStreamRecordViewListener) {
        if (mStreamRecordView != null) {
            // Starts the recorder with audio and video, the live info, the chosen quality and the
            // presenter itself.
            mStreamRecordView.init(mActivity, pOnOnStreamRecordViewListener, TCurrentRecordType.EAudioAndVideo, pMoLiveStreamingInfo.toMoLiveInfo(), pTargetMoVideoQuality, mPresenter);
        }
    }

    @Override
    public void startRecording(int pPreferAudioFrameSize) {
        if (mStreamRecordView != null) {
            mStreamRecordView.startRecording(pPreferAudioFrameSize);
        }
    }

    @Override
    public void clear() {
        if (mStreamRecordView != null) {
            // Destroys the recorder view and drops it, turning later forwarding calls into no-ops.
            mStreamRecordView.onDestroy();
            mStreamRecordView = null;
        }
    }

    @Override
    public void stopAudioRecord(){
        if (mStreamRecordView != null){
            mStreamRecordView.stopAudioRecord();
        }
    }
}
