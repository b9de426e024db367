/*
 * Wraps the legacy android.hardware.Camera as an ICamera: it picks a front or back device, opens
 * it with parameters from a CameraConfiguration, and runs a buffered preview. openCamera moves
 * mState to OPENED, startPreview moves it to PREVIEW, stopPreview returns it to OPENED and
 * releaseCamera sets INIT, and most operations check mState or a non-null device first. Each
 * preview frame arrives in onPreviewFrame, where its buffer is handed back to the camera and the
 * byte array is broadcast to registered Observers. switchCamera flips the facing preference in
 * both the flag and the shared configuration, then reopens the camera and restarts preview. Flash,
 * zoom, focus, exposure and fps changes go through Camera.Parameters directly or through
 * AndroidCameraUtils.
 */
package live.common.camera;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import live.DYLog;
import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.CameraConfiguration;

public class AndroidCamera extends Observable implements ICamera, Camera.PreviewCallback {

    private static final String TAG = "AndroidCamera";
    /**
     * Null until the first successful openCamera; the lifecycle methods test it to decide whether
     * they may act.
     */
    private CameraState     mState;
    private Camera          mCameraDevice;
    private SurfaceTexture  mSurfaceTexture;

    /**
     * 保存所有可用的收尾摄像头信息
     */
    private List<CameraInfoBean> mFrontCameras = null;
    /**
     * Both lists are filled by AndroidCameraUtils.getAllCameras in openCamera and set to null by
     * releaseCamera; switchCamera sums their sizes to decide whether a second camera exists.
     */
    private List<CameraInfoBean> mBackCameras = null;
    /**
     * 存储当前使用的摄像头信息用于camera参数设置
     */
    private CameraInfoBean mCurInfor;

    /**
     * Created once in setFocusMetering and then reused; it forwards to whatever mFocusCallback
     * holds when focus completes, so a later call can swap the listener without building a new
     * camera callback.
     */
    private Camera.AutoFocusCallback autoFocusCallback;
    private AutoFocusCallback mFocusCallback;

    /**  Config * */
    private CameraConfiguration mConfigure = CameraConfiguration.createDefault();
    /**
     * True makes openCamera try back cameras first; setConfiguration treats any facing other than
     * FRONT as back, and switchCamera flips it.
     */
    private boolean isOpenBackFirst = false;


    @Override
    public CameraState getCameraState() {
        return mState;
    }

    @Override
    public void addDataObserver(Observer observer) {
        addObserver(observer);
    }

    @Override
    public void deleteDataObserver(Observer observer) {
        deleteObserver(observer);
    }

    @Override
    public void setConfiguration(CameraConfiguration configuration) {
        // The configuration object itself is held, so switchCamera's write to its facing field is
        // seen by the caller's object too.
        this.mConfigure = configuration;
        this.isOpenBackFirst = configuration.facing != CameraConfiguration.Facing.FRONT;
    }

