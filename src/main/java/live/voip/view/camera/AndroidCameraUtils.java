/*
 * Static helpers that configure an android.hardware.Camera and turn a touch on the preview into a
 * camera focus area. initCameraParams is the main entry point. It reads the camera's Parameters
 * once, then applies preview format, frame rate and size, each of which commits through
 * setParameters on that same object. It then sets display orientation, flash and focus, and
 * commits once more. A failure while reading, setting format, frame rate or size, or in the final
 * commit returns -1. getAllCameras and checkCameraService list the cameras, and getAreas maps a
 * preview point through two static matrices, rebuilt on every call, into the camera's -1000..1000
 * square.
 */
package live.voip.view.camera;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.common.configuration.CameraConfiguration;
import live.common.configuration.CameraConfiguration.Orientation;

/**
 * 
 * 类描述：相机参数控制
 * 
 */
public class AndroidCameraUtils {

	private final static String TAG = "CameraUtils";
	/**
	 * 当前屏幕坐标系到相机坐标（2000*2000 的正方形坐标系）映射矩阵和其反转矩阵
	 */
	private static Matrix camera_to_preview_matrix = new Matrix();
	/**
	 * Inverse of camera_to_preview_matrix, filled by invert in calculatePreviewToCameraMatrix;
	 * both matrices are shared static state overwritten on each getAreas call.
	 */
	private static Matrix preview_to_camera_matrix = new Matrix();

	/**
	 * Ranges come in frames per second times 1000. Only ranges that contain the expected rate are
	 * scored, so the score equals the range's width and the narrowest containing range wins; ties
	 * keep the earlier one, and with no containing range the first listed is returned. Example: 30
	 * fps becomes 30000, and [15000,30000], [30000,30000] and [7000,30000] score 15000, 0 and
	 * 23000, so [30000,30000] is chosen.
	 */
	private static int[] adaptPreviewFps(int expectedFps,
                                         List<int[]> fpsRanges) {
		expectedFps *= 1000;
		int[] closestRange = fpsRanges.get(0);
		int measure = Integer.MAX_VALUE;
		Iterator<int[]> it = fpsRanges.iterator();
		while (it.hasNext()) {
			int[] range = it.next();
			if (range[0] <= expectedFps && range[1] >= expectedFps) {
				int curMeasure = Math.abs(range[0] - expectedFps)
						+ Math.abs(range[1] - expectedFps);
				if (curMeasure < measure) {
					closestRange = range;
					measure = curMeasure;
				}
			}
		}
		return closestRange;
	}

	/**
	 * 
	 * 方法描述：计算相机到屏幕坐标系的映射矩阵和反转矩阵
	 * 
	 * @param previewW 屏幕坐标系宽
	 * @param previewH 屏幕坐标系高
	 * @param cameraInfoBean 当前使用相机信息
	 *
	 */
	private static void calculatePreviewToCameraMatrix(int previewW,
			int previewH, CameraInfoBean cameraInfoBean) {
		// 当前屏幕坐标系（width * height）（原点在屏幕左上角）到相机坐标（2000*2000 的正方形坐标系）（原点在屏幕中心）映射矩阵
		// 计算过程：
		// 1.先将坐标原点移至屏幕坐标系中心
		// 2.若为前置相机，反转一个屏幕显示方向为相机方向(旋转角度度数与后置相机的旋转度数相反)
		// 相机方向永远为横向显示，如果当前界面方向为竖屏，显示的屏幕坐标系中旋转了一个角度，反转过程中要将坐标系旋转回去(即屏幕显示方向)
		// 3.最后通过缩放将屏幕坐标系转换为相机坐标系
		camera_to_preview_matrix.reset();
		boolean mirror = cameraInfoBean.getFacing() == CameraInfo.CAMERA_FACING_FRONT;

		// The matrix is built in the camera-to-preview direction and inverted at the end; front
		// cameras are mirrored horizontally first.
		camera_to_preview_matrix.setScale(mirror ? -1 : 1, 1);

		int displayOrientation = getDisplayOrientation(cameraInfoBean
				.getCameraID());

		// Each post call applies after the earlier steps, so a camera point is mirrored, rotated,
		// scaled and translated in that order.
		camera_to_preview_matrix.postRotate(displayOrientation);

		// Camera space spans 2000 units per axis, so -1000..1000 is mapped onto half of each
		// preview dimension on either side of the origin.
		camera_to_preview_matrix.postScale(previewW / 2000f, previewH / 2000f);

		// Moves camera (0,0) to the preview center: for a 1080x1920 preview it lands at (540,960),
		// so a tap at the center maps back to (0,0).
		camera_to_preview_matrix.postTranslate(previewW / 2f, previewH / 2f);
		// With a zero preview width or height the matrix is singular, invert returns false and the
		// previous inverse stays in place.
		camera_to_preview_matrix.invert(preview_to_camera_matrix);
	}

