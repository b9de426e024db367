package live.gl;

/** Told the camera preview's size and camera id once the preview runs. */
public interface PreviewSizeListener {
    void onPreviewSizeChanged(int width, int height, int cameraId);
}