    @Override
    public int openCamera() {

        if (mCameraDevice != null) {
            // Any device already held is released before a new one is opened, and preview is
            // stopped first if it is running.
            releaseCamera();
        }

        //获取可用的摄像头列表
        if (mFrontCameras == null) {
            mFrontCameras = new ArrayList<>();
        }
        if (mBackCameras == null) {
            mBackCameras = new ArrayList<>();
        }

        AndroidCameraUtils.getAllCameras(mFrontCameras, mBackCameras);
        CameraInfoBean bean = null;
        int cameraID = -1;
        // Takes the preferred side's first camera, or else the other side's first; bean stays null
        // only when both lists are empty.
        if (isOpenBackFirst) {
            //优先打开后置
            //后置摄像头全关闭，打开前置摄像头
            if (mBackCameras == null || (mBackCameras != null && mBackCameras.size() <= 0)) {
                if (mFrontCameras != null && mFrontCameras.size() > 0) {
                    bean = mFrontCameras.get(0);
                }
            } else {
                //后置摄像头有开启，打开后置摄像头
                bean = mBackCameras.get(0);
            }

        } else {
            //优先打开前置
            //前置摄像头全关闭，打开后置摄像头
            if (mFrontCameras == null || (mFrontCameras != null && mFrontCameras.size() <= 0)) {
                if (mBackCameras != null && mBackCameras.size() > 0) {
                    bean = mBackCameras.get(0);
                }
            } else {
                //前置有开启，打开前置，N9760打开第二个摄像头
                String deviceName = Build.MODEL;
                // On devices whose model string contains this marker, the second front camera is
                // used when there is one.
                if (deviceName.contains("N9760")){
                    if(mFrontCameras.size() > 1){
                        bean = mFrontCameras.get(1);
                    }else{
                        bean = mFrontCameras.get(0);
                    }
                }else{
                    bean = mFrontCameras.get(0);
                }

            }
        }
        //如果无可用摄像头，返回-1
        if (bean == null) {
            // Return codes are -1 when no camera exists or parameter setup fails, -2 when
            // Camera.open throws and -3 when it returns null; on success the camera ID is
            // returned.
            return -1;
        }

        try{

            cameraID = bean.getCameraID();
            mCameraDevice = Camera.open(cameraID);

        }catch (RuntimeException e){
            DYLog.log_e("AndroidCamera[openCamera]",e);
            return -2;
        }

        if (mCameraDevice == null) {
            DYLog.log_e(TAG, "[openCamera]mCameraDevice is null");
            return -3;
        }

        // If parameter setup fails, the device is released so no half-configured camera stays
        // held, and mState and mCurInfor keep their earlier values.
        int top = AndroidCameraUtils.initCameraParams(mCameraDevice, bean,mConfigure);
        if (-1 == top) {
            mCameraDevice.release();
            mCameraDevice = null;
            DYLog.log_e(TAG, "[openCamera]initCameraParams failure!");
            return -1;
        }

        // mCurInfor later supplies the preview size for buffer sizing and surface sizing, plus the
        // facing and flash checks.
        mCurInfor = bean;
        mState = CameraState.OPENED;
        DYLog.log_d(TAG, "[openCamera]Success, " + bean);
        return cameraID;

    }

    @Override
    public void releaseCamera() {

        DYLog.log_d(TAG, "[releaseCamera]");
        // Stopping preview returns mState to OPENED, which the check below needs before it
        // releases; if stopPreview throws, the state stays PREVIEW and the device is kept.
        if (mState == CameraState.PREVIEW) {
            stopPreview();
        }
        if (null == mCameraDevice || mState != CameraState.OPENED) {
            return;
        }
        mCameraDevice.release();
        mCameraDevice = null;
        if (mFrontCameras != null) {
            mFrontCameras.clear();
            mFrontCameras = null;
        }
        if (mBackCameras != null) {
            mBackCameras.clear();
            mBackCameras = null;
        }
        mState = CameraState.INIT;
    }

    @Override
    public void startPreview() {

        DYLog.log_d(TAG, "[releaseCamera]");
        // Needs an opened device and a surface texture; otherwise nothing happens and mState is
        // unchanged, so setSurfaceTexture must be called before this.
        if (mState == CameraState.OPENED && mCameraDevice != null && mSurfaceTexture != null) {
            try {
                int bpp = ImageFormat.getBitsPerPixel(mCameraDevice.getParameters().getPreviewFormat());
                // Buffer size in bytes comes from preview size and bits per pixel; for example,
                // 1280x720 NV21 at 12 bpp gives 1280*720*12/8 = 1,382,400 bytes.
                int dataLength = mCurInfor.getPreviewWidth() * mCurInfor.getPreviewHeight() * bpp / 8;
                // enable camera preview buffer callback.

                for (int i = 0; i < NUM_CAPTURE_BUFFERS; i++) {
                    // NUM_CAPTURE_BUFFERS arrays are queued so the camera can fill later frames
                    // while observers handle earlier ones.
                    byte[] data = new byte[dataLength];
                    mCameraDevice.addCallbackBuffer(data);
                }
                // With the buffer form of the callback, frames arrive only while a queued buffer
                // is free, which is why onPreviewFrame queues each one again.
                mCameraDevice.setPreviewCallbackWithBuffer(this);
                mCameraDevice.setPreviewTexture(mSurfaceTexture);
                mCameraDevice.startPreview();
                mState = CameraState.PREVIEW;
            } catch (Exception e) {
                DYLog.log_e("AndroidCamera[startPreview]", e);
            }

        }

    }

