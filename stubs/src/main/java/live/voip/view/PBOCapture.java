package live.voip.view;

/**
 * Stand-in for the GLES 3.0 pixel-buffer readback of the voip encoder texture. There is no GLES 3
 * context here: isGLES30Supported answers false, and capture reads back no pixels.
 */
public class PBOCapture {

    public interface OnPBOCaptureListener {
        void onPBOCapture(int width, int height);
    }

    private final int frameWidth;
    private final int frameHeight;
    private OnPBOCaptureListener listener;

    public PBOCapture(int textureWidth, int textureHeight, int frameWidth, int frameHeight, boolean flip) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public static boolean isGLES30Supported() {
        return false;
    }

    public void setOnPBOCaptureListener(OnPBOCaptureListener listener) {
        this.listener = listener;
    }

    public byte[] capture(int textureId, boolean flip) {
        return null;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public void destroy() {
        listener = null;
    }
}
