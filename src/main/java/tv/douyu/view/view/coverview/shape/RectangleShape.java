/*
 * Describes a rectangular hole, centred on the origin, that is erased around a highlight target.
 * The constructors take the size directly or from a Rect, and computeArea rebuilds the centred
 * area after every size change. draw shifts that area to the target centre and grows it by padding
 * on each side. updateTarget resizes it to the target's bounds unless adjustToTarget is false.
 */
package tv.douyu.view.view.coverview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import tv.douyu.view.view.coverview.target.Target;

/**
 * 矩形遮罩。
 */
public class RectangleShape implements Shape {

    /**
     * Always centred on (0,0) and rebuilt by computeArea whenever width or height changes.
     */
    private Rect area;
    private boolean fillWidth = false;
    private int width = 0;
    private int height = 0;
    /**
     * When false, updateTarget keeps the current size.
     */
    private boolean adjustToTarget = true;

    public RectangleShape(int width, int height) {
        this.width = width;
        this.height = height;
        computeArea();
    }

    public RectangleShape(Rect rect, boolean fillWidth) {
        this.fillWidth = fillWidth;
        height = rect.height();
        if (fillWidth) {
            // Halved in computeArea to 1073741823, so the area reaches far past both canvas edges
            // and the hole spans the whole width.
            width = Integer.MAX_VALUE;
        } else {
            width = rect.width();
        }
        computeArea();
    }

    public RectangleShape(Rect rect) {
        this(rect, false);
    }

    public boolean isAdjustToTarget() {
        return adjustToTarget;
    }

    public void setAdjustToTarget(boolean adjustToTarget) {
        this.adjustToTarget = adjustToTarget;
    }

    private void computeArea() {
        // Integer division drops odd pixels: a width of 101 gives left -50 and right 50, a
        // 100-wide rect. Sizes below 2 give an empty rect.
        area = new Rect(-width / 2, -height / 2, width / 2, height / 2);
    }

    @Override
    public void draw(Canvas canvas, Paint eraser, int targetX, int targetY, int padding) {
        // The area is empty when width or height is below 2, as with new RectangleShape(0, 0), and
        // then nothing is erased.
        if (!area.isEmpty()) {
            // Example: a 100x40 area is (-50,-20,50,20); with targetX 200, targetY 300 and padding
            // 8 the drawn rect is (142,272,258,328).
            canvas.drawRect(area.left + targetX - padding, area.top + targetY - padding,
                    area.right + targetX + padding, area.bottom + targetY + padding, eraser);
        }
    }

    @Override
    public void updateTarget(Target target) {
        // Only the size follows the target; the position always comes from draw's arguments.
        if (adjustToTarget) {
            Rect bound = target.getBounds();
            height = bound.height();
            if (fillWidth) {
                width = Integer.MAX_VALUE;
            } else {
                width = bound.width();
            }
            computeArea();

        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
