/*
 * Draws its slots evenly spaced along a grey line, each as a 24dp state drawable with an optional
 * label below it, and maps touches to the nearest slot. centerX gives the one geometry that both
 * drawing and hit testing use. The adapter is queried again on every draw and touch. Each touch
 * event moves the highlight, but the listener is called only when the finger lifts.
 */
package tv.douyu.view.view.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分档滑条：各档等距排在一条横线上，当前档的图标为选中状态；点按或拖动后停在最近的一档并回调
 */
public class GBSlideBar extends View {

    /**
     * The current slot's drawable gets state_selected, and the empty array puts the others back in
     * their default state.
     */
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_NORMAL = {};

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemSize;
    private GBSlideBarAdapter adapter;
    private GBSlideBarListener listener;
    private int position;

    public GBSlideBar(Context context) {
        this(context, null);
    }

    public GBSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon size is 24dp in pixels, and the line is drawn an eighth of that thick.
        itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(itemSize / 8f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setAdapter(GBSlideBarAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setOnGbSlideBarListener(GBSlideBarListener listener) {
        this.listener = listener;
    }

    private float centerX(int index) {
        int count = adapter.getCount();
        float left = getPaddingLeft() + itemSize / 2f;
        float right = getWidth() - getPaddingRight() - itemSize / 2f;
        // Centres run from half an icon inside the left padding to half an icon inside the right;
        // a single item sits in the middle. Example: width 300, no padding, icon 24 and 4 items
        // give left 12 and right 288, so the centres are 12, 104, 196 and 288.
        return count <= 1 ? (left + right) / 2f : left + (right - left) * index / (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no adapter or no items there is nothing to draw, and centerX would have no count to
        // read.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        float cy = getPaddingTop() + itemSize / 2f;
        canvas.drawLine(centerX(0), cy, centerX(adapter.getCount() - 1), cy, linePaint);
        for (int i = 0; i < adapter.getCount(); i++) {
            float cx = centerX(i);
            StateListDrawable drawable = adapter.getItem(i);
            if (drawable != null) {
                // Each drawable's state is set on every draw, because the selected slot may have
                // moved since the last frame.
                drawable.setState(i == position ? STATE_SELECTED : STATE_NORMAL);
                drawable.setBounds((int) (cx - itemSize / 2f), (int) (cy - itemSize / 2f),
                        (int) (cx + itemSize / 2f), (int) (cy + itemSize / 2f));
                drawable.draw(canvas);
            }
            String text = adapter.getText(i);
            if (text != null && !text.isEmpty()) {
                textPaint.setColor(adapter.getTextColor(i));
                // The label's baseline sits one icon size plus one text size below the icon's
                // centre.
                canvas.drawText(text, cx, cy + itemSize + textPaint.getTextSize(), textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Linear search over the centres; on a tie the lower index wins because the comparison is
        // strict.
        int nearest = 0;
        for (int i = 1; i < adapter.getCount(); i++) {
            if (Math.abs(event.getX() - centerX(i)) < Math.abs(event.getX() - centerX(nearest))) {
                nearest = i;
            }
        }
        // Runs on down and move as well, so the highlight follows the finger.
        setPosition(nearest);
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onPositionSelected(nearest);
        }
        // Consuming every event keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
