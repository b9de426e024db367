/*
 * Stand-in for ToggleButton (com.zcw.togglebutton): an on/off switch drawn in code (a rounded
 * track in the on or off colour and a round knob); a tap flips it and tells the listener.
 */
package com.zcw.togglebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.ColorUtils;

public class ToggleButton extends View {
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public boolean toggleOn;
    private int mOnColor = Color.parseColor("#4ebb7f");
    private int mOffColor = Color.parseColor("#dadbda");
    private float mPosition;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnToggleChanged mListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    /**
     * Here the attribute set goes only to View, so on and off colours and a default-on state set
     * in XML are not applied; the library's ToggleButton reads its own attributes for these.
     */
    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            toggle();
            if (mListener != null) mListener.onToggle(toggleOn);
        });
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        mListener = onToggleChanged;
    }

    public void toggle() {
        if (toggleOn) {
            setToggleOff();
        } else {
            setToggleOn();
        }
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        toggleOn = true;
        moveTo(1f, animate);
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        toggleOn = false;
        moveTo(0f, animate);
    }

    public void setOnColor(int onColor) {
        mOnColor = onColor;
        invalidate();
    }

    public void setOffColor(int offColor) {
        mOffColor = offColor;
        invalidate();
    }

    private void moveTo(float position, boolean animate) {
        if (!animate) {
            mPosition = position;
            invalidate();
            return;
        }
        // This stub moves the knob with a plain 150 ms ValueAnimator, while the library's
        // ToggleButton drives it with a spring animation.
        ValueAnimator animator = ValueAnimator.ofFloat(mPosition, position);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> {
            mPosition = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(ColorUtils.blendARGB(mOffColor, mOnColor, mPosition));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = height * 0.08f;
        float cx = radius + (getWidth() - height) * mPosition;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }
}
