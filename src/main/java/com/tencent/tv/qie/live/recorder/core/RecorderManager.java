/*
 * Drives camera preview and stream recording by wrapping a DYGLCameraView and a DYMediaRecorder.
 * The constructor starts the live core once per process. initData then binds the camera view,
 * creates the recorder and the voip view, and copies assets in the background. startPreview sets
 * the video parameters and the watermark. setRecordParameters, prepare and startRecord follow,
 * since they use the recorder and the video configuration built earlier. Flash, camera-facing,
 * beauty and face/eye flags are static and shared by all instances. The two callback objects hand
 * camera frames and GL texture hooks to the voip view and pass textures through untouched while it
 * is absent.
 */
package com.tencent.tv.qie.live.recorder.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.EGLContext;
import android.os.Environment;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import tv.douyu.misc.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

import live.DYGLCameraView;
import live.DYLivecore;
import live.DYMediaRecorder;
import live.DYVoipRawDataCallback;
import live.DYVoipViewCallback;
import live.bean.WatermarkBean;
import live.common.configuration.AudioConfiguration;
import live.common.configuration.VideoConfiguration;
import live.voip.view.DYVoipViewImp;

import tv.douyu.misc.util.FileUtil;

public class RecorderManager {

    private static final String RESOURCE_PATH = "dyresource";
    public static final String tag = "RecorderManager";
    private int width;
    private int height;

    /**
     * Static, so every instance and outside readers share one value; both the constructor and
     * initData reset it to false.
     */
    public static boolean isFlashOpen = false;
    public static boolean isSupportFlash = false;

    public static boolean isFrontCamera = false;
    public static boolean isBeautyOn = false;
    public static boolean isFaceEyeOn = false;

    /**
     * Public, assigned in initData; most methods below dereference it without a null check, so
     * they need initData first.
     */
    public DYGLCameraView mCamLayer;
    public DYMediaRecorder mXMediaRecorder;
    public RecorderListener recorderListener;

    private Activity mActivity;
    private VideoConfiguration mVideoConfiguration;

    /**
     * Fixed at construction as <external storage>/dyresource/.lvjing. initData copies the "filter"
     * assets here, and setFilter appends the key, e.g. "baixi" gives .../dyresource/.lvjing/baixi.
     */
    private String filterPath = Environment.getExternalStorageDirectory() + File.separator + RESOURCE_PATH + File.separator + ".lvjing";
    private DYVoipViewImp mDyVoipViewImp;

    public RecorderManager(Activity activity) {
        mActivity = activity;
        isFlashOpen = false;
        // Runs the SDK init only on the first construction in the process; later instances skip it
        // through isInit.
        initLiveCore(mActivity);

    }

