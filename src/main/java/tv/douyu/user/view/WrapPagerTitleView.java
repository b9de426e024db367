/*
 * A tab title text view for a pager indicator that paints a filled rounded rectangle behind its
 * centered, single-line, end-ellipsized text. onSelected and onDeselected swap both the fill color
 * and the text color, toggle fake bold when isBold is set, and then redraw; scroll progress
 * between tabs is ignored. The getContent methods report the text's box so the indicator can size
 * itself to the text rather than to the whole view. onDraw insets the drawing rect by the vertical
 * and horizontal paddings and draws the fill before the text.
 */
package tv.douyu.user.view;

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

    public WrapPagerTitleView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // The 10dp view padding on each side applies to the text; mVerticalPadding and
        // mHorizontalPadding below only inset the drawn background.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mVerticalPadding = UIUtil.dip2px(context, 8);
        mHorizontalPadding = UIUtil.dip2px(context, 4);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setFillColor only stores the color, so the invalidate below is what repaints the
        // background.
        setFillColor(wrapSelectedColor);
        setTextColor(mSelectedColor);
        if (isBold) getPaint().setFakeBoldText(true);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setFillColor(wrapNormalColor);
        setTextColor(mNormalColor);
        if (isBold) getPaint().setFakeBoldText(false);
        invalidate();
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public int getContentLeft() {
        // Centers the measured text width in the view, in parent coordinates via getLeft: left
        // 100, width 80 and text 40 give 100 + 40 - 20 = 120, and getContentRight gives 160.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int width = bound.width();
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentTop() {
        // Uses the font metrics height from top to bottom, centered in the view's height and
        // measured from this view's own top edge: height 48 and font height 20 give 14, and
        // getContentBottom gives 34.
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - height / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int width = bound.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float height = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + height / 2);
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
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
        mStartInterpolator = startInterpolator;
        // A null interpolator falls back to a linear one, so the field is never left null.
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

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public Paint getMyPaint() {
        return mPaint;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        // Marks the radius as explicit so that onDraw stops replacing it with half the rect
        // height.
        mRoundRadiusSet = true;
    }

    public void setSelectedColor(int selectedColor) {
        this.mSelectedColor = selectedColor;
    }

    public int getSelectedColor(){
        return this.mSelectedColor;
    }


    public int getWrapNormalColor() {
        return wrapNormalColor;
    }

    public void setWrapNormalColor(int wrapNormalColor) {
        this.wrapNormalColor = wrapNormalColor;
    }

    public int getWrapSelectedColor() {
        return wrapSelectedColor;
    }

    public void setWrapSelectedColor(int wrapSelectedColor) {
        this.wrapSelectedColor = wrapSelectedColor;
    }

    public int mSelectedColor;
    public int mNormalColor;
    public Paint mPaint;
    public int mFillColor;
    public Interpolator mStartInterpolator = new LinearInterpolator();
    public Interpolator mEndInterpolator = new LinearInterpolator();
    public float mRoundRadius;
    public boolean mRoundRadiusSet;
    public int mVerticalPadding;
    public int mHorizontalPadding;

    /**
     * Reused on each draw to hold the inset background rectangle.
     */
    public RectF mRect = new RectF();

    /**
     * Background fill colors for the selected and unselected states, applied through setFillColor.
     */
    public int wrapSelectedColor;
    public int wrapNormalColor;
    public boolean isBold = false;

    @Override
    public void onDraw(Canvas canvas) {
        Rect rect = new Rect();
        this.getDrawingRect(rect);
        // Shrinks the drawing rect by the insets: a 120 by 48 view with insets 4 and 8 gives a 112
        // by 32 rectangle.
        mRect.left = rect.left + mHorizontalPadding;
        mRect.top = rect.top + mVerticalPadding;
        mRect.right = rect.right - mHorizontalPadding;
        mRect.bottom = rect.bottom - mVerticalPadding;
        if (!mRoundRadiusSet) {
            // Without an explicit radius, half the height makes the ends fully round: a rectangle
            // 32 high gets radius 16.
            mRoundRadius = mRect.height() / 2;
        }
        mPaint.setColor(mFillColor);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
        // The base text view draws after the fill, so the text stays on top.
        super.onDraw(canvas);
    }
}
