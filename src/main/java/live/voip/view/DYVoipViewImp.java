package live.voip.view;

import android.opengl.EGLContext;

import live.DYVoipRawDataCallback;
import live.DYVoipViewCallback;

/**
 * Stand-in for the co-streaming (voip) GL layer of the camera view: no remote video is blended
 * here, so every texture passes through unchanged. Raw preview frames go to the capture callback
 * whenever the camera view sends them (its raw output path never calls startDataOutput here);
 * the captured encoder texture goes once output has started.
 */
public class DYVoipViewImp implements DYVoipViewCallback, DYVoipRawDataCallback {
    private DYVoipCaptureCallback mCaptureCallback;
    private boolean mOutputStarted;

    public void setVoipCaptureCallback(DYVoipCaptureCallback callback) {
        mCaptureCallback = callback;
    }

    @Override
    public void onRawCameraPreview(byte[] data, int width, int height, int pixFormat) {
        if (mCaptureCallback != null) {
            mCaptureCallback.onRawCameraPreview(data, width, height, pixFormat);
        }
    }

    @Override
    public void onAttachedToGLSurfaceView() {
    }

    @Override
    public void onGLSurfaceViewChanged(int width, int height) {
    }

    @Override
    public void startDataOutput(boolean withTexture, int streamWidth, int streamHeight, int fps, int bitRate) {
        mOutputStarted = true;
    }

    @Override
    public void stopDataOutput() {
        mOutputStarted = false;
    }

    @Override
    public int blendForEncoder(int imgTex, int texWidth, int texHeight) {
        return imgTex;
    }

    @Override
    public int onDrawEncoderPre(int imgTex) {
        return imgTex;
    }

    @Override
    public int blendForPreview(int imgTex, int texWidth, int texHeight) {
        return imgTex;
    }

    @Override
    public void setRemoteVideoPositionForVideo(float x, float y, float w, float h) {
    }

    @Override
    public void setPreviewSmallWindow(int w, int h, float x, float y, float tw, float th) {
    }

    @Override
    public void togglePreviewWindow() {
    }

    @Override
    public void toggleVideoWindow() {
    }

    @Override
    public void pboCapture(int originTex, EGLContext eglContext, int width, int height, boolean flip) {
        if (mOutputStarted && mCaptureCallback != null) {
            mCaptureCallback.onTexture(originTex, eglContext, width, height);
        }
    }

    @Override
    public void setPKingImagePath(String fPath) {
    }
}
