package live.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * Stand-in for the recorder's camera helper. There is no camera device here: openCamera fails with
 * an exception (which the camera view reports to its listener); the size, rate and orientation
 * helpers work on what the platform reports.
 */
public class CameraUtils {
    private static final CameraUtils INSTANCE = new CameraUtils();

    public static CameraUtils getInstance() {
        return INSTANCE;
    }

    public Camera openCamera(int cameraId) {
        throw new RuntimeException("no camera device here to open camera " + cameraId);
    }

    public void releaseCamera() {
    }

    public Camera.CameraInfo[] getCameraInfos() {
        Camera.CameraInfo[] infos = new Camera.CameraInfo[Camera.getNumberOfCameras()];
        for (int i = 0; i < infos.length; i++) {
            infos[i] = new Camera.CameraInfo();
            Camera.getCameraInfo(i, infos[i]);
        }
        return infos;
    }

    /** The display's rotation in degrees. */
    public static int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The supported preview size nearest in area to the expected one. */
    public static Camera.Size getClosestPreviewSize(Camera camera, Camera.Size expect) {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        Camera.Size best = expect;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size s : sizes) {
            long diff = Math.abs((long) s.width * s.height - (long) expect.width * expect.height);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** The supported frame rate nearest to fps. */
    public static int chooseFrameRate(Camera camera, int fps) {
        List<Integer> rates = camera.getParameters().getSupportedPreviewFrameRates();
        int best = fps;
        if (rates != null) {
            int bestDiff = Integer.MAX_VALUE;
            for (int r : rates) {
                if (Math.abs(r - fps) < bestDiff) {
                    best = r;
                    bestDiff = Math.abs(r - fps);
                }
            }
        }
        return best;
    }

    /** Turns the preview to the display's rotation, mirrored for a front camera. */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayRotation(activity);
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }
}
