/*
 * Mutable per-camera record that adds hardware and preview details to the common camera bean.
 * getAllCameras fills the ID, facing and raw sensor orientation, and initCameraParams and
 * setPreviewSize later add flash support, the landscape flag and the chosen preview size.
 */
package live.voip.view.camera;

public class CameraInfoBean extends live.common.camera.bean.CameraInfoBean {
	
	/**逻辑相机ID**/
	private int cameraID;
	/**是前置相机还是后置相机**/
	private int facing;
	/**相机图像方向**/
	private int previewOrientation;
	/**是否支持闪光等**/
	private boolean hasLight;
	/**预览宽**/
	private int previewWidth;
	/**预览高**/
	private int previewHeight;
	/**相机是否横屏**/
	private boolean isLandscape;
	
	public boolean isLandscape() {
		return isLandscape;
	}
	public void setLandscape(boolean isLandscape) {
		this.isLandscape = isLandscape;
	}
	public int getCameraID() {
		return cameraID;
	}
	public void setCameraID(int cameraID) {
		this.cameraID = cameraID;
	}
	public int getFacing() {
		return facing;
	}
	public void setFacing(int facing) {
		this.facing = facing;
	}
	/**
	 * Holds CameraInfo.orientation as reported, not the adjusted value from getDisplayOrientation.
	 */
	public int getPreviewOrientation() {
		return previewOrientation;
	}
	public void setPreviewOrientation(int previewOrientation) {
		this.previewOrientation = previewOrientation;
	}
	public boolean isHasLight() {
		return hasLight;
	}
	public void setHasLight(boolean hasLight) {
		this.hasLight = hasLight;
	}
	public int getPreviewWidth() {
		return previewWidth;
	}
	public void setPreviewWidth(int previewWidth) {
		this.previewWidth = previewWidth;
	}
	public int getPreviewHeight() {
		return previewHeight;
	}
	public void setPreviewHeight(int previewHeight) {
		this.previewHeight = previewHeight;
	}
	
	@Override
	public String toString() {
		// Joins width, height, sensor orientation and landscape flag with "--", for example
		// 1280--720--90--false.
		return previewWidth+"--"+previewHeight+"--"+
				previewOrientation+"--"+ isLandscape;
	}
}
