/*
 * Draws a single-line, centered tab title over a filled rounded rectangle, inset from the view
 * edges by horizontalPadding and verticalPadding. Selecting or deselecting swaps both the fill
 * color and the text color at once, because onEnter and onLeave do nothing and scroll progress
 * never blends them. As a measurable title it reports bounds around the text rather than the whole
 * view, so an indicator can size itself to the text. The radius defaults to half the rectangle's
 * height, giving a pill shape, until a caller fixes it with setRoundRadius.
 */
package tv.douyu.view.view;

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
    public int normalColor;
    public int selectedColor;
    /**
     * Holds the color onDraw paints behind the text. onSelected and onDeselected overwrite it with
     * wrapSelectedColor or wrapNormalColor, so a value set directly lasts only until the next
     * selection change.
     */
    public int fillColor;
    public int wrapNormalColor;
    public int wrapSelectedColor;

    /**
     * These are pixel insets of the background rectangle from the drawing rect. They are separate
     * from the text padding set in init.
     */
    public int verticalPadding;
    public int horizontalPadding;

    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();

    public float roundRadius;
    /**
     * Once this is true, onDraw stops recomputing roundRadius from the rectangle height.
     */
    public boolean roundRadiusSet;
    public Paint myPaint;
    public RectF roundRect = new RectF();

    public boolean isBold = false;

    public WrapPagerTitleView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        // This 10dp horizontal text padding is independent of the 4dp and 8dp background insets
        // set below.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        myPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        myPaint.setStyle(Paint.Style.FILL);

        verticalPadding = UIUtil.dip2px(context, 8);
        horizontalPadding = UIUtil.dip2px(context, 4);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        // The width comes from the text's ink bounds, not the view width, so the indicator hugs
        // the glyphs.
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        int left = getLeft();
        int width = getWidth();
        int height = getHeight();
        // The text is centered within the view's span in the parent. For example, with left 100,
        // width 200 and text width 60, this returns 100 + 100 - 30 = 170, and getContentRight
        // returns 230.
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Unlike the left and right edges, this does not add getTop(), so the value is relative to
        // the view itself. Its height is the full font extent, bottom minus top.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setFillColor only stores the color, so the invalidate below is what repaints the new
        // background.
        setFillColor(wrapSelectedColor);
        setTextColor(selectedColor);
        if (isBold)
            getPaint().setFakeBoldText(true);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setFillColor(wrapNormalColor);
        setTextColor(normalColor);
        if (isBold)
            getPaint().setFakeBoldText(false);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect backgroundRect = new Rect();
        // getDrawingRect includes the scroll offset, so the background follows any scrolling of
        // the text.
        getDrawingRect(backgroundRect);

        roundRect.left = backgroundRect.left + horizontalPadding;
        roundRect.top = backgroundRect.top + verticalPadding;
        roundRect.right = backgroundRect.right - horizontalPadding;
        roundRect.bottom = backgroundRect.bottom - verticalPadding;

        if (!roundRadiusSet) {
            // Half the height makes a pill. For example, a 48px view with a 16px vertical inset
            // gives a rectangle from 16 to 32, 16px tall, with radius 8.
            roundRadius = roundRect.height() / 2;
        }
        myPaint.setColor(fillColor);
        canvas.drawRoundRect(roundRect, roundRadius, roundRadius, myPaint);

        // The text is drawn after the fill so it sits on top of the background.
        super.onDraw(canvas);
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        // A null interpolator is replaced with a linear one, so the field is never null.
        if (endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        // A new inset takes effect only on the next draw; the setter does not invalidate.
        this.verticalPadding = verticalPadding;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        // Any explicit radius, including 0, turns off automatic half-height rounding.
        roundRadiusSet = true;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    public Paint getMyPaint() {
        return myPaint;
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

}
