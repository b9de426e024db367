/*
 * Draws a horizontal line with evenly spaced stops that a GBSlideBarAdapter supplies. Each stop's
 * marker is a StateListDrawable, selected when its index equals mPosition, with an optional label
 * along the bottom. stopX maps an index to an x coordinate for both drawing and touch handling, so
 * hits match what is drawn. Every touch event moves the selection to the nearest stop. Only
 * ACTION_UP tells the listener, and setPosition never does.
 */
package com.tencent.tv.qie.usercenter.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with a few evenly spaced stops; touching or dragging picks the nearest one, which the
 * listener hears when the finger lifts.
 */
public class GBSlideBar extends View {

    public interface OnGbSlideBarListener {
        void getSelectTag(int tag);
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GBSlideBarAdapter mAdapter;
    private OnGbSlideBarListener mListener;
    /**
     * Not range-checked: a value outside 0..count-1 leaves every marker unselected.
     */
    private int mPosition;

    public GBSlideBar(Context context) {
        this(context, null);
    }

    public GBSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(2 * density);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(GBSlideBarAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidate();
    }

    public void setOnGbSlideBarListener(OnGbSlideBarListener listener) {
        mListener = listener;
    }

    /**
     * Stops are inset by half the height from the padded edges, so markers fit. E.g. width 300,
     * height 40, no padding, 3 stops: 20, 150, 280. A single stop sits at the left end.
     */
    private float stopX(int index, int count) {
        float left = getPaddingLeft() + getHeight() / 2f;
        float right = getWidth() - getPaddingRight() - getHeight() / 2f;
        return count <= 1 ? left : left + (right - left) * index / (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        canvas.drawLine(stopX(0, count), centerY, stopX(count - 1, count), centerY, mLinePaint);
        // Each marker is a square half the view height wide, centred on the line.
        int half = getHeight() / 4;
        for (int i = 0; i < count; i++) {
            float x = stopX(i, count);
            StateListDrawable item = mAdapter.getItem(i);
            // The state array picks which drawable is shown; an empty array resets it to the
            // default.
            item.setState(i == mPosition ? new int[]{android.R.attr.state_selected} : new int[0]);
            item.setBounds((int) x - half, (int) centerY - half, (int) x + half, (int) centerY + half);
            item.draw(canvas);
            String text = mAdapter.getText(i);
            if (!TextUtils.isEmpty(text)) {
                int color = mAdapter.getTextColor(i);
                // An adapter colour of 0 means none was given, so dark gray is used.
                mTextPaint.setColor(color == 0 ? Color.DKGRAY : color);
                // The label baseline sits on the bottom padding edge, below the markers.
                canvas.drawText(text, x, getHeight() - getPaddingBottom(), mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (count == 0) {
            // Returning false on the down event means later events of that gesture are not sent
            // here.
            return false;
        }
        int nearest = 0;
        for (int i = 1; i < count; i++) {
            // Strict < keeps the lower index on a tie, e.g. a touch exactly between stops 0 and 1
            // picks 0.
            if (Math.abs(event.getX() - stopX(i, count)) < Math.abs(event.getX() - stopX(nearest, count))) {
                nearest = i;
            }
        }
        setPosition(nearest);
        // A drag reports once, with the stop under the finger as it lifts; a cancelled gesture
        // moves the marker but is not reported.
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.getSelectTag(nearest);
        }
        return true;
    }
}
