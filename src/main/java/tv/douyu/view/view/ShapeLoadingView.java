/*
 * Draws one filled shape across its bounds, chosen by the shape field; changeShape steps that
 * field through the enum in declared order and redraws. Each shape gets its own fixed color just
 * before drawing, so the shared paint carries no color over between shapes.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画里跳动的图形：三角、方块、圆轮流出现，每次 changeShape 换下一个
 */
public class ShapeLoadingView extends View {

    public enum Shape {
        SHAPE_TRIANGLE, SHAPE_RECT, SHAPE_CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Starts as the triangle; only changeShape moves it.
     */
    private Shape shape = Shape.SHAPE_TRIANGLE;

    public ShapeLoadingView(Context context) {
        this(context, null);
    }

    public ShapeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public Shape getShape() {
        return shape;
    }

    public void changeShape() {
        // Wraps by ordinal modulo the value count: triangle (0) → rect (1) → circle (2) → triangle
        // (0).
        shape = Shape.values()[(shape.ordinal() + 1) % Shape.values().length];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        switch (shape) {
            case SHAPE_TRIANGLE:
                paint.setColor(Color.parseColor("#E84E40"));
                path.reset();
                // Apex at top center and base along the bottom edge, so the triangle spans the
                // full width and height.
                path.moveTo(w / 2f, 0);
                path.lineTo(w, h);
                path.lineTo(0, h);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case SHAPE_RECT:
                paint.setColor(Color.parseColor("#5677FC"));
                canvas.drawRect(0, 0, w, h, paint);
                break;
            case SHAPE_CIRCLE:
                paint.setColor(Color.parseColor("#FFD600"));
                // A radius taken from the shorter side keeps the circle inside non-square bounds.
                canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
                break;
        }
    }
}