    @Override
    public void stopPreview() {
        if (mState == CameraState.PREVIEW && mCameraDevice != null) {
            try {
                // Both callback forms are cleared so no frame reaches onPreviewFrame once preview
                // stops.
                mCameraDevice.setPreviewCallbackWithBuffer(null);
                mCameraDevice.setPreviewCallback(null);
                mCameraDevice.stopPreview();
                mState = CameraState.OPENED;
            } catch (Exception e) {
                DYLog.log_e("AndroidCamera[stopPreview]", e);
            }
        }
    }

    @Override
    public boolean switchCamera() {

        // Works only during preview and only when the lists from the last openCamera hold two or
        // more cameras in total.
        if (mState != CameraState.PREVIEW) {
            return false;
        }
        DYLog.log_d(TAG, "[switchCamera]");
        int cameraCount = 0;
        if (mFrontCameras != null) {
            cameraCount += mFrontCameras.size();
        }
        if (mBackCameras != null) {
            cameraCount += mBackCameras.size();
        }
        if (cameraCount < 2) {
            return false;
        }
        try {
            if (mCurInfor != null) {
                // Flips the preference and writes it into the shared configuration so that
                // openCamera below picks the opposite side.
                if (mCurInfor.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    //从前转后，后优先
                    isOpenBackFirst = true;
                    mConfigure.facing = CameraConfiguration.Facing.BACK;
                }
                if (mCurInfor.getFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    //从后转前，前优先
                    isOpenBackFirst = false;
                    mConfigure.facing = CameraConfiguration.Facing.FRONT;
                }
            }
            // openCamera releases the current device and opens the other side, or the same side if
            // the other has none. True means the camera opened and previews again.
            int cameraID = openCamera();
            startPreview();
            DYLog.log_d(TAG, "[switchCamera]Success");
            return cameraID >= 0 && mState == CameraState.PREVIEW;
        } catch (Exception e) {

            DYLog.log_e("AndroidCamera[switchCamera]", e);
            return false;
        }

    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surface) {

       // The texture is stored even when preview is not running, so a later startPreview uses it;
       // during preview it is resized to the preview size and attached at once.
       this.mSurfaceTexture = surface;
       if(mState == CameraState.PREVIEW && mCameraDevice !=null && surface!=null ){
           try{
               if(mCurInfor!=null){
                   surface.setDefaultBufferSize(mCurInfor.getPreviewWidth(),mCurInfor.getPreviewHeight());
               }
               mCameraDevice.setPreviewTexture(mSurfaceTexture);
           }catch (IOException e){

               DYLog.log_e("AndroidCamera[setSurfaceTexture]",e);

           }

       }
    }

    @Override
    public boolean switchFlash() {

        // Returns the new torch state: true only when the mode was OFF and the torch was set;
        // false when not previewing, when the camera has no light, when mCurInfor is null, or when
        // the change throws.
        boolean isFlashOn = false;
        if (mState != CameraState.PREVIEW || mCameraDevice == null) {
            return false;
        }

        if (mCurInfor != null) {
            if (!mCurInfor.isHasLight()) {
               return false;
            } else {

                try {
                    Camera.Parameters params = mCameraDevice.getParameters();
                    String mode = params.getFlashMode();
                    // Any mode other than OFF is treated as on and is switched to OFF.
                    if (mode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCameraDevice.setParameters(params);
                        isFlashOn = true;
                    } else {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        mCameraDevice.setParameters(params);
                        isFlashOn = false;
                    }
                } catch (Exception e) {
                    DYLog.log_e("AndroidCamera[switchFlash]", e);
                }
            }
        }
        return isFlashOn;
    }

