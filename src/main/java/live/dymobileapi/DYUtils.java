package live.dymobileapi;

import android.graphics.PointF;

/**
 * Turns a landmark from the camera image (landscape sensor, width x height pixels) into screen
 * space. height and width are the screen's.
 */
public class DYUtils {

    /** Portrait, front camera: quarter turn, mirrored. */
    public static PointF RotateDeg(PointF p, int height, int width) {
        return new PointF(p.y, p.x);
    }

    /** Portrait, back camera: quarter turn. */
    public static PointF RotateDegV(PointF p, int height, int width) {
        return new PointF(height - p.y, p.x);
    }

    /** Landscape, back camera: the image lies as the screen does. */
    public static PointF RotateDegLand90(PointF p, int height, int width) {
        return new PointF(p.x, p.y);
    }

    /** Landscape, front camera: mirrored. */
    public static PointF RotateDegLand90V(PointF p, int height, int width) {
        return new PointF(width - p.x, p.y);
    }
}
