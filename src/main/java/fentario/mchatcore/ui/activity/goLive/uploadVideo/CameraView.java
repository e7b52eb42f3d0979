/*
 * Shows the camera preview on a TextureView, drives the camera through the CameraManager
 * singleton, and turns two-finger pinches into camera zoom levels. SurfaceTextureCallback restarts
 * the preview when the surface becomes available, and stops and releases the camera when the
 * surface is destroyed. Each CameraManager event reaches an anonymous listener that logs it and
 * passes it on unchanged to the OnCameraViewListener given to init. Preview frames are dropped or
 * passed on to keep to that listener's frame rate. init must run before any camera event or frame
 * arrives, because the forwarding code uses the listener without a null check.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.fentario.recordinterface.status.TCurrentFlashStatus;
import com.fentario.recordinterface.status.TCurrentTakePictureStatus;
import com.fentario.recordinterface.util.IClearable;

import java.lang.ref.WeakReference;

/**
 * Only the single-argument constructor exists, so the view cannot be inflated from XML; the
 * annotation silences the lint check that expects the XML constructors.
 */
@SuppressLint("ViewConstructor")
public class CameraView extends TextureView implements Camera.PreviewCallback, View.OnTouchListener, IClearable {

    private static final String LOG_TAG = "CameraView";

    /**
     * Set by init; startPreview and stopPreview do nothing while this is still null.
     */
    private Activity mActivity = null;

    private OnCameraViewListener mOnCameraViewListener;

    /**
     * Kept so clear() can detach the listener and empty its weak reference.
     */
    private SurfaceTextureCallback mSTCallback = null;

    public CameraView(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        mSTCallback = new SurfaceTextureCallback(this);
        setSurfaceTextureListener(mSTCallback);
    }

    /**
     * Counts fingers on the view: ACTION_DOWN sets 1, each extra pointer adds 1, each lifted
     * pointer subtracts 1, and the last lift resets to 0; zooming happens only at 2 or more.
     * oldDist holds the finger spacing captured when the latest extra finger landed.
     */
    private int mode = 0;
    float oldDist;

    /**
     * Straight-line distance between pointers 0 and 1, for example (0,0) and (30,40) gives 50;
     * callers only reach it with at least two pointers down, since getX(1) needs a second pointer.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private Camera camera;
    /**
     * Zoom level read when a second finger lands; zoom() measures from this level, so each gesture
     * is relative to its start, not cumulative.
     */
    private int oldLevel = 0;

