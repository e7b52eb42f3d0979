/*
 * Runs one android.hardware.Camera on a background HandlerThread and reports the results to a
 * Handler bound to the thread that first created the singleton. Each *Async method packs its
 * arguments, mostly as WeakReferences, into a positional Object[] and queues a message to
 * CameraManagerThreadHandler. That handler dispatches to private methods that open, configure,
 * preview, switch, flash-toggle and photograph with the camera. Those methods report back through
 * the *ToUI helpers, which queue messages that MyUIHandler turns into OnCameraManagerListener
 * calls. Flash and photo requests need a camera opened by an earlier start-preview request;
 * otherwise flash is forced to EDisable and photo requests do nothing.
 */
package fentario.mchatcore.ui.activity.goLive.uploadVideo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.pathutil.PathParser;
import android.util.Log;

import com.fentario.recordinterface.status.TCurrentFlashStatus;
import com.fentario.recordinterface.status.TCurrentTakePictureStatus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.util.CameraUtils;

/**
 * This class handles the camera logic: preview, flash and taking photos.
 */
public class CameraManager {

    private static final String LOG_TAG = "CameraManager";

    /***********************************************************************************************
     **************                   (UI thread)public callbacks to and methods            ********
     **********************************************************************************************/

    /**
     * Callbacks delivered on the UI thread about camera events.
     */
    public interface OnCameraManagerListener {

        /**
         * Called from openCamera on the camera thread, not the UI thread, each time a camera is
         * opened. The expected width, height and frame rate are read once per open.
         */
        int getExpectVideoWidth();

        int getExpectVideoHeight();

        /**
         * The frame rate is read in openCamera but is not applied to the camera parameters there.
         */
        int getFrameRate();

        /**
         * Receives the message of the RuntimeException thrown by Camera.open, which may be null.
         */
        void onErrorCameraAlreadyInUse(String localizedMessage);

        /**
         * Receives the new CameraInfo facing constant after a switch, posted before the new camera
         * is opened.
         */
        void onCameraChanged(int cameraIndex);

        /**
         * Width and height are the chosen preview size, orientation is the rotation in degrees
         * also given to setDisplayOrientation, and mirrored is true only for the front camera.
         */
        void onSetupPreview(int previewWidth, int previewHeight, int previewOrientation, boolean previewMirrored);

        /**
         * Posted only when the flash status actually changes, so repeated requests for the same
         * state produce no call.
         */
        void onFlashStatusChanged(TCurrentFlashStatus currentFlashStatus);

        /**
         * picData is null for the intermediate steps and carries the processed JPEG only with
         * EPictureCallback.
         */
        void onTakePictureStepChanged(TCurrentTakePictureStatus currentTakePictureStatus, byte[] picData);

        /**
         * Called on the UI thread only when the new status differs from mCurrentCameraStatus, so
         * duplicate statuses are dropped.
         */
        void onCameraStatusChanged(TCurrentCameraStatus currentCameraStatus);
    }

    //CONSTS DECLARED FOR The (ui)interactive w/ UI thread and (bg)CameraManagerThread

    //(bg)CameraManager thread message
    private static final int MSG_BG_ON_START_PREVIEW = 0x2000;
    /**
     * The MSG_BG_ codes are read only by CameraManagerThreadHandler and the MSG_UI_ codes only by
     * MyUIHandler, so each value must stay unique within its group.
     */
    private static final int MSG_BG_ON_RELEASE_CAMERA = 0x2002;
    private static final int MSG_BG_ON_TOGGLE_FLASH = 0x2004;
    private static final int MSG_BG_ON_TAKE_PHOTO = 0x2006;
    private static final int MSG_BG_ON_TAKE_PHOTO_SUCCESS = 0x2007;

    //(ui)UI thread message
    private static final int MSG_UI_ON_ERROR_CAMERA_ALREADY_IN_USE = 0x3900;
    private static final int MSG_UI_ON_FLASH_STATUS_CHANGED = 0x3901;
    private static final int MSG_UI_ON_SETUP_PREVIEW = 0x3903;

    /**
     * Lazily created singleton; the thread that first calls getInstance becomes the thread that
     * MyUIHandler delivers to.
     */
    private static CameraManager gCameraManager = null;

    /**
     * The single open camera, or null when none is open. startPreview opens it only when null,
     * releaseCamera nulls it, and takePhoto does nothing while it is null.
     */
    private Camera cameraDevice;


    //(ui:)this Handler is used by this(CameraManager) to run special methods(onCameraStatusChanged) on UI thread.
    private MyUIHandler mMyUIHandler = null;

    /**
     * Static class holding only a WeakReference to the manager, so queued messages do not keep the
     * manager reachable. The no-argument Handler constructor binds it to the Looper of the
     * constructing thread, so that thread must have one.
     */
    static class MyUIHandler extends Handler {
        private WeakReference<CameraManager> mCameraManagerWeakReference = null;

