/*
 * Draws one circle per page in a centred row and redraws when the selected page or a colour
 * changes. onPageSelected stores the index that onDraw highlights. onTouchEvent maps a tap back to
 * an index using the same step as drawing. The scroll and attach callbacks do nothing.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator 的圆点导航：每页一个圆点，当前页用 circleColor，其他页用 unSelectColor，点圆点回调页码
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 3dp and 8dp converted to pixels once at construction, for example 6px and 16px at density 2.
     */
    protected final float radius;
    protected final float spacing;
    /**
     * At the default 1f, the selected circle is drawn the same size as the others.
     */
    protected float selectedScale = 1f;
    private int circleCount;
    private int circleColor;
    private int unSelectColor;
    private int currentIndex;
    private OnCircleClickListener circleClickListener;

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public CircleNavigator(Context context) {
        super(context);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * Only stores the count; the new count appears at the next redraw, such as one from
     * notifyDataSetChanged.
     */
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;
    }

    /**
     * Centres the whole row. Example at density 1 with 3 circles and width 100: total is 18 + 16 =
     * 34, so the first centre is (100 - 34) / 2 + 3 = 36, and the next centres are 50 and 64.
     */
    private float firstCenterX() {
        float total = circleCount * radius * 2 + Math.max(0, circleCount - 1) * spacing;
        return (getWidth() - total) / 2f + radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = firstCenterX();
        for (int i = 0; i < circleCount; i++) {
            boolean selected = i == currentIndex;
            paint.setColor(selected ? circleColor : unSelectColor);
            canvas.drawCircle(x, getHeight() / 2f, selected ? radius * selectedScale : radius, paint);
            x += radius * 2 + spacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Inverse of the drawing step. In that example, a tap at x = 60 gives 24 / 14 ≈ 1.7,
            // which rounds to 2. Taps beyond the row are clamped, so x = 0 gives -3, which becomes
            // 0.
            int index = Math.round((event.getX() - firstCenterX()) / (radius * 2 + spacing));
            circleClickListener.onClick(Math.max(0, Math.min(circleCount - 1, index)));
        }
        // With a listener and circles present, returning true for every event, ACTION_DOWN
        // included, keeps the gesture's later ACTION_UP coming to this view.
        return true;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onAttachToMagicIndicator() {
    }

    public void onDetachFromMagicIndicator() {
    }

    public void notifyDataSetChanged() {
        invalidate();
    }
}