    /**
     * Sends the "zoom-stop" action through the parameter string; called each time a pointer lifts.
     */
    private void stopZoom(){
        camera = CameraManager.getInstance().getCameraDevice();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("zoom-action", "zoom-stop");
            camera.setParameters(parameters);
        }
    }

    /**
     * Pixels of change in finger spacing that make one zoom level.
     */
    private final int PIX_MOVE_FOR_ONE_LEVEL = 60;

    /**
     * Turns a signed spacing change into level steps from oldLevel, clamps to 1 through maxZoom -
     * 1, then applies it. With oldLevel 5, dis 130 gives 130 / 60 = 2, so level 7; dis -200 gives
     * 3 steps down, so level 2; changes under 60 pixels leave the level unchanged because integer
     * division truncates toward zero.
     */
    private void zoom(float dis) {
        camera = CameraManager.getInstance().getCameraDevice();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // Cameras that support neither zoom mode are left untouched.
            if (parameters.isZoomSupported() || parameters.isSmoothZoomSupported()) {
                int maxZoom = parameters.getMaxZoom();
                int newLevel = oldLevel;
                if (dis > 0) {
                    parameters.set("zoom-action", "optical-tele-start");
                    newLevel += Math.abs((int) (dis) / PIX_MOVE_FOR_ONE_LEVEL);
                } else {
                    parameters.set("zoom-action", "optical-wide-start");
                    newLevel -= Math.abs((int) (dis) / PIX_MOVE_FOR_ONE_LEVEL);
                }
                Log.e("zoom", "newLevel:" + newLevel);
                // Levels 0 and maxZoom are never set here: with maxZoom 10, a computed 12 becomes
                // 9, and a computed -1 becomes 1.
                if (newLevel >= maxZoom) {
                    newLevel = maxZoom - 1;
                }
                if (newLevel <= 0) {
                    newLevel = 1;
                }
                Log.e("zoom", "dis:" + dis);
                Log.e("zoom", "oldLevel:" + oldLevel);
                Log.e("zoom", "final newLevel:" + newLevel);

                parameters.setZoom(newLevel);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * Passes a frame on only when more than mExpectIntervalTime milliseconds have passed since the
     * last one passed on. At a 40 ms interval with frames 33 ms apart, a frame at 33 ms is dropped
     * and one at 66 ms goes through, so about every other frame reaches the listener.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        long currentRecorderTime = System.nanoTime();
        // only forward frames at the expected frame interval
        if ((currentRecorderTime - mLastRecorderTime) / (1000 * 1000) > mExpectIntervalTime) {
            mLastRecorderTime = currentRecorderTime;
            mOnCameraViewListener.onPreviewFrameListener(bytes);
        }
        // The buffer goes back to the camera's callback-buffer queue whether or not the frame was
        // passed on, so it can be filled again.
        camera.addCallbackBuffer(bytes);
    }

    /**
     * Timestamp from System.nanoTime of the last frame passed on. It starts at 0, so the first
     * frame always goes through. The interval stays 0 until init sets it, and until then every
     * frame goes through.
     */
    long mLastRecorderTime = 0;
    int mExpectIntervalTime = 0;

    /**
     * Returns true for every event, so the view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                Log.e("zoom", "MotionEvent:ACTION_UP");
                mode = 0;
                break;
            case MotionEvent.ACTION_DOWN:
                Log.e("zoom", "MotionEvent:ACTION_DOWN");
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.e("zoom", "MotionEvent:ACTION_POINTER_UP");
                stopZoom();
                mode--;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.e("zoom", "MotionEvent:ACTION_POINTER_DOWN");
                // Captures the zoom level and finger spacing as the baseline for this pinch.
                camera = CameraManager.getInstance().getCameraDevice();
                if (camera != null) {
                    oldLevel = camera.getParameters().getZoom();
                }

                oldDist = spacing(event);
                mode += 1;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("zoom", "MotionEvent:ACTION_MOVE");
                Log.e("zoom", "mode:" + mode);
                if (mode >= 2) {
                    float newDist = spacing(event);
                    Log.e("zoom", "oldDist:" + oldDist);
                    Log.e("zoom", "newDist:" + newDist);
                    // A 1-pixel dead band on each side keeps jitter from zooming; both branches
                    // pass the signed difference, and zoom() reads the direction from its sign.
                    if (newDist > oldDist + 1) {
                        float dis = newDist - oldDist;
                        zoom(dis);
                    }
                    if (newDist < oldDist - 1) {
                        float dis = newDist - oldDist;
                        zoom(dis);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Passed with every CameraManager call so that camera events come back through this view. Each
     * callback logs its thread and forwards unchanged to mOnCameraViewListener. The three getters
     * let CameraManager read the frame rate and the expected video size from that listener.
     */
    private CameraManager.OnCameraManagerListener mOnCameraManagerListener = new CameraManager.OnCameraManagerListener() {
        @Override
        public void onCameraChanged(int cameIndex) {
            Log.d("gghhhh", " cameraview onCameraChanged { thread id = " + Thread.currentThread().getId()
                    + "thread name = " + Thread.currentThread().getName() + "; cameIndex = " + cameIndex);
            mOnCameraViewListener.onCameraChanged(cameIndex);
        }

        @Override
        public void onErrorCameraAlreadyInUse(String errMsg) {
            Log.d("gghhhh", " cameraview onErrorCameraAlreadyInUse { thread id = " + Thread.currentThread().getId()
                    + "thread name = " + Thread.currentThread().getName() + "; errorMsg = " + errMsg);
            mOnCameraViewListener.onErrorCameraAlreadyInUse(errMsg);
        }

        @Override
        public void onFlashStatusChanged(TCurrentFlashStatus currentFlashStatus) {
            Log.d("gghhhh", " cameraview onFlashStatusChanged { thread id = " + Thread.currentThread().getId()
                    + "thread name = " + Thread.currentThread().getName() + "; currentFlashStatus = " + currentFlashStatus);
            mOnCameraViewListener.onFlashStatusChanged(currentFlashStatus);
        }

        @Override
        public void onTakePictureStepChanged(TCurrentTakePictureStatus currentTakePictureStatus, byte[] data) {
            Log.d("gghhhh", " cameraview onTakePictureStepChanged { thread id = " + Thread.currentThread().getId()
                    + "thread name = " + Thread.currentThread().getName() + "; currentTakePictureStatus = " + currentTakePictureStatus);
            mOnCameraViewListener.onTakePictureStepChanged(currentTakePictureStatus, data);
        }

        @Override
        public void onCameraStatusChanged(CameraManager.TCurrentCameraStatus currentCameraStatus) {
            Log.d("gghhhh", " cameraview onCameraStatusChanged { thread id = " + Thread.currentThread().getId()
                    + "thread name = " + Thread.currentThread().getName() + "; currentCameraStatus = " + currentCameraStatus);
            mOnCameraViewListener.onCameraStatusChanged(currentCameraStatus);
        }

        @Override
        public void onSetupPreview(int cameIndex, int orientIndex, int cameID, boolean isNeedReset) {
            Log.d("gghhhh", " cameraview onResetYUVIplImage { thread id = " + Thread.currentThread().getId()
                    + "thread name = " + Thread.currentThread().getName());
            mOnCameraViewListener.onSetupPreview(cameIndex, orientIndex, cameID, isNeedReset);
        }

        @Override
        public int getFrameRate() {
            return mOnCameraViewListener.getFrameRate();
        }

        @Override
        public int getExpectVideoWidth() {
            return mOnCameraViewListener.getExpectVideoWidth();
        }

        @Override
        public int getExpectVideoHeight() {
            return mOnCameraViewListener.getExpectVideoHeight();
        }
    };

    /**
     * Static and holding only a weak reference, so the surface listener does not keep the view
     * alive; after destroy(), get() returns null and every callback does nothing.
     */
    static class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
        private WeakReference<CameraView> mCameraView = null;

        public SurfaceTextureCallback(CameraView cameraView) {
            mCameraView = new WeakReference<>(cameraView);
        }

        public void destroy() {
            mCameraView.clear();
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            CameraView cameraView = mCameraView.get();
            if (cameraView != null) {
                // Stopping first lets a preview that is already running restart on the new
                // surface.
                CameraManager.getInstance().stopPreviewAsync(cameraView, cameraView.mOnCameraManagerListener);
                CameraManager.getInstance().startPreviewAsync(cameraView.mActivity, cameraView, cameraView.mOnCameraManagerListener);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Log.d("aassssss", "onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            CameraView cameraView = mCameraView.get();
            if (cameraView != null) {
                // On surface loss the preview is stopped and the camera released, in that order.
                CameraManager.getInstance().stopPreviewAsync(cameraView, cameraView.mOnCameraManagerListener);
                CameraManager.getInstance().releaseCameraAsync(cameraView, cameraView.mOnCameraManagerListener);
            }
            // Returning true tells TextureView it may release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * After this, surface events no longer reach CameraManager; the view can be re-armed only by
     * building a new callback, and nothing here does that.
     */
    @Override
    public void clear() {
        setSurfaceTextureListener(null);
        if (mSTCallback != null) {
            mSTCallback.destroy();
            mSTCallback = null;
        }
    }

    /**
     * The listener immediately receives the current camera index and a disabled flash status. The
     * frame interval is 1000 / frame rate in milliseconds, cut to an int: 30 fps gives 33 ms, 25
     * fps gives 40 ms. A frame rate of 0 gives float infinity, which the cast turns into
     * Integer.MAX_VALUE, so no frame would pass on.
     */
    public void init(Activity activity, OnCameraViewListener listener) {
        mActivity = activity;
        mOnCameraViewListener = listener;
        mOnCameraManagerListener.onCameraChanged(CameraManager.getInstance().getCameIndex());
        mOnCameraManagerListener.onFlashStatusChanged(TCurrentFlashStatus.EDisable);
        if (mOnCameraManagerListener != null) {
            mExpectIntervalTime = (int) (+(1000.0f) / mOnCameraManagerListener.getFrameRate());
        }
        setOnTouchListener(this);
    }

    /**
     * Restarts the preview (stop, then start) once init has supplied an activity.
     */
    public void startPreview() {
        if (mActivity != null) {
            CameraManager.getInstance().stopPreviewAsync(this, mOnCameraManagerListener);
            CameraManager.getInstance().startPreviewAsync(mActivity, this, mOnCameraManagerListener);
        }
    }

    /**
     * Activity, view and listener go in weak references, so the pending photo work does not keep
     * them alive.
     */
    public void takePhotoAsync(int rotateOrientation, int cameraID) {
        CameraManager.getInstance().takePhotoAsync(new WeakReference<>(mActivity),
                new WeakReference<CameraView>(this), new WeakReference<>(mOnCameraManagerListener), rotateOrientation, cameraID);
    }

    public void translateCamera() {
        CameraManager.getInstance().translateCameraAsync(mActivity, this, mOnCameraManagerListener);
    }

    public void toggleFlash() {
        CameraManager.getInstance().toggleFlashAsync(this, mOnCameraManagerListener);
    }

    public void stopPreview() {
        if (mActivity != null) {
            CameraManager.getInstance().stopPreviewAsync(this, mOnCameraManagerListener);
            CameraManager.getInstance().releaseCameraAsync(this, mOnCameraManagerListener);
        }
    }

    /**
     * Unlike stopPreview, this stops and releases even if init never ran.
     */
    public void release() {
        CameraManager.getInstance().stopPreviewAsync(this, mOnCameraManagerListener);
        CameraManager.getInstance().releaseCameraAsync(this, mOnCameraManagerListener);
    }

    public void resetCameraManagerStatusAsync() {
        CameraManager.getInstance().resetCameraManagerStatusAsync();
    }

    public CameraManager.TCurrentCameraStatus getCurrentCameStatus() {
        return CameraManager.getInstance().getCurrentCameStatus();
    }

    /**
     * Receives throttled frames and every forwarded camera event, and supplies the frame rate init
     * uses for throttling and the video size CameraManager asks for.
     */
    public interface OnCameraViewListener {
        void onPreviewFrameListener(byte[] bytes);
        void onCameraChanged(int cameIndex);
        void onErrorCameraAlreadyInUse(String deviceIsBusyMsg);
        void onFlashStatusChanged(TCurrentFlashStatus currentFlashStatus);
        void onTakePictureStepChanged(TCurrentTakePictureStatus currentTakePictureStatus, byte[] data);
        void onCameraStatusChanged(CameraManager.TCurrentCameraStatus currentCameraStatus);
        void onSetupPreview(int previewW, int previewH, int imgFormat, boolean isNeedReset);
        int getFrameRate();
        int getExpectVideoWidth();
        int getExpectVideoHeight();
    }
}
