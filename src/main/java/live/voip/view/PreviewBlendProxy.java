package live.voip.view;

/**
 * A blender of two textures (one in the big window, one in the small window) and its GL surface
 * lifecycle.
 */
public interface PreviewBlendProxy {
    /** Returns the texture holding the blended frame, or -1 when nothing was drawn. */
    int blend(int bg, int overlay);

    void change();

    void onAttachedToGLSurfaceView();

    void onDetachedTOGLSurfaceView();

    void onGLSurfaceChanged(int width, int height);
}
