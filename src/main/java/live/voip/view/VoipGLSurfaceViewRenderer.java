/*
 * Draws the local camera preview with OpenGL ES 2 and hands intermediate textures to a callback
 * for capture, preview blending and encoding. onSurfaceCreated makes a new external OES texture
 * and initializes the filters, and onSurfaceChanged sizes them. cameraStartPreview then binds that
 * texture to the camera on the GL thread and enables drawing. Each new camera frame triggers
 * onFrameAvailable, which requests a render. onDrawFrame chains the camera, transforms, screen and
 * remote mirror filters. The mirror setters and release queue their work onto the GL thread,
 * because the filters must only be touched while the GL context is current.
 */
package live.voip.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import live.voip.view.camera.CameraInfoBean;
import live.voip.view.camera.CameraProxy;
import live.DYVoipViewCallback;
import live.common.configuration.VideoConfiguration;
import live.voip.view.glsl.DYGLCameraFilter;
import live.gles.common.DYGLRemoteMirrorFilter;
import live.gles.common.DYGLScreenFilter;
import live.gles.common.DYGLTransformsFilter;
import live.gles.utils.FilterUtils;
import live.gles.utils.GLESUtils;

public class VoipGLSurfaceViewRenderer implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer {
    private static final String TAG = "DYGLRenderer";
    private Context mContext;
    private int mSurfaceTextureId = -1;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Reused each frame and overwritten by getTransformMatrix, so no per-frame allocation is
     * needed.
     */
    private final float[] mTexMtx = GLESUtils.createIdentityMtx();
    private DYGLScreenFilter mScreenFilter;//显示到屏幕
    private DYGLCameraFilter mCameraFilter;//渲染摄像头图像
    private DYGLTransformsFilter mTransformsFilter;//变换滤镜
    private VideoConfiguration mVideoConfiguration;
    private int mSurfaceViewWidth, mSurfaceViewHeight;
    private VoipGLSurfaceView mDYGLCameraView;
    private CameraInfoBean mCameraInfoBean;
    //远端预览镜像
    private DYGLRemoteMirrorFilter mRemoteMirrorFilter;
    private VoipCameraViewHandler mDYGLCameraViewHandler;//事件处理

    /**
     * Drawing gate: true only after cameraStartPreview succeeds on the GL thread; surface
     * creation, teardown, release and a failed preview start reset it to false.
     */
    private boolean mCanDraw = false;
    private boolean mInitEncoderContext = false;
    private DYVoipViewCallback mDYVoipViewCallback;
    private boolean mGLES30Supported;
    /**
     * Context seen in the last onSurfaceCreated, compared by reference to detect that
     * GLSurfaceView built a new context.
     */
    private EGLContext mEGLContext;



    /**
     * Filters are only constructed here; their GL resources are created later in onSurfaceCreated,
     * once a context is current.
     */
    public VoipGLSurfaceViewRenderer(Context context, VoipGLSurfaceView DYGLCameraView) {
        this.mContext = context;
        mDYGLCameraView = DYGLCameraView;
        DYGLCameraView.setEGLContextClientVersion(2);
        DYGLCameraView.setRenderer(this);
        DYGLCameraView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mScreenFilter = new DYGLScreenFilter();
        mCameraFilter = new DYGLCameraFilter();
        mTransformsFilter = new DYGLTransformsFilter();

        mRemoteMirrorFilter = new DYGLRemoteMirrorFilter();
    }

