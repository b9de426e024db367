/*
 * Composites a remote video stream onto local GL textures and forwards captured frames to a
 * callback. renderFrame converts each remote YUV frame into a texture. blendForPreview and
 * blendForEncoder then draw that texture as a small window over the local texture, once a window
 * rectangle has been set. When an image path is set, onDrawEncoderPre also passes the encoder
 * texture through a PK proxy. captureTexture and capturePBO let through at most one frame per 55
 * ms. GL helpers are created lazily on first use and are torn down on attach, change and detach,
 * so they are rebuilt afterwards.
 */
package live.voip.view;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.EGLContext;
import android.text.TextUtils;

import live.voip.view.camera.CameraInfoBean;
import live.voip.view.glsl.DYGLYUV2TextureFilter;

public class VoipProxy implements PBOCapture.OnPBOCaptureListener, VoipCallback  {

    /**
     * Local video size. It is the local rect for both blenders and also the whole target rect for
     * the encoder blender.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * The preview surface size, set by setPreviewSmallWindow and used as the preview blender's
     * target rect.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * The preview window's origin and size. The blender turns them into a RectF(x, y, x + w, y +
     * h) when it is first built.
     */
    private float mPreviewSmallWindowX;
    private float mPreviewSmallWindowY;
    private float mPreviewSmallWidnowW;
    private float mPreviewSmallWindowH;

    /**
     * The encoder window rectangle, stored in the same form as the preview one.
     */
    private float mVideoSmallWindowX;
    private float mVideoSmallWindowY;
    private float mVideoSmallWindowW;
    private float mVideoSmallWindowH;

    /**
     * Holds the latest remote frame as a texture. Blending is skipped until its remote texture id
     * is greater than zero.
     */
    private DYGLYUV2TextureFilter mYUVConverter;

    private PreviewBlender mPreviewBlender;
    private VideoBlender mVideoBlender;

    /**
     * These flags become true once the matching set*SmallWindow call has supplied a rectangle.
     * Until then the local texture passes through unchanged.
     */
    private boolean mPreviewSmallWindowInit;
    private boolean mVideoSmallWindowInit;

    private boolean mPKProxyEnable;
    private String mPKingFilePath;
    private PKProxy mPKProxy;

    private DYVoipCaptureCallback mCaptureCallback;

    private boolean mPBOCaptureEnable;
    /**
     * The output size handed to PBOCapture when it is created.
     */
    private int mCaptureWidth;
    private int mCaptureHeight;
    private PBOCapture mPboCapture;

    private boolean mTextureCaptureEnable;
    /**
     * Remote frame size after orientation. It is taken from the first frame and kept across
     * recreateFilters, so the rebuilt converter reuses it.
     */
    private int mRemoteVideoFrameWidth;
    private int mRemoteVideoFrameHeight;
    private TextureScaler mTextureScaler;
    private EGLContext mEGLContext;
    /**
     * Set on attach and on surface change, so that the next captureTexture call adopts the EGL
     * context it is given.
     */
    private boolean mUpdateEGLContext;

    private long mLastPBOTime;

    public VoipProxy(int videoWidth, int videoHeight, int captureWidth, int captureHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        mPreviewSmallWindowInit = false;
        mVideoSmallWindowInit = false;
        mPKProxyEnable = false;
        mPBOCaptureEnable = false;
        mCaptureWidth = captureWidth;
        mCaptureHeight = captureHeight;
        mTextureCaptureEnable = false;
        mUpdateEGLContext = false;
        mLastPBOTime = 0;
    }

    /**
     * Destroys the converter, the PBO reader and the scaler so they are rebuilt on next use. The
     * blenders and the PK proxy keep their objects and only rebuild their filters, so their window
     * geometry is unchanged.
     */
    private void recreateFilters() {
        if (mYUVConverter != null) {
            mYUVConverter.destory();
            mYUVConverter = null;
        }
        if (mPboCapture != null) {
            mPboCapture.destroy();
            mPboCapture = null;
        }
        if (mPreviewBlender != null) {
            mPreviewBlender.recreateFilter();
        }
        if (mVideoBlender != null) {
            mVideoBlender.recreateFilter();
        }
        if (mPKProxy != null) {
            mPKProxy.recreateFilter();
        }
        if (mTextureScaler != null) {
            mTextureScaler.destroy();
            mTextureScaler = null;
        }
    }

    /**
     * pre encode for pk mix effect
     */
    @Override
    public int onDrawEncoderPre(int texId) {
        // A non-empty path is required even after enablePKProxy. The proxy is built and attached
        // on the first encoder frame that meets this condition.
        if (mPKProxyEnable && !TextUtils.isEmpty(mPKingFilePath)) {
            if (mPKProxy == null) {
                mPKProxy = new PKProxy(mPKingFilePath);
                mPKProxy.onAttachedToGLSurfaceView();
            }
            return mPKProxy.onDrawEncoderPre(texId);
        }

        return texId;
    }

