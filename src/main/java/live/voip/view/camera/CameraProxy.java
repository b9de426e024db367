/*
 * Lazily created singleton that passes every ICamera call to the implementation installed with
 * setCamera. It holds one private lock around each forwarded call, so callers on different threads
 * reach the implementation one at a time. Until an implementation is set, each method returns a
 * fixed default or does nothing: -1 from openCamera, 0 for zoom values, false for boolean results,
 * null for camera info and state. The null check is made before the lock is taken.
 */
package live.voip.view.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Observer;

import live.common.configuration.CameraConfiguration;

/**
 * 
 * 类描述：相机的代理类
 * 
 */
public class CameraProxy implements ICamera {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed instance
	 * to other threads.
	 */
	private static volatile CameraProxy mInstance;
	/**
	 * 相机代理使用的对象锁
 	 */
	private Object mLock = new Object();
	/**
	 * Target of every forwarded call; setCamera can replace it at any time.
	 */
	private ICamera mCamera;

	public static CameraProxy getInstance() {
		if (mInstance == null) {
			synchronized (CameraProxy.class) {
				if (mInstance == null) {
					mInstance = new CameraProxy();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Returns the shared singleton rather than this object, so calls can be chained after
	 * getInstance().
	 */
	public CameraProxy setCamera(ICamera camera) {
		mCamera = camera;
		return mInstance;
	}


	@Override
	public void addDataObserver(Observer observer) {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.addDataObserver(observer);
			}
	}

	@Override
	public void autoFocus(Camera.AutoFocusCallback autoFocusCB) {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.autoFocus(autoFocusCB);
			}
	}

	@Override
	public void deleteDataObserver(Observer observer) {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.deleteDataObserver(observer);
			}
	}


	@Override
	public CameraInfoBean getCameraInfor() {
		if (mCamera == null)
			return null;

			synchronized (mLock) {
				return mCamera.getCameraInfor();
			}
	}


    @Override
    public CameraState getCameraState() {
        if (mCamera == null)
            return null;

        synchronized (mLock) {
            return mCamera.getCameraState();
        }
    }

    @Override
	public int getMaxZoom() {
		if (mCamera == null)
			return 0;

			synchronized (mLock) {
				return mCamera.getMaxZoom();
			}
	}

	@Override
	public int getZoom() {
		if (mCamera == null)
			return 0;

			synchronized (mLock) {
				return mCamera.getZoom();
			}
	}

	@Override
	public boolean isSupportFlashTorch() {
		if (mCamera == null)
			return false;

			synchronized (mLock) {
				return mCamera.isSupportFlashTorch();
			}
	}

	@Override
	public boolean isSupprotAutoFocus() {
		// This method also takes the proxy's own monitor before mLock, always in that order.
		synchronized (this) {
			if (mCamera == null)
				return false;

			synchronized (mLock) {
				return mCamera.isSupprotAutoFocus();
			}
		}
	}

	@Override
	public int openCamera() {
		// -1 matches the failure code used by AndroidCameraUtils.
		if (mCamera == null) {
			return -1;
		}

        synchronized (mLock) {
            return mCamera.openCamera();
        }
	}

	@Override
	public void releaseCamera() {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.releaseCamera();
			}
	}

	@Override
	public void setConfiguration(CameraConfiguration cameraCfg) {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.setConfiguration(cameraCfg);
			}
	}

	@Override
	public boolean setExposureCompensation(int indexOfStep) {
		if (mCamera == null)
			return false;

			synchronized (mLock) {
				return mCamera.setExposureCompensation(indexOfStep);
			}
	}

	@Override
	public boolean setFocusMetering(ArrayList<Camera.Area> meteringAreas) {
		if (mCamera == null)
			return false;

			synchronized (mLock) {
				return mCamera.setFocusMetering(meteringAreas);
			}
	}

	@Override
	public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.setSurfaceTexture(surfaceTexture);
			}
	}

	@Override
	public void setZoom(int zoom) {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.setZoom(zoom);
			}

	}

	@Override
	public void startPreview() {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.startPreview();
			}
	}

	@Override
	public void stopPreview() {
		if (mCamera == null)
			return;

			synchronized (mLock) {
				mCamera.stopPreview();
			}
	}

	@Override
	public boolean switchCamera() {
		if (mCamera == null)
			return false;

			synchronized (mLock) {
				return mCamera.switchCamera();
			}
	}

	@Override
	public boolean switchFlash() {
		if (mCamera == null)
			return false;

			synchronized (mLock) {
				return mCamera.switchFlash();
			}
	}

}
