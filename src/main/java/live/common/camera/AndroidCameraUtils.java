/*
 * Sets up and queries legacy android.hardware.Camera devices. It lists cameras by facing, picks a
 * preview format, frame-rate range and size, sets display orientation, anti-banding, white
 * balance, focus mode and zoom, checks flash and autofocus, and turns a touch point on the preview
 * into a focus or metering area. initCameraParams is the main entry: it applies format, fps and
 * size in that order, returns -1 at the first failure, then applies the remaining settings without
 * checking them. Most setters read Camera.Parameters, change them and write them back, logging
 * exceptions instead of throwing. getAreas relies on the landscape flag that initCameraParams
 * stores on the bean, and both area helpers rebuild two shared static matrices on each call.
 */
package live.common.camera;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import live.DYLog;
import live.common.camera.bean.CameraInfoBean;
import live.common.configuration.CameraConfiguration;

public class AndroidCameraUtils {
    private static final String TAG = "CameraUtils";

    /**
     * Maps camera area coordinates (-1000..1000 on both axes) to preview pixels;
     * preview_to_camera_matrix holds its inverse. Both are static, so every getAreas call
     * overwrites them.
     */
    private static Matrix camera_to_preview_matrix = new Matrix();
    private static Matrix preview_to_camera_matrix = new Matrix();

    /**
     * Result of a mode check: the device's supported list plus the value that will actually be
     * applied, which may be a fallback.
     */
    public static class SupportedValues {
        public final List<String> values;
        public final String selected_value;

        public SupportedValues(List<String> values, String selected_value) {
            this.values = values;
            this.selected_value = selected_value;
        }
    }

    /**
     * Picks the supported fps range that contains the requested rate and has the smallest summed
     * distance from it at both ends. If no range contains it, the first listed range is returned.
     * fps_ranges must be non-empty, since get(0) runs first.
     */
    private static int[] adaptPreviewFps(int expected_previewFPS, List<int[]> fps_ranges) {
        // Ranges are in frames per second times 1000, so 30 becomes 30000.
        expected_previewFPS *= 1000;
        int[] closest_range = fps_ranges.get(0);
        int measure = Integer.MAX_VALUE;
        for (int[] range : fps_ranges) {
            if (range[0] <= expected_previewFPS && range[1] >= expected_previewFPS) {
                // Example for 30000: {15000,30000} scores 15000, {30000,30000} scores 0,
                // {7000,60000} scores 53000, so {30000,30000} wins. Ties keep the earlier range
                // because the test is strict.
                int new_measure = Math.abs(range[0] - expected_previewFPS) + Math.abs(range[1] - expected_previewFPS);
                if (new_measure < measure) {
                    closest_range = range;
                    measure = new_measure;
                }
            }
        }
        return closest_range;
    }

    /**
     * Builds the camera-to-preview transform in this order: mirror front cameras, rotate by the
     * display orientation, scale the 2000-unit area span to the preview size, move the origin to
     * the preview centre. It then inverts the result so preview touches can be mapped back.
     */
    private static void calculatePreviewToCameraMatrix(int width, int height, CameraInfoBean cameraInfoBean) {
        camera_to_preview_matrix.reset();
        boolean needMirror = cameraInfoBean.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT;
        camera_to_preview_matrix.setScale(needMirror ? -1 : 1, 1);
        int display_orientation = getDisplayOrientation(cameraInfoBean.getCameraID());
        // Matches setOrientation, which subtracts 90 degrees (adds 270) for landscape, so the
        // touch mapping follows the rotation actually applied to the display.
        if (cameraInfoBean.isLandscape()) {
            display_orientation -= 90;
        }
        camera_to_preview_matrix.postRotate(display_orientation);

        final int scalewidth = 2000, scaleheight = 2000;
        camera_to_preview_matrix.postScale(width / (float) scalewidth, height / (float) scaleheight);
        camera_to_preview_matrix.postTranslate(width / 2f, height / 2f);
        // getAreas uses only this inverse; the forward matrix is just the intermediate step.
        camera_to_preview_matrix.invert(preview_to_camera_matrix);
    }

