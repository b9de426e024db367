/*
 * Builds a single-line, centred text button whose background is a rounded GradientDrawable set up
 * from XML attributes: a corner radius or pill shape, a solid or dashed stroke, and a fill color.
 * When the fill is a single color and a darkness factor is set, the constructor derives a pressed
 * shade by scaling HSV brightness. The private drawable then swaps fill colors as the view's
 * drawable state changes. setBgColor later replaces the fill list on that same drawable.
 */
package tv.douyu.competition.mvp.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.tencent.tv.qie.R;

public final class RoundButton extends AppCompatTextView {

    /**
     * Brightness multiplier for the pressed shade, read from attribute index 6 with a default of
     * 0.8. Values at or below 0.0001 turn the pressed shade off.
     */
    private float btnDarkness;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        btnDarkness = a.getFloat(6, 0.8f);
        // A corner value of -1, which getLayoutDimension returns for match_parent, makes the
        // drawable circular. Its radius is then recomputed from the drawable's bounds instead of
        // taken from here.
        int cornerRadius = a.getLayoutDimension(5, 0);
        ColorStateList solidColor = a.getColorStateList(0);
        int strokeColor = a.getColor(1, 0);
        int strokeWidth = a.getDimensionPixelSize(2, 0);
        int strokeDash = a.getDimensionPixelSize(3, 0);
        int strokeDashGap = a.getDimensionPixelSize(4, 0);
        a.recycle();//放在掉对style 处理完成后，进行recycle；

        setSingleLine(true);//自动填写属性
        setGravity(Gravity.CENTER);//自动填写属性

        RoundDrawable bg = new RoundDrawable(cornerRadius == -1);
        bg.setCornerRadius(cornerRadius == -1 ? 0 : (float) cornerRadius);

        bg.setStroke(strokeWidth, strokeColor, strokeDash, strokeDashGap);

        if (solidColor == null) solidColor = ColorStateList.valueOf(Color.TRANSPARENT);

        // A stateful list from XML is kept as is. Otherwise a single color with darkness above the
        // threshold becomes a pressed/normal pair. Only when darkness is off is it set as a plain
        // fixed color.
        if (solidColor.isStateful()) {
            bg.setSolidColors(solidColor);
        } else if (btnDarkness > 0.0001f) {
            bg.setSolidColors(createPressedColorStateList(solidColor.getDefaultColor(), btnDarkness));
        } else {
            bg.setColor(solidColor.getDefaultColor());
        }
        setBackground(bg);
    }

    /**
     * 返回某个颜色的灰度色值
     *
     * @param aRGBColor
     * @return
     */
    int toGrayscale(int aRGBColor) {
        // Drops the alpha byte and weights red, green and blue by 0.299, 0.587 and 0.114. For
        // example, pure red 0xFFFF0000 gives round(76.245) = 76, returned as opaque gray (76, 76,
        // 76).
        int r, g, b;
        r = (aRGBColor & 0x00ff0000) >> 16;
        g = (aRGBColor & 0x0000ff00) >> 8;
        b = (aRGBColor & 0x000000ff) >> 0;
        int grayColor = Math.round(0.299f * r + 0.587f * g + 0.114f * b);//保证灰色精度
        return Color.argb(255, grayColor, grayColor, grayColor);
    }

    /**
     * 按比例返回某个颜色的明暗色值
     *
     * @param color
     * @param scale
     * @return
     */
    int scaleBrightness(int color, float scale) {
        // A color with a zero alpha byte, such as the transparent default fill, is replaced by a
        // fixed color constant, so the pressed shade is not derived from an invisible color.
        if ((color >> 24) == 0x00)
            color = 0x22808080;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value channel is scaled, so hue and saturation stay the same; with scale 0.8 a
        // color whose V is 1.0 ends with V 0.8.
        hsv[2] *= scale;
        int alpha = color >> 24;
        color = Color.HSVToColor(alpha, hsv);
        return color;
    }

    public void setBgColor(@ColorInt int color) {
        // Casts the background, so it must still be the drawable installed by the constructor. A
        // background replaced elsewhere makes this throw ClassCastException.
        RoundDrawable bg = (RoundDrawable) getBackground();
        // A list, so that the next state change keeps this colour and its pressed shade.
        bg.setSolidColors(btnDarkness > 0.0001f ? createPressedColorStateList(color, btnDarkness) : ColorStateList.valueOf(color));
    }

    ColorStateList createPressedColorStateList(int normalColor, float btnDarkness) {
        //通过定值，获得点击效果的亮暗度
        int pressedColor = scaleBrightness(normalColor, btnDarkness);

        // States are matched in order and the empty set matches any state, so the pressed entry
        // must come first or it would never be chosen.
        int[][] states = {{android.R.attr.state_pressed}, new int[]{}};
        int[] colors = {pressedColor, normalColor};
        return new ColorStateList(states, colors);
    }

    /**
     * GradientDrawable that keeps its solid color list and can round itself into a pill shape.
     */
    private static class RoundDrawable extends GradientDrawable {
        /**
         * Fill colors per drawable state; while null, the fill does not follow state changes.
         */
        private ColorStateList solidColors;
        /**
         * Mirrors the last value passed to setColor, so onStateChange can use it as the fallback
         * and skip updates that would not change anything.
         */
        private int color;
        private boolean circular = false;

        public RoundDrawable(boolean circular) {
            this.circular = circular;
        }

        public void setSolidColors(ColorStateList solidColors) {
            this.solidColors = solidColors;
            // Applies the default entry at once, so the drawable has a fill before any state
            // change arrives.
            setColor(solidColors.getDefaultColor());
        }

        @Override
        protected boolean onStateChange(int[] stateSet) {
            boolean changed = super.onStateChange(stateSet);
            if (solidColors != null) {
                // Looks up the color for the new state, falling back to the current fill when no
                // entry matches. A real change forces a true return so the view redraws.
                int newColor = solidColors.getColorForState(stateSet, color);
                if (newColor != color) {
                    setColor(newColor);
                    changed = true;
                }
            }
            return changed;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            if (this.circular) {
                RectF bRect = new RectF(getBounds());
                // Half the shorter side gives a pill shape: bounds of 200 by 60 give radius 30,
                // and bounds of 40 by 40 give a circle of radius 20.
                float radius = bRect.height() > bRect.width() ? bRect.width() / 2f : bRect.height() / 2f;
                setCornerRadius(radius);
            }
        }

        @Override
        public void setColor(int argb) {
            color = argb;
            super.setColor(argb);
        }

        @Override public boolean isStateful() {
            // Reporting stateful whenever the color list is stateful makes the view pass
            // pressed-state changes on to onStateChange.
            return super.isStateful() || (solidColors != null && solidColors.isStateful());
        }
    }
}
