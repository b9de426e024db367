/*
 * Hooks that a GL preview view calls into: surface attach and resize, starting and stopping
 * encoder output, per-frame texture blending for the encoder and the preview, placement and
 * toggling of the remote and small preview windows, and pixel-buffer capture.
 */
package live;

import android.opengl.EGLContext;

public interface DYVoipViewCallback {
    public void onAttachedToGLSurfaceView();

    public void onGLSurfaceViewChanged(int width, int height);

    public void startDataOutput(boolean withTexture,int streamWidth,int streamHeight, int fps, int bitRate);

    public void stopDataOutput();

    public int blendForEncoder(int imgTex, int texWidth, int texHeight);

    public int onDrawEncoderPre(int imgTex);

    public int blendForPreview(int imgTex, int texWidth, int texHeight);

    //texture of remote
    public void setRemoteVideoPositionForVideo(float x, float y, float w, float h);

    public void setPreviewSmallWindow(int w, int h, float x, float y, float tw, float th);

    public void togglePreviewWindow();

    public void toggleVideoWindow();

    public void pboCapture(int originTex, EGLContext NDkEglContext, int width, int height, boolean flip);

    public void setPKingImagePath(String fPath);//设置pk图片的fpath
}
