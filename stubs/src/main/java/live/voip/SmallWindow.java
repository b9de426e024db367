package live.voip;

import android.opengl.EGLContext;

import com.tencent.av.sdk.AVVideoCtrl;

import live.DYVoipViewCallback;

/**
 * Stand-in for the native small-window stage of a voip room: it blends the remote video into the
 * camera view's preview and stream and hardware-encodes the stream for the room. No GL blender or
 * encoder runs here: textures pass through unchanged, remote frames are dropped and no encoded
 * frame is produced.
 */
public class SmallWindow implements DYVoipViewCallback {
    private EncodedFrameCallback encodedFrameCallback;
    private boolean started;
    private boolean previewFullScreen;

    public SmallWindow(int videoWidth, int videoHeight) {
    }

    public void setEncodedFrameCallback(EncodedFrameCallback callback) {
        encodedFrameCallback = callback;
    }

    public void start() {
        started = true;
    }

    public void toggle() {
        previewFullScreen = !previewFullScreen;
    }

    public void renderFrame(AVVideoCtrl.VideoFrameWithByteBuffer frame) {
    }

    @Override
    public void onAttachedToGLSurfaceView() {
    }

    @Override
    public void onGLSurfaceViewChanged(int width, int height) {
    }

    @Override
    public void startDataOutput(boolean withTexture, int streamWidth, int streamHeight, int fps, int bitRate) {
        started = true;
    }

    @Override
    public void stopDataOutput() {
        started = false;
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
        toggle();
    }

    @Override
    public void toggleVideoWindow() {
        toggle();
    }

    @Override
    public void pboCapture(int originTex, EGLContext eglContext, int width, int height, boolean flip) {
    }

    @Override
    public void setPKingImagePath(String fPath) {
    }
}
