package live.voip.view;

/** The full-screen quad's vertices (x, y per corner) for a triangle strip. */
public class TextureRotationUtil {
    public static final float[] CUBE = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
}
