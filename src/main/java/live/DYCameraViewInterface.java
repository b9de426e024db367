package live;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import live.common.camera.AutoFocusCallback;

/**
 * A camera preview view as the recorder drives it: lifecycle, focus, zoom and the sizes it
 * captures at.
 */
public interface DYCameraViewInterface {
    void onResume();

    void onPause();

    int getCameraRotation();

    void setFocusMetering(MotionEvent event, AutoFocusCallback callback);

    boolean isSupprotAutoFocus();

    void autoFocus(Camera.AutoFocusCallback callback);

    int getZoom();

    int getMaxZoom();

    void setZoom(int zoomValue);

    int getPreviewFps();

    int getVideoWidth();

    int getVideoHeight();

    View getSurfaceView();
}
