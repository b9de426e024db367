/*
 * A process-wide singleton that forwards every ICamera call to a delegate installed with
 * setCamera. Each forwarded call runs while holding one private lock, so calls from different
 * threads reach the delegate one at a time. The delegate is checked for null before the lock is
 * taken. Until a delegate is set, every call does nothing and returns a fallback: false for
 * booleans, null for objects, -1 from openCamera and 0 from the zoom getters. Callers therefore
 * have to call setCamera before the camera does any work.
 */
package live.common.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Observer;

import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.CameraConfiguration;

public class CameraProxy implements ICamera{

    /**
     * Returns the one shared proxy, which CameraProxyHolder creates the first time it is accessed.
     */
    public static CameraProxy getInstance() {
        return CameraProxyHolder.mInstance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so constructs mInstance, only on
     * first access and exactly once, even under concurrent first calls.
     */
    public static class CameraProxyHolder{
        public static final CameraProxy mInstance = new CameraProxy();

        private CameraProxyHolder() {}
    }

    /**
     * Replaces the delegate that all later calls reach, without taking mLock. It returns the
     * shared instance rather than the receiver, so getInstance().setCamera(c).openCamera() chains
     * onto the singleton.
     */
    public CameraProxy setCamera(ICamera camera){
        this.mCamera = camera;
        return getInstance();
    }

    /**
     * Null until setCamera runs; every method tests this field first and falls back when it is
     * null.
     */
    private ICamera mCamera;
    /**
     * The monitor held around every call into the delegate, so two threads never run delegate
     * methods at the same time through this proxy.
     */
    private Object mLock = new Object();

    @Override
    public void addDataObserver(Observer observer) {
        // With no delegate, registering an observer is silently dropped, so the observer will not
        // be re-added once a camera is set later.
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.addDataObserver(observer);
        }
    }

    @Override
    public void deleteDataObserver(Observer observer) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.deleteDataObserver(observer);
        }
    }

    @Override
    public void setFocusMode(String mode) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.setFocusMode(mode);
        }
    }

    @Override
    public void setFocusMetering(ArrayList<Camera.Area> focusAlist, ArrayList<Camera.Area> meteringAlist, AutoFocusCallback callback, boolean smoothTransition) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.setFocusMetering(focusAlist, meteringAlist, callback, smoothTransition);
        }
    }

    @Override
    public boolean getAutoExposureLock() {
        // False here means either that no delegate exists or that the lock is off; callers cannot
        // tell the two apart.
        if(mCamera == null) { return false; }
        synchronized (mLock) {
            return mCamera.getAutoExposureLock();
        }
    }

    @Override
    public void setAutoExposureLock(boolean lock) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.setAutoExposureLock(lock);
        }
    }

    @Override
    public boolean setExposureCompensation(int index) {
        if(mCamera == null) { return false; }
        synchronized (mLock) {
            return mCamera.setExposureCompensation(index);
        }
    }

    @Override
    public boolean setCameraParams(String params, Object value) {
        if(mCamera == null) { return false; }
        synchronized (mLock) {
            return mCamera.setCameraParams(params, value);
        }
    }

    @Override
    public CameraState getCameraState() {
        // Null means no delegate is installed.
        if(mCamera == null) { return null; }
        synchronized (mLock) {
            return mCamera.getCameraState();
        }
    }

    @Override
    public boolean isSupportFlashTorch() {
        if(mCamera == null) { return false; }
        synchronized (mLock) {
            return mCamera.isSupportFlashTorch();
        }
    }

    @Override
    public boolean isSupprotAutoFocus() {
        // Unlike the other methods, this one also holds the proxy's own monitor around both the
        // null check and the call. The lock order is this, then mLock.
        synchronized (this) {
            if(mCamera == null) { return false; }
            boolean support;
            synchronized (mLock) {
                support = mCamera.isSupprotAutoFocus();
            }
            return support;
        }
    }

    @Override
    public int openCamera() {
        // -1 is the proxy's own result for "no delegate"; any other value comes straight from the
        // delegate.
        if(mCamera == null) { return -1;}
        synchronized (mLock) {
            return mCamera.openCamera();
        }
    }

    @Override
    public boolean switchCamera() {
        if(mCamera == null) { return false; }
        synchronized (mLock) {
            return mCamera.switchCamera();
        }
    }

    @Override
    public boolean switchFlash() {
        if(mCamera == null) { return false; }
        synchronized (mLock) {
            return mCamera.switchFlash();
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void setConfiguration(CameraConfiguration configuration) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.setConfiguration(configuration);
        }
    }

    @Override
    public void startPreview() {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.startPreview();
        }
    }

    @Override
    public void releaseCamera() {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.releaseCamera();
        }
    }

    @Override
    public void stopPreview() {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.stopPreview();
        }
    }

    @Override
    public CameraInfoBean getCameraInfor() {
        if(mCamera == null) { return null; }
        synchronized (mLock) {
            return mCamera.getCameraInfor();
        }
    }

    @Override
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.autoFocus(callback);
        }
    }

    @Override
    public void cancelAutoFocus() {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.cancelAutoFocus();
        }
    }

    @Override
    public void setZoom(int zoomvalue) {
        if(mCamera == null) { return; }
        synchronized (mLock) {
            mCamera.setZoom(zoomvalue);
        }
    }

    @Override
    public int getZoom() {
        // With no delegate, both getZoom and getMaxZoom report 0, which reads as a zoom range with
        // no steps.
        if(mCamera == null) { return 0; }
        synchronized (mLock) {
            return mCamera.getZoom();
        }
    }

    @Override
    public int getMaxZoom() {
        if(mCamera == null) { return 0; }
        synchronized (mLock) {
            return mCamera.getMaxZoom();
        }
    }
}
