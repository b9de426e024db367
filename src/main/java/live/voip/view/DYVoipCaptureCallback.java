package live.voip.view;

import android.opengl.EGLContext;

/**
 * Receives the frames captured for a co-streaming (voip) session: raw camera preview bytes, the
 * command to read back a PBO, the read-back bytes, and the encoder texture with its GL context.
 */
public interface DYVoipCaptureCallback {
    void onRawCameraPreview(byte[] data, int width, int height, int imageFormat);

    void onPBOCaptureCommand(int width, int height);

    void onPBOData(byte[] data, int width, int height);

    void onTexture(int textureId, EGLContext eglContext, int width, int height);
}
