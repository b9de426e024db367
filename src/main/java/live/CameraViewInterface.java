/*
 * Contract for the older live.gl camera preview view. The owner sets listeners and the capture
 * size, then drives preview start, pause and release, along with focus, zoom, flash, filters and
 * mirroring. Sizes, rate and rotation are read back through the getters.
 */
package live;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;

/**
 * The older camera preview view (live.gl) as its owner drives it.
 */
public interface CameraViewInterface {
    void setbufferListener(InputDataInterface listener);

    /**
     * The listener learns of a camera open failure, the surface being created and the camera id
     * the preview started on, as CameraViewInterfaceCameraListener declares.
     */
    void setCameraListener(CameraViewInterfaceCameraListener listener);

    void setCameraParam(int width, int height, int fps);

    void restartPreview();

    void setImageFillMode(int mode);

    void startPreview();

    void setPreviewSize();

    void pause(boolean pause);

    int getPreviewWidth();

    int getPreviewHeight();

    int getPreviewFps();

    int getVideoWidth();

    int getVideoHeight();

    void onResume();

    void onPause();

    int getCameraRotation();

    void stopPreview();

    GLSurfaceView getSurfaceView();

    boolean changeCamera();

    boolean isPriviewing();

    void release();

    void autoFocus(Camera.AutoFocusCallback callback);

    boolean isNeedAutoFocus();

    void setZoom(int zoom);

    int getMaxZoom();

    int getZoom();

    boolean isSupprotAutoFocus();

    boolean isSupportFlashTorch();

    boolean switchFlash();

    void setFilter(int type);

    void setFilterValues(int[] values);

    void setCameraMirror(boolean flip, boolean invert);
}
