/*
 * Flips a view about its vertical axis over 500 ms, turning around a pivot point the caller
 * supplies. The reverse flag picks the angle path, and past the midpoint 180 degrees is subtracted
 * so the view never shows its mirrored back. An optional listener receives each frame's
 * interpolated time before the matrix is built.
 */
package tv.douyu.features.vote;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DNumberAnimation extends Animation {
  public static final boolean ROTATE_DECREASE = true;
  public static final boolean ROTATE_INCREASE = false;
  public static final float DEPTH_Z = 0F;
  public static final long DURATION = 500;
  public static final boolean DEBUG = false;
  private final float pivotX;
  private final float pivotY;
  private final boolean reverse;
  private float density;
  private Camera camera;
  private InterpolatedTimeListener listener;

  public Rotate3DNumberAnimation(float density, float pivotX, float pivotY, boolean reverse) {
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.reverse = reverse;
    this.density = density;
    setDuration(DURATION);
  }

  @Override public void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    // The Camera is created here, so applyTransformation relies on initialize having run first,
    // which the Animation framework does before it draws.
    camera = new Camera();
  }

  public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
    this.listener = listener;
  }

  @Override protected void applyTransformation(float interpolatedTime, Transformation transformation) {
    if (listener != null) {
      listener.interpolatedTime(interpolatedTime);
    }
    float fromDegrees;
    float toDegrees;
    if (reverse) {
      fromDegrees = 0;
      toDegrees = 180;
    } else if (!reverse) {
      fromDegrees = 360;
      toDegrees = 180;
    } else {
      fromDegrees = 0;
      toDegrees = 0;
    }
    // Trace for reverse: t=0.25 gives 45 degrees and t=0.75 gives 135. For the other direction,
    // t=0.75 gives 225.
    float rotDegrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
    // With DEPTH_Z at 0 this push is always zero. Otherwise it would peak at t=0.5 and fall back
    // to zero at both ends.
    float translateZ = (0.5F - Math.abs(interpolatedTime - 0.5F)) * DEPTH_Z;
    // Past the midpoint the angle shifts by 180 degrees, so 135 becomes -45 and 225 becomes 45,
    // and the face stays turned toward the viewer.
    rotDegrees = interpolatedTime > 0.5F ? rotDegrees - 180 : rotDegrees;
    final Matrix matrix = transformation.getMatrix();
    camera.save();
    camera.translate(0, 0, translateZ);
    camera.rotateY(rotDegrees);
    camera.getMatrix(matrix);
    camera.restore();
    float[] values = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    matrix.getValues(values);
    // Index 6 is the Matrix's first perspective term. Dividing it by the display density scales
    // the perspective to the screen density.
    values[6] = values[6] / density;
    matrix.setValues(values);
    // Shifting by minus the pivot before the rotation and by plus the pivot after it makes the
    // turn happen around (pivotX, pivotY) instead of the view's origin.
    matrix.preTranslate(-pivotX, -pivotY);
    matrix.postTranslate(pivotX, pivotY);
  }

  public interface InterpolatedTimeListener {
    void interpolatedTime(float interpolatedTime);
  }
}
