package live;

/**
 * What the camera view tells its owner: the camera failed to open, the preview surface is ready,
 * and the preview started on a camera.
 */
public interface DYCameraViewInterfaceListener {
    void onCameraOpenFailed(String msg);

    void onSurfaceCreated();

    void onCameraPreview(int cameraId);
}
