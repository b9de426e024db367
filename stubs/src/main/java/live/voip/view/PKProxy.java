package live.voip.view;

/**
 * Stand-in for the GL stage that draws the PK image over the encoder texture. There is no GL
 * context here: the texture passes through unchanged.
 */
public class PKProxy {
    private final String imagePath;

    public PKProxy(String imagePath) {
        this.imagePath = imagePath;
    }

    public void onAttachedToGLSurfaceView() {
    }

    public int onDrawEncoderPre(int texId) {
        return texId;
    }

    public void recreateFilter() {
    }

    public void onDetachedToGLSurfaceView() {
    }
}
