/*
 * Contract for driving a camera: open or switch it, attach a SurfaceTexture and configuration,
 * start and stop preview, and control focus, metering, exposure, zoom and flash. Frame data
 * reaches callers through java.util.Observer instances added with addDataObserver. CameraProxy
 * implements it by forwarding each call under a lock to a concrete implementation.
 */
package live.common.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Observer;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.CameraConfiguration;

public interface ICamera {

    void addDataObserver(Observer o);

    void deleteDataObserver(Observer o);

    void setFocusMode(String mode);

    /**
     * 对焦及测光
     * @param focusAlist
     * @param meteringAlist
     * @param callback
     * @param smoothTransition  true 平滑过渡
     */
    void setFocusMetering(ArrayList<Camera.Area> focusAlist, ArrayList<Camera.Area> meteringAlist,
                          AutoFocusCallback callback, boolean smoothTransition);

    boolean getAutoExposureLock();

    void setAutoExposureLock(boolean toggle);

    boolean setExposureCompensation(int index);

    boolean setCameraParams(String params, Object value);

    /**
     * Reports one of INIT, OPENED or PREVIEW; CameraProxy returns null instead when it has no
     * delegate.
     */
    CameraState getCameraState();

    boolean isSupportFlashTorch();

    boolean isSupprotAutoFocus();

    /**
     * Returns an int status; CameraProxy uses -1 for the case where no camera implementation is
     * installed.
     */
    int openCamera();

    boolean switchCamera();

    boolean switchFlash();

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setConfiguration(CameraConfiguration configuration);

    void startPreview();

    void releaseCamera();

    void stopPreview();

    CameraInfoBean getCameraInfor();

    void autoFocus(Camera.AutoFocusCallback callback);

    void cancelAutoFocus();

    void setZoom(int zoom);

    int getZoom();

    int getMaxZoom();

}