    private void createSurfaceTexture() {
        if (mSurfaceTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{mSurfaceTextureId}, 0);
            mSurfaceTextureId = -1;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        // After the cleanup above the id is always -1 here, so each call makes a fresh OES texture
        // and SurfaceTexture.
        if (mSurfaceTextureId == -1) {
            mSurfaceTextureId = GLESUtils.getExternalOESTextureID();
            mSurfaceTexture = new SurfaceTexture(mSurfaceTextureId);
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }
        if (mDYGLCameraViewHandler != null) {
            // message 1: surface texture created
            mDYGLCameraViewHandler.sendMessage(mDYGLCameraViewHandler.obtainMessage(1));
        }
        mInitEncoderContext = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glDisable(GL10.GL_DITHER);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        //OpenGL版本不低于3.0则返回true
        mGLES30Supported = PBOCapture.isGLES30Supported();
        EGLContext newContext = EGL14.eglGetCurrentContext();
        // When the context changed, the filters are torn down before handleSurfaceCreate
        // initializes them again. On the first call mEGLContext is still null, so this teardown
        // also runs once.
        if (newContext != mEGLContext) {
            handleSurfaceDestory();
            mInitEncoderContext = false;
        }
        mEGLContext = newContext;
        createSurfaceTexture();
        handleSurfaceCreate();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        mSurfaceViewWidth = width;
        mSurfaceViewHeight = height;

        handleSurfaceChange();
        if (mDYGLCameraViewHandler != null) {
            // message 2: surface changed
            mDYGLCameraViewHandler.sendMessage(mDYGLCameraViewHandler.obtainMessage(2));
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Skips the pass until the surface has a size and the preview has started; with
        // RENDERMODE_WHEN_DIRTY nothing is drawn until the next request.
        if (mSurfaceTexture == null || mSurfaceViewWidth == 0 || mSurfaceViewHeight == 0 || !mCanDraw) {
            return;
        }
        // Holds the renderer's monitor for the whole pass, so any code synchronizing on this
        // renderer waits for a complete frame.
        synchronized (this) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT);
            // Latches the newest camera frame into the OES texture; the transform matrix read next
            // belongs to that latched frame, so this must come first.
            mSurfaceTexture.updateTexImage();
            mSurfaceTexture.getTransformMatrix(mTexMtx);
            //设置矩阵
            FilterUtils.setTransformMatrixCheckNull(mCameraFilter, mTexMtx);
            //纹理
            int frameBuffTextureId = FilterUtils.drawFrameCheckNull(mCameraFilter, mSurfaceTextureId, null, null);
            // Relies on mCameraInfoBean set by cameraStartPreview before mCanDraw became true.
            // Width and height swap unless landscape, e.g. a 1280x720 preview in portrait is
            // reported as 720 wide, 1280 high.
            if (mDYVoipViewCallback != null) {
                EGLContext eglContext = EGL14.eglGetCurrentContext();
                mDYVoipViewCallback.pboCapture(frameBuffTextureId, eglContext,
                        mCameraInfoBean.isLandscape() ? mCameraInfoBean.getPreviewWidth() : mCameraInfoBean.getPreviewHeight(),
                        mCameraInfoBean.isLandscape() ? mCameraInfoBean.getPreviewHeight() : mCameraInfoBean.getPreviewWidth(),
                        mDYGLCameraView.isMirror());

            }

            //变换滤镜,缩放旋转显示区域，得到纹理frameBuffTextureId
            frameBuffTextureId = FilterUtils.drawFrameCheckNull(mTransformsFilter, frameBuffTextureId, null, null);
            if (mDYVoipViewCallback != null) {
                // A result above 0 is shown on screen; 0 or less falls back to the transformed
                // texture. The blended texture only reaches the screen, while the remote mirror
                // and encoder steps below get the unblended one.
                int beautyTextureId = mDYVoipViewCallback.blendForPreview(frameBuffTextureId, mTransformsFilter.getFrameWidth(), mTransformsFilter.getFrameHeight());
                FilterUtils.drawFrameCheckNull(mScreenFilter, beautyTextureId > 0 ? beautyTextureId : frameBuffTextureId, null, null);
            } else {
                FilterUtils.drawFrameCheckNull(mScreenFilter, frameBuffTextureId, null, null);
            }
            //远端镜像处理
            frameBuffTextureId = FilterUtils.drawFrameCheckNull(mRemoteMirrorFilter, frameBuffTextureId, null, null);

            // The encoder hook receives the texture after remote mirroring, not the one shown on
            // screen.
            if (mDYVoipViewCallback != null) {
                mDYVoipViewCallback.onDrawEncoderPre(frameBuffTextureId);

            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // With RENDERMODE_WHEN_DIRTY, this is what drives one onDrawFrame per camera frame.
        mDYGLCameraView.requestRender();
    }

    /**
     * Runs on the GL thread so the filters are destroyed while their context is current. mCanDraw
     * is cleared first so onDrawFrame stops drawing, and the nulled filters make the mirror
     * setters return early.
     */
    public void release() {
        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mCanDraw = false;
                FilterUtils.destoryCheckNull(mCameraFilter);
                FilterUtils.destoryCheckNull(mScreenFilter);
                FilterUtils.destoryCheckNull(mTransformsFilter);
                FilterUtils.destoryCheckNull(mRemoteMirrorFilter);
                mCameraFilter = null;
                mScreenFilter = null;
                mTransformsFilter = null;
                mRemoteMirrorFilter = null;
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.release();
                    mSurfaceTexture = null;
                }
            }
        });
    }

    public void setHandler(VoipCameraViewHandler dyGLCameraViewHandler) {
        this.mDYGLCameraViewHandler = dyGLCameraViewHandler;
    }

    /**
     * Called from onSurfaceChanged and from the preview-start task, both on the GL thread. If the
     * camera reports no info, no filter is resized and the callback is not told.
     */
    public void handleSurfaceChange() {
        mCameraInfoBean = CameraProxy.getInstance().getCameraInfor();
        if (null != mCameraInfoBean) {
            //预览屏幕变换滤镜
            FilterUtils.changeCheckNull(mScreenFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            //渲染摄像头像
            FilterUtils.changeCheckNull(mCameraFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            //变换滤镜
            FilterUtils.changeCheckNull(mTransformsFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            //远端镜像
            FilterUtils.changeCheckNull(mRemoteMirrorFilter, mSurfaceViewWidth, mSurfaceViewHeight, mCameraInfoBean, mVideoConfiguration);
            if (mDYVoipViewCallback != null) {
                mDYVoipViewCallback.onGLSurfaceViewChanged(mSurfaceViewWidth, mSurfaceViewHeight);
            }
        }
    }

    /**
     * Keeps drawing off until a preview is started again, since the new surface texture is not yet
     * bound to the camera.
     */
    public void handleSurfaceCreate() {
        mCanDraw = false;
        FilterUtils.initCheckNull(mCameraFilter);
        FilterUtils.initCheckNull(mScreenFilter);
        FilterUtils.initCheckNull(mTransformsFilter);
        FilterUtils.initCheckNull(mRemoteMirrorFilter);

        if (mDYVoipViewCallback != null) {
            mDYVoipViewCallback.onAttachedToGLSurfaceView();

        }
    }

    public void handleSurfaceDestory() {
        mCanDraw = false;
        FilterUtils.destoryCheckNull(mCameraFilter);
        FilterUtils.destoryCheckNull(mScreenFilter);
        FilterUtils.destoryCheckNull(mTransformsFilter);
        FilterUtils.destoryCheckNull(mRemoteMirrorFilter);
    }

    //在GLSurfaceView线程中打开相机预览
    public void cameraStartPreview() {
        // Read once on the caller thread and again after startPreview, so the sizes used reflect
        // the camera state once the preview runs.
        mCameraInfoBean = CameraProxy.getInstance().getCameraInfor();
        if (mDYGLCameraView == null) {
            return;
        }

        // Queued so the camera receives the SurfaceTexture created on the GL thread and the
        // filters are resized there.
        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    CameraProxy.getInstance().setSurfaceTexture(mSurfaceTexture);
                    CameraProxy.getInstance().startPreview();
                    mCameraInfoBean = CameraProxy.getInstance().getCameraInfor();
                    handleSurfaceChange();
                    if (mDYGLCameraViewHandler != null) {
                        // message 4: preview started
                        mDYGLCameraViewHandler.sendMessage(mDYGLCameraViewHandler.obtainMessage(4));
                    }
                    // Set only after every step above succeeds; any exception leaves drawing
                    // disabled.
                    mCanDraw = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mCanDraw = false;
                }
            }
        });

        // Asks for a draw, which becomes possible once the queued task has enabled drawing.
        mDYGLCameraView.requestRender();
    }

    /**
     * The screen filter is changed on the GL thread, because onDrawFrame uses it there; the
     * requested render then redraws with the new mirroring.
     */
    public void setLocalCameraMirror(final boolean isMirror) {
        if (mDYGLCameraView == null) {
            return;
        }
        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mScreenFilter == null) {
                    return;
                }
                mScreenFilter.changeCameraMirror(isMirror);
            }
        });
        mDYGLCameraView.requestRender();
    }

    /**
     * Only the texture passed to onDrawEncoderPre is mirrored by this; the local screen image is
     * not affected.
     */
    public void setRemoteCameraMirror(final boolean remoteMirror) {
        if (mDYGLCameraView == null) {
            return;
        }
        mDYGLCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mRemoteMirrorFilter == null) {
                    return;
                }
                mRemoteMirrorFilter.changeCameraMirror(remoteMirror);

            }
        });
        mDYGLCameraView.requestRender();
    }

    /**
     * Read only by handleSurfaceChange, so a new configuration reaches the filters at the next
     * surface change or preview start.
     */
    public void setVideoConfiguration(VideoConfiguration mVideoConfiguration) {
        this.mVideoConfiguration = mVideoConfiguration;
    }

    public void setVoipViewCallback(DYVoipViewCallback DYVoipViewCallback) {
        this.mDYVoipViewCallback = DYVoipViewCallback;
    }

    /**
     * False until onSurfaceCreated has run on the GL thread.
     */
    public boolean isGLES30Supported() {
        return mGLES30Supported;
    }

    public void adjustVoipVbr(int adjustedVbr) {

    }
}
