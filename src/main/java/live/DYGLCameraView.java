/*
 * Drives camera capture into an OpenGL preview. The constructor builds a DYGLRenderer and a
 * DYGLCameraViewHandler that hold each other, and registers the view as an observer of the
 * CameraProxy singleton. Camera preview bytes arrive in update() and go to the renderer, and
 * optionally to a raw voip callback. The renderer can hand processed frames back through
 * setDataListener. Configuration is expected before the surface exists: setCameraParam stores both
 * configs, onSurfaceCreate opens the camera and posts message 3 to the handler, and
 * cameraPreviewFinished later reports the running preview. Filter, sticker, model and voip calls
 * delegate to the renderer or DYBeautyUnity, and voip work is queued onto the GL thread with
 * queueEvent; release() tears the renderer, handler and native data down.
 */
package live;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.dy.beautysdk.DYBeautyUnity;
import com.tencent.av.sdk.AVVideoCtrl;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import live.bean.WatermarkBean;
import live.callback.IViewCallback;
import live.common.camera.AndroidCamera;
import live.common.camera.AndroidCameraUtils;
import live.common.camera.AutoFocusCallback;
import live.common.camera.CameraProxy;
import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.CameraConfiguration;
import live.common.configuration.VideoConfiguration;
import live.gles.DYGLRenderer;
import live.gles.decorate.DYFaceEffectCallback;
import live.gles.gesture.DYGLGestureCallback;
import live.utils.DYUtils;
import live.utils.DeviceLibrary;
import live.utils.MagicFilterParam;
import live.voip.SmallWindow;

public class DYGLCameraView extends GLSurfaceView implements DYCameraViewInterface, Observer {

    private final static String TAG = "GLCameraView";
    private final static long DEFAULT_PROCESS_TIME = 300;

    private DataListener mDataListener;
    /**
     * Holds the last frame copied from the renderer, so a repeat request can deliver it again
     * without reading a buffer. The array is reallocated only when the byte count changes,
     * otherwise it is overwritten in place.
     */
    private byte[] mFrameData = null;
    private int mFrameDataSize = 0, mFrameDataWidth = 0, mFrameDataHeight = 0;

    /**
     * Only rgbaData is called in this class, from the renderer frame callback installed by
     * setDataListener.
     */
    public interface DataListener {
        void yuvData(byte[] data, int size, int width, int height, int rotation);
        void rgbaData(byte[] data, int size, int width, int height);
    }

    /**
     * Installs the renderer callback only while mRenderer exists, so after release() this just
     * stores the listener. Each call replaces the previous renderer callback.
     */
    public void setDataListener(DataListener listener) {
        mDataListener = listener;

        if (mRenderer != null) {
            mRenderer.SetFrameDataCallback(new DYGLRenderer.FrameDataCallback() {
                @Override
                public void onFrameData(ByteBuffer buffer, int offset, int size, int width, int height, boolean callback) {
                    // A true flag asks for the cached frame again. Nothing is read from the
                    // buffer, and before the first real copy the cached size and dimensions are
                    // still 0, so nothing is delivered.
                    if (callback) {
                        if (mFrameData != null && mFrameDataSize > 0 && mFrameDataWidth > 0 && mFrameDataHeight > 0 && mDataListener != null) {
                            mDataListener.rgbaData(mFrameData, mFrameDataSize, mFrameDataWidth, mFrameDataHeight);
                        }
                        return;
                    } else {
                        // The payload is what lies past the offset, e.g. size 3686400 with offset
                        // 0 gives 3686400 bytes; a zero or negative result skips the frame.
                        int dataSize = (size - offset);
                        if (buffer != null && dataSize > 0 && mDataListener != null) {
                            // When the size is unchanged the same array is reused, so a listener
                            // that keeps the reference sees its contents replaced by the next
                            // frame.
                            if (dataSize != mFrameDataSize) mFrameData = new byte[dataSize];
                            // get(byte[]) reads exactly the array length from the current position
                            // and throws BufferUnderflowException if fewer bytes remain. clear()
                            // then resets position to 0 and limit to capacity without erasing any
                            // data.
                            buffer.get(mFrameData);
                            buffer.clear();
                            mDataListener.rgbaData(mFrameData, dataSize, width, height);
                            // The dimensions are recorded after delivery so a later repeat request
                            // replays this frame with matching width and height.
                            mFrameDataSize = dataSize;
                            mFrameDataWidth = width;
                            mFrameDataHeight = height;
                        }
                    }
                }
            });
        }
    }

    private Context mContext;