    @Override
    public boolean isSupportFlashTorch() {

        // The query methods below return 0 or false without a device, and the setters do nothing.
        if(mCameraDevice == null){
            return false;
        }

        return AndroidCameraUtils.supportFlash(mCameraDevice);

    }

    @Override
    public int getZoom() {

        if(mCameraDevice == null){
            return 0;
        }

        return AndroidCameraUtils.getZoom(mCameraDevice);

    }

    @Override
    public void setZoom(int ratio) {
        if(mCameraDevice == null){
            return;
        }

        AndroidCameraUtils.setZoom(mCameraDevice,ratio);
    }

    @Override
    public int getMaxZoom() {
        if(mCameraDevice == null){
            return 0;
        }

        return AndroidCameraUtils.getMaxZoom(mCameraDevice);
    }

    @Override
    public boolean isSupprotAutoFocus() {

        if(mCameraDevice == null){
            return false;
        }

        return AndroidCameraUtils.supprotAutoFocus(mCameraDevice);
    }

    @Override
    public void setAutoExposureLock(boolean isUnlock) {
        if (mCameraDevice == null) {
            return;
        }
        Camera.Parameters parameters = mCameraDevice.getParameters();
        if(parameters.isAutoExposureLockSupported()) {
            // The argument is passed straight through, so true locks auto exposure.
            parameters.setAutoExposureLock(isUnlock);
            DYLog.log_d(TAG, "setAutoExposureLock setAutoExposureLock="+isUnlock+", support="+parameters.isAutoExposureLockSupported());
        }else{
            DYLog.log_d(TAG, "setAutoExposureLock setAutoExposureLock=false"+", support="+parameters.isAutoExposureLockSupported());
        }
        try {
            this.mCameraDevice.setParameters(parameters);
        } catch (Exception e) {
            DYLog.log_e("AndroidCamera[setAutoExposureLock]", e);
        }
    }

    @Override
    public boolean getAutoExposureLock() {
        if (mCameraDevice == null) {
            return false;
        }
        Camera.Parameters parameters = mCameraDevice.getParameters();
        if(parameters.isAutoExposureLockSupported()) {
            return parameters.getAutoExposureLock();
        }else{
            return false;
        }
    }

    @Override
    public boolean setExposureCompensation(int value) {

        if (mCameraDevice == null) {
            return false;
        }

        try{

            Camera.Parameters parameters = mCameraDevice.getParameters();
            int minValue = parameters.getMinExposureCompensation();
            int maxValue = parameters.getMaxExposureCompensation();
            // A 0..0 range means the device offers no exposure compensation, so the method reports
            // false.
            if (0 == minValue && 0 == maxValue) {
                return false;
            }

            float min;
            float max;

            // vivo手机 曝光补偿乘以0.2f
            if(Build.BRAND.equalsIgnoreCase("vivo")){
                min = minValue * 0.2f;
                max = maxValue * 0.2f;
            }else{
                min = minValue * 0.3f;
                max = maxValue * 0.3f;
            }

            // Treats value as a percentage and interpolates between the scaled limits; for
            // example, limits -12..12 scaled by 0.3 give -3.6..3.6, so value 50 yields 0.5*-3.6 +
            // 1.8 = 0.0 and value 100 yields 3.6.
            float convertValue = (1.0f - value / 100.0f) * min + value * max / 100.0f;

            DYLog.log_d(TAG, "setExposureCompensation exposure=" + value +  ", min=" +min + ", max=" +max+ ", minE="+minValue+", maxE="+maxValue+", convertValue="+convertValue);

            // Rounds up, so 3.6 becomes 4 and -1.2 becomes -1.
            int re = (int) Math.ceil(convertValue);

            // Nothing is written and false is returned when the rounded index equals the current
            // one; otherwise it is clamped to the reported min..max, which also catches values
            // outside 0..100, before being set.
            if (re != parameters.getExposureCompensation()) {

                if (re >= minValue) {
                    if (re > maxValue) {
                        re = maxValue;
                    }
                } else {
                    re = minValue;
                }
                parameters.setExposureCompensation(re);
                mCameraDevice.setParameters(parameters);
                return true;
            }

        }catch (Exception e){

            DYLog.log_e("AndroidCamera[setExposureCompensation]",e);
        }
        return false;

    }