    /**
     * Drops raw preview frames until initDYVoipViewImp has created the voip view.
     */
    private DYVoipRawDataCallback mDYVoipRawDataCallback = new DYVoipRawDataCallback() {
        @Override
        public void onRawCameraPreview(byte[] bytes, int w, int h, int fmt) {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.onRawCameraPreview(bytes, w, h, fmt);
            }
        }
    };

    /**
     * When no voip view exists, each texture hook returns texId unchanged, so the camera texture
     * reaches preview and encoder as is.
     */
    private DYVoipViewCallback mDYVoipViewCallback = new DYVoipViewCallback() {
        @Override
        public int blendForEncoder(int texId, int textureWidth, int textureHeight) {

            if (null != mDyVoipViewImp) {
                return mDyVoipViewImp.blendForEncoder(texId, textureWidth, textureHeight);
            }
            return texId;
        }

        @Override
        public int blendForPreview(int texId, int textureWidth, int textureHeight) {

            if (null != mDyVoipViewImp) {
                return mDyVoipViewImp.blendForPreview(texId, textureWidth, textureHeight);
            }
            return texId;
        }

        @Override
        public void onAttachedToGLSurfaceView() {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.onAttachedToGLSurfaceView();
            }
        }

        @Override
        public int onDrawEncoderPre(int texId) {
            if (null != mDyVoipViewImp) {
                return mDyVoipViewImp.onDrawEncoderPre(texId);
            }
            return texId;
        }

        @Override
        public void onGLSurfaceViewChanged(int width, int height) {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.onGLSurfaceViewChanged(width, height);
            }
        }

        @Override
        public void pboCapture(int pboIndex, EGLContext eglContext, int textureWidth, int textureHeight, boolean enabled) {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.pboCapture(pboIndex, eglContext, textureWidth, textureHeight, enabled);
            }
        }

        @Override
        public void setPKingImagePath(String path) {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.setPKingImagePath(path);
            }
        }

        @Override
        public void setPreviewSmallWindow(int num, int place, float previewSmallWindowRatio, float xLocaltionRatio, float yLocaltionRatio, float sizeWindowRatio) {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.setPreviewSmallWindow(num, place, previewSmallWindowRatio, xLocaltionRatio, yLocaltionRatio, sizeWindowRatio);
            }
        }

        @Override
        public void setRemoteVideoPositionForVideo(float scale, float alpha, float x, float y) {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.setRemoteVideoPositionForVideo(scale, alpha, x, y);
            }
        }

        @Override
        public void startDataOutput(boolean autoSynchWidthHeight, int textureWidth, int textureHeight, int safetyZonePercent, int compressHeightValue) {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.startDataOutput(autoSynchWidthHeight, textureWidth, textureHeight, safetyZonePercent, compressHeightValue);
            }
        }

        @Override
        public void stopDataOutput() {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.stopDataOutput();
            }
        }

        @Override
        public void togglePreviewWindow() {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.togglePreviewWindow();
            }
        }

        @Override
        public void toggleVideoWindow() {
            if (null != mDyVoipViewImp) {
                mDyVoipViewImp.toggleVideoWindow();
            }
        }

    };

    /**
     * A process-wide flag, so the SDK init and the debug switch happen once however many managers
     * are built.
     */
    private static boolean isInit = false;

    public static void initLiveCore(Context context) {

        if (!isInit) {
            isInit = true;
            DYLivecore.INSTANCE().init(context);
            if (SoraApplication.getInstance().debug()) {
                DYLivecore.INSTANCE().setDebug(true);
            }
        }

    }

    public void initData(Activity act, DYGLCameraView camLayer, int type) {
        mActivity = act;
        mCamLayer = camLayer;
        isFlashOpen = false;

        // The copy runs on its own thread through the static accessors, and initData returns
        // without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.copyStickerZipFiles(getActivity(RecorderManager.this).getApplicationContext(), "model");
                FileUtil.copyAssetsFiles(getActivity(RecorderManager.this).getApplicationContext(), "filter", getFilterPath(RecorderManager.this));
            }
        }).start();

        String path = FileUtil.getFilePath(mActivity.getApplicationContext(), "model");
        mCamLayer.setFaceTrackerModelPath(path);
        // The recorder is created only once; a later initData with another type or view keeps the
        // first recorder and its GL view.
        if (mXMediaRecorder == null) {
            // Type 5 matches DOUYU_SCREEN in PushStreamingInterface and picks screen capture; any
            // other type records live.
            if (type != 5)  {
                mXMediaRecorder = new DYMediaRecorder(DYMediaRecorder.Type.LIVE);
            } else  {
                mXMediaRecorder = new DYMediaRecorder(DYMediaRecorder.Type.SCREEN);
            }
            mXMediaRecorder.setGLSurfaceView(camLayer);
        }
        initDYVoipViewImp();
    }

    public void initDYVoipViewImp() {
        if (null == mDyVoipViewImp) {
            mDyVoipViewImp = new DYVoipViewImp();
        }
    }

    public void startPreview(int width, int height, int fps, int mainBitrate, final boolean isFront) {
        // mainBitrate is scaled by 1024 to bps, so 1024 becomes 1,048,576.
        mVideoConfiguration = new VideoConfiguration.Builder().setSize(width, height).setFps(fps).setBps(mainBitrate * 1024).build();
        mCamLayer.setCameraParam(mVideoConfiguration, isFront);
        // Both branches set the same mirroring: local off, remote on.
        if (isFront) {
            mCamLayer.setLocalCameraMirror(false);
            mCamLayer.setRemoteCameraMirror(true);
        } else {
            mCamLayer.setLocalCameraMirror(false);
            mCamLayer.setRemoteCameraMirror(true);
        }
        // The flash support is read a second later on the view's thread, so isSupportFlash holds
        // its old value until then.
        mCamLayer.postDelayed(() -> isSupportFlash = mCamLayer.isSupportFlashTorch(), 1000);
        int max = mCamLayer.getMaxZoom();
        int current = mCamLayer.getZoom();
        // Kept for startDataOutput, which reads these sizes; before the first startPreview they
        // are 0.
        this.width = width;
        this.height = height;
        RecorderManager.isFrontCamera = isFront;

        // Scales the watermark box to the short side. At 1920×1080 the scale is 1.0, giving x
        // 1635, y 1010 and size 195×60. At 960×540 the scale is 0.5, giving x 817, y 505 and size
        // 97×30 after int truncation.
        float scale = Math.min(width, height) / 1080f;
        mXMediaRecorder.setWaterMark(new WatermarkBean(
                (int) (width - scale * 285),
                (int) (height - scale * 70),
                (int) (scale * 195),
                (int) (scale * 60),
                BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.watermark)));
    }

    public void stopPreview() {
        mCamLayer.stopPreview();
        mCamLayer.setKeepScreenOn(false);
    }

    public void addZoom(int i) {

        // Clamps only below at 0; a value above the camera maximum goes to setZoom as is.
        int current = mCamLayer.getZoom() + i;
        if (current < 0) {
            current = 0;
        }
        setZoom(current);
    }

    public void setZoom(int current) {
        mCamLayer.setZoom(current);
    }

    public void setRecordParameters(String mFilePathStr, String title) {

        // Fixes the audio at 48 kHz mono. The video side reuses mVideoConfiguration, which is null
        // until startPreview has run.
        AudioConfiguration audioConfiguration = new AudioConfiguration.Builder().setFrequency(48000).setChannelCount(1).build();
        mXMediaRecorder.setParameters(mFilePathStr, title, 0, mVideoConfiguration, audioConfiguration);
    }

    /**
     * Returns 0 when there is no recorder or it is already prepared; otherwise it returns the
     * recorder's own prepare result.
     */
    public int prepare() {
        if (mXMediaRecorder == null) {
            return 0;
        }
        if (!mXMediaRecorder.isPrepare()) {
            return mXMediaRecorder.prepare();
        }
        return 0;
    }

    public void startRecord() {
        mXMediaRecorder.start();
    }

    public void stopRecord(boolean async) {
        mXMediaRecorder.stop(async);
    }

    public void setFilter(String filter, int filterValue) {
        String filterFilePath = filterPath + File.separator + filter;
        mCamLayer.setFilter(0);
        // Whatever filterValue is passed, the strength sent is always 100.
        mCamLayer.setFilter(3, filterFilePath);
        mCamLayer.setFilterValues(new int[]{100});
    }

    public void closeFilter() {
        // Makes the same choice as setBeautyOn, so closing a filter puts back the current beauty
        // state.
        if (isBeautyOn) {
            mCamLayer.setFilter(5);
        } else {
            mCamLayer.setFilter(0);
        }
    }

    public void setBeautyOn(boolean isBeautyOn) {
        mCamLayer.setFilter(isBeautyOn?5:0);
        RecorderManager.isBeautyOn = isBeautyOn;
    }

    public void setBeautyValue(int[]beautyValues){
        if(beautyValues!=null) {
            // Expands four values to five with 50 inserted second: {81, 59, 56, 16} becomes {81,
            // 50, 59, 56, 16}. A null array is skipped, and one shorter than four throws
            // ArrayIndexOutOfBoundsException.
            mCamLayer.setFilterValues(new int[]{beautyValues[0], 50, beautyValues[1], beautyValues[2], beautyValues[3]});
        }
    }

    public void setFaceEyeOn(boolean isFaceEyeopen){
        if(isFaceEyeopen){
            mCamLayer.enableFilter(6);
        }else{

            mCamLayer.disableFilter(6);
        }
        RecorderManager.isFaceEyeOn = isFaceEyeopen;
    }

    public void setFaceEyeValue(int face,int eye){
        // 102: 瘦脸, 103: 大眼
        int[][]faceEyeValue = new int[][]{{ 102,face},{ 103,eye}};
        // Each row is a [key, value] pair sent in its own call, so face 50 and eye 50 send {102,
        // 50} and then {103, 50}.
        mCamLayer.setFaceParamNew(faceEyeValue[0], false);
        mCamLayer.setFaceParamNew(faceEyeValue[1], false);
    }

    public void setAutoFocus() {
        // Runs only when autofocus is supported, and the success flag from the callback is not
        // used.
        if (mCamLayer.isSupprotAutoFocus()) {
            mCamLayer.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                }
            });
        }
    }

    public void setFlashOn(boolean flashOn) {
        // switchFlash toggles, so it is called only when the wanted state differs from
        // isFlashOpen. That relies on the flag matching the hardware. When the torch is
        // unsupported, a toast is shown and the flag stays as it was.
        if (mCamLayer.isSupportFlashTorch()) {
            if (flashOn) {
                if (!isFlashOpen) {
                    mCamLayer.switchFlash();
                }
            } else {
                if (isFlashOpen) {
                    mCamLayer.switchFlash();
                }
            }
            isFlashOpen = flashOn;
        } else {
            showToast(mActivity.getString(R.string.open_flash_failure));
        }
    }

    public void startMuxer(String path) {
        if (mXMediaRecorder != null) {
            mXMediaRecorder.startMuxer(path);
        }
    }

    public void stopMuxer() {
        mXMediaRecorder.stopMuxer();
    }

    public void setRecordListener(RecorderListener recorderListener) {
        this.recorderListener = recorderListener;
        // The listener is stored but attached only if the recorder exists; initData does not
        // attach it, so a call made before initData must be repeated afterwards.
        if (mXMediaRecorder != null) {

            this.mXMediaRecorder.setOnInfoListener(null);
            this.mXMediaRecorder.setMuxerInfoListener(null);

            this.mXMediaRecorder.setOnInfoListener(recorderListener);
            this.mXMediaRecorder.setMuxerInfoListener(recorderListener);
        }
    }

    public DYVoipViewImp getmDyVoipViewImp() {
        return mDyVoipViewImp;
    }

    public void startDataOutput() {

        // Passes the sizes from startPreview and both callback objects, so frames and texture
        // hooks route through mDyVoipViewImp.
        Rect rect = mCamLayer.startDataOutput(false, false, width, height, mDYVoipViewCallback, mDYVoipRawDataCallback);
        boolean pboSupported = mCamLayer.isPBOSupported();
        LogUtil.e("yd", "startDataOutput: " + rect.toString() + "pboSupported: " + pboSupported);
    }

    public void stopDataOutput() {
        if (mCamLayer != null) {
            mCamLayer.stopDataOutput();
        }
    }

    public void release() {
        try {
            // Releases the camera view before the recorder; an exception from the first skips the
            // second, and only its stack trace is printed.
            mCamLayer.release();
            mXMediaRecorder.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String content) {
        EventBus.getDefault().post(new ToastEvent(content, "RecorderActivity"));
    }


    public long getWriteBytes() {
        if (null == mXMediaRecorder) {
            return 0L;
        }
        long[] values = new long[4];
        // Fills a four-slot array; 0 is returned when there is no recorder, the status is negative
        // or slot 0 is negative.
        int status = mXMediaRecorder.getStatisticsInfos(values);
        if (status < 0) {
            return 0L;
        }
        if (values[0] < 0) {
            return 0L;
        }

        return values[0];
    }

    public float getDropRate() {
        if (null == mXMediaRecorder) {
            return 0f;
        }
        long[] values = new long[4];
        int status = mXMediaRecorder.getStatisticsInfos(values);
        if (status < 0) {
            return 0f;
        }

        // Guards the division: with slot 3 at 5 and slot 1 at 200, the result is 0.025, and a slot
        // 1 of 0 or less yields 0.
        if (values[1] <= 0) {
            return 0f;
        }
        return (float) values[3] / values[1];
    }

    public boolean isRecording() {
        // Asks isRecording only when the recorder state is neither unknown nor stopped.
        if (mXMediaRecorder != null && !mXMediaRecorder.isUnknow() && !mXMediaRecorder.isStop()) {
            return mXMediaRecorder.isRecording();
        }
        return false;
    }

    /**
     * Static accessor used by the background copy thread in initData.
     */
    public static Activity getActivity(RecorderManager recorderManager) {
        return recorderManager.mActivity;
    }

    public static String getFilterPath(RecorderManager recorderManager) {
        return recorderManager.filterPath;
    }

    public static DYVoipViewImp getDyVoipViewImp(RecorderManager recorderManager) {
        return recorderManager.mDyVoipViewImp;
    }

    public void switchCamera() {
        boolean isSwitch = mCamLayer.switchCamera();
        // The facing flag flips only on a successful switch, and flash support is re-read for the
        // new camera with the flash marked off.
        if (isSwitch) {
            isFrontCamera = !isFrontCamera;
            isSupportFlash = mCamLayer.isSupportFlashTorch();
            isFlashOpen = false;
        }

        // Reapplied after every switch attempt, whether or not it succeeded.
        mCamLayer.setRemoteCameraMirror(true);

    }

}