        public MyUIHandler(WeakReference<CameraManager> cameraManagerWeakReference) {
            this.mCameraManagerWeakReference = cameraManagerWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Stops when the weak reference itself or the manager it points to is gone; messages
            // are then dropped without any callback.
            if (mCameraManagerWeakReference == null) {
                return;
            }

            CameraManager mCameraManager = mCameraManagerWeakReference.get();

            if (mCameraManager == null) {
                return;
            }

            switch (msg.what) {
                case MSG_UI_ON_FLASH_STATUS_CHANGED: {
                    // Every payload here is positional: index 0 is always the listener reference,
                    // and the remaining indexes must match the order used by the matching *ToUI
                    // sender.
                    Object[] obj = (Object[]) msg.obj;
                    WeakReference<OnCameraManagerListener> weakListener = (WeakReference<OnCameraManagerListener>) obj[0];
                    TCurrentFlashStatus currentFlashStatus = (TCurrentFlashStatus) obj[1];

                    if (weakListener != null) {
                        OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

                        if (mOnCameraManagerListener != null) {
                            mOnCameraManagerListener.onFlashStatusChanged(currentFlashStatus);
                        }
                    }
                }
                break;
                // This case has no braces, so obj and weakListener declared here stay in scope for
                // the whole switch, which is why the later cases assign to them instead of
                // redeclaring them.
                case MSG_UI_ON_SETUP_PREVIEW:
                    Object[] obj = (Object[]) msg.obj;
                    WeakReference<OnCameraManagerListener> weakListener = (WeakReference<OnCameraManagerListener>) obj[0];
                    // The ints and boolean were autoboxed into the Object[] by onSetupPreviewToUI
                    // and are unboxed here by the casts.
                    int previewWidth = (int) obj[1];
                    int previewHeight = (int) obj[2];
                    int previewOrientation = (int) obj[3];
                    boolean previewMirrored = (boolean) obj[4];

                    if (weakListener != null) {
                        OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

                        if (mOnCameraManagerListener != null) {
                            mOnCameraManagerListener.onSetupPreview(previewWidth, previewHeight, previewOrientation, previewMirrored);
                        }
                    }
                    break;
                // Payload is {listener reference, message text} from
                // onErrorCameraAlreadyInUseToUI.
                case MSG_UI_ON_ERROR_CAMERA_ALREADY_IN_USE: {
                    obj = (Object[]) msg.obj;
                    weakListener = (WeakReference<OnCameraManagerListener>) obj[0];
                    String localizedMessage = (String) obj[1];

                    if (weakListener != null) {
                        OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

                        if (mOnCameraManagerListener != null) {
                            mOnCameraManagerListener.onErrorCameraAlreadyInUse(localizedMessage);
                        }
                    }
                }
                break;
                // Payload is {listener reference, facing constant} from onCameraChangedToUI.
                case MSG_UI_ON_CAMERA_CHANGED: {
                    obj = (Object[]) msg.obj;
                    weakListener = (WeakReference<OnCameraManagerListener>) obj[0];
                    int cameraIndex = (int) obj[1];

                    if (weakListener != null) {
                        OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

                        if (mOnCameraManagerListener != null) {
                            mOnCameraManagerListener.onCameraChanged(cameraIndex);
                        }
                    }
                }
                break;
                // Unlike the other cases, this one updates manager state: mCurrentCameraStatus is
                // written only here, on the UI thread, before the listener is told.
                case MSG_UI_ON_CAMERA_STATUS_CHANGED: {
                    obj = (Object[]) msg.obj;
                    weakListener = (WeakReference<OnCameraManagerListener>) obj[0];
                    TCurrentCameraStatus targetCameraStatus = (TCurrentCameraStatus) obj[1];

                    // Equal statuses are ignored. For example, two EInitializing posts from
                    // back-to-back startPreviewAsync calls reach the listener once.
                    if (mCameraManager.mCurrentCameraStatus != targetCameraStatus) {
                        mCameraManager.mCurrentCameraStatus = targetCameraStatus;

                        Log.d(LOG_TAG, "on camera status changed mCurrentCameraStatus = " + mCameraManager.mCurrentCameraStatus);

                        if (weakListener != null) {
                            OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

                            if (mOnCameraManagerListener != null) {
                                mOnCameraManagerListener.onCameraStatusChanged(mCameraManager.mCurrentCameraStatus);
                            }
                        }
                    }
                }
                break;
                // Payload is {listener reference, step, bytes}; bytes stay null except for the
                // final picture step.
                case MSG_UI_ON_TAKE_PICTURE_STEP_CHANGED: {
                    obj = (Object[]) msg.obj;
                    weakListener = (WeakReference<OnCameraManagerListener>) obj[0];
                    TCurrentTakePictureStatus targetTakePictureStatus = (TCurrentTakePictureStatus) obj[1];
                    byte[] data = (byte[]) obj[2];

                    if (weakListener != null) {
                        OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

                        if (mOnCameraManagerListener != null) {
                            mOnCameraManagerListener.onTakePictureStepChanged(targetTakePictureStatus, data);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }


    /***********************************************************************************************
     ************* (camera thread)private field and methods                               **********
     **********************************************************************************************/

    //A Handler allows you to send and process Message and Runnable objects associated with a thread's MessageQueue.
    //Each Handler instance is associated with a single thread and that thread's message queue.
    private CameraManagerThreadHandler mCameraManagerThreadHandler = null;


    /**
     * An inner class, so it can call the manager's private camera methods directly. Because it
     * runs on the single HandlerThread Looper, all queued camera work runs one message at a time
     * in arrival order.
     */
    class CameraManagerThreadHandler extends Handler {
        public CameraManagerThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Payload {activity, view, listener} from startPreviewAsync, also re-sent after
                // each picture by the JPEG callback.
                case MSG_BG_ON_START_PREVIEW:
                    Object[] obj = (Object[]) msg.obj;
                    startPreview((WeakReference<Activity>) obj[0], (WeakReference<CameraView>) obj[1], (WeakReference<OnCameraManagerListener>) obj[2]);
                    break;
                case MSG_BG_ON_STOP_PREVIEW:
                    obj = (Object[]) msg.obj;
                    stopPreview((WeakReference<CameraView>) obj[0], (WeakReference<OnCameraManagerListener>) obj[1]);
                    break;
                case MSG_BG_ON_TAKE_PHOTO:
                    obj = (Object[]) msg.obj;
                    // Payload {activity, view, listener, container width, container height} is
                    // passed straight from takePhotoAsync.
                    takePhoto(
                            (WeakReference<Activity>) obj[0],
                            (WeakReference<CameraView>) obj[1],
                            (WeakReference<OnCameraManagerListener>) obj[2],
                            (int) obj[3],
                            (int) obj[4]
                    );
                    break;
                // Payload {activity, facing, JPEG bytes, listener, container width, container
                // height}, built by the JPEG callback in doTakePhoto and handed here by a direct
                // handleMessage call rather than through the queue.
                case MSG_BG_ON_TAKE_PHOTO_SUCCESS:
                    obj = (Object[]) msg.obj;
                    WeakReference<Activity> activityRef = (WeakReference<Activity>) obj[0];
                    int cameraIndex = (int) obj[1];
                    byte[] data = (byte[]) obj[2];
                    WeakReference<OnCameraManagerListener> listenerRef = (WeakReference<OnCameraManagerListener>) obj[3];
                    int containerWidth = (int) obj[4];
                    int containerHeight = (int) obj[5];

                    // The listener reference here is always one freshly built by the JPEG
                    // callback, so it is non-null; only its referent is checked.
                    OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

                    if (mOnCameraManagerListener != null) {
                        Log.d(LOG_TAG, "containerWidth = " + containerWidth + "; containerHeight = " + containerHeight);

                        // The facing constant is turned into a front-camera flag. The JPEG bytes,
                        // container size and that flag go to cropAndRotateJpeg, whose result is
                        // the picData reported to the listener.
                        byte[] picData = PathParser.PathSegment.cropAndRotateJpeg(
                                activityRef.get(),
                                data,
                                containerWidth,
                                containerHeight,
                                cameraIndex == CameraInfo.CAMERA_FACING_FRONT
                        );

                        // EPictureCallback is the only step that carries picture bytes.
                        onTakePictureStepChangedToUI(listenerRef, TCurrentTakePictureStatus.EPictureCallback, picData);
                    }
                    break;
                case MSG_BG_ON_RELEASE_CAMERA:
                    obj = (Object[]) msg.obj;
                    releaseCamera((WeakReference<CameraView>) obj[0], (WeakReference<OnCameraManagerListener>) obj[1]);
                    break;
                case MSG_BG_ON_TOGGLE_FLASH:
                    obj = (Object[]) msg.obj;
                    toggleFlash((WeakReference<CameraView>) obj[0], (WeakReference<OnCameraManagerListener>) obj[1]);
                    break;
                // Payload {activity, view, listener} from translateCameraAsync.
                case MSG_BG_ON_TRANSLATE_CAMERA:
                    obj = (Object[]) msg.obj;
                    translateCamera((WeakReference<Activity>) obj[0], (WeakReference<CameraView>) obj[1], (WeakReference<OnCameraManagerListener>) obj[2]);
                    break;
                // This message carries an empty payload; the reset needs no arguments.
                case MSG_BG_ON_RESET_CAMERA_MANAGER_STATUS:
                    resetCameraManagerStatus();
                    break;
                default:
                    break;
            }
        }
    }


    // (bg) This method can be used to clear stored information of which camera is being used.
    // only called within bg-thread serialization
    private void resetCameraManagerStatus() {
        // Resets to the front camera when there is one, otherwise to the back camera, as the
        // constructor does.
        if (hasFrontFacingCamera()) {
            // mCameIndex stores a CameraInfo facing constant, not a camera id; openCamera looks up
            // the matching id.
            mCameIndex = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCameIndex = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        // Only the cached values change; an open camera keeps its flash mode and no flash callback
        // is posted.
        mCurrentFlashStatus = TCurrentFlashStatus.EDisable;
    }

    // (ui) This method takes place within the callback 'onErrorCameraAlreadyInUse'
    private void onErrorCameraAlreadyInUseToUI(WeakReference<OnCameraManagerListener> weakListener, String localizedMessage) {
        // Nothing is posted when the reference is null or the listener has already been collected.
        if (weakListener != null) {
            OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

            if (mOnCameraManagerListener != null) {
                Message uiMessage = new Message();
                uiMessage.what = MSG_UI_ON_ERROR_CAMERA_ALREADY_IN_USE;
                uiMessage.obj = new Object[]{weakListener, localizedMessage};
                // sendMessage queues onto MyUIHandler, so the listener is called later on that
                // handler's thread, never on the calling camera thread.
                mMyUIHandler.sendMessage(uiMessage);
            }
        }
    }

    // (ui) This method takes place within the callback 'onFlashStatusChanged'
    private void onFlashStatusChangedToUI(WeakReference<OnCameraManagerListener> weakListener, TCurrentFlashStatus targetFlashStatus) {
        if (weakListener != null) {
            OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

            if (mOnCameraManagerListener != null) {
                Message uiMessage = new Message();
                uiMessage.what = MSG_UI_ON_FLASH_STATUS_CHANGED;
                // The enum value is placed in the array next to the same weak reference, and
                // MyUIHandler re-checks that reference before calling the listener.
                uiMessage.obj = new Object[]{weakListener, targetFlashStatus};
                mMyUIHandler.sendMessage(uiMessage);
            }
        }
    }

    // (ui) This method takes place within the callback 'onSetupPreview'
    private void onSetupPreviewToUI(WeakReference<OnCameraManagerListener> weakListener, int previewWidth, int previewHeight, int previewOrientation, boolean previewMirrored) {
        if (weakListener != null) {
            OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

            if (mOnCameraManagerListener != null) {
                Message uiMessage = new Message();
                uiMessage.what = MSG_UI_ON_SETUP_PREVIEW;
                // The int and boolean values are autoboxed into the array in the index order that
                // MyUIHandler's MSG_UI_ON_SETUP_PREVIEW case unboxes.
                uiMessage.obj = new Object[]{weakListener, previewWidth, previewHeight, previewOrientation, previewMirrored};
                mMyUIHandler.sendMessage(uiMessage);
            }
        }
    }

    // (ui) This method takes place within the callback 'onCameraChanged'
    private void onCameraChangedToUI(WeakReference<OnCameraManagerListener> weakListener, int targetCameraIndex) {
        if (weakListener != null) {
            OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

            if (mOnCameraManagerListener != null) {
                Message uiMessage = new Message();
                uiMessage.what = MSG_UI_ON_CAMERA_CHANGED;
                // The payload carries the facing constant as it was when posted, so later switches
                // do not change an already queued message.
                uiMessage.obj = new Object[]{weakListener, targetCameraIndex};
                mMyUIHandler.sendMessage(uiMessage);
            }
        }
    }

    // (ui) This method takes place within the callback 'onCameraStatusChanged', sent even without a listener
    private void onResetCameraStatusToUI(WeakReference<OnCameraManagerListener> weakListener, TCurrentCameraStatus targetCameraStatus) {
        // Posted even when the listener is gone, because MyUIHandler still has to update
        // mCurrentCameraStatus; only the listener call is skipped there.
        Message uiMessage = new Message();
        uiMessage.what = MSG_UI_ON_CAMERA_STATUS_CHANGED;
        uiMessage.obj = new Object[]{weakListener, targetCameraStatus};
        mMyUIHandler.sendMessage(uiMessage);

    }

    // (ui)This method can be used to notify the UI of a step in the process of taking a picture
    private void onTakePictureStepChangedToUI(WeakReference<OnCameraManagerListener> weakListener, TCurrentTakePictureStatus targetTakePictureStatus, byte[] data) {
        // The reference is dereferenced without a null check, so every caller passes a non-null
        // WeakReference.
        OnCameraManagerListener mOnCameraManagerListener = weakListener.get();

        if (mOnCameraManagerListener != null) {
            Message uiMessage = new Message();
            uiMessage.what = MSG_UI_ON_TAKE_PICTURE_STEP_CHANGED;
            uiMessage.obj = new Object[]{weakListener, targetTakePictureStatus, data};
            mMyUIHandler.sendMessage(uiMessage);
        }

    }


    //(ui)cache
    private int mCameIndex = CameraInfo.CAMERA_FACING_BACK;
    /**
     * Numbered between the stop-preview and toggle-flash codes, so it belongs to the camera-thread
     * group despite where it is declared.
     */
    private static final int MSG_BG_ON_TRANSLATE_CAMERA = 0x2003;

    // (bg)This method can be used to release old camera instance and initialize new camera instance
    // always called within bg-thread serialization
    private void translateCamera(WeakReference<Activity> activityRef, WeakReference<CameraView> cameraViewRef, WeakReference<OnCameraManagerListener> listenerRef) {
        // Returns without switching when either reference or its referent is gone, so the facing
        // stays unchanged.
        if (cameraViewRef == null || listenerRef == null) {
            return;
        }

        CameraView mCameraView = cameraViewRef.get();
        OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

        if (mCameraView == null || mOnCameraManagerListener == null) {
            return;
        }

        // Stopping and releasing first leaves cameraDevice null, which makes the startPreview call
        // below open a new camera for the new facing.
        stopPreview(cameraViewRef, listenerRef);
        releaseCamera(cameraViewRef, listenerRef);

        //then do the actual translation
        if (mCameIndex == CameraInfo.CAMERA_FACING_FRONT) {
            mCameIndex = CameraInfo.CAMERA_FACING_BACK;
        } else if (mCameIndex == CameraInfo.CAMERA_FACING_BACK) {
            mCameIndex = CameraInfo.CAMERA_FACING_FRONT;
        }

        //w/ this, the (ui)physical UI changes on the UI threads
        onCameraChangedToUI(listenerRef, mCameIndex);

        startPreview(activityRef, cameraViewRef, listenerRef);
    }

    //(bg)This method can be used to open a new camera instance
    private Camera openCamera(WeakReference<Activity> activityRef, WeakReference<CameraView> cameraViewRef, WeakReference<OnCameraManagerListener> listenerRef, int[] CameraWHR, boolean[] CameraMirrored) {
        // The out arrays are written only when a camera is opened, so on a null return they keep
        // the values from the previous open.
        if (activityRef == null || cameraViewRef == null || listenerRef == null) {
            return null;
        }

        Activity mActivity = activityRef.get();
        CameraView mCameraView = cameraViewRef.get();
        OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

        if (mActivity == null || mCameraView == null || mOnCameraManagerListener == null) {
            return null;
        }

        int width = mOnCameraManagerListener.getExpectVideoWidth();
        int height = mOnCameraManagerListener.getExpectVideoHeight();
        int fps = mOnCameraManagerListener.getFrameRate();

        Camera camera = null;
        int[] imgSize = new int[2];
        int rotation = 0;
        CameraInfo cameraInfo = null;

        //open the first camera facing the current direction
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            cameraInfo = new CameraInfo();
            Camera.getCameraInfo(i, cameraInfo);

            if (cameraInfo.facing == mCameIndex) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException ex) {
                    onErrorCameraAlreadyInUseToUI(listenerRef, ex.getMessage());
                    ex.printStackTrace();
                    return null;
                }

                Log.d(LOG_TAG, "====== camera " + mCameIndex + " orientation:" + cameraInfo.orientation);
                break;
            }
        }

        // Reached with no camera when no id has the requested facing, which is reported as
        // EOpenFailed.
        if (camera == null) {
            onResetCameraStatusToUI(new WeakReference<OnCameraManagerListener>(mOnCameraManagerListener), TCurrentCameraStatus.EOpenFailed);
            return null;
        } else {
            Parameters camParams = camera.getParameters();
            // The same rotation is used for the preview display, the JPEG rotation and the value
            // reported to the listener.
            rotation = CameraUtils.getDisplayRotation(mActivity, cameraInfo);

            // Set the preview size, falling back to 320x240 when nothing fits
            getBestSizeFitShorterSide(width, height, camParams.getSupportedPreviewSizes(), imgSize);
            // getBestSizeFitShorterSide leaves the array at zero when no supported size is large
            // enough. The fallback is 320x240 in either orientation, since preview sizes are
            // listed in landscape.
            if (imgSize[0] == 0 || imgSize[1] == 0) {
                imgSize[0] = 320;
                imgSize[1] = 240;
            }
            Log.d(LOG_TAG, "camParams.setPreviewSize size.width = " + imgSize[0] + "; size.height = " + imgSize[1]);
            camParams.setPreviewSize(imgSize[0], imgSize[1]);
            // Out parameters: CameraWHR becomes {preview width, preview height, rotation} and
            // CameraMirrored[0] the front-camera flag; startPreview later reports them through
            // onSetupPreview.
            CameraWHR[0] = imgSize[0];
            CameraWHR[1] = imgSize[1];
            CameraWHR[2] = rotation;
            CameraMirrored[0] = cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT;

            // Set the picture size, at least 720p unless a larger video is expected
            int[] pictureSize = new int[2];
            // The picture size follows the video size only when its shorter side exceeds 1080.
            // Otherwise it targets a 720 shorter side; for example, an expected 1920x1080 gives
            // min 1080, which is not above 1080, so the 720 target is used.
            if (Math.min(width, height) > 1080) {
                getBestSizeFitShorterSide(width, height, camParams.getSupportedPictureSizes(), pictureSize);
            } else {
                getBestSizeFitShorterSide(720, 1280, camParams.getSupportedPictureSizes(), pictureSize);
            }

            // Picture sizes are listed in landscape too, so the fallback is 640x480 in either
            // orientation.
            if (pictureSize[0] == 0 || pictureSize[1] == 0) {
                pictureSize[0] = 640;
                pictureSize[1] = 480;
            }

            Log.d(LOG_TAG, "camParams.setPictureSize size.width = " + pictureSize[0] + "; size.height = " + pictureSize[1]);
            camParams.setPictureSize(pictureSize[0], pictureSize[1]);

            // the back camera of this model uses a fixed 2592x1944 picture size when available
            String mainModel = Build.MODEL;

            // On one specific model's back camera, the chosen picture size is replaced with
            // 2592x1944 when that exact size is listed. The model string is lowercased with the
            // default locale before comparing.
            if (mainModel.toLowerCase().equals("sm-c115") && mCameIndex == CameraInfo.CAMERA_FACING_BACK) {
                List<Size> support_size = camParams.getSupportedPictureSizes();

                if (support_size != null) {
                    for (Size size : support_size) {
                        if (size.height == 1944 && size.width == 2592) {
                            camParams.setPictureSize(size.width, size.height);
                        }
                    }
                }
            }

            // Rotation is given to both APIs: setDisplayOrientation turns only the on-screen
            // preview, while setRotation sets the rotation applied to the captured picture.
            camera.setDisplayOrientation(rotation); //to set the target orientation of the preview
            camParams.setRotation(rotation); //to set the target orientation of the picture

            Resources resources = mActivity.getResources();
            Configuration configure = resources.getConfiguration();

            // The orientation string parameter follows the activity's current configuration;
            // anything not landscape counts as portrait.
            if (configure.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                camParams.set("orientation", "portrait");
            } else {
                camParams.set("orientation", "landscape");
            }

            List<String> focusModes = camParams.getSupportedFocusModes();
            // Continuous-video focus is used when listed; takePhoto temporarily switches to auto
            // focus and restores continuous-video focus after focusing.
            if (focusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                camParams.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

            // All the size, rotation, orientation and focus changes above take effect together in
            // this single setParameters call.
            camera.setParameters(camParams);

            //add call back buffer here to guarantee the data call back (NV21 frames of the preview size)
            camera.addCallbackBuffer(new byte[imgSize[0] * imgSize[1] * 3 / 2]);
            camera.addCallbackBuffer(new byte[imgSize[0] * imgSize[1] * 3 / 2]);
            // A third buffer is added only when the VM's maximum heap exceeds 81,920,000 bytes;
            // otherwise two are queued.
            if (Runtime.getRuntime().maxMemory() > 81920000L) {
                camera.addCallbackBuffer(new byte[imgSize[0] * imgSize[1] * 3 / 2]);
            }

            //There is a camera frame call backed by camera buffer
            camera.setPreviewCallbackWithBuffer(mCameraView);

            return camera;
        }
    }

    /**
     * Written by openCamera through its out parameter; index 0 is true when the open camera faces
     * front.
     */
    private boolean[] mCameraMirrored = new boolean[1];
    /**
     * Cached flash state, changed only through resetFlashStatus and the manager reset, and read by
     * toggleFlash to pick the next state.
     */
    private TCurrentFlashStatus mCurrentFlashStatus = TCurrentFlashStatus.EDisable;

    //(bg)This method used to reset current flash status
    private void resetFlashStatus(WeakReference<CameraView> cameraViewRef, WeakReference<OnCameraManagerListener> listenerRef, TCurrentFlashStatus targetFlahStatus) {
        // Returns with no change when either reference is null, but proceeds when only their
        // referents are gone.
        if (cameraViewRef == null || listenerRef == null) {
            return;
        }

        CameraView mCameraView = cameraViewRef.get();
        OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

        if (cameraDevice != null) {
            // A request equal to the current state does nothing. For example, toggling while
            // EDisable asks for EDisable again, so nothing changes and nothing is posted.
            if (mCurrentFlashStatus != targetFlahStatus) {
                mCurrentFlashStatus = targetFlahStatus;

                switch (mCurrentFlashStatus) {
                    // Torch mode keeps the light on continuously instead of firing only during
                    // capture.
                    case EOn: {
                        Camera.Parameters parameters = cameraDevice.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        cameraDevice.setParameters(parameters);
                    }
                    break;
                    case EOff: {
                        Camera.Parameters parameters = cameraDevice.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        cameraDevice.setParameters(parameters);
                    }
                    break;
                    // EDisable with an open camera only updates the cached value; the camera's
                    // flash mode is left as it was.
                    default:
                        break;
                }

                if (mOnCameraManagerListener != null) {
                    onFlashStatusChangedToUI(listenerRef, mCurrentFlashStatus);
                }
            }
        } else {
            // Without an open camera, any request ends as EDisable, and the change is posted only
            // if the state was something else.
            if (mCurrentFlashStatus != TCurrentFlashStatus.EDisable) {
                mCurrentFlashStatus = TCurrentFlashStatus.EDisable;

                if (mOnCameraManagerListener != null) {
                    onFlashStatusChangedToUI(listenerRef, mCurrentFlashStatus);
                }
            }
        }
    }

    //(bg)This method can be used to toggle flash light state
    private void toggleFlash(WeakReference<CameraView> cameraViewRef, WeakReference<OnCameraManagerListener> listenerRef) {
        // Both the view and the listener must still be alive, although only the listener is used
        // further down.
        if (cameraViewRef == null || listenerRef == null) {
            return;
        }

        CameraView mCameraView = cameraViewRef.get();
        OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

        if (mCameraView == null || mOnCameraManagerListener == null) {
            return;
        }

        // Cycles EOn to EOff and EOff to EOn; EDisable maps to itself and is therefore a no-op in
        // resetFlashStatus.
        switch (mCurrentFlashStatus) {
            case EOn: {
                resetFlashStatus(cameraViewRef, listenerRef, TCurrentFlashStatus.EOff);
            }
            break;
            case EOff: {
                resetFlashStatus(cameraViewRef, listenerRef, TCurrentFlashStatus.EOn);
            }
            break;
            case EDisable: {
                resetFlashStatus(cameraViewRef, listenerRef, TCurrentFlashStatus.EDisable);
            }
            break;
            default:
                break;
        }
    }

    //(bg)do the actual photo taken
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void doTakePhoto(final WeakReference<Activity> activityRef, final WeakReference<CameraView> cameraViewRef, final WeakReference<OnCameraManagerListener> onCameraManagerListenerRef, final int containerWidth, final int containerHeight) {
        // The listener is resolved once here; the callbacks below resolve it again, because they
        // run later after the picture work completes.
        final OnCameraManagerListener listener = onCameraManagerListenerRef.get();
        if (listener != null) {
            // First step posted, with null data like every step before the JPEG arrives.
            onTakePictureStepChangedToUI(onCameraManagerListenerRef, TCurrentTakePictureStatus.EWaitingForShutter, null);

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Shutter sound is muted only on API 17 and above, where enableShutterSound
                // exists, and is turned back on in the JPEG callback.
                cameraDevice.enableShutterSound(false);
            }

            // takePicture calls its callbacks in order: shutter, raw, postview, then JPEG. The
            // camera's callbacks go to the Looper of the thread that opened it, here the camera
            // thread.
            cameraDevice.takePicture(
                    new Camera.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            Log.d("gghhhh", " new Camera.ShutterCallback() {" + " thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
                            OnCameraManagerListener listener = onCameraManagerListenerRef.get();
                            if (listener != null) {
                                // Two steps are posted back to back, so the listener sees
                                // EShuttered immediately followed by EWaitingPictureCallback.
                                onTakePictureStepChangedToUI(onCameraManagerListenerRef, TCurrentTakePictureStatus.EShuttered, null);
                                onTakePictureStepChangedToUI(onCameraManagerListenerRef, TCurrentTakePictureStatus.EWaitingPictureCallback, null);
                            }
                        }
                    },
                    new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            Log.d(LOG_TAG, "public void onPictureTaken(byte[] data, Camera camera) { 1");
                            Log.d(LOG_TAG, " public void onPictureTaken(byte[] data, Camera camera) 111 {" + " thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
                            // Raw data is not used; the JPEG callback below delivers the picture.
                        }
                    },
                    new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            Log.d(LOG_TAG, "public void onPictureTaken(byte[] data, Camera camera) { 2");
                            Log.d(LOG_TAG, " public void onPictureTaken(byte[] data, Camera camera) 222 {" + " thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
                            // Postview data is not used; the JPEG callback below delivers the picture.
                        }
                    },
                    new Camera.PictureCallback() {
                        @Override
                        public void onPictureTaken(byte[] data, Camera camera) {
                            // Restores the shutter sound muted before takePicture.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                cameraDevice.enableShutterSound(true);
                            }

                            Log.d(LOG_TAG, " public void onPictureTaken(byte[] data, Camera camera) 333 {" + " thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());

                            OnCameraManagerListener listener = onCameraManagerListenerRef.get();
                            if (listener != null) {
                                Message msg = new Message();
                                msg.what = MSG_BG_ON_TAKE_PHOTO_SUCCESS;
                                // mCameIndex is read when the JPEG arrives, which sets whether the
                                // picture is handled as front-facing. A new listener reference is
                                // created so that the payload holds a non-null one.
                                msg.obj = new Object[]{activityRef, mCameIndex, data, new WeakReference<>(listener), containerWidth, containerHeight};
                                // Calling handleMessage directly runs the crop and the
                                // EPictureCallback post synchronously inside this callback, before
                                // the preview is restarted below.
                                mCameraManagerThreadHandler.handleMessage(msg);

                                Activity activity = activityRef.get();
                                CameraView cameraView = cameraViewRef.get();

                                if (activity != null && cameraView != null) {
                                    // The camera stops its preview after takePicture, so a new
                                    // start-preview request is queued. That request also posts
                                    // EInitializing, then EReadied and onSetupPreview again.
                                    startPreviewAsync(activity, cameraView, listener);
                                }
                            }
                        }
                    }
            );
        }
    }

    //(bg)Takes a photo, running auto focus first when the camera supports it
    private void takePhoto(final WeakReference<Activity> activityRef, final WeakReference<CameraView> cameraViewRef, final WeakReference<OnCameraManagerListener> onCameraManagerListenerRef, final int containerWidth, final int containerHeight) {
        // A photo needs an open camera; without one the request is dropped silently and no step is
        // posted.
        if (cameraDevice == null || activityRef == null || cameraViewRef == null || onCameraManagerListenerRef == null) {
            return;
        }

        final Activity activity = activityRef.get();
        CameraView cameraView = cameraViewRef.get();
        OnCameraManagerListener onCameraManagerListener = onCameraManagerListenerRef.get();

        if (activity == null || cameraView == null || onCameraManagerListener == null) {
            return;
        }

        //if support auto focus process, first perform auto focus
        Camera.Parameters cameraParameter = cameraDevice.getParameters();
        List<String> focusModes = cameraParameter.getSupportedFocusModes();
        boolean bHasAuto = false;

        // Some cameras do not list auto focus, or return no focus list at all; then the photo is
        // taken without a focus pass.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            bHasAuto = true;
        }

        if (bHasAuto) {
            Camera.Parameters parameters = cameraDevice.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // Auto focus must be the active mode before autoFocus, replacing the continuous-video
            // mode set in openCamera.
            cameraDevice.setParameters(parameters);

            onTakePictureStepChangedToUI(onCameraManagerListenerRef, TCurrentTakePictureStatus.EWaitingForAutoFocus, null);

            cameraDevice.autoFocus(new Camera.AutoFocusCallback() {
                // Per-request flag so that this callback instance triggers at most one photo even
                // if onAutoFocus is called again.
                private boolean _takenPhoto = false;

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Log.d("gghhhh", " cameraDevice.autoFocus(new Camera.AutoFocusCallback() {"
                            + " success=" + success
                            + ", hasTakenPhoto=" + _takenPhoto
                            + ", thread id = " + Thread.currentThread().getId()
                            + ", thread name = " + Thread.currentThread().getName());

                    OnCameraManagerListener listener = onCameraManagerListenerRef.get();

                    if (listener != null) {
                        if (_takenPhoto == false) {
                            _takenPhoto = true;

                            // Posted whether focusing succeeded or not; the success flag is only
                            // logged, and the photo is taken either way.
                            onTakePictureStepChangedToUI(onCameraManagerListenerRef, TCurrentTakePictureStatus.EAutoFocused, null);

                            Camera.Parameters parameters = camera.getParameters();

                            //go back to continuous focus after the auto focus
                            List focusModes = parameters.getSupportedFocusModes();

                            if (focusModes.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                parameters.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                                camera.setParameters(parameters);
                            }

                            // takePicture is issued from inside the focus callback, which runs on
                            // the camera thread, and cancelAutoFocus follows the takePicture call.
                            doTakePhoto(activityRef, cameraViewRef, onCameraManagerListenerRef, containerWidth, containerHeight);
                            camera.cancelAutoFocus();
                        }
                    }
                }
            });
        } else {
            doTakePhoto(activityRef, cameraViewRef, onCameraManagerListenerRef, containerWidth, containerHeight);
        }
    }

    //(bg)This method can be used to release the camera device
    private void releaseCamera(WeakReference<CameraView> cameraViewRef, WeakReference<OnCameraManagerListener> listenerRef) {
        if (cameraViewRef == null || listenerRef == null) {
            return;
        }

        CameraView mCameraView = cameraViewRef.get();
        OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

        if (cameraDevice != null) {
            // Detaching the frame callback and cancelling focus come before release, and nulling
            // the field lets the next startPreview reopen a camera. Flash state is not touched
            // here; startPreview resets it.
            cameraDevice.setPreviewCallbackWithBuffer(null);
            cameraDevice.cancelAutoFocus();
            cameraDevice.release();
            cameraDevice = null;
        }
    }

    //(bg)This method can be used to stop preview
    private void stopPreview(WeakReference<CameraView> cameraViewRef, WeakReference<OnCameraManagerListener> listenerRef) {
        if (cameraViewRef == null || listenerRef == null) {
            return;
        }

        CameraView mCameraView = cameraViewRef.get();
        OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

        if (cameraDevice != null) {
            // Stops frames and detaches the display but keeps the camera open, so a later
            // startPreview reuses it along with its previous geometry.
            cameraDevice.stopPreview();
            try {
                cameraDevice.setPreviewDisplay(null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //(bg)This method can be used to start preview, opening the camera if needed
    private void startPreview(WeakReference<Activity> activityRef, WeakReference<CameraView> cameraViewRef, WeakReference<OnCameraManagerListener> listenerRef) {
        if (cameraViewRef == null || listenerRef == null) {
            return;
        }

        CameraView mCameraView = cameraViewRef.get();
        OnCameraManagerListener mOnCameraManagerListener = listenerRef.get();

        if (mCameraView == null || mOnCameraManagerListener == null) {
            return;
        }

        // Opens only when no camera is held. For example, after stopPreview then startPreview, the
        // same camera and the stored mCameraWHR are reused without calling the listener's size
        // getters.
        if (cameraDevice == null) {
            cameraDevice = openCamera(activityRef, cameraViewRef, listenerRef, mCameraWHR, mCameraMirrored);
        }

        if (cameraDevice != null) {
            try {
                Log.d(LOG_TAG, "cameraDevice.setPreviewDisplay(cameraView.getHolder());");

                if (mCameraView == null) {
                    AppConfig.isTestMode();
                }

                if (mCameraView.getSurfaceTexture() == null) {
                    AppConfig.isTestMode();
                }

                // Preview goes to the view's SurfaceTexture and must be attached before
                // startPreview.
                cameraDevice.setPreviewTexture(mCameraView.getSurfaceTexture());
                cameraDevice.startPreview();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

            // EReadied and the geometry in mCameraWHR and mCameraMirrored are posted whenever a
            // camera is held after the open attempt.
            onResetCameraStatusToUI(listenerRef, TCurrentCameraStatus.EReadied);

            onSetupPreviewToUI(listenerRef, mCameraWHR[0], mCameraWHR[1], mCameraWHR[2], mCameraMirrored[0]);
        }

        // the front camera has no flash
        if (mCameIndex == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            resetFlashStatus(cameraViewRef, listenerRef, TCurrentFlashStatus.EDisable);
        } else if (mCameIndex == Camera.CameraInfo.CAMERA_FACING_BACK) {
            resetFlashStatus(cameraViewRef, listenerRef, TCurrentFlashStatus.EOff);
        }
    }


    /**
     * Updated only on the UI thread by MyUIHandler, so it lags behind posted statuses until their
     * messages are handled.
     */
    private TCurrentCameraStatus mCurrentCameraStatus = TCurrentCameraStatus.ENone;

    /**
     * Lifecycle reported to the listener: EInitializing from startPreviewAsync, EReadied after a
     * successful start, EOpenFailed when no camera with the requested facing exists, and ENone
     * initially and from stopPreviewAsync.
     */
    public enum TCurrentCameraStatus {
        EInitializing,
        EReadied,
        EOpenFailed,
        ENone
    }

    /**
     * Camera-thread code despite its placement, alongside the other MSG_BG_ constants.
     */
    private static final int MSG_BG_ON_RESET_CAMERA_MANAGER_STATUS = 0x2005; //(bg) just reset to initial values


    /**
     * UI-thread codes declared here complete the MSG_UI_ group started near the top.
     */
    private static final int MSG_UI_ON_CAMERA_CHANGED = 0x3902;
    private static final int MSG_UI_ON_CAMERA_STATUS_CHANGED = 0x3904;
    private static final int MSG_UI_ON_TAKE_PICTURE_STEP_CHANGED = 0x3905;


    /**
     * {preview width, preview height, rotation} from the last successful openCamera; startPreview
     * reports it on every start.
     */
    private int[] mCameraWHR = new int[3];

    /**
     * Returns the cached value last written by the camera thread or by a reset.
     */
    public TCurrentFlashStatus getCurrentFlashStatus() {
        return mCurrentFlashStatus;
    }

    /**
     * Reflects only statuses already handled by MyUIHandler, not ones still queued.
     */
    public TCurrentCameraStatus getCurrentCameStatus() {
        return mCurrentCameraStatus;
    }

    /**
     * Returns a CameraInfo facing constant, not a camera id.
     */
    public int getCameIndex() {
        return mCameIndex;
    }

    /**
     * Returns the open camera or null; it is set and cleared on the camera thread.
     */
    public Camera getCameraDevice() {
        return cameraDevice;
    }

    /**
     * METHODS PROVIDED TO UI THAT POST WORK TO THE CAMERA THREAD
     **/

    boolean postToCameraThread(Runnable r) {
        // Runs the Runnable on the camera thread after any messages already queued there.
        return mCameraManagerThreadHandler.post(r);
    }

    //(bg)Thread methods
    void resetCameraManagerStatusAsync() {
        // Drops a still-pending reset so that at most one queued reset remains; the camera itself
        // stays open.
        mCameraManagerThreadHandler.removeMessages(MSG_BG_ON_RESET_CAMERA_MANAGER_STATUS);

        Message msg = new Message();
        msg.what = MSG_BG_ON_RESET_CAMERA_MANAGER_STATUS;
        msg.obj = new Object[]{};
        mCameraManagerThreadHandler.sendMessage(msg);
    }

    //(bg)Thread methods
    void toggleFlashAsync(CameraView cameraView, OnCameraManagerListener listener) {
        // Removing a pending toggle first means several quick taps queue at most one toggle. For
        // example, three taps before the thread runs give a single flip, not three.
        mCameraManagerThreadHandler.removeMessages(MSG_BG_ON_TOGGLE_FLASH);

        Message msg = new Message();
        msg.what = MSG_BG_ON_TOGGLE_FLASH;
        msg.obj = new Object[]{new WeakReference<>(cameraView), new WeakReference<>(listener)};
        mCameraManagerThreadHandler.sendMessage(msg);
    }

    //(bg)Thread methods
    void takePhotoAsync(final WeakReference<Activity> activityRef, final WeakReference<CameraView> cameraViewRef, final WeakReference<OnCameraManagerListener> onCameraManagerListenerRef, final int containerWidth, final int containerHeight) {
        // Debug log of the calling thread only.
        Log.d("gghhhh", " void takePhotoAsync(final WeakReference<Activity> activityRef,...{" + " thread id = " + Thread.currentThread().getId() + "thread name = " + Thread.currentThread().getName());
        // Replaces any pending photo request, so only the latest queued request is taken.
        mCameraManagerThreadHandler.removeMessages(MSG_BG_ON_TAKE_PHOTO);

        Message msg = new Message();
        msg.what = MSG_BG_ON_TAKE_PHOTO;
        // The references are forwarded as given rather than wrapped here, so callers must pass
        // non-null references.
        msg.obj = new Object[]{activityRef, cameraViewRef, onCameraManagerListenerRef, containerWidth, containerHeight};
        mCameraManagerThreadHandler.sendMessage(msg);
    }


    //(bg)Thread methods
    void startPreviewAsync(Activity activity, CameraView cameraView, OnCameraManagerListener listener) {
        // EInitializing is posted right away, before the queued open and start run on the camera
        // thread.
        onResetCameraStatusToUI(new WeakReference<OnCameraManagerListener>(listener), TCurrentCameraStatus.EInitializing);

        // A start request still waiting in the queue is replaced by this one.
        mCameraManagerThreadHandler.removeMessages(MSG_BG_ON_START_PREVIEW);

        Message msg = new Message();
        msg.what = MSG_BG_ON_START_PREVIEW;
        msg.obj = new Object[]{new WeakReference<Activity>(activity), new WeakReference<CameraView>(cameraView), new WeakReference<>(listener)};
        mCameraManagerThreadHandler.sendMessage(msg);
    }

    //(bg)Thread methods
    void stopPreviewAsync(CameraView cameraView, OnCameraManagerListener listener) {
        // ENone is posted immediately, while the actual stop happens later on the camera thread.
        onResetCameraStatusToUI(new WeakReference<OnCameraManagerListener>(listener), TCurrentCameraStatus.ENone);

        mCameraManagerThreadHandler.removeMessages(MSG_BG_ON_STOP_PREVIEW);

        Message msg = new Message();
        msg.what = MSG_BG_ON_STOP_PREVIEW;
        msg.obj = new Object[]{new WeakReference<>(cameraView), new WeakReference<>(listener)};
        mCameraManagerThreadHandler.sendMessage(msg);
    }

    //(bg)Thread methods
    void translateCameraAsync(Activity activity, CameraView cameraView, OnCameraManagerListener listener) {
        // Replaces a pending switch, so rapid requests before the thread runs produce one flip
        // instead of several.
        mCameraManagerThreadHandler.removeMessages(MSG_BG_ON_TRANSLATE_CAMERA);

        Message msg = new Message();
        msg.what = MSG_BG_ON_TRANSLATE_CAMERA;
        msg.obj = new Object[]{new WeakReference<Activity>(activity), new WeakReference<CameraView>(cameraView), new WeakReference<>(listener)};
        mCameraManagerThreadHandler.sendMessage(msg);
    }

    //(bg)Thread methods
    void releaseCameraAsync(CameraView cameraView, OnCameraManagerListener listener) {
        // Only the pending release of this kind is dropped; queued start or stop messages are left
        // in place and still run in order.
        mCameraManagerThreadHandler.removeMessages(MSG_BG_ON_RELEASE_CAMERA);

        Message msg = new Message();
        msg.what = MSG_BG_ON_RELEASE_CAMERA;
        msg.obj = new Object[]{new WeakReference<>(cameraView), new WeakReference<>(listener)};
        mCameraManagerThreadHandler.sendMessage(msg);
    }


    /**
     * Camera-thread code, part of the MSG_BG_ group despite its placement.
     */
    private static final int MSG_BG_ON_STOP_PREVIEW = 0x2001;

    public boolean checkCameraFacing(final int facing) {
        // Camera.getNumberOfCameras and getCameraInfo first appeared in API 9, so older systems
        // report no camera of either facing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        }

        final int cameraCount = Camera.getNumberOfCameras();
        // One CameraInfo is reused and overwritten for each id; the loop stops at the first match.
        CameraInfo info = new CameraInfo();

        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);

            if (facing == info.facing) {
                return true;
            }
        }

        return false;
    }

    /**
     * Used by the constructor and the manager reset to choose front over back when both exist.
     */
    public boolean hasFrontFacingCamera() {
        return checkCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Finds the smallest non-square size whose shorter side is at least the shorter side of width x height.
     * The result is written to outVal and left untouched when nothing fits.
     **/
    private static final void getBestSizeFitShorterSide(int width, int height, List<Camera.Size> supportedSizeList, int outVal[]) {
        // Non-square sizes whose shorter side is at least min(width, height) are kept, and the one
        // with the smallest area wins. For example, target 720x1280 with 1280x720, 960x720 and
        // 720x720 gives 960x720: 720x720 is square, and 960*720 = 691,200 is below 921,600.
        int supportedSize;
        int defaultSize = Integer.MAX_VALUE;
        int shorterSideMeasureSize = Math.min(width, height);
        for (int i = 0; i < supportedSizeList.size(); i++) {
            Camera.Size size = supportedSizeList.get(i);
            Log.d(LOG_TAG, "supportedSize: w=" + size.width + ", h=" + size.height);
            // Because the area comparison is strict, the first listed size wins a tie in area.
            if (Math.min(size.width, size.height) >= shorterSideMeasureSize && size.width != size.height) {
                supportedSize = size.width * size.height;
                if (supportedSize < defaultSize) {
                    defaultSize = supportedSize;
                    outVal[0] = size.width;
                    outVal[1] = size.height;
                }
            }
        }
    }


    /**
     * Private, so getInstance is the only way to create the manager; the UI handler is bound
     * before the camera thread starts.
     */
    private CameraManager() {
        /**
         * Handler to run callbacks on the thread that creates this instance.
         **/
        mMyUIHandler = new MyUIHandler(new WeakReference<>(this));

        //all camera work runs on this background thread
        HandlerThread tCameraManager = new HandlerThread("CameraManager");
        // The thread must be started before getLooper, which waits for the Looper to exist, so
        // this order is required.
        tCameraManager.start();
        mCameraManagerThreadHandler = new CameraManagerThreadHandler(tCameraManager.getLooper());

        // The initial facing prefers front when one exists, overriding the back default set at the
        // field declaration.
        if (hasFrontFacingCamera()) {
            mCameIndex = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            mCameIndex = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
    }


    /**
     * Lazy creation with no locking; the first call fixes the thread that MyUIHandler delivers to,
     * so it must be made on a thread with a Looper.
     */
    public static CameraManager getInstance() {
        if (gCameraManager == null) {
            gCameraManager = new CameraManager();
        }
        return gCameraManager;
    }
}
