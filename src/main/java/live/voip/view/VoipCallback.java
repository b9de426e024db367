/*
 * Operations a video call pipeline offers its host: a hook on the local texture before encoding,
 * PBO and texture capture with enable switches and a capture callback, rendering remote frames,
 * placing and toggling the small preview and video windows, GL surface lifecycle notices, and
 * separate blends of the local texture for preview and for encoding, each returning an int.
 */
package live.voip.view;

import android.opengl.EGLContext;

public interface VoipCallback {
    int onDrawEncoderPre(int localTexture);

    void capturePBO(int textureId, int width, int height, boolean convert2Bitmap);

    void captureTexture(int textureId, EGLContext eglContext, int width, int height, boolean convert2Bitmap);

    void renderFrame(DYVideoFrame videoFrame);

    boolean isPBOCaptureEnable();

    boolean isTextureCaptureEnable();

    void enableTextureCapture();

    void enablePBOCapture();

    void setCaptureCallback(DYVoipCaptureCallback callback);

    void setPreviewSmallWindow(int width, int height, float left, float top, float widthRatio, float heightRatio);

    void setVideoSmallWindow(float left, float top,float widthRatio, float heightRatio);

    void togglePreviewWindow();

    void toggleVideoWindow();

    void onAttachedToGLSurfaceView();
    void onDetachedGLSurfaceView();

    void setPKingImagePath(String path);

    void onGLSurfaceViewChanged(int width, int height);

    int blendForPreview(int width, int height, int localTexture);
    int blendForEncoder(int width, int height, int localTexture);


}
