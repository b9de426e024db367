/*
 * Adapts a camera-driven GL renderer to the video controller contract by pairing it with a texture
 * processor built from the same configuration. The constructors give the configuration to the
 * renderer and create the processor. start binds the processor to the renderer and starts
 * recording through the renderer, and stop also goes through the renderer. prepare, pause, resume,
 * release and the privacy calls go straight to the processor. After release both references are
 * null, so the null-checked calls do nothing and return false or 0.
 */
package live.common.controller.video;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.List;

import live.DYLog;
import live.bean.WatermarkBean;
import live.common.configuration.VideoConfiguration;
import live.common.encoder.IEncoderListener;
import live.gles.DYGLRenderer;

public class CameraVideoController implements IVideoController {

    private static final String TAG = "CameraVideoController";
    /**
     * Owned by this controller: created in the constructor, released and cleared in release, and
     * shared with the renderer only once start binds it.
     */
    protected TextureCameraProcessor mTextureRecorder;
    protected DYGLRenderer mGLRender;
    protected IEncoderListener mListener;
    protected VideoConfiguration mVideoConfiguration;

    public CameraVideoController(DYGLRenderer renderer, VideoConfiguration vc) {
        mGLRender = renderer;
        mVideoConfiguration = vc;
        mGLRender.setVideoConfiguration(vc);
        mTextureRecorder = new TextureCameraProcessor(vc);
    }

    /**
     * Same setup as the two-argument constructor, except that permitViewAttribute is passed on to
     * the processor's constructor.
     */
    public CameraVideoController(DYGLRenderer renderer, VideoConfiguration vc, boolean permitViewAttribute) {
        mGLRender = renderer;
        mVideoConfiguration = vc;
        mGLRender.setVideoConfiguration(vc);
        mTextureRecorder = new TextureCameraProcessor(vc, permitViewAttribute);
    }

    @Override
    public void setWaterMark(WatermarkBean watermark) {
    }

    @Override public void setTextMark(List<WatermarkBean> wm) {

    }

    @Override
    public Surface getInputSurface() {
        return null;
    }

    @Override
    public boolean isPrivacyMode() {
        DYLog.d(TAG, "isPrivacyMode");

        if (mTextureRecorder != null) {
            return mTextureRecorder.isPrivacyMode();
        } else {
            return false;
        }
    }

    @Override
    public boolean isRunning() {
        if (mTextureRecorder != null) {
            return mTextureRecorder.isRecording();
        } else {
            return false;
        }
    }

    @Override
    public void pause() {
        if (mTextureRecorder != null) {
            // pause and resume both use pauseEncoder: true pauses and false resumes.
            mTextureRecorder.pauseEncoder(true);
        }
    }

    @Override
    public int prepare() {
        //准备编码器，申请相关资源
        if (mTextureRecorder != null) {
            // The result of prepareEncoder is returned unchanged. The method returns 0 once the
            // processor has been released.
            return mTextureRecorder.prepareEncoder();
        }
        return 0;
    }

    @Override
    public void release() {
        //资源释放函数
        this.mGLRender = null;
        if (mTextureRecorder != null) {
            mTextureRecorder.releaseEncoder();
            mTextureRecorder = null;
        }
    }

    @Override
    public void resume() {
        if (mTextureRecorder != null) {
            mTextureRecorder.pauseEncoder(false);
        }
    }

    @Override
    public void setBitRate(int bitRate) {
        mTextureRecorder.setBitRate(bitRate);
    }

    @Override
    public void setEncodeListener(IEncoderListener mEncoderInfo) {
        this.mListener = mEncoderInfo;
        // A null listener is stored here but not forwarded, so any listener already set on the
        // processor stays in place.
        if (this.mListener != null) {
            mTextureRecorder.setEncoderListener(mListener);
        }
    }

    @Override
    public void setPrivacyBitmap(Bitmap bmp) {
        DYLog.d(TAG, "setPrivacyBitmap");

        if (mTextureRecorder != null) {
            mTextureRecorder.setPrivacyBitmap(bmp);
        }
    }

    @Override
    public void setPrivacyMode(boolean isPrivacy) {
        DYLog.d(TAG, "setPrivacyMode");

        if (mTextureRecorder != null) {
            mTextureRecorder.setPrivacyMode(isPrivacy);
        }
    }

    @Override
    public int start() {
        //录制视频
        if (mGLRender != null) {
            //绑定mRecorder,使两者联系起来
            mGLRender.setRecorder(mTextureRecorder);
            // The renderer must hold the processor before startRecorder runs. start returns 0
            // whether or not a renderer is present.
            mGLRender.startRecorder();
        }

        return 0;
    }

    @Override
    public void stop() {
        if (mGLRender != null) {
            // Only the renderer is told to stop. The processor is left as it is, and release must
            // still be called to free it.
            mGLRender.stopRecorder();
        }
    }

    @Override
    public int getColorType() {
        return 1000;
    }

    /**
     * Not part of the interface. It forwards a frame sync to the processor while one exists.
     */
    public void syncFrame() {
        DYLog.d(TAG, "syncFrame");

        if (mTextureRecorder != null) {
            mTextureRecorder.syncFrame();
        }
    }
}
