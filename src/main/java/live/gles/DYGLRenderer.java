/*
 * Renders a camera preview from NV21 frames through a chain of GL filters and a beauty SDK pass,
 * then sends the result to the screen, a still capture, an encoder or a pixel-readback callback.
 * Callers push frames with updateYUV, which stores them under mDataSyncLock and requests a render.
 * onDrawFrame runs on the GLSurfaceView thread: it turns the bytes into a texture, applies the SDK
 * items held in mItemArrays with values from mFilterParams, and passes the texture through the
 * transform, screen, mirror and watermark filters. Most setters queue their work with queueEvent,
 * so GL and SDK calls run on the render thread. Surface lifecycle callbacks create, resize and
 * destroy the filters, and a background thread keeps frames flowing to the encoder or callback
 * while the app is hidden.
 */
package live.gles;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.dy.beautysdk.DYBeautyUnity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import live.DYGLCameraView;
import live.DYGLCameraViewHandler;
import live.DYLog;
import live.DYVoipViewCallback;
import live.IFaceDetectCallback;
import live.bean.FilterParams;
import live.bean.WatermarkBean;
import live.callback.IViewCallback;
import live.common.camera.AndroidCameraUtils;
import live.common.camera.CameraProxy;
import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.VideoConfiguration;
import live.common.controller.video.TextureCameraProcessor;
import live.gles.common.DYGLCameraYUVFilter;
import live.gles.common.DYGLCaptureFilter;
import live.gles.common.DYGLRemoteMirrorFilter;
import live.gles.common.DYGLScreenFilter;
import live.gles.common.DYGLTextmarkFilter;
import live.gles.common.DYGLTransformsFilter;
import live.gles.common.DYGLWatermarkFilter;
import live.gles.common.DYGLYUVFilter;
import live.gles.decorate.DYFaceEffectCallback;
import live.gles.gesture.DYGLGestureCallback;
import live.gles.utils.FilterUtils;
import live.gles.utils.GLESUtils;
import live.utils.MagicFilterParam;

/**
 * 用于OpenGL绘制预览和控制预览分辨率
 */