    private DYGLRenderer mRenderer;
    private DYGLCameraViewHandler mHandler;

    private VideoConfiguration mVideoConfiguration;
    private CameraConfiguration mCameraConfiguration;

    /**
     * Set by onSurfaceCreate and onSurfaceChanged and reset in onPause; isRemoteVideoFrame needs
     * both to be true.
     */
    private boolean mSurfaceCreated = false;
    private boolean mSurfaceChanged = false;

    public DYGLCameraView(Context context) {
        this(context, null);
    }

    public DYGLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // The renderer and handler reference each other, so both are created before the handler is
        // given to the renderer.
        mRenderer = new DYGLRenderer(context, this);
        mHandler = new DYGLCameraViewHandler(this, mRenderer);
        mRenderer.setHandler(mHandler);

        // 暂停时不保留EGL上下文
        setPreserveEGLContextOnPause(false);

        // Each construction installs a fresh AndroidCamera into the shared proxy and subscribes
        // this view to its preview data; release() removes the subscription.
        CameraProxy.getInstance().setCamera(new AndroidCamera());
        CameraProxy.getInstance().addDataObserver(this);

        // The mirror flag starts true, and raw camera output stays off until a raw callback is
        // set.
        mRemoteMirror = true;
        mOutputRawCameraData = false;
    }

    // 获取摄像头编号（CameraID）对应的Camera Rotation
    public static int getCameraRotate(int cameraID) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraID, info);
            return info.orientation % 360;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Holds the value returned by the last openCamera call in openCameraDevice; it is 1 until then
     * and is left unchanged when that call throws.
     */
    protected int mCameraID = 1;

    /**
     * Stops and releases any held camera before opening, so this can run again on every surface
     * creation. It returns the opened id, or -1 after reporting the exception to the camera
     * listener and sending QOS message (10, 0).
     */
    private int openCameraDevice() {
        try {
            CameraProxy.getInstance().stopPreview();
            CameraProxy.getInstance().releaseCamera();
            // A failed service check only notifies the listener; the open is still attempted
            // afterwards.
            if (AndroidCameraUtils.checkCameraService(mContext) == -1) {
                if (mListener != null) {
                    mListener.onCameraOpenFailed("AndroidCameraUtils checkCameraService failure!");
                }
            }
            mCameraID = CameraProxy.getInstance().openCamera();
            return mCameraID;
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onCameraOpenFailed("openCameraDevice CameraException : " + e.toString());
            }
            if (mQOSListener != null) {
                mQOSListener.onMessage(10, 0);
            }
            DYLog.log_e(TAG, "" + e.toString());
            return -1;
        }
    }

    /**
     * The handler message and the listener callback happen only when the open succeeded. The
     * created flag is set even on failure.
     */
    public void onSurfaceCreate() {
        mSurfaceCreated = true;
        int cameraID = openCameraDevice();
        if (cameraID != -1) {
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(3));
            }
            if (mListener != null) {
                mListener.onSurfaceCreated();
            }
        }
    }

    public void onSurfaceChanged() {
        mSurfaceChanged = true;
    }

    public boolean isRemoteVideoFrame() {
        return mSurfaceCreated && mSurfaceChanged;
    }

    /**
     * Any pending focus is cancelled before the new autofocus. Because autoFocus is throttled,
     * that request may be dropped, but the preview notification is still sent when the proxy has
     * camera info.
     */
    public void cameraPreviewFinished() {
        CameraInfoBean bean = CameraProxy.getInstance().getCameraInfor();
        CameraProxy.getInstance().cancelAutoFocus();
        autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                DYLog.log_d(TAG, "startup autoFocus=" + success);
            }
        });
        if (mListener != null && bean != null) {
            mListener.onCameraPreview(bean.getCameraID());
        }
    }

    @Override
    public void onPause() {
        // The camera is released while paused, and the renderer keeps emitting background frames
        // instead. It uses the configured fps, or DYConstant.VIDEO_FORMATRATE when there is no
        // config or its fps is 0 or below.
        super.onPause();
        DYLog.log_d(TAG, "onPause");
        CameraProxy.getInstance().stopPreview();
        CameraProxy.getInstance().releaseCamera();
        if (null != mRenderer) {
            if (mVideoConfiguration != null && mVideoConfiguration.getFps() > 0) {
                mRenderer.startBackgroundFrame(mVideoConfiguration.getFps());
            } else {
                mRenderer.startBackgroundFrame(DYConstant.VIDEO_FORMATRATE);
            }
        }
        // The flags are cleared so isRemoteVideoFrame reports false until the surface is created
        // and changed again.
        mSurfaceCreated = false;
        mSurfaceChanged = false;
    }

    @Override
    public void onResume() {
        // Only the background frames stop here; the camera is reopened by openCameraDevice from
        // onSurfaceCreate, not by this method.
        super.onResume();
        DYLog.log_d(TAG, "onResume");
        if (null != mRenderer) {
            mRenderer.stopBackgroundFrame();
        }
    }

    protected boolean mFixPreviewResolution = false;

    public void setFixPreviewResolution(boolean fix) {
        // Acts only when PBO is unsupported and MagicFilterParam.isMagicPreviewFix() is true.
        // Repeating the current value returns early, and any change restarts the preview at
        // 368x640 and 20 fps in portrait.
        if (!isPBOSupported() && MagicFilterParam.isMagicPreviewFix()) {
            if (fix == mFixPreviewResolution) return;

            mFixPreviewResolution = fix;
            VideoConfiguration config = new VideoConfiguration.Builder()
                    .setSize(368, 640)
                    .setFps(20)
                    .build();
            restartPreview(config, true);
        }
    }

    /**
     * Order matters: the camera is released before the new config is applied and reopened. Any
     * exception is logged and reported to the listener, and the camera may be left released.
     */
    public void restartPreview(VideoConfiguration videoConfiguration, boolean isPortrait) {
        DYLog.log_d(TAG, "restartPreview - videoConfiguration = " + videoConfiguration + ", isPortrait = " + isPortrait);
        try {
            CameraProxy.getInstance().stopPreview();
            CameraProxy.getInstance().releaseCamera();
            // This must sit between release and open so the reopened camera is driven by the newly
            // stored CameraConfiguration.
            setCameraParam(videoConfiguration, isPortrait);
            CameraProxy.getInstance().openCamera();
            CameraProxy.getInstance().startPreview();

            // Queued on the GL thread so the renderer reacts to the possibly new preview size only
            // after the camera has been restarted.
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mRenderer != null) {
                        mRenderer.handleSurfaceChange();
                    }
                }
            });

        } catch (Exception e) {
            DYLog.log_e(TAG, e);
            if (mListener != null) {
                mListener.onCameraOpenFailed("restartPreview CameraException : " + e.toString());
            }
        }
    }

    // 竖屏使用前置摄像头，横屏使用后置摄像头
    public void setCameraParam(VideoConfiguration videoConfiguration, boolean isPortrait) {
        DYLog.log_d(TAG, "setCameraParam : videoConfiguration = " + videoConfiguration + ", isPortrait = " + isPortrait);
        // The camera preview size is taken straight from the video size, e.g. a 368x640 config
        // requests a 368x640 preview. Both branches use the same fps and differ only in camera
        // facing.
        this.mVideoConfiguration = videoConfiguration;
        CameraConfiguration.Builder builder = new CameraConfiguration.Builder()
                .setPreview(videoConfiguration.getWidth(), videoConfiguration.getHeight());
        builder.setOrientation(isPortrait ? CameraConfiguration.Orientation.PORTRAIT : CameraConfiguration.Orientation.LANDSCAPE);
        if (isPortrait) {
            builder.setFps(videoConfiguration.getFps());
            builder.setFacing(CameraConfiguration.Facing.FRONT);
        } else {
            builder.setFps(videoConfiguration.getFps());
            builder.setFacing(CameraConfiguration.Facing.BACK);
        }
        // The camera config is stored and handed to the proxy before the video config is pushed to
        // the renderer.
        setCameraConfiguration(builder.build());
        setVideoConfiguration(videoConfiguration);
    }

    private boolean mOutputRawCameraData;
    private DYVoipRawDataCallback mVoipRawDataCallback;
    private DYVoipViewCallback mVoipViewCallback;

    /**
     * Returns a rect whose right and bottom give the size of the data that will be delivered. The
     * empty (0,0,0,0) rect means nothing was started: the size was not positive, a config was
     * missing or invalid, or the callback for the chosen path was null.
     */
    public Rect startDataOutput(boolean outputCameraData, boolean isYuv, int width, int height,
                                DYVoipViewCallback callback, final DYVoipRawDataCallback dataCallback) {
        DYLog.log_d(TAG, "startDataOutput : rawYUV = " + outputCameraData + ", outputTexture = " + isYuv
                + ", width = " + width + ", height = " + height + ", callback = " + callback + ", dataCallback = " + dataCallback);
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        if (width <= 0 || height <= 0) {
            return rect;
        }

        if (mCameraConfiguration == null || mCameraConfiguration.previewWidth <= 0 || mCameraConfiguration.previewHeight <= 0) {
            return rect;
        }

        if (mVideoConfiguration == null || mVideoConfiguration.getWidth() <= 0 || mVideoConfiguration.getHeight() <= 0) {
            return rect;
        }

        // Evaluated once so that branch choice and renderer state are read at the same moment.
        boolean pboSupported = isPBOSupported();

        // Raw camera frames are chosen when explicitly requested. They are delivered later from
        // update() at the camera preview size, e.g. a 1280x720 preview gives rect (0,0,1280,720).
        if (outputCameraData) {
            mVoipRawDataCallback = dataCallback;
            if (mVoipRawDataCallback != null) {
                mOutputRawCameraData = true;
                rect.right = mCameraConfiguration.previewWidth;
                rect.bottom = mCameraConfiguration.previewHeight;
                return rect;
            }
        } else if (isYuv || pboSupported) {
            mVoipViewCallback = callback;
            if (mVoipViewCallback != null) {
                if (mRenderer != null) {
                    mRenderer.setVoipViewCallback(mVoipViewCallback);
                }
                //对外输出视频数据需要是最终的宽高、而不是预览的宽高
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mVoipViewCallback != null) {
                            mVoipViewCallback.startDataOutput(isYuv, width, height, mVideoConfiguration.getWidth(), mVideoConfiguration.getHeight());
                        }
                    }
                });

                rect.right = width;
                rect.bottom = height;
                return rect;
            }
        } else {
            mVoipRawDataCallback = dataCallback;
            if (mVoipRawDataCallback != null) {
                mOutputRawCameraData = true;
                rect.right = mCameraConfiguration.previewWidth;
                rect.bottom = mCameraConfiguration.previewHeight;
                return rect;
            }
        }
        return rect;
    }

    /** Raw camera frames go to callback (null stops them). */
    public void setRawCameraPreviewCallback(DYVoipRawDataCallback callback) {
        mVoipRawDataCallback = callback;
        mOutputRawCameraData = callback != null;
    }

    /** The voip stage (blending, encoding) gets the renderer's texture hooks. */
    public void addVoipCallback(DYVoipViewCallback callback) {
        mVoipViewCallback = callback;
        if (mRenderer != null) {
            mRenderer.setVoipViewCallback(callback);
        }
    }

    /**
     * Clears the field and the renderer hook immediately on the caller's thread. Unlike
     * stopDataOutput, it does not call stopDataOutput on the old callback.
     */
    public void removeVoipCallback() {
        addVoipCallback(null);
    }

    /** A remote frame for the small window of the voip stage. */
    public void onRemoteVideoFrame(AVVideoCtrl.VideoFrameWithByteBuffer frame) {
        // Frames are dropped unless the current voip callback is a SmallWindow.
        if (mVoipViewCallback instanceof SmallWindow) {
            ((SmallWindow) mVoipViewCallback).renderFrame(frame);
        }
    }

    public void stopDataOutput() {
        DYLog.log_d(TAG, "stopDataOutput");
        // All of the teardown runs on the GL thread, so it is ordered after any runnable queued
        // earlier by startDataOutput. Raw frames stop because update() needs a non-null
        // mVoipRawDataCallback, although mOutputRawCameraData stays set.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRenderer != null) {
                    mRenderer.setVoipViewCallback(null);
                }

                if (mVoipViewCallback != null) {
                    mVoipViewCallback.stopDataOutput();
                }

                mVoipRawDataCallback = null;
                mVoipViewCallback = null;
            }
        });
    }

    /**
     * Stops the camera first, then drops the renderer and handler, unsubscribes from the proxy and
     * frees the DYBeautyUnity data. Afterwards most methods become no-ops because they check
     * mRenderer, and any exception is only logged.
     */
    public void release() {
        DYLog.log_d(TAG, "release");
        try {
            CameraProxy.getInstance().stopPreview();
            CameraProxy.getInstance().releaseCamera();
            if (null != mRenderer) {
                mRenderer.release();
                mRenderer = null;
            }

            if (null != mHandler) {
                // Passing null removes every pending message and runnable, including the message 3
                // posted by onSurfaceCreate.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }

            CameraProxy.getInstance().deleteDataObserver(this);
            DYBeautyUnity.dyReleaseAIModel(0);
            DYBeautyUnity.dyOnDeviceLost();
            DYBeautyUnity.dyDestroyLibData();

        } catch (Exception e) {
            DYLog.log_e(TAG, e);
        }
    }

    public void setCameraListener(DYCameraViewInterfaceListener listener) {
        DYLog.log_d(TAG, "setCameraListener - listener = " + listener);
        this.mListener = listener;
    }

    public void setCameraConfiguration(CameraConfiguration cameraConfiguration) {
        DYLog.log_d(TAG, "cameraConfiguration = " + cameraConfiguration);
        // The local copy is what startDataOutput checks for a positive preview size.
        mCameraConfiguration = cameraConfiguration;
        CameraProxy.getInstance().setConfiguration(cameraConfiguration);
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        DYLog.log_d(TAG, "setVideoConfiguration - videoConfiguration = " + videoConfiguration);
        // A null value clears the stored config, so the size and fps getters return 0, but the
        // renderer keeps its last config.
        this.mVideoConfiguration = videoConfiguration;
        if (null != mRenderer && videoConfiguration != null)
            mRenderer.setVideoConfiguration(videoConfiguration);
    }

    public void stopPreview() {
        CameraProxy.getInstance().stopPreview();
    }

    public void setRemoteVideoPositionForVideo(final float x, final float y, final float w, final float h) {
        // Runs on the GL thread; nothing happens if no voip callback is set by the time it runs.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mVoipViewCallback != null) {
                    mVoipViewCallback.setRemoteVideoPositionForVideo(x, y, w, h);
                }
            }
        });
    }

    public void setRemoteVideoPositionForPreview(float x, float y, float w, float h, int r) {
    }

    public void setPreviewSmallWindow(final int surfaceWidth, final int surfaceHeight,
                                      final float x, final float y, final float w, final float h) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mVoipViewCallback != null) {
                    mVoipViewCallback.setPreviewSmallWindow(surfaceWidth, surfaceHeight, x, y, w, h);
                }
            }
        });
    }

    public void togglePreviewWindow() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mVoipViewCallback != null) {
                    mVoipViewCallback.togglePreviewWindow();
                }
            }
        });
    }

    public void toggleVideoWindow() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mVoipViewCallback != null) {
                    mVoipViewCallback.toggleVideoWindow();
                }
            }
        });
    }

    public void captureBitmap(final IViewCallback callback) {
        // Queued to the GL thread; if the renderer has been released by then the callback is never
        // invoked.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRenderer != null) {
                    mRenderer.captureBitmap(callback);
                }
            }
        });
    }

    public CameraConfiguration getCameraConfiguration() {
        return mCameraConfiguration;
    }

    public CameraInfoBean getCameraInfoBean() {
        return CameraProxy.getInstance().getCameraInfor();
    }

    @Override
    public int getCameraRotation() {
        return 0;
    }

    public void setOnQOSListener(IQOSListener listener) {
        DYLog.log_d(TAG, "setOnQOSListener - listener = " + listener);
        this.mQOSListener = listener;
    }

    /**
     * These flags feed the bitmask built by getFunctionDot.
     */
    private boolean mFaceEyeType, mFilterType, mBeautyType, mStickType;

    /**
     * Bit values: beauty 1, filter 2, face/eye 4, sticker 8. For example, beauty plus an active
     * sticker gives 1 + 8 = 9.
     */
    public int getFunctionDot() {
        int dot = 0;
        if (mBeautyType) {
            dot += 1;
        }
        if (mFilterType) {
            dot += 2;
        }
        if (mFaceEyeType) {
            dot += 4;
        }
        if (mStickType) {
            dot += 8;
        }
        return dot;
    }

    /**
     * Only types 0, 3 and 5 change anything: 0 clears beauty and filter, 5 sets beauty only, and 3
     * sets filter only. Any other type leaves the flags as they were.
     */
    public void setFunctionDot(int type) {
        if (type == 0) {
            if (mBeautyType) mBeautyType = false;
            if (mFilterType) mFilterType = false;
        }
        if (type == 5) {
            mBeautyType = true;
            mFilterType = false;
        }
        if (type == 3) {
            mBeautyType = false;
            mFilterType = true;
        }
    }

    public void setFilter(int type) {
        DYLog.log_d(TAG, "setFilter - type = " + type);
        // Type 0 also sets exposure compensation to 50 through the proxy. The flags are updated
        // even when the renderer is gone.
        if (type == 0) {
            CameraProxy.getInstance().setExposureCompensation(50);
        }
        setFunctionDot(type);
        if (null != mRenderer) {
            mRenderer.setFilter(type);
        }
    }

    //切换滤镜
    public void setFilter(int type, String filepath) {
        DYLog.log_d(TAG, "setFilter - type = " + type + ", resourcePath = " + filepath);
        if (type == 0) {
            CameraProxy.getInstance().setExposureCompensation(50);
        }
        setFunctionDot(type);
        if (null != mRenderer) {
            mRenderer.setFilter(type, filepath);
        }
    }

    //设置滤镜参数
    public void setFilterValues(int[] values) {
        DYLog.log_d(TAG, "setFilterValues - values = " + values);
        if (null != mRenderer) {
            mRenderer.setFilterValues(values);
        }
    }

    public void enableFilter(int type) {
        DYLog.log_d(TAG, "enableFilter - type = " + type);
        // Only type 6 is tracked, as the face/eye bit; the flag changes even when the renderer is
        // null.
        if (type == 6) {
            mFaceEyeType = true;
        }
        if (null == mRenderer) return;
        mRenderer.enableFilter(type);
    }

    public void disableFilter(int type) {
        DYLog.log_d(TAG, "disableFilter - type = " + type);
        if (type == 6) {
            mFaceEyeType = false;
        }
        if (null == mRenderer) return;
        mRenderer.disableFilter(type);
    }

    /**
     * With a renderer this sets the sticker bit and forwards the effect. Without one, the error
     * goes to the callback, or is logged when the callback is null.
     */
    public void setStickerEffect(String id, String path, long startTime, long duration, DYFaceEffectCallback callback) {
        DYLog.log_d(TAG, "setStickerEffect : effectName = " + id);
        if (mRenderer != null) {
            mStickType = true;
            mRenderer.setEffectFilters(id, path, startTime, duration, callback);
        } else {
            if (callback != null) {
                callback.onError(new Exception("mRenderer is null"), "mRenderer is null");
            }
            if (callback == null) {
                DYLog.e(TAG, "setStickerEffect --> callback is null");
            }
        }
    }

    public void setStickerEffect2(String id, String path, long startTime, long duration, DYFaceEffectCallback callback) {
        DYLog.log_d(TAG, "setStickerEffect2 : effectName = " + id);
        if (mRenderer != null) {
            mStickType = true;
            mRenderer.setEffectFilters2(id, path, startTime, duration, callback);
        } else {
            if (callback != null) {
                callback.onError(new Exception("mRenderer is null"), "mRenderer is null");
            }
            if (callback == null) {
                DYLog.e(TAG, "setStickerEffect2 --> callback is null");
            }
        }
    }

    /**
     * Both stop methods clear the same sticker bit, whichever set method started the effect.
     */
    public void stopStickerEffect() {
        DYLog.log_d(TAG, "stopStickerEffect");
        if (mRenderer != null) {
            mStickType = false;
            mRenderer.stopStickerEffect();
        }
    }

    public void stopStickerEffect2() {
        DYLog.log_d(TAG, "stopStickerEffect2");
        if (mRenderer != null) {
            mStickType = false;
            mRenderer.stopStickerEffect2();
        }
    }

    // 手势动画
    public void addGestureAnimation(final Map<Integer, String> actionMap, final DYGLGestureCallback callback) {
        if (null != mRenderer) mRenderer.addGestureAnimation(actionMap, callback);
    }

    // 移除手势动画
    public void removeGestureAnimation() {
        if (null != mRenderer) mRenderer.removeGestureAnimation();
    }

    //是否支持PBO
    public boolean isPBOSupported() {
        // False after release, without GLES 3.0, or when the device model is in the low-end list.
        if (null == mRenderer) return false;
        if (!mRenderer.isGLES30Supported()) return false;
        return (!DeviceLibrary.isLowEndDevice(Build.MODEL));
    }

    public void setFaceDetectCallback(IFaceDetectCallback callback) {
        if (mRenderer != null) {
            mRenderer.setFaceDetectCallback(callback);
        }
    }

    public void setFaceParamNew(int[] params, boolean useCache) {
        DYLog.log_d(TAG, "setFaceParamNew - delay = " + useCache);
        if (null == mRenderer) return;
        // Face parameters go to renderer parameter group 6; useCache appears only in the log line.
        mRenderer.setParams(6, params);
    }

    public void setFaceTrackerModelPath(String path) {
        DYLog.log_d(TAG, "setFaceTrackerModelPath : " + path);
        // The same package path is loaded into DYBeautyUnity model slots 1 and 2. Like the gesture
        // and stretch-leg loaders, this call does not need the renderer.
        DYBeautyUnity.dyLoadAIModelFromPackage(path, 1);
        DYBeautyUnity.dyLoadAIModelFromPackage(path, 2);
    }

    public void setMeiZhuangModelPath(String path) {
        DYLog.log_d(TAG, "setMeiZhuangModelPath : " + path);
        if (null == mRenderer) return;
        mRenderer.setMeiZhuangModelPath(path);
    }

    //设置美妆参数
    public void setMeiZhuangParams(int[] params) {
        DYLog.log_d(TAG, "setMeiZhuangParams - value = " + params);
        if (null == mRenderer) return;
        mRenderer.setParams(7, params);
    }

    public void setGestureModelPath(String path) {
        DYLog.log_d(TAG, "setGestureModelPath : " + path);
        DYBeautyUnity.dyLoadAIModelFromPackage(path, 3);
    }

    public void setStretchLegModelPath(String path) {
        DYLog.log_d(TAG, "setStretchLegModelPath : " + path);
        DYBeautyUnity.dyLoadAIModelFromPackage(path, 4);
    }

    public void setStretchLegParam(int progress, boolean useCache) {
        DYLog.log_d(TAG, "setStretchLegParam - delay = " + useCache);
        if (null == mRenderer) return;
        // The single progress value is wrapped as a one-element array for parameter group 4, e.g.
        // 30 becomes {30}.
        mRenderer.setParams(4, new int[]{progress});
    }

    public boolean setExposureCompensation(int Compensation) {
        DYLog.log_d(TAG, "setExposureCompensation : " + Compensation);
        return CameraProxy.getInstance().setExposureCompensation(Compensation);
    }

    public boolean isSupportFlashTorch() {
        boolean ret = CameraProxy.getInstance().isSupportFlashTorch();
        DYLog.log_d(TAG, "isSupportFlashTorch - result = " + ret);
        return ret;
    }

    public boolean switchFlash() {
        boolean ret = CameraProxy.getInstance().switchFlash();
        DYLog.log_d(TAG, "switchFlash - result = " + ret);
        return ret;
    }

    public boolean switchCamera() {
        // 状态重置
        if (null != mRenderer) {
            // The renderer is told before the device switch (true) and after it (false), which
            // brackets the camera swap; the stretch ratio is reset between the two.
            mRenderer.switchCamera(true);
        }

        // The proxy result is returned even when false, and autofocus is still attempted
        // afterwards.
        boolean ret = CameraProxy.getInstance().switchCamera();
        DYLog.log_d(TAG, "switchCamera - result = " + ret);
        CameraProxy.getInstance().cancelAutoFocus();
        autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                DYLog.log_d(TAG, "switchCamera autoFocus=" + success);
            }
        });

        if (null != mRenderer) {
            mRenderer.resetStretchRatio();
            mRenderer.switchCamera(false);
        }
        return ret;
    }

    @Override
    public void setFocusMetering(MotionEvent event, AutoFocusCallback calll) {
        DYLog.log_d(TAG, "setFocusMetering : " + event);

        // Proceeds only when DYUtils.isFast(1000) returns true; otherwise the tap is ignored and
        // the callback is never called.
        if (DYUtils.isFast(1000)) {

            CameraInfoBean cameraInfor = CameraProxy.getInstance().getCameraInfor();
            DYLog.log_d(TAG, "setFocusMetering : eventx=" + event.getX() + ", eventy=" + event.getY() + "sw=" + mSurfaceViewWith + ", sh=" + mSurfaceViewHeight + ", bean=" + cameraInfor.toString());
            // 聚焦区域
            ArrayList<Camera.Area> focusAreas = AndroidCameraUtils.getFocusAreas(cameraInfor, event.getX(), event.getY(), mSurfaceViewWith, mSurfaceViewHeight);
            // 测光区域
            ArrayList<Camera.Area> exposureAreas = AndroidCameraUtils.getExposureAreas(cameraInfor, event.getX(), event.getY(), mSurfaceViewWith, mSurfaceViewHeight);
            // 先取消之前的聚焦
            CameraProxy.getInstance().cancelAutoFocus();
            // 设置聚焦和回调
            CameraProxy.getInstance().setFocusMetering(focusAreas, exposureAreas, new AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (calll != null) {
                        calll.onAutoFocus(success, camera);
                    }
                }
            }, true);
        }
    }

    @Override
    public boolean isSupprotAutoFocus() {
        boolean ret = CameraProxy.getInstance().isSupprotAutoFocus();
        DYLog.log_d(TAG, "isSupprotAutoFocus - result = " + ret);
        return ret;
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback callback) {
        DYLog.log_d(TAG, "autoFocus - callback = " + callback);

        // Requests that do not pass the isFast(1000) check are dropped silently, and their
        // callback is never invoked.
        if (DYUtils.isFast(1000)) {
            DYLog.log_d(TAG, "autoFocus process");
            CameraProxy.getInstance().autoFocus(callback);
        }
    }

    public void showOriginal(boolean isShow) {
        // The flag is applied on the GL thread, so the change is ordered with other queued
        // renderer work.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (null != mRenderer) mRenderer.showOriginal(isShow);
            }
        });
    }

    public void setRemoteCameraMirror(boolean mirror) {
        if (null != mRenderer) {
            DYLog.log_d(TAG, "setRemoteCameraMirror - remoteMirror = " + mirror);
            mRenderer.setRemoteCameraMirror(mirror);
        }
        mRemoteMirror = !mirror;
    }

    public void setLocalCameraMirror(boolean mirror) {
        if (null != mRenderer) {
            DYLog.log_d(TAG, "setLocalCameraMirror - localMirror = " + mirror);
            mRenderer.setLocalCameraMirror(mirror);
        }
    }

    private boolean mRemoteMirror;

    public boolean isMirror() {
        return mRemoteMirror;
    }

    public void setWaterMark(WatermarkBean bean) {
        if (null != mRenderer) {
            mRenderer.setWaterMark(bean);
        }
    }

    public void setTextMark(List<WatermarkBean> list) {
        if (null != mRenderer) {
            mRenderer.setTextMark(list);
        }
    }

    public void setPKingImagePath(final String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mVoipViewCallback != null) {
                    mVoipViewCallback.setPKingImagePath(path);
                }
            }
        });
    }

    /**
     * Runs on the GL thread and does nothing there once mRenderer has been released.
     */
    public void adjustVbr(final int vbr) {
        DYLog.log_d(TAG, "adjustVbr : " + vbr);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRenderer != null) {
                    mRenderer.adjustVoipVbr(vbr);
                }
            }
        });
    }

    public DYGLRenderer getRenderer() {
        return mRenderer;
    }

    @Override
    public int getZoom() {
        return CameraProxy.getInstance().getZoom();
    }

    @Override
    public int getMaxZoom() {
        return CameraProxy.getInstance().getMaxZoom();
    }

    @Override
    public void setZoom(int zoomValue) {
        CameraProxy.getInstance().setZoom(zoomValue);
    }

    /**
     * Written by surfaceChanged and read only by setFocusMetering to map touch coordinates.
     */
    private int mSurfaceViewWith;
    private int mSurfaceViewHeight;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        DYLog.log_d(TAG, "surfaceChanged");
        mSurfaceViewWith = width;
        mSurfaceViewHeight = height;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        DYLog.log_d(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder);
        DYLog.log_d(TAG, "surfaceDestroyed");
        // Lets the renderer react after GLSurfaceView has handled the destruction.
        if (null != mRenderer) {
            mRenderer.onSurfaceDestory();
        }
    }

    /**
     * Returns 0 while no video config is stored; the width and height getters below behave the
     * same way.
     */
    @Override
    public int getPreviewFps() {
        if (mVideoConfiguration != null) {
            return mVideoConfiguration.getFps();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (mVideoConfiguration != null) {
            return mVideoConfiguration.getWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (mVideoConfiguration != null) {
            return mVideoConfiguration.getHeight();
        }
        return 0;
    }

    @Override
    public View getSurfaceView() {
        return this;
    }

    @Override
    public void update(Observable o, Object data) {
        if (o instanceof AndroidCamera) {
            CameraInfoBean bean = CameraProxy.getInstance().getCameraInfor();
            int cameraRotate = getCameraRotate(bean.getCameraID());
            if (cameraRotate == -1) {
                cameraRotate = bean.getPreviewOrientation();
            }
            // The same array goes first to the raw voip callback and then to the renderer, so both
            // see the same preview bytes.
            if (mOutputRawCameraData && mVoipRawDataCallback != null) {
                mVoipRawDataCallback.onRawCameraPreview((byte[]) data, bean.getPreviewWidth(), bean.getPreviewHeight(), cameraRotate);
            }

            if (null != mRenderer) {
                mRenderer.updateYUV((byte[]) data, bean.getPreviewWidth(), bean.getPreviewHeight(), cameraRotate);
            }
        }
    }

    /**
     * Assigned by setCameraListener and setOnQOSListener; every use checks for null, so unset
     * listeners just receive no notifications.
     */
    private DYCameraViewInterfaceListener mListener;
    private IQOSListener mQOSListener = null;
}