	/**
	 * Returns -1 when device policy disables cameras for any admin (the null argument) or no front
	 * or back camera is listed; otherwise 0.
	 */
	public static int checkCameraService(Context context) {

		// 检测相机服务是否禁用
		DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		if (dpm.getCameraDisabled(null)) {
			Log.e(TAG, "checkCameraService - Camera Disable");
			return -1;
		}
		// 检测设备是否有可用相机
		List<CameraInfoBean> allCameras = getAllCameras(false);
		if (allCameras == null || allCameras.size() == 0) {
			Log.e(TAG, "checkCameraService - No Camera can use");
			return -1;
		}
		return 0;
	}

	/**
	 * Returns the wanted mode if it is listed, else the default if listed, else the first entry. A
	 * null list, or one with fewer than two entries, yields null.
	 */
	private static String checkModeIsSupported(List<String> supportedModes,
			String supportMode, String defaultMode) {
		if (supportedModes != null && supportedModes.size() > 1) {
			if (!supportedModes.contains(supportMode)) {
				return supportedModes.contains(defaultMode) ? defaultMode
						: supportedModes.get(0);
			} else {
				return supportMode;
			}
		} else {
			return null;
		}
	}

	/**
	 * 
	 * 方法描述：获取所有可用相机
	 * 
	 * @param backCameraPreference 是否后置相机优先
	 *
	 */
	public static List<CameraInfoBean> getAllCameras(boolean backCameraPreference) {
		// The preferred facing is inserted at index 0, so among several cameras of that facing the
		// highest ID ends up first. Cameras of any other facing match no case and are left out.
		// Example: ID 0 back and ID 1 front with preference false gives [1, 0].
		List<CameraInfoBean> listCameras = new ArrayList<CameraInfoBean>();

		// One CameraInfo is reused across the loop; only its int fields are copied, so each bean
		// keeps its own values.
		CameraInfo cameraInfo = new CameraInfo();
		final int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			CameraInfoBean cameraInfoBean = new CameraInfoBean();
			cameraInfoBean.setCameraID(i);
			cameraInfoBean.setFacing(cameraInfo.facing);
			cameraInfoBean.setPreviewOrientation(cameraInfo.orientation);
			switch (cameraInfo.facing) {
			case CameraInfo.CAMERA_FACING_FRONT:
				// 如果不是后置相机优先，前置相机添加到列表头部，否则添加到尾部
				if (!backCameraPreference) {
					listCameras.add(0, cameraInfoBean);
				} else {
					listCameras.add(cameraInfoBean);
				}
				break;
			case CameraInfo.CAMERA_FACING_BACK:
				// 如果后置相机优先
				if (backCameraPreference) {
					listCameras.add(0, cameraInfoBean);
				} else {
					listCameras.add(cameraInfoBean);
				}
				break;
			}
		}

