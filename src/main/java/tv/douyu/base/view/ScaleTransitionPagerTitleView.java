/*
 * A pager tab title that adds a size change to the base colour transition. As its page is entered
 * or left, it scales between minScale and full size. On selection it swaps between the selected
 * and normal colours, and when isBlod is set it also toggles fake bold.
 */
package tv.douyu.base.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 自定义颜色渐变+缩放渐变的标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {


    /**
     * Scale of a fully unselected title, applied to both axes.
     */
    private float minScale = 0.875f;
    /**
     * When true, selection turns fake bold on and deselection turns it off.
     */
    public boolean isBlod = false;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);   // 实现颜色变化
        // enterPercent 0 to 1 maps to minScale up to 1. At 0.5 with the default 0.875, the scale
        // is 0.9375.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);  // 实现颜色变化
        // leavePercent 0 to 1 maps to 1 down to minScale. At 0.5 with the default, the scale is
        // 0.9375.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        //页面选择
        setTextColor(mSelectedColor);
        if (isBlod) {
            getPaint().setFakeBoldText(true);
        }
        // Redraws so that a change to the paint's bold flag shows up.
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        //未选中
        setTextColor(mNormalColor);
        // With isBlod set, fake bold is cleared here, so the weight follows
        // selection.
        if (isBlod) {
            getPaint().setFakeBoldText(false);
        }
        invalidate();
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Takes effect on the next onEnter or onLeave; the current scale is left unchanged.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