    @Override
    public void setFocusMetering(ArrayList<Camera.Area> focusAreaList, ArrayList<Camera.Area> meteringAreaList, AutoFocusCallback callback,boolean autoFocus) {

        if(mCameraDevice !=null){

            // Old areas are cleared before new ones are set; if autofocus is supported, the
            // caller's callback is stored and focus starts, otherwise the callback is told at once
            // that focus failed.
            AndroidCameraUtils.clearFocusAndMetering(mCameraDevice);
            AndroidCameraUtils.setFocusAndMeteringArea(mCameraDevice,focusAreaList,meteringAreaList,autoFocus);
            if(isSupprotAutoFocus()){

                mFocusCallback = callback;
                if(autoFocusCallback == null){
                    autoFocusCallback =new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            AutoFocusCallback current = mFocusCallback;
                            if(current !=null){
                                // Passes mCameraDevice, not the camera argument, so the listener
                                // sees whichever device is current when focus completes.
                                current.onAutoFocus(success,mCameraDevice);
                            }
                        }
                    };
                }

                autoFocus(autoFocusCallback);

            }else{
                if(callback !=null){
                    callback.onAutoFocus(false,mCameraDevice);
                }
            }

        }

    }

    @Override
    public boolean setCameraParams(String key, Object value) {

        if(TextUtils.isEmpty(key)){
            return false;
        }

        // Only the fps key has an effect, and any other non-empty key still returns true; value
        // must be an Integer, or the cast throws ClassCastException.
        if("fps".equals(key)){
            Integer newFps = (Integer) value;
            AndroidCameraUtils.setPreviewFps(mCameraDevice,newFps);
        }

        return true;
    }

    @Override
    public CameraInfoBean getCameraInfor() {
        return mCurInfor;
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback callback) {

        if (mCameraDevice == null) {
            return;
        }
        try {

            DYLog.log_d(TAG, "autoFocus isSupprotAutoFocus = " + isSupprotAutoFocus());
            // Anything Camera.autoFocus throws is logged and not rethrown, and in that case the
            // callback never runs.
            mCameraDevice.autoFocus(callback);

        } catch (Exception e) {
            DYLog.log_e("AndroidCamera[autoFocus failure]", e);
        }

    }

    @Override
    public void cancelAutoFocus() {
        if (mCameraDevice == null) {
            return;
        }
        try {
            mCameraDevice.cancelAutoFocus();
        } catch (Exception e) {
            DYLog.log_e("AndroidCamera[cancelAutoFocus failure]", e);
        }
    }

    @Override
    public void setFocusMode(String focus) {

        if(mCameraDevice == null){
            return;
        }
        // mCurInfor is null until an openCamera succeeds.
        AndroidCameraUtils.setFocusValue(mCameraDevice,mCurInfor,focus);
    }

    /*
     * @see android.hardware.Camera.PreviewCallback#onPreviewFrame(byte[],
     * android.hardware.Camera)
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        if (mCameraDevice != null) {
            // The buffer is queued again before observers run, so the camera may write a later
            // frame into this same array; an observer that keeps the bytes must copy them.
            mCameraDevice.addCallbackBuffer(data);
        }
        // Without setChanged, Observable.notifyObservers delivers nothing.
        setChanged();
        notifyObservers(data);
    }

    /**
     * Returns 0 without a device, the device's step size when parameters can be read, and 1/3 if
     * reading them throws.
     */
    private float getExposureCompensationStep() {
        if (mCameraDevice == null) {
            return 0;
        }
        try {
            Camera.Parameters parameters = mCameraDevice.getParameters();
            return parameters.getExposureCompensationStep();
        } catch (Exception e) {
        }
        return 1.0f / 3.0f;
    }

    /**
     * Number of preview buffers that startPreview queues before preview begins.
     */
    private static final int NUM_CAPTURE_BUFFERS = 4;
    private static final boolean ENABLE_CAMERA_BUFFER = true;

}