		return listCameras;
	}

	/**
	 * 
	 * 方法描述：计算区域对应相机方向坐标系（2000*2000的正方形坐标系）中相应的区域（100*100）
	 * 
	 * @param cameraInfoBean 当前使用的相机信息
	 *
	 */
	public static ArrayList<Area> getAreas(CameraInfoBean cameraInfoBean,
			float x, float y, int previewWidth, int previewHeight) {
		// Returns null without a camera bean; otherwise the preview-pixel point is mapped into
		// camera space and surrounded by a 100-unit square.
		if (cameraInfoBean == null) {
			return null;
		}

		float[] src = { x, y };

		calculatePreviewToCameraMatrix(previewWidth, previewHeight,
				cameraInfoBean);

		preview_to_camera_matrix.mapPoints(src);

		float x2 = src[0];
		float y2 = src[1];
		Rect rect = new Rect();
		// The cast truncates toward zero before the offset, so a mapped 12.7 gives left -38 and
		// right 62.
		rect.left = (int) x2 - 50;
		rect.right = (int) x2 + 50;
		rect.top = (int) y2 - 50;
		rect.bottom = (int) y2 + 50;
		// Clamping shifts the square rather than shrinking it: a mapped x of 980 gives 930..1030,
		// so right becomes 1000 and left 900. One side per axis suffices because the square is
		// much smaller than the range.
		if (rect.left < -1000) {
			rect.left = -1000;
			rect.right = rect.left + 100;
		} else if (rect.right > 1000) {
			rect.right = 1000;
			rect.left = rect.right - 100;
		}
		if (rect.top < -1000) {
			rect.top = -1000;
			rect.bottom = rect.top + 100;
		} else if (rect.bottom > 1000) {
			rect.bottom = 1000;
			rect.top = rect.bottom - 100;
		}
		ArrayList<Area> meteringAreas2 = new ArrayList<Area>();
		// Weight 1000 is the top of the Camera.Area weight range, and the single-element list is
		// the form ICamera.setFocusMetering accepts.
		meteringAreas2.add(new Area(rect, 1000));
		return meteringAreas2;
	}

	/**
	 * 
	 * 方法描述：根据CAMERAID获取到对应相机的预览方向
	 * 
	 * @param cameraId
	 *
	 */
	public static int getDisplayOrientation(int cameraId) {
		// Reads the sensor orientation again for the given ID. For a front camera it is negated
		// modulo 360, so 270 becomes 90 and 0 stays 0; for a back camera it is only normalized, so
		// 90 stays 90.
		android.hardware.Camera.CameraInfo camInfo = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, camInfo);
		int facing = camInfo.facing;
		int orientation = camInfo.orientation;
		int roate = 0;

		if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			roate = (360 - orientation % 360) % 360;
		} else {
			roate = (orientation + 360) % 360;
		}
		return roate;

	}

	/**
	 * 
	 * 方法描述：获取当前相机最大变焦值
	 * 
	 *
	 */
	public static int getMaxZoom(Camera camera) {
		// A null camera and unreadable or null Parameters all give 0, so 0 covers both "no zoom"
		// and an error.
		if (camera == null) {
			return 0;
		}

		Camera.Parameters parameters = null;

		try {
			parameters = camera.getParameters();
		} catch (Exception e) {
			Log.e(TAG, "getMaxZoom", e);
			return 0;
		}

		if (parameters == null) {
			return 0;
		}
		return parameters.getMaxZoom();
	}

	/**
	 * 
	 * 方法描述：选取宽度最接近、其次高度最接近的预览尺寸
	 * 
	 *
	 */
	public static Size getOptimalPreviewSize(Camera camera, int w, int h) {
		// The first pass finds the smallest width difference to w. The second pass keeps, among
		// sizes with exactly that difference, the one with the smallest height difference, taking
		// the earliest on ties. Aspect ratio is not considered. Example: for 1280x720 and sizes
		// 1280x960, 1280x720 and 1920x1080, two candidates differ in height by 240 and 0, so
		// 1280x720 wins.
		double minDiffSize = Double.MAX_VALUE;
		Size optimalSize = null;
		try {
			// A null camera throws here and is caught, so the method returns null.
			Parameters parameters = camera.getParameters();
			List<Size> sizes = parameters.getSupportedPreviewSizes();

			if (sizes == null) {
				return null;
			}

			for (Size size : sizes) {
				if (Math.abs(size.width - w) < minDiffSize) {
					minDiffSize = Math.abs(size.width - w);
				}
			}
			double minDiffSizeheight = Double.MAX_VALUE;
			for (Size t : sizes) {
				if (Math.abs(t.width - w) == minDiffSize) {
					if (Math.abs(t.height - h) < minDiffSizeheight) {
						optimalSize = t;
						minDiffSizeheight = Math.abs(t.height - h);
					}
				}
			}
		} catch (Exception e) {
			// 出错时返回当前已选出的尺寸
		}
		return optimalSize;
	}

	/**
	 * 
	 * 方法描述：获取当前相机变焦值
	 * 
	 *
	 */
	public static int getZoom(Camera camera) {
		// Same fallbacks as getMaxZoom: 0 for a null camera or unreadable Parameters.
		if (camera == null) {
			return 0;
		}

		Camera.Parameters parameters = null;

		try {
			parameters = camera.getParameters();
		} catch (Exception e) {
			Log.e(TAG, "getZoom", e);
			return 0;
		}

		if (parameters == null) {
			return 0;
		}
		return parameters.getZoom();
	}

	/**
	 * 
	 * 方法描述：根据配置信息，初始化相机参数与宽高、横竖屏、闪光灯、对焦模式
	 * 
	 * @param camera
	 * @param cameraInfoBean
	 * @param cameraCfg 相机配置信息
	 *
	 */
	public static int initCameraParams(Camera camera,
			CameraInfoBean cameraInfoBean, CameraConfiguration cameraCfg) {
		// Any orientation other than PORTRAIT counts as landscape.
		boolean isLandscape = cameraCfg.orientation != Orientation.PORTRAIT;
		// Width is always the longer side before it is matched against the camera's sizes, so a
		// 720x1280 request becomes 1280x720.
		int camera_width = Math.max(cameraCfg.previewHeight, cameraCfg.previewWidth);
		int camera_height = Math.min(cameraCfg.previewHeight, cameraCfg.previewWidth);
		Camera.Parameters cameraParams = null;

		try {
			cameraParams = camera.getParameters();
		} catch (Exception e) {
			Log.e(TAG, "getParameters", e);
			return -1;
		}

		// Format, frame rate and size commit on the shared cameraParams, so each later commit
		// carries the earlier settings along; the first -1 skips all later steps.
		int result = setPreviewFormat(camera, cameraParams);
		if (result == -1) {
			return result;
		}

		result = setPreviewFps(camera, cameraCfg.previewFPS, cameraParams);
		if (result == -1) {
			return result;
		}

		result = setPreviewSize(camera, cameraInfoBean, camera_width,
				camera_height, cameraParams);
		if (result == -1) {
			return result;
		}

		// 设置方向和获取光源是否支持
		setOrientation(cameraInfoBean, isLandscape, camera);
		// Orientation is applied on the camera directly, while flash support and the landscape
		// flag are recorded in the bean for later queries.
		cameraInfoBean.setHasLight(supportFlash(camera));
		cameraInfoBean.setLandscape(isLandscape);

		// When auto is not listed, the camera keeps its existing focus mode; the match ignores
		// case.
		List<String> modeList = cameraParams.getSupportedFocusModes();
		if (modeList != null) {
			Iterator<String> iter = modeList.iterator();
			while (iter.hasNext()) {
				String mode = iter.next();
				if (mode.equalsIgnoreCase(Camera.Parameters.FOCUS_MODE_AUTO)) {
					cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
					break;
				}
			}
		}

		// For front cameras of one device brand, excluding one model, a face-priority continuous
		// mode replaces auto when it is listed. supprotAutoFocus then reports false, because it
		// checks that auto is the current mode.
		if (cameraInfoBean.getFacing() == CameraInfo.CAMERA_FACING_FRONT) {
			String brand = Build.BRAND;
			if (brand.equals("Meitu") && !Build.MODEL.equalsIgnoreCase("Meitu m4")) {
				if (modeList != null
						&& modeList
								.contains("continuous-picture-face")) {
					cameraParams
							.setFocusMode("continuous-picture-face");
				}
			}
		}

		try {
			// This commit carries the focus mode. A failure here returns -1 although the earlier
			// commits already took effect.
			camera.setParameters(cameraParams);
		} catch (Exception e) {
			Log.e(TAG, "initCameraParams", e);
			return -1;
		}
		return 0;
	}

	/**
	 * 
	 * 方法描述：设置防频闪
	 * 
	 *
	 */
	public static void setAntiBanding(Camera camera,
			Camera.Parameters cameraParams,
			String wantMode) {
		// The resolved mode is used only when it equals wantMode, so the fallback from
		// checkModeIsSupported is never applied, and a device listing one or no modes changes
		// nothing.
		if (camera == null || cameraParams == null) {
			return;
		}
		String antibanding_mode = null;
		List<String> antibanding_mode_list = cameraParams
				.getSupportedAntibanding();
		antibanding_mode = checkModeIsSupported(antibanding_mode_list,
				wantMode,
				Camera.Parameters.ANTIBANDING_AUTO);
		if (antibanding_mode!=null&&antibanding_mode.equals(wantMode)) {
			String curAntiBanding = cameraParams.getAntibanding();
			// The commit is skipped when the current mode already matches; it has no try, so its
			// runtime exceptions reach the caller.
			if (curAntiBanding == null
					|| !curAntiBanding.equals(antibanding_mode)) {
				cameraParams.setAntibanding(antibanding_mode);
				camera.setParameters(cameraParams);
			}
		}
	}

	/**
	 * 
	 * 方法描述：设置预览方向
	 * 
	 * @param cameraInfoBean
	 * @param isLandscape
	 * @param camera
	 *
	 */
	private static void setOrientation(CameraInfoBean cameraInfoBean,
			boolean isLandscape, Camera camera) {

		// Adding 270 modulo 360 subtracts 90 degrees: a display value of 90 gives 0 in landscape
		// and stays 90 in portrait.
		int cameraOrientation = getDisplayOrientation(cameraInfoBean
				.getCameraID());

		// 相机坐标系永远为横向，横屏时预览方向需少旋转90度
		if (isLandscape) {
			cameraOrientation = (cameraOrientation + 270) % 360;
		}

		camera.setDisplayOrientation(cameraOrientation);
	}

	/**
	 * 
	 * 方法描述：设置图像数据格式
	 * 
	 * @param camera
	 * @param cameraParams
	 *
	 */
	public static int setPreviewFormat(Camera camera,
			Camera.Parameters cameraParams) {

		try {
			// A camera that rejects NV21 throws from setParameters, which becomes -1.
			cameraParams.setPreviewFormat(ImageFormat.NV21);

			camera.setParameters(cameraParams);
		} catch (Exception e) {
			Log.e(TAG, "setPreviewFormat" + e);
			return -1;
		}

		return 0;
	}

	/**
	 * 
	 * 方法描述：设置帧率
	 * 
	 * @param fps
	 * @param cameraParams
	 *
	 */
	public static int setPreviewFps(Camera camera, int fps,
			Camera.Parameters cameraParams) {

		// Non-positive rates are rejected before the camera is touched. The plain rate is
		// committed first, then the range chosen by adaptPreviewFps; both must succeed for 0.
		if (fps <= 0) {
			return -1;
		}
		try {
			cameraParams.setPreviewFrameRate(fps);

			camera.setParameters(cameraParams);

		} catch (Exception e) {
			Log.e(TAG, "setPreviewFps" + e);
			return -1;
		}

		// Ranges are in thousandths of a frame per second, which is why adaptPreviewFps multiplies
		// fps by 1000.
		List<int[]> fpss = cameraParams.getSupportedPreviewFpsRange();
		int[] r = adaptPreviewFps(fps, fpss);
		try {
			cameraParams.setPreviewFpsRange(r[0], r[1]);

			camera.setParameters(cameraParams);

			return 0;
		} catch (Exception e) {
			Log.e(TAG, "setPreviewFps" + e);
			return -1;
		}

	}

	/**
	 * 
	 * 方法描述：设置预览宽高
	 * 
	 * @param cameraInfoBean
	 * @param previewWidth
	 * @param previewHeight
	 * @param cameraParams
	 *
	 */
	public static int setPreviewSize(Camera camera,
			CameraInfoBean cameraInfoBean, int previewWidth,
			int previewHeight, Camera.Parameters cameraParams) {
		if (previewWidth <= 0 || previewHeight <= 0) {
			return -1;
		}

		Size size = getOptimalPreviewSize(camera, previewWidth,
				previewHeight);

		if (size == null) {
			Log.e(TAG, "setPreviewSize - Camera.Size size can't null!");
			return -1;
		}

		// A 1080x1080 match is replaced by 1280x720, written into the returned Size object itself,
		// before it is recorded and applied.
		if ((size.width == 1080) && (size.height == 1080)) {
			size.width = 1280;
			size.height = 720;
		}
		// The bean is updated before the commit, so it holds the chosen size even when
		// setParameters fails and -1 is returned.
		cameraInfoBean.setPreviewWidth(size.width);
		cameraInfoBean.setPreviewHeight(size.height);

		try {

			cameraParams.setPreviewSize(size.width, size.height);

			camera.setParameters(cameraParams);

			return 0;

		} catch (Exception e) {
			Log.e(TAG, "setPreviewSize" + e);
			return -1;
		}

	}

	/**
	 * 
	 * 方法描述：设置变焦值
	 * 
	 * @param camera
	 * @param zoom
	 *
	 */
	public static void setZoom(Camera camera, int zoom) {
		if (camera == null) {
			return;
		}

		Camera.Parameters parameters = null;

		try {
			parameters = camera.getParameters();
            if (parameters == null)
                return;
		} catch (Exception e) {
			Log.e(TAG, "setZoom", e);
			return;
		}

		// The request is capped at the maximum, so 50 with a maximum of 30 sets 30; smaller values
		// pass unchanged. Read and commit failures are only logged.
		parameters.setZoom(parameters.getMaxZoom() < zoom ? parameters
				.getMaxZoom() : zoom);

		try {
			camera.setParameters(parameters);
		} catch (Exception e) {
			Log.e(TAG, "setZoom", e);
		}
	}

	/**
	 * 
	 * 方法描述：判断是否支持闪光灯
	 * 
	 *
	 */
	public static boolean supportFlash(Camera camera) {
		// Returns true only when torch is a listed flash mode. Other flash modes alone, a null
		// list, a null camera or any exception give false.
		try {

			Parameters params = camera.getParameters();
			List<String> flashModes = params.getSupportedFlashModes();
			// Check if camera flash exists
			if (flashModes == null) {
				return false;
			} else {
				// Check if torch flash mode exists
				for (String flashMode : flashModes) {
					if (Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * 
	 * 方法描述：判断是否支持自动对焦
	 * 
	 *
	 */
	public static boolean supprotAutoFocus(Camera camera) {
		// Returns true only when auto focus is both supported and the current mode, so a camera
		// left in another mode reports false.
		try {
			Camera.Parameters parameters = camera.getParameters();

			if (parameters.getSupportedFocusModes() == null) {
				return false;
			}
			if (parameters.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_AUTO)) {
				// Autofocus mode is supported
				return Camera.Parameters.FOCUS_MODE_AUTO.equals(parameters
						.getFocusMode());
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
