/*
 * Draws 27 index labels in equal-height rows and maps each touch's y position to one of them. Down
 * and move report a label only when it differs from the last one reported. Up or cancel resets
 * that memory and always reports the label under the finger, with isTouched false.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排的字母索引条，手指按住或滑动时回调当前字母，抬起时再回调一次（isTouched 为 false）
 */
public class SlideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListenner listenner;
    /**
     * -1 means no active touch, so the first down always reports.
     */
    private int touchedIndex = -1;

    public interface OnTouchLetterChangeListenner {
        void onTouchLetterChange(boolean isTouched, String ch);
    }

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListenner listenner) {
        this.listenner = listenner;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal slice; a baseline at the slice's middle plus half the text size
        // roughly centers the glyph.
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + (cellHeight + paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is scaled to the label count: with a 540px height, y=100 gives 100/540*27 = 5, label
        // F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Clamps touches above or below the view to the first or last label.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (listenner != null) {
                        listenner.onTouchLetterChange(true, LETTERS[index]);
                    }
                }
                // Consuming down keeps move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (listenner != null) {
                    // Reports the label under the lift point even if it was already reported.
                    listenner.onTouchLetterChange(false, LETTERS[index]);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
