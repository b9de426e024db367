/*
 * Fills itself with a red circle centered in its bounds and sized by its shorter side.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 小红点提示
 */
public class RedDotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 20x10 view the radius is 5, centered at (10, 5), so the dot stays inside both
        // edges.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
