package tv.douyu.base.util;

import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的圆角矩形背景
 */
public class ShapeUtils {

    /**
     * @param radius      圆角半径（px）
     * @param color       颜色
     * @param fill        true 为填充，false 为描边
     * @param strokeWidth 描边宽度（px），填充时不用
     */
    public static GradientDrawable getRoundRectDrawable(int radius, int color, boolean fill, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        if (fill) {
            drawable.setColor(color);
        } else {
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }
}
