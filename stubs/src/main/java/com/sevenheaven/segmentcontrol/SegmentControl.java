/*
 * Stand-in for SegmentControl (com.sevenheaven.segmentcontrol): a row of segments, their texts
 * taken from the layout's texts attribute ("A|B|C"), drawn in code with the selected one filled; a
 * tap selects a segment and tells the listener.
 */
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SegmentControl extends View {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    /**
     * The fill, border and unselected text always use this fixed colour; the layout's colors
     * attribute, which the library reads, is ignored here.
     */
    private static final int COLOR = 0xFFFF4081;

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private String[] mTexts = new String[0];
    private int mSelectedIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnSegmentControlClickListener mListener;
    private boolean mCanSwitch = true;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int textsId = attrs.getAttributeResourceValue(RES_AUTO, "texts", 0);
            String texts = textsId != 0 ? context.getString(textsId) : attrs.getAttributeValue(RES_AUTO, "texts");
            if (texts != null) mTexts = texts.split("\\|");
        }
        // Text size is fixed at 14sp, and the layout's textSize, horizonGap, verticalGap and
        // block_direction attributes that the library reads are ignored, so segments always run in
        // one horizontal row.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }

    /** Whether taps may switch the segment. */
    public void setCanSwitch(boolean canSwitch) {
        mCanSwitch = canSwitch;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = 0;
        for (String text : mTexts) {
            width += (int) (mPaint.measureText(text) + 24 * density);
        }
        int height = (int) (mPaint.getFontSpacing() + 12 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTexts.length == 0) return;
        float stroke = getResources().getDisplayMetrics().density;
        // Corners are always rounded to half the height, not to the library's cornerRadius
        // attribute.
        float radius = getHeight() / 2f;
        float segment = (float) getWidth() / mTexts.length;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(COLOR);
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        canvas.save();
        canvas.clipRect(segment * mSelectedIndex, 0, segment * (mSelectedIndex + 1), getHeight());
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        canvas.restore();
        float baseline = getHeight() / 2f - (mPaint.ascent() + mPaint.descent()) / 2;
        for (int i = 0; i < mTexts.length; i++) {
            if (i > 0) canvas.drawLine(segment * i, 0, segment * i, getHeight(), mPaint);
            mPaint.setColor(i == mSelectedIndex ? 0xFFFFFFFF : COLOR);
            canvas.drawText(mTexts[i], segment * (i + 0.5f), baseline, mPaint);
            mPaint.setColor(COLOR);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCanSwitch && event.getActionMasked() == MotionEvent.ACTION_UP && mTexts.length > 0 && getWidth() > 0) {
            int index = Math.min(mTexts.length - 1, (int) (event.getX() / ((float) getWidth() / mTexts.length)));
            if (index != mSelectedIndex) {
                mSelectedIndex = index;
                invalidate();
                if (mListener != null) mListener.onSegmentControlClick(index);
            }
        }
        return true;
    }
}
