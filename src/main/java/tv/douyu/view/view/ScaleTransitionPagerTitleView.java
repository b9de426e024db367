/*
 * Extends the library's color-transition tab title so it also shrinks and grows between minScale
 * and full size as the pager scrolls. It can also switch fake-bold text on when selected and off
 * when deselected.
 */
package tv.douyu.view.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    //控件缩放
    public float minScale = 0.875f;
    public boolean isBlod = false;


    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale rises linearly from minScale to 1. With the default 0.875, enterPercent 0 gives
        // 0.875, 0.5 gives 0.9375 and 1 gives 1.0.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This is the mirror of onEnter. Scale falls from 1 at leavePercent 0 to minScale at
        // leavePercent 1.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTextColor(mSelectedColor);
        // The bold flag is touched only when isBlod is true. Otherwise the paint's fake-bold state
        // is left as it was.
        if (isBlod)
            getPaint().setFakeBoldText(true);
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextColor(mNormalColor);
        if (isBlod)
            getPaint().setFakeBoldText(false);
        invalidate();
    }
}
