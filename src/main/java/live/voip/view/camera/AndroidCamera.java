/*
 * Wraps the legacy android.hardware.Camera API as an observable source of preview frames.
 * openCamera opens whichever camera sits at index 0 of a cached camera list, applies mConfigure
 * through AndroidCameraUtils and sets the state to OPENED. startPreview then needs that open
 * device plus a surface texture; it queues callback buffers and sets the state to PREVIEW. Each
 * preview frame is handed back to the camera and pushed to registered Observers. switchCamera
 * reorders the list so the wanted camera is first, then reopens, so setConfiguration must come
 * before the first openCamera to affect which camera is chosen.
 */
package live.voip.view.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import live.common.configuration.CameraConfiguration;

/**
 * 可通过 {@link #setConfiguration(CameraConfiguration)} 配置参数
 */
public class AndroidCamera extends Observable implements Camera.PreviewCallback, ICamera {

    private final static String TAG = "AndroidCamera";
    // 是否启用缓存
    private static final boolean ENABLE_CAMERA_BUFFER = true;
    // If we are using preview buffer, how many buffers do we need
    private static final int NUM_CAPTURE_BUFFERS = 4;


    /**
     * Stays null until the first successful open; releaseCamera sets it to INIT, and most methods
     * check it before touching the device.
     */
    private CameraState mState; // 当前状态
    private Camera mCameraDevice;
    /**
     * openCamera compares this by reference against list index 0 to tell whether the requested
     * camera is already open.
     */
    private CameraInfoBean mCurInfor; // 当前使用的摄像头
    private SurfaceTexture mSurfaceTexture;
    // 视频采集的配置信息
    private CameraConfiguration mConfigure = CameraConfiguration.createDefault();
    // 是否优先打开后置摄像头
    private boolean isOpenBackFirst = false;
    /**
     * 设备所有的摄像头信息
     */
    private List<CameraInfoBean> mCameraDatas;

    public AndroidCamera() {
    }

