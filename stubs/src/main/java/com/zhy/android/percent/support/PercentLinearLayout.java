/*
 * Stand-in for percent-support-extends' PercentLinearLayout (com.zhy.android.percent): a
 * LinearLayout whose children may size themselves by layout_widthPercent / layout_heightPercent
 * ("30%", "30%w", "30%h", "30%sw", "30%sh": of the parent's width or height, or the screen's).
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PercentLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof PercentLayoutParams)) continue;
            PercentLayoutParams params = (PercentLayoutParams) child.getLayoutParams();
            int w = params.resolve(params.mWidthPercent, width, height, metrics, true);
            int h = params.resolve(params.mHeightPercent, width, height, metrics, false);
            if (w >= 0) params.width = w;
            if (h >= 0) params.height = h;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Layout params that keep the child's percent sizes. */
    public static class PercentLayoutParams extends LinearLayout.LayoutParams {
        final String mWidthPercent;
        final String mHeightPercent;

        public PercentLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Only the width and height percents are read, so percent margins, text size, padding
            // and minimum or maximum sizes set in XML are ignored here; the library's
            // PercentLinearLayout applies those as well.
            mWidthPercent = attrs.getAttributeValue(RES_AUTO, "layout_widthPercent");
            mHeightPercent = attrs.getAttributeValue(RES_AUTO, "layout_heightPercent");
        }

        /** The size in px for a percent value, or -1 when there is none. */
        int resolve(String percent, int parentWidth, int parentHeight, DisplayMetrics metrics, boolean isWidth) {
            if (percent == null || !percent.contains("%")) return -1;
            String[] parts = percent.split("%", 2);
            float value;
            try {
                value = Float.parseFloat(parts[0].trim()) / 100f;
            } catch (NumberFormatException e) {
                return -1;
            }
            String base = parts[1].trim();
            int reference;
            switch (base) {
                case "w":
                    reference = parentWidth;
                    break;
                case "h":
                    reference = parentHeight;
                    break;
                case "sw":
                    reference = metrics.widthPixels;
                    break;
                case "sh":
                    reference = metrics.heightPixels;
                    break;
                default:
                    reference = isWidth ? parentWidth : parentHeight;
            }
            return (int) (reference * value);
        }
    }
}
