/*
 * Draws a tab title for a MagicIndicator navigator as single-line, centred text over a rounded
 * fill. onSelected and onDeselected swap both the fill colour and the text colour, and can toggle
 * fake bold. onDraw paints the rounded rectangle, inset from the view's drawing bounds, before the
 * text is drawn. The getContent* methods report the text's box so the indicator can size and place
 * itself against the text instead of the whole view.
 */
package com.tencent.tv.qie.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class WrapPagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * Fill colours for the rounded background: the selected one is applied in onSelected, the
     * normal one in onDeselected. Assigning these fields or calling their setters does not
     * repaint, so a new value shows only at the next selection change.
     */
    public int mWrapNormalColor;
    public int mWrapSelectedColor;
    /**
     * Text colours, applied in the same two callbacks as the fill colours.
     */
    public int mNormalColor;
    public int mSelectedColor;

    /**
     * Pixel insets of the background rectangle from the drawing bounds. They are separate from the
     * TextView padding set in init.
     */
    private int mVerticalPadding;
    private int mHorizontalPadding;
    private Paint mPaint;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int mFillColor;


    /**
     * Once setRoundRadius has been called, onDraw keeps the given radius instead of deriving one
     * from the height.
     */
    private boolean mRoundRadiusSet;
    private RectF mRect = new RectF();


    /**
     * When true, selection also turns fake bold on and deselection turns it off. When false, the
     * paint's bold flag is never touched here.
     */
    public boolean isBold = false;

    public WrapPagerTitleView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // The 10dp goes on the left and right only, so text keeps clear of the sides while the
        // height stays free for the background's vertical inset.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // Default insets of 8dp vertically and 4dp horizontally, converted to pixels once, here.
        mVerticalPadding = UIUtil.dip2px(context, 8);
        mHorizontalPadding = UIUtil.dip2px(context, 4);
    }

    /**
     * Left empty, so nothing changes while swiping between pages; colours switch only when the
     * selection settles.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setFillColor only stores the value, so the invalidate below is what makes onDraw repaint
        // the fill.
        setFillColor(mWrapSelectedColor);
        setTextColor(mSelectedColor);
        if (isBold) {
            getPaint().setFakeBoldText(true);
        }
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setFillColor(mWrapNormalColor);
        setTextColor(mNormalColor);
        if (isBold) {
            getPaint().setFakeBoldText(false);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect rect = new Rect();
        getDrawingRect(rect);
        // Shrinks the drawing rect by the insets. For example, a 120x40 px view with the default
        // insets at 1x density (4 px and 8 px) gives a 112x24 rectangle.
        mRect.left = rect.left + mHorizontalPadding;
        mRect.top = rect.top + mVerticalPadding;
        mRect.right = rect.right - mHorizontalPadding;
        mRect.bottom = rect.bottom - mVerticalPadding;
        if (!mRoundRadiusSet) {
            // With no explicit radius, half the inset height makes the ends fully round, for
            // example 24 / 2 = 12 for the rectangle above. It is recomputed on every draw, so it
            // follows size changes.
            mRoundRadius = mRect.height() / 2;
        }
        mPaint.setColor(mFillColor);
        // The fill is drawn before super.onDraw so the text lands on top of it.
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
        super.onDraw(canvas);
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        // Measures only the text's own pixel bounds, not the view's padding.
        getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), bound);
        int contentWidth = bound.width();
        // Centres the text width on the view's centre, in parent coordinates through getLeft().
        // For example, left 100, width 80 and text width 40 give 100 + 40 - 20 = 120, and
        // getContentRight gives 160.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Uses the full font height from top to bottom, so the box is the same for any text,
        // measured in the view's own coordinates.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);

    }


    public Paint getMyPaint() {
        return mPaint;
    }

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    /**
     * Padding and colour setters only store values and do not invalidate; a redraw is needed
     * before the change shows.
     */
    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Passing null falls back to a new LinearInterpolator, so the getter never returns null.
        mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
        if (mEndInterpolator == null) {
            mEndInterpolator = new LinearInterpolator();
        }
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        // Setting the flag here stops onDraw from overwriting the value with half the height.
        mRoundRadius = roundRadius;
        mRoundRadiusSet = true;
    }


    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getWrapNormalColor() {
        return mWrapNormalColor;
    }

    public void setWrapNormalColor(int wrapNormalColor) {
        mWrapNormalColor = wrapNormalColor;
    }

    public int getWrapSelectedColor() {
        return mWrapSelectedColor;
    }

    public void setWrapSelectedColor(int wrapSelectedColor) {
        mWrapSelectedColor = wrapSelectedColor;
    }
}
