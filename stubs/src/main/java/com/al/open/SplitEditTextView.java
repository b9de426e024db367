/*
 * Stand-in for SplitEditTextView (com.al.open): an EditText drawn as a row of boxes, one per
 * character, showing a dot for each one typed (the count from the layout's contentNumber, 6 by
 * default); filling the last box tells the OnInputListener, after the text change is done.
 */
package com.al.open;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class SplitEditTextView extends EditText {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final int mContentNumber;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnInputListener mListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentNumber = attrs == null ? 6 : attrs.getAttributeIntValue(RES_AUTO, "contentNumber", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mContentNumber)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (mListener != null && text.length() == mContentNumber && lengthAfter > lengthBefore) {
            // told once the change is done, so the listener may clear the box
            final String result = text.toString();
            post(() -> mListener.onInputFinished(result));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float box = Math.min(getHeight(), (getWidth() - gap * (mContentNumber - 1)) / mContentNumber);
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < mContentNumber; i++) {
            float left = i * (box + gap);
            mRect.set(left + density, density, left + box - density, box - density);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(density);
            mPaint.setColor(Color.GRAY);
            canvas.drawRoundRect(mRect, 4 * density, 4 * density, mPaint);
            if (i < length) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.BLACK);
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), box / 8, mPaint);
            }
        }
    }
}
