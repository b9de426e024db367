/*
 * Contract a camera implementation offers to the rest of the program. It covers lifecycle (open,
 * start and stop preview, release), observers for frame data, configuration, and controls for
 * switching, flash, focus, zoom and exposure. CameraProxy implements it by forwarding each call to
 * another implementation.
 */
package live.voip.view.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Observer;

import live.common.configuration.CameraConfiguration;

public interface ICamera {

	/**
	 * Returns an int status; CameraProxy reports -1 here when no implementation is set.
	 */
	public abstract int openCamera();

	/**
	 * 方法描述：开启预览
	 *
	 */
	public abstract void startPreview();

	/**
	 * 方法描述：释放相机所有资源
	 *
	 */
	public abstract void releaseCamera();

	/**
	 * 方法描述：停止预览并清除相机缓存数据
	 *
	 */
	public abstract void stopPreview();

	/**
	 * 方法描述：添加观察者到相机
	 * 
	 * @param observer
	 *
	 */
	public abstract void addDataObserver(Observer observer);

	/**
	 * 方法描述：删除相机观察者
	 * 
	 * @param observer
	 *
	 */
	public abstract void deleteDataObserver(Observer observer);

	/**
	 * 方法描述：根据配置文件配置相机
	 * 
	 * @param cameraCfg 配置文件
	 *
	 */
	public abstract void setConfiguration(CameraConfiguration cameraCfg);

	/**
	 * Receives the SurfaceTexture handed on unchanged by CameraProxy.
	 */
	public abstract void setSurfaceTexture(SurfaceTexture st);

	/**
	 * 方法描述：切换相机
	 *
	 */
	public abstract boolean switchCamera();

	/**
	 * 方法描述：切换闪光灯
	 *
	 */
	public abstract boolean switchFlash();

	/**
	 * 方法描述：开始自动对焦
	 * 
	 * @param autoFocusCB
	 *
	 */
	public abstract void autoFocus(Camera.AutoFocusCallback autoFocusCB);

	/**
	 * 方法描述：设置变焦度数
	 * 
	 * @param zoom 缩放值
	 *
	 */
	public abstract void setZoom(int zoom);

	/**
	 * 方法描述：获取当前相机信息
	 *
	 */
	public abstract CameraInfoBean getCameraInfor();

	/**
	 * 设置AE/AF的区域
	 * 
	 * @param meteringAreas
	 */
	public abstract boolean setFocusMetering(ArrayList<Camera.Area> meteringAreas);

	/**
	 * 方法描述：获取缩放最大值
	 *
	 */
	public abstract int getMaxZoom();

	/**
	 * 方法描述：获取当前相机变焦值
	 *
	 */
	public abstract int getZoom();

	/**
	 * 方法描述：是否支持闪光灯
	 *
	 */
	public abstract boolean isSupportFlashTorch();

	/**
	 * 方法描述：是否支持自动对焦
	 *
	 */
	public abstract boolean isSupprotAutoFocus();

	/**
	 * 方法描述：设置曝光补偿值
	 * 
	 * @param exposureCompensation
	 *
	 */
	public abstract boolean setExposureCompensation(int exposureCompensation);
	
	/**
	 * Reports one of INIT, OPENED or PREVIEW; through CameraProxy the result is null when no
	 * implementation is set.
	 */
	public abstract CameraState getCameraState();

}