public class DYGLRenderer implements GLSurfaceView.Renderer,
        SurfaceTexture.OnFrameAvailableListener{

    private final static String TAG = "DYGLRenderer";
    //外部纹理id（用于Camera绘制预览）
    private int mSurfaceTextureId = -1;
    //用于将镜头内容绘制到外部纹理并同步变换
    private SurfaceTexture mSurfaceTexture;

    //外部上下文
    private Context mContext;
    //外部GLSurfaceView
    private DYGLCameraView mDYGLCameraView;

    //用于纹理变换
    private float[] mTexMtx = null;

    //滤镜列表
    private DYGLScreenFilter mScreenFilter;
    private DYGLCameraYUVFilter mCameraFilter;            //直接预览YUV数据
    private DYGLTransformsFilter mTransformsFilter;
    private DYGLRemoteMirrorFilter mRemoteMirrorFilter;

    private DYGLCaptureFilter mCaptureFilter;

    private DYGLWatermarkFilter mWaterFilter;

    private DYGLTextmarkFilter mTextmarkFilter;

    private DYGLYUVFilter mYUVFilter;                //FBO离屏渲染

    /**
     * Slots for SDK item handles, addressed by the INDEX_ constants below. -1 marks an empty slot,
     * and the constructor sets every slot to -1. The whole array is passed to dyDualInputToTexture
     * on each frame, so emptying a slot removes that effect from the next frame.
     */
    private volatile int mItemArrays[] = new int[9];
    private static final int INDEX_MEIYAN = 1;
    private static final int INDEX_LVJING = 2;
    private static final int INDEX_MEIZHUANG = 3;
    private static final int INDEX_MEIXING = 4;
    private static final int INDEX_TIEZHI = 5;
    private static final int INDEX_LEG = 6;
    private static final int INDEX_GESTURE = 7;


    /**
     * Caller-thread setters write this while prepareParams reads it on the render thread. For that
     * reason its one-shot flags are cleared by the reader after it acts on them. Several setters
     * create a new instance if it is null.
     */
    private volatile FilterParams mFilterParams;                //滤镜参数列表
    /**
     * Last type passed to setFilter. setFilterValues reads its array according to this value (5 or
     * 3). release sets it to -1, so the next setFilter call is not rejected as a repeat.
     */
    private volatile int mFilterType;                           //选择的滤镜

    //水印
    private WatermarkBean mWatermarkBean;
    //文字水印
    private List<WatermarkBean> mTextMarkBeanList;

    //界面宽度
    private int mSurfaceViewWidth;
    //界面高度
    private int mSurfaceViewHeight;

    /**
     * Gate checked by onDrawFrame. updateYUV and cameraStartPreview set it. Surface creation,
     * surface destruction, release, a camera switch and a failed preview start clear it.
     */
    private boolean mCanDraw = false;

    //EGL14 OpenGLES上下文
    private EGLContext mEGLContext;


    //编码器共享上下文是否已初始化
    private boolean mInitEncoderContext = false;

    //数据流
    public interface FrameDataCallback {
        /**
         * When isFromBackground is true, buffer is null and every size is 0, because the
         * background thread only signals a tick and carries no pixels.
         */
        void onFrameData(ByteBuffer buffer, int width, int height, int stride, int format, boolean isFromBackground);
    }
    private FrameDataCallback mFrameDataCallback = null;
    /**
     * Created lazily in onDrawFrame at the YUV filter's frame size, and destroyed by
     * surfaceDestory.
     */
    private PixelsReader mPixelsReader;


    /**
     * Forwards each PBO readback to mFrameDataCallback with isFromBackground false. It is passed
     * to readPixelsFromPBO on every drawn callback frame after the first.
     */
    public PixelsReader.Callback mPixelsReaderCallback = new PixelsReader.Callback() {
        @Override
        public void callback(ByteBuffer byteBuffer, int width, int height, int stride, int format) {
            //回调数据
            if (mFrameDataCallback != null) {
                mFrameDataCallback.onFrameData(byteBuffer, width, height, stride, format, false);
            }
        }
    };

    //后台处理帧
    public class BackgroundFrameThread extends Thread {

        /**
         * Loop flag written from other threads by startBackgroundFrame and stopBackgroundFrame.
         * Starting a new thread clears the old thread's flag, so the old loop ends after its
         * current sleep.
         */
        public boolean mRunning = false;
        private long interval;


        public BackgroundFrameThread(int frameRate) {
            // Each tick lasts three frame periods, with the period truncated to whole
            // milliseconds. A rate of 30 gives 1000/30 = 33, times 3 = 99 ms. A rate of 15 gives
            // 66 × 3 = 198 ms. A rate of 0 throws ArithmeticException here.
            interval = 1000 / frameRate * 3L;
        }

        @Override
        public void run() {
            super.run();
            while (mRunning) {
                try {
                    Thread.sleep(interval);
                    // Ticks do nothing unless mBackground is set. With no data callback, the tick
                    // resends the last foreground texture to the encoder. With a callback, it
                    // signals the callback with an empty background frame.
                    if (mBackground) {
                        FrameDataCallback callback = mFrameDataCallback;
                        if (callback == null) {
                            drawSurfaceToEncoder(mLastTextureId);
                        } else if (mFrameDataCallback != null) {
                            mFrameDataCallback.onFrameData(null, 0, 0, 0, 0, true);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt from stopBackgroundFrame wakes the sleep. Restoring the
                    // interrupt flag and breaking ends the loop at once, instead of waiting for
                    // mRunning to be read again.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    //后台
    private boolean mBackground;
    private BackgroundFrameThread mFrameThread;
    /**
     * Only drawSurfaceToEncoder updates this, and only while not in background, so background
     * ticks keep resending the last visible frame.
     */
    private int mLastTextureId;                                 //最后一帧的纹理


    //用于拍照
    private boolean mCaptureBitmap = false;
    /**
     * Listener handed to the capture filter on the first drawn frame after captureBitmap.
     */
    private IViewCallback mCallback = null;

    private String mResourcePath;

    //当前Surface对应的相机信息
    private CameraInfoBean mCameraInfoBean;


    /**
     * 纹理录制对象
     */
    private TextureCameraProcessor mRecorder;
    //录制配置
    private VideoConfiguration mVideoConfiguration;
    //VoIP视频桥接
    private DYVoipViewCallback mVoipViewCallback;

    /**
     * Set through switchCamera on the render thread. While it is true, onDrawFrame returns before
     * reading any frame data.
     */
    private boolean mIsSwitchCamera = false;

    /**
     * 人脸检测
     */
    private IFaceDetectCallback mFaceDetectCallback;

    /**
     * Binds this object as the view's renderer with a GLES 2 context in when-dirty mode, so frames
     * are drawn only after requestRender. GLSurfaceView requires the client version to be set
     * before setRenderer. The filters built here hold no GL resources yet; handleSurfaceCreate
     * initializes them later on the render thread.
     */
    public DYGLRenderer(Context context, final DYGLCameraView DYGLCameraView) {

        mContext = context;
        mDYGLCameraView = DYGLCameraView;

        //设置OpenGLES 2.0
        mDYGLCameraView.setEGLContextClientVersion(2);
        mDYGLCameraView.setRenderer(this);
        mDYGLCameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        //创建滤镜列表
        mScreenFilter = new DYGLScreenFilter();
        mCameraFilter = new DYGLCameraYUVFilter();
        mTransformsFilter = new DYGLTransformsFilter();
        mRemoteMirrorFilter = new DYGLRemoteMirrorFilter();

        mCaptureFilter = new DYGLCaptureFilter();
        mWaterFilter = new DYGLWatermarkFilter();
        // The watermark filter calls back into the recorder. The change runnable reports with true
        // and the process runnable with false, and each passes the filter's current bean. Both do
        // nothing while no recorder is set.
        mWaterFilter.setChangeRunnable(new Runnable() {
            @Override
            public void run() {
                if (mRecorder != null && mWaterFilter != null) {
                    mRecorder.updateWatermark(true, mWaterFilter.getWatermarkBean());
                }

            }
        });
        mWaterFilter.setProcessRunnable(new Runnable() {
            @Override
            public void run() {
                if (mRecorder != null && mWaterFilter != null) {
                    mRecorder.updateWatermark(false, mWaterFilter.getWatermarkBean());
                }
            }
        });

        mTextmarkFilter = new DYGLTextmarkFilter();


        mYUVFilter = new DYGLYUVFilter();
        mFilterParams = new FilterParams();

        // No SDK items exist yet, so every slot starts empty.
        Arrays.fill(mItemArrays, -1);

        //人脸回调
        DYBeautyUnity.dySetup(null);
        // The SDK reports faces in video coordinates. This listener scales them to view
        // coordinates, moves focus and metering to that point when a face is found, and then
        // forwards the result.
        DYBeautyUnity.dySetFaceDetectListener(new com.dy.beautysdk.IFaceDetectCallback() {
            @Override
            public void onDetectedFace(boolean status, int x, int y, int faceNum, int videoWidth, int videoHeight, boolean isMappingHor, boolean isMappingVer){
                int reX;
                int reY;
                CameraInfoBean cameraInfoBean;
                ArrayList<Camera.Area> focusList;
                ArrayList<Camera.Area> meteringList;
                // Scale factors from video size to view size. For example, a 720×1280 video on a
                // 1080×1920 view gives 1.5 on each axis.
                float xScale = (mSurfaceViewWidth * 1.0f)/videoWidth;
                float yScale = (mSurfaceViewHeight * 1.0f)/videoHeight;
                // With isMappingHor the axes are swapped (video y feeds view x) before any
                // flipping; in the plain case only x is flipped. Example with scale 1.5 on a
                // 1080-wide view, no mapping flags and a face at x=100, y=200: reX = 1080 − 150 =
                // 930 and reY = 300.
                if (isMappingHor) {
                    reX = (int) (y * xScale);
                    reY = (int) (x * yScale);

                    if (isMappingVer) {
                        reX = mSurfaceViewWidth - reX;
                        reY = mSurfaceViewHeight - reY;
                    } else {
                        reY = mSurfaceViewHeight - reY;
                    }
                } else {
                    if (isMappingVer) {
                        reX = (int) (x * xScale);
                        reY = (int) (mSurfaceViewHeight - (y * yScale));
                    } else {
                        reX = (int) (mSurfaceViewWidth - x * xScale);
                        reY = (int) (y * yScale);
                    }
                }

                // Focus and exposure areas are built from the current camera info and the mapped
                // point, measured against the full view size.
                cameraInfoBean = CameraProxy.getInstance().getCameraInfor();
                focusList = AndroidCameraUtils.getFocusAreas(cameraInfoBean, reX, reY,mSurfaceViewWidth, mSurfaceViewHeight);
                meteringList = AndroidCameraUtils.getExposureAreas(cameraInfoBean, reX, reY, mSurfaceViewWidth, mSurfaceViewHeight);

                // Focus and metering are moved to the face point only when a face is found, before
                // the listener is told.
                if (status) {
                    CameraProxy.getInstance().setFocusMetering(focusList, meteringList, null, false);
                }

                // The listener receives view coordinates whether or not a face was found.
                if(mFaceDetectCallback != null)
                    mFaceDetectCallback.onDetectedFace(status, reX, reY, faceNum);
            }
        });

    }


    /**
     * 预览回调
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the render thread each time the view gets a surface. Fixed GL state is set once
        // per surface: a transparent black clear colour, and no dithering, culling or depth
        // testing.
        DYLog.log_d(TAG, "onSurfaceCreated");
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glDisable(GL10.GL_DITHER);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // Cached here so isGLES30Supported can answer without a GL context being current.
        mGLES30Supported = isSupportGLES30();

        //魔法滤镜参数
        MagicFilterParam.initMagicFilterParam(gl);

        // A different EGL context means the existing textures, FBOs and PBOs belong to the old
        // context. They are torn down, and the recorder must be given the new context again. With
        // the same context, the old state is kept and only the SurfaceTexture is rebuilt below.
        EGLContext context = EGL14.eglGetCurrentContext();
        if(context != mEGLContext){
            handleSurfaceDestory();
            mInitEncoderContext = false;
        }
        mEGLContext = context;

        // The SurfaceTexture is created before the filters are initialized. Both happen on this
        // thread, where the new context is current.
        createSurfaceTexture();
        handleSurfaceCreate();
    }

    //支持OpenGLES3.0
    private boolean mGLES30Supported;

    public boolean isGLES30Supported() {
        return mGLES30Supported;
    }

    /**
     * 判断当前Android设备是否支持OpenGL ES 3.0
     *
     * @return true 支持 false 不支持
     */
    public boolean isSupportGLES30() {
        // On ES devices GL_VERSION has the form "OpenGL ES N.M ...". The single character after
        // the 10-character prefix is read as the major version, so "OpenGL ES 3.2" gives 3 and
        // returns true, while "OpenGL ES 2.0" returns false. A missing prefix, or a string that
        // ends right after it, returns false.
        String extensions = GLES10.glGetString(GLES10.GL_VERSION);
        int index = extensions.indexOf("OpenGL ES ");
        if(index == -1) {
            return false;
        }
        String version = null;
        try {
            //获取GLES版本字符串
            version = extensions.substring(index + 10, index + 11);
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
        if(Integer.parseInt(version) >= 3) {
            return true;
        }
        return false;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        DYLog.log_d(TAG, "onSurfaceChanged");
        // Stores the surface size. onDrawFrame's gate, the face mapping and every filter's resize
        // all use it.
        GLES20.glViewport(0, 0, width, height);
        mSurfaceViewWidth = width;
        mSurfaceViewHeight = height;



        //通知BeautySDK
        if(mSurfaceViewWidth > mSurfaceViewHeight) {
            DYBeautyUnity.dySetScreenOrientation(1);
        } else {
            DYBeautyUnity.dySetScreenOrientation(0);
        }

        //处理其它信息
        handleSurfaceChange();

        //界面大小变化
        if(mDYGLCameraViewHandler != null) {
            // Message 2 tells the view's handler that the size changed. It is sent after the
            // filters have been resized.
            mDYGLCameraViewHandler.sendMessage(mDYGLCameraViewHandler.obtainMessage(2));
        }
    }


    /**
     * Latest frame from updateYUV, kept by reference. This field and the size fields are written
     * and read only under mDataSyncLock.
     */
    private volatile byte[] mNV21Bytes = null;

    /**
     * Reusable copy of the latest frame, handed to the camera filter. It is reallocated only when
     * the frame length changes.
     */
    private volatile byte[] mCameraNv21Byte = null;

    private Object mDataSyncLock = new Object();

    private volatile int mNV21Width = 0;
    private volatile int mNV21Height = 0;
    private volatile  int mNV21Rotation = 0;
    /**
     * When true, onDrawFrame skips prepareParams and the SDK pass, so the preview shows the camera
     * filter output alone.
     */
    private boolean mIsShowOriginal = false;


    @Override
    public void onDrawFrame(GL10 gl) {

        // Any missing piece ends the frame without drawing. In RENDERMODE_WHEN_DIRTY, the next
        // updateYUV call triggers another attempt.
        if(mSurfaceTexture == null) return;
        if(mSurfaceTextureId == -1) return;
        if(mSurfaceViewWidth == 0 || mSurfaceViewHeight == 0) return;
        if(!mCanDraw) return;
        if(mIsSwitchCamera) return;

        int textureId = -1;
        //处理YUV美颜
        synchronized (mDataSyncLock) {
            // Frame bytes and sizes are read under the same lock that updateYUV writes them with,
            // so a frame never pairs old bytes with new dimensions.
            if (mNV21Bytes == null || mNV21Width == 0 || mNV21Height == 0) return;
            //先清理纹理
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            // The matrix starts as identity and is overwritten by getTransformMatrix on each
            // frame. release and switchCamera null it, so it is rebuilt here.
            if (mTexMtx == null) {
                mTexMtx = GLESUtils.createIdentityMtx();
            }
            //更新到最后一帧
            mSurfaceTexture.updateTexImage();
            //取出当前纹理的变换矩阵
            mSurfaceTexture.getTransformMatrix(mTexMtx);

            // Only front or back cameras are drawn. Facing and preview orientation are passed to
            // the SDK on every frame, so a camera switch takes effect without extra calls.
            CameraInfoBean cameraInfoBean = CameraProxy.getInstance().getCameraInfor();
            if(cameraInfoBean == null) return;
            if(cameraInfoBean.getFacing() != android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT &&
                    cameraInfoBean.getFacing() != android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK){
                return;
            }

            DYBeautyUnity.dySetDefaultCameraFacing(cameraInfoBean.getFacing());
            DYBeautyUnity.dySetDefaultRotationMode(cameraInfoBean.getPreviewOrientation());




            //将操作的YUV数据拷贝
            if (mCameraNv21Byte == null || mCameraNv21Byte.length != mNV21Bytes.length) {
                // Example: a 1280×720 NV21 frame is 1280×720×3/2 = 1,382,400 bytes. The copy
                // buffer is reused for as long as frames keep that length.
                mCameraNv21Byte = new byte[mNV21Bytes.length];
            }

            System.arraycopy(mNV21Bytes, 0, mCameraNv21Byte, 0, mNV21Bytes.length);

            if(mCameraFilter != null) {
                // The camera filter uploads the copied NV21 bytes with the frame size and
                // rotation. It then renders with the SurfaceTexture matrix into its FBO and
                // returns that texture.
                mCameraFilter.convertYUVToTexture(2, mCameraNv21Byte, mNV21Width, mNV21Height, mNV21Rotation);
                //传入cpu绘制的纹理和矩阵、返回fbo的纹理
                textureId = mCameraFilter.drawFrame(mTexMtx);
            }

            // The SDK pass receives the raw NV21 bytes, the camera texture and every item slot.
            // Its returned texture replaces the camera texture.
            if (!mIsShowOriginal) {
                prepareParams();
                textureId = DYBeautyUnity.dyDualInputToTexture(mNV21Bytes, textureId, 0, mNV21Width, mNV21Height, 0, mItemArrays);
            }
        }

        //美颜回调
        if (mVoipViewCallback != null && mCameraInfoBean != null) {
            // The VoIP side receives the beauty output before transforms, along with the view's
            // mirror flag. Preview width and height are swapped unless the camera info is
            // landscape.
            mVoipViewCallback.pboCapture(textureId, EGL14.eglGetCurrentContext(), mCameraInfoBean.isLandscape() ? mCameraInfoBean.getPreviewWidth() : mCameraInfoBean.getPreviewHeight(), mCameraInfoBean.isLandscape() ? mCameraInfoBean.getPreviewHeight() : mCameraInfoBean.getPreviewWidth(), mDYGLCameraView.isMirror());
        }

        //变化处理
        int textureId_transform = FilterUtils.drawFrameCheckNull(mTransformsFilter, textureId, null, null);

        //VoIP混合
        if (mVoipViewCallback != null) {
            //是否预览混合，由VoIP处理
            int blendTextureId_pre = mVoipViewCallback.blendForPreview(textureId_transform, mTransformsFilter.getFrameWidth(), mTransformsFilter.getFrameHeight());
            // A blend result of 0 or less means VoIP did not blend for preview, so the transformed
            // texture is shown instead.
            FilterUtils.drawFrameCheckNull(mScreenFilter, blendTextureId_pre > 0 ? blendTextureId_pre : textureId_transform, null, null);
        } else {
            //直接预览，不经过VoIP处理
            FilterUtils.drawFrameCheckNull(mScreenFilter, textureId_transform, null, null);
        }

        // One-shot: the capture filter reads this frame's transformed texture and the flag is
        // cleared, so each captureBitmap call yields a single still.
        if (mCaptureBitmap) {
            if(mCaptureFilter != null) {
                mCaptureFilter.setCallback(mCallback);
            }
            FilterUtils.drawFrameCheckNull(mCaptureFilter, textureId_transform, null, null);
            mCaptureBitmap = false;
        }

        // The remote mirror output starts the encoder path, so mirroring for remote viewers leaves
        // the local screen unchanged.
        textureId = FilterUtils.drawFrameCheckNull(mRemoteMirrorFilter, textureId_transform, null, null);

        if(mVoipViewCallback != null) {
            textureId = mVoipViewCallback.onDrawEncoderPre(textureId);
        }


        // With a data callback set, frames go through encoder blending, watermarks and the YUV
        // filter, and are read back by PBO. Without one, the same texture goes to the recorder.
        if (mFrameDataCallback != null) {

            if (mVideoConfiguration != null && mVoipViewCallback != null) {
                textureId = mVoipViewCallback.blendForEncoder(textureId, mVideoConfiguration.getWidth(), mVideoConfiguration.getHeight());
            }


            textureId = drawWaterMarks(textureId);

            FilterUtils.drawFrameCheckNull(mYUVFilter, textureId, null, null);


            // The first callback frame only allocates PBOs at the YUV filter's size and reads
            // nothing. Readback starts on the next frame, from the filter's current FBO.
            if (mPixelsReader == null) {
                mPixelsReader = new PixelsReader();
                mPixelsReader.initPBOs(mYUVFilter.mFrameWidth, mYUVFilter.mFrameHeight);
            } else {
                int fb = mYUVFilter.getCurrentFbo();
                mPixelsReader.readPixelsFromPBO(fb, mPixelsReaderCallback);
            }
        } else {
            drawSurfaceToEncoder(textureId);
        }
    }


    /**
     * Hands one texture to the recorder only when a configuration exists and the recorder is
     * recording. VoIP blending and watermarks are applied first.
     */
    private void drawSurfaceToEncoder(int textureId) {
        if (mVideoConfiguration == null)
            return;

        if(mRecorder == null)
            return;
        if(!mRecorder.isRecording())
            return;


        if (mVoipViewCallback != null) {
            //是否编码混合，由VoIP处理
            textureId = mVoipViewCallback.blendForEncoder(textureId, mVideoConfiguration.getWidth(), mVideoConfiguration.getHeight());
        }

        textureId = drawWaterMarks(textureId);
        // The recorder gets the current EGL context once per context; the flag is reset on each
        // new SurfaceTexture and each new EGL context. The second value is 50000 with a VoIP
        // callback and 0 without one.
        if(!mInitEncoderContext && mRecorder != null) {
            mRecorder.updateSharedContext(EGL14.eglGetCurrentContext(), mVoipViewCallback == null ? 0 : 50000);
            mInitEncoderContext = true;
        }

        // Foreground frames update the texture that the background thread resends. Background
        // ticks pass that same id back in, so it stays unchanged.
        if (!mBackground) {
            mLastTextureId = textureId;
        }

        if(mRecorder != null)
            mRecorder.frameAvailable(textureId);
    }

    /**
     * Applies the image watermark first, then the text marks on its output, and returns the final
     * texture id for the next stage.
     */
    private int drawWaterMarks(int textureId) {
        int nextTextureId = FilterUtils.drawFrameCheckNull(mWaterFilter, textureId, null, null);
        return FilterUtils.drawFrameCheckNull(mTextmarkFilter, nextTextureId, null, null);
    }

    private void prepareParams(){
        // Beauty item values are pushed on every SDK frame, even when they have not changed.
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIYAN], "blur_level", mFilterParams.meiyan_mopi_level);
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIYAN], "color_level", mFilterParams.meiyan_meibai_level);
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIYAN], "red_level", mFilterParams.meiyan_hongrun_level);
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIYAN], "clear_level", mFilterParams.meiyan_qingxidu_level);

        // The lvjing item gets 50 for any level left at 0. For example, a mopi level of 0 sends 50
        // and a mopi level of 30 sends 30.
        int blur_level = mFilterParams.meiyan_mopi_level == 0 ? 50 : mFilterParams.meiyan_mopi_level;
        int clear_level = mFilterParams.meiyan_qingxidu_level == 0 ? 50 : mFilterParams.meiyan_qingxidu_level;
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_LVJING], "blur_level", blur_level);
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_LVJING], "clear_level", clear_level);
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_LVJING], "lvjing_level", mFilterParams.lvjing_strength_level);

        // The face-shape values are pushed only after setParams type 6 raises the flag. The flag
        // is cleared before they are read, so a value written meanwhile raises it again.
        if (mFilterParams.meixing_value_change) {
            mFilterParams.meixing_value_change = false;
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "face_type", mFilterParams.meixing_face_type);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "xiaolian_level", mFilterParams.meixing_xiaolian_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "zhailian_level", mFilterParams.meixing_zhailian_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "quangu_level", mFilterParams.meixing_quangu_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "xiaohegu_level", mFilterParams.meixing_xiahegu_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "xiaba_level", mFilterParams.meixing_xiaba_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "yanjing_level", mFilterParams.meixing_yanjing_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "lian_level", mFilterParams.meixing_lian_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "yanju_level", mFilterParams.meixing_yanju_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "heiyanquan_level", mFilterParams.meixing_heiyanquan_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "bizi_level", mFilterParams.meixing_bizi_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "falinwen_level", mFilterParams.meixing_falinwen_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "zuiba_level", mFilterParams.meixing_zuiba_level);
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIXING], "etou_level", mFilterParams.meixing_etou_level);
        }

        // The leg level is pushed on every frame. leg_reset is sent once after resetStretchRatio
        // and then cleared.
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_LEG], "leg_level", mFilterParams.meitui_level);
        if(mFilterParams.meitui_reset) {
            DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_LEG], "leg_reset", mFilterParams.meitui_reset);
            mFilterParams.meitui_reset = false;
        }

        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_MEIZHUANG], "meizhuang_level", mFilterParams.meizhuang_level);

        // Sticker values come from setEffectFilters and setEffectFilters2. The duration is
        // narrowed from long to int.
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_TIEZHI], "mirror", mFilterParams.tiezhi_mirror); //镜像
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_TIEZHI], "tiezhi_duration", (int)mFilterParams.tiezhi_duration);
        DYBeautyUnity.dyItemSetParam(mItemArrays[INDEX_TIEZHI], "tiezhi_uuid", mFilterParams.tiezhi_uuid);

        // Gesture paths come from addGestureAnimation. The gesture mirror value comes from
        // addGestureAnimation or setRemoteCameraMirror.
        DYBeautyUnity.dyItemSetMapParam(mItemArrays[INDEX_GESTURE], "gesture_paths", mFilterParams.gesture_map_paths);
        DYBeautyUnity.dyItemSetMapParam(mItemArrays[INDEX_GESTURE], "mirror", mFilterParams.gesture_mirror);
    }

    //界面消息通知
    private DYGLCameraViewHandler mDYGLCameraViewHandler;

    /**
     * The handler receives message 1 after a new SurfaceTexture is made, 2 after a size change and
     * 4 after the preview starts.
     */
    public void setHandler(final DYGLCameraViewHandler handler) {
        mDYGLCameraViewHandler = handler;
    }

    /**
     * Replaces the OES texture and the SurfaceTexture on the render thread. An existing texture id
     * is deleted first, so the second check always passes and every call makes a new texture and
     * SurfaceTexture.
     */
    private void createSurfaceTexture() {

        if(mSurfaceTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[] {mSurfaceTextureId}, 0);

            mSurfaceTextureId = -1;
        }
        if(mSurfaceTextureId == -1) {
            // 获取外部纹理ID
            mSurfaceTextureId = GLESUtils.getExternalOESTextureID();

            // 依据外部纹理ID创建SurfaceTexture
            mSurfaceTexture = new SurfaceTexture(mSurfaceTextureId);

            // 设置监听函数。这样当相机有视频采集到纹理时，会回掉
            // onFrameAvailable函数
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }

        // Message 1 is posted only after the new SurfaceTexture has its listener.
        if(mDYGLCameraViewHandler != null) {
            mDYGLCameraViewHandler.sendMessage(mDYGLCameraViewHandler.obtainMessage(1));
        }

        // A new SurfaceTexture means the recorder must be given the shared context again on its
        // next frame.
        mInitEncoderContext = false;
    }


    /**
     * 界面销毁
     */
    public void onSurfaceDestory() {
        // Tears down the same way as the context-change path in onSurfaceCreated, including all
        // SDK items, but runs on the caller's thread.
        handleSurfaceDestory();
    }

    // 镜头数据可获取时的回调函数
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    /**
     * Queued on the render thread so filter teardown runs with the GL context current. Unlike
     * handleSurfaceDestory, it also nulls the camera, screen, transform and YUV filters, resets
     * mFilterType to -1 and turns off show-original. It leaves SDK items in place.
     */
    public void release() {
        //释放OpenGLES资源
        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mCanDraw = false;

                mTexMtx = null;
                mNV21Bytes = null;
                mNV21Width = 0;
                mNV21Height = 0;
                mNV21Rotation = 0;
                mSurfaceTextureId = -1;
                if(mSurfaceTexture != null) {
                    try {
                        mSurfaceTexture.release();
                    } catch (Exception ex) {
                        Log.e(TAG, "" + ex.toString());
                    }
                    mSurfaceTexture = null;
                }
                FilterUtils.destoryCheckNull(mCameraFilter);
                FilterUtils.destoryCheckNull(mScreenFilter);
                FilterUtils.destoryCheckNull(mTransformsFilter);
                FilterUtils.destoryCheckNull(mYUVFilter);

                FilterUtils.destoryCheckNull(mWaterFilter);
                FilterUtils.destoryCheckNull(mTextmarkFilter);
                FilterUtils.destoryCheckNull(mRemoteMirrorFilter);
                FilterUtils.destoryCheckNull(mCaptureFilter);
                surfaceDestory();

                mCameraFilter = null;
                mScreenFilter = null;
                mTransformsFilter = null;
                mFilterType = -1;
                mYUVFilter = null;
                mIsShowOriginal = false;
            }
        });

    }

    /**
     * Records the type at once on the caller's thread and queues the item change. Repeating the
     * current type returns false and queues nothing. Type 0 empties both the meiyan and lvjing
     * slots. Type 3 empties meiyan and loads an lvjing item from resourcePath. Any other type only
     * changes mFilterType.
     */
    public boolean setFilter(int type, String resourcePath) {
        DYLog.log_d(TAG, "setFilter : type=" + type + ", resourcePath=" + resourcePath);
        if(mFilterType == type) {
            return false;
        }

        mFilterType = type;
        if(mDYGLCameraView != null) {
            mDYGLCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if(type == 0) {
                        mItemArrays[INDEX_MEIYAN] = -1;
                        DYBeautyUnity.dyDestroyItem(INDEX_MEIYAN);
                        mItemArrays[INDEX_LVJING] = -1;
                        DYBeautyUnity.dyDestroyItem(INDEX_LVJING);
                    }

                    if(type == 3) {
                        mItemArrays[INDEX_MEIYAN] = -1;
                        DYBeautyUnity.dyDestroyItem(INDEX_MEIYAN);

                        int item = DYBeautyUnity.dyCreateItemFromPackage("lvjing", resourcePath);
                        mItemArrays[INDEX_LVJING] = item;
                    }
                }
            });
        }


        return true;
    }

    /**
     * Uses the same repeat check as the other overload. Type 0 empties both slots. Type 5 empties
     * lvjing and loads the meiyan item from "assets".
     */
    public boolean setFilter(int type) {
        DYLog.log_d(TAG, "setFilter : type=" + type);
        if(mFilterType == type) {
            return false;
        }

        mFilterType = type;
        if(mDYGLCameraView != null) {
            mDYGLCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if(type == 0) {
                        mItemArrays[INDEX_MEIYAN] = -1;
                        DYBeautyUnity.dyDestroyItem(INDEX_MEIYAN);
                        mItemArrays[INDEX_LVJING] = -1;
                        DYBeautyUnity.dyDestroyItem(INDEX_LVJING);
                    }

                    if(type == 5) {
                        mItemArrays[INDEX_LVJING] = -1;
                        DYBeautyUnity.dyDestroyItem(INDEX_LVJING);

                        int item = DYBeautyUnity.dyCreateItemFromPackage("meiyan", "assets");
                        mItemArrays[INDEX_MEIYAN] = item;
                    }
                }
            });
        }


        return true;
    }

    /**
     * Initializes every filter for the current context and reapplies the stored watermark beans,
     * which setWaterMark and setTextMark keep in fields across surface loss. Drawing stays off
     * until updateYUV or cameraStartPreview turns it on.
     */
    public void handleSurfaceCreate() {
        mCanDraw = false;
        //初始化滤镜
        FilterUtils.initCheckNull(mDYGLCameraView, mCameraFilter);
        FilterUtils.initCheckNull(mDYGLCameraView, mScreenFilter);

        FilterUtils.initCheckNull(mDYGLCameraView, mTransformsFilter);
        FilterUtils.initCheckNull(mDYGLCameraView, mYUVFilter);

        FilterUtils.initCheckNull(mDYGLCameraView, mRemoteMirrorFilter);
        FilterUtils.initCheckNull(mDYGLCameraView, mCaptureFilter);

        FilterUtils.initCheckNull(mDYGLCameraView, mWaterFilter);
        FilterUtils.initCheckNull(mDYGLCameraView, mTextmarkFilter);

        if (mWaterFilter != null && mWatermarkBean != null) {
            mWaterFilter.setWaterMark(mWatermarkBean);
        }
        if (mTextmarkFilter != null && mTextMarkBeanList != null) {
            mTextmarkFilter.setWaterMark(mTextMarkBeanList);

        }
        //通知VoIP已关联GLSurfaceView
        if(mVoipViewCallback != null){
            mVoipViewCallback.onAttachedToGLSurfaceView();
        }
    }

    /**
     * 宽高数据调整
     */
    public void handleSurfaceChange() {
        // Filters are resized only when camera info is available. Without it they keep their
        // previous sizes until cameraStartPreview calls this again.
        mCameraInfoBean = CameraProxy.getInstance().getCameraInfor();

        if (mCameraInfoBean != null) {
            FilterUtils.changeCheckNull(mScreenFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            FilterUtils.changeCheckNull(mCameraFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            FilterUtils.changeCheckNull(mTransformsFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            FilterUtils.changeCheckNull(mYUVFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);

            FilterUtils.changeCheckNull(mRemoteMirrorFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            FilterUtils.changeCheckNull(mCaptureFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);


            FilterUtils.changeCheckNull(mWaterFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            FilterUtils.changeCheckNull(mTextmarkFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);

            if (mVoipViewCallback != null) {
                //通知VoIP模块当前预览界面大小发生变化
                mVoipViewCallback.onGLSurfaceViewChanged(mSurfaceViewWidth, mSurfaceViewHeight);
            }
        }
    }

    /**
     * The flag is read on the render thread. The still comes from the next frame that passes all
     * of onDrawFrame's checks.
     */
    public void captureBitmap(IViewCallback callback) {
        mCaptureBitmap = true;
        this.mCallback = callback;
    }

    /**
     * 界面销毁
     */
    public void handleSurfaceDestory() {
        // Clears the frame data and the SurfaceTexture, destroys every filter and the PBOs, then
        // destroys every SDK item. Drawing stays off until a new frame or preview start.
        mCanDraw = false;
        mNV21Bytes = null;
        mNV21Width = 0;
        mNV21Height = 0;
        mNV21Rotation = 0;
        mCameraNv21Byte = null;
        mSurfaceTextureId = -1;
        if(mSurfaceTexture != null) {
            try {
                mSurfaceTexture.release();
            } catch (Exception ex) {
                Log.e(TAG, "" + ex.toString());
            }
            mSurfaceTexture = null;
        }
        FilterUtils.destoryCheckNull(mCameraFilter);
        FilterUtils.destoryCheckNull(mScreenFilter);
        FilterUtils.destoryCheckNull(mTransformsFilter);
        FilterUtils.destoryCheckNull(mYUVFilter);

        surfaceDestory();
        FilterUtils.destoryCheckNull(mRemoteMirrorFilter);
        FilterUtils.destoryCheckNull(mCaptureFilter);
        FilterUtils.destoryCheckNull(mWaterFilter);
        FilterUtils.destoryCheckNull(mTextmarkFilter);

        //销毁item
        DYBeautyUnity.dyDestroyAllItems();
    }

    /**
     * 切换镜头时暂停/恢复绘制
     */
    public void switchCamera(final boolean isSwitch) {
        // Queued so it runs between frames on the render thread. Starting a switch drops the
        // current frame data and all SDK items. Ending it only clears mIsSwitchCamera; drawing
        // resumes once updateYUV supplies a frame.
        if(mDYGLCameraView != null) {
            mDYGLCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if(isSwitch) {
                        mCanDraw = false;
                        mTexMtx = null;
                        mNV21Bytes = null;
                        mNV21Width = 0;
                        mNV21Height = 0;
                        mNV21Rotation = 0;
                        mCameraNv21Byte = null;

                        DYBeautyUnity.dyDestroyAllItems();
                    }
                    mIsSwitchCamera = isSwitch;
                }
            });
        }
    }

    /**
     * 配置水印信息
     */
    public void setWaterMark(final WatermarkBean watermark){

        // The bean is stored as well as applied, so handleSurfaceCreate can reapply it after the
        // surface is recreated. Nothing is stored while the view is null.
        if(mDYGLCameraView != null) {
            mDYGLCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mWatermarkBean = watermark;
                    if (mWaterFilter != null) {
                        mWaterFilter.setWaterMark(watermark);
                    }
                }
            });
        }

    }

    /**
     * 配置文字水印信息
     */
    public void setTextMark(final List<WatermarkBean> watermarks){
        // Stored and applied on the render thread, like setWaterMark, so the list survives surface
        // recreation.
        if(mDYGLCameraView != null) {
            mDYGLCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mTextMarkBeanList = watermarks;
                    if (mTextmarkFilter != null) {
                        mTextmarkFilter.setWaterMark(watermarks);
                    }
                }
            });
        }

    }

    /**
     * 配置公用信息
     */
    public void setVideoConfiguration(VideoConfiguration videoConfiguration){
        // Read without queueing by handleSurfaceChange, the encoder blend in onDrawFrame,
        // drawSurfaceToEncoder and startRecorder. drawSurfaceToEncoder does nothing while it is
        // null.
        mVideoConfiguration = videoConfiguration;
    }

    /**
     * 配置VoIP
     */
    public void setVoipViewCallback(DYVoipViewCallback voipViewCallback){
        // Checked on every frame. When set, the preview and encoder can take VoIP-blended
        // textures, and the recorder's shared context gets 50000 instead of 0.
        mVoipViewCallback = voipViewCallback;
    }

    /**
     * 设置远端是否镜像
     */
    public void setRemoteCameraMirror(final boolean isMirror){
        // The remote mirror filter takes the argument, while the gesture mirror value is taken
        // from the view's own mirror state.
        if(mDYGLCameraView == null) return;
        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRemoteMirrorFilter != null) {
                    mRemoteMirrorFilter.changeCameraMirror(isMirror);
                }
                if(mFilterParams == null) {
                    mFilterParams = new FilterParams();
                }
                mFilterParams.gesture_mirror = mDYGLCameraView.isMirror();
            }
        });
    }

    /**
     * 设置本地是否镜像
     * @param isMirror
     */
    public void setLocalCameraMirror(final boolean isMirror) {
        // Only the screen filter changes, so the local preview can mirror independently of the
        // encoded output.
        if(mDYGLCameraView == null) return;
        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if(mScreenFilter == null) {
                    return;
                }

                mScreenFilter.changeCameraMirror(isMirror);
            }
        });
    }

    /**
     * Does nothing unless a data callback is set or the recorder is recording. Any earlier
     * thread's flag is cleared first, so that loop ends after its current sleep. The argument is
     * used as the frame rate for the tick interval.
     */
    public void startBackgroundFrame(int duration) {
        if (mFrameThread != null) {
            mFrameThread.mRunning = false;
        }

        if (mFrameDataCallback == null) {
            if (mRecorder == null || !mRecorder.isRecording()) {
                return;
            }

        }

        mFrameThread = new BackgroundFrameThread(duration);
        // 应用已处于后台
        mBackground = true;
        mFrameThread.mRunning = true;
        mFrameThread.start();
    }

    public void stopBackgroundFrame() {
        // mBackground is cleared before the interrupt, so a tick that checks it afterwards sends
        // nothing.
        mBackground = false;
        if (mFrameThread != null && mFrameThread.mRunning) {
            //退出后台线程
            if (mFrameThread != null) {
                mFrameThread.mRunning = false;
            }
            try {
                mFrameThread.interrupt();
            } catch (Exception e) {
                Log.e("Video_Lib", "" + e.toString());
            }
        }
    }

    /**
     * Drops the PBO reader. onDrawFrame creates a new one on its next callback frame and skips
     * readback for that frame.
     */
    public void surfaceDestory() {
        DYLog.log_d(TAG, "surfaceDestory");

        if (mPixelsReader != null) {
            mPixelsReader.destroyPBOs();
            mPixelsReader = null;
        }
    }

    public void updateYUV(byte[] nv21Byte, int nv21Width, int nv21Height,int nv21Rotation){
        // Empty arrays and non-positive sizes are ignored. The array is kept by reference, not
        // copied, so onDrawFrame sees whatever the array holds when it takes the lock.
        if(nv21Byte == null || nv21Width <= 0 || nv21Height <= 0 || nv21Byte.length == 0) return;
        synchronized (mDataSyncLock) {
            mNV21Bytes = nv21Byte;
            mNV21Width = nv21Width;
            mNV21Height = nv21Height;
            mNV21Rotation = nv21Rotation;
            // A frame alone re-enables drawing, even after surface creation has cleared the gate.
            mCanDraw = true;
        }
        //请求重绘
        if (mDYGLCameraView != null) {
            // This request is what drives drawing, since onFrameAvailable is left empty and the
            // view renders only when dirty.
            mDYGLCameraView.requestRender();
        }
    }

    /**
     * Camera info is read right away on the caller's thread, then again on the render thread once
     * the preview starts. The SurfaceTexture is attached there because it is created and replaced
     * on that thread.
     */
    public void cameraStartPreview(){
        mCameraInfoBean = CameraProxy.getInstance().getCameraInfor();
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    CameraProxy.getInstance().setSurfaceTexture(mSurfaceTexture);

                    CameraProxy.getInstance().startPreview();

                    mCameraInfoBean = CameraProxy.getInstance().getCameraInfor();

                    //刷新滤镜尺寸
                    handleSurfaceChange();

                    if (mDYGLCameraViewHandler != null)
                        mDYGLCameraViewHandler.sendMessage(mDYGLCameraViewHandler.obtainMessage(4));

                    // Drawing starts only after the filters have been sized. Any exception
                    // disables it.
                    mCanDraw = true;
                } catch (Exception ex) {
                    Log.e(TAG, "" + ex.toString());
                    mCanDraw = false;
                }
            }
        });

        // A render request follows the queued start. onDrawFrame still needs NV21 data before it
        // draws anything.
        mDYGLCameraView.requestRender();

    }

    /**
     * The encoder config receives mVideoConfiguration and the preview context current on the
     * render thread. Nothing happens while no recorder is set.
     */
    public void startRecorder(){

        if (mDYGLCameraView != null) {
            //注意：EglContext创建需要在GLSurfaceView的GLThread线程调用
            mDYGLCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if(mRecorder != null)
                        mRecorder.startRecording(new TextureCameraProcessor.EncoderConfig(mVideoConfiguration, EGL14.eglGetCurrentContext()));
                }
            });
        }
    }

    /**
     * Runs on the render thread, in queue order with startRecorder.
     */
    public void stopRecorder(){
        if (mDYGLCameraView != null) {
            mDYGLCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if(mRecorder != null)
                        mRecorder.stopRecording();
                }
            });
        }
    }

    //接收外部录制对象
    public void setRecorder(TextureCameraProcessor recorder) {
        mRecorder = recorder;
    }

    /**
     * Runs on the caller's thread, so the context passed is whatever is current there. type fills
     * the same slot that drawSurfaceToEncoder fills with 0 or 50000. The call is ignored unless
     * recording.
     */
    public void adjustVoipVbr(int type){
        if(mRecorder == null) return;
        if(mRecorder != null && !mRecorder.isRecording()) return;
        mRecorder.updateSharedContext(EGL14.eglGetCurrentContext(), type);
    }

    /**
     * When set, onDrawFrame uses PBO readback; when null, it sends frames to the recorder. It also
     * decides what background ticks do.
     */
    public void SetFrameDataCallback(FrameDataCallback callback) {
        mFrameDataCallback = callback;
    }


    /**
     * stopStickerEffect queues its teardown first, so on the render thread the old sticker item
     * and listener are removed before the new item is created. duration and uuid are stored in
     * mFilterParams for prepareParams, and the mirror value is left as it was.
     */
    public void setEffectFilters(final String path, final String uuid, final long duration, final long delayTime, final DYFaceEffectCallback callback) {
        DYLog.log_d(TAG, "setEffectFilters : path=" + path+", uuid=" + uuid);
        stopStickerEffect();
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {

                DYBeautyUnity.dySetStickerListener(callback);
                int item = DYBeautyUnity.dyCreateItemFromPackage("tiezhi", path);
                mItemArrays[INDEX_TIEZHI] = item;
                if(mFilterParams == null) {
                    mFilterParams = new FilterParams();
                }
                mFilterParams.tiezhi_duration = duration;
                mFilterParams.tiezhi_uuid = uuid;
            }
        });
    }


    /**
     * Same as setEffectFilters, but also sets the sticker mirror: the view's mirror state when a
     * VoIP callback is set, and false otherwise.
     */
    public void setEffectFilters2(final String path, final String uuid, final long duration, final long delayTime, final DYFaceEffectCallback callback) {
        DYLog.log_d(TAG, "setEffectFilters2 : path=" + path+", uuid=" + uuid);
        stopStickerEffect2();
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                DYBeautyUnity.dySetStickerListener(callback);
                int item = DYBeautyUnity.dyCreateItemFromPackage("tiezhi", path);
                mItemArrays[INDEX_TIEZHI] = item;
                if(mFilterParams == null) {
                    mFilterParams = new FilterParams();
                }
                mFilterParams.tiezhi_duration = duration;
                mFilterParams.tiezhi_uuid = uuid;

                boolean mirror = false;
                if(mVoipViewCallback != null) {
                    mirror = mDYGLCameraView.isMirror();
                }
                mFilterParams.tiezhi_mirror = mirror;
            }
        });
    }

    /**
     * Empties the meizhuang slot and destroys that item before loading the one at path.
     */
    public void setMeiZhuangModelPath(final String path) {
        DYLog.log_d(TAG, "setMeiZhuangModelPath: modelPath=" + path);
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mItemArrays[INDEX_MEIZHUANG] = -1;
                DYBeautyUnity.dyDestroyItem(INDEX_MEIZHUANG);
                int mzItem = DYBeautyUnity.dyCreateItemFromPackage("meizhuang", path);
                mItemArrays[INDEX_MEIZHUANG] = mzItem;
            }
        });
    }

    /**
     * Runs on the caller's thread and only writes mFilterParams; prepareParams pushes the values
     * on the next SDK frame. Types 4 and 7 take one value. Type 6 takes a code and a value; for
     * example, {105, 40} sets the xiaolian level to 40. A wrong length returns without changes.
     */
    public void setParams(final int type, final int[] params) {
        DYLog.log_d(TAG, "setParams: type=" +type);
        if (mFilterParams == null) {
            mFilterParams = new FilterParams();
        }

        if (type == 4) {
            if (params == null || params.length != 1) return;
            mFilterParams.meitui_level = params[0];
            DYLog.log_d(TAG, "setParams: values=" + params[0]);
        }

        if (type == 7) {
            if (params == null || params.length != 1) return;
            mFilterParams.meizhuang_level = params[0];
            DYLog.log_d(TAG, "setParams: values=" + params[0]);
        }

        if (type == 6) {
            if(params == null || params.length != 2) return;
            DYLog.log_d(TAG, "setParams: values=" + params[0] + ", " + params[1]);
            switch (params[0]) {
                case 102:
                    mFilterParams.meixing_lian_level = params[1];
                    break;
                case 109:
                    mFilterParams.meixing_zuiba_level = params[1];
                    break;
                case 108:
                    mFilterParams.meixing_bizi_level = params[1];
                    break;
                case 103:
                    mFilterParams.meixing_yanjing_level = params[1];
                    break;
                case 111:
                    mFilterParams.meixing_etou_level = params[1];
                    break;
                case 113:
                    mFilterParams.meixing_falinwen_level = params[1];
                    break;
                case 104:
                    mFilterParams.meixing_quangu_level = params[1];
                    break;
                case 112:
                    mFilterParams.meixing_heiyanquan_level = params[1];
                    break;
                case 106:
                    mFilterParams.meixing_xiahegu_level = params[1];
                    break;
                case 105:
                    mFilterParams.meixing_xiaolian_level = params[1];
                    break;
                case 107:
                    mFilterParams.meixing_zhailian_level = params[1];
                    break;
                case 110:
                    mFilterParams.meixing_xiaba_level = params[1];
                    break;
                case 101:
                    mFilterParams.meixing_face_type = params[1];
                    break;
                case 114:
                    mFilterParams.meixing_yanju_level = params[1];
                    break;
            }
            // The flag is raised for any type 6 call, including one with an unmatched code, so
            // prepareParams resends all face-shape values.
            mFilterParams.meixing_value_change = true;
        }
    }

    //设置美颜/滤镜的值
    public void setFilterValues(final int[] params) {
        DYLog.log_d(TAG, "setFilterValues : values=" + params + ", mFilterType=" + mFilterType);
        if (mFilterParams == null) {
            mFilterParams = new FilterParams();
        }

        // Type 5 expects five values: mopi, exposure compensation, meibai, hongrun, qingxidu.
        // Index 1 goes straight to the camera. Type 3 expects only the lvjing strength. Other
        // types or lengths are ignored, and mFilterType must already hold the type.
        if (mFilterType == 5 && params != null && params.length ==5) {
            CameraProxy.getInstance().setExposureCompensation(params[1]);
            mFilterParams.meiyan_mopi_level = params[0];
            mFilterParams.meiyan_meibai_level = params[2];
            mFilterParams.meiyan_hongrun_level = params[3];
            mFilterParams.meiyan_qingxidu_level = params[4];
        }

        if (mFilterType == 3 && params != null && params.length == 1) {
            mFilterParams.lvjing_strength_level = params[0];
        }
    }

    /**
     * A null or empty map is ignored. The gesture item is loaded without a path, and prepareParams
     * passes the map to the SDK on each frame.
     */
    public void addGestureAnimation(final Map<Integer, String> map, final DYGLGestureCallback callback) {
        DYLog.log_d(TAG, "addGestureAnimation : map=" + map + ", callback=" + callback);
        if(map == null || map.size() == 0) return;
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                DYBeautyUnity.dySetGestureListener(callback);
                int item = DYBeautyUnity.dyCreateItemFromPackage("gesture", null);
                mItemArrays[INDEX_GESTURE] = item;

                if(mFilterParams == null) {
                    mFilterParams = new FilterParams();
                }
                mFilterParams.gesture_map_paths = map;
                mFilterParams.gesture_mirror = mDYGLCameraView.isMirror();
            }
        });
    }

    /**
     * Clears the slot before destroying the item, then removes the listener.
     */
    public void removeGestureAnimation() {
        DYLog.log_d(TAG, "removeGestureAnimation");
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mItemArrays[INDEX_GESTURE] = -1;
                DYBeautyUnity.dyDestroyItem(INDEX_GESTURE);
                DYBeautyUnity.dySetGestureListener(null);
            }
        });
    }

    /**
     * setEffectFilters also runs this before it queues a new sticker.
     */
    public void stopStickerEffect() {
        DYLog.log_d(TAG, "stopStickerEffect");
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                DYBeautyUnity.dyDestroyItem(INDEX_TIEZHI);
                mItemArrays[INDEX_TIEZHI] = -1;
                DYBeautyUnity.dySetStickerListener(null);
            }
        });
    }

    /**
     * Same teardown as stopStickerEffect. setEffectFilters2 runs it before loading its sticker.
     */
    public void stopStickerEffect2() {
        DYLog.log_d(TAG, "stopStickerEffect2");
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                DYBeautyUnity.dyDestroyItem(INDEX_TIEZHI);
                mItemArrays[INDEX_TIEZHI] = -1;
                DYBeautyUnity.dySetStickerListener(null);
            }
        });
    }

    /**
     * Creates the meixing (6), meizhuang (7) or leg (4) item only when its slot is empty, so
     * repeated calls keep the existing item. Other types do nothing.
     */
    public void enableFilter(final int type) {
        DYLog.log_d(TAG, "enableFilter: type=" + type);
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (type == 6 && mItemArrays[INDEX_MEIXING] == -1) {
                    int item = DYBeautyUnity.dyCreateItemFromPackage("meixing", null);
                    mItemArrays[INDEX_MEIXING] = item;
                }

                if (type == 7 && mItemArrays[INDEX_MEIZHUANG] == -1) {
                    int item = DYBeautyUnity.dyCreateItemFromPackage("meizhuang", null);
                    mItemArrays[INDEX_MEIZHUANG] = item;
                }

                if (type == 4 && mItemArrays[INDEX_LEG] == -1) {
                    int item = DYBeautyUnity.dyCreateItemFromPackage("leg", null);
                    mItemArrays[INDEX_LEG] = item;
                }
            }
        });
    }



    /**
     * Counterpart of enableFilter: clears and destroys the item for type 4, 6 or 7, but only when
     * its slot is set.
     */
    public void disableFilter(final int type) {
        DYLog.log_d(TAG, "disableFilter: type=" + type);
        if (null == mDYGLCameraView) return;

        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {

                if (type == 4 && mItemArrays[INDEX_LEG] != -1) {
                    mItemArrays[INDEX_LEG] = -1;
                    DYBeautyUnity.dyDestroyItem(INDEX_LEG);
                }

                if (type == 6 && mItemArrays[INDEX_MEIXING] != -1) {
                    mItemArrays[INDEX_MEIXING] = -1;
                    DYBeautyUnity.dyDestroyItem(INDEX_MEIXING);
                }

                if (type == 7 && mItemArrays[INDEX_MEIZHUANG] != -1) {
                    mItemArrays[INDEX_MEIZHUANG] = -1;
                    DYBeautyUnity.dyDestroyItem(INDEX_MEIZHUANG);
                }
            }
        });
    }

    /**
     * Receives view coordinates from the face listener built in the constructor. It may be null.
     */
    public void setFaceDetectCallback(IFaceDetectCallback callback) {
        DYLog.log_d(TAG, "setFaceDetectCallback : " + callback);
        mFaceDetectCallback = callback;
    }

    /**
     * One-shot: prepareParams sends leg_reset on its next call and then clears the flag.
     */
    public void resetStretchRatio() {
        DYLog.log_d(TAG, "resetStretchRatio");
        if (mFilterParams == null) {
            mFilterParams = new FilterParams();
        }

        mFilterParams.meitui_reset = true;
    }

    /**
     * Read by the next onDrawFrame without queueing.
     */
    public void showOriginal(boolean showOriginal) {
        DYLog.log_d(TAG, "showOriginal:" + showOriginal);
        mIsShowOriginal = showOriginal;
    }
}
