/*
 * Wraps a screen-capture texture processor behind the video controller contract, building it from
 * the configuration in the constructor. Unlike the camera controller, it exposes the processor's
 * input surface and forwards watermarks, while pause and resume only log. The listener from
 * setEncodeListener is held here and handed to the processor each time start runs, just before
 * startRecorder. Privacy reads and writes synchronize on this instance. After release the
 * processor is null, and the null-checked calls return false or 0 or do nothing.
 */
package live.common.controller.video;

import android.graphics.Bitmap;
import android.view.Surface;

import java.util.List;

import live.DYLog;
import live.bean.WatermarkBean;
import live.common.configuration.VideoConfiguration;
import live.common.encoder.IEncoderListener;

public class ScreenVideoController implements IVideoController {

    private static final String TAG = "ScreenVideoController";

    /**
     * Created in the constructor and released and set to null in release. Most methods check it
     * for null before use.
     */
    private TextureScreenProcessor mTextureRecorder;

    @Override public void setTextMark(List<WatermarkBean> wm) {

    }

    private VideoConfiguration mVideoConfiguration;

    private IEncoderListener mListener;

    public ScreenVideoController(VideoConfiguration vc) {
        mVideoConfiguration = vc;
        mTextureRecorder = new TextureScreenProcessor(vc);
    }


    @Override
    public Surface getInputSurface() {
        return mTextureRecorder.getInputSurface();
    }

    @Override
    public boolean isPrivacyMode() {
        // Locking on this matches the synchronized setPrivacyMode, so a read cannot interleave
        // with a write.
        synchronized (this) {
            DYLog.d(TAG, "isPrivacyMode");

            if (mTextureRecorder == null) {
                return false;
            }

            return mTextureRecorder.isPrivacyMode();
        }
    }

    @Override
    public boolean isRunning() {
        // The short-circuit keeps isRecording from being called once release has cleared the
        // processor.
        return mTextureRecorder != null && mTextureRecorder.isRecording();
    }

    @Override
    public void pause() {
        // Only logs and never reaches the processor. resume behaves the same way.
        DYLog.d(TAG, "pause");
    }

    @Override
    public int prepare() {
        DYLog.d(TAG, "prepare");
        //准备编码器，申请相关资源
        if (mTextureRecorder != null) {
            // prepare maps to prepareRecorder here. Its result is returned unchanged, or 0 after
            // release.
            return mTextureRecorder.prepareRecorder();
        }
        return 0;
    }

    @Override
    public void release() {
        DYLog.d(TAG, "release");

        //资源释放函数
        if (mTextureRecorder != null) {
            mTextureRecorder.releaseRecoder();
            mTextureRecorder = null;
        }
    }

    @Override
    public void resume() {
        DYLog.d(TAG, "resume");
    }

    @Override
    public void setBitRate(int bitRate) {
        mTextureRecorder.setBitRate(bitRate);
    }

    @Override
    public void setEncodeListener(IEncoderListener mEncoderInfo) {
        // Only stored here. It reaches the processor at the next start, so a listener set after
        // start has no effect until start runs again.
        mListener = mEncoderInfo;
    }

    @Override
    public void setPrivacyBitmap(Bitmap bmp) {
        DYLog.d(TAG, "setPrivacyBitmap");

        if (mTextureRecorder != null) {
            mTextureRecorder.setPrivacyBitmap(bmp);
        }
    }


    @Override
    public synchronized void setPrivacyMode(boolean isPrivacy) {
        DYLog.d(TAG, "setPrivacyMode");

        if (mTextureRecorder != null) {
            mTextureRecorder.setPrivacyMode(isPrivacy);
        }
    }


    @Override
    public void setWaterMark(WatermarkBean watermark) {
        if (mTextureRecorder != null) {
            mTextureRecorder.setWaterMark(watermark);
        }
    }

    @Override
    public int start() {
        DYLog.d(TAG, "start");
        //录制视频
        if (mTextureRecorder != null) {
            // The listener is handed over before startRecorder, and a null listener is passed
            // through as well.
            mTextureRecorder.setEncoderListener(mListener);
            mTextureRecorder.startRecorder();
        }
        return 0;
    }

    @Override
    public void stop() {
        DYLog.d(TAG, "stop");

        if (mTextureRecorder != null) {
            mTextureRecorder.stopRecorder();
        }
    }

    @Override
    public int getColorType() {
        // Returns the same constant as the camera controller.
        return 1000;
    }
}