    /**
     * Returns -1 if device policy disables the camera or no front or back camera is found,
     * otherwise 0.
     */
    public static int checkCameraService(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // A null admin asks whether any active admin has disabled the camera.
        if (dpm.getCameraDisabled(null)) {//camera已被禁用
            DYLog.log_e(TAG, "checkCameraService - Camera Disable");
            return -1;
        }

        List<CameraInfoBean> cameras = getAllCameras(false);
        if (cameras == null || cameras.size() == 0) {//检测不到camera设备
            DYLog.log_e(TAG, "checkCameraService - No Camera can use");
            return -1;
        }
        return 0;
    }

    /**
     * Returns null when the list is null or has at most one entry, so callers apply nothing then.
     * Otherwise it keeps value if listed, or falls back to default_value if listed, or else to the
     * first entry.
     */
    private static SupportedValues checkModeIsSupported(List<String> values, String value,
                                                        String default_value) {
        SupportedValues supported_values = null;
        if (values != null && values.size() > 1) {
            if (!values.contains(value)) {
                if (values.contains(default_value)) {
                    value = default_value;
                } else {
                    value = values.get(0);
                }
            }
            supported_values = new SupportedValues(values, value);
        }
        return supported_values;
    }

    /**
     * 去掉camera的focus 与 metering 的区域设置
     */
    public static void clearFocusAndMetering(Camera camera) {
        // Clearing the areas with null hands area selection back to the driver. Parameters are
        // written only when at least one kind of area is supported.
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                boolean update_parameters = false;
                if (parameters.getMaxNumFocusAreas() > 0) {
                    parameters.setFocusAreas(null);
                    update_parameters = true;
                }
                // also reset metering area as well
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    parameters.setMeteringAreas(null);
                    update_parameters = true;
                }
                if (update_parameters) {
                    camera.setParameters(parameters);
                }
            } catch (RuntimeException e) {
                DYLog.log_e(TAG, "clearFocusAndMetering failure:e=" + e.toString());
            }
        }
    }

    /**
     * Fills List1 with front cameras and List2 with back cameras. Other facings are skipped. The
     * lists are appended to, not cleared, and are then sorted by camera ID ascending, including
     * any entries already in them.
     */
    public static void getAllCameras(List<CameraInfoBean> List1, List<CameraInfoBean> List2) {
        if (null == List1 || null == List2) {
            return;
        }
        Camera.CameraInfo camera_info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, camera_info);
            CameraInfoBean cameraInfoBean = new CameraInfoBean();
            cameraInfoBean.setCameraID(i);
            cameraInfoBean.setFacing(camera_info.facing);
            cameraInfoBean.setPreviewOrientation(camera_info.orientation);
            if (camera_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                List1.add(cameraInfoBean);
            } else if (camera_info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                List2.add(cameraInfoBean);
            }
        }

        if (List1.size() > 1) {
            Collections.sort(List1, new Comparator<CameraInfoBean>() {
                @Override
                public int compare(CameraInfoBean p1, CameraInfoBean p2) {
                    return p1.getCameraID() - p2.getCameraID();
                }
            });
        }

        if (List2.size() > 1) {
            Collections.sort(List2, new Comparator<CameraInfoBean>() {
                @Override
                public int compare(CameraInfoBean p1, CameraInfoBean p2) {
                    return p1.getCameraID() - p2.getCameraID();
                }
            });
        }

    }

    /**
     * Maps the preview point (x, y) into camera area space and builds a square of side 2*Diameter
     * around it. The square is moved, not shrunk, so it stays inside -1000..1000. Diameter is
     * derived from preview pixels by the callers but is used here in camera units. The area's
     * weight is 1000.
     */
    public static ArrayList<Camera.Area> getAreas(CameraInfoBean cameraInfoBean,
                                                  float x, float y, int width, int height, int Diameter) {
        if (cameraInfoBean == null) {
            return null;
        }

        float[] coords = {x, y};
        // Rebuilds the shared matrices from this preview size and camera before mapping the point.
        calculatePreviewToCameraMatrix(width, height, cameraInfoBean);
        preview_to_camera_matrix.mapPoints(coords);
        float focus_x = coords[0];
        float focus_y = coords[1];

        Rect rect = new Rect();
        rect.left = (int) focus_x - Diameter;
        rect.right = (int) focus_x + Diameter;
        rect.top = (int) focus_y - Diameter;
        rect.bottom = (int) focus_y + Diameter;
        // Example: focus_x 950 with Diameter 100 gives right 1050, so right becomes 1000 and left
        // 800, keeping the width at 200. Only one side is checked per axis, so a Diameter above
        // 1000 can still spill past the limit.
        if (rect.left < -1000) {
            rect.left = -1000;
            rect.right = rect.left + 2 * Diameter;
        } else if (rect.right > 1000) {
            rect.right = 1000;
            rect.left = rect.right - 2 * Diameter;
        }
        if (rect.top < -1000) {
            rect.top = -1000;
            rect.bottom = rect.top + 2 * Diameter;
        } else if (rect.bottom > 1000) {
            rect.bottom = 1000;
            rect.top = rect.bottom - 2 * Diameter;
        }

        ArrayList<Camera.Area> camera_areas = new ArrayList<Camera.Area>();
        camera_areas.add(new Camera.Area(rect, 1000));

        return camera_areas;
    }

    /**
     * 获取Orientation
     */
    public static int getDisplayOrientation(int CameraID) {
        // Reads the sensor mount angle straight from the system by ID instead of from the bean.
        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraID, info);
        int facing = info.facing;
        int degrees = info.orientation;
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's preview is mirrored, so the angle is reversed. For example, 270
            // gives 90, and 0 stays 0. Back cameras keep the angle, normalised into 0..359.
            result = (360 - degrees % 360) % 360; // compensate the mirror
        } else { // back
            result = (degrees + 360) % 360;
        }
        return result;
    }

    public static ArrayList<Camera.Area> getExposureAreas(CameraInfoBean cameraInfoBean,
                                                          float x, float y, int width, int height) {
        // Exposure squares use a third of the shorter preview side. For a 1080x1920 preview that
        // is 360, so the square spans 720 camera units.
        int focus_diameter = Math.min(width, height) / 3;
        return getAreas(cameraInfoBean, x, y, width, height, focus_diameter);
    }

    /**
     * 获取 Camera 分割区
     */
    public static List<Camera.Area> getFocusAreas(Camera camera) {
        // Returns new Area objects wrapping the current focus areas, or null if there is no camera
        // or no areas. Exceptions from getParameters are not caught here.
        if (camera == null) {
            return null;
        }

        List<Camera.Area> areas = camera.getParameters().getFocusAreas();
        if (areas == null) {
            return null;
        }

        List<Camera.Area> return_areas = new ArrayList<Camera.Area>();
        for (Camera.Area area : areas) {
            return_areas.add(new Camera.Area(area.rect, area.weight));
        }
        return return_areas;
    }

    /**
     * Returns 0 when there is no camera or the parameters can't be read, so 0 also means zoom is
     * unavailable.
     */
    public static int getMaxZoom(Camera camera) {
        if (camera == null) {
            return 0;
        }

        Camera.Parameters params = null;
        try {
            params = camera.getParameters();
        } catch (Exception e) {
            DYLog.log_e(TAG, e);
            return 0;
        }
        return params != null ? params.getMaxZoom() : 0;
    }

    /**
     * 获取合适的Camera Preview 尺寸
     */
    public static Camera.Size getOptimalPreviewSize(Camera camera, int width, int height) {
        // A null camera throws inside the try, so the method logs it and returns null.
        Camera.Size size = null;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes == null)
                return null;
            size = null;
            double minDiffWidth = Double.MAX_VALUE;
            double minDiffHeight = Double.MAX_VALUE;
            // First pass finds the smallest width difference. The second pass keeps, among sizes
            // with exactly that difference, the one closest in height. For a 1280x720 target with
            // sizes 1280x960, 1280x720 and 1920x1080, both 1280 widths tie on width and 1280x720
            // wins on height.
            for (Camera.Size s : sizes) {
                if (Math.abs(s.width - width) < minDiffWidth) {
                    minDiffWidth = Math.abs(s.width - width);
                }
            }
            for (Camera.Size s : sizes) {
                if (Math.abs(s.width - width) == minDiffWidth) {
                    if (Math.abs(s.height - height) < minDiffHeight) {
                        size = s;
                        minDiffHeight = Math.abs(s.height - height);
                    }
                }
            }
        } catch (Exception e) {
            DYLog.log_e(TAG, e);
        }
        return size;
    }

    /**
     * 获取Cameral Zoom
     */
    public static int getZoom(Camera camera) {
        if (camera == null) {
            return 0;
        }

        Camera.Parameters params = null;
        try {
            params = camera.getParameters();
        } catch (Exception e) {
            DYLog.log_e(TAG, e);
            return 0;
        }
        return params != null ? params.getZoom() : 0;
    }

    /**
     * Returns 0 on success, or -1 if format, fps or size could not be applied.
     */
    public static int initCameraParams(Camera camera, CameraInfoBean cameraInfoBean,
                                       CameraConfiguration CameraConfig) {
        boolean bLandscape = CameraConfig.orientation != CameraConfiguration.Orientation.PORTRAIT;

        // The preview is always requested with its longer side as width, whatever order the
        // configuration stores them in.
        int PreviewWidth = Math.max(CameraConfig.previewHeight, CameraConfig.previewWidth);
        int PreviewHeight = Math.min(CameraConfig.previewHeight, CameraConfig.previewWidth);

        // Format and fps are written before the size lookup and each writes the parameters on its
        // own; any -1 stops the setup there.
        int iRet = setPreviewFormat(camera);
        if (iRet == -1)
            return iRet;
        iRet = AndroidCameraUtils.setPreviewFps(camera, CameraConfig.previewFPS);
        if (iRet == -1)
            return iRet;

        iRet = setPreviewSize(camera, cameraInfoBean, PreviewWidth, PreviewHeight);
        if (iRet == -1)
            return -1;

        // Display orientation uses bLandscape directly, before the flag is saved on the bean.
        setOrientation(cameraInfoBean, bLandscape, camera);

        cameraInfoBean.setHasLight(supportFlash(camera));

        // getAreas reads this flag later, so touch mapping matches the orientation set above.
        cameraInfoBean.setLandscape(bLandscape);

        AndroidCameraUtils.setAntiBanding(camera, "auto");
        AndroidCameraUtils.setWhiteBalance(camera, "auto");

        AndroidCameraUtils.setFocusValue(camera, cameraInfoBean, "auto");

        return 0;
    }

    /**
     * Sets anti-banding only when the requested value is itself supported. If checkModeIsSupported
     * chose a fallback, nothing is written, but the result still reports that fallback.
     */
    public static SupportedValues setAntiBanding(Camera camera, String value) {
        if (camera == null) {
            return null;
        }
        SupportedValues supported_values = null;
        try {
            Camera.Parameters parameters = camera.getParameters();

            String antiband_value;
            List<String> antibanding_values = parameters.getSupportedAntibanding();
            supported_values = AndroidCameraUtils.checkModeIsSupported(antibanding_values, value, "auto");
            if (supported_values != null && supported_values.selected_value.equals(value)) {
                antiband_value = parameters.getAntibanding();
                // Parameters are written back only when the current setting is absent or
                // different.
                if (antiband_value == null || !antiband_value.equals(supported_values.selected_value)) {
                    parameters.setAntibanding(supported_values.selected_value);
                    camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            DYLog.log_e(TAG, "setAntiBanding failure:e=" + e.toString());
        }
        return supported_values;
    }

    /**
     * Sets focus areas, and metering areas when bMetering is true. Returns true only if focus
     * areas were written. Both lists must be non-null, since they are copied before the try block.
     */
    public static boolean setFocusAndMeteringArea(Camera camera, ArrayList<Camera.Area> focuse_areas,
                                                  ArrayList<Camera.Area> meteringAreas, boolean bMetering) {
        if (camera == null)
            return false;

        boolean focus_set = false;

        List<Camera.Area> cur_focuse_areas = new ArrayList<Camera.Area>();
        for (Camera.Area area : focuse_areas) {
            cur_focuse_areas.add(new Camera.Area(area.rect, area.weight));
        }

        List<Camera.Area> cur_metering_areas = new ArrayList<Camera.Area>();
        for (Camera.Area area : meteringAreas) {
            cur_metering_areas.add(new Camera.Area(area.rect, area.weight));
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            String focus_mode = parameters.getFocusMode();
            DYLog.log_d(TAG, "setFocusAndMeteringArea : focus_mode=" + focus_mode + ", maxNumFocusAreas=" + parameters.getMaxNumFocusAreas() + ", maxNumMeteringAreas=" + parameters.getMaxNumMeteringAreas());
            // Focus areas are applied only when the device supports them and the current mode is
            // auto, macro or one of the continuous modes.
            if (parameters.getMaxNumFocusAreas() != 0
                    && (focus_mode != null && (focus_mode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
                    || focus_mode.equals(Camera.Parameters.FOCUS_MODE_MACRO)
                    || focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                    || focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)))) {
                parameters.setFocusAreas(cur_focuse_areas);
                if (bMetering) {
                    if (parameters.getMaxNumMeteringAreas() == 0) {
                        DYLog.log_d(TAG, "metering areas not supported");
                    } else {
                        parameters.setMeteringAreas(cur_metering_areas);
                    }
                }
                camera.setParameters(parameters);
                focus_set = true;
            } else if (parameters.getMaxNumMeteringAreas() != 0) {
                if (bMetering) {
                    parameters.setMeteringAreas(cur_metering_areas);
                    camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            DYLog.log_e(TAG, "metering areas not supported : " + e.toString());
        }
        return focus_set;
    }

    /**
     * Matches the requested mode case-insensitively but passes value to setFocusMode unchanged. If
     * the value is not listed, the mode stays as it was.
     */
    public static void setFocusValue(Camera camera, CameraInfoBean cameraInfoBean, String value) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> values = parameters.getSupportedFocusModes();
            if (values != null) {
                for (String mode : values) {
                    if (mode.equalsIgnoreCase(value)) {
                        parameters.setFocusMode(value);
                        break;
                    }
                }
            }

            // Device-specific rule: on front cameras of one brand, except one model, a
            // face-priority continuous mode replaces the chosen mode when listed. A null bean
            // throws here, is caught, and setParameters is skipped.
            if (cameraInfoBean.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT && Build.BRAND.equals("Meitu") && !Build.MODEL.equalsIgnoreCase("Meitu m4") && values != null
                    && values.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE + "-face")) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE + "-face");
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, "setFocusValue failure:value=" + value + ", e=" + e.toString());
        }
    }

    /**
     * Applies the same rotation that calculatePreviewToCameraMatrix expects for touch mapping.
     */
    private static void setOrientation(CameraInfoBean cameraInfoBean, boolean bLandscape, Camera camera) {
        int display_orientation = AndroidCameraUtils.getDisplayOrientation(cameraInfoBean.getCameraID());
        if (bLandscape) {
            // Adding 270 modulo 360 subtracts 90 degrees; for example, 90 becomes 0 in landscape.
            display_orientation = (display_orientation + 270) % 360;
        }
        camera.setDisplayOrientation(display_orientation);
    }

    /**
     * Requests NV21 preview frames and returns -1 if the camera is null or rejects the parameters.
     */
    public static int setPreviewFormat(Camera camera) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
        } catch (Exception e) {
            DYLog.log_e(TAG, "setPreviewFormat failure:e=" + e.toString());
            return -1;
        }
        return 0;
    }

    /**
     * 设置Camera Preview帧数
     */
    public static int setPreviewFps(Camera camera, int previewFPS) {
        // A rate of zero or less is rejected before the camera is touched.
        if (previewFPS <= 0)
            return -1;

        int iRet = 0;
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Sets the single frame rate as well as the range below.
            parameters.setPreviewFrameRate(previewFPS);

            List<int[]> fps_ranges = parameters.getSupportedPreviewFpsRange();
            // An empty range list throws inside the try and is reported as -1.
            int[] closest_range = AndroidCameraUtils.adaptPreviewFps(previewFPS, fps_ranges);

            DYLog.log_d(TAG, "[setPreviewFps]range={" + closest_range[0] + "," + closest_range[1] + "}");
            parameters.setPreviewFpsRange(closest_range[0], closest_range[1]);

            camera.setParameters(parameters);
        } catch (Exception e) {
            iRet = -1;
            DYLog.log_e(TAG, "setPreviewFps failure:e=" + e.toString());
        }
        return iRet;
    }

    /**
     * 设置Camera Preview尺寸
     */
    public static int setPreviewSize(Camera camera, CameraInfoBean cameraInfoBean, int width, int height) {
        // Clamps the request to 640x480 when the shorter side is under 480, or to 1920x1080 when
        // the longer side exceeds 1920. Both tests use the original sides, so the upper clamp wins
        // if both apply; for example, 320x240 becomes 640x480.
        if (width <= 0 || height <= 0)
            return -1;
        int maxSideLength = Math.max(width, height);
        int minSideLength = Math.min(width, height);
        //最小尺度设定
        if (minSideLength < 480) {
            width = 480 * 4 / 3;
            height = 480;
        }

        //最大尺度设定
        if (maxSideLength > 1920) {
            width = 1920;
            height = 1080;
        }

        Camera.Size size = getOptimalPreviewSize(camera, width, height);
        if (size == null) {
            DYLog.log_e(TAG, "setPreviewSize - Camera.Size size can't null!");
            return -1;
        }

        // A square 1080x1080 result is replaced by 1280x720. This writes into the returned
        // Camera.Size object.
        if (size.width == 1080 && size.height == 1080) {
            size.width = 1280;
            size.height = 720;
        }

        // OnePlus: sizes between 640 and 1280 are forced to 1280x720
        if (Build.BRAND.contains("OnePlus")) {
            // For that brand, a longest side strictly between 640 and 1280 is replaced. For
            // example, 960x720 becomes 1280x720, while 640x480 stays.
            int max_length = Math.max(size.width, size.height);
            if (max_length > 640 && max_length < 1280) {
                size.width = 1280;
                size.height = 720;
            }
        }

        // The bean records the chosen size before the camera accepts it.
        cameraInfoBean.setPreviewWidth(size.width);
        cameraInfoBean.setPreviewHeight(size.height);
        DYLog.log_d(TAG, "[setPreviewSize]size={" + size.width + "," + size.height + "}");
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        } catch (Exception e) {
            DYLog.log_e(TAG, "setPreviewSize failure:e=" + e.toString());
            return -1;
        }

        return 0;
    }

    /**
     * Unlike setAntiBanding, this applies the fallback value too. Nothing is written when the
     * current white balance reads as null.
     */
    private static SupportedValues setWhiteBalance(Camera camera, String value) {
        if (camera == null) {
            return null;
        }
        SupportedValues supported_values = null;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> white_balance_values = parameters.getSupportedWhiteBalance();

            if (white_balance_values != null) {
                // Removes every "manual" entry from the list returned by the parameters, so it
                // can't be chosen as a fallback.
                while (white_balance_values.contains("manual")) {
                    white_balance_values.remove("manual");
                }
            }

            supported_values = AndroidCameraUtils.checkModeIsSupported(white_balance_values, value, Camera.Parameters.WHITE_BALANCE_AUTO);
            if (supported_values != null) {
                String whiteBalance = parameters.getWhiteBalance();
                if (whiteBalance != null && !whiteBalance.equals(supported_values.selected_value)) {
                    parameters.setWhiteBalance(supported_values.selected_value);
                    camera.setParameters(parameters);
                }
            }
        } catch (Exception e) {
            DYLog.log_e(TAG, "setWhiteBalance failure:e=" + e.toString());
        }
        return supported_values;
    }

    /**
     * Sets the zoom index and logs a failure instead of throwing.
     */
    public static void setZoom(Camera camera, int value) {
        if (camera == null)
            return;
        Camera.Parameters params = null;
        try {
            params = camera.getParameters();
        } catch (Exception e) {
            params = null;
            DYLog.log_e(TAG, e);
        }
        if (params == null)
            return;

        // Values above the device maximum are lowered to it; no lower bound is applied.
        if (params.getMaxZoom() < value) {
            value = params.getMaxZoom();
        }

        params.setZoom(value);
        try {
            camera.setParameters(params);
        } catch (Exception e) {
            DYLog.log_e(TAG, "setZoom failure:e=" + e.toString());
        }
    }

    /**
     * Returns true only if "torch" is among the flash modes; a null camera or failed read gives
     * false.
     */
    public static boolean supportFlash(Camera camera) {
        boolean bSupport = false;
        try {
            List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
            if (supportedFlashModes == null)
                return bSupport;
            for (String e : supportedFlashModes) {
                if ("torch".equals(e)) {
                    bSupport = true;
                    break;
                }
            }
        } catch (Exception e) {
            DYLog.log_e(TAG, e);
        }

        return bSupport;
    }

    /**
     * Checks the current focus mode, not the supported list: true only for auto or macro.
     */
    public static boolean supprotAutoFocus(Camera camera) {
        if (camera == null)
            return false;
        try {
            Camera.Parameters parameter = camera.getParameters();
            String flashMode = parameter.getFocusMode();
            if (flashMode != null) {

                if (flashMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
                        || flashMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            DYLog.log_e(TAG, "" + e.toString());
        }
        return false;
    }

    /**
     * Focus squares use a fifth of the shorter preview side. For a 1080x1920 preview that is 216,
     * so they are smaller than exposure squares.
     */
    public static ArrayList<Camera.Area> getFocusAreas(CameraInfoBean cameraInfoBean, float x, float y, int width, int height) {
        int focus_diameter = Math.min(width, height) / 5;
        return getAreas(cameraInfoBean, x, y, width, height, focus_diameter);
    }

    /**
     * Returns front and back cameras in one list; other facings are skipped. With FrontPri false,
     * fronts are prepended and backs appended, so fronts come first. With FrontPri true, backs
     * come first. Prepended cameras end up in reverse ID order.
     */
    public static List<CameraInfoBean> getAllCameras(boolean FrontPri) {
        final ArrayList<CameraInfoBean> cameraList = new ArrayList<>();
        Camera.CameraInfo camera_info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, camera_info);
            CameraInfoBean cameraInfoBean = new CameraInfoBean();
            cameraInfoBean.setCameraID(i);
            cameraInfoBean.setFacing(camera_info.facing);
            cameraInfoBean.setPreviewOrientation(camera_info.orientation);
            if (camera_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Example with ID 0 back and ID 1 front: false gives [1, 0], true gives [0, 1].
                if (FrontPri) {
                    cameraList.add(cameraInfoBean);
                } else {
                    cameraList.add(0, cameraInfoBean);
                }
            } else if (camera_info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                if (FrontPri) {
                    cameraList.add(0, cameraInfoBean);
                } else {
                    cameraList.add(cameraInfoBean);
                }
            }
        }
        return cameraList;
    }
}