    @Override
    public int blendForPreview(int texId, int textureWidth, int textureHeight) {
        // Blending needs both a window and at least one converted remote frame.
        if (mPreviewSmallWindowInit &&
                mYUVConverter != null && mYUVConverter.getRemoteTextureId() > 0) {
            // The geometry is captured only here. A later setPreviewSmallWindow reaches the
            // blender only after detach has nulled it.
            if (mPreviewBlender == null) {
                RectF previewWindow = new RectF(mPreviewSmallWindowX,
                        mPreviewSmallWindowY,
                        mPreviewSmallWindowX + mPreviewSmallWidnowW,
                        mPreviewSmallWindowY + mPreviewSmallWindowH);
                Rect surfaceView = new Rect(0, 0, mSurfaceWidth, mSurfaceHeight);
                Rect localVideo = new Rect(0, 0, mVideoWidth, mVideoHeight);
                Rect remoteVideo = new Rect(0, 0, mYUVConverter.getRemoteTextureWidth(),
                        mYUVConverter.getRemoteTextureHeight());
                mPreviewBlender = new PreviewBlender(previewWindow, surfaceView, localVideo, remoteVideo);
                mPreviewBlender.onAttachedToGLSurfaceView();
            }
            return mPreviewBlender.blend(texId, mYUVConverter.getRemoteTextureId());
        }
        return texId;
    }

    @Override
    public int blendForEncoder(int texId, int textureWidth, int textureHeight) {
        if (mVideoSmallWindowInit &&
                mYUVConverter != null && mYUVConverter.getRemoteTextureId() > 0) {
            if (mVideoBlender == null) {
                RectF previewWindow = new RectF(mVideoSmallWindowX,
                        mVideoSmallWindowY,
                        mVideoSmallWindowX + mVideoSmallWindowW,
                        mVideoSmallWindowY + mVideoSmallWindowH);
                // The encoder output is the local video, so the target rect equals the local video
                // size.
                Rect surfaceView = new Rect(0, 0, mVideoWidth, mVideoHeight);
                Rect localVideo = new Rect(0, 0, mVideoWidth, mVideoHeight);
                Rect remoteVideo = new Rect(0, 0, mYUVConverter.getRemoteTextureWidth(),
                        mYUVConverter.getRemoteTextureHeight());
                mVideoBlender = new VideoBlender(previewWindow, surfaceView, localVideo, remoteVideo);
                mVideoBlender.onAttachedToGLSurfaceView();
            }
            return mVideoBlender.blend(texId, mYUVConverter.getRemoteTextureId());
        }
        return texId;
    }

    @Override
    public void onAttachedToGLSurfaceView() {
        // Rebuilds the filters for the new surface and raises the flag so captureTexture picks up
        // the current EGL context.
        recreateFilters();
        mUpdateEGLContext = true;
    }

    @Override
    public void onGLSurfaceViewChanged(int width, int height) {
        recreateFilters();
        mUpdateEGLContext = true;
    }

    @Override
    public void onDetachedGLSurfaceView() {
        // Unlike recreateFilters, detach releases the blenders and the PK proxy entirely, so they
        // are rebuilt from the stored rectangles.
        if (mYUVConverter != null) {
            mYUVConverter.destory();
            mYUVConverter = null;
        }

        if (mPboCapture != null) {
            mPboCapture.destroy();
            mPboCapture = null;
        }

        if (mPreviewBlender != null) {
            mPreviewBlender.onDetachedTOGLSurfaceView();
            mPreviewBlender = null;
        }

        if (mVideoBlender != null) {
            mVideoBlender.onDetachedTOGLSurfaceView();
            mVideoBlender = null;
        }

        if (mPKProxy != null) {
            mPKProxy.onDetachedToGLSurfaceView();
            mPKProxy = null;
        }
        if (mTextureScaler != null) {
            mTextureScaler.destroy();
            mTextureScaler = null;
        }
    }

    @Override
    public void renderFrame(DYVideoFrame frame) {
        // Orientation values 1 and 3 swap the axes. For example, a 640x480 frame with rotate 1
        // gives a remote size of 480x640.
        if (mRemoteVideoFrameWidth <= 0 || mRemoteVideoFrameHeight <= 0) {
            if (frame.rotate == 1 ||
                    frame.rotate == 3) {
                mRemoteVideoFrameWidth = frame.height;
                mRemoteVideoFrameHeight = frame.width;
            } else {
                mRemoteVideoFrameWidth = frame.width;
                mRemoteVideoFrameHeight = frame.height;
            }
        }
        // Created once at the remote size, then again after each recreateFilters or detach.
        if (mYUVConverter == null) {
            mYUVConverter = new DYGLYUV2TextureFilter();
            mYUVConverter.init();
            CameraInfoBean cameraInfoBean = new CameraInfoBean();
            cameraInfoBean.setPreviewWidth(mRemoteVideoFrameWidth);
            cameraInfoBean.setPreviewHeight(mRemoteVideoFrameHeight);
            mYUVConverter.change(mRemoteVideoFrameWidth,
                    mRemoteVideoFrameHeight, cameraInfoBean, null);
        }
        // Passes the raw, unswapped dimensions together with the rotate value.
        mYUVConverter.renderYuv2Texture(frame.data, frame.width, frame.height, frame.rotate);
    }