    @Override
    public void addDataObserver(Observer obj) {
        this.addObserver(obj);
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback cb) {
        if (mCameraDevice != null) {
            try {
                // Any exception from the device is swallowed, so the callback may never run.
                if (isSupprotAutoFocus()) {
                    mCameraDevice.autoFocus(cb);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void deleteDataObserver(Observer obj) {
        this.deleteObserver(obj);
    }

    @Override
    public CameraInfoBean getCameraInfor() {
        return mCurInfor;
    }

    @Override
    public CameraState getCameraState() {
        return mState;
    }

    /**
     * Gives 0 without a device and a fixed fallback step if reading the parameters throws.
     */
    private float getExposureCompensationStep() {
        if (mCameraDevice == null) {
            return 0f;
        }
        try {
            return mCameraDevice.getParameters().getExposureCompensationStep();
        } catch (Exception e) {
            return 0.33333334F;
        }
    }

    @Override
    public int getMaxZoom() {

        if (mCameraDevice == null) {
            return 0;
        }
        return AndroidCameraUtils.getMaxZoom(mCameraDevice);
    }

    @Override
    public int getZoom() {
        if (mCameraDevice == null) {
            return 0;
        }
        return AndroidCameraUtils.getZoom(mCameraDevice);
    }

    @Override
    public boolean isSupportFlashTorch() {
        if (mCameraDevice == null) {
            return false;
        }
        return AndroidCameraUtils.supportFlash(mCameraDevice);
    }

    @Override
    public boolean isSupprotAutoFocus() {
        if (mCameraDevice == null) {
            return false;
        }
        return AndroidCameraUtils.supprotAutoFocus(mCameraDevice);
    }

    /**
     * 归还预览缓冲区，并将预览帧数据分发给观察者
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }

        if (mCameraDevice != null) {
            // Returns the buffer to the camera's queue so capture can continue; observers get the
            // same array that is now back in that queue.
            mCameraDevice.addCallbackBuffer(data);
        }

        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers(data);
    }

    @Override
    public int openCamera() {
        // 初次打开，或无摄像头列表
        if (mCameraDatas == null || mCameraDatas.size() == 0) {
            // The list is only built when missing or empty, so isOpenBackFirst from
            // setConfiguration matters only for that first build.
            mCameraDatas = AndroidCameraUtils.getAllCameras(isOpenBackFirst);
        }

        // 获取第一个打开的摄像头信息
        CameraInfoBean info = mCameraDatas.get(0);

        // 若已经是打开状态
        if (mCameraDevice != null && mCurInfor == info) {
            // The same -1 as a failure is returned when the requested camera is already open.
            return -1;
        }

        if (mCameraDevice != null) {
            // releaseCamera stops preview first, because it only releases the device in the OPENED
            // state.
            releaseCamera();
        }

        try {
            mCameraDevice = Camera.open(info.getCameraID());
        } catch (RuntimeException e) {
            Log.e(TAG, "openCamera", e);
            return -1;
        }

        if (mCameraDevice == null) {
            Log.e(TAG, "openCamera - mCameraDevice is null");
            return -1;
        }

        // On parameter failure the device is released, and mCurInfor and mState are left as they
        // were.
        if (AndroidCameraUtils.initCameraParams(mCameraDevice, info, mConfigure) == -1) {
            mCameraDevice.release();
            mCameraDevice = null;
            Log.e(TAG, "openCamera - initCameraParams failure!");
            return -1;
        }

        mCurInfor = info;
        mState = CameraState.OPENED;
        // Success returns the camera ID, which callers test against -1.
        return info.getCameraID();
    }

    @Override
    public void releaseCamera() {
        if (mState == CameraState.PREVIEW) {
            stopPreview();
        }

        // If stopPreview threw, the state is still PREVIEW and the device is kept rather than
        // released.
        if (mCameraDevice != null && mState == CameraState.OPENED) {
            mCameraDevice.release();
            mCameraDevice = null;
            mState = CameraState.INIT;
        }
    }

    @Override
    public void setConfiguration(CameraConfiguration configure) {
        this.mConfigure = configure;
        // Every facing other than FRONT means back first; this only takes effect when the list is
        // next built.
        isOpenBackFirst = (configure.facing == CameraConfiguration.Facing.FRONT ? false : true);
    }

    @Override
    public boolean setExposureCompensation(int exposureCompensation) {
        if (mCameraDevice == null) {
            return false;
        }
        try {
            Camera.Parameters params = this.mCameraDevice.getParameters();
            int minEx = params.getMinExposureCompensation();
            int maxEx = params.getMaxExposureCompensation();
            // 不支持修改曝光程度
            if (minEx == 0 && maxEx == 0) {
                return false;
            }
            // 按百分比在 70% 的最小与最大曝光值之间插值
            float percent = exposureCompensation;
            // Maps a 0–100 percent onto 70% of the device range and rounds up; with minEx -12 and
            // maxEx 12, 0 gives ceil(-8.4) = -8, 50 gives 0 and 100 gives ceil(8.4) = 9.
            int exposureCompensation2 = (int) Math.ceil(minEx * 0.7F * (1.0F - percent / 100.0F)
                    + maxEx * 0.7F * percent / 100.0F);

            // Returns false when the value is already set. Otherwise it clamps to [minEx, maxEx],
            // so 200 percent on the range above gives ceil(25.2) = 26, which is set as 12.
            if (exposureCompensation2 != params.getExposureCompensation()) {
                int target = minEx;
                if (exposureCompensation2 >= minEx) {

                    if (exposureCompensation2 > maxEx) {
                        target = maxEx;
                    } else {
                        target = exposureCompensation2;
                    }

                }
                params.setExposureCompensation(target);
                this.mCameraDevice.setParameters(params);
                return true;
            }
        } catch (Exception localException) {
        }
        return false;
    }

    @Override
    public boolean setFocusMetering(ArrayList<Camera.Area> pMeteringAreas) {

        if (mCameraDevice == null) {
            return false;
        }

        try {
            // Stops any focus run in progress before the areas change.
            mCameraDevice.cancelAutoFocus();
            List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
            for (Camera.Area area : pMeteringAreas) {
                meteringAreas.add(new Camera.Area(area.rect, area.weight));
            }
            Camera.Parameters localParameters = mCameraDevice.getParameters();
            String focusMode = localParameters.getFocusMode();
            // If the device has no focus areas, or the focus mode is not one that uses them, only
            // metering areas are applied, and only where the device supports them.
            if (localParameters.getMaxNumFocusAreas() == 0 || focusMode == null
                    || !(focusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
                    || focusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)
                    || focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                    || focusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))) {
                if (localParameters.getMaxNumMeteringAreas() != 0) {
                    localParameters.setMeteringAreas(meteringAreas);
                    mCameraDevice.setParameters(localParameters);
                }
            } else {
                localParameters.setFocusAreas(meteringAreas);
                if (localParameters.getMaxNumMeteringAreas() != 0) {
                    localParameters.setMeteringAreas(meteringAreas);
                }
                mCameraDevice.setParameters(localParameters);
            }

            // Starts a focus pass on the new areas; its result is ignored, and true means only
            // that no exception was thrown.
            mCameraDevice.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                }
            });
            return true;
        } catch (Exception e) {
            Log.e(TAG, "setFocusMetering", e);
        }
        return false;

    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {

        this.mSurfaceTexture = surfaceTexture;

        // The texture is always stored, but it is only bound to the device while previewing;
        // otherwise startPreview binds it later.
        if (mState != CameraState.PREVIEW || mCameraDevice == null || mSurfaceTexture == null) {
            return;
        }

        try {
            // Sizes the texture's buffers to the current camera's preview size so the frames are
            // not scaled.
            if (mCurInfor != null) {
                // 设置默认的图像大小
                mSurfaceTexture.setDefaultBufferSize(mCurInfor.getPreviewWidth(), mCurInfor.getPreviewHeight());
            }
            mCameraDevice.setPreviewTexture(mSurfaceTexture);
        } catch (IOException e) {
            Log.e(TAG, "setSurfaceTexture", e);
        }
    }

    @Override
    public void setZoom(int index) {
        if (mCameraDevice == null) {
            return;
        }
        AndroidCameraUtils.setZoom(mCameraDevice, index);
    }

    @Override
    public void startPreview() {
        // Needs an opened device and a texture, so setSurfaceTexture has to come before this.
        if (mState != CameraState.OPENED || mCameraDevice == null || mSurfaceTexture == null) {
            return;
        }

        try {
            if (ENABLE_CAMERA_BUFFER) {
                // Calculate size of buffer we need
                // Add buffers to queue
                int imageFormat = mCameraDevice.getParameters().getPreviewFormat();
                // Bytes per frame; for example 1280 x 720 at 12 bits per pixel gives 1280*720*12/8
                // = 1,382,400 bytes.
                int n = mCurInfor.getPreviewWidth() * mCurInfor.getPreviewHeight() * ImageFormat.getBitsPerPixel(imageFormat) / 8;
                for (int i = 0; i < NUM_CAPTURE_BUFFERS; i++) {

                    byte cameraBuffer[] = new byte[n];

                    mCameraDevice.addCallbackBuffer(cameraBuffer);
                }

                // Set ourselves up as the callback for the preview frames
                mCameraDevice.setPreviewCallbackWithBuffer(this);
            } else {
                mCameraDevice.setPreviewCallback(this);
            }

            mCameraDevice.setPreviewTexture(mSurfaceTexture);
            mCameraDevice.startPreview();
            // Reached only if no step threw, so a failed start leaves the state at OPENED.
            mState = CameraState.PREVIEW;
        } catch (Exception e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    @Override
    public void stopPreview() {
        if (mState != CameraState.PREVIEW || mCameraDevice == null) {
            return;
        }

        try {
            // First stop requesting preview data
            mCameraDevice.setPreviewCallbackWithBuffer(null);
            mCameraDevice.setPreviewCallback(null);

            mCameraDevice.stopPreview();
            mState = CameraState.OPENED;
        } catch (Exception e) {
            Log.e(TAG, "stopPreview", e);
        }
    }

    @Override
    public boolean switchCamera() {

        // Switching only happens while previewing, and it needs at least two cameras in the list.
        if (mState != CameraState.PREVIEW) {
            return false;
        }

        // 小于两个摄像头数据则无法转换摄像头
        if (mCameraDatas == null || mCameraDatas.size() < 2) {
            return false;
        }

        try {
            if (mCurInfor != null) {
                // From a facing-1 camera, the first facing-0 entry is moved to the front. If there
                // is none, position stays 0 and the order is unchanged.
                if (mCurInfor.getFacing() == 1) {
                    int position = 0;
                    for (int i = 0; i < mCameraDatas.size(); i++) {
                        if (mCameraDatas.get(i).getFacing() == 0) {
                            position = i;
                            break;
                        }
                    }
                    CameraInfoBean cameraInfor = mCameraDatas.remove(position);
                    mCameraDatas.add(0, cameraInfor);
                }

                // mCurInfor does not change between the two checks, so at most one of them runs.
                if (mCurInfor.getFacing() == 0) {
                    int position = 0;
                    for (int i = 0; i < mCameraDatas.size(); i++) {
                        if (mCameraDatas.get(i).getFacing() == 1) {
                            position = i;
                            break;
                        }
                    }
                    CameraInfoBean cameraInfor = mCameraDatas.remove(position);
                    // 使用第一个摄像头
                    mCameraDatas.add(0, cameraInfor);
                }
            } else {
                // With no current camera, the second entry is simply moved ahead of the first.
                CameraInfoBean cameraInfor = mCameraDatas.remove(1);
                mCameraDatas.add(0, cameraInfor);
            }

            // openCamera sees a new index 0, releases the old device (stopping its preview), opens
            // the new camera and reapplies the configuration.
            int cameraId = openCamera();
            startPreview();
            // Succeeds only if the open worked and the preview actually restarted.
            return cameraId != -1 && mState == CameraState.PREVIEW;
        } catch (Exception e) {

            // On an exception, index 1 is moved back to the front and the method tries to reopen
            // and preview it, but still returns false.
            CameraInfoBean cameraInfor = mCameraDatas.remove(1);
            mCameraDatas.add(0, cameraInfor);

            try {
                openCamera();
                startPreview();
            } catch (Exception e1) {
                Log.e(TAG, "switchCamera", e);
            }

            return false;
        }
    }

    @Override
    public boolean switchFlash() {

        // Needs an active preview and a camera whose info reports a light.
        if (mState != CameraState.PREVIEW || mCameraDevice == null || mCurInfor == null) {
            return false;
        }
        if (!mCurInfor.isHasLight()) {
            return false;
        }

        boolean isOpen = false;
        try {
            Camera.Parameters params = mCameraDevice.getParameters();
            // Any mode other than off counts as on and is switched off. An exception, including a
            // null flash mode, leaves isOpen false, so the return value is the torch state only
            // after a successful change.
            if (params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) { // 关-->开
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCameraDevice.setParameters(params);
                isOpen = true;
            } else { // 开==>关
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCameraDevice.setParameters(params);
                isOpen = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "switchFlash", e);
        }
        return isOpen;
    }

}
