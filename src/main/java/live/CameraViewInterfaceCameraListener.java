package live;

/**
 * What the older camera view (live.gl) tells its owner: the camera failed to open, the surface is
 * ready, and the preview started on a camera.
 */
public interface CameraViewInterfaceCameraListener {
    void onCameraOpenFailed(String msg);

    void onSurfaceCreated();

    void onCameraPreview(int cameraId);
}