    @Override
    public void setPreviewSmallWindow(int surfaceWidth, int surfaceHeight, float x, float y, float width, float height) {
        mSurfaceWidth = surfaceWidth;
        mSurfaceHeight = surfaceHeight;

        mPreviewSmallWindowX = x;
        mPreviewSmallWindowY = y;
        mPreviewSmallWidnowW = width;
        mPreviewSmallWindowH = height;
        mPreviewSmallWindowInit = true;
    }

    @Override
    public void setVideoSmallWindow(float x, float y, float width, float height) {
        mVideoSmallWindowX = x;
        mVideoSmallWindowY = y;
        mVideoSmallWindowW = width;
        mVideoSmallWindowH = height;
        mVideoSmallWindowInit = true;
    }

    public void enablePKProxy() {
        mPKProxyEnable = true;
    }

    @Override
    public void setPKingImagePath(String imagePath) {
        mPKingFilePath = imagePath;
        mPKProxyEnable = true;
    }

    /**
     * Frame statistics. totalFrmCnt counts every captureTexture call and fixTotalFrmCnt counts the
     * frames that were forwarded. About once per second both counts are copied into the last*
     * fields.
     */
    long lastStatTime = 0;
    int lastFrmCnt = 0;
    int totalFrmCnt = 0;
    int fixTotalFrmCnt = 0;
    int fixLastFrmCnt = 0;

    long mLastTextureTime = 0;

    @Override
    public void captureTexture(int textureId, EGLContext eglContext,
                               int frameWidth, int frameHeight, boolean updateFps) {
        totalFrmCnt++;
        long now = System.currentTimeMillis();
        // The first call starts the one-second statistics window.
        if (lastStatTime <= 0) {
            lastStatTime = now;
        }
        if (now - lastStatTime >= 1000) {
            lastFrmCnt = totalFrmCnt;
            fixLastFrmCnt = fixTotalFrmCnt;
            lastStatTime = now;
        }
        if (mUpdateEGLContext) {
            mEGLContext = eglContext;
            mUpdateEGLContext = false;
        }
        // The first frame always passes, because the timestamp starts at 0. With frames arriving
        // every 33 ms, the frames at 0, 66 and 132 ms are forwarded and the others are dropped.
        if (mCaptureCallback != null && mEGLContext != null &&
                now - mLastTextureTime >= 55) {
            fixTotalFrmCnt++;
            mLastTextureTime = now;
            if (mTextureScaler == null) {
                // Sized from the first forwarded frame and kept until recreateFilters or detach.
                mTextureScaler = new TextureScaler(frameWidth, frameHeight, updateFps);
            }
            int scaleTexture = mTextureScaler.scale(textureId, updateFps);
            mCaptureCallback.onTexture(scaleTexture, mEGLContext,
                    mTextureScaler.getWidth(), mTextureScaler.getHeight());
        }
    }

    @Override
    public void capturePBO(int textureId, int frameWidth, int frameHeight, boolean updateFps) {
        long now = System.currentTimeMillis();
        // The timestamp advances on every capture attempt, even one that returns no data.
        if (now - mLastPBOTime >= 55) {
            if (mPboCapture == null) {
                mPboCapture = new PBOCapture(frameWidth, frameHeight, mCaptureWidth, mCaptureHeight, updateFps);
                mPboCapture.setOnPBOCaptureListener(this);
            }
            byte[] pboData = mPboCapture.capture(textureId, updateFps);
            // capture may return null. Only non-null data reaches the callback, along with the
            // reader's frame size.
            if (pboData != null && mCaptureCallback != null) {
                mCaptureCallback.onPBOData(pboData, mPboCapture.getFrameWidth(), mPboCapture.getFrameHeight());
            }
            mLastPBOTime = now;
        }
    }

    @Override
    public void onPBOCapture(int width, int height) {
        // Forwards the PBO reader's size notification to the capture callback, if one is set.
        if (mCaptureCallback != null) {
            mCaptureCallback.onPBOCaptureCommand(width, height);
        }
    }

    @Override
    public void togglePreviewWindow() {
        // Does nothing until the first blend has built the blender.
        if (mPreviewBlender != null) {
            mPreviewBlender.toggleWindow();
        }
    }

    @Override
    public void toggleVideoWindow() {
        if (mVideoBlender != null) {
            mVideoBlender.toggleWindow();
        }
    }

    @Override
    public void setCaptureCallback(DYVoipCaptureCallback callback) {
        // Read on every capture call. With a null callback, captureTexture does no work, and
        // capturePBO still reads pixels but drops them.
        mCaptureCallback = callback;
    }

    @Override
    public void enablePBOCapture() {
        // Records the flag. The capture methods here do not consult it.
        mPBOCaptureEnable = true;
    }

    @Override
    public boolean isPBOCaptureEnable() {
        return mPBOCaptureEnable;
    }

    @Override
    public void enableTextureCapture() {
        mTextureCaptureEnable = true;
    }

    @Override
    public boolean isTextureCaptureEnable() {
        return mTextureCaptureEnable;
    }
}
